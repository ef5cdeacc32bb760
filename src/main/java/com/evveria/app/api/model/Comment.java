/*
 * Comment bean holding text, images, a praise count and links to the User who wrote it, the User
 * it answers and the Comment it answers. targetComment is itself a Comment, so replies can nest to
 * any depth. setPraised and setIsPraised both write praised, and setReported and setIsReported
 * both write reported, so either key name fills the same field.
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.User;

import java.util.List;

/**
 * Comment; "isPraised" and "isReported" arrive with the prefix and are written back without it.
 */
public class Comment {
    public String commentId;
    private String content;
    private String createdAt;
    private List<String> images;
    /**
     * praiseCount is public and can be changed without its setter. It is not tied to praised, so
     * flipping praised leaves the count unchanged.
     */
    public int praiseCount;
    private boolean praised;
    private boolean reported;
    /**
     * score is kept as a string as sent and is never parsed here.
     */
    private String score;
    private User commentUser;
    private User targetUser;
    private Comment targetComment;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    /**
     * Gives a bean mapper a setter named after isPraised; the effect is the same as setPraised.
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
     * Counterpart of setIsPraised for the reported flag; it writes the same field as setReported.
     */
    public void setIsReported(boolean reported) {
        this.reported = reported;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public User getCommentUser() {
        return commentUser;
    }

    public void setCommentUser(User commentUser) {
        this.commentUser = commentUser;
    }

    public User getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(User targetUser) {
        this.targetUser = targetUser;
    }

    public Comment getTargetComment() {
        return targetComment;
    }

    public void setTargetComment(Comment targetComment) {
        this.targetComment = targetComment;
    }
}
