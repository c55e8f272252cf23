/*
 * Paging request holding a page number and a page size. Both are plain ints fixed by the
 * constructor, with no range check.
 */
package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;

public class LatestPostsOutput {

    @SerializedName("pageNo")
    private int pageNo;

    @SerializedName("pageSize")
    private int pageSize;

    public LatestPostsOutput(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

}
