/*
 * Receives the registration returned after a payment request, replaces the fragment's registration
 * with its first element and starts the payment for it. This way startPayment sees the server's
 * pay method, status and ids rather than those passed in at creation.
 */
package com.taldatec.mediclapartner.ui.pay2;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class RegistrationCallback extends ProgressApiCallback<AppointmentRegistration> {
    final PayRegistrationFragment fragment;

    RegistrationCallback(PayRegistrationFragment fragment, Context context, String message, ResultParser resultParser) {
        super(context, message,resultParser);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<AppointmentRegistration> list) {
        this.fragment.registration = list.get(0);
        this.fragment.startPayment(this.fragment.registration);
    }
}
