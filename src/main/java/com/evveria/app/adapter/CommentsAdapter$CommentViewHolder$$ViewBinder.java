/*
 * Connects a comment row's views to the fields and click handlers of
 * CommentsAdapter.CommentViewHolder, using the ButterKnife view binder. bind() runs once per
 * holder, while CommentViewHolder's constructor calls ButterKnife.bind. For each view id it looks
 * the view up in the inflated row, stores it in the holder's field, and attaches a listener that
 * forwards taps to the matching holder method. unbind() clears those fields again. Because every
 * lookup is a required one, the row layout has to contain each id listed here or binding fails.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class CommentsAdapter$CommentViewHolder$$ViewBinder<T extends CommentsAdapter.CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order on the one local variable view, so each setOnClickListener call
   * attaches to the view found just above it. The quoted description for each id is the text used
   * in the error when findRequiredView cannot find that id in source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onCommentIconClick'");
    // castView turns the found View into the field's declared type, here the avatar's
    // SimpleDraweeView, before it is stored on the holder.
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    // DebouncingOnClickListener ignores repeat taps that come in before the first tap has been
    // handled, so a fast double tap opens the profile only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onCommentIconClick(p0);
      }
    });
    // The name text gets the same handler as the avatar, so tapping either one opens the
    // commenter's profile.
    view = finder.findRequiredView(source, R.id.name, "field 'mName' and method 'onCommentIconClick'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onCommentIconClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.content, "field 'mText'");
    target.mText = finder.castView(view, R.id.content, "field 'mText'");
    // The report label is both a stored field and a click target, and its taps go to
    // onReportButtonClick.
    view = finder.findRequiredView(source, R.id.post_report, "field 'mReport' and method 'onReportButtonClick'");
    target.mReport = finder.castView(view, R.id.post_report, "field 'mReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onReportButtonClick(p0);
      }
    });
    // The two separator views are declared as plain View, so they are stored without a castView
    // step and get no listener.
    view = finder.findRequiredView(source, R.id.bottom_split, "field 'mBottomSplit'");
    target.mBottomSplit = view;
    view = finder.findRequiredView(source, R.id.top_split, "field 'mTopSplit'");
    target.mTopSplit = view;
    // The nine image slots bound below follow one pattern: field plus click handler, with the
    // handler number matching the slot number. The holder turns that number into a zero-based
    // index for its image viewer.
    view = finder.findRequiredView(source, R.id.image1, "field 'mImage1' and method 'onImage1Click'");
    target.mImage1 = finder.castView(view, R.id.image1, "field 'mImage1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onImage1Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image2, "field 'mImage2' and method 'onImage2Click'");
    target.mImage2 = finder.castView(view, R.id.image2, "field 'mImage2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onImage2Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image3, "field 'mImage3' and method 'onImage3Click'");
    target.mImage3 = finder.castView(view, R.id.image3, "field 'mImage3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onImage3Click(p0);
      }
    });
    // The row containers ll_image1 to ll_image3 are stored only to switch their visibility, and
    // they take no clicks.
    view = finder.findRequiredView(source, R.id.ll_image1, "field 'mAllImage1'");
    target.mAllImage1 = finder.castView(view, R.id.ll_image1, "field 'mAllImage1'");
    view = finder.findRequiredView(source, R.id.image4, "field 'mImage4' and method 'onImage4Click'");
    target.mImage4 = finder.castView(view, R.id.image4, "field 'mImage4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onImage4Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image5, "field 'mImage5' and method 'onImage5Click'");
    target.mImage5 = finder.castView(view, R.id.image5, "field 'mImage5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onImage5Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image6, "field 'mImage6' and method 'onImage6Click'");
    target.mImage6 = finder.castView(view, R.id.image6, "field 'mImage6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onImage6Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_image2, "field 'mAllImage2'");
    target.mAllImage2 = finder.castView(view, R.id.ll_image2, "field 'mAllImage2'");
    view = finder.findRequiredView(source, R.id.image7, "field 'mImage7' and method 'onImage7Click'");
    target.mImage7 = finder.castView(view, R.id.image7, "field 'mImage7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onImage7Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image8, "field 'mImage8' and method 'onImage8Click'");
    target.mImage8 = finder.castView(view, R.id.image8, "field 'mImage8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onImage8Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image9, "field 'mImage9' and method 'onImage9Click'");
    target.mImage9 = finder.castView(view, R.id.image9, "field 'mImage9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onImage9Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_image3, "field 'mAllImage3'");
    target.mAllImage3 = finder.castView(view, R.id.ll_image3, "field 'mAllImage3'");
    view = finder.findRequiredView(source, R.id.images_layout, "field 'mImagesLayout'");
    target.mImagesLayout = finder.castView(view, R.id.images_layout, "field 'mImagesLayout'");
    // The reply, private-message and praise buttons are stored as plain View fields, with no cast,
    // but each still gets its own debounced click listener.
    view = finder.findRequiredView(source, R.id.reply_button, "field 'mReplyButton' and method 'onReplyButtonClick'");
    target.mReplyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onReplyButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.private_button, "field 'mPrivateButton' and method 'onPrivateButtonClick'");
    target.mPrivateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onPrivateButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.praise_button, "field 'mPraiseButton' and method 'onPraiseButtonClick'");
    target.mPraiseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onPraiseButtonClick(p0);
      }
    });
    // The praise counter text is only a display field, and taps on it are handled through
    // praise_button.
    view = finder.findRequiredView(source, R.id.praise_text, "field 'mPraiseText'");
    target.mPraiseText = finder.castView(view, R.id.praise_text, "field 'mPraiseText'");
  }

  /**
   * unbind sets all stored fields to null, but it does not remove the click listeners that bind
   * attached.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mName = null;
    target.mTime = null;
    target.mText = null;
    target.mReport = null;
    target.mBottomSplit = null;
    target.mTopSplit = null;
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
    target.mImagesLayout = null;
    target.mReplyButton = null;
    target.mPrivateButton = null;
    target.mPraiseButton = null;
    target.mPraiseText = null;
  }
}
