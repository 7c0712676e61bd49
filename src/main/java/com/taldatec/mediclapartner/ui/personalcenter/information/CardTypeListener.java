/*
 * Shows the card type label picked in the card type picker. typeIndex indexes cardTypes, the same
 * list given to that picker, and submit later maps the shown label to a code.
 */
package com.taldatec.mediclapartner.ui.personalcenter.information;

class CardTypeListener implements com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener {

    private final InformationFragment fragment;

    CardTypeListener(InformationFragment fragment) {
        this.fragment=fragment;
    }

      @Override
        public void onOptionsSelect(int typeIndex, int option2, int options3) {
            String cardType = fragment.cardTypes.get(typeIndex);
            fragment.typeText.setText(cardType);
        }
    }
