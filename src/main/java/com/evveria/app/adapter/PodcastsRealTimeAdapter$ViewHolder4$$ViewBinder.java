/*
 * Connects a ViewHolder4 link row's nine views to the holder's fields, finding each one by id in
 * source and casting it to the field's type. The success and fail layouts each get their own
 * debouncing listener. Both listeners forward to the same onClick and pass the tapped view, so the
 * handler learns which layout was tapped only from that argument.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class PodcastsRealTimeAdapter$ViewHolder4$$ViewBinder<T extends PodcastsRealTimeAdapter.ViewHolder4> implements ButterKnife.ViewBinder<T> {
@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
View view;
view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
view = finder.findRequiredView(source, R.id.link_content, "field 'mLinkContent'");
target.mLinkContent = finder.castView(view, R.id.link_content, "field 'mLinkContent'");
view = finder.findRequiredView(source, R.id.link_title, "field 'mLinkTitle'");
target.mLinkTitle = finder.castView(view, R.id.link_title, "field 'mLinkTitle'");
view = finder.findRequiredView(source, R.id.link_image, "field 'mLinkImage'");
target.mLinkImage = finder.castView(view, R.id.link_image, "field 'mLinkImage'");
view = finder.findRequiredView(source, R.id.success, "field 'mSuccess' and method 'onClick'");
target.mSuccess = finder.castView(view, R.id.success, "field 'mSuccess'");
view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View p0) {
target.onClick(p0);
}
});
// Fail gets a separate listener instance but the same target method as success. onClick reads the
// item from the tapped view's tag, so both layouts open the same link.
view = finder.findRequiredView(source, R.id.fail, "field 'mFail' and method 'onClick'");
target.mFail = finder.castView(view, R.id.fail, "field 'mFail'");
view.setOnClickListener(new DebouncingOnClickListener() {
@Override
public void doClick(View p0) {
target.onClick(p0);
}
});
view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
}

/**
 * Clears the nine fields bound above. The click listeners stay attached to the views.
 */
@Override public void unbind(T target) {
target.mIcon = null;
target.mNickName = null;
target.mTime = null;
target.mLinkContent = null;
target.mLinkTitle = null;
target.mLinkImage = null;
target.mSuccess = null;
target.mFail = null;
target.mContent = null;
}
}
