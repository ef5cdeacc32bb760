/*
 * Supplies BaseAdapter's count, item and id from a list the caller holds, leaving getView, and any
 * extra view types, to subclasses.
 */
package com.evveria.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list that its users keep and change, calling notifyDataSetChanged after.
 * Each user writes getView (and the view types when it has several); the context and the resource
 * id are taken in the form of ArrayAdapter's constructor, and the rows come from getView only.
 */
public abstract class SimpleArrayAdapter<T> extends BaseAdapter {

    /**
     * Held by reference, not copied, so the caller's later changes show up once it calls
     * notifyDataSetChanged.
     */
    private final List<T> mObjects;

    /**
     * objects must be non-null; it is not checked here, and getCount and getItem dereference it.
     */
    public SimpleArrayAdapter(Context context, int resource, List<T> objects) {
        mObjects = objects;
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place rather than its item
        // when rows are inserted or removed ahead of it.
        return position;
    }
}
