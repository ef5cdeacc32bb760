/*
 * Feedback draft made up of a description, contact details and a list of image urls.
 */
package com.evveria.app.api.model;

import java.util.ArrayList;
import java.util.List;

public class Feedback {
    private String desc;
    private String contactInfo;
    /**
     * Starts empty so addImage can append before any call to setImages. setImages replaces the
     * list, and later addImage calls then append to the caller's list.
     */
    private List<String> images = new ArrayList<>();

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void addImage(String url) {
        images.add(url);
    }
}
