/*
 * Registers a WeChat handler built from the activity, app id and secret. It maps the profile's
 * nickname, sex and headimgurl onto the userName, userGender and userCover results.
 */
package com.evveria.app.platform.login;

import com.evveria.app.platform.util.AuthPlatFrom;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.weixin.controller.UMWXHandler;

/**
 * WeChat reports the gender as "sex".
 */
public class WeiXinLoginService extends LoginService {

    public WeiXinLoginService() {
        super(SHARE_MEDIA.WEIXIN, AuthPlatFrom.WEIXIN, "nickname", "sex", "headimgurl");
    }

    @Override
    protected void addPlatform(UMSocialService controller) {
        mSsoHandler = new UMWXHandler(getmActivity(), getApp_id(), getApp_secret());
        mSsoHandler.addToSocialSDK();
    }
}
