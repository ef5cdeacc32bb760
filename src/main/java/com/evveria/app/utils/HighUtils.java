/*
 * Resolves the theme's action bar height attribute and converts it to pixels.
 */
package com.evveria.app.utils;

import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;

public class HighUtils {

    /**
     * Height in pixels of the theme's action bar (?attr/actionBarSize).
     */
    public static int getToolbarHeight(FragmentActivity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true);
        // value.data holds a complex dimension, such as 56dp, which is turned into pixels using
        // the screen metrics.
        return TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics());
    }
}
