/*
 * getInstance is the one way in and syncs the session from storage on every call, so mAccessToken
 * and mUser are current only when read through it. logout chains to the running application's
 * logout and then posts "logout_success".
 */
package com.evveria.app;

import com.evveria.api.user.model.AccessToken;
import com.evveria.api.user.model.User;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.PreferencesUtils;

import de.greenrobot.event.EventBus;

/**
 * The older version's application object. Android runs one Application, the manifest's
 * com.evveria.app.app.YZApplication; this one is made on first use, attached to that running
 * application, and its onCreate runs once. The session is read from the "access_token" key, which
 * the current sign-in stores too, with the signed-in user's id, and read again whenever it changes.
 * Signing out here signs the current version out too: one session for both.
 */
public class YZApplication extends ModelApplication {

    private static YZApplication sInstance;
    /**
     * The stored token JSON that was last applied; a call that finds the same text skips the
     * parse.
     */
    private String mTokenJson;

    public static synchronized YZApplication getInstance() {
        if (sInstance == null) {
            sInstance = new YZApplication();
            // Attaching the running application's context first lets onCreate and the preference
            // reads work on this hand-made instance.
            sInstance.attachBaseContext(com.evveria.app.app.YZApplication.getInstance());
            sInstance.onCreate();
        }
        String json = PreferencesUtils.getString(sInstance, "access_token");
        // A missing key (null) leaves the session in memory as it was.
        if (json != null && !json.equals(sInstance.mTokenJson)) {
            sInstance.mTokenJson = json;
            AccessToken accessToken = sInstance.getAccessToken();
            // A null result becomes an empty AccessToken, so hasLogin reads false rather than
            // failing.
            sInstance.mAccessToken = accessToken == null ? new AccessToken() : accessToken;
            String userId = sInstance.mAccessToken.userId;
            if (userId == null) {
                sInstance.mUser = null;
            } else if (!userId.equals(sInstance.getCurrentUserId())) {
                sInstance.mUser = new User();
                sInstance.mUser.userId = userId;
            }
        }
        return sInstance;
    }

    @Override
    public void logout() {
        super.logout();
        com.evveria.app.app.YZApplication.getInstance().logout();
        EventBus.getDefault().post(new ActionEvent("logout_success"));
    }
}
