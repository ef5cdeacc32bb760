/*
 * Holds a RecyclerView row's item view, listens for taps on it and reports them to the given
 * listener along with the holder's position. The update methods each rewrite the row's margins
 * from its index for grid or strip layouts, converting dp to pixels through DisplayUtils. They
 * cast the current layout params, so the item view must already carry RecyclerView.LayoutParams.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evveria.app.utils.DisplayUtils;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private OnRecyclerViewItemClickListener mItemClickListener;
    public View mItemView;

    public BaseViewHolder(View itemView, OnRecyclerViewItemClickListener itemClickListener) {
        super(itemView);
        mItemView = itemView;
        mItemClickListener = itemClickListener;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // With a null listener, taps do nothing.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick(mItemView, getPosition());
        }
    }

    /**
     * Two-column grid margins, with the index first lowered by one. Taking 10 dp as 30 px: index 1
     * becomes 0, giving left 30, top 30, right 15 and bottom 30; index 2 becomes 1, giving left
     * 15, top 30 and right 30. Inner edges get half each, so cells end up 30 px apart, the same as
     * at the outer edges.
     */
    public void updateItemViewParams(final Context mContext,int index) {
        index --;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mItemView
                .getLayoutParams();
        int intervalDF = DisplayUtils.dpToPxInt(mContext, 10f);
        // Shifting right by one halves the value, rounding down for odd pixel counts.
        int intervalD2 = intervalDF >> 1;
        int left = 0, right, top = 0, bottom;
        boolean columnIsZero = index % 2 == 0;
        boolean lineIsZero = index / 2 == 0;

        left = columnIsZero ? intervalDF : intervalD2;
        top = lineIsZero ? intervalDF : 0;
        bottom = intervalDF;
        right = columnIsZero ? intervalD2 : intervalDF;

        lp.setMargins(left, top, right, bottom);
        mItemView.setLayoutParams(lp);
    }

    /**
     * Same column split as updateItemViewParams, but with 5 dp and no top margin on any line.
     */
    public void updateItemViewHeaderParams(final Context mContext,int index) {
        index --;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mItemView
                .getLayoutParams();
        int intervalDF = DisplayUtils.dpToPxInt(mContext, 5f);
        int intervalD2 = intervalDF >> 1;
        int left = 0, right, top = 0, bottom;
        boolean columnIsZero = index % 2 == 0;
        boolean lineIsZero = index / 2 == 0;

        left = columnIsZero ? intervalDF : intervalD2;
        top = 0;
        bottom = intervalDF;
        right = columnIsZero ? intervalD2 : intervalDF;

        lp.setMargins(left, top, right, bottom);
        mItemView.setLayoutParams(lp);
    }

    /**
     * Same as updateItemViewParams, without the top margin on the first line.
     */
    public void updateItemViewOneParams(final Context mContext,int index) {
        index --;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mItemView
                .getLayoutParams();
        int intervalDF = DisplayUtils.dpToPxInt(mContext, 10f);
        int intervalD2 = intervalDF >> 1;
        int left = 0, right, top = 0, bottom;
        boolean columnIsZero = index % 2 == 0;
        boolean lineIsZero = index / 2 == 0;

        left = columnIsZero ? intervalDF : intervalD2;
        top = 0;
        bottom = intervalDF;
        right = columnIsZero ? intervalD2 : intervalDF;

        lp.setMargins(left, top, right, bottom);
        mItemView.setLayoutParams(lp);
    }
    
    /**
     * For a horizontal strip: only the item at index 0 gets a 10 dp left margin, and every item
     * gets 15 dp below it.
     */
    public void updateMainUserOneParams(final Context mContext,int index) {

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mItemView
                .getLayoutParams();
        int intervalDF = DisplayUtils.dpToPxInt(mContext, 10f);
        int intervalD = DisplayUtils.dpToPxInt(mContext, 15f);
        int left = 0, right, top = 0, bottom;

        left = index==0 ? intervalDF : 0;
        top = 0;
        bottom = intervalD;
        right = 0;

        lp.setMargins(left, top, right, bottom);
        mItemView.setLayoutParams(lp);
    }
    
    /**
     * Like updateMainUserOneParams, but with no bottom margin.
     */
    public void updateMainCircleOneParams(final Context mContext,int index) {

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mItemView
                .getLayoutParams();
        int intervalDF = DisplayUtils.dpToPxInt(mContext, 10f);
        int intervalD = 0;
        int left = 0, right, top = 0, bottom;

        left = index==0 ? intervalDF : 0;
        top = 0;
        bottom = intervalD;
        right = 0;

        lp.setMargins(left, top, right, bottom);
        mItemView.setLayoutParams(lp);
    }
    
    /**
     * Uses the index unchanged, with 10 dp on outer edges, 7 dp on inner edges and 3 dp on top for
     * the first line; index 0 gives left 10, top 3 and right 7 dp.
     */
    public void updateTopicViewParams(final Context mContext,int index) {

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mItemView
                .getLayoutParams();
        int intervalOD = DisplayUtils.dpToPxInt(mContext, 10f);
        int intervalOD15 = DisplayUtils.dpToPxInt(mContext, 7f);
        int intervalOD2 = DisplayUtils.dpToPxInt(mContext, 3f);
        int left = 0, right, top = 0, bottom;
        boolean columnIsZero = index % 2 == 0;
        boolean lineIsZero = index / 2 == 0;

        left = columnIsZero ? intervalOD : intervalOD15;
        top = lineIsZero ? intervalOD2 : 0;
        bottom = 0;
        right = columnIsZero ? intervalOD15 : intervalOD;

        lp.setMargins(left, top, right, bottom);
        mItemView.setLayoutParams(lp);
    }
    /**
     * Lowers the index like updateItemViewParams and uses 10 dp outer and 5 dp inner side margins,
     * with nothing above or below.
     */
    public void updatePodcastViewParams(final Context mContext,int index) {
        index --;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) mItemView
                .getLayoutParams();
        int intervalOD = DisplayUtils.dpToPxInt(mContext, 10f);
        int intervalOD2 = DisplayUtils.dpToPxInt(mContext, 5f);
        int left = 0, right, top = 0, bottom;
        boolean columnIsZero = index % 2 == 0;
        boolean lineIsZero = index / 2 == 0;

        left = columnIsZero ? intervalOD : intervalOD2;
        top = 0;
        bottom = 0;
        right = columnIsZero ? intervalOD2 : intervalOD;

        lp.setMargins(left, top, right, bottom);
        mItemView.setLayoutParams(lp);
    }

}
