package com.taldatec.mediclapartner.ui.personalcenter.information;

class CardTypeListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {

    private final InformationFragment fragment;

    CardTypeListener(InformationFragment fragment) {
        this.fragment=fragment;
    }

      @Override
        public void onOptionsSelect(int options1, int option2, int options3) {
            String tx = fragment.cardTypes.get(options1);
            fragment.typeText.setText(tx);
        }
    }
