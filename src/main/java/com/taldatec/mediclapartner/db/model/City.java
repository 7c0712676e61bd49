/*
 * A value set only by its constructor: an id, a city name and a LatLngLocal point. id has no
 * getter, so only the name and the point can be read.
 */
package com.taldatec.mediclapartner.db.model;

import com.taldatec.mediclapartner.db.model.local.LatLngLocal;

import java.io.Serializable;

/**
 * The user's city, with the point maps start from.
 */
public class City implements Serializable {

    private String id;
    private String city;
    private LatLngLocal latLngLocal;

    public City(String id, String city, LatLngLocal latLngLocal) {
        this.id = id;
        this.city = city;
        this.latLngLocal = latLngLocal;
    }

    public String getCity() {
        return city;
    }

    public LatLngLocal getLatLngLocal() {
        return latLngLocal;
    }
}
