/*
 * Dialog button handler that only closes the dialog it was clicked in; the fragment it holds is
 * not read here.
 */
package com.taldatec.mediclapartner.ui.healing;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final HealingMapFragment fragment;

    DismissDialogListener(HealingMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
