/*
 * Registration body holding a user name, password, email and a list of FieldCode profile entries,
 * all fixed by the constructor and readable through getters.
 */
package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignUpOutput {

    @SerializedName("userName")
    private String userName;

    @SerializedName("password")
    private String password;

    @SerializedName("profileDataList")
    private List<FieldCode> profileDataList;

    @SerializedName("email")
    private String email;

    /**
     * The argument order is userName, password, email, profileDataList, which differs from the
     * declared field order. Positional callers must follow the constructor, since swapping the two
     * string-typed arguments would still compile.
     */
    public SignUpOutput(String userName, String password, String email, List<FieldCode> profileDataList) {
        this.userName = userName;
        this.password = password;
        this.email = email;
        this.profileDataList = profileDataList;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public List<FieldCode> getProfileDataList() {
        return profileDataList;
    }

    public String getUserName() {
        return userName;
    }

}
