/*
 * Models one gender option and also supplies the fixed two-entry list of options.
 */
package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A gender to pick: type 1 male, 2 female.
 */
public class Sex implements Serializable {

    private int type;
    private String name;

    public Sex() {
    }

    public Sex(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Ignores this instance's fields and builds a new list on each call, male (type 1) first and
     * female (type 2) second, so a list index equals type minus one.
     */
    public List<Sex> getSex() {
        List<Sex> sexes = new ArrayList<>();
        sexes.add(new Sex(1, "男"));
        sexes.add(new Sex(2, "女"));
        return sexes;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
