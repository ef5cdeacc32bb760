/*
 * Wires a PraiseViewHolder to its row layout by looking up each of its eighteen view fields by id
 * in the source, casting it to the field's declared type and storing it on the target. The avatar
 * and name views both get a click listener that forwards to the holder's onNoticeIconClick. Every
 * lookup is required, so a layout lacking any of these ids fails at bind time, and the message
 * quotes the field name. unbind clears the same eighteen fields.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;

public class NoticePraiseAdapter$PraiseViewHolder$$ViewBinder<T extends NoticePraiseAdapter.PraiseViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners below capture it and call back into it on each
   * tap.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing id reports every binding
    // that depends on it.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onNoticeIconClick'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    // DebouncingOnClickListener collapses a burst of taps into one doClick call, and it passes the
    // tapped view through so onNoticeIconClick can read the tag set on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNoticeIconClick(p0);
      }
    });
    // The name label reuses the avatar's handler; bind stores the same Noticer as the tag on both,
    // so tapping either opens the same profile.
    view = finder.findRequiredView(source, R.id.name, "field 'mName' and method 'onNoticeIconClick'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNoticeIconClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type, "field 'mType'");
    target.mType = finder.castView(view, R.id.type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.comment_text, "field 'mCommentText'");
    target.mCommentText = finder.castView(view, R.id.comment_text, "field 'mCommentText'");
    view = finder.findRequiredView(source, R.id.iv_notice_praise, "field 'mNoticePraise'");
    target.mNoticePraise = finder.castView(view, R.id.iv_notice_praise, "field 'mNoticePraise'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.introduce, "field 'mIntroduce'");
    target.mIntroduce = finder.castView(view, R.id.introduce, "field 'mIntroduce'");
    view = finder.findRequiredView(source, R.id.global_jump, "field 'mGlobalJump'");
    target.mGlobalJump = finder.castView(view, R.id.global_jump, "field 'mGlobalJump'");
    view = finder.findRequiredView(source, R.id.score_image, "field 'mScoreImage'");
    target.mScoreImage = finder.castView(view, R.id.score_image, "field 'mScoreImage'");
    view = finder.findRequiredView(source, R.id.score_text, "field 'mScoreText'");
    target.mScoreText = finder.castView(view, R.id.score_text, "field 'mScoreText'");
    view = finder.findRequiredView(source, R.id.score_layout, "field 'mScoreLayout'");
    target.mScoreLayout = finder.castView(view, R.id.score_layout, "field 'mScoreLayout'");
    // image1 to image4 are cast to SimpleDraweeView but image5 to ImageView, matching the field
    // types declared in the holder.
    view = finder.findRequiredView(source, R.id.image1, "field 'mImage1'");
    target.mImage1 = finder.castView(view, R.id.image1, "field 'mImage1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'mImage2'");
    target.mImage2 = finder.castView(view, R.id.image2, "field 'mImage2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'mImage3'");
    target.mImage3 = finder.castView(view, R.id.image3, "field 'mImage3'");
    view = finder.findRequiredView(source, R.id.image4, "field 'mImage4'");
    target.mImage4 = finder.castView(view, R.id.image4, "field 'mImage4'");
    view = finder.findRequiredView(source, R.id.image5, "field 'mImage5'");
    target.mImage5 = finder.castView(view, R.id.image5, "field 'mImage5'");
    view = finder.findRequiredView(source, R.id.notice_image, "field 'mNoticeImage'");
    target.mNoticeImage = finder.castView(view, R.id.notice_image, "field 'mNoticeImage'");
  }

  /**
   * Nulling every field stops the holder from referring to views it no longer owns; the click
   * listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mName = null;
    target.mType = null;
    target.mTime = null;
    target.mCommentText = null;
    target.mNoticePraise = null;
    target.mImage = null;
    target.mIntroduce = null;
    target.mGlobalJump = null;
    target.mScoreImage = null;
    target.mScoreText = null;
    target.mScoreLayout = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mImage3 = null;
    target.mImage4 = null;
    target.mImage5 = null;
    target.mNoticeImage = null;
  }
}
