/*
 * Closes the delete confirmation dialog without changing the list or sending any request.
 */
package com.taldatec.mediclapartner.ui.personalcenter.history;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final AppointmentListFragment fragment;

    CancelDialogListener(AppointmentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
