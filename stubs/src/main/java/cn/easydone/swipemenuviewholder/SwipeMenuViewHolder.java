// Stand-in for the SwipeMenuViewHolder library (cn.easydone), written from the app's calls: puts the
// menu view (bgView) behind the item view (topView) in one row; dragging the item sideways from the
// tracking edge (1 = left, otherwise right) reveals the menu. A row that opens posts the app's
// ActionEvent "STATE_OPNE" with itself as data, so the screens can close the row open before.
// RecyclerView gets getDragViewHolder(); getHolder() maps that back to this holder.
package cn.easydone.swipemenuviewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.UtilConstants;

import de.greenrobot.event.EventBus;

public abstract class SwipeMenuViewHolder {

    private final DragViewHolder mDragViewHolder;
    private final View mBgView;
    private final View mTopView;
    /** -1 when the menu sits at the right edge (the item moves left), 1 at the left edge. */
    private final int mDirection;

    public SwipeMenuViewHolder(Context context, ViewGroup bgView, ViewGroup topView, int trackingEdges) {
        mBgView = bgView;
        mTopView = topView;
        mDirection = trackingEdges == 1 ? 1 : -1;
        SwipeLayout layout = new SwipeLayout(context);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(bgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, mDirection < 0 ? Gravity.END : Gravity.START));
        layout.addView(topView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bgView.setVisibility(View.INVISIBLE);
        mDragViewHolder = new DragViewHolder(layout, this);
        initView(layout);
    }

    /** Called once with the row's view, which holds both the item and the menu views. */
    public abstract void initView(View itemView);

    public RecyclerView.ViewHolder getDragViewHolder() {
        return mDragViewHolder;
    }

    public static SwipeMenuViewHolder getHolder(RecyclerView.ViewHolder holder) {
        return ((DragViewHolder) holder).mOwner;
    }

    public void scrollToClose() {
        settle(false);
    }

    private boolean isOpen() {
        return mTopView.getTranslationX() != 0;
    }

    private void settle(boolean open) {
        mTopView.setTranslationX(open ? mDirection * mBgView.getWidth() : 0);
        mBgView.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
    }

    private static class DragViewHolder extends RecyclerView.ViewHolder {
        final SwipeMenuViewHolder mOwner;

        DragViewHolder(View itemView, SwipeMenuViewHolder owner) {
            super(itemView);
            mOwner = owner;
        }
    }

    private class SwipeLayout extends FrameLayout {
        private final int mTouchSlop;
        private float mDownX;
        private float mDownY;
        private float mStartTranslation;
        private boolean mDragging;

        SwipeLayout(Context context) {
            super(context);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    mStartTranslation = mTopView.getTranslationX();
                    mDragging = false;
                    // A touch on the item of an open row only closes the row.
                    if (isOpen() && ev.getX() >= mTopView.getLeft() + mTopView.getTranslationX()
                            && ev.getX() < mTopView.getRight() + mTopView.getTranslationX()) {
                        scrollToClose();
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    return startDrag(ev);
                default:
                    return false;
            }
        }

        private boolean startDrag(MotionEvent ev) {
            float dx = ev.getX() - mDownX;
            if (!mDragging && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                mDragging = true;
                mBgView.setVisibility(View.VISIBLE);
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return mDragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (startDrag(ev)) {
                        float range = mDirection * mBgView.getWidth();
                        float x = mStartTranslation + ev.getX() - mDownX;
                        mTopView.setTranslationX(Math.max(Math.min(x, Math.max(range, 0)), Math.min(range, 0)));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean open = Math.abs(mTopView.getTranslationX()) > mBgView.getWidth() / 2f;
                    if (mDragging) {
                        settle(open);
                    }
                    if (mDragging && open && mStartTranslation == 0) {
                        ActionEvent event = new ActionEvent(UtilConstants.STATE_OPEN);
                        event.setData(SwipeMenuViewHolder.this);
                        EventBus.getDefault().post(event);
                    }
                    mDragging = false;
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
