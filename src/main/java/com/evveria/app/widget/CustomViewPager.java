/*
 * A ViewPager with two switches. noScroll ignores swipes but still lets setCurrentItem change
 * pages. A nested parent can be told not to steal this pager's touches unless the caller allows
 * it.
 */
package com.evveria.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * A ViewPager whose swiping can be turned off (pages then change only through setCurrentItem),
 * and which can keep a scrolling parent from taking its swipes.
 */
public class CustomViewPager extends ViewPager {

    /**
     * When true, the pager neither intercepts nor handles touches, so they go on to children or
     * back to the parent.
     */
    private boolean mNoScroll;
    private ViewGroup mNestedParent;
    /**
     * False means the parent is asked not to intercept while the pager gets touches.
     */
    private boolean mParentIntercept;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        mNoScroll = noScroll;
    }

    /**
     * While a touch runs on this pager, parent may intercept it only when intercept is true.
     */
    public void setNestedpParent(ViewGroup parent, boolean intercept) {
        mNestedParent = parent;
        mParentIntercept = intercept;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mNestedParent != null && !mParentIntercept) {
            // This is asked on every event, since a parent resets the disallow flag when a new
            // gesture starts. Asking only once would lose the effect from the second swipe on.
            mNestedParent.requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false when swipes are off lets child views of the page still get their
        // touches.
        return !mNoScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // False tells the system the touch was not used, so it passes back to the parent.
        return !mNoScroll && super.onTouchEvent(ev);
    }
}
