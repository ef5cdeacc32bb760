// Stand-in for the Baidu map SDK's SDKInitializer, written from the app's calls: nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
