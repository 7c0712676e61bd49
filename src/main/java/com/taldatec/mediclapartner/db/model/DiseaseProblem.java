package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;

/**
 * A triage question or result. fuhao 0 marks a final result; remarks is the advice shown with it.
 */
public class DiseaseProblem implements Serializable {

    private String id;
    private String name;
    private String remarks;
    private Integer fuhao;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }

    public Integer getFuhao() {
        return fuhao;
    }
}
