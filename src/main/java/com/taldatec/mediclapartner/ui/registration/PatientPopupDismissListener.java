/*
 * Click handler for the patient type popup's dismiss view. It closes that popup and does nothing
 * else.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.view.View;

class PatientPopupDismissListener implements View.OnClickListener {
    final RegistrationInfoFragment owner;

    PatientPopupDismissListener(RegistrationInfoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.patientTypePopup.dismiss();

    }
}
