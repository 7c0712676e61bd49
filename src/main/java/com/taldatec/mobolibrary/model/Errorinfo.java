/*
 * Carries the error code and message the server gives for a failed request; ResultMessage holds
 * one as its result when success is false.
 */
package com.taldatec.mobolibrary.model;

import java.io.Serializable;

/**
 * The result of a failed reply.
 */
public class Errorinfo implements Serializable {

    private String errorCode;
    private String errorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
