package com.taldatec.mediclapartner.ui.registration;

import android.content.DialogInterface;

/**
 * Cancels the registration whichever dialog button it is attached to. The button index is ignored.
 */
class RegistrationConfirmClickListener implements DialogInterface.OnClickListener {
    final AppointmentDetailFragment owner;

    RegistrationConfirmClickListener(AppointmentDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        owner.cancelRegistration();
    }
}
