/*
 * Gson-mapped comment on a post: post and comment ids, author details, an approval status, two
 * date strings, the content, a type string and a nested Author under userDto. There is only the
 * implicit no-argument constructor, so instances are filled by deserialization or through setters.
 */
package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;

public class Comment {

    @SerializedName("postId")
    private Long postId;

    @SerializedName("agent")
    private String agent;

    @SerializedName("authorEmail")
    private String authorEmail;

    @SerializedName("authorName")
    private String authorName;

    @SerializedName("authorIp")
    private String authorIp;

    @SerializedName("authorUrl")
    private String authorUrl;

    /**
     * The approval status is kept as a plain string, not a boolean, and its values are not checked
     * here.
     */
    @SerializedName("approved")
    private String approved;

    /**
     * Both dates stay raw strings as received. This class does no parsing or time-zone conversion,
     * so commentDate and commentDateGmt are stored independently.
     */
    @SerializedName("commentDate")
    private String commentDate;

    @SerializedName("commentDateGmt")
    private String commentDateGmt;

    @SerializedName("commentId")
    private Long commentId;

    @SerializedName("content")
    private String content;

    @SerializedName("type")
    private String type;

    /**
     * There is no setter for this field, so only deserialization fills it.
     */
    @SerializedName("userDto")
    private Author userDto;

    public String getAgent() {
        return agent;
    }

    public String getApproved() {
        return approved;
    }

    public String getAuthorEmail() {
        return authorEmail;
    }

    public String getAuthorIp() {
        return authorIp;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorUrl() {
        return authorUrl;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getCommentDateGmt() {
        return commentDateGmt;
    }

    public Long getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public Long getPostId() {
        return postId;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the stored reference itself, so changes made through Author setters show up in this
     * comment.
     */
    public Author getUserDto() {
        return userDto;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setApproved(String approved) {
        this.approved = approved;
    }

    public void setAuthorEmail(String authorEmail) {
        this.authorEmail = authorEmail;
    }

    public void setAuthorIp(String authorIp) {
        this.authorIp = authorIp;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public void setCommentDateGmt(String commentDateGmt) {
        this.commentDateGmt = commentDateGmt;
    }

    public void setCommentId(Long commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPostId(Long postId) {
        this.postId = postId;
    }

    public void setType(String type) {
        this.type = type;
    }

}
