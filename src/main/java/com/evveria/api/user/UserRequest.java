/*
 * Builds user paths for ModelRequest's get, post and delete, except usersForm. usersForm sends its
 * multipart form through the application's android-async-http client instead of Volley. That form
 * therefore reports through the AsyncHttpResponseHandler passed in, not through handleResponse,
 * handleError or handleFinish. It also sets the Authorization header itself, following the same
 * signed-in rule as send.
 */
package com.evveria.api.user;

import android.util.Log;

import com.evveria.api.Constants;
import com.evveria.api.ModelRequest;
import com.evveria.app.YZApplication;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Requests of users: profiles, following, notices, lists and the profile form.
 */
public class UserRequest extends ModelRequest {
    private static final String TAG = UserRequest.class.getSimpleName();

    /**
     * userId "me" asks for the signed-in user.
     */
    public void userMe(String userId) {
        get(String.format("users/%1$s", userId), 0, 0);
    }

    /**
     * isFollowed is the current state: a followed user is unfollowed, any other is followed.
     */
    public void userFollowed(String userId, boolean isFollowed) {
        String path = String.format("users/%1$s/followed", userId);
        // Both verbs hit the same path; only the verb tells the server which way to switch.
        if (isFollowed) {
            delete(path);
        } else {
            post(path, null);
        }
    }

    public void userNotices(String userId, int page, int max) {
        get(String.format("users/%1$s/notices", userId), page, max);
    }

    /**
     * Empty labelTitle lists every user.
     */
    public void users(int page, int max, String labelTitle) {
        get(android.text.TextUtils.isEmpty(labelTitle) ? "users" : "users?labelTitle=" + encode(labelTitle), page, max);
    }

    /**
     * Sends the profile form as multipart/form-data; null values are left out, and the avatar
     * picture only goes when given.
     */
    public void usersForm(String userId, String nickname, String gender, String birth, String babyGender,
            String location, File avatar, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        // Forces multipart even when no avatar file is added, so text-only forms go out in the
        // same encoding.
        params.setForceMultipartEntityContentType(true);
        params.put("nickname", nickname);
        params.put("gender", gender);
        params.put("birth", birth);
        params.put("babyGender", babyGender);
        params.put("location", location);
        if (avatar != null) {
            try {
                params.put("avatar", avatar, "image/jpeg");
            } catch (FileNotFoundException e) {
                Log.e(TAG, "usersForm", e);
            }
        }
        // Same rule as ModelRequest.send: a Bearer token while signed in, no header otherwise.
        Header[] headers = YZApplication.getInstance().mAccessToken.hasLogin()
                ? new Header[] { new BasicHeader("Authorization", "Bearer " + YZApplication.getInstance().mAccessToken.accessToken) }
                : new Header[0];
        com.evveria.app.app.YZApplication application = com.evveria.app.app.YZApplication.getInstance();
        // The URL is built from the older API's HOST, which already includes v1/.
        application.getHttpClient().post(application, Constants.HOST + String.format("users/%1$s/form", userId), headers,
                params, null, handler);
    }
}
