/*
 * A serializable pair of a type code and a display name.
 */
package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An identity document type to pick: type 1 ID card, 4 military ID.
 */
public class IdcardType implements Serializable {

    private int type;
    private String name;

    public IdcardType() {
    }

    public IdcardType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * An instance method that ignores its own fields and builds a new two-item list on each call,
     * so any IdcardType can supply it, including one made with the no-argument constructor.
     */
    public List<IdcardType> getIdcardType() {
        List<IdcardType> types = new ArrayList<>();
        types.add(new IdcardType(1, "身份证"));
        types.add(new IdcardType(4, "军人证"));
        return types;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
