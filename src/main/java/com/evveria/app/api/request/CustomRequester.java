/*
 * Wraps Volley requests on the app's shared request queue. Each send method builds a
 * CustomRequest, sets an optional paging Range header, tags the request, gives it a 20-second
 * timeout with one retry, and enqueues it. Replies come back through two shared listeners. A
 * success body is parsed with fastjson into the Resp class and passed to onSuccess; a failure is
 * sorted by HTTP status into the overridable onError, onNetError, onUserInvalid and onRequestError
 * hooks. mTag ties both paths together: each send sets it, cancelAll clears it, and while it is
 * null neither listener calls the hooks. Callers subclass, often anonymously, and override the
 * hooks they need.
 */
package com.evveria.app.api.request;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Auth;
import com.evveria.app.api.response.Response;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;

import de.greenrobot.event.EventBus;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.impl.crypto.MacProvider;

import java.security.Key;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resp is the type that success bodies are parsed into. mClazz must be its class, because generics
 * are erased at run time and fastjson needs the concrete class.
 */
public class CustomRequester<Resp extends Response> {

    private final Class<Resp> mClazz;
    private final Context mContext;
    /**
     * Holds the tag of the latest request only, since every send overwrites it. Null means never
     * sent or cancelled.
     */
    private String mTag;
    /**
     * Set only on the requester that a 403 creates to fetch a token, so a 403 on that request
     * cannot start yet another token request.
     */
    private boolean mTokenRequest;
    private static final String TAG = "CustomRequester";
    
    private final ErrorListener mErrorListener = new ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Status 0 means no HTTP reply came back at all, and that case is routed to onNetError
            // below.
            int statusCode = 0;
            if(error != null && error.networkResponse != null) {
                statusCode = error.networkResponse.statusCode;
            }
            Log.e(TAG, "statusCode: " + statusCode, error);
            // After cancelAll the tag is null, so a late failure from a cancelled request reaches
            // no hook.
            if(mTag == null) {
                return;
            }
            // The generic hook runs first for every status, then at most one status-specific hook;
            // a 401, for example, calls onError() and then onUserInvalid().
            onError();
            //处理http错误码返回的错误
            if(statusCode == 0) {
                onNetError();
            } else if (statusCode == HttpStatus.SC_UNAUTHORIZED) {
                //认证失败
                onUserInvalid();
            } else if(statusCode == HttpStatus.SC_NOT_FOUND) {
                //未找到相关资源，不做处理
            } else if(statusCode == HttpStatus.SC_BAD_REQUEST) {
                onRequestError();
            }else if(statusCode == HttpStatus.SC_FORBIDDEN && !mTokenRequest){
                // On 403 a new token of the second service is fetched and stored; screens that
                // listen for "change_token" then load again.
                JSONObject object = new JSONObject();
                try {
                    // Only a JSONException is caught around these puts.
                    object.put("secret","YOUR_OAUTH_SECRET");
                    object.put("userId",YZApplication.getInstance().getCurrentUser().getUserId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Built without a context, so its own failures skip the branch that inspects error
                // bodies.
                CustomRequester<Auth> tokenRequester = new CustomRequester<Auth>(Auth.class) {
                    @Override
                    public void onSuccess(Auth auth) {
                        YZApplication.getInstance().putAuthToken(auth.getToken());
                        EventBus.getDefault().post(new ActionEvent("change_token"));
                    }
                };
                // With this flag set, a 403 from the token endpoint fails the 403 test and drops
                // to the final else branch instead of requesting again.
                tokenRequester.mTokenRequest = true;
                tokenRequester.post(Constants.OAUTH_API_URL,object.toString());
            } else {
                // Reached for every other status, including 5xx and a 403 on a token request.
                // networkResponse is non-null here because statusCode is non-zero only when it was
                // read from it. The body bytes are decoded with the platform default charset.
                String json = error.networkResponse.data == null ? "" : new String(error.networkResponse.data);
                // Only bodies received with an Activity context are inspected. A body that
                // fastjson cannot parse as Response is reported through onError(String) together
                // with the raw text.
                if(!TextUtils.isEmpty(json) && mContext instanceof Activity) {
                    //解析返回json中的错误消息
                    Log.i(TAG, "json "+json);
                    try {
                    	Response resp = JSON.parseObject(json,Response.class);
                        String message = resp.getMessage();
                    } catch (Exception e) {
                        onError(json+"not json format!");
                    }
                }
            }
        }
    };
    
    private final Listener<String> mResponseListener = new Listener<String>() {
        @Override
        public void onResponse(String json) {
            Log.i(TAG, "json "+json);
            // The raw-text hook runs before the tag check, so it still fires after cancelAll.
            CustomRequester.this.onResponse(json);
            if (mTag != null) {
                try {
                    // Both parse failures and exceptions thrown inside onSuccess are caught and
                    // only logged, so a malformed body produces no further callback.
                    Resp resp = JSON.parseObject(json, mClazz);
                    if (resp != null) {
                        onSuccess(resp);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onResponse", e);
                }
            }
        }
    };
    
    /**
     * Receives every successful raw body before parsing; override it to see the text.
     */
    public void onResponse(String json) {
        // pass
    }
    
    /**
     * Called only while the request is still tagged and the body parsed to a non-null object.
     */
    public void onSuccess(Resp resp) {
        // pass
    }
    
    /**
     * Runs first on every failure that was not cancelled, before the status-specific hook.
     */
    public void onError() {
        // pass
    }
    
    /**
     * Receives the raw error body when it could not be parsed; by default it only logs it.
     */
    public void onError(String error) {
        Log.e(TAG, error);
    }
    
    /**
     * Called for HTTP 400.
     */
    public void onRequestError() {
        // pass
    }
    
    /**
     * Called when no HTTP status came back (status 0).
     */
    public void onNetError() {
    }
    
    /**
     * Default only runs with a FragmentActivity context.
     */
    public void onUserInvalid() {
        if (mContext instanceof FragmentActivity) {
        	Activity activity = (Activity) mContext;
            FragmentManager fm = ((FragmentActivity)activity).getSupportFragmentManager();

            Fragment authDialog = fm.findFragmentByTag("login");
        }
    }
    
    public void onNoFoundError() {
        if (mContext instanceof Activity) {
        }
    }
    
    public void cancelAll() {
        // The tag is cleared before cancelling so that responses already on their way are ignored.
        // Only the latest send's tag is held, so earlier requests from this requester are not
        // cancelled here. A null or empty tag skips the queue call.
        String tag = mTag;
        mTag = null;
        if (!TextUtils.isEmpty(tag)) {
            YZApplication.getInstance().getRequestQueue().cancelAll(tag);
        }
    }
    

    /**
     * The context decides which failure branches can run: only an Activity lets error bodies be
     * inspected, and only a FragmentActivity enters the onUserInvalid lookup.
     */
    public CustomRequester(Context context, Class<Resp> clazz) {
        mContext = context;
        mClazz = clazz;
    }
    
    /**
     * Without a context; context-dependent error handling is skipped.
     * 
     * @param clazz
     */
    public CustomRequester(Class<Resp> clazz) {
        mContext = null;
        mClazz = clazz;
    }
    
    /**
     * Passing page 0 means no Range header is sent.
     */
    public CustomRequest post(String url) {
        return post(url, 0, "");
    }
    
    public CustomRequest post(String url, String body) {
        return post(url, 0, body);
    }
    
    public CustomRequest get(String url, String body) {
        return get(url, 0,body);
    }

    /**
     * Goes through get(url, page, max) with page 0, so no Range header and no body are set.
     */
    public CustomRequest get(String url){
        return get(url,0);
    }
    
    public CustomRequest put(String url) {
        return put(url, 0, "");
    }
    
    public CustomRequest put(String url, String body) {
        return put(url, 0, body);
    }
    
    public CustomRequest delete(String url) {
        return delete(url, 0, "");
    }
    
    public CustomRequest delete(String url, String body) {
        return delete(url, 0, body);
    }
    
    /**
     * 
     * @param page 0 Not page,other page start with 1
     */
    public CustomRequest post(String url, int page, String body) {
        YZApplication app = YZApplication.getInstance();
        RequestQueue queue = app.getRequestQueue();
        CustomRequest request = new CustomRequest(Method.POST, url, mResponseListener, mErrorListener);
        try {
            Map<String, String> headers = request.getHeaders();
            headers.remove("Range");
            // A Range value left from before is always removed first. Only page > 0 adds it again;
            // page 2, for example, gives "page:2,max:10". Page size is fixed at 10 here.
            if (page > 0) {
                headers.put("Range", String.format("page:%1$d,max:10", page));
            }
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
        // Joins method, url and body into the tag and replaces the previous one; this is the value
        // both listeners and cancelAll check.
        mTag = "post,"+url+","+body;
        request.setTag(mTag);
        // 20000 ms initial timeout, one retry and backoff multiplier 1.0. Volley adds timeout ×
        // multiplier before retrying, so the retry waits up to 40000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(20000,1,1.0f));
        Log.i(TAG, mTag);
        // The body-less wrappers pass an empty string here.
        request.setBody(body);
        queue.add(request);
        return request;
    }
    /**
     *  method GET
     */
    public CustomRequest get(String url, int page, String body){
    	YZApplication app = YZApplication.getInstance();
        RequestQueue queue = app.getRequestQueue();
        // Same steps as post(url, page, body), but sent with GET while the body stays attached.
        CustomRequest request = new CustomRequest(Method.GET,url, mResponseListener, mErrorListener);
        try {
            Map<String, String> headers = request.getHeaders();
            headers.remove("Range");
            if (page > 0) {
                headers.put("Range", String.format("page:%1$d,max:10", page));
            }
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
        mTag = "post,"+url+","+body;
        request.setTag(mTag);
        request.setRetryPolicy(new DefaultRetryPolicy(20000,1,1.0f));
        Log.i(TAG, mTag);
        request.setBody(body);
        queue.add(request);
        return request;

    }


    
    public CustomRequest get(String url, int page, int max) {
        YZApplication app = YZApplication.getInstance();
        RequestQueue queue = app.getRequestQueue();
        CustomRequest request = new CustomRequest(Method.GET, url, mResponseListener, mErrorListener);
        try {
            Map<String, String> headers = request.getHeaders();
            headers.remove("Range");
            if (page > 0) {
                // Unlike the other builders, max comes from the caller and no body is set; page 3
                // with max 20 gives "page:3,max:20".
                headers.put("Range", String.format("page:%1$d,max:%2$d", page, max));
            }
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
        // The tag holds only method and url.
        mTag = "get,"+url;
        request.setTag(mTag);
        request.setRetryPolicy(new DefaultRetryPolicy(20000,1,1.0f));
        Log.i(TAG, mTag);
        queue.add(request);
        return request;
    }
    
    public CustomRequest get(String url, int page) {
        return get(url, page, 10);
    }
    
    public CustomRequest put(String url, int page, String body) {
        YZApplication app = YZApplication.getInstance();
        RequestQueue queue = app.getRequestQueue();
        // Same steps as post(url, page, body), sent with PUT.
        CustomRequest request = new CustomRequest(Method.PUT, url, mResponseListener, mErrorListener);
        try {
            Map<String, String> headers = request.getHeaders();
            headers.remove("Range");
            if (page > 0) {
                headers.put("Range", String.format("page:%1$d,max:10", page));
            }
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
        mTag = "put,"+url+","+body;
        request.setTag(mTag);
        request.setRetryPolicy(new DefaultRetryPolicy(20000,1,1.0f));
        Log.i(TAG, mTag);
        request.setBody(body);
        queue.add(request);
        return request;
    }
    
    public CustomRequest delete(String url, int page, String body) {
        YZApplication app = YZApplication.getInstance();
        RequestQueue queue = app.getRequestQueue();
        // Same steps as post(url, page, body), sent with DELETE.
        CustomRequest request = new CustomRequest(Method.DELETE, url, mResponseListener, mErrorListener);
        try {
            Map<String, String> headers = request.getHeaders();
            headers.remove("Range");
            if (page > 0) {
                headers.put("Range", String.format("page:%1$d,max:10", page));
            }
        } catch (AuthFailureError e) {
            e.printStackTrace();
        }
        mTag = "delete,"+url+","+body;
        request.setTag(mTag);
        request.setRetryPolicy(new DefaultRetryPolicy(20000,1,1.0f));
        Log.i(TAG, mTag);
        request.setBody(body);
        queue.add(request);
        return request;
    }



    public String sign(String oldPassword) {
        // A new random HMAC key is made on every call and kept only in this local variable, so two
        // calls with the same text give different signatures.
        Key key = MacProvider.generateKey();
        // Puts the text in the JWT subject, signs it with HS512 and returns the compact
        // dot-separated form.
        String s = Jwts.builder().setSubject(oldPassword).signWith(SignatureAlgorithm.HS512, key).compact();


        return s;
    }
}
