/*
 * Represents one selectable disease entry. Its id, name and remarks can only be read, and only the
 * isCheck selection flag can be changed afterwards.
 */
package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;

public class OrganDisease implements Serializable {

    private String id;
    private String name;
    private String remarks;
    /**
     * Each instance keeps its own selection state, which setIsCheck changes and isCheck reads.
     */
    private boolean isCheck;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
