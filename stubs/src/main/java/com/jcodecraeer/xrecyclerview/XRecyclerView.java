// Stand-in for the XRecyclerView library (com.jcodecraeer), written from the app's calls: a
// RecyclerView that calls LoadingListener.onRefresh() when pulled down at its top and onLoadMore()
// when a scroll stops at its end; refreshComplete() / loadMoreComplete() end those states.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Unlike the library, no refresh header or load-more footer view wraps the adapter, so adapter
 * positions are not shifted and no progress view shows; a refresh fires on release 64dp below a
 * touch that began at the top.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private LoadingListener mLoadingListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private final int mTriggerDistance;
    private float mDownY;
    private boolean mAtTop;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTriggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void refreshComplete() {
        mRefreshing = false;
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mAtTop = !canScrollVertically(-1);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mAtTop && !mRefreshing
                && ev.getY() - mDownY > mTriggerDistance && mLoadingListener != null) {
            mRefreshing = true;
            mLoadingListener.onRefresh();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && !canScrollVertically(1) && !mLoadingMore && !mRefreshing
                && mLoadingListener != null) {
            mLoadingMore = true;
            mLoadingListener.onLoadMore();
        }
    }
}
