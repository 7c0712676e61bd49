/*
 * Wraps one row of a flattened search result: a view type plus a hospital, doctor or department
 * payload. Each payload setter also sets the matching view type.
 */
package com.taldatec.mediclapartner.db.model.local;

import com.taldatec.mediclapartner.db.model.Depart;
import com.taldatec.mediclapartner.db.model.Doctor;
import com.taldatec.mediclapartner.db.model.Hospital;

import java.io.Serializable;

public class SearchResult implements Serializable {
    public static int SEARCH_VIEW_HOSPITAL = 1;
    public static int SEARCH_VIEW_HOSPITAL_MORE = 2;
    public static int SEARCH_VIEW_DOCTOR = 3;
    public static int SEARCH_VIEW_DOCTOR_MORE = 4;
    public static int SEARCH_VIEW_DEPART = 5;
    public static int SEARCH_VIEW_DEPART_MORE = 6;
    /**
     * Is 0 after the no-argument constructor, which matches none of the constants, until a setter
     * runs.
     */
    private int viewType;
    private Hospital hospital;
    private Doctor doctor;
    private Depart depart;

    public SearchResult(){}

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public Hospital getHospital() {
        return hospital;
    }

    /**
     * Sets the view type before storing the value, so each payload setter overwrites any earlier
     * type. If two payload setters are called, the row keeps the type of the last one.
     */
    public void setHospital(Hospital hospital) {
        setViewType(SEARCH_VIEW_HOSPITAL);
        this.hospital = hospital;
    }

    public Doctor getDoctor() {
        return doctor;
    }

    public void setDoctor(Doctor doctor) {
        setViewType(SEARCH_VIEW_DOCTOR);
        this.doctor = doctor;
    }

    public Depart getDepart() {
        return depart;
    }

    public void setDepart(Depart depart) {
        setViewType(SEARCH_VIEW_DEPART);
        this.depart = depart;
    }
}
