/*
 * Scroll listener that calls loadMore once when a downward scroll brings the list near its end.
 * The isLoadingMore flag blocks further calls until loadFinish clears it, so callers override
 * loadMore and must call loadFinish when a load ends, whether it succeeds or fails.
 */
package com.evveria.app.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

public class OnLoadMoreListener extends RecyclerView.OnScrollListener {

    /**
     * Set just before loadMore is called and cleared only by loadFinish. While it is set,
     * scrolling never triggers another load.
     */
    public boolean isLoadingMore;
    private static final String TAG = "OnLoadMore";

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int lastVisibleItem = 0;
        int totalItemCount = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only LinearLayoutManager is handled. Any other layout manager leaves both counts at 0,
        // so 0 >= -2 holds and any downward scroll can trigger a load.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            totalItemCount = linearLayoutManager.getItemCount();
        }
        Log.i(TAG, TAG + lastVisibleItem + "," + totalItemCount + "," + dy);
        // Fires when the last visible position is within the final two items and the scroll moved
        // down. For example, with 20 items, last visible 18 gives 18 >= 18 and triggers, while 17
        // does not.
        if (lastVisibleItem >= totalItemCount - 2 && dy > 0) {
            if (!isLoadingMore) {
                isLoadingMore = true;
                loadMore();
            }
        }

    }

    public void loadFinish() {
        isLoadingMore = false;
    }

    /**
     * Empty hook for subclasses to start fetching the next page.
     */
    public void loadMore() {

    }
}
