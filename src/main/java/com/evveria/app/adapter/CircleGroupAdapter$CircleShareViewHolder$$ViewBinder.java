/*
 * Binds the views of a shared-item row to its holder and wires the taps on them to the holder's
 * click methods. ButterKnife calls bind with the row as source; each id is looked up, cast to the
 * field's type and stored, and clickable views get a debouncing listener that calls back into the
 * captured holder. Most ids match the post row's binder, plus article_item, image, introduce and
 * global_jump for the shared content. Unbind clears the same fields.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

/**
 * T is bounded by the holder type, so a subclass of the holder can reuse this binder.
 */
public class CircleGroupAdapter$CircleShareViewHolder$$ViewBinder<T extends CircleGroupAdapter.CircleShareViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local serves every lookup, so each setOnClickListener must follow its own lookup before
    // the next assignment replaces view.
    View view;
    // A missing id makes findRequiredView throw and stop bind there; fields looked up later are
    // left as they were.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onIconClick'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    // The debouncing listener ignores a tap that comes before the previous click's re-enable has
    // run, across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onIconClick(p0);
      }
    });
    // user_level is bound between icon and name with no listener; lookup order decides which
    // missing id is reported first.
    view = finder.findRequiredView(source, R.id.user_level, "field 'mUserLevel'");
    target.mUserLevel = finder.castView(view, R.id.user_level, "field 'mUserLevel'");
    // Name and avatar both call onIconClick; p0 tells the handler which view was tapped.
    view = finder.findRequiredView(source, R.id.name, "field 'mName' and method 'onIconClick'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onIconClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.post_delete, "field 'mPostDelete' and method 'onPostDeleteClick'");
    target.mPostDelete = finder.castView(view, R.id.post_delete, "field 'mPostDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onPostDeleteClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.circle_text, "field 'mCircleText'");
    target.mCircleText = finder.castView(view, R.id.circle_text, "field 'mCircleText'");
    // circle_button calls onDeleteButton, separate from onPostDeleteClick on post_delete above.
    view = finder.findRequiredView(source, R.id.circle_button, "field 'mCircleButton' and method 'onDeleteButton'");
    target.mCircleButton = finder.castView(view, R.id.circle_button, "field 'mCircleButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onDeleteButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.images_layout, "field 'mImagesLayout'");
    target.mImagesLayout = finder.castView(view, R.id.images_layout, "field 'mImagesLayout'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    // The id collect_count fills mCollectText, and failure messages use the field name.
    view = finder.findRequiredView(source, R.id.collect_count, "field 'mCollectText'");
    target.mCollectText = finder.castView(view, R.id.collect_count, "field 'mCollectText'");
    view = finder.findRequiredView(source, R.id.collect_button, "field 'mCollectButton' and method 'onCollectButtonClick'");
    target.mCollectButton = finder.castView(view, R.id.collect_button, "field 'mCollectButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onCollectButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'");
    target.mCommentCount = finder.castView(view, R.id.comment_count, "field 'mCommentCount'");
    view = finder.findRequiredView(source, R.id.comment_button, "field 'mCommentButton' and method 'onCommentButtonClick'");
    target.mCommentButton = finder.castView(view, R.id.comment_button, "field 'mCommentButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onCommentButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.praise_text, "field 'mPraiseText'");
    target.mPraiseText = finder.castView(view, R.id.praise_text, "field 'mPraiseText'");
    view = finder.findRequiredView(source, R.id.praise_button, "field 'mPraiseButton' and method 'onPraiseButtonClick'");
    target.mPraiseButton = finder.castView(view, R.id.praise_button, "field 'mPraiseButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onPraiseButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_button, "field 'mShareButton' and method 'onShareButtonClick'");
    target.mShareButton = finder.castView(view, R.id.share_button, "field 'mShareButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onShareButtonClick(p0);
      }
    });
    // article_item is bound without a listener; taps on the shared content go through global_jump
    // below.
    view = finder.findRequiredView(source, R.id.article_item, "field 'mArticleItem'");
    target.mArticleItem = finder.castView(view, R.id.article_item, "field 'mArticleItem'");
    // The ids image and introduce fill mCircleShareImage and mCircleShareText, so the layout for
    // this holder must use those ids, not image1 or the like.
    view = finder.findRequiredView(source, R.id.image, "field 'mCircleShareImage'");
    target.mCircleShareImage = finder.castView(view, R.id.image, "field 'mCircleShareImage'");
    view = finder.findRequiredView(source, R.id.introduce, "field 'mCircleShareText'");
    target.mCircleShareText = finder.castView(view, R.id.introduce, "field 'mCircleShareText'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    // global_jump is the only view routed to onCircleShareButton.
    view = finder.findRequiredView(source, R.id.global_jump, "field 'mGlobalJump' and method 'onCircleShareButton'");
    target.mGlobalJump = finder.castView(view, R.id.global_jump, "field 'mGlobalJump'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onCircleShareButton(p0);
      }
    });
  }

  /**
   * Nulls all twenty-one fields bind set, touching only target; the listeners from bind stay on
   * the views.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void unbind(T target) {
    target.mIcon = null;
    target.mUserLevel = null;
    target.mName = null;
    target.mPostDelete = null;
    target.mCircleText = null;
    target.mCircleButton = null;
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
    target.mAddress = null;
    target.mGlobalJump = null;
  }
}
