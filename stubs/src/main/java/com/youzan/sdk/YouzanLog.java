// Stand-in for the Youzan SDK's YouzanLog (com.youzan.sdk): logs under the tag "YouzanSDK".
package com.youzan.sdk;

import android.util.Log;

public class YouzanLog {

    private static final String TAG = "YouzanSDK";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
