package com.evveria.app.api.response;

/**
 * Answer of oauth/register: JSON keys "accessToken" (or "access_token") and "isNewUser" (or "newUser").
 */
public class AccessToken extends Response {
    private String accessToken;
    private boolean newUser;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    /** Value of the Authorization header. */
    public String getAuthorization() {
        return "Bearer " + accessToken;
    }
}
