package com.taldatec.mediclapartner.event;

import com.taldatec.mediclapartner.db.model.Patient;

/**
 * Carries the patient picked for a registration.
 */
public class PatientEvent {

    private Patient patient;

    public PatientEvent(Patient patient) {
        this.patient = patient;
    }

    public Patient getPatient() {
        return patient;
    }
}
