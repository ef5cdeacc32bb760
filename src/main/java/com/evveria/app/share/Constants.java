/*
 * Holds the QQ and WeChat app ids and secrets that BaseManager passes to those platforms'
 * handlers.
 */
package com.evveria.app.share;

/**
 * 常量
 * 
 */
public class Constants {
    // qq
    public static final String QQ_APPID = "YOUR_QQ_APP_ID";
    public static final String QQ_SECRET = "YOUR_QQ_APP_KEY";
    // 微信
    public static final String WEIXIN_APPID = "YOUR_WEIXIN_APP_ID";
    public static final String WEIXIN_SECRET = "YOUR_WEIXIN_APP_SECRET";
}
