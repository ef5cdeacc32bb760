// Stand-in for LeanCloud's AVAnalytics (com.avos.avoscloud): crash reports are not sent anywhere.
package com.avos.avoscloud;

import android.content.Context;

public class AVAnalytics {

    public static void enableCrashReport(Context context, boolean enabled) {
    }
}
