/*
 * Shows a province and city picker over a single text view as soon as the fragment's content is
 * built, and writes the choice into that text through CityPickListener. initContent must find
 * cityText before initCityPicker runs, because the picker both anchors on that view and posts its
 * show to it. While the fragment is resumed, the root view holds focus so that CityBackKeyListener
 * can close the picker on back.
 */
package com.taldatec.mediclapartner.ui.personalcenter.information;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldatec.mediclapartner.R;
import com.taldatec.mobolibrary.ui.base.BaseToolbarFragment;

import java.util.ArrayList;

public class CityPickerFragment extends BaseToolbarFragment {
    TextView cityText;
    com.bigkoo.pickerview.OptionsPickerView cityPicker;
    /**
     * provinces and cities are parallel lists: cities.get(i) holds the cities of provinces.get(i),
     * and each index pair the picker reports is read this way.
     */
    ArrayList<String> provinces = new ArrayList<String>();
    ArrayList<ArrayList<String>> cities = new ArrayList<ArrayList<String>>();

    @Override
    protected void onToolbarReady() {
        setToolbarTitle(toolbar,"");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_center_information_city_frg;
    }

    @Override
    protected void initContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        findViews();
        initCityPicker();
    }

    private void initCityPicker() {

        cityPicker = new com.bigkoo.pickerview.OptionsPickerView(getActivity());
        provinces.add("");

        ArrayList<String> cs = new ArrayList<String>();
        cs.add("");
        cs.add("");
        cs.add("");
        cities.add(cs);

        cityPicker.setPicker(provinces, cities, null,true);
        // Preselects the first province and its first city.
        cityPicker.setSelectOptions(0, 0);
        cityPicker.setOnoptionsSelectListener(new CityPickListener(this));
        // shown once cityText is in a window: a popup needs its anchor's window token
        cityText.post(new Runnable() {
            @Override
            public void run() {
                cityPicker.showAtLocation(cityText, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void findViews() {
        cityText = (TextView)rootView.findViewById(R.id.personal_center_information_city_tv_mycity);
    }


    @Override
    public void onResume() {
        super.onResume();
        // A view only gets key events while it has focus, so the root view is made focusable in
        // touch mode and focused before the back listener is set.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new CityBackKeyListener(this));
    }

}
