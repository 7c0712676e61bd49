/*
 * Handles a click in a FriendsDetailFragment dialog by starting the patient's deletion through
 * deletePatient, whichever button index or dialog is passed in.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final FriendsDetailFragment owner;

    ConfirmDeleteListener(FriendsDetailFragment friendsDetailFragment) {
        this.owner = friendsDetailFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.owner.deletePatient();
    }
}
