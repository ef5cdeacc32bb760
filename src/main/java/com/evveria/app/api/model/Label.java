/*
 * Serializable label made up of an id, a title and a property string.
 */
package com.evveria.app.api.model;

import java.io.Serializable;

/**
 * Has the same three fields as Labels, but only this class is Serializable; the two types are not
 * interchangeable.
 */
public class Label implements Serializable {
    private String labelId;
    private String title;
    private String labelProperty;

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabelProperty() {
        return labelProperty;
    }

    public void setLabelProperty(String labelProperty) {
        this.labelProperty = labelProperty;
    }
}
