package com.taldatec.mediclapartner.ui.personalcenter.information;

class CityPickListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {

        private final CityPickerFragment fragment;

        CityPickListener(CityPickerFragment fragment) {
            this.fragment=fragment;
        }

        @Override
        public void onOptionsSelect(int options1, int option2, int options3) {
            String cityName=fragment.provinces.get(options1)+fragment.cities.get(options1).get(option2);
            this.fragment.cityText.setText(cityName);
        }
    }
