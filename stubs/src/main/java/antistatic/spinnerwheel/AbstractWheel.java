// Stand-in for the android-spinnerwheel library (antistatic.spinnerwheel), written from the app's
// calls. Unlike the library's abstract base it is a complete vertical wheel, usable in layouts as
// <antistatic.spinnerwheel.AbstractWheel>: it shows the visible items with the current one in the
// middle. Dragging moves the current item one step per row height (a scroll: started, changed,
// finished); tapping a row calls the click listeners with that row's item. setCurrentItem(i, true)
// counts as a scroll.
package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

public class AbstractWheel extends View {

    private AbstractWheelTextAdapter mAdapter;
    private int mVisibleItems = 5;
    private int mCurrentItem;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelClickedListener> mClickingListeners = new ArrayList<OnWheelClickedListener>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final int mTouchSlop;
    private float mDownY;
    private int mDownItem;
    private boolean mScrolling;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        if (animated) {
            for (OnWheelScrollListener listener : mScrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
        moveTo(index);
        if (animated) {
            for (OnWheelScrollListener listener : mScrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    private void moveTo(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // An index outside the items is moved to the nearest end here, whereas the library's
        // setCurrentItem ignores an out-of-range index on a wheel that is not cyclic. For example,
        // with 10 items, setCurrentItem(12) selects item 9 and notifies listeners of the change.
        index = Math.max(0, Math.min(index, count - 1));
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            for (OnWheelChangedListener listener : mChangingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int getItemHeight() {
        // Rows are a fixed 40dp high in this stub, whereas the library takes the item size from
        // the wheel's laid-out height divided by the visible item count.
        return (int) (40 * mDensity);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (80 * mDensity), widthMeasureSpec),
                resolveSize(mVisibleItems * getItemHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        int top = (getHeight() - itemHeight) / 2 - mVisibleItems / 2 * itemHeight;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, (getHeight() - itemHeight) / 2f, getWidth(), (getHeight() - itemHeight) / 2f, mPaint);
        canvas.drawLine(0, (getHeight() + itemHeight) / 2f, getWidth(), (getHeight() + itemHeight) / 2f, mPaint);
        for (int row = 0; row < mVisibleItems; row++) {
            int index = mCurrentItem - mVisibleItems / 2 + row;
            if (index < 0 || index >= getItemsCount()) {
                continue;
            }
            boolean current = index == mCurrentItem;
            mPaint.setColor(current ? Color.BLACK : Color.GRAY);
            mPaint.setTextSize((current ? 18 : 15) * mDensity);
            float baseline = top + row * itemHeight + itemHeight / 2f - (mPaint.ascent() + mPaint.descent()) / 2;
            canvas.drawText(String.valueOf(mAdapter.getItemText(index)), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownItem = mCurrentItem;
                mScrolling = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mDownY;
                if (!mScrolling && Math.abs(dy) > mTouchSlop) {
                    mScrolling = true;
                    for (OnWheelScrollListener listener : mScrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (mScrolling) {
                    moveTo(mDownItem - Math.round(dy / getItemHeight()));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mScrolling) {
                    mScrolling = false;
                    for (OnWheelScrollListener listener : mScrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int offset = (int) Math.floor((event.getY() - (getHeight() - getItemHeight()) / 2f) / getItemHeight());
                    int index = mCurrentItem + offset;
                    if (index >= 0 && index < getItemsCount()) {
                        for (OnWheelClickedListener listener : mClickingListeners) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
