/*
 * hasLogin is true only for a non-empty accessToken; null or "" counts as signed out, whatever
 * userId holds.
 */
package com.evveria.api.user.model;

import android.text.TextUtils;

/**
 * The session token, stored under "access_token" as {"accessToken":"...","userId":"..."}, the key
 * and form the current sign-in stores too.
 */
public class AccessToken {
    public String accessToken;
    public String userId;

    public boolean hasLogin() {
        return !TextUtils.isEmpty(accessToken);
    }
}
