/*
 * Wires a row with four image slots to its view holder: bind finds twenty-two views inside source
 * by resource id, stores each in a holder field, and hooks twelve of them to the holder's click
 * callbacks. It binds the same seventeen fields as the one-image binder in this package, plus
 * three extra image slots, a top divider and an images layout. unbind nulls all twenty-two fields,
 * while the anonymous listeners keep their reference to target. Any id absent from source stops
 * bind at that lookup.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class CircleGroupAdapter$CircleGroup4ViewHolder$$ViewBinder<T extends CircleGroupAdapter.CircleGroup4ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both the icon and the name below forward to onIconClick, so that callback gets whichever
    // view was tapped as p0.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onIconClick'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIconClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'mName' and method 'onIconClick'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIconClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    // Each of the four image views has its own callback, onImage1Click through onImage4Click, so
    // the holder learns the slot from which method fires rather than from inspecting p0.
    view = finder.findRequiredView(source, R.id.image1, "field 'mImage1' and method 'onImage1Click'");
    target.mImage1 = finder.castView(view, R.id.image1, "field 'mImage1'");
    // Each listener captures target, which is why bind declares it final; the debounce drops a
    // second tap that lands before the first one's reset has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImage1Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image2, "field 'mImage2' and method 'onImage2Click'");
    target.mImage2 = finder.castView(view, R.id.image2, "field 'mImage2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImage2Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image3, "field 'mImage3' and method 'onImage3Click'");
    target.mImage3 = finder.castView(view, R.id.image3, "field 'mImage3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImage3Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image4, "field 'mImage4' and method 'onImage4Click'");
    target.mImage4 = finder.castView(view, R.id.image4, "field 'mImage4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImage4Click(p0);
      }
    });
    // Here the collect pair is bound before the comment pair; since each lookup is independent,
    // the order only changes which missing id is reported first.
    view = finder.findRequiredView(source, R.id.collect_button, "field 'mCollectButton' and method 'onCollectButtonClick'");
    target.mCollectButton = finder.castView(view, R.id.collect_button, "field 'mCollectButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCollectButtonClick(p0);
      }
    });
    // collect_count is stored in mCollectText, the same field name the one-image binder uses for
    // this id.
    view = finder.findRequiredView(source, R.id.collect_count, "field 'mCollectText'");
    target.mCollectText = finder.castView(view, R.id.collect_count, "field 'mCollectText'");
    view = finder.findRequiredView(source, R.id.comment_button, "field 'mCommentButton' and method 'onCommentButtonClick'");
    target.mCommentButton = finder.castView(view, R.id.comment_button, "field 'mCommentButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommentButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'");
    target.mCommentCount = finder.castView(view, R.id.comment_count, "field 'mCommentCount'");
    view = finder.findRequiredView(source, R.id.praise_button, "field 'mPraiseButton' and method 'onPraiseButtonClick'");
    target.mPraiseButton = finder.castView(view, R.id.praise_button, "field 'mPraiseButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPraiseButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.praise_text, "field 'mPraiseText'");
    target.mPraiseText = finder.castView(view, R.id.praise_text, "field 'mPraiseText'");
    view = finder.findRequiredView(source, R.id.share_button, "field 'mShareButton' and method 'onShareButtonClick'");
    target.mShareButton = finder.castView(view, R.id.share_button, "field 'mShareButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.post_delete, "field 'mPostDelete' and method 'onPostDeleteClick'");
    target.mPostDelete = finder.castView(view, R.id.post_delete, "field 'mPostDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPostDeleteClick(p0);
      }
    });
    // The divider keeps the View returned by findRequiredView with no castView, so mTopDivider
    // receives it without a type check.
    view = finder.findRequiredView(source, R.id.top_divider, "field 'mTopDivider'");
    target.mTopDivider = view;
    // castView fails with this description if the view's class does not fit the type of
    // mImagesLayout.
    view = finder.findRequiredView(source, R.id.images_layout, "field 'mImagesLayout'");
    target.mImagesLayout = finder.castView(view, R.id.images_layout, "field 'mImagesLayout'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'mUserLevel'");
    target.mUserLevel = finder.castView(view, R.id.user_level, "field 'mUserLevel'");
    view = finder.findRequiredView(source, R.id.circle_text, "field 'mCircleText'");
    target.mCircleText = finder.castView(view, R.id.circle_text, "field 'mCircleText'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    // circle_button forwards to onDeleteButton, as in the one-image row.
    view = finder.findRequiredView(source, R.id.circle_button, "field 'mCircleButton' and method 'onDeleteButton'");
    target.mCircleButton = finder.castView(view, R.id.circle_button, "field 'mCircleButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeleteButton(p0);
      }
    });
  }

  /**
   * Nulls every field bind assigned, including mTopDivider and mImagesLayout; the listeners stay
   * attached to the views and keep target reachable.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mName = null;
    target.mTime = null;
    target.mContent = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mImage3 = null;
    target.mImage4 = null;
    target.mCollectButton = null;
    target.mCollectText = null;
    target.mCommentButton = null;
    target.mCommentCount = null;
    target.mPraiseButton = null;
    target.mPraiseText = null;
    target.mShareButton = null;
    target.mPostDelete = null;
    target.mTopDivider = null;
    target.mImagesLayout = null;
    target.mUserLevel = null;
    target.mCircleText = null;
    target.mAddress = null;
    target.mCircleButton = null;
  }
}
