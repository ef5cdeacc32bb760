/*
 * Plain holder of sign-in credentials that AuthToken carries as its account. Each value is set on
 * its own through a setter or a public field and read back unchanged, with no checks on format or
 * on which platform values are allowed.
 */
package com.evveria.app.api.model;

/**
 * Sign-in account; platform is "mobile", "qq", "weixin" or "weibo".
 */
public class Account {
    public String username;
    public String password;
    public String platform;
    /**
     * dynamicCode has no public field, so it can be reached only through getDynamicCode and
     * setDynamicCode. Any field left unset stays null.
     */
    private String dynamicCode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getDynamicCode() {
        return dynamicCode;
    }

    public void setDynamicCode(String dynamicCode) {
        this.dynamicCode = dynamicCode;
    }
    /** Sent under the JSON key "ThirdPartyId" for third-party sign-ins; no accessor, so the key keeps its case. */
    public String ThirdPartyId;
}
