/*
 * Keeps a list of row data holders for a RecyclerView and reports each row's view type from the
 * holder's own type. Subclasses fill mDatas and create and bind the views. The list is the only
 * source for both the row count and the view types, so it must not change without telling the
 * adapter.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of data holders whose type is the view type.
 */
public abstract class BaseAdapter<T extends BaseDataHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Final, so the list object is never replaced; only its contents change.
     */
    protected final List<T> mDatas = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The holder decides the view type, so rows with the same type share views that the
        // RecyclerView recycles.
        return mDatas.get(position).getType();
    }

    public void clear() {
        mDatas.clear();
        // Without the notify, the RecyclerView would still show rows at positions that no longer
        // exist.
        notifyDataSetChanged();
    }
}
