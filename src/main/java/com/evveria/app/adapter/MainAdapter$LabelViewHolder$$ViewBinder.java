/*
 * Binds the title text and its background view of a LabelViewHolder row to mLabel and mTitleBg.
 * unbind clears both. castView casts each view to the field's declared type, so the layout's view
 * classes must match those fields.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class MainAdapter$LabelViewHolder$$ViewBinder<T extends MainAdapter.LabelViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mLabel'");
    // Only the row's own view is searched, so other layouts that use the id title do not clash
    // with this one.
    target.mLabel = finder.castView(view, R.id.title, "field 'mLabel'");
    view = finder.findRequiredView(source, R.id.title_bg, "field 'mTitleBg'");
    target.mTitleBg = finder.castView(view, R.id.title_bg, "field 'mTitleBg'");
  }

  @Override
  public void unbind(T target) {
    target.mLabel = null;
    target.mTitleBg = null;
  }
}
