/*
 * Holds one work as a list of Img entries along with its owner, counts, creation time, the
 * viewer's praise and report flags, and optional comments. Callers fill it through setters. The
 * duplicate setIs… setters let either property name reach the same flag.
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * A work: its images with descriptions; "isPraised"/"isReported" as in Comment.
 */
public class Photo extends Response {
    private String photoId;
    /**
     * Starts as an empty list, so getContent stays non-null unless setContent is given null.
     * comments has no such default and stays null until it is set.
     */
    private List<Img> content = new ArrayList<>();
    private Owner owner;
    private String createdAt;
    private int praiseCount;
    private int commentCount;
    private boolean praised;
    private boolean reported;
    private boolean opened;
    private List<Comment> comments;

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public List<Img> getContent() {
        return content;
    }

    public void setContent(List<Img> content) {
        this.content = content;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    /**
     * Writes the same field as setPraised, so the isPraised key and the praised key both end up in
     * praised, and isPraised() reads it either way.
     */
    public void setIsPraised(boolean praised) {
        this.praised = praised;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    /**
     * Same pairing for reported: setReported and setIsReported both write one field.
     */
    public void setIsReported(boolean reported) {
        this.reported = reported;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }
}
