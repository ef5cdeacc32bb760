/*
 * Connects a CircleGroupCommentViewHolder to its comment block. bind finds each required child by
 * resource id, stores it in the matching holder field, and routes clicks on the more button to
 * onMoreButtonClick. unbind clears the four fields again.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class MyArticleCollectAdapter$CircleGroupCommentViewHolder$$ViewBinder<T extends MyArticleCollectAdapter.CircleGroupCommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView fail with an error built from the description string when the
    // id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.comments_item_layout, "field 'mCommentsItemLayout'");
    target.mCommentsItemLayout = finder.castView(view, R.id.comments_item_layout, "field 'mCommentsItemLayout'");
    view = finder.findRequiredView(source, R.id.comments_layout, "field 'mCommentsLayout'");
    target.mCommentsLayout = finder.castView(view, R.id.comments_layout, "field 'mCommentsLayout'");
    view = finder.findRequiredView(source, R.id.more_button, "field 'mButton' and method 'onMoreButtonClick'");
    target.mButton = finder.castView(view, R.id.more_button, "field 'mButton'");
    // DebouncingOnClickListener drops repeat taps that arrive before the first one is handled, so
    // one burst toggles the comments once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreButtonClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    // The divider field is a plain View, so the found view is assigned without castView.
    target.mDivider = view;
  }

  @Override
  public void unbind(T target) {
    target.mCommentsItemLayout = null;
    target.mCommentsLayout = null;
    target.mButton = null;
    target.mDivider = null;
  }
}
