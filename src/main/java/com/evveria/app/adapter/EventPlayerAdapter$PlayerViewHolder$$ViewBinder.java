/*
 * Wires a player row: bind stores the avatar, the name and the follow button found by id on the
 * holder. Taps on the follow button go to onForkButtonClick through a debouncing listener that
 * ignores rapid repeat taps. unbind clears the three fields.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class EventPlayerAdapter$PlayerViewHolder$$ViewBinder<T extends EventPlayerAdapter.PlayerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field or method in the error raised when the id is
    // missing.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.iv_fork, "field 'mFork' and method 'onForkButtonClick'");
    target.mFork = finder.castView(view, R.id.iv_fork, "field 'mFork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onForkButtonClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mName = null;
    target.mFork = null;
  }
}
