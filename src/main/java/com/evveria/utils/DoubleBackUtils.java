/*
 * Tells a first back press apart from a second press made within two seconds.
 */
package com.evveria.utils;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;

public class DoubleBackUtils {
	private static Boolean mStartTimer = false;

	/**
	 * Returns true on a first press and arms a 2-second timer that clears the flag; a second call
	 * before then returns false.
	 */
	public static boolean checkDoubleClick(final Activity activity) {
		if (!mStartTimer) {
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					mStartTimer = false;
				}
			}, 2000);
			mStartTimer = true;
		} else {
			mStartTimer = false;
		}

		return mStartTimer;
	}
}
