/*
 * Runs when the delayed message from a successful payment arrives. It sets the fragment's
 * registration business status to 2 and pushes an AppointmentDetailFragment for that registration
 * onto the back stack.
 */
package com.taldatec.mediclapartner.ui.pay2;

import android.os.Handler;
import android.os.Message;

import com.taldatec.mediclapartner.ui.registration.AppointmentDetailFragment;

class PayHandler extends Handler {


    final PayRegistrationFragment fragment;

    PayHandler(PayRegistrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        fragment.registration.setBussinessStatus(2);
        AppointmentDetailFragment appointmentDetailFragment = AppointmentDetailFragment.newInstance(fragment.registration);
        fragment.addFragmentToBackStack(appointmentDetailFragment, null);
    }
}
