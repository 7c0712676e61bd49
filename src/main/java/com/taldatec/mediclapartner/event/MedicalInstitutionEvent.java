package com.taldatec.mediclapartner.event;

import com.taldatec.mediclapartner.db.model.Hospital;
import com.taldatec.mediclapartner.db.model.Pharmacy;

/**
 * Posted when a hospital or pharmacy marker is clicked; carries that institution.
 */
public class MedicalInstitutionEvent {

    private Hospital hospital;
    private Pharmacy pharmacy;

    public MedicalInstitutionEvent(Hospital hospital) {
        this.hospital = hospital;
    }

    public MedicalInstitutionEvent(Pharmacy pharmacy) {
        this.pharmacy = pharmacy;
    }

    public Pharmacy getPharmacy() {
        return pharmacy;
    }
}
