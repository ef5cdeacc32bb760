/*
 * Copies the four views of a circle row into the matching CircleViewHolder fields by resource id,
 * and clears them on unbind. ButterKnife calls bind with a finder over the row view.
 * findRequiredView throws when an id is missing, and castView converts the view to the field's
 * declared type.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

// Generated code from Butter Knife. Do not modify!
public class CircleOfChoiceAdapter$CircleViewHolder$$ViewBinder<T extends CircleOfChoiceAdapter.CircleViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair looks up one id in source and assigns it to one field. The quoted text only names
   * the field in failure messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.circle, "field 'mCircle'");
    target.mCircle = finder.castView(view, R.id.circle, "field 'mCircle'");
    view = finder.findRequiredView(source, R.id.select, "field 'mSelect'");
    target.mSelect = finder.castView(view, R.id.select, "field 'mSelect'");
    view = finder.findRequiredView(source, R.id.circle_name, "field 'mCircleName'");
    target.mCircleName = finder.castView(view, R.id.circle_name, "field 'mCircleName'");
  }

  /**
   * Nulls every field that bind set, so the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mCircle = null;
    target.mSelect = null;
    target.mCircleName = null;
  }
}
