/*
 * Receives Weibo share responses delivered by intent and relays them on the event bus. Each
 * intent, from the first launch or a later one through onNewIntent, is handled by the static API
 * object with this activity as handler. onResponse posts any non-null response as a
 * shareBaseResponse event, then closes the screen.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Bundle;

import com.evveria.app.event.ActionEvent;
import com.evveria.app.platform.share.ShareService;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;

import de.greenrobot.event.EventBus;

public class SinaEntryActivity extends BaseActivity implements IWeiboHandler.Response{
    /**
     * Static and set through setListener; it must be set before this activity starts, or onCreate
     * closes the screen without handling the response.
     */
    private static IWeiboShareAPI mWeiboShareAPI;
    private static ShareService.ShareListener callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mWeiboShareAPI == null) {
            finish();
            return;
        }
        mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
    }

    public static void setListener(IWeiboShareAPI api){
        mWeiboShareAPI = api;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        if(baseResp != null){
            ActionEvent actionEvent = new ActionEvent("shareBaseResponse");
            actionEvent.setData(baseResp);
            EventBus.getDefault().post(actionEvent);
        }
        // finish runs even for a null response, so the screen closes after every callback.
        finish();
    }
}
