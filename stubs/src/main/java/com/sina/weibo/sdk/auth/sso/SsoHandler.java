// Stand-in for the Sina Weibo SDK: signs in through the Weibo client; written for the app's Weibo sign-in. No client is
// there: authorize answers onCancel on the main thread unless a test handed WeiboShareSDK a result.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(WeiboAuthListener listener) {
        WeiboShareSDK.answer(listener);
    }

    /** The stand-in starts no activity for a result, so there is nothing to hand on. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
