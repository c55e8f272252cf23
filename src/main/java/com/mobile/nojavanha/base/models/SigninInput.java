/*
 * Mutable holder for sign-in data: access and refresh tokens, a user id and an expiry time. It is
 * built through the empty constructor and filled by Gson or the setters.
 */
package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;

public class SigninInput {

    @SerializedName("accessToken")
    private String accessToken;

    @SerializedName("refreshToken")
    private String refreshToken;

    @SerializedName("userId")
    private Long userId;

    /**
     * A nullable Long. This class gives it no unit or meaning beyond storing it.
     */
    @SerializedName("expiredTime")
    private Long expiredTime;

    public SigninInput(){

    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public Long getExpiredTime() {
        return this.expiredTime;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setExpiredTime(Long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
