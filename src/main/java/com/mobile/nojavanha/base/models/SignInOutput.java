/*
 * Serializable credentials body holding a user name and password under the keys userName and
 * password. Both are set only by the constructor and have no getters.
 */
package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignInOutput implements Serializable {

    @SerializedName("userName")
    private String userName;

    @SerializedName("password")
    private String password;

    public SignInOutput(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

}
