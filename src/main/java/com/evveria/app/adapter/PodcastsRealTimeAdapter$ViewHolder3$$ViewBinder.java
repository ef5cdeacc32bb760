/*
 * Connects a ViewHolder3 image row's avatar, nickname, time and image views to the holder's
 * fields, and sends taps on the image to onImage. unbind nulls only the four fields and leaves the
 * listener on the view.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class PodcastsRealTimeAdapter$ViewHolder3$$ViewBinder<T extends PodcastsRealTimeAdapter.ViewHolder3> implements ButterKnife.ViewBinder<T> {
@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
View view;
view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
view = finder.findRequiredView(source, R.id.image, "field 'mImage' and method 'onImage'");
target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
// findRequiredView throws when R.id.image is missing from the layout, and its message names both
// the field and the method.
view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View p0) {
target.onImage(p0);
}
});
}

@Override public void unbind(T target) {
target.mIcon = null;
target.mNickName = null;
target.mTime = null;
target.mImage = null;
}
}
