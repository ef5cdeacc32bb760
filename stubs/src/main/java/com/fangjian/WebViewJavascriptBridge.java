// Stand-in for WebViewJavascriptBridge (com.fangjian), written from the app's use: the page's
// script calls window.WebViewJavascriptBridge._handleMessageFromJs(data) and the bridge hands the
// data to its handler on the activity's UI thread, with the bridge itself (as the app's
// handleData(String, WebViewJavascriptBridge) takes them).
package com.fangjian;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class WebViewJavascriptBridge {

    public interface WVJBHandler {
        void handle(String data, WebViewJavascriptBridge bridge);
    }

    private final Activity mActivity;
    private final WVJBHandler mHandler;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebViewJavascriptBridge(Activity activity, WebView webView, WVJBHandler handler) {
        mActivity = activity;
        mHandler = handler;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "WebViewJavascriptBridge");
    }

    @JavascriptInterface
    public void _handleMessageFromJs(final String data) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHandler.handle(data, WebViewJavascriptBridge.this);
            }
        });
    }
}
