/*
 * Identifies the content a share or read record refers to by type code, id and title.
 */
package com.evveria.app.api.model;

/**
 * What a share or read record is about: contentType 1 strategy, 2 event, 3 article, 4 podcast, 5 topic.
 */
public class SharedField {
    /**
     * Stored as any int. Nothing here checks it against the listed codes, so an unknown code
     * passes through unchanged.
     */
    private int contentType;
    private String contentId;
    private String title;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
