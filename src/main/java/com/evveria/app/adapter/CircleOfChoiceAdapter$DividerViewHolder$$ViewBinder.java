/*
 * Fills the divider holder's single text field from the row view by id when ButterKnife binds it,
 * and nulls it again on unbind.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

// Generated code from Butter Knife. Do not modify!
public class CircleOfChoiceAdapter$DividerViewHolder$$ViewBinder<T extends CircleOfChoiceAdapter.DividerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Throws if the row layout has no R.id.text view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
  }

  @Override public void unbind(T target) {
    target.mText = null;
  }
}
