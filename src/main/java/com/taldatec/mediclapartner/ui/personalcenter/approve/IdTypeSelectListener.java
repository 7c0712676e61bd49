package com.taldatec.mediclapartner.ui.personalcenter.approve;

import com.bigkoo.pickerview.b_2;

class IdTypeSelectListener implements b_2.a_2 {
    final UnapproveFragment owner;

    IdTypeSelectListener(UnapproveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(int options1, int options2, int options3) {
        String type = owner.typeOptions.get(options1);
        owner.typeText.setText(type);
    }
}
