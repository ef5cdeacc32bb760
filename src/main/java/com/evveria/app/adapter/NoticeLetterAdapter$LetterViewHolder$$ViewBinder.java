/*
 * Butter Knife binder for the letter row holder: bind looks up seven views by resource id in the
 * source, casts each one and stores it in the matching holder field. unbind sets the same seven
 * fields back to null. Every lookup uses findRequiredView, so a row layout missing any of these
 * ids fails during binding instead of leaving a null field for later.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

// Generated code from Butter Knife. Do not modify!
public class NoticeLetterAdapter$LetterViewHolder$$ViewBinder<T extends com.evveria.app.adapter.NoticeLetterAdapter.LetterViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when the holder constructor calls ButterKnife.bind(this, view). The quoted field name
   * passed with each lookup and cast is used only in the error message when the view is absent or
   * has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.conversation_item_iv_avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.conversation_item_iv_avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.conversation_item_tv_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.conversation_item_tv_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.conversation_item_tv_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.conversation_item_tv_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.conversation_item_tv_unread, "field 'unreadView'");
    target.unreadView = finder.castView(view, R.id.conversation_item_tv_unread, "field 'unreadView'");
    view = finder.findRequiredView(source, R.id.conversation_item_tv_message, "field 'messageView'");
    target.messageView = finder.castView(view, R.id.conversation_item_tv_message, "field 'messageView'");
    view = finder.findRequiredView(source, R.id.conversation_item_layout_avatar, "field 'avatarLayout'");
    target.avatarLayout = finder.castView(view, R.id.conversation_item_layout_avatar, "field 'avatarLayout'");
    view = finder.findRequiredView(source, R.id.conversation_item_layout_content, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.conversation_item_layout_content, "field 'contentLayout'");
  }

  /**
   * Clears exactly the fields bind assigned, so after unbinding the holder keeps no references to
   * the row's views.
   */
  @Override public void unbind(T target) {
    target.mAvatar = null;
    target.nameView = null;
    target.timeView = null;
    target.unreadView = null;
    target.messageView = null;
    target.avatarLayout = null;
    target.contentLayout = null;
  }
}
