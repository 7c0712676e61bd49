package com.taldatec.mediclapartner.ui.registration;

import android.view.View;

/**
 * Click asks the owning fragment to show its cancel dialog.
 */
class FragmentDismissClickListener implements View.OnClickListener {
    final AppointmentDetailFragment owner;

    FragmentDismissClickListener(AppointmentDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showCancelDialog();

    }
}
