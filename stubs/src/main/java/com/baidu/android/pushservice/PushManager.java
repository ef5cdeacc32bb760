// Stand-in for Baidu Cloud Push's PushManager, written from the app's calls: push is not started.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {

    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
