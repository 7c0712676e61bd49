package com.taldatec.mediclapartner.db.model.local;

import java.io.Serializable;

/**
 * A payment result in Alipay's text form, {@code resultStatus={9000};memo={...};result={...}}.
 * resultStatus 9000 means paid; a part that is missing reads as null.
 */
public class PayResult implements Serializable {

    private String resultStatus;
    private String result;

    public PayResult(String raw) {
        if (raw != null) {
            resultStatus = valueOf(raw, "resultStatus");
            result = valueOf(raw, "result");
        }
    }

    private static String valueOf(String raw, String key) {
        String prefix = key + "={";
        int start = raw.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        return raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
