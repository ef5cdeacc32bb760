/*
 * A fragment that adds a WebView as the first child of its root view, loads the "url" argument,
 * and wires a JavaScript bridge. Messages from the page's script arrive at handle and are passed
 * on to handleData, which subclasses override.
 */
package com.evveria.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evveria.activity.SampleWebViewClient;
import com.evveria.base.ModelFragment;
import com.fangjian.WebViewJavascriptBridge;

/**
 * A page (the "url" argument) shown above the fragment's own views; what its script sends through
 * the bridge reaches handleData.
 */
public class WebFragment extends ModelFragment implements WebViewJavascriptBridge.WVJBHandler {

    protected WebView mWebView;

    /**
     * A subclass calls this with its root view, which must be a ViewGroup, after the fragment is
     * attached.
     */
    public void initView(View view) {
        // mModelActivity is only set in onAttach, so calling this earlier fails here.
        mWebView = new WebView(mModelActivity);
        mWebView.setWebViewClient(new SampleWebViewClient());
        ((ViewGroup) view).addView(mWebView, 0, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The bridge is set up before the page loads. It is not kept in a field; the WebView and
        // the handler keep it in use.
        new WebViewJavascriptBridge(mModelActivity, mWebView, this);
        // A fragment created without arguments throws here.
        mWebView.loadUrl(getArguments().getString("url"));
    }

    @Override
    public void handle(String data, WebViewJavascriptBridge bridge) {
        // Every message is passed on with the bridge, so a subclass can reply through it.
        handleData(data, bridge);
    }

    /**
     * By default, messages are ignored.
     */
    public void handleData(String data, WebViewJavascriptBridge bridge) {
    }
}
