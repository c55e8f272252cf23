/*
 * Holds one file as Base64 text together with its file name. Gson maps the two fields to the keys
 * base64Content and fileName. Both are set by the constructor and can be replaced through setters.
 */
package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;

public class Attachment {

    /**
     * The content is stored as given; nothing in this class encodes or decodes it.
     */
    @SerializedName("base64Content")
    private String base64Content;
    @SerializedName("fileName")
    private String fileName;

    public Attachment(String base64Content, String fileName) {
        this.base64Content = base64Content;
        this.fileName = fileName;
    }

    public String getBase64Content() {
        return base64Content;
    }

    public String getFileName() {
        return fileName;
    }

    public void setBase64Content(String base64Content) {
        this.base64Content = base64Content;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

}
