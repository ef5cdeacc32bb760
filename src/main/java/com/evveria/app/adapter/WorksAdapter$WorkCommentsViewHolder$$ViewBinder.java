/*
 * Wires a comment block's container, expand button and divider onto its holder, and routes button
 * taps to the holder's onMoreButtonClick. The fields are cleared again on unbind.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class WorksAdapter$WorkCommentsViewHolder$$ViewBinder<T extends WorksAdapter.WorkCommentsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comments_layout, "field 'mCommentsLayout'");
    target.mCommentsLayout = finder.castView(view, R.id.comments_layout, "field 'mCommentsLayout'");
    view = finder.findRequiredView(source, R.id.more_button, "field 'mMoreButton' and method 'onMoreButtonClick'");
    target.mMoreButton = finder.castView(view, R.id.more_button, "field 'mMoreButton'");
    // The debouncing listener drops further taps until a re-enable posted to the main thread has
    // run, so a quick burst toggles the expand state once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onMoreButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    // The divider is stored as a plain View, so no cast is needed.
    target.mDivider = view;
  }

  @Override public void unbind(T target) {
    target.mCommentsLayout = null;
    target.mMoreButton = null;
    target.mDivider = null;
  }
}
