/*
 * Answer holding only a user id, besides the inherited message.
 */
package com.evveria.app.api.response;

public class UserIdResponse extends Response {
    public String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
