package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request for one page of the comments of a post.
 */
public class CommentOutput {

    @SerializedName("postId")
    private Long postId;

    @SerializedName("pageNo")
    private int pageNo;

    @SerializedName("pageSize")
    private int pageSize;

    public CommentOutput(Long postId, int pageNo, int pageSize) {
        this.postId = postId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

}
