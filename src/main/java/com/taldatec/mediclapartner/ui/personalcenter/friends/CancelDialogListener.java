/*
 * Handles a click in a FriendsDetailFragment dialog with an empty onClick, so this choice takes no
 * action on the patient; the stored owner is never read.
 */
package com.taldatec.mediclapartner.ui.personalcenter.friends;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final FriendsDetailFragment owner;

    CancelDialogListener(FriendsDetailFragment friendsDetailFragment) {
        this.owner = friendsDetailFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
