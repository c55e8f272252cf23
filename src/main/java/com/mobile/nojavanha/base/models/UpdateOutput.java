/*
 * Profile update body with a user id, password, Base64 background and avatar images, and profile
 * field entries. Both image formats default to jpg and have no setters, so every instance sends
 * jpg.
 */
package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateOutput {

    @SerializedName("userId")
    private Long userId;

    @SerializedName("password")
    private String password;

    @SerializedName("backgroundBase64")
    private String backgroundBase64;

    @SerializedName("avatarBase64")
    private String avatarBase64;

    /**
     * Field initializers run before the constructor body, so both formats are jpg whatever image
     * data is passed in.
     */
    @SerializedName("avatarFileFormat")
    private String avatarFileFormat = "jpg";

    @SerializedName("backgroundFileFormat")
    private String backgroundFileFormat = "jpg";

    @SerializedName("profileDataList")
    private List<FieldCode> profileDataList;

    /**
     * The image arguments are stored exactly as given; none are checked or converted. A null image
     * leaves that field null while its format is still jpg.
     */
    public UpdateOutput(Long userId, String password, String backgroundBase64, String avatarBase64, List<FieldCode> profileDataList) {
        this.userId = userId;
        this.password = password;
        this.backgroundBase64 = backgroundBase64;
        this.avatarBase64 = avatarBase64;
        this.profileDataList = profileDataList;
    }

    public String getPassword() {
        return password;
    }

    public List<FieldCode> getProfileDataList() {
        return profileDataList;
    }
}
