/*
 * Shows an event page in a WebView and answers the calls the page makes by navigating to "js:"
 * URLs. The host hands over an Event with loadEvent, then calls loadUrl, which reads the event id
 * and page address that newInstance placed in the fragment arguments. The web client decodes each
 * js: URL's JSON payload into a Bridge. A "request" for "/event" sends the held event back to the
 * page's success callback, and a "redirect" opens the event, cancel or participants screen, the
 * last two only for a signed-in user. On pause the page's window.viewDidDisappear is called.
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
import com.evveria.app.activity.EventActivity;
import com.evveria.app.activity.EventCancelActivity;
import com.evveria.app.activity.ParticipationActivity;
import com.evveria.app.api.model.Bridge;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.Login;
import com.evveria.app.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class EventCreatedWebFragment extends WebFragment {
    private static final String TAG = EventCreatedWebFragment.class.getSimpleName();

    private String mEventId;
    private Event mEvent;
    private AppRequester<Response> mCancelEventRequester;

    /**
     * The url and event id go into the arguments bundle, which Android keeps when it recreates the
     * fragment; loadUrl and the bridge read them back from there.
     */
    public static EventCreatedWebFragment newInstance(String url, String eventId) {
        EventCreatedWebFragment fragment = new EventCreatedWebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("event_id", eventId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        WebView webView = getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new MyWebViewClient());
        // setWebContentsDebuggingEnabled exists from API 19, and it is turned on only when the app
        // is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * The bridge handlers read mEvent to answer "/event" requests and to check isCancellable, so
     * it should be set before the page makes those calls.
     */
    public void loadEvent(Event event) {
        mEvent = event;
    }

    /**
     * getArguments is only filled when the fragment was built through newInstance.
     */
    public void loadUrl() {
        mEventId = getArguments().getString("event_id");
        loadUrl(getArguments().getString("url"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // setTimeout with a zero delay runs the page callback as a separate script task instead of
        // inside the loadUrl evaluation.
        loadUrl("javascript:setTimeout(function(){window.viewDidDisappear()},0)");
    }

    private void updateEvent() {
        loadUrl(String.format("javascript:setTimeout(function(){%1$s(%2$s)},0)", "window.updateEvent", JSON.toJSONString(mEvent)));
    }

    private void login() {
        Login.show(getFragmentManager());
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only js: URLs are bridge calls. Ones containing "hideloading" are not handled here,
            // but the return below still consumes them.
            if (Uri.parse(url).getScheme().equals("js") && !url.contains("hideloading")) {
                Bridge bridge = null;
                Intent intent;
                try {
                    // Payload follows the 5-character "js://" prefix
                    String str = URLDecoder.decode(url, "UTF-8").substring(5);
                    Log.d(TAG, str);
                    // Rejects payloads that are not valid JSON
                    new JSONObject(str);
                    // The payload is decoded again and mapped by fastjson onto Bridge's name, url
                    // and success fields.
                    bridge = JSON.parseObject(URLDecoder.decode(url, "UTF-8").substring(5), Bridge.class);
                    String name = bridge.getName();
                    String url2 = bridge.getUrl();
                    if (name.equals("request")) {
                        if (url2.contains("/event")) {
                            // If success is "cb", this loads
                            // "javascript:setTimeout(function(){cb({...event JSON...})},0)",
                            // passing the event object straight to the page function.
                            loadUrl(String.format("javascript:setTimeout(function(){%1$s(%2$s)},0)", bridge.getSuccess(), JSON.toJSONString(mEvent)));
                        }
                    } else if (name.equals("redirect")) {
                        if (url2.equals("event")) {
                            // The id is re-read from the arguments on each redirect rather than
                            // kept from loadUrl.
                            mEventId = getArguments().getString("event_id");
                            intent = IntentGenerator.generateIntent(getActivity(), EventActivity.class);
                            intent.putExtra("event_id", mEventId);
                            startActivity(intent);
                        } else if (url2.equals("cancelEvent")){
                            User user = YZApplication.getInstance().getCurrentUser();
                            if (user != null) {
                                // Cancelling needs both a signed-in user and an event that reports
                                // itself cancellable; otherwise a toast is shown.
                                if (mEvent.isCancellable()) {
                                    mEventId = getArguments().getString("event_id");
                                    intent = IntentGenerator.generateIntent(getActivity(), EventCancelActivity.class);
                                    intent.putExtra("event_id", mEventId);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.show(mBaseActivity, "很抱歉,不可以取消该活动");
                                }
                            } else {
                                login();
                            }
                        } else if (url2.equals("participants")) {
                            User user = YZApplication.getInstance().getCurrentUser();
                            if (user != null) {
                                mEventId = getArguments().getString("event_id");
                                intent = IntentGenerator.generateIntent(getActivity(), ParticipationActivity.class);
                                intent.putExtra("event_id", mEventId);
                                startActivity(intent);
                            } else {
                                login();
                            }
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    Log.e(TAG, url, e);
                } catch (JSONException e) {
                    Log.e(TAG, url, e);
                }
            }
            // Returning true for every js: URL keeps the WebView from trying to navigate to it,
            // while other schemes load normally.
            return "js".equals(Uri.parse(url).getScheme());
        }
    }
}
