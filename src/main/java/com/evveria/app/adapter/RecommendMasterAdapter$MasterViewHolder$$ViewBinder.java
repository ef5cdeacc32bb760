/*
 * Wires the views of one recommended-master row into a MasterViewHolder and sends their clicks to
 * its handlers. bind looks up each required view by id in the source and casts it into the
 * matching holder field. Clickable views get a debouncing listener that calls onClick for the
 * button, or onIconClick for the nickname, avatar and cover. unbind clears the same seven fields.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class RecommendMasterAdapter$MasterViewHolder$$ViewBinder<T extends RecommendMasterAdapter.MasterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id; the quoted text only names the field
    // and method in that error message.
    view = finder.findRequiredView(source, R.id.button, "field 'mButton' and method 'onClick'");
    target.mButton = finder.castView(view, R.id.button, "field 'mButton'");
    // The listener goes on the view found just above, so each setOnClickListener must stay
    // directly after its own lookup or it wires the handler to another view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName' and method 'onIconClick'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    // Nickname, icon and cover all forward to onIconClick, so tapping any of them opens the same
    // profile.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIconClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_level, "field 'mUserLevel'");
    target.mUserLevel = finder.castView(view, R.id.user_level, "field 'mUserLevel'");
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onIconClick'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIconClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cover, "field 'mCover' and method 'onIconClick'");
    target.mCover = finder.castView(view, R.id.cover, "field 'mCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIconClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_fork, "field 'mLayoutFork'");
    target.mLayoutFork = finder.castView(view, R.id.layout_fork, "field 'mLayoutFork'");
  }

  @Override public void unbind(T target) {
    // Nulling every bound field means the holder no longer references the row's views.
    target.mButton = null;
    target.mContent = null;
    target.mNickName = null;
    target.mUserLevel = null;
    target.mIcon = null;
    target.mCover = null;
    target.mLayoutFork = null;
  }
}
