/*
 * Copies the three child views of a player row (avatar, name and follow image) into a
 * PlayerViewHolder's fields by id, and sets those fields back to null on unbind.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class PlayersAdapter$PlayerViewHolder$$ViewBinder<T extends PlayersAdapter.PlayerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist under source: findRequiredView fails with the quoted field name if it is
   * missing, and castView converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.iv_fork, "field 'mFork'");
    target.mFork = finder.castView(view, R.id.iv_fork, "field 'mFork'");
  }

  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mName = null;
    target.mFork = null;
  }
}
