/*
 * Callback that view holders use to report a click on the row at a given adapter position.
 */
package com.evveria.app.adapter;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, int position);
}
