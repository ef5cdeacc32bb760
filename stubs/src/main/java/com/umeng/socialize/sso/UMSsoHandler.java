// Stand-in for the Umeng social SDK (4.x controller API): the base of the platform handlers; written from the app's calls.
// No platform app counts as installed.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

    public void addToSocialSDK() {
    }

    public boolean isClientInstalled() {
        return false;
    }

    /**
     * Registers nothing in this stub, unlike Umeng's, which adds the handler to the SDK.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
