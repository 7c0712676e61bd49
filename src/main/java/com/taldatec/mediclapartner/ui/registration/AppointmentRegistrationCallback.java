/*
 * Handles a successful appointment-registration response for AppointmentDetailFragment. It stores
 * the first returned registration on the fragment and refreshes the fragment's views. It then
 * posts an AppointmentEvent on the default EventBus so subscribers can react. The
 * ProgressApiCallback base receives the context, loading message and parser.
 */
package com.taldatec.mediclapartner.ui.registration;

import android.content.Context;

import com.taldatec.mediclapartner.api.ProgressApiCallback;
import com.taldatec.mediclapartner.db.model.AppointmentRegistration;
import com.taldatec.mediclapartner.event.AppointmentEvent;
import com.taldatec.mobolibrary.parser.ResultParser;

import java.util.List;

class AppointmentRegistrationCallback extends ProgressApiCallback<AppointmentRegistration> {
    final AppointmentDetailFragment fragment;

    AppointmentRegistrationCallback(AppointmentDetailFragment fragment, Context context, String loadingMessage, ResultParser parser) {
        super(context, loadingMessage, parser);

        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<AppointmentRegistration> appointmentRegistrations) {
        // Only element 0 is used, and an empty list throws IndexOutOfBoundsException here. The
        // fragment field must be set before fillData, which reads it.
        fragment.registration = appointmentRegistrations.get(0);
        fragment.fillData();

        if (de.greenrobot.event.EventBus.getDefault().hasSubscriberForEvent(AppointmentEvent.class)) {
            de.greenrobot.event.EventBus.getDefault().post(new AppointmentEvent(fragment.registration));
        }
    }
}
