/*
 * Dialog button handler that only dismisses the dialog, so the user stays on the recharge screen.
 */
package com.taldatec.mediclapartner.ui.personalcenter.account;

import android.content.DialogInterface;

class RechargeDismissListener implements DialogInterface.OnClickListener {
    final RechargeFragment fragment;

    RechargeDismissListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
