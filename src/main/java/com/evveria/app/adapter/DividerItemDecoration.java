/*
 * Item decoration for a LinearLayoutManager list that reserves room after each item and then
 * paints the divider drawable into that room. getItemOffsets and onDraw test the orientation the
 * same way, so the space that is reserved and the area that is drawn always match.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider after each item: to its right in a HORIZONTAL list (as wide as the
 * drawable), below it in a VERTICAL one (as high as the drawable).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final Drawable mDivider;

    public DividerItemDecoration(Context context, int orientation, Drawable divider) {
        mOrientation = orientation;
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than HORIZONTAL is handled as vertical.
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            // Only the right edge gets extra space, so the first item has no divider before it.
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        } else {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the attached children are visited, and the last one also gets a divider.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // The divider starts past the child's right margin, where the reserved offset
                // begins.
                int left = child.getRight() + lp.rightMargin;
                mDivider.setBounds(left, child.getTop(), left + mDivider.getIntrinsicWidth(), child.getBottom());
            } else {
                // For example, a child with bottom 200, bottomMargin 8 and a drawable 2 high gets
                // a divider from 208 to 210, spanning the parent's width inside its padding.
                int top = child.getBottom() + lp.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + mDivider.getIntrinsicHeight());
            }
            mDivider.draw(c);
        }
    }
}
