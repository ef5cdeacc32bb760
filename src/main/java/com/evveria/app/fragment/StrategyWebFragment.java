/*
 * Shows a strategy's detail page in a WebView and links it with native screens in both directions.
 * The page calls the app by navigating to "js" URLs whose decoded JSON payload names an action and
 * a target. shouldOverrideUrlLoading intercepts those calls and opens the owner page, reply
 * composer, comment list, works list or upload screen, asking for login where a current user is
 * needed. In the other direction, updateStrategy serializes the held Strategy and calls
 * window.updateStrategy in the page after every page load and after each collect or cancel event.
 * newInstance must create the fragment so that loadUrl finds its arguments, and loadStrategy
 * should run before a collect event arrives, since those handlers change mStrategy in place.
 */
package com.evveria.app.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.evveria.app.R;
import com.evveria.app.activity.CommentActivity;
import com.evveria.app.activity.CommentsActivity;
import com.evveria.app.activity.UploadWorkActivity;
import com.evveria.app.activity.WorksActivity;
import com.evveria.app.api.model.Bridge;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.model.Reply;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.DialogPagerFragment;
import com.evveria.app.dialog.LoginFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 立法详情fragment
 */

public class StrategyWebFragment extends WebFragment {

    private static final String TAG = StrategyWebFragment.class.getSimpleName();
    private LinearLayoutManager layoutManager;
    private AppRequester<Response> mReportRequester;
    private AppRequester<Response> mPraiseRequester;//赞

    private Strategy mStrategy;

    private String mStrategyId;

    /**
     * Stores the page URL and strategy id in the arguments bundle, where loadUrl() reads both
     * back.
     */
    public static StrategyWebFragment newInstance(String url, String strategyId) {
        StrategyWebFragment strategyWebFragment = new StrategyWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("strategy_id", strategyId);
        strategyWebFragment.setArguments(args);
        return strategyWebFragment;
    }

    @Override
    public void initView(View rootView) {
        WebView webView = getWebView();

        // JavaScript must be on for the page to send its bridge calls and for the javascript: URL
        // built in updateStrategy to run; no-cache makes each load fetch the page again.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The custom client intercepts the bridge URLs and pushes the strategy after each load.
        webView.setWebViewClient(new MyWebViewClient());
        // WebView content debugging is enabled only on API 19 and above, where the method exists,
        // and only for debuggable builds.
        if (Build.VERSION.SDK_INT >= 19
                && (mBaseActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        layoutManager = new LinearLayoutManager(mBaseActivity);
        initRequester();

    }

    /**
     * Only stores the reference; the page sees it at the next updateStrategy, for example after
     * onPageFinished.
     */
    public void loadStrategy(Strategy strategy){
        mStrategy = strategy;
    }

    public void loadUrl() {
        // The id is kept because the bridge handlers pass mStrategyId on to every activity they
        // start.
        mStrategyId = getArguments().getString("strategy_id");
        loadUrl(getArguments().getString("url"));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Collect and cancel change the count by one (12 becomes 13 on method_collect) on the same
     * Strategy object passed to loadStrategy, then push it to the page. Comments and photo_success
     * are only logged, and other actions are ignored.
     */
    @Override
    public void onEvent(Object event) {
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            switch (action) {
                case "comments":
                case "photo_success":
                    Log.i(TAG, "这个Action： " + action + " MethodActivity来处理,目前只是简单更新下，此处需要优化。");
                    break;
                case "method_collect": {
                    mStrategy.setCollectCount(mStrategy.getCollectCount() + 1);
                    updateStrategy();
                }
                break;
                case "method_cancel": {
                    mStrategy.setCollectCount(mStrategy.getCollectCount() - 1);
                    updateStrategy();
                }
                break;
            }
        }
    }

    public void showImage(Comment comment, int position) {
        List<String> imagesList = comment.getImages();
        // DialogPagerFragment takes an array, so the comment's image list is copied. position
        // selects the page shown first.
        String[] images = new String[imagesList.size()];
        for (int i = 0; i < images.length; i++) {
            images[i] = imagesList.get(i);
        }

        DialogPagerFragment dialog = DialogPagerFragment.getInstance(images, position);
        FragmentManager fm = mBaseActivity.getSupportFragmentManager();
        dialog.show(fm, "images");
    }

    public void updateStrategy() {
        // Produces, for example,
        // javascript:setTimeout(function(){window.updateStrategy({"collectCount":3,...})},0). The
        // JSON is inserted as an object literal, and the zero-delay timeout runs the call after
        // the page's current script finishes.
        loadUrl(String.format("javascript:setTimeout(function(){%1$s(%2$s)},0)", "window.updateStrategy",
                JSON.toJSONString(mStrategy)));
    }

    private void login() {
        LoginFragmentDialog loginFragmentDialog = LoginFragmentDialog.getInstance();
        loginFragmentDialog.show(getFragmentManager(), "login");
    }

    private void initRequester() {
        // A report that succeeds shows a confirmation toast after the base success handling.
        mReportRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(getActivity(), "举报成功");
            }
        };

        mPraiseRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);

            }
        };
    }


    private class MyWebViewClient extends WebViewClient {


        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs once the page has loaded, so that window.updateStrategy exists when it is
            // called.
            updateStrategy();
        }

        /**
         * Returns true for handled js URLs and for every http URL, which the WebView then does not
         * open. It returns false for everything else, including js URLs containing "hideloading"
         * and payloads that fail to decode or parse.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {

            String scheme = Uri.parse(url).getScheme();
            if (scheme.equals("js") && url.contains("hideloading") == false) {
                try {
                    // 这个因为响应给H5有中文，必须转码
                    String dataStr = URLDecoder.decode(url, "UTF-8").substring(5);
                    Log.d(TAG, dataStr);
                    // The payload is parsed with org.json first, which rejects one that is not valid
                    // JSON, to get the raw "data" object; it is null when the key is absent, and the
                    // redirect branches that read it would then throw.
                    JSONObject data = new JSONObject(dataStr).optJSONObject("data");
                    // The same payload is parsed again into Bridge: name selects the action, url
                    // the target screen, and success carries the page's callback for replies.
                    Bridge jsBridgeVariable = JSON.parseObject(URLDecoder.decode(url, "UTF-8").substring(5), Bridge.class);
                    String action = jsBridgeVariable.getName();
                    String params = jsBridgeVariable.getUrl();

                    // Only "redirect" is acted on; any other name, or an unknown target, is still
                    // consumed by returning true.
                    if (action.equals("redirect")) {
                        switch (params) {
                            case "users": {
                                //跳转到个人页或者登录页
                                if (YZApplication.getInstance().getCurrentUser() != null) {
                                    // The raw data object is converted to User through its JSON
                                    // text. Its userId and the MasterUtils result go into the
                                    // owner intent.
                                    User o = JSON.parseObject(data.toString(), User.class);
                                    startActivity(IntentGenerator.getOwnerIntent(mBaseActivity, data.optString("userId"), MasterUtils.getUserMaster(o)));
                                } else {
                                    login();
                                }
                                break;
                            }
                            case "reply": {
                                //回复某个Comment
                                User user = YZApplication.getInstance().getCurrentUser();
                                if (user != null) {
                                    Comment o = JSON.parseObject(data.toString(), Comment.class);

                                    Reply reply = new Reply();
                                    reply.setCommentId(o.getCommentId());
                                    reply.setTargetUserId(o.getCommentUser().getUserId());
                                    String targetUserName = null;
                                    // Replying to one's own comment (same nickname) leaves the
                                    // target name null; otherwise the commenter's nickname is
                                    // used.
                                    if (!user.getNickname().equals(o.getCommentUser().getNickname())) {
                                        targetUserName = o.getCommentUser().getNickname();
                                    }

                                    // The reply parameters travel through the shared messager
                                    // under the key "parameter" rather than the intent, so the
                                    // spelling must match wherever CommentActivity reads it back.
                                    CommentParameter parameter = new CommentParameter(2, 1, mStrategyId, targetUserName);
                                    // The page's success callback travels with the parameter so
                                    // the result can be reported back to it.
                                    parameter.setmCallback(jsBridgeVariable.getSuccess());
                                    parameter.setReply(reply);

                                    YZApplication.getInstance().getMessager().put("parameter", parameter);


                                    Intent intent = IntentGenerator.generateIntent(getActivity(), CommentActivity.class);

                                    getActivity().startActivity(intent);
                                    // Plays the opening animation for the new activity and none
                                    // (0) for the one being left.
                                    getActivity().overridePendingTransition(R.anim.activity_open, 0);
                                } else {
                                    login();
                                }
                                break;
                            }
                            case "comments": {
                                Intent intent = IntentGenerator.generateIntent(mBaseActivity, CommentsActivity.class);
                                intent.putExtra("strategy_id", mStrategyId);
                                // The "strategy" tag travels with the id into CommentsActivity.
                                intent.putExtra("tag", "strategy");
                                startActivity(intent);
                                break;
                            }
                            case "works": {
                                Intent intent = IntentGenerator.generateIntent(mBaseActivity, WorksActivity.class);
                                intent.putExtra("strategy_id", mStrategyId);
                                startActivity(intent);
                                break;
                            }
                            case "composePhotoWork": {

                                // Needs a logged-in user. Returning here right after showing the
                                // login dialog stops the upload screen from opening.
                                if (YZApplication.getInstance().getCurrentUser() == null){
                                    FragmentActivity fa = getActivity();
                                    LoginFragmentDialog d = LoginFragmentDialog.getInstance();
                                    d.show(fa.getSupportFragmentManager(),"login");
                                    return true;
                                }
                                Intent intent = IntentGenerator.generateIntent(mBaseActivity, UploadWorkActivity.class);
                                intent.putExtra("strategy_id", mStrategyId);
                                startActivity(intent);
                                break;
                            }
                        }
                    }
                    return true;
                } catch (UnsupportedEncodingException | JSONException e) {
                    Log.e(TAG, url, e);
                }

            } else if (Uri.parse(url).getScheme().equals("http")) {
                return true;
            }
            return false;
        }

    }
}
