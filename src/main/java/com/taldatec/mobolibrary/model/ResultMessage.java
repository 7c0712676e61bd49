package com.taldatec.mobolibrary.model;

import java.io.Serializable;

/**
 * The server's reply envelope. On success result holds the payload (a list for every app request);
 * on failure success is false and result holds an Errorinfo.
 */
public class ResultMessage<T> implements Serializable {

    private boolean success;
    private String message;
    private T result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
