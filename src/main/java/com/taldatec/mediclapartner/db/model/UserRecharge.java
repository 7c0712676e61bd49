/*
 * Records one account top-up: amount, payment method, trade and prepay identifiers, business
 * status and creation time, all read-only.
 */
package com.taldatec.mediclapartner.db.model;

import java.io.Serializable;

public class UserRecharge implements Serializable {

    private double amount;
    private int payMethod;
    private String outTradeNo;
    private String prepayId;
    private int bussinessStatus;
    /**
     * Kept as text and not parsed into a date type.
     */
    private String createTime;

    public double getAmount() {
        return amount;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public int getBussinessStatus() {
        return bussinessStatus;
    }

    public String getCreateTime() {
        return createTime;
    }
}
