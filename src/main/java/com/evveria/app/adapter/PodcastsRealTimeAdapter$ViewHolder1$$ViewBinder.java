/*
 * Connects a ViewHolder1 row's avatar, nickname, time and content views to the holder's fields.
 * bind finds each view by id in source and casts it to the field's type. unbind sets the same four
 * fields to null so the holder stops holding the views.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class PodcastsRealTimeAdapter$ViewHolder1$$ViewBinder<T extends PodcastsRealTimeAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
View view;
// findRequiredView throws if R.id.icon is missing from the layout, and the quoted text names the
// field in that error.
view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
}

@Override public void unbind(T target) {
target.mIcon = null;
target.mNickName = null;
target.mTime = null;
target.mContent = null;
}
}
