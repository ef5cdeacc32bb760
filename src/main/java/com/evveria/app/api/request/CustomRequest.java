/*
 * Volley string request like AppRequest, but with a plain application/json Accept header, no Range
 * header, and an Authorization value taken from getAuthToken instead of getAuthorization.
 * getHeaders returns the live map built in the constructor. getBody sends the stored body as UTF-8
 * when it is non-empty, otherwise the StringRequest default.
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

public class CustomRequest extends StringRequest {
    private static final String TAG = CustomRequest.class.getSimpleName();
    private Map<String, String> mHeaders = new HashMap<>();
    private String mBody;

    public CustomRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        mHeaders.put("Accept", "application/json");
        mHeaders.put("Content-Type", "application/json");
        mHeaders.put("Authorization", YZApplication.getInstance().getAuthToken());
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
            // On an encoding failure it falls back to the default body without logging the
            // exception.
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
