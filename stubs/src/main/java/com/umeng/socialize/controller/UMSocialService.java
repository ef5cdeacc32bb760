// Stand-in for the Umeng social SDK (4.x controller API): the social controller; written from the app's calls.
// Without a result handed over by a test, sign-in and share answer "cancelled", on the main thread.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.Map;

public class UMSocialService {

    /** Any status but 200 tells the callers the action did not happen. */
    private static final int CANCELLED = -1;

    private final SocializeConfig mConfig = new SocializeConfig();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SocializeConfig getConfig() {
        return mConfig;
    }

    /**
     * Ignores the content, unlike the SDK, which keeps it as what the next share posts.
     */
    public void setShareMedia(BaseShareContent content) {
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform,
            final SocializeListeners.UMAuthListener listener) {
        final Object result = UMServiceFactory.next();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (result instanceof Bundle) {
                    listener.onComplete((Bundle) result, platform);
                } else {
                    // Anything but a Bundle gives onCancel; unlike the SDK, this never calls
                    // onError.
                    listener.onCancel(platform);
                }
            }
        });
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform,
            final SocializeListeners.UMDataListener listener) {
        final Object result = UMServiceFactory.next();
        mHandler.post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                listener.onStart();
                if (result instanceof Map) {
                    listener.onComplete(200, (Map<String, Object>) result);
                } else {
                    listener.onComplete(CANCELLED, null);
                }
            }
        });
    }

    public void postShare(Context context, final SHARE_MEDIA platform,
            final SocializeListeners.SnsPostListener listener) {
        final Object result = UMServiceFactory.next();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(platform, result instanceof Integer ? (Integer) result : CANCELLED,
                        new SocializeEntity());
            }
        });
    }
}
