/*
 * Reports whether this app's process is anything other than foreground. It finds the process named
 * after the package among the running processes.
 */
package com.evveria.app.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class RunningUtils {

    /**
     * Whether the app's process is not in the foreground.
     */
    public static boolean isBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list may be null, and this is handled like an empty list.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only the process named exactly like the package is checked, so a separate
                // ":name" process of the app is ignored.
                if (process.processName.equals(context.getPackageName())) {
                    // Any importance except FOREGROUND counts as background, including visible and
                    // service importance.
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // When the process is not listed, or the list is null, the app counts as in the
        // background.
        return true;
    }
}
