/*
 * Sina Weibo sign-in that reads the same three profile keys as QQ. Its SSO handler is built
 * without the activity or any keys and is installed through the controller's config instead of
 * addToSocialSDK.
 */
package com.evveria.app.platform.login;

import com.evveria.app.platform.util.AuthPlatFrom;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;

public class SinaWeiBoLoginService extends LoginService {

    public SinaWeiBoLoginService() {
        super(SHARE_MEDIA.SINA, AuthPlatFrom.SINA_WEIBO, "screen_name", "gender", "profile_image_url");
    }

    @Override
    protected void addPlatform(UMSocialService controller) {
        mSsoHandler = new SinaSsoHandler();
        controller.getConfig().setSsoHandler(mSsoHandler);
    }
}
