/*
 * Sign-in request body whose account is never null at construction, because it starts as a new
 * Account ready for its setters.
 */
package com.evveria.app.api.model;

import com.evveria.app.api.response.Response;

/**
 * Body of oauth/register: who signs in and with which account. User extends it and is itself an
 * answer, so this is a Response.
 */
public class AuthToken extends Response {
    public String nickname;
    public String gender;
    public String avatar;
    /**
     * Starting with a fresh Account lets callers fill in the account fields straight away. Calling
     * setAccount(null) removes it, and later reads of account fields would then fail.
     */
    public Account account = new Account();

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }
}
