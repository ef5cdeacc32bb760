// Stand-in for the Umeng social SDK (4.x controller API): the base of the per-platform share contents; written from the app's calls. Nothing is sent,
// so the values are not kept.
package com.umeng.socialize.media;

public class BaseShareContent {

    public void setTitle(String title) {
    }

    public void setShareContent(String content) {
    }

    public void setTargetUrl(String targetUrl) {
    }

    public void setShareImage(UMImage image) {
    }
}
