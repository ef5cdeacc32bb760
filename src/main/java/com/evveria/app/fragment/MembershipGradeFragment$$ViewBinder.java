/*
 * Binds the fragment's single RecyclerView field from the inflated layout by id, failing with the
 * quoted field name if it is missing, and nulls it again on unbind.
 */
package com.evveria.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class MembershipGradeFragment$$ViewBinder<T extends com.evveria.app.fragment.MembershipGradeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
