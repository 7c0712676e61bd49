/*
 * Event object that holds one AppointmentRegistration. The constructor sets it once and
 * getAppointment reads it back. It has no other state and no behaviour.
 */
package com.taldatec.mediclapartner.event;

import com.taldatec.mediclapartner.db.model.AppointmentRegistration;

/**
 * Carries a registration whose business status changed.
 */
public class RegistrationStatusEvent {

    private AppointmentRegistration appointment;

    public RegistrationStatusEvent(AppointmentRegistration appointment) {
        this.appointment = appointment;
    }

    public AppointmentRegistration getAppointment() {
        return appointment;
    }
}
