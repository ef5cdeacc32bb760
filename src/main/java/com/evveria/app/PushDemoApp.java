/*
 * At process start, initializes the AVOSCloud SDK with the app id and key, then turns on crash
 * reporting, last-modify handling and debug logging.
 */
package com.evveria.app;

import android.app.Application;

import com.avos.avoscloud.AVAnalytics;
import com.avos.avoscloud.AVOSCloud;

public class PushDemoApp extends Application {

    static final String AVOSAppID = "YOUR_AVOS_APP_ID";
    static final String AVOSAppKey = "YOUR_AVOS_APP_KEY";

    @Override
    public void onCreate() {
        super.onCreate();

        AVOSCloud.initialize(this, AVOSAppID, AVOSAppKey);
        AVAnalytics.enableCrashReport(this.getApplicationContext(), true);

        AVOSCloud.setLastModifyEnabled(true);
        AVOSCloud.setDebugLogEnabled(true);
    }
}
