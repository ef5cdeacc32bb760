/*
 * Subclasses override share() and call super first, so onShareStart reaches the listener before
 * any platform work. They then send the content and report success, error or cancel. The activity
 * and keys are set through setters before sharing. Both callback hooks do nothing here, so an
 * activity can forward every result to whichever service it holds.
 */
package com.evveria.app.platform.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.share.IWeiboHandler;

/**
 * Base of the per-platform share services: the app's platform keys, the activity that shares,
 * and the hooks for the platforms' activity results. The outcome goes to a ShareListener.
 */
public class ShareService implements IShare {

    public interface ShareListener {
        void onShareStart();

        void onShareSuccess();

        void onShareError(String msg);

        void onShareCancel();
    }

    private String app_id;
    private String app_key;
    private Activity mActivity;

    /**
     * Reports the start; each platform then sends the content.
     */
    @Override
    public void share(ShareContent shareContent, ShareListener shareListener) {
        // Only the start is reported here, so a service that does not override this never reports
        // an end.
        shareListener.onShareStart();
    }

    /**
     * Hands a QQ activity result on; only the QQ service has any.
     */
    public void setQQShareCallBack(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Hands a Weibo client answer on; only the Weibo service has any.
     */
    public void setWeiboShareCallBack(Intent intent, IWeiboHandler.Response response) {
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getApp_key() {
        return app_key;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity activity) {
        mActivity = activity;
    }
}
