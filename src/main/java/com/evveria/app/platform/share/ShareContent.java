/*
 * A mutable holder of four strings that all start as null. Share services read them through the
 * getters when they send; the Weibo message builder, for example, uses only the content and the
 * page link.
 */
package com.evveria.app.platform.share;

import com.evveria.app.platform.util.ShareType;

/**
 * What to share: title, text, image URL and the link of the web page. The share type names the
 * kind of content; each platform service sends what its platform takes.
 */
public class ShareContent {

    private String title;
    /**
     * The body text; the Weibo message puts the link after it.
     */
    private String content;
    private String image_url;
    /**
     * The shared link. SinaMultiMessageUtil appends it to the text, and WeiXinShareService sends
     * it as the page URL.
     */
    private String wab_page_url;

    public ShareContent(ShareType shareType) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getWab_page_url() {
        return wab_page_url;
    }

    public void setWab_page_url(String wab_page_url) {
        this.wab_page_url = wab_page_url;
    }
}
