/*
 * Dialog button handler that leaves the recharge screen by popping the back stack of the fragment
 * manager that holds RechargeFragment.
 */
package com.taldatec.mediclapartner.ui.personalcenter.account;

import android.content.DialogInterface;

class RechargeBackListener implements DialogInterface.OnClickListener {
    final RechargeFragment fragment;

    RechargeBackListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.getFragmentManager().popBackStack();
    }
}
