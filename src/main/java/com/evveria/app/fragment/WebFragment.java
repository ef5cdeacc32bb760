/*
 * Builds a full-page WebView in code and wires it up before returning it. initView turns on
 * JavaScript and installs a client that posts each finished page's title on the default EventBus.
 * The same client hands evveria links to URLParse, and initView then loads the url argument. The
 * WebView is kept in a field for getWebView and loadUrl, and it is destroyed with the view, so
 * both are meant for use only while the view exists.
 */
package com.evveria.app.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.URLParse;

import de.greenrobot.event.EventBus;

/**
 * A WebView page. The plain form loads its "url" argument and reports each page's title as
 * ActionEvent "onPageFinished"; subclasses set up their own client in initView and load with
 * loadUrl.
 */
public class WebFragment extends BaseFragment {

    private WebView mWebView;

    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The field is set before initView runs, because initView and loadUrl use mWebView, not
        // the view passed in.
        mWebView = new WebView(mBaseActivity);
        initView(mWebView);
        return mWebView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the WebView together with the view; onCreateView builds a new one if the view
        // is created again.
        mWebView.destroy();
    }

    public void initView(View view) {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ActionEvent event = new ActionEvent("onPageFinished");
                event.setData(view.getTitle());
                EventBus.getDefault().post(event);
            }

            /** Bridge calls (js:) have no handler in a plain page; app links (evveria://) open their screen. */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String scheme = Uri.parse(url).getScheme();
                if ("evveria".equals(scheme)) {
                    URLParse.parseUrl(mBaseActivity, url);
                    return true;
                }
                // Returning true stops the WebView from loading a js: URL; any other URL returns
                // false and loads in place.
                return "js".equals(scheme);
            }
        });
        // A subclass that overrides initView without calling super loads nothing unless it calls
        // loadUrl itself.
        loadUrl(getArguments().getString("url"));
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }
}
