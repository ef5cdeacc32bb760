/*
 * Returning true after loadUrl tells the WebView this client took the URL, so no outside app is
 * launched for it.
 */
package com.evveria.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens the page's links in the same WebView.
 */
public class SampleWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
