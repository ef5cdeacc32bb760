/*
 * Binds the system-notice row's title, time, content and arrow views into the holder's fields.
 * Each required view is looked up in the source and cast to the field's type; a missing id makes
 * bind fail. No click handlers are attached here. unbind sets all four fields back to null, so
 * they are valid only between the two calls.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;

public class SystemNoticeAdapter$SystemNoticeViewHolder$$ViewBinder<T extends SystemNoticeAdapter.SystemNoticeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.system_title, "field 'mSystemTitle'");
    target.mSystemTitle = finder.castView(view, R.id.system_title, "field 'mSystemTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    // The content view is stored in mSystemDecs under the id system_content.
    view = finder.findRequiredView(source, R.id.system_content, "field 'mSystemDecs'");
    target.mSystemDecs = finder.castView(view, R.id.system_content, "field 'mSystemDecs'");
    view = finder.findRequiredView(source, R.id.system_go, "field 'mSystemGo'");
    target.mSystemGo = finder.castView(view, R.id.system_go, "field 'mSystemGo'");
  }

  @Override public void unbind(T target) {
    target.mSystemTitle = null;
    target.mTime = null;
    target.mSystemDecs = null;
    target.mSystemGo = null;
  }
}
