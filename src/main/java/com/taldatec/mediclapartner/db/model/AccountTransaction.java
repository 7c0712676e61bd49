/*
 * A serializable account transaction with a creation time as text, an amount as a double and two
 * integer codes. It has getters only.
 */
package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;

public class AccountTransaction implements Serializable {

    private String createTime;
    private double amount;
    private int payMethod;
    private int referBussinessType;

    public String getCreateTime() {
        return createTime;
    }

    public double getAmount() {
        return amount;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public int getReferBussinessType() {
        return referBussinessType;
    }
}
