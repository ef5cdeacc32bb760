/*
 * share() reports the start, casts the content to WeiXinShareContent, and picks the Wechat or
 * WechatMoments platform by its type. It fills web-page parameters from the content and starts the
 * share. The ShareSDK listener forwards each outcome to the ShareListener on the activity's UI
 * thread, so the activity set through setmActivity must still exist when the SDK answers.
 */
package com.evveria.app.platform.share;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

/**
 * Shares a web page to a WeChat chat or to WeChat Moments through ShareSDK.
 */
public class WeiXinShareService extends ShareService {

    @Override
    public void share(ShareContent shareContent, final ShareListener shareListener) {
        super.share(shareContent, shareListener);
        // Callers must pass a WeiXinShareContent; any other ShareContent throws ClassCastException
        // here.
        WeiXinShareContent content = (WeiXinShareContent) shareContent;
        // ShareSDK is initialized on every share, before the platform is looked up.
        ShareSDK.initSDK(getmActivity());
        // WEIXIN goes to a chat; any other type goes to Moments.
        Platform platform = ShareSDK.getPlatform(content.getWeiXinShareType() == WeiXinShareType.WEIXIN
                ? Wechat.NAME : WechatMoments.NAME);
        QQ.ShareParams params = new QQ.ShareParams();
        // Sent as a web page, so the url set below is what the shared item opens.
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(content.getTitle());
        params.setText(content.getContent());
        params.setImageUrl(content.getImage_url());
        params.setUrl(content.getWab_page_url());
        // The SDK may answer off the main thread; the listener updates the screen.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                getmActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareListener.onShareSuccess();
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, final Throwable t) {
                getmActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareListener.onShareError(String.valueOf(t));
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int action) {
                getmActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareListener.onShareCancel();
                    }
                });
            }
        });
        platform.share(params);
    }
}
