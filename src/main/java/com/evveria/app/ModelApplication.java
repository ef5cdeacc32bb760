/*
 * Keeps the signed-in user and access token in memory and mirrors each one as a JSON string in
 * preferences, under the keys "user" and "access_token". onCreate reloads both values through
 * initModels. Each setter updates its field first and then persists the value. logout overwrites
 * both values with empty objects. mCard is held only in memory and is never persisted.
 */
package com.evveria.app;

import com.evveria.api.cards.model.Card;
import com.evveria.api.user.model.AccessToken;
import com.evveria.api.user.model.User;
import com.evveria.utils.GsonUtils;
import com.evveria.app.utils.PreferencesUtils;

/**
 * ModelApplication应用
 *
 */
public class ModelApplication extends UILApplication {
    public User mUser;
    public AccessToken mAccessToken;
    public Card mCard;


    @Override
    public void onCreate() {
        super.onCreate();
        initModels();
    }

    private void initModels() {
        AccessToken accessToken = getAccessToken();
        // When nothing is read back, an empty token is used, so mAccessToken is non-null after
        // startup. mUser gets no such fallback and may stay null.
        if (accessToken == null) {
            accessToken = new AccessToken();
        }
        this.mAccessToken = accessToken;
        this.mUser = getCurrentUser();
    }

    public User getCurrentUser() {
        String json = PreferencesUtils.getString(this, "user");
        return GsonUtils.fromJson(json, User.class);
    }

    public void setUser(User user) {
        this.mUser = user;
        String json = GsonUtils.toJson(user, User.class);
        PreferencesUtils.putString(this, "user", json);
    }

    public AccessToken getAccessToken() {
        String json = PreferencesUtils.getString(this, "access_token");
        return GsonUtils.fromJson(json, AccessToken.class);
    }

    public void setAccessToken(AccessToken accessToken) {
        mAccessToken = accessToken;
        String json = GsonUtils.toJson(accessToken, AccessToken.class);
        PreferencesUtils.putString(this, "access_token", json);
    }

    public String getCurrentUserId() {
        // Returns null until a user has been loaded or set.
        return mUser == null ? null : mUser.userId;
    }

    public void logout() {
        // Logout stores serialized empty objects under both keys rather than removing the keys.
        setUser(new User());
        setAccessToken(new AccessToken());
    }
}
