/*
 * Carries a WeChat sign-in result: openid and unionid plus the nickname, head image URL and
 * gender, each filled through its setter on an object the caller creates.
 */
package com.evveria.app.share.entity;

/**
 * The WeChat profile of a LoginManager sign-in.
 */
public class WXReturnInfoEntity {

    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    private String gender;

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
