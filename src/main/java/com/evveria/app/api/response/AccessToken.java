/*
 * Session answer holding the access token, the new-user flag and the user id. getAuthorization
 * builds the header value by putting the "Bearer " scheme in front of the raw token, so callers
 * pass it on without adding the prefix themselves.
 */
package com.evveria.app.api.response;

/**
 * Answer of oauth/register: JSON keys "accessToken" (or "access_token"), "isNewUser" (or "newUser")
 * and "userId", which the stored session keeps for the older version's screens.
 */
public class AccessToken extends Response {
    private String accessToken;
    private boolean newUser;
    private String userId;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Value of the Authorization header. */
    public String getAuthorization() {
        return "Bearer " + accessToken;
    }
}
