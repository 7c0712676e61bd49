package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;
import java.util.List;

/**
 * A department; hospital is set on rows found by department name. isCheck is a local UI flag.
 */
public class Depart implements Serializable {

    private int id;
    private String name;
    private List<Depart> childDepartments;
    private Hospital hospital;
    private boolean isCheck;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Depart> getChildDepartments() {
        return childDepartments;
    }

    public Hospital getHospital() {
        return hospital;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
