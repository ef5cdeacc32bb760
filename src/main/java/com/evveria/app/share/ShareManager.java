/*
 * Shares a title, text, image URL and link to QQ, WeChat, WeChat Moments or Sina Weibo through the
 * Umeng social SDK. addPlatefrom registers the platforms first. Each share2 method then builds
 * that platform's content, sets it on a controller that all instances share, and posts it with
 * this object as the listener. The SDK calls back onStart and onComplete, which forward to the
 * empty start and complete hooks for a subclass to override.
 */
package com.evveria.app.share;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 分享管理
 */
public class ShareManager extends BaseManager implements
        SocializeListeners.SnsPostListener {
    /**
     * Static and distinct from the login controller, so share content and settings do not mix with
     * login state.
     */
    public static final UMSocialService mShareController = UMServiceFactory.getUMSocialService("com.umeng.share");

    public ShareManager() {
        super(mShareController);
        // Turns off the SDK's own toasts for this controller; subclasses can report progress
        // through start and complete instead.
        mShareController.getConfig().closeToast();
    }

    /**
     * Called only when a post finishes with code 200.
     */
    public void complete() {

    }

    public void start() {

    }

    /**
     * 添加相应的平台，支持微信、QQ、新浪微博
     */
    public void addPlatefrom(Activity mActivity) {

        // 微信社交分享需要appID和secret
        addQQPlatefrom(mActivity);
        // WeChat is registered twice, once for chats and once with the circle flag for Moments,
        // since the two are posted as separate platforms.
        addWXPlatefrom(mActivity, false);
        addWXPlatefrom(mActivity, true);
        setSinaWbSSOHandler();


    }

    /**
     * <b>QQ</b>分享参数设置
     *
     * @param shareTitle   分享的标题
     * @param shareContent 分享的描述
     * @param ShareImageUrl 图片在服务器的URL地址
     * @param shareLink     分享的Activity地址
     */
    public void share2QQ(Activity mActivity, String shareTitle,
                         String shareContent, String ShareImageUrl, String shareLink) {
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setTitle(shareTitle);
        qqShareContent.setShareContent(shareContent);
        qqShareContent.setTargetUrl(shareLink);
        qqShareContent.setShareImage(new UMImage(mActivity, ShareImageUrl));
        // Content is set on the shared controller and posted right after; a share started from
        // another instance in between would replace it.
        mShareController.setShareMedia(qqShareContent);
        mShareController.postShare(mActivity, SHARE_MEDIA.QQ, ShareManager.this);
    }

    /**
     * <b>微信</b>分享参数设置
     *
     * @param mContext     上下文
     * @param shareTitle   分享的标题
     * @param shareContent 分享的描述
     * @param ShareImageUrl 图片在服务器的URL地址
     * @param shareLink     分享的Activity地址
     */
    public void share2WeChat(Activity mContext, String shareTitle,
                             String shareContent, String ShareImageUrl, String shareLink) {
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setTitle(shareTitle);
        weixinContent.setShareContent(shareContent);
        weixinContent.setShareImage(new UMImage(mContext, ShareImageUrl));
        weixinContent.setTargetUrl(shareLink);
        mShareController.setShareMedia(weixinContent);
        mShareController.postShare(mContext, SHARE_MEDIA.WEIXIN, this);
    }

    /**
     * <b>微信朋友圈</b>分享参数设置
     *
     * @param mContext     上下文
     * @param shareTitle   分享的标题
     * @param ShareImageUrl 图片在服务器的URL地址
     * @param shareLink     分享的Activity地址
     */
    public void share2WeCircle(Activity mContext, String shareTitle,
                               String ShareImageUrl, String shareLink) {
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setTitle(shareTitle);
        // Moments takes no separate description, so the title doubles as the content text.
        circleMedia.setShareContent(shareTitle);
        circleMedia.setShareImage(new UMImage(mContext, ShareImageUrl));
        circleMedia.setTargetUrl(shareLink);
        mShareController.setShareMedia(circleMedia);
        mShareController.postShare(mContext, SHARE_MEDIA.WEIXIN_CIRCLE, this);
    }

    /**
     * <b>新浪微博</b> 分享参数设置
     *
     * @param mContext          上下文
     * @param shareContent      分享的描述
     * @param shareImageUrl     图片在服务器的URL地址
     * @param shareLink         分享的Activity地址
     */
    public void share2Sina(Activity mContext, String shareContent, String shareImageUrl, String shareLink) {
        SinaShareContent sinaMedia = new SinaShareContent();
        // The link is appended directly with no separator, e.g. content "Read this " and link "L"
        // become "Read this L".
        sinaMedia.setShareContent(shareContent + shareLink);
        sinaMedia.setShareImage(new UMImage(mContext, shareImageUrl));
        mShareController.setShareMedia(sinaMedia);
        // Turns off attaching a location to Weibo posts.
        mShareController.getConfig().setDefaultShareLocation(false);
        mShareController.postShare(mContext, SHARE_MEDIA.SINA, this);
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        // Other codes, such as failures or cancellations, are ignored without calling any hook.
        if (eCode == 200) {
            complete();
        }
    }

    @Override
    public void onStart() {
        start();
    }
}
