package com.taldatec.mediclapartner.event;

/**
 * Carries a payment's raw result text (see PayResult).
 */
public class PayResultEvent {

    private String result;

    public PayResultEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
