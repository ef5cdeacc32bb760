/*
 * Binds a MemberViewHolder's three record-row views (time, type name and content) by id from
 * source into its fields; unbind clears those fields again, and no click listeners are involved.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class MembershipGradeAdapter$MemberViewHolder$$ViewBinder<T extends MembershipGradeAdapter.MemberViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is missing from the record layout, naming the quoted field.
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.type_name, "field 'mTypeName'");
    target.mTypeName = finder.castView(view, R.id.type_name, "field 'mTypeName'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
  }

  @Override
  public void unbind(T target) {
    target.mTime = null;
    target.mTypeName = null;
    target.mContent = null;
  }
}
