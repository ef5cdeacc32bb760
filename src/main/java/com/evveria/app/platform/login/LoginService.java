/*
 * Each subclass fixes the platform, the AuthPlatFrom it reports and three profile keys in its
 * constructor, and registers its SSO handler in addPlatform. auth() runs in two stages on the
 * shared LoginManager controller: doOauthVerify, then getPlatformInfo once that completes. The
 * result therefore merges the auth bundle with the profile map. The app id, secret and activity
 * must be set before auth(), because addPlatform and both SDK calls read them.
 */
package com.evveria.app.platform.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evveria.app.platform.util.AuthPlatFrom;
import com.evveria.app.share.LoginManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in with a third-party platform through the Umeng controller of LoginManager: authorizes,
 * then reads the profile, and reports to an AuthListener a map with uid, accessToken, openid,
 * userName, userGender and userCover.
 */
public abstract class LoginService {

    private final SHARE_MEDIA mPlatform;
    private final AuthPlatFrom mAuthPlatFrom;
    /** The profile keys of the user's name, gender and avatar on this platform. */
    private final String[] mProfileKeys;

    private String app_id;
    private String app_secret;
    /** Kept for the platforms' web sign-in; the Umeng handlers take their keys when registered. */
    private String app_key;
    private String redirect_url;
    private Activity mActivity;
    protected UMSsoHandler mSsoHandler;

    /**
     * profileKeys needs at least three entries, in the order name, gender, avatar, because the
     * profile step reads indexes 0 to 2.
     */
    protected LoginService(SHARE_MEDIA platform, AuthPlatFrom authPlatFrom, String... profileKeys) {
        mPlatform = platform;
        mAuthPlatFrom = authPlatFrom;
        mProfileKeys = profileKeys;
    }

    /**
     * Registers the platform's handler with the controller before authorizing.
     */
    protected abstract void addPlatform(UMSocialService controller);

    public void auth(final AuthListener authListener) {
        final UMSocialService controller = LoginManager.mController;
        // The handler is registered on every call, so mSsoHandler always belongs to the latest
        // auth().
        addPlatform(controller);
        // authListener gets onAuthStart when verification begins, then a success, an error or a
        // cancel.
        controller.doOauthVerify(mActivity, mPlatform, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                authListener.onAuthStart();
            }

            @Override
            public void onComplete(final Bundle value, SHARE_MEDIA platform) {
                // The auth bundle holds the uid and token but not the profile, so a second request
                // fetches name, gender and avatar. value stays captured for the merge.
                controller.getPlatformInfo(mActivity, mPlatform, new SocializeListeners.UMDataListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(int status, Map<String, Object> info) {
                        // Any status other than 200, or a missing map, is reported as an error
                        // that carries only the status code.
                        if (status != 200 || info == null) {
                            Map<String, Object> error = new HashMap<>();
                            error.put("status", status);
                            authListener.onAuthError(error, mAuthPlatFrom);
                            return;
                        }
                        Map<String, Object> result = new HashMap<>();
                        result.put("uid", value.getString("uid"));
                        result.put("accessToken", value.getString("access_token"));
                        // An openid from the profile wins over the one in the auth bundle.
                        result.put("openid", info.containsKey("openid") ? String.valueOf(info.get("openid")) : value.getString("openid"));
                        // String.valueOf turns a missing key into the text "null", not a null
                        // value.
                        result.put("userName", String.valueOf(info.get(mProfileKeys[0])));
                        result.put("userGender", String.valueOf(info.get(mProfileKeys[1])));
                        result.put("userCover", String.valueOf(info.get(mProfileKeys[2])));
                        authListener.onAuthSuccess(result, mAuthPlatFrom);
                    }
                });
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                Map<String, Object> error = new HashMap<>();
                // The exception's text, or "null" when there is none, since String.valueOf accepts
                // null.
                error.put("error", String.valueOf(e));
                authListener.onAuthError(error, mAuthPlatFrom);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                authListener.onAuthCancel();
            }
        });
    }

    /**
     * Hands a QQ sign-in's activity result to the handler that started it.
     */
    public void setQQCallBack(int requestCode, int resultCode, Intent data) {
        // Looks the handler up by request code in the controller's config rather than through
        // mSsoHandler; unknown codes are ignored.
        UMSsoHandler handler = LoginManager.mController.getConfig().getSsoHandler(requestCode);
        if (handler != null) {
            handler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * The handler of this platform's sign-in, for its activity results.
     */
    public UMSsoHandler getSsoHandler() {
        return mSsoHandler;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public String getApp_secret() {
        return app_secret;
    }

    public void setApp_secret(String app_secret) {
        this.app_secret = app_secret;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity activity) {
        mActivity = activity;
    }
}
