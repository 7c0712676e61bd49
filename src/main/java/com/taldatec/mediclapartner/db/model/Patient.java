/*
 * Holds one bookable person's identity, contact and booking data in read-only fields, plus one
 * changeable local selection flag. Because the type is Serializable, a whole Patient can be
 * written through Java serialization as one value.
 */
package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;

/**
 * A person the user books for. relationship 1 is the user; isDefault 1 yes, 2 no; isCheck is a local UI flag.
 */
public class Patient implements Serializable {

    private int id;
    private String name;
    private int idCardType;
    private String idCardNo;
    private int gender;
    private int age;
    private String city;
    private String phone;
    /**
     * isDefault and relationship are ints rather than booleans or enums, so any comparison must
     * use the numeric codes given in the class comment.
     */
    private int isDefault;
    private int relationship;
    private String birthday;
    /**
     * isCheck is the only field with a setter, so changing the selection never alters the identity
     * data.
     */
    private boolean isCheck;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIdCardType() {
        return idCardType;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getRelationship() {
        return relationship;
    }

    public String getBirthday() {
        return birthday;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
