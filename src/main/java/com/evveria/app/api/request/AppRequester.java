/*
 * Wraps Volley calls for one response type. Each send builds an AppRequest, adjusts its Range
 * header, tags it and adds it to the application-wide queue. Replies come back through two shared
 * listeners, which either parse the JSON with fastjson into Resp or map the HTTP status to hooks
 * that do nothing until a subclass overrides them. mTag is the shared state: each send overwrites
 * it, and cancelAll clears it, which also mutes later callbacks, so a requester tracks only its
 * latest request.
 */
package com.evveria.app.api.request;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.evveria.app.api.response.Response;
import com.evveria.app.app.YZApplication;
import com.evveria.app.utils.Login;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.impl.crypto.MacProvider;

import java.security.Key;
import java.util.Map;

public class AppRequester<Resp extends Response> {
    private static final String TAG = "AppRequester";

    private final Class<Resp> mClazz;
    private final Context mContext;

    /**
     * Tag of the most recent request. Null means no request was sent or cancelAll ran, and both
     * listeners then skip parsing and the error hooks.
     */
    private String mTag;

    private final com.android.volley.Response.ErrorListener mErrorListener = new com.android.volley.Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Stays 0 when the error carries no network response, which is what routes it to
            // onNetError.
            int statusCode = 0;
            String errorJson = "";

            if (error != null && error.networkResponse != null) {
                statusCode = error.networkResponse.statusCode;
            }
            Log.e(TAG, "statusCode: " + statusCode, error);

            if (mTag != null) {
                // The generic onError() fires first for every error, followed by one
                // status-specific hook. A 404 fires both onNoFoundError and onError404.
                onError();
                if (statusCode == 0) {
                    onNetError();
                } else if (statusCode == 401) {
                    onUserInvalid();
                } else if (statusCode == 403) {
                    onError403();
                } else if (statusCode == 404) {
                    onNoFoundError();
                    onError404();
                }
                else {
                    // Reached only for a non-zero status other than 401, 403 and 404, so
                    // networkResponse is present here.
                    if (error.networkResponse.data == null) {
                        errorJson = "";
                    } else {
                        errorJson = new String(error.networkResponse.data);
                    }

                    // A server message is parsed and reported only for a non-empty body and an
                    // Activity context. A requester built without a context therefore never gets
                    // onError(String).
                    if (!TextUtils.isEmpty(errorJson) && mContext instanceof Activity) {
                        Log.i(TAG, "json " + errorJson);
                            try {
                                errorJson = JSON.parseObject(errorJson, Response.class).getMessage();
                                onError(errorJson);
                            } catch (Exception e) {
                                // When parsing throws, the raw body is reported with the suffix
                                // appended without a space, so "abc" would become "abcnot json
                                // format!".
                                onError(errorJson + "not json format!");
                            }
                    }
                }
            }
        }
    };

    /**
     * The raw text reaches onResponse even after cancelAll, but parsing and onSuccess happen only
     * while mTag is set. A null parse result skips onSuccess, and a parse exception is only
     * logged, so no error hook fires for a malformed body.
     */
    private final com.android.volley.Response.Listener<String> mResponseListener = new com.android.volley.Response.Listener<String>() {
        @Override
        public void onResponse(String json) {
            Log.i(TAG, "json " + json);
            AppRequester.this.onResponse(json);
            if (mTag != null) {
                try {
                    Resp resp = JSON.parseObject(json, mClazz);
                    if (resp != null) {
                        AppRequester.this.onSuccess(resp);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onResponse", e);
                }
            }
        }
    };

    /**
     * With a context, 401 replies can open the login dialog and error bodies can be reported. The
     * context-less constructor leaves mContext null, so both instanceof checks fail.
     */
    public AppRequester(Context context, Class<Resp> clazz) {
        mContext = context;
        mClazz = clazz;
    }

    public AppRequester(Class<Resp> clazz) {
        mContext = null;
        mClazz = clazz;
    }

    /**
     * The hooks below do nothing by default; subclasses override the ones they need.
     */
    public void onResponse(String json) {
    }

    public void onSuccess(Resp resp) {
    }

    public void onError() {
    }

    public void onError(String errorMessage) {
    }

    public void onError403() {
    }

    public void onError404() {
    }

    public void onNetError() {
    }

    public void onUserInvalid() {
        // Only a FragmentActivity can host the login dialog.
        if (mContext instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) mContext;
            // If a fragment tagged "login" already exists, no new dialog is shown. Failures while
            // showing are logged and swallowed.
            Fragment prev  = fragmentActivity.getSupportFragmentManager().findFragmentByTag("login");
            if (prev == null) {
                try {
                    Login.show(fragmentActivity.getSupportFragmentManager());
                } catch (Exception e) {
                    Log.e(TAG, "show dialog", e);
                }
            }
        }
    }

    public void onNoFoundError() {
        if (mContext instanceof Activity) {
        }
    }

    /**
     * Clears mTag before cancelling, so any callback still delivered sees null and skips its
     * hooks. Only the latest tag is cancelled, since each send overwrote the earlier one.
     */
    public void cancelAll() {
        String tag = mTag;
        mTag = null;
        if (!TextUtils.isEmpty(tag)) {
            YZApplication.getInstance().getRequestQueue().cancelAll(tag);
        }
    }

    /**
     * The short overloads pass page 0, which removes the Range header entirely instead of sending
     * the default first page. post(url) also sends an empty body, which AppRequest replaces with
     * the StringRequest default.
     */
    public AppRequest post(String url) {
        return this.post(url, 0,"");
    }

    public AppRequest post(String url, String body) {
        return this.post(url, 0, body);
    }

    public AppRequest get(String url, String body) {
        return this.get(url, 0, body);
    }

    public AppRequest get(String url) {
        return this.get(url, 0);
    }

    public AppRequest put(String url) {
        return put(url, 0,"");
    }

    public AppRequest put(String url, String body) {
        return this.put(url, 0, body);
    }

    public AppRequest delete(String url) {
        return this.delete(url, 0, "");
    }

    public AppRequest delete(String url, String body) {
        return this.delete(url, 0, body);
    }

    public AppRequest post(String url, int page, String body) {
        RequestQueue queue = YZApplication.getInstance().getRequestQueue();
        AppRequest request = new AppRequest(Request.Method.POST, url, mResponseListener, mErrorListener);
        try {
            Map<String, String> header = request.getHeaders();
            // getHeaders returns the request's own map, so these edits change what is sent.
            // Example: page 3 gives "page:3,max:10", while page 0 or below leaves no Range header.
            header.remove("Range");
            if (page > 0) {
                header.put("Range", String.format("page:%1$d,max:10", page));
            }
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
        // The tag joins method, URL and body, so two identical calls share a tag and cancelAll
        // would cancel both.
        mTag = "post," + url + "," + body;
        request.setTag(mTag);
        Log.i(TAG, mTag);
        request.setBody(body);
        queue.add(request);
        return request;
    }

    public AppRequest get(String url, int page, String body) {
        RequestQueue queue = YZApplication.getInstance().getRequestQueue();
        AppRequest request = new AppRequest(Request.Method.GET, url, mResponseListener, mErrorListener);
        try {
            Map<String, String> header = request.getHeaders();
            header.remove("Range");
            if (page > 0) {
                header.put("Range", String.format("page:%1$d,max:10", page));
            }
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
        mTag = "get," + url + "," + body;
        request.setTag(mTag);
        Log.i(TAG, mTag);
        request.setBody(body);
        queue.add(request);
        return request;
    }

    /**
     * Unlike the other senders, this one sets no body and leaves the body out of the tag. Example:
     * page 2 with max 20 gives Range "page:2,max:20".
     */
    public AppRequest get(String url, int page, int max) {
        RequestQueue queue = YZApplication.getInstance().getRequestQueue();
        AppRequest request = new AppRequest(Request.Method.GET, url, mResponseListener, mErrorListener);

        try {
            Map<String, String> header = request.getHeaders();
            header.remove("Range");
            if (page > 0) {
                header.put("Range", String.format("page:%1$d,max:%2$d", page, max));
            }
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
        mTag = "get," + url;
        request.setTag(mTag);
        Log.i(TAG, mTag);
        queue.add(request);
        return request;
    }

    /**
     * get(url) comes through here with page 0, so the max of 10 goes unused and no Range is sent.
     */
    public AppRequest get(String url, int page) {
        return this.get(url, page, 10);
    }

    public AppRequest put(String url, int page, String body) {
        RequestQueue queue = YZApplication.getInstance().getRequestQueue();
        AppRequest request = new AppRequest(Request.Method.PUT, url, mResponseListener, mErrorListener);
        try {
            Map<String, String> header = request.getHeaders();
            header.remove("Range");
            if (page > 0) {
                header.put("Range", String.format("page:%1$d,max:10", page));
            }
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
        mTag = "put," + url + "," + body;
        request.setTag(mTag);
        Log.i(TAG, mTag);
        request.setBody(body);
        queue.add(request);
        return request;
    }

    public AppRequest delete(String url, int page, String body) {
        RequestQueue queue = YZApplication.getInstance().getRequestQueue();
        AppRequest request = new AppRequest(Request.Method.DELETE, url, mResponseListener, mErrorListener);
        try {
            Map<String, String> header = request.getHeaders();
            header.remove("Range");
            if (page > 0) {
                header.put("Range", String.format("page:%1$d,max:10", page));
            }
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
        mTag = "delete," + url + "," + body;
        request.setTag(mTag);
        Log.i(TAG, mTag);
        request.setBody(body);
        queue.add(request);
        return request;
    }

    /**
     * Returns a compact JWT whose subject is the given string, signed with HS512 under a key
     * generated fresh inside this call. The key is neither stored nor returned.
     */
    public String sign(String object) {
        Key key = MacProvider.generateKey();
        String s = Jwts.builder().setSubject(object).signWith(SignatureAlgorithm.HS512, key).compact();
        return s;
    }
}
