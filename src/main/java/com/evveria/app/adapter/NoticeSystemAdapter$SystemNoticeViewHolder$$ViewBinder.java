/*
 * Butter Knife binder for the system notice row holder: bind finds the title, relative-time view,
 * content text and arrow image by id, casts them and stores them in the holder. unbind nulls them
 * again. All four lookups are required, so a layout missing one of these ids fails during binding.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

// Generated code from Butter Knife. Do not modify!
public class NoticeSystemAdapter$SystemNoticeViewHolder$$ViewBinder<T extends com.evveria.app.adapter.NoticeSystemAdapter.SystemNoticeViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from the SystemNoticeViewHolder constructor. The cast to each field's declared type fails
   * if the view with that id has a different class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.system_title, "field 'mSystemTitle'");
    target.mSystemTitle = finder.castView(view, R.id.system_title, "field 'mSystemTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.system_content, "field 'mSystemDecs'");
    target.mSystemDecs = finder.castView(view, R.id.system_content, "field 'mSystemDecs'");
    view = finder.findRequiredView(source, R.id.system_go, "field 'mSystemGo'");
    target.mSystemGo = finder.castView(view, R.id.system_go, "field 'mSystemGo'");
  }

  /**
   * Releases the four views bind stored on the holder.
   */
  @Override public void unbind(T target) {
    target.mSystemTitle = null;
    target.mTime = null;
    target.mSystemDecs = null;
    target.mSystemGo = null;
  }
}
