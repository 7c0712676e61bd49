/*
 * Shows the sex option picked in InformationFragment's sex picker. sexIndex indexes sexOptions,
 * the same list given to that picker, and submit later maps the shown text to a code.
 */
package com.taldatec.mediclapartner.ui.personalcenter.information;

class SexPickListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {

    private final InformationFragment fragment;

    SexPickListener(InformationFragment fragment) {
        this.fragment=fragment;
    }

        @Override
        public void onOptionsSelect(int sexIndex, int option2, int options3) {
            //返回的分别是三个级别的选中位置
            String sex = fragment.sexOptions.get(sexIndex);
            fragment.sexText.setText(sex);
        }
    }
