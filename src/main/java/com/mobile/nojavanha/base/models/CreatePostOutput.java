/*
 * Request body for a new post: category ids, content, title, a nested Author and a list of Base64
 * attachments. All of these are fixed by the constructor.
 */
package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreatePostOutput {

    /**
     * The serialized key is spelled categoriIdList. Editing the annotation would change the key
     * that is written.
     */
    @SerializedName("categoriIdList")
    protected List<Long> mCategoriIdList;

    @SerializedName("content")
    protected String mContent;

    @SerializedName("title")
    protected String mTitle;

    @SerializedName("author")
    protected Author author;

    @SerializedName("attachmentList")
    protected List<Attachment> attachments;

    public CreatePostOutput(List<Long> mCategoriIdList, String mContent, String mTitle, Author author, List<Attachment> attachments) {
        this.mCategoriIdList = mCategoriIdList;
        this.mContent = mContent;
        this.mTitle = mTitle;
        this.author = author;
        this.attachments = attachments;
    }

}
