/*
 * Connects a ViewHolder2 voice row's six views to the holder's fields and sends taps on the player
 * to onPlayer. bind looks each view up by id in source and casts it to the field's type. unbind
 * nulls the fields but leaves the click listener on the player view.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class PodcastsRealTimeAdapter$ViewHolder2$$ViewBinder<T extends PodcastsRealTimeAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
View view;
view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
// The description names both the field and the click method, since one missing R.id.player view
// would break both.
view = finder.findRequiredView(source, R.id.player, "field 'mPlayer' and method 'onPlayer'");
target.mPlayer = finder.castView(view, R.id.player, "field 'mPlayer'");
// The debouncing listener ignores further clicks until it re-enables on the next main-thread pass,
// then calls onPlayer with the tapped view.
view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View p0) {
target.onPlayer(p0);
}
});
view = finder.findRequiredView(source, R.id.no_icon, "field 'mNoIcon'");
target.mNoIcon = finder.castView(view, R.id.no_icon, "field 'mNoIcon'");
view = finder.findRequiredView(source, R.id.when_long, "field 'mWhenLong'");
target.mWhenLong = finder.castView(view, R.id.when_long, "field 'mWhenLong'");
}

@Override public void unbind(T target) {
target.mIcon = null;
target.mNickName = null;
target.mTime = null;
target.mPlayer = null;
target.mNoIcon = null;
target.mWhenLong = null;
}
}
