/*
 * Holds the logged-in account's identity, session token and real-name details. Every field is
 * read-only except pwd.
 */
package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;

/**
 * The logged-in user. pwd is kept on the device only; logo is a resource id.
 */
public class UserInfo implements Serializable {

    private int id;
    private String phone;
    private String pwd;
    private String token;
    private String logo;
    private String idCardName;
    private String idNo;
    private int idType;

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getPwd() {
        return pwd;
    }

    /**
     * The only mutator, so the stored password can be replaced without rebuilding the rest of the
     * object.
     */
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getToken() {
        return token;
    }

    public String getLogo() {
        return logo;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public String getIdNo() {
        return idNo;
    }

    public int getIdType() {
        return idType;
    }
}
