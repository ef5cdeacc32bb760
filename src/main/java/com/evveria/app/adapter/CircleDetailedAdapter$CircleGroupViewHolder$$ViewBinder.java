/*
 * Binds the views of one circle group post row to its holder. Each id is looked up in the source
 * with findRequiredView, cast to the type of the matching holder field with castView, and stored
 * on the target. Fifteen of those views also get a debounced click listener that passes the
 * clicked view to a holder method. bind must run before the holder reads any of these fields.
 * unbind clears the same 28 fields afterwards.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

/**
 * The type bound ties T to CircleGroupViewHolder, so every field and handler named below must
 * exist on that holder with a type that castView accepts.
 */
public class CircleDetailedAdapter$CircleGroupViewHolder$$ViewBinder<T extends CircleDetailedAdapter.CircleGroupViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * In ButterKnife, findRequiredView throws an IllegalStateException that includes the description
   * string when an id is absent from the source, and castView throws when the view does not match
   * the field's type. A layout that lacks any of these ids therefore fails the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup. Each setOnClickListener call acts on the view
    // found just above it, so a lookup must never be placed between a find and its listener.
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onIconClick'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    // ButterKnife's debouncing listener drops any click that arrives before the previous click's
    // re-enable runs on the main thread. That enabled flag is shared by all debouncing listeners,
    // so a tap on the icon briefly blocks a tap on image1 as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIconClick(p0);
      }
    });
    // The name view also routes to onIconClick, so the icon and the name share one handler. The
    // handler can compare p0 with mIcon or mName to tell which was tapped.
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
    // The nine image views fall into three groups of three, image1 to image3, image4 to image6 and
    // image7 to image9. Each group is followed by its container, ll_image1, ll_image2 or
    // ll_image3. Every image has its own handler rather than a shared handler with an index.
    view = finder.findRequiredView(source, R.id.image1, "field 'mImage1' and method 'onImage1Click'");
    target.mImage1 = finder.castView(view, R.id.image1, "field 'mImage1'");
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
    // The container views are stored as fields only; no listener is attached to them here.
    view = finder.findRequiredView(source, R.id.ll_image1, "field 'mAllImage1'");
    target.mAllImage1 = finder.castView(view, R.id.ll_image1, "field 'mAllImage1'");
    view = finder.findRequiredView(source, R.id.image4, "field 'mImage4' and method 'onImage4Click'");
    target.mImage4 = finder.castView(view, R.id.image4, "field 'mImage4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImage4Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image5, "field 'mImage5' and method 'onImage5Click'");
    target.mImage5 = finder.castView(view, R.id.image5, "field 'mImage5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImage5Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image6, "field 'mImage6' and method 'onImage6Click'");
    target.mImage6 = finder.castView(view, R.id.image6, "field 'mImage6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImage6Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_image2, "field 'mAllImage2'");
    target.mAllImage2 = finder.castView(view, R.id.ll_image2, "field 'mAllImage2'");
    view = finder.findRequiredView(source, R.id.image7, "field 'mImage7' and method 'onImage7Click'");
    target.mImage7 = finder.castView(view, R.id.image7, "field 'mImage7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImage7Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image8, "field 'mImage8' and method 'onImage8Click'");
    target.mImage8 = finder.castView(view, R.id.image8, "field 'mImage8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImage8Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image9, "field 'mImage9' and method 'onImage9Click'");
    target.mImage9 = finder.castView(view, R.id.image9, "field 'mImage9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImage9Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_image3, "field 'mAllImage3'");
    target.mAllImage3 = finder.castView(view, R.id.ll_image3, "field 'mAllImage3'");
    view = finder.findRequiredView(source, R.id.comment_button, "field 'mCommentButton' and method 'onCommentButtonClick'");
    target.mCommentButton = finder.castView(view, R.id.comment_button, "field 'mCommentButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommentButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_button, "field 'mShareButton' and method 'onShareButtonClick'");
    target.mShareButton = finder.castView(view, R.id.share_button, "field 'mShareButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareButtonClick(p0);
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
    // The top divider is stored without castView because the field takes a plain View, so no type
    // check happens for this id.
    view = finder.findRequiredView(source, R.id.top_divider, "field 'mTopDivider'");
    target.mTopDivider = view;
    view = finder.findRequiredView(source, R.id.images_layout, "field 'mImagesLayout'");
    target.mImagesLayout = finder.castView(view, R.id.images_layout, "field 'mImagesLayout'");
    view = finder.findRequiredView(source, R.id.comment_count, "field 'mCommentCount'");
    target.mCommentCount = finder.castView(view, R.id.comment_count, "field 'mCommentCount'");
    view = finder.findRequiredView(source, R.id.collect_button, "field 'mCollectButton' and method 'onCollectButtonClick'");
    target.mCollectButton = finder.castView(view, R.id.collect_button, "field 'mCollectButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCollectButtonClick(p0);
      }
    });
    // The collect_count id fills mCollectText, so a layout edit must keep this id even though the
    // field name differs.
    view = finder.findRequiredView(source, R.id.collect_count, "field 'mCollectText'");
    target.mCollectText = finder.castView(view, R.id.collect_count, "field 'mCollectText'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'mUserLevel'");
    target.mUserLevel = finder.castView(view, R.id.user_level, "field 'mUserLevel'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
  }

  /**
   * Sets to null each field that bind assigned, in the same order. The click listeners attached in
   * bind are not removed, so the views keep references to the target through them.
   */
  @Override public void unbind(T target) {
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
    target.mTopDivider = null;
    target.mImagesLayout = null;
    target.mCommentCount = null;
    target.mCollectButton = null;
    target.mCollectText = null;
    target.mUserLevel = null;
    target.mAddress = null;
    target.mTop = null;
  }
}
