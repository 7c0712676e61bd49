/*
 * Dialog button handler that only dismisses the clicked dialog, keeping a reference to the
 * PaymentPluginDialog that built it.
 */
package com.taldatec.mediclapartner.payment;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final PaymentPluginDialog owner;

    DismissClickListener(PaymentPluginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
