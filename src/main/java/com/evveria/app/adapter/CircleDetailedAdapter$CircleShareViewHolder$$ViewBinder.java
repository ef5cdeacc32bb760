/*
 * Binds the views of a circle share post row to its holder. Nineteen ids are found in the source,
 * cast and stored. Seven of them get debounced click listeners that forward to holder methods:
 * icon and name both go to onIconClick, and the collect, comment, praise, share and global jump
 * views each have their own method. bind must run first, and unbind clears all nineteen fields.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

/**
 * This holder shares many ids and field names with the group post binder, such as praise, collect,
 * comment, address and top. A layout change to those ids affects both rows.
 */
public class CircleDetailedAdapter$CircleShareViewHolder$$ViewBinder<T extends CircleDetailedAdapter.CircleShareViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id here throws an IllegalStateException and stops the bind before any later field
    // is set.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onIconClick'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIconClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_level, "field 'mUserLevel'");
    target.mUserLevel = finder.castView(view, R.id.user_level, "field 'mUserLevel'");
    // The name tap uses the same handler as the icon tap, onIconClick, so p0 is the only way to
    // tell them apart.
    view = finder.findRequiredView(source, R.id.name, "field 'mName' and method 'onIconClick'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIconClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    // Unlike the group row, this row binds only the images_layout container and has no individual
    // image fields or image click handlers.
    view = finder.findRequiredView(source, R.id.images_layout, "field 'mImagesLayout'");
    target.mImagesLayout = finder.castView(view, R.id.images_layout, "field 'mImagesLayout'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    // The collect_count id fills mCollectText, matching the id-to-field mapping in the group
    // binder.
    view = finder.findRequiredView(source, R.id.collect_count, "field 'mCollectText'");
    target.mCollectText = finder.castView(view, R.id.collect_count, "field 'mCollectText'");
    view = finder.findRequiredView(source, R.id.collect_button, "field 'mCollectButton' and method 'onCollectButtonClick'");
    target.mCollectButton = finder.castView(view, R.id.collect_button, "field 'mCollectButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCollectButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'");
    target.mCommentCount = finder.castView(view, R.id.comment_count, "field 'mCommentCount'");
    view = finder.findRequiredView(source, R.id.comment_button, "field 'mCommentButton' and method 'onCommentButtonClick'");
    target.mCommentButton = finder.castView(view, R.id.comment_button, "field 'mCommentButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommentButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.praise_text, "field 'mPraiseText'");
    target.mPraiseText = finder.castView(view, R.id.praise_text, "field 'mPraiseText'");
    view = finder.findRequiredView(source, R.id.praise_button, "field 'mPraiseButton' and method 'onPraiseButtonClick'");
    target.mPraiseButton = finder.castView(view, R.id.praise_button, "field 'mPraiseButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPraiseButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_button, "field 'mShareButton' and method 'onShareButtonClick'");
    target.mShareButton = finder.castView(view, R.id.share_button, "field 'mShareButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareButtonClick(p0);
      }
    });
    // The article_item, image and introduce views form the embedded shared-item block. The ids
    // image and introduce fill mCircleShareImage and mCircleShareText, so the field names differ
    // from the ids.
    view = finder.findRequiredView(source, R.id.article_item, "field 'mArticleItem'");
    target.mArticleItem = finder.castView(view, R.id.article_item, "field 'mArticleItem'");
    view = finder.findRequiredView(source, R.id.image, "field 'mCircleShareImage'");
    target.mCircleShareImage = finder.castView(view, R.id.image, "field 'mCircleShareImage'");
    view = finder.findRequiredView(source, R.id.introduce, "field 'mCircleShareText'");
    target.mCircleShareText = finder.castView(view, R.id.introduce, "field 'mCircleShareText'");
    // A tap on global_jump is forwarded to onCircleShareButton, not to a method named after the
    // view.
    view = finder.findRequiredView(source, R.id.global_jump, "field 'mGlobalJump' and method 'onCircleShareButton'");
    target.mGlobalJump = finder.castView(view, R.id.global_jump, "field 'mGlobalJump'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCircleShareButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
  }

  /**
   * Nulls every field in bind order; the seven click listeners are left on their views.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mUserLevel = null;
    target.mName = null;
    target.mContent = null;
    target.mImagesLayout = null;
    target.mTime = null;
    target.mCollectText = null;
    target.mCollectButton = null;
    target.mCommentCount = null;
    target.mCommentButton = null;
    target.mPraiseText = null;
    target.mPraiseButton = null;
    target.mShareButton = null;
    target.mArticleItem = null;
    target.mCircleShareImage = null;
    target.mCircleShareText = null;
    target.mGlobalJump = null;
    target.mAddress = null;
    target.mTop = null;
  }
}
