/*
 * A serializable pair of an integer id and a name, read through getters only.
 */
package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;

/**
 * A rating dimension.
 */
public class CommentLinkDimension implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
