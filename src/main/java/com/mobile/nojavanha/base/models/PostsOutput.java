package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request for one page of the posts of a category, optionally filtered by a search phrase.
 */
public class PostsOutput {

    @SerializedName("categoryId")
    private Long categoryId;

    @SerializedName("pageNo")
    private int pageNo;

    @SerializedName("pageSize")
    private int pageSize;

    @SerializedName("searchPhrase")
    private String searchPhrase;

    public PostsOutput(Long categoryId, int pageNo, int pageSize, String searchPhrase) {
        this.categoryId = categoryId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.searchPhrase = searchPhrase;
    }

}
