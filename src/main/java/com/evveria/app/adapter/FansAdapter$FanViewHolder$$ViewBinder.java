/*
 * Butter Knife generated code for the fan row holder. bind looks up the avatar, name and follow
 * button by id and assigns them to the holder. It also sends the follow button's clicks to the
 * holder's onFanButtonClick. unbind clears the three fields.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

// Generated code from Butter Knife. Do not modify!
public class FansAdapter$FanViewHolder$$ViewBinder<T extends com.evveria.app.adapter.FansAdapter.FanViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = (SimpleDraweeView) finder.castView(view, R.id.icon, "field 'mIcon'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = (TextView) finder.castView(view, R.id.name, "field 'mName'");
    // The follow button is both a field and a click target, so one lookup serves both the cast and
    // the listener.
    view = (View) finder.findRequiredView(source, R.id.iv_fork, "field 'mFork' and method 'onFanButtonClick'");
    target.mFork = (ImageView) finder.castView(view, R.id.iv_fork, "field 'mFork'");
    // Butter Knife's debouncing listener suppresses rapid repeat clicks before it forwards one to
    // the handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFanButtonClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared here; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mName = null;
    target.mFork = null;
  }
}
