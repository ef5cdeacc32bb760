/*
 * Response subclass that adds only a token string, written by setToken and returned unchanged by
 * getToken.
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.Response;

/**
 * Token of the second (api-host) service.
 */
public class Auth extends Response {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
