// Stand-in for MobTech ShareSDK: set-up and the share targets; written from the app's calls.
// setNextResult is for tests only: the next share completes with that result.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public class ShareSDK {

    private static HashMap<String, Object> sNextResult;

    public static void initSDK(Context context) {
    }

    /**
     * Ignores the name and gives a new Platform on every call, unlike ShareSDK, which gives that
     * named platform.
     */
    public static Platform getPlatform(String name) {
        return new Platform();
    }

    /** Tests only: the next share completes with this result instead of being cancelled. */
    public static synchronized void setNextResult(HashMap<String, Object> result) {
        sNextResult = result;
    }

    static synchronized HashMap<String, Object> takeNextResult() {
        HashMap<String, Object> result = sNextResult;
        sNextResult = null;
        return result;
    }
}
