/*
 * A centred row of small circles, one per page of a pager, with the current page's circle solid
 * white and the rest half-transparent white. setViewPager builds the circles and listens for page
 * changes. select repaints every circle when a page is selected.
 */
package com.evveria.app.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.evveria.app.utils.DisplayUtils;

/**
 * A row of dots, one per page, with the current page's dot filled.
 */
public class CircleIndicator extends LinearLayout {

    private ViewPager mViewPager;
    /**
     * The number of circles. It can be smaller than the pager's page count.
     */
    private int mCount;

    /**
     * The listener is kept in a field so that the same object can be removed when the indicator
     * moves to another pager.
     */
    private final ViewPager.SimpleOnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CircleIndicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows count dots for the pager; a pager with more pages than dots (a looping banner) maps
     * its page onto the dots by remainder.
     */
    public void setViewPager(CustomViewPager viewPager, int count) {
        if (mViewPager != null) {
            // Detaching from the old pager stops its page changes from repainting these circles.
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        mCount = count;
        // Old circles are dropped so that their number matches the new count.
        removeAllViews();
        // Each circle is 6dp wide. The two 3dp margins give 6dp between neighbouring circles.
        int size = DisplayUtils.dpToPxInt(getContext(), 6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
        viewPager.addOnPageChangeListener(mPageListener);
        // This paints the circles straight away for the page already showing, before any page
        // change fires.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        // With a count of 0 the loop never runs, so the remainder below is never taken by zero.
        for (int i = 0; i < mCount; i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            // The page is taken modulo the count: with 3 circles, page 7 fills circle 1.
            circle.setColor(i == position % mCount ? 0xFFFFFFFF : 0x80FFFFFF);
            // A new oval drawable goes on each circle on every selection.
            getChildAt(i).setBackgroundDrawable(circle);
        }
    }
}
