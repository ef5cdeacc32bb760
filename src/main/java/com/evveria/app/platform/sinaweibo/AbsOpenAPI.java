/*
 * Subclasses build a URL and call requestAsync, which wraps it in a Volley StringRequest on the
 * application's shared request queue. The call returns at once, and the listener is called later.
 * The raw response string goes to onComplete; any Volley failure becomes a WeiboException with
 * none of the error's details.
 */
package com.evveria.app.platform.sinaweibo;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evveria.app.app.YZApplication;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the Weibo open-API calls: sends a request signed with the app key and the user's token
 * through the app's request queue and reports the answer to a RequestListener.
 */
public abstract class AbsOpenAPI {

    protected final String mAppKey;
    protected final Oauth2AccessToken mAccessToken;

    /**
     * The context is not stored; only the key and the token are kept.
     */
    public AbsOpenAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        mAppKey = appKey;
        mAccessToken = accessToken;
    }

    /**
     * The parameters built from the app key are sent as source and access_token form fields.
     */
    protected void requestAsync(String url, WeiboParameters params, String method, final RequestListener listener) {
        // Only the exact string "POST" selects POST; any other method string, null included, sends
        // GET.
        StringRequest request = new StringRequest("POST".equals(method) ? Request.Method.POST : Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        listener.onComplete(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onWeiboException(new WeiboException());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("source", mAppKey);
                // The token is read when Volley builds the form fields, not when requestAsync
                // runs, so mAccessToken must be non-null by then.
                map.put("access_token", mAccessToken.getToken());
                return map;
            }
        };
        YZApplication.getInstance().getRequestQueue().add(request);
    }
}
