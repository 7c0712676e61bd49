package com.taldatec.mediclapartner.ui.personalcenter.information;

import android.view.View;

class CityPickerListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {

    private final InformationFragment fragment;

    CityPickerListener(InformationFragment fragment) {
        this.fragment=fragment;
    }

        @Override
        public void onOptionsSelect(int options1, int option2, int options3) {
            //返回的分别是三个级别的选中位置
            String tx = this.fragment.cityProvinces.get(options1)+this.fragment.cityList.get(options1).get(option2);
            this.fragment.cityText.setText(tx);
            this.fragment.autoCityText.setVisibility(View.GONE);
        }
    }
