/*
 * Dialog button listener that only closes the dialog it was clicked in, whatever button index it
 * receives.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final AppointmentDetailFragment owner;

    DialogDismissClickListener(AppointmentDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
