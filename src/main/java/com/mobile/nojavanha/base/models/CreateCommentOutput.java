/*
 * Request body for posting a comment. It holds the post id, text, author name, email and user id
 * under JSON keys without the m prefix. All fields are set once by the constructor and have no
 * getters.
 */
package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;

public class CreateCommentOutput {

    /**
     * Fields are protected, so subclasses and classes in this package can read them.
     */
    @SerializedName("postId")
    protected Long mPostId;

    @SerializedName("content")
    protected String mContent;

    @SerializedName("authorName")
    protected String mAuthorName;

    @SerializedName("authorEmail")
    protected String mAuthorEmail;

    @SerializedName("userId")
    protected Long userId;

    public CreateCommentOutput(Long mPostId, String mContent, String mAuthorName, String mAuthorEmail, Long userId) {
        this.mPostId = mPostId;
        this.mContent = mContent;
        this.mAuthorName = mAuthorName;
        this.mAuthorEmail = mAuthorEmail;
        this.userId = userId;
    }

}
