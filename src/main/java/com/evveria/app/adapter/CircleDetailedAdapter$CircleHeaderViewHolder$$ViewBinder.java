/*
 * Binds the views of the circle header row to its holder. Eight required ids are found and cast
 * into the holder fields. Only the owner view gets a debounced click listener, which forwards to
 * onOwner. unbind clears those eight fields afterwards.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

/**
 * The icon and content ids are also used by other row holders. Each lookup searches only within
 * the source passed in, so the shared ids resolve inside this header layout.
 */
public class CircleDetailedAdapter$CircleHeaderViewHolder$$ViewBinder<T extends CircleDetailedAdapter.CircleHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.circle_name, "field 'mCircleName'");
    target.mCircleName = finder.castView(view, R.id.circle_name, "field 'mCircleName'");
    view = finder.findRequiredView(source, R.id.member, "field 'mMember'");
    target.mMember = finder.castView(view, R.id.member, "field 'mMember'");
    view = finder.findRequiredView(source, R.id.post, "field 'mPost'");
    target.mPost = finder.castView(view, R.id.post, "field 'mPost'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    // This is the only interactive view in the header. The listener uses the same shared debounce
    // as every other ButterKnife debouncing listener.
    view = finder.findRequiredView(source, R.id.owner, "field 'mOwner' and method 'onOwner'");
    target.mOwner = finder.castView(view, R.id.owner, "field 'mOwner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOwner(p0);
      }
    });
  }

  /**
   * Sets all eight bound fields to null. The listener on the owner view stays attached.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mImage = null;
    target.mCircleName = null;
    target.mMember = null;
    target.mPost = null;
    target.mContent = null;
    target.mNickName = null;
    target.mOwner = null;
  }
}
