package com.evveria.app;

import com.evveria.api.user.model.AccessToken;
import com.evveria.app.utils.PreferencesUtils;

/**
 * The older version's application object. Android runs one Application, the manifest's
 * com.evveria.app.app.YZApplication; this one is made on first use, attached to that running
 * application, and its onCreate runs once. The session is read again from the "access_token" key,
 * which the current sign-in stores too, whenever that key changes.
 */
public class YZApplication extends ModelApplication {

    private static YZApplication sInstance;
    private String mTokenJson;

    public static synchronized YZApplication getInstance() {
        if (sInstance == null) {
            sInstance = new YZApplication();
            sInstance.attachBaseContext(com.evveria.app.app.YZApplication.getInstance());
            sInstance.onCreate();
            sInstance.mTokenJson = PreferencesUtils.getString(sInstance, "access_token");
        }
        String json = PreferencesUtils.getString(sInstance, "access_token");
        if (json != null && !json.equals(sInstance.mTokenJson)) {
            sInstance.mTokenJson = json;
            AccessToken accessToken = sInstance.getAccessToken();
            sInstance.mAccessToken = accessToken == null ? new AccessToken() : accessToken;
        }
        return sInstance;
    }
}
