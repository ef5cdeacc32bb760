/*
 * Binds the lecturer card holder. The avatar, level badge, nickname and introduction views are
 * stored on the holder, only the avatar gets a click handler, and unbind nulls the four fields.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class PodcastsDetailAdapter$PodcastsDetailsFive$$ViewBinder<T extends PodcastsDetailAdapter.PodcastsDetailsFive> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.master_icon, "field 'mMasterIcon' and method 'onMasterIcom'");
    target.mMasterIcon = finder.castView(view, R.id.master_icon, "field 'mMasterIcon'");
    // A tap on the avatar reaches onMasterIcom, which reads the User that the holder's bind put in
    // the avatar's tag. bind must therefore have run with a non-null user before the click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onMasterIcom(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_level, "field 'mUserLevel'");
    target.mUserLevel = finder.castView(view, R.id.user_level, "field 'mUserLevel'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.introduction, "field 'mIntroduction'");
    target.mIntroduction = finder.castView(view, R.id.introduction, "field 'mIntroduction'");
  }

  @Override
  public void unbind(T target) {
    target.mMasterIcon = null;
    target.mUserLevel = null;
    target.mNickName = null;
    target.mIntroduction = null;
  }
}
