/*
 * Looks up six required views by id in the source and assigns them to the header fragment's
 * fields, casting each to the field's type. The icon, the two titles and the owner circle each
 * also get a debounced click listener that calls the matching handler on the target.
 * findRequiredView throws if an id is absent, and the description string names the field and
 * method for that error. unbind clears the same six fields.
 */
package com.evveria.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class OwnerHeaderFragment$$ViewBinder<T extends com.evveria.app.fragment.OwnerHeaderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    // title1 feeds both a field and a click handler, so the listener is attached to the same View
    // just cast into mTitle1.
    view = finder.findRequiredView(source, R.id.title1, "field 'mTitle1' and method 'onFollowsButtonClick'");
    target.mTitle1 = finder.castView(view, R.id.title1, "field 'mTitle1'");
    // A DebouncingOnClickListener ignores a second tap that arrives before the first click has
    // been handled, so the handler does not open the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onFollowsButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title2, "field 'mTitle2' and method 'onFansButtonClick'");
    target.mTitle2 = finder.castView(view, R.id.title2, "field 'mTitle2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onFansButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.owner_circle, "field 'mOwnerCircle' and method 'onOwnerCircleClick'");
    target.mOwnerCircle = finder.castView(view, R.id.owner_circle, "field 'mOwnerCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.onOwnerCircleClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_level, "field 'mUserLevel'");
    target.mUserLevel = finder.castView(view, R.id.user_level, "field 'mUserLevel'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mTitle1 = null;
    target.mTitle2 = null;
    target.mOwnerCircle = null;
    target.mUserLevel = null;
    target.mUserName = null;
  }
}
