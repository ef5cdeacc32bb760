/*
 * Volley string request with a fixed header set and an optional string body. The constructor fills
 * the headers once, and getHeaders hands back that same map, so AppRequester can edit the Range
 * entry after construction and before queueing. getBody sends the body as UTF-8 when one is set
 * and otherwise falls back to StringRequest.
 */
package com.evveria.app.api.request;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.evveria.app.app.YZApplication;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class AppRequest extends StringRequest {
    private static final String TAG = AppRequest.class.getSimpleName();
    private Map<String, String> mHeaders = new HashMap<>();
    private String mBody;

    public AppRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        mHeaders.put("Accept", "application/vnd.yuanzi.v4+json");
        mHeaders.put("Content-Type", "application/json");
        // Default paging is the first page with ten items. AppRequester removes this entry and
        // re-adds it only for a positive page.
        mHeaders.put("Range", "page:1,max:10");
        // The token is read once, when the request is built, so a later change to it does not
        // affect this request.
        mHeaders.put("Authorization", YZApplication.getInstance().getAuthorization());
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Log.i(TAG, mHeaders.keySet().toString());
        return mHeaders;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            if (TextUtils.isEmpty(mBody)) {
                return super.getBody();
            } else {
                return mBody.getBytes("utf-8");
            }
        } catch (UnsupportedEncodingException uee) {
            Log.e(TAG, "getBody", uee);
            return super.getBody();
        }
    }

    public void setBody(String body) {
        this.mBody = body;
    }

    @Override
    public Map<String, String> getResonseHeaders() {
        return super.getResonseHeaders();
    }
}
