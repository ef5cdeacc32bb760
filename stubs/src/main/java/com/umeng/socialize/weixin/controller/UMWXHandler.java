// Stand-in for the Umeng social SDK (4.x controller API): the WeChat handler; written from the app's calls.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void showCompressToast(boolean show) {
    }

    /**
     * Ignored in this stub, unlike Umeng's, where true makes the handler share to WeChat Moments.
     */
    public void setToCircle(boolean toCircle) {
    }
}
