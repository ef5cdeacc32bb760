/*
 * Vertical divider with a drawable loaded by resource id, so each row is followed by a gap and a
 * divider as high as the drawable.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Divider below each row of a vertical list, drawn with the given drawable at its intrinsic height.
 */
public class ItemDivider extends DividerItemDecoration {

    public ItemDivider(Context context, int drawableId) {
        // The drawable is looked up once, here, and shared by every row.
        super(context, LinearLayoutManager.VERTICAL, ContextCompat.getDrawable(context, drawableId));
    }
}
