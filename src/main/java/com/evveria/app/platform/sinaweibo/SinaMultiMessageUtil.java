/*
 * Turns a ShareContent into a WeiboMultiMessage that has only a text object; the title and image
 * URL are not sent.
 */
package com.evveria.app.platform.sinaweibo;

import android.text.TextUtils;

import com.evveria.app.platform.share.ShareContent;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Builds the Weibo message for a share.
 */
public class SinaMultiMessageUtil {

    /**
     * A text post: the content followed by the link.
     */
    public static WeiboMultiMessage getWeiboMessage(ShareContent shareContent) {
        TextObject text = new TextObject();
        // Example: content "Hi" with link "x" gives "Hi x". With an empty or null link, only the
        // content is sent.
        text.text = TextUtils.isEmpty(shareContent.getWab_page_url()) ? shareContent.getContent()
                : shareContent.getContent() + " " + shareContent.getWab_page_url();
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = text;
        return message;
    }
}
