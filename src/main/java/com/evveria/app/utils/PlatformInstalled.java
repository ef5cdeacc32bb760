/*
 * Checks whether a client app is installed by asking the package manager for known package names.
 */
package com.evveria.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the QQ or WeChat app is installed.
 */
public class PlatformInstalled {

    public static boolean isQQClientAvailable(Context context) {
        // Either of the two package names counts as the client being present.
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.qqlite");
    }

    public static boolean isWechatAvailable(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // The lookup throws NameNotFoundException for a package not found, and that is turned
            // into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
