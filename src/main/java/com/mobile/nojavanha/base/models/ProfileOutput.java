/*
 * Serializable request body carrying a single user id under the JSON key userId.
 */
package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileOutput implements Serializable {

    @SerializedName("userId")
    private Long userId;

    public ProfileOutput(Long userId) {
        this.userId = userId;
    }

}
