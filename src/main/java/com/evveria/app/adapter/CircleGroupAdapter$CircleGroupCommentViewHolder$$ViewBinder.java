/*
 * Binds the comments block of a row: two layouts and a divider are stored on the holder, and the
 * more button both fills mButton and forwards debounced clicks to onMoreButtonClick. unbind clears
 * all four fields.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class CircleGroupAdapter$CircleGroupCommentViewHolder$$ViewBinder<T extends CircleGroupAdapter.CircleGroupCommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comments_item_layout, "field 'mCommentsItemLayout'");
    target.mCommentsItemLayout = finder.castView(view, R.id.comments_item_layout, "field 'mCommentsItemLayout'");
    view = finder.findRequiredView(source, R.id.comments_layout, "field 'mCommentsLayout'");
    target.mCommentsLayout = finder.castView(view, R.id.comments_layout, "field 'mCommentsLayout'");
    view = finder.findRequiredView(source, R.id.more_button, "field 'mButton' and method 'onMoreButtonClick'");
    target.mButton = finder.castView(view, R.id.more_button, "field 'mButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMoreButtonClick(p0);
      }
    });
    // The divider is kept as a plain View with no castView, so any view type under this id is
    // accepted.
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
  }

  /**
   * The listener on more_button still references target after these fields are nulled.
   */
  @Override public void unbind(T target) {
    target.mCommentsItemLayout = null;
    target.mCommentsLayout = null;
    target.mButton = null;
    target.mDivider = null;
  }
}
