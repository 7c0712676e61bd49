package com.taldatec.mediclapartner.event;

/**
 * Posted after a patient was updated; carries the patient's id.
 */
public class IndexEvent {

    private int patientId;

    public IndexEvent(int patientId) {
        this.patientId = patientId;
    }

    public int getPatientId() {
        return patientId;
    }
}
