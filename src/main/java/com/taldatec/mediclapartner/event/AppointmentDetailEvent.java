package com.taldatec.mediclapartner.event;

import com.taldatec.mediclapartner.db.model.AppointmentRegistration;

/**
 * Posted after a registration was rated; lists copy its comment status.
 */
public class AppointmentDetailEvent {

    private AppointmentRegistration appointment;

    public AppointmentDetailEvent(AppointmentRegistration appointment) {
        this.appointment = appointment;
    }

    public AppointmentRegistration getAppointment() {
        return appointment;
    }
}
