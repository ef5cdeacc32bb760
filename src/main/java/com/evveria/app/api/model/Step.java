/*
 * Holds one step of a strategy: description text plus the two image fields imgUrl and imgPath. It
 * is Serializable, so a Strategy's steps can be written out with their holder.
 */
package com.evveria.app.api.model;

import java.io.Serializable;

public class Step implements Serializable {
    private String description;
    private String imgUrl;
    private String imgPath;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
