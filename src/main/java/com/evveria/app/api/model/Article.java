/*
 * Mutable post bean filled and read through its getters and setters, linking an Owner, a Circle,
 * labels, a Location, an Additional and a list of Comment objects. Only photos starts as an empty
 * list, so addImage can append to it at once; every other list stays null until set. A few fields
 * are public and can also be written directly, bypassing the setters.
 */
package com.evveria.app.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Circle post. The booleans arrive as "isPraised", "isCollected", "isReported" and are written back
 * without the prefix; fastjson reads both forms.
 */
public class Article {
    public String articleId;
    public String title;
    private String createdAt;
    private String operatedAt;
    private Owner owner;
    private Circle circle;
    /**
     * Starts as an empty ArrayList, so addImage works without calling setPhotos first. After
     * setPhotos(null), the next addImage throws a NullPointerException.
     */
    private List<String> photos = new ArrayList<>();
    /**
     * labels and comments are null, not empty, when they are never set, so readers must check for
     * null before iterating.
     */
    private List<Labels> labels;
    private Location location;
    private Additional additional;
    public List<Comment> comments;
    /**
     * commentsCount is stored apart from comments and is never recomputed from its size, so the
     * two values can differ.
     */
    public int commentsCount;
    private int praisesCount;
    /**
     * praised, collected, reported and opened are all false when their keys are absent.
     */
    private boolean praised;
    private boolean collected;
    private boolean reported;
    private boolean opened;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getOperatedAt() {
        return operatedAt;
    }

    public void setOperatedAt(String operatedAt) {
        this.operatedAt = operatedAt;
    }

    public Owner getOwner() {
        return owner;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    public Circle getCircle() {
        return circle;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public List<Labels> getLabels() {
        return labels;
    }

    public void setLabels(List<Labels> labels) {
        this.labels = labels;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Additional getAdditional() {
        return additional;
    }

    public void setAdditional(Additional additional) {
        this.additional = additional;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public int getPraisesCount() {
        return praisesCount;
    }

    public void setPraisesCount(int praisesCount) {
        this.praisesCount = praisesCount;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    /**
     * Appends to whatever list photos holds at the time, including a list passed to setPhotos, so
     * that caller's list grows as well.
     */
    public void addImage(String url) {
        photos.add(url);
    }
}
