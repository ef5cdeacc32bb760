/*
 * Fills an OwnerShareViewHolder's five view fields from the item layout and later clears them.
 * bind runs one required lookup per id, names the field if that id is missing, and then casts the
 * view to the field's declared type; unbind sets the same five fields back to null.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;

public class OwnerShareAdapter$OwnerShareViewHolder$$ViewBinder<T extends OwnerShareAdapter.OwnerShareViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The divider is held as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
    view = finder.findRequiredView(source, R.id.owner_share_icon, "field 'mOwnerShareIcon'");
    target.mOwnerShareIcon = finder.castView(view, R.id.owner_share_icon, "field 'mOwnerShareIcon'");
    view = finder.findRequiredView(source, R.id.owner_share_title, "field 'mOwnerOwnerShareTitle'");
    target.mOwnerOwnerShareTitle = finder.castView(view, R.id.owner_share_title, "field 'mOwnerOwnerShareTitle'");
    view = finder.findRequiredView(source, R.id.come_name, "field 'mComeName'");
    target.mComeName = finder.castView(view, R.id.come_name, "field 'mComeName'");
    view = finder.findRequiredView(source, R.id.owner_share_time, "field 'mOwnerShareTime'");
    target.mOwnerShareTime = finder.castView(view, R.id.owner_share_time, "field 'mOwnerShareTime'");
  }

  /**
   * unbind must clear every field that bind sets, so a view added to the holder needs a line in
   * both methods.
   */
  @Override public void unbind(T target) {
    target.mDivider = null;
    target.mOwnerShareIcon = null;
    target.mOwnerOwnerShareTitle = null;
    target.mComeName = null;
    target.mOwnerShareTime = null;
  }
}
