/*
 * Loads a strategy's web page, taking its URL and strategy id from the arguments, in a WebView
 * with JavaScript on and caching off. The WebView also serves as a bridge: the page signals
 * actions by navigating to js: URLs. The URL-decoded text after the prefix is JSON, which is
 * parsed twice: into a Bridge giving name, url and success, and into its "data" object. Only
 * "redirect" bridges act, opening the works, upload, comments, reply or owner screens, or posting
 * a score event. Collect and cancel events adjust mStrategy's collect count and call
 * updateStrategy. updateStrategy also runs when each page finishes.
 */
package com.evveria.app.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.evveria.app.api.model.Score;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.Login;
import com.evveria.app.utils.MasterUtils;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MethodWebFragment extends CreatePreviewWebFragment {

    private static final String TAG = MethodWebFragment.class.getSimpleName();
    /**
     * Read from the arguments in loadUrl and passed to the works, upload, comments and reply
     * screens the bridge opens.
     */
    private String mStrategyId;

    public MethodWebFragment() {
    }

    public static MethodWebFragment newInstance(String url, String strategyId) {
        MethodWebFragment fragment = new MethodWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("strategy_id", strategyId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        final WebView webView = getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        // Every load goes to the network rather than the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new MyWebViewClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // Remote debugging of WebView content is switched on for debuggable builds on KitKat
            // and later.
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public void loadUrl() {
        // Set before the page loads, so bridge calls arriving from the page already see the
        // strategy id.
        mStrategyId = getArguments().getString("strategy_id");
        loadUrl(getArguments().getString("url"));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onEvent(Object obj) {
        if (obj instanceof ActionEvent) {
            ActionEvent event = (ActionEvent) obj;
            String action = event.getAction();
            switch (action) {
                case "method_cancel":
                    // Collect and cancel events shift the local count by one and push it to the
                    // page through updateStrategy. "comment_method" only logs, and other actions
                    // are ignored.
                    mStrategy.setCollectCount(mStrategy.getCollectCount() - 1);
                    updateStrategy();
                    break;
                case "method_collect_success":
                    mStrategy.setCollectCount(mStrategy.getCollectCount() + 1);
                    updateStrategy();
                    break;
                case "comment_method":
                    Log.i(TAG, "这个Action： " + action + " MethodActivity来处理,目前只是简单更新下，此处需要优化。");
                    break;
            }
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every finished page load, so the page always receives the current
            // strategy state.
            updateStrategy();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only js: URLs that do not contain "hideloading" are treated as bridge calls. A js:
            // URL that does contain it reaches the final return false and goes to the WebView.
            if (Uri.parse(url).getScheme().equals("js") && !url.contains("hideloading")) {
                try {
                    String data = URLDecoder.decode(url, "UTF-8").substring(5);
                    Log.d(TAG, data);
                    // org.json rejects a message that is not valid JSON. The payload sits under
                    // "data" and can be null when that key is absent. The cases that read it would
                    // then throw.
                    JSONObject jsonObject = new JSONObject(data).optJSONObject("data");
                    // The same text is decoded again and mapped onto Bridge with fastjson. The
                    // routing fields come from here, while case-specific fields come from the
                    // "data" object above.
                    Bridge bridge = JSON.parseObject(URLDecoder.decode(url, "UTF-8").substring(5),
                            Bridge.class);
                    String name = bridge.getName();
                    String url2 = bridge.getUrl();
                    
                    // Names other than "redirect", and unknown redirect targets, do nothing but
                    // still return true, so the WebView never navigates to a js: URL.
                    if (name.equals("redirect")) {
                        switch (url2) {
                            case "works":
                                Intent intent = IntentGenerator.generateIntent(mBaseActivity, WorksActivity.class);
                                intent.putExtra("strategy_id", mStrategyId);
                                startActivity(intent);
                                break;

                            case "composePhotoWork":
                                User user = YZApplication.getInstance().getCurrentUser();
                                // An anonymous user gets the login dialog instead of the upload
                                // screen.
                                if (user == null) {
                                    Login.show(getActivity().getSupportFragmentManager());
                                } else {
                                    Intent intent2 = IntentGenerator.generateIntent(mBaseActivity, UploadWorkActivity.class);
                                    intent2.putExtra("strategy_id", mStrategyId);
                                    startActivity(intent2);
                                }
                                break;
                            case "updateScore":
                                String score = jsonObject.optString("score");
                                String sc = "";
                                // Maps "1" to "5" onto "level1" to "level5", so a score of "3"
                                // becomes "level3". Any other value leaves sc empty. The result is
                                // posted as "method_score_web" for subscribers elsewhere.
                                if (score.equals("1")) {
                                    sc = "level1";
                                } else if (score.equals("2")) {
                                    sc = "level2";
                                } else if (score.equals("3")) {
                                    sc = "level3";
                                } else if (score.equals("4")) {
                                    sc = "level4";
                                } else if (score.equals("5")) {
                                    sc = "level5";
                                }
                                String scoreComment = jsonObject.optString("text");
                                Score score2 = new Score();
                                score2.setScore(sc);
                                score2.setScoreComment(scoreComment);

                                ActionEvent actionEvent = new ActionEvent("method_score_web");
                                actionEvent.setData(score2);
                                EventBus.getDefault().post(actionEvent);
                                break;
                            case "reply":
                                User user2 = YZApplication.getInstance().getCurrentUser();
                                if (user2 == null) {
                                    login();
                                } else {
                                    // The data object is reparsed as a Comment, and the reply
                                    // targets that comment's id and author. The author's nickname
                                    // is passed as s only when it differs from the current user's,
                                    // so replying to one's own comment leaves s null. The
                                    // parameter, carrying the bridge's success callback, is handed
                                    // over through the application messager under "parameter"
                                    // rather than as an intent extra.
                                    Comment comment = JSON.parseObject(jsonObject.toString(), Comment.class);
                                    Reply r = new Reply();
                                    r.setCommentId(comment.getCommentId());
                                    r.setTargetUserId(comment.getCommentUser().getUserId());
                                    String s = null;
                                    if (!user2.getNickname().equals(comment.getCommentUser().getNickname())) {
                                        s = comment.getCommentUser().getNickname();
                                    }
                                    CommentParameter parameter = new CommentParameter(2, 1, mStrategyId, s);
                                    parameter.setmCallback(bridge.getSuccess());
                                    parameter.setReply(r);
                                    YZApplication.getInstance().getMessager().put("parameter", parameter);
                                    Intent intent1 = IntentGenerator.generateIntent(getActivity(), CommentActivity.class);
                                    getActivity().startActivity(intent1);
                                    getActivity().overridePendingTransition(R.anim.activity_open, 0);
                                }
                                break;
                            case "comments":
                                Intent intent1 = IntentGenerator.generateIntent(mBaseActivity, CommentsActivity.class);
                                intent1.putExtra("strategy_id", mStrategyId);
                                intent1.putExtra("tag", "strategy");
                                startActivity(intent1);
                                break;

                            case "users":
                                User user1 = YZApplication.getInstance().getCurrentUser();
                                if (user1 == null) {
                                    login();
                                } else {
                                    // The owner screen opens with the "userId" from the data
                                    // object and the master status derived from the same object
                                    // parsed as a User.
                                    User ownerUser = JSON.parseObject(jsonObject.toString(), User.class);
                                    startActivity(IntentGenerator.getOwnerIntent(mBaseActivity,
                                            jsonObject.optString("userId"),
                                            MasterUtils.getUserMaster(ownerUser)));

                                }
                                break;
                        }
                    }

                    // On an encoding or JSON error the exception is logged and control falls
                    // through to return false, so the WebView loads the URL itself.
                    return true;
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, url, e);
                } catch (JSONException e) {
                    Log.e(TAG, url, e);
                }
            } else if (Uri.parse(url).getScheme().equals("http")) {
                // Plain http URLs are consumed without loading anything. https and other schemes
                // return false and load in the WebView.
                return true;
            }
            return false;
        }
    }

    private void login() {
        // Shows the login dialog through this fragment's fragment manager; the reply and users
        // cases use it.
        Login.show(getFragmentManager());
    }
}
