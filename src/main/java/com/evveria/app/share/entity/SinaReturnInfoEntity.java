/*
 * Carries a Sina Weibo sign-in result: the uid and access token plus the screen name, picture URL
 * and gender, each filled by its setter. Unlike the QQ entity there is no shared instance, so each
 * caller makes and fills its own object.
 */
package com.evveria.app.share.entity;

/**
 * The Sina Weibo profile of a LoginManager sign-in.
 */
public class SinaReturnInfoEntity {

    private String uid;
    private String access_token;
    private String screen_name;
    private String profile_image_url;
    private String gender;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    public void setProfile_image_url(String profile_image_url) {
        this.profile_image_url = profile_image_url;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
