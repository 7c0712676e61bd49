/*
 * A serializable hospital record: identity and contact text, integer level, capacity and parking
 * fields, a LatLngLocal location and a nested HospitalDescription. All of it is read through
 * getters, and there are no setters.
 */
package com.taldatec.mediclapartner.db.model;

import com.taldatec.mediclapartner.db.model.local.LatLngLocal;

import java.io.Serializable;

public class Hospital implements Serializable {

    private int id;
    private String name;
    private String picture;
    private String address;
    private String phone;
    private String webSite;
    private int level;
    private String organizationType;
    private int medicalQuantity;
    private int registrationStatus;
    private int userHospitalRelation;
    private int bedNumber;
    private int parkingStatus;
    private int parkingSpacesNumber;
    /**
     * Stays null when not filled; this class creates no default point.
     */
    private LatLngLocal location;
    /**
     * A nested object, not a string, so the text is reached through
     * getHospitalDescription().getDescription(), and that chain fails when this field is null.
     */
    private HospitalDescription hospitalDescription;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebSite() {
        return webSite;
    }

    public int getLevel() {
        return level;
    }

    public String getOrganizationType() {
        return organizationType;
    }

    public int getMedicalQuantity() {
        return medicalQuantity;
    }

    public int getRegistrationStatus() {
        return registrationStatus;
    }

    public int getUserHospitalRelation() {
        return userHospitalRelation;
    }

    public int getBedNumber() {
        return bedNumber;
    }

    public int getParkingStatus() {
        return parkingStatus;
    }

    public int getParkingSpacesNumber() {
        return parkingSpacesNumber;
    }

    public LatLngLocal getLocation() {
        return location;
    }

    public HospitalDescription getHospitalDescription() {
        return hospitalDescription;
    }
}
