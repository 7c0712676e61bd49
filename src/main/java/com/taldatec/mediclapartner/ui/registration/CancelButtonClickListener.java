/*
 * Forwards any click on the attached view to owner.showCancelDialog, which opens the fragment's
 * cancellation prompt.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.view.View;

class CancelButtonClickListener implements View.OnClickListener {
    final AppointmentDetailFragment owner;

    CancelButtonClickListener(AppointmentDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showCancelDialog();

    }
}
