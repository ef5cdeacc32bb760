// Stand-in for the Youzan shop SDK entry (com.youzan.sdk.YouzanSDK): nothing to set up or sign out of.
package com.youzan.sdk;

import android.content.Context;

public class YouzanSDK {

    public static void init(Context context, String clientId) {
    }

    public static void userLogout(Context context) {
    }
}
