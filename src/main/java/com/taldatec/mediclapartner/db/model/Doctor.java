/*
 * A serializable doctor record with profile text, hospital and department, a patient count, a
 * schedule flag, a favourite row id and the doctor's slots as DoctorSchedule items. collectionId
 * is the only field with a setter, so it is the one value callers can change after the record is
 * read.
 */
package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;
import java.util.List;

public class Doctor implements Serializable {

    private int id;
    private String name;
    private String photo;
    private String doctorTitle;
    private String goodAt;
    private String hospitalName;
    private String departmentName;
    private int hospitalId;
    private int patientNumber;
    private int scheduleflag;
    /**
     * Defaults to 0 when the reply does not carry it.
     */
    private int collectionId;
    /**
     * This class creates no empty list, so the field stays null if it is never filled.
     */
    private List<DoctorSchedule> doctorSchedules;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public int getPatientNumber() {
        return patientNumber;
    }

    public int getScheduleflag() {
        return scheduleflag;
    }

    public int getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(int collectionId) {
        this.collectionId = collectionId;
    }

    public List<DoctorSchedule> getDoctorSchedules() {
        return doctorSchedules;
    }
}
