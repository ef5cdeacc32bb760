/*
 * Asks Sina Weibo to revoke the current OAuth authorization by posting to the revokeoauth2
 * endpoint. The key and token go to AbsOpenAPI through its constructor, and the answer reaches the
 * caller's RequestListener asynchronously.
 */
package com.evveria.app.platform.sinaweibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * 注销 API。
 */
public class LogoutAPI extends AbsOpenAPI{
    
    private static final String REVOKE_OAUTH_URL = "https://api.weibo.com/oauth2/revokeoauth2";
    
    /**
     * 构造函数
     * @param accessToken 此Token是通过OAuth授权后获得的
     */
    public LogoutAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        super(context, appKey, accessToken);
    }

    /**
     * 退出登陆接口。<br/>
     */
    public void logout(RequestListener listener) {
        // The parameters are built only from the inherited mAppKey; nothing else is added before
        // the POST.
        WeiboParameters params = new WeiboParameters(mAppKey);

        super.requestAsync(REVOKE_OAUTH_URL, params, "POST", listener);
    }
}
