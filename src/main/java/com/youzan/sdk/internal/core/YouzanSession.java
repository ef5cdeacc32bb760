/*
 * Offers two entry points for the signed-in user's session. clearSession wipes the session cache,
 * the stored user profile and the token preferences. registerUser posts the user's profile fields
 * through a TokenEngine request. On a reply, it stores the returned ids and the user profile, then
 * reports to the optional Callback. SdkPreferences must already be initialized, since both paths
 * write through it.
 */
package com.youzan.sdk.internal.core;

import android.content.Context;
import android.text.TextUtils;

import com.youzan.sdk.Callback;
import com.youzan.sdk.YouzanLog;
import com.youzan.sdk.YouzanToken;
import com.youzan.sdk.YouzanUser;
import com.youzan.sdk.http.engine.OnQuery;
import com.youzan.sdk.http.engine.QueryError;

public class YouzanSession {

    public static void clearSession(Context context) {
        // The session cache is initialized with the context before it is cleared, so this works
        // even if nothing else has initialized it.
        AccountSession.SessionCache.initialize(context);
        AccountSession.SessionCache.clear();
        SdkPreferences.UserPrefs.clearUser();
        SdkPreferences.TokenPrefs.clear();
    }

    public static void registerUser(final Context context, final YouzanUser user, final Callback callback) {
        // Each profile field of user is sent as a request parameter; user must not be null.
        new TokenEngine()
                .url("https://h5.mall.example/v2/buyer/kdtunion/index.json")
                .put("user_id", user.getUserId())
                .put("user_name", user.getUserName())
                .put("telephone", user.getTelephone())
                .put("avatar", user.getAvatar())
                .put("gender", user.getGender())
                .put("nick_name", user.getNickName())
                .put("customer_type", user.getCustomerType())
                .post(new OnQuery<YouzanToken>() {
                    @Override
                    public void onSuccess(YouzanToken data) {
                        onTokenReceived(data);
                    }

                    public void onTokenReceived(YouzanToken data) {
                        // An empty user id from the reply is not saved.
                        if (!TextUtils.isEmpty(data.getUserId())) {
                            AccountSession.UserCache.save(context, data.getUserId());
                        }
                        AccountSession.UserCache.save(context, data.getSessionId());
                        // The profile passed in, not the reply, is what gets stored in the
                        // preferences.
                        SdkPreferences.UserPrefs.saveUser(user);

                        if (callback != null) {
                            callback.onSuccess();
                        } else {
                            YouzanLog.i("register youzan user callback is null");
                        }
                    }

                    @Override
                    public void onFailed(QueryError error) {
                        String msg = error.getMsg();
                        if (callback != null) {
                            // Only a failure whose message contains "10500" reaches
                            // callback.onFailed. Every other failure, including one with an empty
                            // message, is reported as success.
                            if (!TextUtils.isEmpty(msg) && msg.contains("10500")) {
                                callback.onFailed(new IllegalStateException(msg));
                            } else {
                                callback.onSuccess();
                            }
                        } else {
                            YouzanLog.i("register youzan user callback is null");
                        }
                    }
                });
    }
}
