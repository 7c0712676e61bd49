/*
 * Edits one patient's age and birthday. The patient arrives as a serialized argument from
 * newInstance, and onCreate trims its birthday to a date string and parses it. bindViews shows the
 * stored age, and tapping the age row opens a year-month-day picker whose BirthdayPickListener
 * rewrites both birthday and the shown age. The toolbar's save item reaches save through
 * UpdateAgeMenuListener; save checks the age, sends age and birthday, and UpdateAgeCallback then
 * closes the screen.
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

import com.bigkoo.pickerview.TimePickerView;
import com.taldatec.mediclapartner.R;
import com.taldatec.mediclapartner.api.MedicalApi;
import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.db.request.PatientTypeProvider;
import com.taldatec.mediclapartner.util.DictConstants;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;
import com.taldatec.mobolibrary.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateAgeFragment extends BaseToolbarFragment implements View.OnClickListener {
    /**
     * Built in initPicker, so onClick relies on initContent having run first.
     */
    private TimePickerView agePicker;
    /**
     * Package-visible so BirthdayPickListener can write the computed age; save reads this text
     * back as the age it sends.
     */
    TextView ageText;
    private RelativeLayout ageLayout;
    private Patient patient;
    /**
     * Kept as "yyyy-MM-dd" (a shorter one as it came); it is sent on save and replaced by
     * BirthdayPickListener.
     */
    String birthday;
    /**
     * Parsed birthday the picker opens on. It stays null when there are no arguments or the
     * birthday does not parse.
     */
    private Date birthDate;
    private Toolbar.OnMenuItemClickListener menuListener;

    public UpdateAgeFragment() {
        this.birthDate = null;
        // The menu listener holds this fragment from construction, before any toolbar exists.
        this.menuListener = new UpdateAgeMenuListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.patient = (Patient) arguments.getSerializable(DictConstants.PATIENT_KEY);
            // The patient must come through newInstance; bindViews and save read it without a null
            // check.
            showBirthday(this.patient);
        }
    }

    /**
     * Sets both forms of the birthday from the patient: the trimmed string, and the Date when
     * parsing succeeds.
     */
    private void showBirthday(Patient patient) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String birthday = patient.getBirthday();
        System.out.println(birthday);
        // A getBirthday() of at least 10 characters is cut to its date; e.g. "1990-05-12 00:00:00"
        // becomes "1990-05-12". A missing or shorter one is kept as it is.
        this.birthday = birthday == null || birthday.length() < 10 ? birthday : birthday.substring(0, 10);
        try {
            // Parses the untrimmed value. SimpleDateFormat.parse reads only the leading date and
            // ignores what follows, so "1990-05-12 00:00:00" still gives May 12, 1990. A null or
            // unparseable value throws inside the try and is caught and logged, which leaves
            // birthDate as it was.
            this.birthDate = simpleDateFormat.parse(birthday);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is how the fragment gets its patient; the Patient travels in the Bundle as a
     * Serializable under DictConstants.PATIENT_KEY.
     */
    public static UpdateAgeFragment newInstance(Patient patient) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DictConstants.PATIENT_KEY, patient);
        UpdateAgeFragment updateAgeFragment = new UpdateAgeFragment();
        updateAgeFragment.setArguments(bundle);
        return updateAgeFragment;
    }

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(this.toolbar, "年龄");
        this.toolbar.setOnMenuItemClickListener(this.menuListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The same save menu is used by the city and ID card screens; UpdateAgeMenuListener
        // matches its personal_friends_save item.
        menuInflater.inflate(R.menu.personal_friends_save, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_center_update_age_frg;
    }

    @Override
    protected void initContent(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        bindViews();
        initPicker();
    }

    private void bindViews() {
        this.ageText = (TextView) this.rootView.findViewById(R.id.update_age_tv_age);
        this.ageText.setText(this.patient.getAge() + "");
        this.ageLayout = (RelativeLayout) this.rootView.findViewById(R.id.update_age_relay_age);
        this.ageLayout.setOnClickListener(this);
    }

    private void initPicker() {
        // YEAR_MONTH_DAY makes the picker deliver full dates, which BirthdayPickListener formats
        // and turns into an age.
        this.agePicker = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        this.agePicker.setRange(1900, 2050);
        // Today's date is only the initial time; onClick opens the picker at birthDate instead.
        this.agePicker.setTime(new Date());
        this.agePicker.setOnTimeSelectListener(new BirthdayPickListener(this));
    }

    /**
     * Called from UpdateAgeMenuListener when the save item is clicked.
     */
    final void save() {
        int id = this.patient.getId();
        String age = this.ageText.getText().toString();
        // The shown age must parse to a positive whole number. For example, "0" is refused with a
        // toast and nothing is sent, and non-numeric text makes parseInt throw
        // NumberFormatException.
        if (Integer.parseInt(age) <= 0) {
            ToastUtil.showToast("年龄不能小与或等于0");
            return;
        }
        int relationship = this.patient.getRelationship();
        // Only the relationship, id, age and birthday slots are filled and the rest are null.
        // birthday may still be the stored value when no date was picked.
        MedicalApi.getInstance().updatePatientRelationship(relationship, id, null, null, null, null, Integer.parseInt(age), null, null, null, this.birthday, new UpdateAgeCallback(this, getActivity(), "正在保存", new PatientTypeProvider(), id));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.update_age_relay_age:
                // The picker opens on the stored birthday.
                this.agePicker.showAtLocation(this.ageText, Gravity.BOTTOM, 0, 0, this.birthDate);
            default:
        }
    }
}
