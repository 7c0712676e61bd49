package com.taldatec.mediclapartner.event;

import com.taldatec.mediclapartner.db.model.AppointmentRegistration;

/**
 * Posted after a registration was cancelled; lists copy its business status.
 */
public class AppointmentEvent {

    private AppointmentRegistration appointment;

    public AppointmentEvent(AppointmentRegistration appointment) {
        this.appointment = appointment;
    }

    public AppointmentRegistration getAppointment() {
        return appointment;
    }
}
