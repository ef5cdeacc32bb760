/*
 * Connects a CircleGroupViewHolder to its article row layout. bind looks up every required child
 * by resource id and casts it into the matching holder field. For each clickable view it attaches
 * a debounced listener that forwards the tap to a holder handler. unbind clears every field again.
 * Each lookup fails with an error naming the field, and the method when there is one, if the id is
 * missing or the view has the wrong type. The layout must therefore contain every id listed here.
 * The handlers read their data from view tags that the holder's bind sets.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class MyArticleCollectAdapter$CircleGroupViewHolder$$ViewBinder<T extends MyArticleCollectAdapter.CircleGroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After each lookup it still holds the raw View, and
    // that View is what receives the click listener, not the cast field.
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onIconClick'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    // DebouncingOnClickListener ignores further taps that arrive before the first one has been
    // handled, so a quick double tap reaches onIconClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIconClick(v);
      }
    });
    // The avatar and the nickname share the handler onIconClick, so a tap on either opens the same
    // profile, read from the Owner tag.
    view = finder.findRequiredView(source, R.id.name, "field 'mName' and method 'onIconClick'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIconClick(v);
      }
    });
    // Time and content get no listener here. The pink label span inside the content handles its
    // own taps through the movement method set in the holder.
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
    // Each of the nine image slots forwards to its own handler, and each handler passes a fixed
    // slot index from 0 to 8 to showImage.
    view = finder.findRequiredView(source, R.id.image1, "field 'mImage1' and method 'onImage1Click'");
    target.mImage1 = finder.castView(view, R.id.image1, "field 'mImage1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImage1Click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image2, "field 'mImage2' and method 'onImage2Click'");
    target.mImage2 = finder.castView(view, R.id.image2, "field 'mImage2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImage2Click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image3, "field 'mImage3' and method 'onImage3Click'");
    target.mImage3 = finder.castView(view, R.id.image3, "field 'mImage3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImage3Click(v);
      }
    });
    // The ll_image row containers are bound only so the holder can show or hide them by photo
    // count; they get no listener.
    view = finder.findRequiredView(source, R.id.ll_image1, "field 'mAllImage1'");
    target.mAllImage1 = finder.castView(view, R.id.ll_image1, "field 'mAllImage1'");
    view = finder.findRequiredView(source, R.id.image4, "field 'mImage4' and method 'onImage4Click'");
    target.mImage4 = finder.castView(view, R.id.image4, "field 'mImage4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImage4Click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image5, "field 'mImage5' and method 'onImage5Click'");
    target.mImage5 = finder.castView(view, R.id.image5, "field 'mImage5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImage5Click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image6, "field 'mImage6' and method 'onImage6Click'");
    target.mImage6 = finder.castView(view, R.id.image6, "field 'mImage6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImage6Click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_image2, "field 'mAllImage2'");
    target.mAllImage2 = finder.castView(view, R.id.ll_image2, "field 'mAllImage2'");
    view = finder.findRequiredView(source, R.id.image7, "field 'mImage7' and method 'onImage7Click'");
    target.mImage7 = finder.castView(view, R.id.image7, "field 'mImage7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImage7Click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image8, "field 'mImage8' and method 'onImage8Click'");
    target.mImage8 = finder.castView(view, R.id.image8, "field 'mImage8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImage8Click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image9, "field 'mImage9' and method 'onImage9Click'");
    target.mImage9 = finder.castView(view, R.id.image9, "field 'mImage9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImage9Click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_image3, "field 'mAllImage3'");
    target.mAllImage3 = finder.castView(view, R.id.ll_image3, "field 'mAllImage3'");
    // The comment button's handler reads the row position from the tag and remembers it for the
    // adapter's addComment.
    view = finder.findRequiredView(source, R.id.comment_button, "field 'mCommentButton' and method 'onCommentButtonClick'");
    target.mCommentButton = finder.castView(view, R.id.comment_button, "field 'mCommentButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentButtonClick(v);
      }
    });
    // Share taps post an event carrying the Article tag; this binder only forwards the click.
    view = finder.findRequiredView(source, R.id.share_button, "field 'mShareButton' and method 'onShareButtonClick'");
    target.mShareButton = finder.castView(view, R.id.share_button, "field 'mShareButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareButtonClick(v);
      }
    });
    // The praise count text has no listener of its own. The praise_button handler below updates
    // this text directly after toggling.
    view = finder.findRequiredView(source, R.id.praise_text, "field 'mPraiseText'");
    target.mPraiseText = finder.castView(view, R.id.praise_text, "field 'mPraiseText'");
    view = finder.findRequiredView(source, R.id.praise_button, "field 'mPraiseButton' and method 'onPraiseButtonClick'");
    target.mPraiseButton = finder.castView(view, R.id.praise_button, "field 'mPraiseButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPraiseButtonClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'");
    target.mCommentCount = finder.castView(view, R.id.comment_count, "field 'mCommentCount'");
    view = finder.findRequiredView(source, R.id.images_layout, "field 'mImagesLayout'");
    target.mImagesLayout = finder.castView(view, R.id.images_layout, "field 'mImagesLayout'");
    // The id circle_comments_layout fills mCommentsLayout, the container onto which the holder
    // binds a new comment block on each bind. It is a different id from comments_layout in the
    // comment block's own binder.
    view = finder.findRequiredView(source, R.id.circle_comments_layout, "field 'mCommentsLayout'");
    target.mCommentsLayout = finder.castView(view, R.id.circle_comments_layout, "field 'mCommentsLayout'");
    // The collect button and the delete button call different handlers, but both post the same
    // collect-cancel event with the article id.
    view = finder.findRequiredView(source, R.id.collect_button, "field 'mCollectButton' and method 'onCollectButtonClick'");
    target.mCollectButton = finder.castView(view, R.id.collect_button, "field 'mCollectButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollectButtonClick(v);
      }
    });
    // The id collect_count is stored in the field mCollectText, which shows the collected state
    // icon.
    view = finder.findRequiredView(source, R.id.collect_count, "field 'mCollectText'");
    target.mCollectText = finder.castView(view, R.id.collect_count, "field 'mCollectText'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'mUserLevel'");
    target.mUserLevel = finder.castView(view, R.id.user_level, "field 'mUserLevel'");
    view = finder.findRequiredView(source, R.id.circle_text, "field 'mCircleText'");
    target.mCircleText = finder.castView(view, R.id.circle_text, "field 'mCircleText'");
    // The circle button handler receives the Circle tag and ignores the tap when that tag is null.
    view = finder.findRequiredView(source, R.id.circle_button, "field 'mCircleButton' and method 'onCircleButton'");
    target.mCircleButton = finder.castView(view, R.id.circle_button, "field 'mCircleButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCircleButton(v);
      }
    });
    view = finder.findRequiredView(source, R.id.share_layout, "field 'mShareLayout'");
    target.mShareLayout = finder.castView(view, R.id.share_layout, "field 'mShareLayout'");
    view = finder.findRequiredView(source, R.id.delete_button, "field 'mDeleteButton' and method 'onDeleteButton'");
    target.mDeleteButton = finder.castView(view, R.id.delete_button, "field 'mDeleteButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteButton(v);
      }
    });
    // The ids image and introduce fill the share card's cover and caption fields, which are used
    // only when the article shares an item.
    view = finder.findRequiredView(source, R.id.image, "field 'mCircleShareImage'");
    target.mCircleShareImage = finder.castView(view, R.id.image, "field 'mCircleShareImage'");
    view = finder.findRequiredView(source, R.id.introduce, "field 'mCircleShareText'");
    target.mCircleShareText = finder.castView(view, R.id.introduce, "field 'mCircleShareText'");
    // A tap on global_jump calls onCircleShareButton, whose name differs from the field it is
    // bound to.
    view = finder.findRequiredView(source, R.id.global_jump, "field 'mGlobalJump' and method 'onCircleShareButton'");
    target.mGlobalJump = finder.castView(view, R.id.global_jump, "field 'mGlobalJump'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCircleShareButton(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears each of the 33 fields set by bind, so the holder stops referring to the row's views.
    target.mIcon = null;
    target.mName = null;
    target.mTime = null;
    target.mContent = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mImage3 = null;
    target.mAllImage1 = null;
    target.mImage4 = null;
    target.mImage5 = null;
    target.mImage6 = null;
    target.mAllImage2 = null;
    target.mImage7 = null;
    target.mImage8 = null;
    target.mImage9 = null;
    target.mAllImage3 = null;
    target.mCommentButton = null;
    target.mShareButton = null;
    target.mPraiseText = null;
    target.mPraiseButton = null;
    target.mCommentCount = null;
    target.mImagesLayout = null;
    target.mCommentsLayout = null;
    target.mCollectButton = null;
    target.mCollectText = null;
    target.mUserLevel = null;
    target.mCircleText = null;
    target.mCircleButton = null;
    target.mShareLayout = null;
    target.mDeleteButton = null;
    target.mCircleShareImage = null;
    target.mCircleShareText = null;
    target.mGlobalJump = null;
  }
}
