/*
 * Holds one double, total, read and written through its getter and setter.
 */
package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;

public class Account implements Serializable {

    private double total;

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
