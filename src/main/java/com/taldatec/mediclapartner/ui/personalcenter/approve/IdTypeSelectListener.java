/*
 * Writes the ID type chosen in the picker back into its owning UnapproveFragment. The selected
 * index picks an entry from typeOptions, and that text goes into typeText, where validateAndSubmit
 * later reads it.
 */
package com.taldatec.mediclapartner.ui.personalcenter.approve;

import com.bigkoo.pickerview.OptionsPickerView;

class IdTypeSelectListener implements OptionsPickerView.OnOptionsSelectListener {
    final UnapproveFragment owner;

    IdTypeSelectListener(UnapproveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onOptionsSelect(int typeIndex, int options2, int options3) {
        String type = owner.typeOptions.get(typeIndex);
        owner.typeText.setText(type);
    }
}
