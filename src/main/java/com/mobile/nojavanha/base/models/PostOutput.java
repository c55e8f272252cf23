/*
 * Request body carrying a single post id under the JSON key pkPostId.
 */
package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;

public class PostOutput {

    @SerializedName("pkPostId")
    private Long pkPostId;

    public PostOutput(Long pkPostId) {
        this.pkPostId = pkPostId;
    }

}
