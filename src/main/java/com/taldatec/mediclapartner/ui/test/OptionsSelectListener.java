/*
 * Writes the province, city and district chosen in TestActivity's options picker into optionsText.
 */
package com.taldatec.mediclapartner.ui.test;

import com.bigkoo.pickerview.OptionsPickerView;

class OptionsSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    final TestActivity activity;

    OptionsSelectListener(TestActivity testActivity) {
        this.activity = testActivity;
    }

    @Override
    public void onOptionsSelect(int provinceIndex, int cityIndex, int districtIndex) {
        //返回的分别是三个级别的选中位置
        String label = activity.provinces.get(provinceIndex)
                + activity.cities.get(provinceIndex).get(cityIndex)
                + activity.districts.get(provinceIndex).get(cityIndex).get(districtIndex);
        // The three names are joined with no separator; indices 0, 1, 0 give 广东 then 佛山 then 南海 in
        // one string.
        activity.optionsText.setText(label);
    }
}
