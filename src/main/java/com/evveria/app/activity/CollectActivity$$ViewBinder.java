/*
 * Connects the collect screen's layout to a CollectActivity by looking up each view by id, casting
 * it to its field's type and storing it, then attaching click listeners that forward to the
 * activity's handlers. One reused local, view, holds each lookup in turn. bind must run before the
 * activity touches any bound field, and unbind clears only the field references it set. Every
 * lookup is a required one, so a layout lacking any listed id fails binding rather than leaving a
 * field null.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

// Generated code from Butter Knife. Do not modify!
public class CollectActivity$$ViewBinder<T extends com.evveria.app.activity.CollectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up a view, then casts and assigns it; the description string names
   * the field or method so a failed lookup or cast can report which binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.collect_method_text, "field 'mCollectMethodText'");
    target.mCollectMethodText = finder.castView(view, R.id.collect_method_text, "field 'mCollectMethodText'");
    view = finder.findRequiredView(source, R.id.collect_method_indicator, "field 'mCollectMethodIndicator'");
    // The indicator fields are declared as plain View, so the found view is stored directly
    // without a cast.
    target.mCollectMethodIndicator = view;
    view = finder.findRequiredView(source, R.id.collect_strategy_text, "field 'mCollectStrategyText'");
    target.mCollectStrategyText = finder.castView(view, R.id.collect_strategy_text, "field 'mCollectStrategyText'");
    view = finder.findRequiredView(source, R.id.collect_strategy_indicator, "field 'mCollectStrategyIndicator'");
    target.mCollectStrategyIndicator = view;
    view = finder.findRequiredView(source, R.id.collect_posts_text, "field 'mCollectPostsText'");
    target.mCollectPostsText = finder.castView(view, R.id.collect_posts_text, "field 'mCollectPostsText'");
    view = finder.findRequiredView(source, R.id.collect_posts_indicator, "field 'mCollectPostsIndicator'");
    target.mCollectPostsIndicator = view;
    view = finder.findRequiredView(source, R.id.collect_class_text, "field 'mCollectClassText'");
    target.mCollectClassText = finder.castView(view, R.id.collect_class_text, "field 'mCollectClassText'");
    view = finder.findRequiredView(source, R.id.collect_class_indicator, "field 'mCollectClassIndicator'");
    target.mCollectClassIndicator = view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    // The right container is both stored in a field and given a click handler, so one lookup
    // serves both bindings and its description names both.
    view = finder.findRequiredView(source, R.id.right, "field 'mRight' and method 'onAddFolderClick'");
    target.mRight = finder.castView(view, R.id.right, "field 'mRight'");
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // finished dispatching, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAddFolderClick(p0);
      }
    });
    // These buttons get only a listener and no field, which is why unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_method_button, "method 'onCollectMethodButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCollectMethodButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_strategy_button, "method 'onCollectStrategyButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCollectStrategyButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_posts_button, "method 'onCollectPostButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCollectPostButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collect_class_button, "method 'onCollectClassButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCollectClassButtonClick(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind, but leaves the click listeners attached to the views.
   */
  @Override public void unbind(T target) {
    target.mRightButton = null;
    target.mTitleText = null;
    target.mCollectMethodText = null;
    target.mCollectMethodIndicator = null;
    target.mCollectStrategyText = null;
    target.mCollectStrategyIndicator = null;
    target.mCollectPostsText = null;
    target.mCollectPostsIndicator = null;
    target.mCollectClassText = null;
    target.mCollectClassIndicator = null;
    target.mPager = null;
    target.mRight = null;
  }
}
