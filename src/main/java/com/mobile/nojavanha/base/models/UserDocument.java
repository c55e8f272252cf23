/*
 * Serializable token record holding access and refresh tokens, a user id, an expiry duration and
 * an expiry date. ACCESS_TOKEN, REFRESH_TOKEN and EXPIRE_IN equal the SerializedName keys of their
 * fields; EXPIRE_TOKEN matches no field in this class. userId has no setter, so only constructors
 * or deserialization set it.
 */
package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDocument implements Serializable {

    public static final String ACCESS_TOKEN = "AccessToken";
    public static final String REFRESH_TOKEN = "RefreshToken";
    public static final String EXPIRE_IN = "ExpireIn";
    public static final String EXPIRE_TOKEN = "ExpireToken";

    @SerializedName("AccessToken")
    private String accessToken;

    /**
     * An Integer read from the key ExpireIn. No constructor sets it; only deserialization or
     * setExpireIn does.
     */
    @SerializedName("ExpireIn")
    private Integer expireIn;

    @SerializedName("RefreshToken")
    private String refreshToken;

    @SerializedName("userId")
    private Long userId;

    /**
     * Has no SerializedName annotation, unlike the other fields. Only the four-argument
     * constructor and setExpireDate assign it.
     */
    private Long expireDate;

    public UserDocument() {

    }

    /**
     * Leaves refreshToken, expireIn and expireDate null.
     */
    public UserDocument(String accessToken, Long userId) {
        this.accessToken = accessToken;
        this.userId = userId;
    }

    /**
     * Sets everything except expireIn, which stays null until setExpireIn is called.
     */
    public UserDocument(String accessToken, String refreshToken, Long userId, Long expireDate) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.userId = userId;
        this.expireDate = expireDate;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Long getExpireDate() {
        return expireDate;
    }

    public Integer getExpireIn() {
        return expireIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Long getUserId() {
        return userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpireDate(Long expireDate) {
        this.expireDate = expireDate;
    }

    public void setExpireIn(Integer expireIn) {
        this.expireIn = expireIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

}
