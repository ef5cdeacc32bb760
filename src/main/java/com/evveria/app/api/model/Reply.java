/*
 * Collects the fields of a new comment or reply: text, commentId, targetUserId, podcastId and
 * image URLs. Fields that are never set stay null. images starts empty and grows through addImage.
 */
package com.evveria.app.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of a new comment or reply.
 */
public class Reply {
    private String comment;
    private String commentId;
    private String targetUserId;
    private String podcastId;
    private List<String> images = new ArrayList<>();

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String getPodcastId() {
        return podcastId;
    }

    public void setPodcastId(String podcastId) {
        this.podcastId = podcastId;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Appends to the current list, so images keep the order in which they were added. After
     * setImages(null), this throws NullPointerException.
     */
    public void addImage(String url) {
        images.add(url);
    }
}
