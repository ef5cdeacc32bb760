/*
 * Sends data into the shop page's JavaScript by loading "javascript:" URLs in the given WebView.
 * Each call triggers an event on window.YouzanJSBridge. passUserInfoToJs passes the user's JSON as
 * the event argument, and sharePage triggers share with no argument.
 */
package com.youzan.sdk.internal.core;

import android.webkit.WebView;

import com.youzan.sdk.YouzanLog;
import com.youzan.sdk.YouzanUser;

/**
 * 关于 JsBridge 的辅助工具类
 */
public class JsBridgeHelper {

    private static final String SHARE_SCRIPT = "javascript:window.YouzanJSBridge.trigger('share')";

    /**
     * 将用户信息回传给商城
     *
     * @param webView 商城所在的 web view
     * @param user    用户信息
     */
    public static void passUserInfoToJs(WebView webView, YouzanUser user) {
        // Either null argument logs an error and returns without loading anything.
        if (webView == null || user == null) {
            YouzanLog.e("WebView Is Null On passUserInfoToJs");
            return;
        }
        // The output of toJson is placed unquoted as the second argument of trigger, so it must be
        // a valid JavaScript expression.
        String script = "javascript:window.YouzanJSBridge.trigger(\"userInfoReady\"," + user.toJson() + ")";
        webView.loadUrl(script);
    }

    /**
     * 触发商城进行分享
     *
     * @param webView 商城所在的 web view
     */
    public static void sharePage(WebView webView) {
        if (webView == null) {
            YouzanLog.e("WebView Is Null On sharePage");
            return;
        }
        webView.loadUrl(SHARE_SCRIPT);
    }

}
