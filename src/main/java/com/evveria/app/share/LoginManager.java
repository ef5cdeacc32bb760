/*
 * Signs a user in through QQ, WeChat or Sina Weibo and collects their profile. The flow is
 * addPlatefrom, then login, which authorizes through the SDK. On success, login calls getInfo,
 * which fetches the profile and ends in one of the empty onCommplete hooks, one per platform, for
 * a subclass to override. QQ results accumulate in a shared singleton entity across both steps,
 * while WeChat and Sina results are built fresh from the profile alone.
 */
package com.evveria.app.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.evveria.app.share.entity.QQReturnInfoEntity;
import com.evveria.app.share.entity.SinaReturnInfoEntity;
import com.evveria.app.share.entity.WXReturnInfoEntity;
import com.evveria.app.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

/**
 * 用户管理
 * <p>
 */
public class LoginManager extends BaseManager {

    /**
     * Static, so every LoginManager instance drives the same controller; its descriptor differs
     * from the one ShareManager uses.
     */
    public static final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.login");
    private String TAG = LoginManager.class.getSimpleName();

    public LoginManager() {
        super(mController);
    }

    public boolean isWXInstalled() {
        return mWXInstalled;
    }

    public boolean isQQInstalled() {
        return mQQInstalled;
    }

    /**
     * 平台是否安装
     */
    public boolean mWXInstalled;
    /**
     * Both flags stay false until addPlatefrom runs, so the isXInstalled getters are only
     * meaningful after it.
     */
    public boolean mQQInstalled;


    /**
     * 添加相应的平台，支持微信、QQ、新浪微博
     *
     * @param activity
     */
    public void addPlatefrom(Activity activity) {
        mQQInstalled = addQQPlatefrom(activity);
        mWXInstalled = addWXPlatefrom(activity, false);
        setSinaWbSSOHandler();

    }


    /**
     * 授权
     */
    public void login(final Activity activity, final SHARE_MEDIA mPlatForm) {
        // Authorization is asynchronous; errors are only shown as a toast and cancellation only
        // logged, so no onCommplete hook fires in those cases.
        mController.doOauthVerify(activity, mPlatForm, new SocializeListeners.UMAuthListener() {

            @Override
            public void onError(SocializeException e, SHARE_MEDIA platform) {
                ToastUtils.show(activity, e.toString());
            }

            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.e(TAG, "onStart");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Log.e(TAG, "onCancel");
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                if (platform == SHARE_MEDIA.QQ) {
                    // QQ credentials are stored only when a non-empty uid came back; the token is
                    // read from access_token, falling back to access_key when that key is absent.
                    if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
                        QQReturnInfoEntity qqReturn = QQReturnInfoEntity.getInstance();
                        qqReturn.setUid(value.getString("uid"));
                        if (value.getString("access_token") != null) {
                            qqReturn.setAccess_token(value.getString("access_token"));
                        } else if (value.getString("access_key") != null) {
                            qqReturn.setAccess_token(value.getString("access_key"));
                        }
                        qqReturn.setOpenid(value.getString("openid"));
                    }
                    // The profile is fetched even when no uid was stored, so the QQ entity may
                    // carry profile fields with stale or unset credentials.
                    getInfo(mController, activity, platform);

                } else {
                    getInfo(mController, activity, platform);
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void getInfo(UMSocialService controller, final Context mContext, final SHARE_MEDIA plateform) {
        controller.getPlatformInfo(mContext, plateform, new SocializeListeners.UMDataListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(int status, Map<String, Object> info) {
                // Only status 200 with a non-null map is handled; any other status is just logged
                // and no hook fires.
                if (status == 200 && info != null) {
                    // 只记录字段名，不记录令牌等内容
                    Log.i(TAG, info.keySet().toString());
                    if (plateform == SHARE_MEDIA.QQ) {
                        // Reuses the same QQ singleton filled during authorization, so uid, token
                        // and openid join the profile fields here.
                        QQReturnInfoEntity qqReturn = QQReturnInfoEntity.getInstance();
                        // String.valueOf turns a missing key into the text "null", not a null
                        // reference, so every field is non-null.
                        qqReturn.setScreen_name(String.valueOf(info.get("screen_name")));
                        qqReturn.setProfile_image_url(String.valueOf(info.get("profile_image_url")));
                        qqReturn.setGender(String.valueOf(info.get("gender")));

                        onCommplete(qqReturn);
                    }
                    if (plateform == SHARE_MEDIA.WEIXIN) {
                        WXReturnInfoEntity wxReturn = new WXReturnInfoEntity();
                        wxReturn.setHeadimgurl(String.valueOf(info.get("headimgurl")));
                        wxReturn.setNickname(String.valueOf(info.get("nickname")));
                        wxReturn.setUnionid(String.valueOf(info.get("unionid")));
                        wxReturn.setOpenid(String.valueOf(info.get("openid")));
                        // WeChat reports gender under the key "sex", stored here as gender.
                        wxReturn.setGender(String.valueOf(info.get("sex")));
                        onCommplete(wxReturn);
                    }
                    if (plateform == SHARE_MEDIA.SINA) {
                        SinaReturnInfoEntity sinaReturn = new SinaReturnInfoEntity();
                        sinaReturn.setScreen_name(String.valueOf(info.get("screen_name")));
                        sinaReturn.setUid(String.valueOf(info.get("uid")));
                        sinaReturn.setAccess_token(String.valueOf(info.get("access_token")));
                        sinaReturn.setProfile_image_url(String.valueOf(info.get("profile_image_url")));
                        sinaReturn.setGender(String.valueOf(info.get("gender")));
                        onCommplete(sinaReturn);
                    }

                } else {
                    Log.d("TestData", "发生错误：" + status);
                }
            }
        });
    }

    /**
     * Empty hooks for a subclass to override; each receives the entity filled for its platform.
     */
    public void onCommplete(QQReturnInfoEntity qqReturn) {
    }

    public void onCommplete(WXReturnInfoEntity wxReturn) {

    }

    public void onCommplete(SinaReturnInfoEntity sinaReturn) {

    }


}
