/*
 * Shows the report reasons as a list of single-choice rows, with the row at mSelected checked.
 * mSelected starts at 0, so the first reason is checked until select is called. select only stores
 * the position, so the caller must notify the adapter before the list redraws.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

/**
 * The report reasons as a single-choice list; select marks one (the first at the start).
 */
public class ReportAdapter extends android.widget.BaseAdapter {

    private final Context mContext;
    private final String[] mDatas;
    /**
     * An int field defaults to 0, which checks the first row at the start.
     */
    private int mSelected;

    public ReportAdapter(Context context, String[] datas) {
        mContext = context;
        mDatas = datas;
    }

    public void select(int position) {
        // Nothing is redrawn here; the new choice shows only after the views are built again.
        mSelected = position;
    }

    @Override
    public int getCount() {
        return mDatas.length;
    }

    @Override
    public Object getItem(int position) {
        return mDatas[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row view is made only when there is none to recycle.
            convertView = View.inflate(mContext, android.R.layout.simple_list_item_single_choice, null);
        }
        CheckedTextView text = (CheckedTextView) convertView.findViewById(android.R.id.text1);
        text.setText(mDatas[position]);
        // The check is set on every call because a recycled view still holds the state of its old
        // row. For example, after select(2), rows 0, 1 and 3 are cleared and only row 2 is
        // checked.
        text.setChecked(position == mSelected);
        return convertView;
    }
}
