/*
 * Lists the three platforms used for sign-in: QQ, SINA_WEIBO, WEIXIN.
 */
package com.evveria.app.platform.util;

/**
 * <p/>
 * 鉴权平台
 */
public enum AuthPlatFrom {
    QQ,
    SINA_WEIBO,
    WEIXIN;

    private AuthPlatFrom() {

    }
}
