/*
 * Dismisses the dialog it is attached to; the map fragment uses it as the cancel button of its
 * missing-map-app prompt.
 */
package com.taldatec.mediclapartner.ui.pharmacy;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final PharmacyMapFragment mapFragment;

    CancelDialogListener(PharmacyMapFragment mapFragment) {this.mapFragment = mapFragment;}

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {dialogInterface.dismiss();}
}
