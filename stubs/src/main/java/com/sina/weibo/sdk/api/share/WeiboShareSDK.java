// Stand-in for the Sina Weibo SDK: makes the share API; written from the app's calls. No Weibo client is there: a share
// comes back "cancelled" (errCode 1) to the app's activity for ACTION_SDK_REQ_ACTIVITY, an auth
// answers onCancel, on the main thread, unless a test handed over a result with setNextResult.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class WeiboShareSDK {

    public static final String ACTION_SDK_REQ_ACTIVITY = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";
    private static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";

    private static Bundle sNextResult;

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                // Always true here, where the SDK's registerApp gives false when no usable Weibo
                // client is installed.
                return true;
            }

            @Override
            public boolean sendRequest(final Activity activity, SendMultiMessageToWeiboRequest request) {
                // The test's Bundle only selects success here and its values are dropped; no share
                // ever answers errCode 2, the SDK's failure code.
                final int errCode = takeNextResult() != null ? 0 : 1;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        activity.startActivity(new Intent(ACTION_SDK_REQ_ACTIVITY)
                                .setPackage(activity.getPackageName())
                                .putExtra(EXTRA_ERR_CODE, errCode));
                    }
                });
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request,
                    AuthInfo authInfo, String token, WeiboAuthListener authListener) {
                answer(authListener);
                return true;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                BaseResponse response = new BaseResponse();
                response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 1);
                handler.onResponse(response);
                return true;
            }
        };
    }

    /**
     * Tests only: the next share succeeds (errCode 0), or the next auth completes with these
     * values (uid, access_token), instead of being cancelled.
     */
    public static synchronized void setNextResult(Bundle values) {
        sNextResult = values;
    }

    private static synchronized Bundle takeNextResult() {
        Bundle result = sNextResult;
        sNextResult = null;
        return result;
    }

    /** Answers an auth on the main thread: the test's values, else onCancel. */
    public static void answer(final WeiboAuthListener listener) {
        final Bundle values = takeNextResult();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (values != null) {
                    listener.onComplete(values);
                } else {
                    listener.onCancel();
                }
            }
        });
    }
}
