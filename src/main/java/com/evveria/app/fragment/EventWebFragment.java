/*
 * Shows an event page in a WebView and serves a URL-scheme bridge for its JavaScript. Page script
 * navigates to "js:" URLs that carry a URL-encoded JSON payload. MyWebViewClient catches these,
 * parses each one into a Bridge and its raw "data" object, and dispatches on the bridge name and
 * url to open screens, send praise or report requests, or call back into the page through
 * javascript: URLs. mEvent is the shared model: it is handed to the page on "/event" requests and
 * pushed again through window.updateEvent when an ActionEvent reports a comment change or payment.
 * onEvent's comment branch reads mEvent, so loadEvent must have run before such events arrive.
 */
package com.evveria.app.fragment;

import android.content.Intent;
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

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.evveria.app.R;
import com.evveria.app.activity.CommentActivity;
import com.evveria.app.activity.CommentsActivity;
import com.evveria.app.activity.EventPlayerActivity;
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.activity.ReportActivity;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Bridge;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.model.Reply;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.DialogPagerFragment;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ChatUtil;
import com.evveria.app.utils.Login;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class EventWebFragment extends WebFragment {

    private static final String TAG = EventWebFragment.class.getSimpleName();

    /**
     * Matches dotted JavaScript identifiers only, e.g. "window.app.done" passes while "alert(1)"
     * or "a;b" fail, so a callback name taken from the page can be spliced into a javascript: URL
     * only as a function reference.
     */
    private static final Pattern CALLBACK_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    /**
     * Null until loadUrl() or the "participants" branch reads it from the arguments; other
     * branches pass it on as is.
     */
    private String mEventId;

    private Event mEvent;

    /**
     * Both are built in initView through initRequester; the "fan" branch uses the praise requester
     * and the "report" branch uses the report requester.
     */
    private AppRequester<Response> mPraiseRequester;
    private AppRequester<Response> mReportRequester;

    /**
     * The keys "url" and "event_id" must match those read back in loadUrl() and the "participants"
     * branch.
     */
    public static EventWebFragment newInstance(String url, String id) {
        EventWebFragment fragment = new EventWebFragment();

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("event_id", id);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        WebView webView = getWebView();
        // JavaScript is required both for the js: bridge and for the javascript: callbacks this
        // class injects.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new MyWebViewClient());
        // setWebContentsDebuggingEnabled exists from KitKat on, and it is only switched on when
        // the app is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        initRequester();
    }

    /**
     * Only stores the event; the page sees it when it sends a "/event" request or when updateEvent
     * pushes it.
     */
    public void loadEvent(Event event) {
        this.mEvent = event;
    }

    /**
     * getArguments() is non-null only if the fragment was created with newInstance or given
     * arguments some other way.
     */
    public void loadUrl() {
        mEventId = getArguments().getString("event_id");
        loadUrl(getArguments().getString("url"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the page it is hidden; the zero-delay setTimeout runs the call on the page's own
        // event loop, not inside the injected URL.
        loadUrl("javascript:setTimeout(function(){window.viewDidDisappear()},0)");
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof ActionEvent) {
            ActionEvent e = (ActionEvent) event;
            String action = e.getAction();
            if (action.equals("comment_praise") || action.equals("comment_report")) {
                Comment comment = (Comment) e.getData();
                List<Comment> list = mEvent.getComments();
                int n = ListUtils.getSize(list);
                for (int i = 0; i < n; i++) {
                    Comment cmt = list.get(i);
                    if (cmt.getCommentId().equals(comment.getCommentId())) {
                        cmt.setIsPraised(comment.isPraised());
                        cmt.setPraiseCount(comment.getPraiseCount());
                        cmt.setIsReported(comment.isReported());
                        // Called inside the loop, so the page gets one update per matching
                        // comment.
                        updateEvent();
                    }
                }
            } else if (action.equals("pay_success")) {
                updateEvent();
            }
        }
    }

    public void showImage(Comment comment, int position) {
        List<String> imagesList = comment.getImages();
        // DialogPagerFragment takes a String[], so the list is copied; position is the page it
        // opens on.
        String[] images = new String[imagesList.size()];
        for (int i = 0; i < images.length; i++) {
            images[i] = imagesList.get(i);
        }
        DialogPagerFragment dialog = DialogPagerFragment.getInstance(images, position);
        FragmentManager fm = mBaseActivity.getSupportFragmentManager();
        dialog.show(fm, "images");
    }

    private void updateEvent() {
        // Serializes mEvent with fastjson and yields
        // javascript:setTimeout(function(){window.updateEvent({...})},0), where {...} is the
        // event's JSON.
        loadUrl(String.format("javascript:setTimeout(function(){%1$s(%2$s)},0)", "window.updateEvent", JSON.toJSONString(mEvent)));
    }

    private void login() {
        // Shared by every bridge branch that needs a signed-in user.
        Login.show(getFragmentManager());
    }

    private static boolean isCallbackName(String name) {
        // Null-safe wrapper so a missing success field is treated the same as an invalid name.
        return name != null && CALLBACK_NAME.matcher(name).matches();
    }

    private void initRequester() {
        // The report requester shows a success toast; the praise requester adds nothing to the
        // default handling, so a praise change is shown before the server replies.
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
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (Uri.parse(url).getScheme().equals("js") && !url.contains("hideloading")) {
                try {
                    String dataStr = URLDecoder.decode(url, "UTF-8").substring(5);
                    Log.d(TAG, dataStr);
                    // optJSONObject yields null when "data" is absent or is not an object; the
                    // same payload is decoded again below into a Bridge with fastjson.
                    JSONObject data = new JSONObject(dataStr).optJSONObject("data");
                    Bridge bridge = JSON.parseObject(URLDecoder.decode(url, "UTF-8").substring(5), Bridge.class);
                    String name = bridge.getName();
                    String bridgeUrl = bridge.getUrl();

                    if (name.equals("request")) {
                        // Answered from the in-memory mEvent rather than over the network, and
                        // only for URLs containing "/event" with a valid callback name.
                        if (bridgeUrl.contains("/event") && isCallbackName(bridge.getSuccess())) {
                            loadUrl(String.format("javascript:setTimeout(function(){%1$s(%2$s)},0)", bridge.getSuccess(), JSON.toJSONString(mEvent)));
                        }
                    } else if (name.equals("redirect")) {
                        if (bridgeUrl.equals("comments")) {
                            Intent intent = IntentGenerator.generateIntent(mBaseActivity, CommentsActivity.class);
                            intent.putExtra("event_id", mEventId);
                            // The "event" tag tells CommentsActivity that the id is an event id.
                            intent.putExtra("tag", "event");
                            startActivity(intent);
                        } else if (bridgeUrl.equals("strategy")) {
                            Strategy strategy = JSON.parseObject(data.toString(), Strategy.class);
                            Intent intent = IntentGenerator.generateIntent(mBaseActivity, MethodActivity.class);
                            intent.putExtra("strategy_id", strategy.getStrategyId());
                            startActivity(intent);
                        } else if (bridgeUrl.equals("participants")) {
                            // The event itself travels to EventPlayerActivity through the app
                            // messager under "event", not inside the intent.
                            mEventId = getArguments().getString("event_id");
                            YZApplication.getInstance().getMessager().put("event", mEvent);

                            Intent intent = IntentGenerator.generateIntent(getActivity(), EventPlayerActivity.class);
                            intent.putExtra("event_id", mEventId);
                            startActivity(intent);
                        } else if (bridgeUrl.equals("users")) {
                            if (YZApplication.getInstance().getCurrentUser() != null) {
                                // Viewing a profile requires sign-in; the target user is read from
                                // the "data" object.
                                User participant = JSON.parseObject(String.valueOf(data), User.class);
                                startActivity(IntentGenerator.getOwnerIntent(mBaseActivity, participant.getUserId(), MasterUtils.getUserMaster(participant)));
                            } else {
                                login();
                            }
                        } else if (bridgeUrl.equals("reply")) {
                            User mine = YZApplication.getInstance().getCurrentUser();
                            if (mine != null) {
                                Comment comment = JSON.parseObject(data.optString("comment"), Comment.class);
                                Reply re = new Reply();
                                re.setCommentId(comment.getCommentId());
                                re.setTargetUserId(comment.getCommentUser().getUserId());
                                // Stays empty when the current user's nickname equals the comment
                                // author's, so a reply to one's own comment names no target.
                                String replyTarget = "";
                                if (!mine.getNickname().equals(comment.getCommentUser().getNickname())) {
                                    replyTarget = comment.getCommentUser().getNickname();
                                }

                                CommentParameter parameter = new CommentParameter(2, 2, mEventId, replyTarget);
                                parameter.setReply(re);
                                // The page's success callback name and the parameter go through
                                // the messager under "parameter" so CommentActivity can pick them
                                // up.
                                parameter.setmCallback(bridge.getSuccess());
                                YZApplication.getInstance().getMessager().put("parameter", parameter);

                                getActivity().startActivity(IntentGenerator.generateIntent(getActivity(), CommentActivity.class));
                                getActivity().overridePendingTransition(R.anim.activity_open, 0);
                            } else {
                                login();
                            }
                        } else if (bridgeUrl.equals("fan")) {
                            if (YZApplication.getInstance().getCurrentUser() != null) {
                                Comment comment = JSON.parseObject(data.optString("comment"), Comment.class);

                                // Optimistic toggle: the flag and count change locally first, then
                                // the request is sent. Example: isPraised false with praiseCount 4
                                // becomes true with 5 and sends a POST; toggling again gives false
                                // with 4 and sends a DELETE.
                                comment.setIsPraised(!comment.isPraised());
                                if (comment.isPraised()) {
                                    comment.praiseCount += 1;
                                    mPraiseRequester.post(String.format(Constants.STRATEGIES_COMMENT_PRAISE_URL, comment.commentId));
                                } else {
                                    comment.praiseCount -= 1;
                                    mPraiseRequester.delete(String.format(Constants.STRATEGIES_COMMENT_PRAISE_URL, comment.commentId));
                                }
                                ToastUtils.show(mBaseActivity, comment.isPraised() ? "已点赞" : "取消赞");
                                // The updated comment is sent back to the page at once, without
                                // waiting for the server.
                                if (isCallbackName(bridge.getSuccess())) {
                                    loadUrl(String.format("javascript:setTimeout(function(){%1$s(%2$s)},0)", bridge.getSuccess(), JSON.toJSONString(comment)));
                                }
                            } else {
                                login();
                            }
                        } else if (bridgeUrl.equals("chat")) {
                            User user = YZApplication.getInstance().getCurrentUser();
                            if (user != null) {
                                Comment comment = JSON.parseObject(data.optString("comment"), Comment.class);
                                // Users are compared by userId, so messaging one's own comment
                                // only shows a toast.
                                String mine = (user == null ? "" : user.getUserId());
                                if (!mine.equals(comment.getCommentUser().getUserId())) {
                                    ChatUtil.startChat(mBaseActivity, comment.getCommentUser());
                                } else {
                                    ToastUtils.show(mBaseActivity, "亲，不能给自己发私信哦.");
                                }
                            } else {
                                login();
                            }
                        } else if (bridgeUrl.equals("reportEvent")) {
                            if (YZApplication.getInstance().getCurrentUser() != null) {
                                // Does nothing when mEvent has not been loaded; an event already
                                // marked reported only shows a toast.
                                if (mEvent != null) {
                                    if (!mEvent.isReported()) {
                                        Intent intent = IntentGenerator.generateIntent(mBaseActivity, ReportActivity.class);
                                        intent.putExtra("event_id", mEventId);
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.show(mBaseActivity, "您已举报过该妙招!");
                                    }
                                }
                            } else {
                                login();
                            }
                        } else if (bridgeUrl.equals("report")) {
                            if (YZApplication.getInstance().getCurrentUser() != null) {
                                Comment comment = JSON.parseObject(data.optString("comment"), Comment.class);
                                // An already-reported comment sends no request and gets no
                                // callback; otherwise the flag is set locally before the POST and
                                // the comment is returned to the page.
                                if (!comment.isReported()) {
                                    comment.setIsReported(true);
                                    mReportRequester.post(String.format(Constants.STRATEGIES_COMMENT_REPORT_URL, comment.commentId));
                                    if (isCallbackName(bridge.getSuccess())) {
                                        loadUrl(String.format("javascript:setTimeout(function(){%1$s(%2$s)},0)", bridge.getSuccess(), JSON.toJSONString(comment)));
                                    }
                                }
                            } else {
                                login();
                            }
                        } else if (bridgeUrl.equals("commentPhoto")) {
                            // Needs no sign-in; optInt gives 0 when "photoIndex" is missing, so
                            // the viewer opens on the first image.
                            Comment comment = JSON.parseObject(data.optString("comment"), Comment.class);
                            int photoIndex = data.optInt("photoIndex");
                            showImage(comment, photoIndex);
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, url, e);
                } catch (JSONException e) {
                    Log.e(TAG, url, e);
                }
            }
            return "js".equals(Uri.parse(url).getScheme());
        }
    }

}
