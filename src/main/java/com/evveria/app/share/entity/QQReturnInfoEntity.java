/*
 * Holds the QQ sign-in result in one shared instance: the uid, access token and openid, then the
 * profile name, picture and gender are set on it one by one. Only setters are shown, and every
 * caller of getInstance() sees the same fields, so values from an earlier sign-in stay until
 * overwritten.
 */
package com.evveria.app.share.entity;

/**
 * The QQ sign-in of LoginManager: the auth values and then the profile, kept in one shared instance.
 */
public class QQReturnInfoEntity {

    /**
     * Created eagerly, so getInstance() never returns null.
     */
    private static final QQReturnInfoEntity sInstance = new QQReturnInfoEntity();

    private String uid;
    private String access_token;
    private String openid;
    private String screen_name;
    private String profile_image_url;
    private String gender;

    public static QQReturnInfoEntity getInstance() {
        return sInstance;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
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
