/*
 * Records where each touch starts and declines to intercept moves that run more sideways than up
 * or down, leaving them to nested views.
 */
package com.evveria.app.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A vertical RecyclerView that leaves mostly horizontal drags to its children (banners, pagers)
 * instead of taking them over at the first move.
 */
public class BetterRecyclerView extends RecyclerView {

    private float mDownX;
    private float mDownY;

    public BetterRecyclerView(Context context) {
        super(context);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down point is kept for comparing later moves; the down event itself still
            // reaches super below.
            mDownX = e.getX();
            mDownY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(e.getX() - mDownX) > Math.abs(e.getY() - mDownY)) {
            // A move 30 px across and 10 px down from the down point is not intercepted, so the
            // child keeps the gesture; other moves go to RecyclerView's own check.
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}
