/*
 * Holds one credential pair per platform as public compile-time string constants: an app id and a
 * secret for QQ, an app id and a secret for Weixin, and a key and a secret for Weibo.
 */
package com.evveria.app.platform.util;

/**
 * <p/>
 * platform constants
 */
public class Constants {

    public static final String QQ_APPID = "YOUR_QQ_APPID";
    public static final String QQ_SECRET = "YOUR_QQ_SECRET";

    public static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";
    public static final String WEIXIN_SECRET = "YOUR_WEIXIN_SECRET";

    public static final String WEIBO_KEY = "YOUR_WEIBO_KEY";
    public static final String WEIBO_SECRET = "YOUR_WEIBO_SECRET";
}
