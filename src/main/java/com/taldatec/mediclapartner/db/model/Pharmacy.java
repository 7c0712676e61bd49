/*
 * Carries a pharmacy's name, address, phone and map location, each readable and writable through
 * plain accessors.
 */
package com.taldatec.mediclapartner.db.model;

import com.taldatec.mediclapartner.db.model.local.LatLngLocal;

import java.io.Serializable;

public class Pharmacy implements Serializable {

    private String name;
    private String address;
    private String phone;
    /**
     * LatLngLocal is itself Serializable, so serializing a Pharmacy also writes its point. The
     * field stays null until setLocation is called.
     */
    private LatLngLocal location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public LatLngLocal getLocation() {
        return location;
    }

    public void setLocation(LatLngLocal location) {
        this.location = location;
    }
}
