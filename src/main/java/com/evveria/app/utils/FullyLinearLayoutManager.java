/*
 * Turns on auto-measure so a RecyclerView whose height wraps its content sizes itself to all its
 * items.
 */
package com.evveria.app.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager that measures all its items, so a RecyclerView inside a ScrollView takes
 * the full height of its content.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        // Set right after super in the only constructor, so every instance measures this way and
        // keeps the default vertical orientation.
        setAutoMeasureEnabled(true);
    }
}
