/*
 * Collects the hospital map's current filter choices: level, district, department name, search
 * point and extra options. Plain getters and setters let each filter change on its own.
 */
package com.taldatec.mediclapartner.db.model.local;

import com.taldatec.mediclapartner.db.model.Level;

import java.io.Serializable;
import java.util.List;

/**
 * The hospital map's filters. divisionId 0 means no district: the search then goes by latLngLocal.
 */
public class SeachHospitalModel implements Serializable {

    private Level level;
    /**
     * divisionId is 0 on a new object, so a fresh model falls into the no-district case and needs
     * latLngLocal set for a point search.
     */
    private int divisionId;
    private String departmentName;
    private LatLngLocal latLngLocal;
    private List<HospitalMoreModel> hospitalMoreModels;

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public int getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(int divisionId) {
        this.divisionId = divisionId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public LatLngLocal getLatLngLocal() {
        return latLngLocal;
    }

    public void setLatLngLocal(LatLngLocal latLngLocal) {
        this.latLngLocal = latLngLocal;
    }

    public List<HospitalMoreModel> getHospitalMoreModels() {
        return hospitalMoreModels;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list show through
     * getHospitalMoreModels.
     */
    public void setHospitalMoreModels(List<HospitalMoreModel> hospitalMoreModels) {
        this.hospitalMoreModels = hospitalMoreModels;
    }
}
