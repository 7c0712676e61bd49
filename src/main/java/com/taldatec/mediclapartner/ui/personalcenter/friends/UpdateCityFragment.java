/*
 * Edits one patient's city. The patient arrives as a serialized argument from newInstance, and
 * bindViews shows its current city. Tapping the city row opens a two-level options picker whose
 * CityPickListener writes the chosen province plus city into cityText. The toolbar's save item
 * reaches save through UpdateCityMenuListener; save sends cityText's text as the city, and
 * UpdateCityCallback then closes the screen.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.db.request.PatientTypeProvider;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;

import java.util.ArrayList;

public class UpdateCityFragment extends BaseToolbarFragment implements View.OnClickListener {
    private OptionsPickerView cityPicker;
    /**
     * Package-visible for CityPickListener. save sends whatever text this holds, whether the
     * stored city or a picked one.
     */
    TextView cityText;
    private RelativeLayout cityLayout;
    private Patient patient;
    /**
     * Kept parallel with cities: cities.get(i) lists the cities of provinces.get(i), and
     * CityPickListener relies on this when it indexes both.
     */
    ArrayList<String> provinces = new ArrayList<>();
    ArrayList<ArrayList<String>> cities = new ArrayList<>();
    private Toolbar.OnMenuItemClickListener menuListener = new UpdateCityMenuListener(this);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The patient must come through newInstance; bindViews and save read it without a null
            // check.
            this.patient = (Patient) arguments.getSerializable(DictConstants.PATIENT_KEY);
        }
    }

    /**
     * This is how the fragment gets its patient, stored in the Bundle under
     * DictConstants.PATIENT_KEY.
     */
    public static UpdateCityFragment newInstance(Patient patient) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DictConstants.PATIENT_KEY, patient);
        UpdateCityFragment updateCityFragment = new UpdateCityFragment();
        updateCityFragment.setArguments(bundle);
        return updateCityFragment;
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(this.toolbar, "地址");
        this.toolbar.setOnMenuItemClickListener(this.menuListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Inflating this menu gives the personal_friends_save item that UpdateCityMenuListener
        // matches.
        menuInflater.inflate(R.menu.personal_friends_save, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_center_update_city_frg;
    }

    @Override
    protected void initContent(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        bindViews();
        initPicker();
    }

    private void bindViews() {
        this.cityText = (TextView) this.rootView.findViewById(R.id.update_city_tv_city);
        this.cityText.setText(this.patient.getCity());
        this.cityLayout = (RelativeLayout) this.rootView.findViewById(R.id.update_city_relay_city);
        this.cityLayout.setOnClickListener(this);
    }

    /**
     * Each call appends to provinces and cities; after the first call they hold one province with
     * one city.
     */
    private void initPicker() {
        this.cityPicker = new OptionsPickerView(getActivity());
        this.provinces.add("湖北");
        ArrayList<String> cityNames = new ArrayList<>();
        cityNames.add("武汉");
        this.cities.add(cityNames);
        // The third level is null, which is why CityPickListener ignores its third index.
        this.cityPicker.setPicker(this.provinces, this.cities, null, true);
        // The picker starts on the first province and its first city, so the first pick without
        // scrolling yields that pair.
        this.cityPicker.setSelectOptions(0, 0);
        this.cityPicker.setOnoptionsSelectListener(new CityPickListener(this));
    }

    final void save() {
        int id = this.patient.getId();
        String city = this.cityText.getText().toString();
        int relationship = this.patient.getRelationship();
        // Of the optional slots only city is filled. After a pick it holds the joined province and
        // city, for example "湖北武汉".
        MedicalApi.getInstance().updatePatientRelationship(relationship, id, null, null, null, null, null, city, null, null, null, new UpdateCityCallback(this, getActivity(), "正在保存", new PatientTypeProvider(), id));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.update_city_relay_city:
                // No starting value is passed here, unlike on the age screen; the picker opens at
                // the selection set in initPicker or at the last one picked.
                this.cityPicker.showAtLocation(this.cityText, Gravity.BOTTOM, 0, 0);
            default:
        }
    }
}
