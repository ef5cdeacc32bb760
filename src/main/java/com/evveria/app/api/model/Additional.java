/*
 * Mutable bean for one attachment of an Article, filled through its setters and read through its
 * getters; no method checks, converts or derives anything.
 */
package com.evveria.app.api.model;

/**
 * Content attached to an article (a shared strategy, topic, podcast, event or photo).
 */
public class Additional {
    private String additionalId;
    /**
     * type is a bare int with no mapping here to the kinds named in the class comment, and it is 0
     * when the value is absent.
     */
    private int type;
    private String title;
    private String cover;
    private String url;
    /**
     * createdAt stays the raw server string, and unlike Event and Check there is no formatted
     * accessor for it.
     */
    private String createdAt;

    public String getAdditionalId() {
        return additionalId;
    }

    public void setAdditionalId(String additionalId) {
        this.additionalId = additionalId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
