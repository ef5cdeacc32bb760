/*
 * Press-back-twice-to-exit: the first call shows a "tap again to exit" toast and opens a
 * two-second window, and a call inside that window finishes the activity.
 */
package com.evveria.app.utils;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;

public class DoubleBackUtils {

    /**
     * Static, so one window is shared by all activities; a Timer thread resets it after 2000 ms.
     */
    private static Boolean mStartTimer = false;

    public static void doubleFinish(Activity context) {
        if (!mStartTimer) {
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mStartTimer = false;
                }
            }, 2000);
            ToastUtils.show(context, "再次点击以退出程序！");
            mStartTimer = true;
        } else {
            context.finish();
        }
    }

}
