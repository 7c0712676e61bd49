package com.taldatec.mediclapartner.db.model;

import com.taldatec.mediclapartner.util.DictConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A hospital level to filter by; level 0 means any level.
 */
public class Level implements Serializable {

    private int level;
    private String name;

    public Level(int level, String name) {
        this.level = level;
        this.name = name;
    }

    /**
     * The levels of the hospital map's level tab, "any" first.
     */
    public static List<Level> getlevels() {
        List<Level> levels = new ArrayList<>();
        levels.add(new Level(0, "全部"));
        levels.add(new Level(DictConstants.LEVEL_1, DictConstants.LEVEL_1_LABEL));
        levels.add(new Level(DictConstants.LEVEL_2, DictConstants.LEVEL_2_LABEL));
        levels.add(new Level(DictConstants.LEVEL_3, DictConstants.LEVEL_3_LABEL));
        return levels;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }
}
