// Stand-in for the Tencent QQ Connect SDK: the QQ API; written from the app's calls. No QQ client is there: sign-in and share
// answer onCancel on the main thread unless a test handed over a result with setNextResult.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.open.utils.ThreadManager;

public class Tencent {

    private static Object sNextResult;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Tests only: the next sign-in or share completes with this response instead of being cancelled. */
    public static synchronized void setNextResult(Object response) {
        sNextResult = response;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        answer(listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answer(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        answer(listener);
    }

    /** The stand-in starts no activity for a result, so there is nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Does nothing, unlike the SDK, which reads the QQ result in the intent and calls the
     * listener.
     */
    public static void handleResultData(Intent data, IUiListener listener) {
    }

    private static void answer(final IUiListener listener) {
        final Object response;
        synchronized (Tencent.class) {
            response = sNextResult;
            sNextResult = null;
        }
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    listener.onComplete(response);
                } else {
                    listener.onCancel();
                }
            }
        });
    }
}
