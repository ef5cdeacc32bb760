/*
 * Butter Knife generated code for the hot-circle row holder. bind finds the cover image and title
 * views by id and assigns them, failing with the quoted field name if either is missing or has the
 * wrong type. unbind clears both references.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

// Generated code from Butter Knife. Do not modify!
public class HotCirclesAdapter$CircleViewHolder$$ViewBinder<T extends com.evveria.app.adapter.HotCirclesAdapter.CircleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = (SimpleDraweeView) finder.castView(view, R.id.image, "field 'mImage'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    target.mImage = null;
    target.mTitle = null;
  }
}
