/*
 * A serializable advertisement with an integer id and a picture string, read through getters only.
 */
package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;

public class Advertisement implements Serializable {

    private int id;
    private String advertisementPicture;

    public int getId() {
        return id;
    }

    public String getAdvertisementPicture() {
        return advertisementPicture;
    }
}
