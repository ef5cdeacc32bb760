/*
 * Accumulates RecyclerView vertical scroll deltas into a running total and reports it to
 * subclasses after every scroll callback.
 */
package com.evveria.app.widget;

import android.support.v7.widget.RecyclerView;

public abstract class RecyclerViewScrollDetector extends RecyclerView.OnScrollListener {
    private int mScrollThreshold = 4;
    private int totalDy = 0;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The sign is flipped and the total is never reset: a scroll with dy 10 moves it from 0 to
        // -10.
        totalDy -= dy;
        onScroll(totalDy);
    }

    public abstract void onScroll(int totalDy);

    public void setScrollThreshold(int scrollThreshold) {
        mScrollThreshold = scrollThreshold;
    }
}
