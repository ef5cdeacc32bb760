/*
 * Binds the single title view of a label row to the holder, and unbind clears it.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class CircleGroupAdapter$LabelViewHolder$$ViewBinder<T extends CircleGroupAdapter.LabelViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The layout's title id fills mLabel, and a missing or wrongly typed view makes bind throw.
    view = finder.findRequiredView(source, R.id.title, "field 'mLabel'");
    target.mLabel = finder.castView(view, R.id.title, "field 'mLabel'");
  }

  @Override
  @SuppressWarnings("unchecked")
  public void unbind(T target) {
    target.mLabel = null;
  }
}
