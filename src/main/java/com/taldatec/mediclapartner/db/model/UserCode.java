package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;

/**
 * A verification code sent to a phone.
 */
public class UserCode implements Serializable {

    private String phone;
    private String code;

    public String getPhone() {
        return phone;
    }

    public String getCode() {
        return code;
    }
}
