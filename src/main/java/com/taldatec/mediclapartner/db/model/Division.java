/*
 * A serializable id and name pair. getLocalDivisions builds the fixed district list, where each id
 * is the name's position in the array.
 */
package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A district of Wuhan to filter hospitals by; id 0 means no district.
 */
public class Division implements Serializable {

    private int id;
    private String name;

    public Division(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static List<Division> getLocalDivisions() {
        String[] names = {"全部", "江岸区", "江汉区", "硚口区", "汉阳区", "武昌区", "青山区", "洪山区",
                "东西湖区", "汉南区", "蔡甸区", "江夏区", "黄陂区", "新洲区"};
        List<Division> divisions = new ArrayList<>();
        // Ids follow array order: "全部" at index 0 gets id 0, and the last of the fourteen names
        // gets id 13. Each call builds a new list.
        for (int i = 0; i < names.length; i++) {
            divisions.add(new Division(i, names[i]));
        }
        return divisions;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
