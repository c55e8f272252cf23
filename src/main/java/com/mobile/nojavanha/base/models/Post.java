/*
 * Serializable, Gson-mapped post with an id, title, content, a guid string, a featured photo URL
 * and a nested Author, exposed only through getters.
 */
package com.mobile.nojavanha.base.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Post implements Serializable {

    @SerializedName("postId")
    private Long postId;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("guid")
    private String guid;

    @SerializedName("featuredPhotoUrl")
    private String featuredPhotoUrl;

    @SerializedName("author")
    private Author author;

    /**
     * Leaves every field null.
     */
    public Post(){

    }

    /**
     * Sets only the id and title. Content, guid, photo URL and author stay null, so callers of
     * getAuthor or getContent must handle null for such instances.
     */
    public Post(Long postId, String title) {
        this.postId = postId;
        this.title = title;
    }

    public Author getAuthor() {
        return this.author;
    }

    public String getContent() {
        return this.content;
    }

    public String getFeaturedPhotoUrl() {
        return this.featuredPhotoUrl;
    }

    public String getGuid() {
        return this.guid;
    }

    public Long getPostId() {
        return this.postId;
    }

    public String getTitle() {
        return this.title;
    }

}
