/*
 * Connects the comment-block holder to its layout through ButterKnife. bind finds the comments
 * container, the more button and the divider in the source view and stores them on the holder, and
 * it gives the button a click handler. unbind clears the same three fields so the holder no longer
 * refers to the views.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class PodcastsDetailAdapter$CircleGroupCommentViewHolder$$ViewBinder<T extends PodcastsDetailAdapter.CircleGroupCommentViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comments_layout, "field 'mCommentsLayout'");
    target.mCommentsLayout = finder.castView(view, R.id.comments_layout, "field 'mCommentsLayout'");
    view = finder.findRequiredView(source, R.id.more_button, "field 'mButton' and method 'onMoreButtonClick'");
    target.mButton = finder.castView(view, R.id.more_button, "field 'mButton'");
    // The debouncing listener filters rapid repeat clicks, then forwards the tapped view to
    // onMoreButtonClick, which flips the adapter's shared expanded flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onMoreButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
  }

  @Override
  public void unbind(T target) {
    target.mCommentsLayout = null;
    target.mButton = null;
    target.mDivider = null;
  }
}
