/*
 * Four raw contact strings (name, mobile, wechat and goodAt), each null until set. None is
 * validated, so a malformed phone number is kept exactly as given.
 */
package com.evveria.app.api.model;

public class Lover {
    private String name;
    private String mobile;
    private String wechat;
    private String goodAt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getGoodAt() {
        return goodAt;
    }

    public void setGoodAt(String goodAt) {
        this.goodAt = goodAt;
    }
}
