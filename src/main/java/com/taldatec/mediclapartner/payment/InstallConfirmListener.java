/*
 * Dialog button handler that starts installing the payment plugin with the owner's package-visible
 * context, then dismisses the dialog.
 */
package com.taldatec.mediclapartner.payment;

import android.content.DialogInterface;

import com.payplugin.PayPluginHelper;

class InstallConfirmListener implements DialogInterface.OnClickListener {
    final PaymentPluginDialog owner;

    InstallConfirmListener(PaymentPluginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PayPluginHelper.installPlugin(owner.context);
        dialog.dismiss();
    }
}
