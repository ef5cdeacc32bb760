/*
 * A ScrollView that forwards each scroll change to one optional listener, after the normal scroll
 * handling has run.
 */
package com.evveria.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll changes to a ScrollViewListener.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * One listener at a time; a new one replaces the old. Null means no one is told.
     */
    private ScrollViewListener mScrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The super call runs first, so the listener sees a view whose scroll state has already
        // been updated.
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            // The view passes itself, so one listener can tell apart several scroll views. The
            // values are the new and old scroll offsets in pixels.
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
