/*
 * Shares content to Sina Weibo through the Weibo SDK. share stores the listener in a static field,
 * creates and registers the share API, converts the content into a multi-message and sends it. In
 * client mode, SinaEntryActivity receives the API so that it can handle the response. The caller
 * hears a result only through the static setWeiboShareResult, which maps a state code onto the
 * stored listener, so the code that receives the Weibo response must call it.
 */
package com.evveria.app.platform.share;

import android.content.Intent;
import android.os.Bundle;

import com.evveria.app.activity.SinaEntryActivity;
import com.evveria.app.app.YZApplication;
import com.evveria.app.platform.sinaweibo.SinaMultiMessageUtil;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.AccessTokenKeeper;
import com.sina.weibo.sdk.exception.WeiboException;

public class SinaWeiBoShareService extends ShareService {

    public static final int SHARE_CLIENT = 1;// 分享的类型：客户端微博分享
    public static final int SHARE_ALL_IN_ONE = 2;// 分享的类型：客户端认证分享
    /**
     * Picks the branch in sendShare; it starts as SHARE_CLIENT.
     */
    private int mShareType = SHARE_CLIENT;
    private IWeiboShareAPI mWeiboShareAPI; // 微博分享
    /**
     * Static so that the static setWeiboShareResult can reach the listener; each share overwrites
     * the previous one.
     */
    private static ShareListener callback;

    @Override
    public void share(ShareContent shareContent, final ShareListener shareListener) {
        super.share(shareContent, shareListener);
        callback = shareListener;
        // 创建微博分享接口实例
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(YZApplication.getInstance()
                .getApplicationContext(), getApp_key());

        mWeiboShareAPI.registerApp();

        // SinaMultiMessageUtil turns the generic content into the Weibo message that is sent.
        sendShare(SinaMultiMessageUtil.getWeiboMessage(shareContent));

    }

    @Override
    public void setWeiboShareCallBack(Intent intent, IWeiboHandler.Response response) {
        super.setWeiboShareCallBack(intent, response);
    }

    /**
     * State 0 reports success and 1 reports cancel; any other code, or a missing listener, reports
     * nothing.
     */
    public static void setWeiboShareResult(int state) {
        if (callback != null) {
            switch (state) {
                case 0:// 微博_分享到微博完成
                    callback.onShareSuccess();
                    break;
                case 1:// 微博_取消分享到微博
                    callback.onShareCancel();
                    break;
            }
        }
    }

    private void sendShare(WeiboMultiMessage weiboMessage) {
        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();

        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        // 3. 发送请求消息到微博，唤起微博分享界面
        if (mShareType == SHARE_CLIENT) {
            SinaEntryActivity.setListener(mWeiboShareAPI);// 分享结果由 SinaEntryActivity 回调
            mWeiboShareAPI.sendRequest(getmActivity(), request);
        } else if (mShareType == SHARE_ALL_IN_ONE) {
            // Sends the request with OAuth info and the saved access token, or with an empty token
            // if none is stored.
            AuthInfo authInfo = new AuthInfo(getmActivity(), getApp_key(),
                    "http://sns.whalecloud.com/sina2/callback",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            Oauth2AccessToken accessToken = AccessTokenKeeper
                    .readAccessToken(getmActivity().getApplicationContext());
            String token = "";
            if (accessToken != null) {
                token = accessToken.getToken();
            }

            mWeiboShareAPI.sendRequest(getmActivity(), request, authInfo, token,
                    new WeiboAuthListener() {

                        @Override
                        public void onWeiboException(WeiboException arg0) {
                        }

                        @Override
                        public void onComplete(Bundle bundle) {
                            Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                            AccessTokenKeeper.writeAccessToken(getmActivity().getApplicationContext(),
                                    newToken);

                        }

                        @Override
                        public void onCancel() {
                        }
                    }
            );
        }

    }
}
