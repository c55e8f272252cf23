/*
 * Serializable request body wrapping one refresh token string in a protected field that only the
 * constructor sets.
 */
package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RefreshTokenOutput implements Serializable {

    @SerializedName("refreshToken")
    protected String refreshToken;

    public RefreshTokenOutput(String refreshToken) {
        this.refreshToken = refreshToken;
    }

}
