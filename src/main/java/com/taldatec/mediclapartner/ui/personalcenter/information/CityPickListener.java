/*
 * Shows the chosen province and city in CityPickerFragment's cityText, joined with no separator.
 */
package com.taldatec.mediclapartner.ui.personalcenter.information;

class CityPickListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {

        private final CityPickerFragment fragment;

        CityPickListener(CityPickerFragment fragment) {
            this.fragment=fragment;
        }

        @Override
        public void onOptionsSelect(int provinceIndex, int cityIndex, int options3) {
            // cities runs parallel to provinces, so the city index is read from that province's
            // own list; the indices (0, 2) read cities[0][2].
            String cityName=fragment.provinces.get(provinceIndex)+fragment.cities.get(provinceIndex).get(cityIndex);
            this.fragment.cityText.setText(cityName);
        }
    }
