// Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library),
// written from the app's calls: a vertical layout of a loading indicator, the refreshable view and
// a second loading indicator. In Mode.BOTH, pulling the view down at its top calls
// onPullDownToRefresh (or onRefresh), pulling it up at its bottom calls onPullUpToRefresh;
// setRefreshing() starts a pull-down refresh from code in any mode. The indicator shows until
// onRefreshComplete(); a refresh that is running ignores new pulls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED,
        BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final ProgressBar mHeaderProgress;
    private final ProgressBar mFooterProgress;
    private final int mTriggerDistance;
    /**
     * This stub defaults to BOTH, unlike the library, whose default mode is pull from start only.
     */
    private Mode mMode = Mode.BOTH;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mRefreshing;
    private float mDownY;
    private boolean mAtTop;
    private boolean mAtBottom;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTriggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
        mHeaderProgress = new ProgressBar(context);
        mHeaderProgress.setVisibility(GONE);
        addView(mHeaderProgress, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRefreshableView = createRefreshableView(context);
        addView(mRefreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mFooterProgress = new ProgressBar(context);
        mFooterProgress.setVisibility(GONE);
        addView(mFooterProgress, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public void setRefreshing() {
        refresh(true);
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mHeaderProgress.setVisibility(GONE);
        mFooterProgress.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mAtTop = !mRefreshableView.canScrollVertically(-1);
            mAtBottom = !mRefreshableView.canScrollVertically(1);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mMode == Mode.BOTH) {
            float dy = ev.getY() - mDownY;
            if (dy > mTriggerDistance && mAtTop) {
                refresh(true);
            } else if (-dy > mTriggerDistance && mAtBottom) {
                refresh(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void refresh(boolean pullDown) {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        (pullDown ? mHeaderProgress : mFooterProgress).setVisibility(VISIBLE);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (pullDown) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }
}
