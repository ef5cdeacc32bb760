/*
 * Binds a CircleGroupCommentViewHolder to its comment block: two layouts, a more button wired to
 * onMoreButtonClick, and a divider, all cleared again by unbind.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class CircleDetailedAdapter$CircleGroupCommentViewHolder$$ViewBinder<T extends CircleDetailedAdapter.CircleGroupCommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comments_item_layout, "field 'mCommentsItemLayout'");
    target.mCommentsItemLayout = finder.castView(view, R.id.comments_item_layout, "field 'mCommentsItemLayout'");
    view = finder.findRequiredView(source, R.id.comments_layout, "field 'mCommentsLayout'");
    target.mCommentsLayout = finder.castView(view, R.id.comments_layout, "field 'mCommentsLayout'");
    // The more_button view is stored in mButton, and its debounced listener forwards each accepted
    // click to onMoreButtonClick.
    view = finder.findRequiredView(source, R.id.more_button, "field 'mButton' and method 'onMoreButtonClick'");
    target.mButton = finder.castView(view, R.id.more_button, "field 'mButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMoreButtonClick(p0);
      }
    });
    // The divider is stored uncast as a plain View.
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
  }

  /**
   * Only the fields are cleared; the listener on the more button stays attached.
   */
  @Override public void unbind(T target) {
    target.mCommentsItemLayout = null;
    target.mCommentsLayout = null;
    target.mButton = null;
    target.mDivider = null;
  }
}
