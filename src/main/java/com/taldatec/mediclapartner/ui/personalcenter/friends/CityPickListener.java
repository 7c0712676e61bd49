package com.taldatec.mediclapartner.ui.personalcenter.friends;

import com.bigkoo.pickerview.OptionsPickerView;

/**
 * Writes the province and city picked in UpdateCityFragment's options picker into its cityText,
 * which save later sends as the patient's city. The third picker index is ignored.
 */
class CityPickListener implements OptionsPickerView.OnOptionsSelectListener {
    final UpdateCityFragment owner;

    CityPickListener(UpdateCityFragment updateCityFragment) {
        this.owner = updateCityFragment;
    }

    @Override
    public void onOptionsSelect(int provinceIndex, int cityIndex, int options3) {
        // cityIndex indexes the province's city list; e.g. (0, 0) gives "湖北" + "武汉" = "湖北武汉".
        this.owner.cityText.setText(this.owner.provinces.get(provinceIndex) + this.owner.cities.get(provinceIndex).get(cityIndex));
    }
}
