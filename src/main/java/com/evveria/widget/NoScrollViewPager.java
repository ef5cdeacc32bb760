/*
 * Gives CustomViewPager a second class name for layouts, adding no behaviour; only the
 * two-argument inflation constructor is exposed.
 */
package com.evveria.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.evveria.app.widget.CustomViewPager;

/**
 * The older version's name for a pager whose swiping setNoScroll(true) turns off.
 */
public class NoScrollViewPager extends CustomViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
