/*
 * Connects the three view fields of SearchStrategyAdapter.StrategyViewHolder to views in an
 * inflated row. bind finds each required view by id and casts it to the field's type. unbind nulls
 * the same fields. Runs through ButterKnife.bind in the holder's constructor.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class SearchStrategyAdapter$StrategyViewHolder$$ViewBinder<T extends SearchStrategyAdapter.StrategyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing icon, name or title id makes the lookup fail with an error naming the quoted field.
   * No header_text field is bound here.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mImage'");
    target.mImage = (com.facebook.drawee.view.SimpleDraweeView) finder.castView(view, R.id.icon, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (RelativeLayout) finder.castView(view, R.id.title, "field 'mTitle'");
  }

  /**
   * Releases the holder's view references. The holder cannot be bound to data afterwards until
   * these fields are bound again.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mName = null;
    target.mTitle = null;
  }
}
