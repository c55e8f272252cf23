/*
 * Serializable, Gson-mapped user summary holding an id, image and profile URLs, and a list of
 * FieldCode entries from which a display name is built. The one-argument constructor sets only
 * userId and leaves the list and all URLs null. The six-argument constructor fills every field.
 */
package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;
import com.mobile.nojavanha.base.enums.FieldCodeName;

import java.io.Serializable;
import java.util.List;

public class Author implements Serializable {

    @SerializedName("userId")
    private Long userId;

    @SerializedName("profileDataList")
    private List<FieldCode> profileDataList;

    /**
     * The field is named avatar but maps to the JSON key avatarUrl.
     */
    @SerializedName("avatarUrl")
    private String avatar;

    @SerializedName("profileUrl")
    private String profileUrl;

    @SerializedName("featuredPhotoUrl")
    private String featuredPhotoUrl;

    @SerializedName("backgroundUrl")
    private String backgroundUrl;

    public Author(Long userId) {
        this.userId = userId;
    }

    public Author(String avatar, String featuredPhotoUrl, String profileUrl, Long userId, List<FieldCode> profileDataList, String backgroundUrl) {
        this.avatar = avatar;
        this.featuredPhotoUrl = featuredPhotoUrl;
        this.profileUrl = profileUrl;
        this.userId = userId;
        this.profileDataList = profileDataList;
        this.backgroundUrl = backgroundUrl;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFeaturedPhotoUrl() {
        return featuredPhotoUrl;
    }

    /**
     * Requires profileDataList to be non-null; with the list left null by the one-argument
     * constructor, the loop throws NullPointerException. Entries with other field names or null
     * values are skipped, and a later firstName or lastName entry overrides an earlier one.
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

        // The space is always inserted, so an empty list gives " " and a list with only firstName
        // Ann gives "Ann " with a trailing space.
        return firstName + " " + lastName;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public Long getUserId() {
        return userId;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
