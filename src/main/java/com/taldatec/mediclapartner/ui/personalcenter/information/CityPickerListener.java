/*
 * Writes a province and city picked on the information form into cityText and hides the
 * auto-location marker, so the shown city no longer reads as located.
 */
package com.taldatec.mediclapartner.ui.personalcenter.information;

import android.view.View;

class CityPickerListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {

    private final InformationFragment fragment;

    CityPickerListener(InformationFragment fragment) {
        this.fragment=fragment;
    }

        @Override
        public void onOptionsSelect(int provinceIndex, int cityIndex, int options3) {
            //返回的分别是三个级别的选中位置
            String cityName = this.fragment.cityProvinces.get(provinceIndex)+this.fragment.cityList.get(provinceIndex).get(cityIndex);
            // cityProvinces and cityList are read as parallel lists; the text joins province and
            // city with no space, unlike the located text.
            this.fragment.cityText.setText(cityName);
            this.fragment.autoCityText.setVisibility(View.GONE);
        }
    }
