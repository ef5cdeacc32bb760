/*
 * Connects TopicActivity's view fields and click handlers to its inflated layout. bind looks up
 * seven views by id through the Finder, casts six of them to their field types and stores all
 * seven on the target. It also attaches debounced click listeners to the back, right and collect
 * buttons. unbind clears the same seven fields so the activity no longer holds the views.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class TopicActivity$$ViewBinder<T extends com.evveria.app.activity.TopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so each of these
    // ids must exist in the layout the target has set.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.title_color, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_color, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.back_button, "field 'mBackButton' and method 'onBackButton'");
    target.mBackButton = finder.castView(view, R.id.back_button, "field 'mBackButton'");
    // The debouncing listener ignores further clicks until the main thread has moved on from the
    // one being handled, so a quick double tap calls onBackButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.divider_layout, "field 'mDividerLayout'");
    // No cast is needed here because the field is declared as a plain View.
    target.mDividerLayout = view;
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton' and method 'onShareButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topic_collect_button, "field 'mTopicCollectButton' and method 'onTopicCollectClick'");
    target.mTopicCollectButton = finder.castView(view, R.id.topic_collect_button, "field 'mTopicCollectButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTopicCollectClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mTitle = null;
    target.mBackButton = null;
    target.mDividerLayout = null;
    target.mRightButton = null;
    target.mTopicCollectButton = null;
    target.mEmptyView = null;
  }
}
