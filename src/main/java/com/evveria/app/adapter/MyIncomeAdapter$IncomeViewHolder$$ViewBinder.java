/*
 * Connects the income row holder to its title text, image view and amount text. bind requires all
 * three ids in the row layout, and unbind clears the fields.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class MyIncomeAdapter$IncomeViewHolder$$ViewBinder<T extends MyIncomeAdapter.IncomeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    // The value is cast to the holder's SimpleDraweeView field, so the view with this id must be
    // of that type or binding fails.
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.price, "field 'mPrice'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mIcon = null;
    target.mPrice = null;
  }
}
