package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request for one page of social posts. A null userId asks for the whole feed, otherwise only
 * that author's posts.
 */
public class SocialPostsOutput {

    @SerializedName("userId")
    private Long userId;

    @SerializedName("pageNo")
    private int pageNo;

    @SerializedName("pageSize")
    private int pageSize;

    public SocialPostsOutput(Long userId, int pageNo, int pageSize) {
        this.userId = userId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

}
