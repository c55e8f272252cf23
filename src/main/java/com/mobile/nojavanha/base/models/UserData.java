/*
 * Gson-mapped user profile with an id, image and profile URLs, an email and profile field entries.
 * Helper methods pull the full name and the phone number out of those entries. Only the implicit
 * constructor exists, so the list comes from deserialization and must be non-null before either
 * helper runs, or its loop throws NullPointerException.
 */
package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;
import com.mobile.nojavanha.base.enums.FieldCodeName;

import java.util.List;

public class UserData {

    @SerializedName("userId")
    private Long userId;

    @SerializedName("avatarUrl")
    private String avatarUrl;

    @SerializedName("backgroundUrl")
    private String backgroundUrl;

    @SerializedName("profileUrl")
    private String profileUrl;

    @SerializedName("profileDataList")
    private List<FieldCode> profileDataList;

    @SerializedName("email")
    private String email;

    public String getEmail() {
        return email;
    }

    /**
     * Follows the same rule as Author's name lookup. For each name part the last non-null matching
     * entry wins, a missing part becomes empty, and a space always joins the two parts.
     */
    public String getFullName() {
        String firstName = "";
        String lastName = "";
        for (FieldCode fieldCode : profileDataList) {
            if (fieldCode.getFieldCodeName() == FieldCodeName.firstName && fieldCode.getValue() != null) {
                firstName = fieldCode.getValue();
            } else if (fieldCode.getFieldCodeName() == FieldCodeName.lastName && fieldCode.getValue() != null) {
                lastName = fieldCode.getValue();
            }
        }

        return firstName + " " + lastName;
    }

    /**
     * Returns the last non-null phone entry, or an empty string when there is none. For example,
     * entries phone=1 and then phone=null return 1, because the null entry is skipped.
     */
    public String getPhone() {
        String phone = "";
        for (FieldCode fieldCode : profileDataList) {
            // Each pass either takes the matching value or keeps the current one, so a later match
            // overrides an earlier one.
            phone = fieldCode.getFieldCodeName() == FieldCodeName.phone
                    && fieldCode.getValue() != null ? fieldCode.getValue() : phone;
        }

        return phone;
    }

    public List<FieldCode> getProfileDataList() {
        return profileDataList;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public Long getUserId() {
        return userId;
    }

}
