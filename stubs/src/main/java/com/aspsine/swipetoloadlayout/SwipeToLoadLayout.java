// Stand-in for the SwipeToLoadLayout library (com.aspsine), written from the app's calls: a layout
// of a refresh header (@id/swipe_refresh_header), the scrolling target (@id/swipe_target) and a
// load-more footer (@id/swipe_load_more_footer). The target fills the layout; the header shows
// above it only while refreshing, the footer below it only while loading more. setRefreshing(true)
// calls onRefresh(), setLoadingMore(true) calls onLoadMore(); pulling the target down at its top,
// or up at its bottom, does the same. One state at a time; a repeated start is ignored.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private View mHeader;
    private View mTarget;
    private View mFooter;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mLoadMoreEnabled = true;
    private final int mTouchSlop;
    private final int mTriggerDistance;
    private float mDownY;
    private float mDragY;
    private boolean mPullingDown;
    private boolean mDragging;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mHeader = findChild("swipe_refresh_header");
        mTarget = findChild("swipe_target");
        mFooter = findChild("swipe_load_more_footer");
        show(mHeader, false);
        show(mFooter, false);
    }

    private View findChild(String name) {
        return findViewById(getResources().getIdentifier(name, "id", getContext().getPackageName()));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == mRefreshing || refreshing && mLoadingMore) {
            return;
        }
        mRefreshing = refreshing;
        show(mHeader, refreshing);
        if (!refreshing) {
            complete(mHeader);
            return;
        }
        if (mHeader instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) mHeader).onRefresh();
        }
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == mLoadingMore || loadingMore && (mRefreshing || !mLoadMoreEnabled)) {
            return;
        }
        mLoadingMore = loadingMore;
        show(mFooter, loadingMore);
        if (!loadingMore) {
            complete(mFooter);
            return;
        }
        if (mFooter instanceof SwipeLoadMoreTrigger) {
            ((SwipeLoadMoreTrigger) mFooter).onLoadMore();
        }
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private static void complete(View view) {
        if (view instanceof SwipeTrigger) {
            ((SwipeTrigger) view).onComplete();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        for (View edge : new View[] {mHeader, mFooter}) {
            if (edge != null && edge.getVisibility() != GONE) {
                measureChild(edge, widthMeasureSpec, heightMeasureSpec);
                height -= edge.getMeasuredHeight();
            }
        }
        if (mTarget != null) {
            mTarget.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int top = 0;
        int bottom = b - t;
        if (mHeader != null && mHeader.getVisibility() != GONE) {
            top = mHeader.getMeasuredHeight();
            mHeader.layout(0, 0, width, top);
        }
        if (mFooter != null && mFooter.getVisibility() != GONE) {
            mFooter.layout(0, bottom - mFooter.getMeasuredHeight(), width, bottom);
            bottom -= mFooter.getMeasuredHeight();
        }
        if (mTarget != null) {
            mTarget.layout(0, top, width, Math.max(bottom, top));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev);
    }

    private boolean startDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (!mDragging && mTarget != null && !mRefreshing && !mLoadingMore
                && (dy > mTouchSlop && !mTarget.canScrollVertically(-1) && mOnRefreshListener != null
                || dy < -mTouchSlop && !mTarget.canScrollVertically(1) && mLoadMoreEnabled
                && mOnLoadMoreListener != null)) {
            mDragging = true;
            mPullingDown = dy > 0;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(ev)) {
                    // The target follows half the finger's way, in the pulled direction only.
                    mDragY = (ev.getY() - mDownY) / 2;
                    mDragY = mPullingDown ? Math.max(mDragY, 0) : Math.min(mDragY, 0);
                    // Only the target moves here. The library also brings the header or footer
                    // into view as the finger drags, but here they stay hidden until the state
                    // starts.
                    mTarget.setTranslationY(mDragY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mTarget.setTranslationY(0);
                }
                boolean pulled = mDragging && Math.abs(mDragY) > mTriggerDistance;
                mDragging = false;
                mDragY = 0;
                if (pulled && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (mPullingDown) {
                        setRefreshing(true);
                    } else {
                        setLoadingMore(true);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
