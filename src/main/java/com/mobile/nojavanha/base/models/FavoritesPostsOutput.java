package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request for one page of the popular posts.
 */
public class FavoritesPostsOutput {

    @SerializedName("pageNo")
    private int pageNo;

    @SerializedName("pageSize")
    private int pageSize;

    public FavoritesPostsOutput(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

}
