/*
 * A serializable wrapper for one description string, reached from Hospital's hospitalDescription
 * field.
 */
package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;

/**
 * A hospital's introduction text.
 */
public class HospitalDescription implements Serializable {

    private String description;

    public String getDescription() {
        return description;
    }
}
