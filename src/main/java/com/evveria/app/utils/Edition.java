/*
 * Reports the device's API level, read from Build.VERSION.SDK_INT.
 */
package com.evveria.app.utils;

import android.os.Build;

public class Edition {

    /**
     * The Android API level the app runs on.
     */
    public static int getSDKVersionNumber() {
        return Build.VERSION.SDK_INT;
    }
}
