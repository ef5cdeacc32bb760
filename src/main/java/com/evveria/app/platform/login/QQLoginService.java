/*
 * QQ sign-in: reads screen_name, gender and profile_image_url from the profile. It builds its QQ
 * SSO handler from the activity, app id and secret, which must be set before auth() calls
 * addPlatform.
 */
package com.evveria.app.platform.login;

import com.evveria.app.platform.util.AuthPlatFrom;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMQQSsoHandler;

public class QQLoginService extends LoginService {

    public QQLoginService() {
        super(SHARE_MEDIA.QQ, AuthPlatFrom.QQ, "screen_name", "gender", "profile_image_url");
    }

    @Override
    protected void addPlatform(UMSocialService controller) {
        mSsoHandler = new UMQQSsoHandler(getmActivity(), getApp_id(), getApp_secret());
        mSsoHandler.addToSocialSDK();
    }
}
