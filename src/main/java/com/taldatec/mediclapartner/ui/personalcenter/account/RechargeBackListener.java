package com.taldatec.mediclapartner.ui.personalcenter.account;

import android.content.DialogInterface;

class RechargeBackListener implements DialogInterface.OnClickListener {
    final RechargeFragment fragment;

    RechargeBackListener(RechargeFragment someFragment) {
        fragment = someFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getFragmentManager().popBackStack();
    }
}
