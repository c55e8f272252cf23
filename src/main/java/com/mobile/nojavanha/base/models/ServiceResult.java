/*
 * Generic wrapper that pairs an optional payload with a StateEnum state, a message and an
 * exception. Each constructor fills a different subset of these fields and leaves the rest null.
 */
package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;
import com.mobile.nojavanha.base.enums.StateEnum;

public class ServiceResult<T> {

    @SerializedName("data")
    private T data;

    @SerializedName("errorCode")
    private StateEnum errorCode;

    @SerializedName("message")
    private String message;

    @SerializedName("exception")
    private Exception exception;

    public ServiceResult(StateEnum stateEnum, String message) {
        this.errorCode = stateEnum;
        this.message = message;
    }

    public ServiceResult(T data, StateEnum errorCode) {
        this.data = data;
        this.errorCode = errorCode;
    }

    /**
     * Sets no state, so getState returns null for results built this way, and data stays null too.
     */
    public ServiceResult(String message, Exception exception) {
        this.message = message;
        this.exception = exception;
    }

    public T getData() {
        return data;
    }

    public Exception getException() {
        return exception;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the field serialized under the key errorCode; the getter name differs from that JSON
     * key.
     */
    public StateEnum getState() {
        return errorCode;
    }

}
