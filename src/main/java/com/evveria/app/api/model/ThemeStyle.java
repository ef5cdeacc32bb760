/*
 * Carries a single avatar background image string, public and also exposed through a getter and
 * setter.
 */
package com.evveria.app.api.model;

public class ThemeStyle {
    public String avatarBgImg;

    public String getAvatarBgImg() {
        return avatarBgImg;
    }

    public void setAvatarBgImg(String avatarBgImg) {
        this.avatarBgImg = avatarBgImg;
    }
}
