package com.taldatec.mediclapartner.ui.test;

import com.bigkoo.pickerview.OptionsPickerView;

class OptionsSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    final TestActivity activity;

    OptionsSelectListener(TestActivity testActivity) {
        this.activity = testActivity;
    }

    /**
     * The three positions index the aligned lists in TestActivity. The label joins the province,
     * city and district names with no separator.
     */
    @Override
    public void onOptionsSelect(int options1, int option2, int options3) {
        //返回的分别是三个级别的选中位置
        String tx = activity.provinces.get(options1)
                + activity.cities.get(options1).get(option2)
                + activity.districts.get(options1).get(option2).get(options3);
        activity.optionsText.setText(tx);
    }
}
