/*
 * A TextView that shows a number counting from one value to another. Set both values and, if
 * wanted, the duration in milliseconds, then call start.
 */
package com.evveria.app.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that counts from one number to another.
 */
public class NumberScrollTextView extends TextView {

    private int mFrom;
    private int mEnd;
    /**
     * Duration in milliseconds, 1000 unless setDuration changes it.
     */
    private int mDuration = 1000;

    public NumberScrollTextView(Context context) {
        super(context);
    }

    public NumberScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This only stores the values; nothing changes on screen until start() runs.
     */
    public void setFromAndEndNumber(int from, int end) {
        mFrom = from;
        mEnd = end;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void start() {
        // ofInt interpolates whole numbers. A from value larger than end counts down, for example
        // 100 to 0.
        ValueAnimator animator = ValueAnimator.ofInt(mFrom, mEnd);
        animator.setDuration(mDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the current integer. Counting 0 to 100 over 1000 ms shows
                // rising values and ends on "100".
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
