/*
 * Connects a ViewHolder5 video row's avatar, nickname, time and video views to the holder's fields
 * and sends taps on the video to onVideo. unbind nulls the four fields.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class PodcastsRealTimeAdapter$ViewHolder5$$ViewBinder<T extends PodcastsRealTimeAdapter.ViewHolder5> implements ButterKnife.ViewBinder<T> {
@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
View view;
view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
view = finder.findRequiredView(source, R.id.video, "field 'mVideo' and method 'onVideo'");
target.mVideo = finder.castView(view, R.id.video, "field 'mVideo'");
// The listener captures target, so a tap that comes after unbind still calls onVideo on the same
// holder.
view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View p0) {
target.onVideo(p0);
}
});
}

@Override public void unbind(T target) {
target.mIcon = null;
target.mNickName = null;
target.mTime = null;
target.mVideo = null;
}
}
