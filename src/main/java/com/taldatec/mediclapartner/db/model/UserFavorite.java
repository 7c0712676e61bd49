/*
 * Holds only a favorite's id, with a getter and no setter.
 */
package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;

public class UserFavorite implements Serializable {

    private int id;

    public int getId() {
        return id;
    }
}
