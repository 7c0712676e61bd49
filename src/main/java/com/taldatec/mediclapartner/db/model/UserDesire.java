package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;

/**
 * A user's wish for a service a hospital or doctor does not offer yet.
 */
public class UserDesire implements Serializable {

    private int userId;
    private int hospitalId;
    private int desireType;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public int getDesireType() {
        return desireType;
    }

    public void setDesireType(int desireType) {
        this.desireType = desireType;
    }
}
