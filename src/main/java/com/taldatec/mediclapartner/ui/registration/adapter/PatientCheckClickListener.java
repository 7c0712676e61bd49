/*
 * Turns a tap on a patient name into a PatientEvent on the default EventBus. The patient is read
 * from the tapped view's tag, which bindPatient sets just before attaching this listener.
 */
package com.taldatec.mediclapartner.ui.registration.adapter;

import android.view.View;

import com.taldatec.mediclapartner.db.model.Patient;
import com.taldatec.mediclapartner.event.PatientEvent;

class PatientCheckClickListener implements View.OnClickListener {
    final PatientListAdapter.PatientViewHolder holder;

    PatientCheckClickListener(PatientListAdapter.PatientViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Patient patient = (Patient) v.getTag();
        // The event is posted only when a subscriber for PatientEvent is registered, so a tap with
        // no listener does nothing.
        if (de.greenrobot.event.EventBus.getDefault().hasSubscriberForEvent(PatientEvent.class)) {
            de.greenrobot.event.EventBus.getDefault().post(new PatientEvent(patient));
        }
    }
}
