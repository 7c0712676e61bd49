package com.taldatec.mediclapartner.event;

import com.taldatec.mediclapartner.db.model.Hospital;

/**
 * Asks the hospital map to pan to a hospital.
 */
public class HospitalEvent {

    private Hospital hospital;

    public HospitalEvent(Hospital hospital) {
        this.hospital = hospital;
    }

    public Hospital getHospital() {
        return hospital;
    }
}
