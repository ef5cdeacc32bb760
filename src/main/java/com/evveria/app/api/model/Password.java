/*
 * Pairs a user id with a password as one request value.
 */
package com.evveria.app.api.model;

public class Password {
    private String userId;
    private String password;

    /**
     * The class has no no-argument constructor, so instances are created here. The setters can
     * replace either value afterwards.
     */
    public Password(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
