/*
 * Binds the twelve views of a work card onto a WorkViewHolder and attaches click routing. Avatar
 * and name both call onIconClick, while the delete, comment, share and praise views call their own
 * handlers. Every lookup is required, so a layout lacking any of these ids fails as soon as the
 * holder binds rather than on first use. unbind nulls all twelve fields.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;

public class WorksAdapter$WorkViewHolder$$ViewBinder<T extends WorksAdapter.WorkViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    // The description string names both the field and the method, so a missing id reports both.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onIconClick'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onIconClick(p0);
        }
      });
    // The name reuses onIconClick, so tapping the nickname and tapping the avatar behave
    // identically; both read the Owner tag that WorkViewHolder.bind puts on each view.
    view = finder.findRequiredView(source, R.id.name, "field 'mName' and method 'onIconClick'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onIconClick(p0);
        }
      });
    // mTime is cast to RelativeTimeTextView, which shows elapsed time from a reference set later
    // in WorkViewHolder.bind.
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'mUserLevel'");
    target.mUserLevel = finder.castView(view, R.id.user_level, "field 'mUserLevel'");
    // Each handler receives the tapped view, and the holder reads the bound Photo from that view's
    // tag.
    view = finder.findRequiredView(source, R.id.work_delete_button, "field 'mWorkDeleteButton' and method 'onWorkDeleteClick'");
    target.mWorkDeleteButton = finder.castView(view, R.id.work_delete_button, "field 'mWorkDeleteButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onWorkDeleteClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.comment_count_1, "field 'mCommentCount1'");
    target.mCommentCount1 = finder.castView(view, R.id.comment_count_1, "field 'mCommentCount1'");
    view = finder.findRequiredView(source, R.id.comment_button, "field 'mCommentButton' and method 'onCommentButtonClick'");
    target.mCommentButton = finder.castView(view, R.id.comment_button, "field 'mCommentButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCommentButtonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.praise_text, "field 'mPraiseText'");
    target.mPraiseText = finder.castView(view, R.id.praise_text, "field 'mPraiseText'");
    view = finder.findRequiredView(source, R.id.share_button, "field 'mShareButton' and method 'onShareButtonClick'");
    target.mShareButton = finder.castView(view, R.id.share_button, "field 'mShareButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onShareButtonClick(p0);
        }
      });
    // Praise taps are debounced like the rest, so a double tap within one main-thread cycle flips
    // the praise state once instead of twice.
    view = finder.findRequiredView(source, R.id.praise_button, "field 'mPraiseButton' and method 'onPraiseButtonClick'");
    target.mPraiseButton = finder.castView(view, R.id.praise_button, "field 'mPraiseButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onPraiseButtonClick(p0);
        }
      });
  }

  /**
   * The same set of fields that bind assigned is nulled here, releasing the card's views once the
   * holder is unbound.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mIcon = null;
    target.mName = null;
    target.mTime = null;
    target.mUserLevel = null;
    target.mWorkDeleteButton = null;
    target.mTitleText = null;
    target.mCommentCount1 = null;
    target.mCommentButton = null;
    target.mPraiseText = null;
    target.mShareButton = null;
    target.mPraiseButton = null;
  }
}
