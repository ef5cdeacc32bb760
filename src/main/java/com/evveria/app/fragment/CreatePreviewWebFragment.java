/*
 * Previews a strategy being created, in a WebView. initView takes the strategy stored in the
 * application's messager under "addMethod" and fills in the current user as owner, a fixed id, an
 * empty photo list and one label built from its label text. It then sets up the WebView and loads
 * the URL from the arguments. Each time a page finishes loading, the strategy is sent to the
 * page's window.updateStrategy as JSON.
 */
package com.evveria.app.fragment;

import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.model.Label;
import com.evveria.app.api.model.Owner;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.DialogPagerFragment;

import java.util.ArrayList;
import java.util.List;

public class CreatePreviewWebFragment extends WebFragment {
    private static final String TAG = CreatePreviewWebFragment.class.getSimpleName();

    public static CreatePreviewWebFragment newInstance(String url) {
        CreatePreviewWebFragment fragment = new CreatePreviewWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    Strategy mStrategy;

    @Override public void initView(View view) {
        // Requires a Strategy stored under "addMethod" and a logged-in current user.
        mStrategy = (Strategy) YZApplication.getInstance().getMessager().get("addMethod");
        User user = YZApplication.getInstance().getCurrentUser();
        Owner owner = new Owner();
        owner.setAvatar(user.getAvatar());
        owner.setUserId(user.getUserId());
        owner.setNickname(user.getNickname());
        mStrategy.setOwner(owner);
        mStrategy.setStrategyId("strategyid");
        mStrategy.setPhotos(new ArrayList<>());
        Label label = new Label();
        List<Label> labels = new ArrayList<>();
        labels.add(label);
        // The title is set after the label has been added, but the list holds the same object, so
        // the label carries the title.
        label.setTitle(mStrategy.getLabel());
        mStrategy.setLabels(labels);

        WebView webView = getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new MyWebViewClient());
        // Remote WebView debugging is turned on only on KitKat or later, where the call exists,
        // and only in debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        loadUrl();
    }

    /**
     * The new strategy is the one sent on the next updateStrategy, either at the next page finish
     * or on a direct call.
     */
    public void loadStrategy(Strategy strategy) {
        mStrategy = strategy;
    }

    public void loadUrl() {
        loadUrl(getArguments().getString("url"));
    }

    /**
     * Copies the comment's image list into an array for the pager dialog, and passes index along
     * with it.
     */
    public void showImage(Comment comment, int index) {
        List<String> imagesList = comment.getImages();
        String[] images = new String[imagesList.size()];
        for (int i=0; i<images.length; ++i) {
            images[i] = imagesList.get(i);
        }
        DialogPagerFragment dialog = DialogPagerFragment.getInstance(images, index);
        FragmentManager fm = mBaseActivity.getSupportFragmentManager();
        dialog.show(fm, "images");
    }

    public void updateStrategy() {
        Log.i("TAGGG", JSON.toJSONString(mStrategy));
        // %1$s becomes the function name and %2$s the strategy JSON, giving
        // javascript:setTimeout(function(){window.updateStrategy({...})},0). The zero-delay
        // timeout runs the call after the current script work.
        loadUrl(String.format("javascript:setTimeout(function(){%1$s(%2$s)},0)", "window.updateStrategy", JSON.toJSONString(mStrategy)));
    }

    private class MyWebViewClient extends WebViewClient {

        @Override public void onPageFinished(WebView view, String url) {
            // Pushes the current strategy into every page that finishes loading.
            updateStrategy();
        }

        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Because && binds tighter than ||, this returns true for js-scheme URLs without
            // "hideloading" and for any http URL, so the WebView does not load those itself. A js
            // URL containing "hideloading", or any other scheme, loads normally.
            return Uri.parse(url).getScheme().equals("js") && !url.contains("hideloading")
                    || Uri.parse(url).getScheme().equals("http");
        }
    }
}
