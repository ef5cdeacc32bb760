/*
 * Binds the lecturer row of a podcast: the master icon, the nickname, the introduction and the
 * user level. The icon is also clickable and calls the holder's onMasterIcom with the clicked
 * view. unbind clears all four fields, but the icon keeps its listener.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class PodcastsAdapter$PodcastsDetailsFive$$ViewBinder<T extends PodcastsAdapter.PodcastsDetailsFive> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing master_icon fails bind with a message that names both the field and the method.
    view = finder.findRequiredView(source, R.id.master_icon, "field 'mMasterIcon' and method 'onMasterIcom'");
    target.mMasterIcon = finder.castView(view, R.id.master_icon, "field 'mMasterIcon'");
    // A tap on the icon is the only click this row handles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onMasterIcom(p0);
      }
    });
    // The remaining three views are bound as fields only.
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.introduction, "field 'mIntroduction'");
    target.mIntroduction = finder.castView(view, R.id.introduction, "field 'mIntroduction'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'mUserLevel'");
    target.mUserLevel = finder.castView(view, R.id.user_level, "field 'mUserLevel'");
  }

  @Override
  public void unbind(T target) {
    target.mMasterIcon = null;
    target.mNickName = null;
    target.mIntroduction = null;
    target.mUserLevel = null;
  }
}
