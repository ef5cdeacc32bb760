/*
 * Connects one CircleGroup1ViewHolder to the views of its inflated row. bind looks up fifteen
 * views by resource id, stores each in a field of the holder, and attaches click listeners that
 * forward to the holder's handler methods; unbind later clears those fields. ButterKnife calls
 * bind with a Finder that knows how to search the source object, so the fields are only usable
 * between bind and unbind. Both the icon and the name forward to onIconClick, so tapping either
 * gives the same result.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class CircleDetailedAdapter$CircleGroup1ViewHolder$$ViewBinder<T extends CircleDetailedAdapter.CircleGroup1ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so each listener has to be attached right
   * after its own lookup and before the next one replaces view. target is final so the anonymous
   * listener classes can capture it. Any missing id makes findRequiredView fail and stops binding
   * partway, leaving later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error message when the view is absent or of the
    // wrong type. That is why it names both the field and the click method tied to this id.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onIconClick'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    // DebouncingOnClickListener drops a click that arrives while it is still disabled after a
    // previous click, so a quick double tap reaches onIconClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIconClick(p0);
      }
    });
    // The name view reuses onIconClick rather than a handler of its own, so a change to that
    // method affects taps on both the icon and the name.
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
    view = finder.findRequiredView(source, R.id.image1, "field 'mImage1' and method 'onImage1Click'");
    target.mImage1 = finder.castView(view, R.id.image1, "field 'mImage1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImage1Click(p0);
      }
    });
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
    view = finder.findRequiredView(source, R.id.collect_button, "field 'mCollectButton' and method 'onCollectButtonClick'");
    target.mCollectButton = finder.castView(view, R.id.collect_button, "field 'mCollectButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCollectButtonClick(p0);
      }
    });
    // The collect_count view is stored in mCollectText, so code that updates the collect count
    // must go through that field.
    view = finder.findRequiredView(source, R.id.collect_count, "field 'mCollectText'");
    target.mCollectText = finder.castView(view, R.id.collect_count, "field 'mCollectText'");
    view = finder.findRequiredView(source, R.id.share_button, "field 'mShareButton' and method 'onShareButtonClick'");
    target.mShareButton = finder.castView(view, R.id.share_button, "field 'mShareButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShareButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_level, "field 'mUserLevel'");
    target.mUserLevel = finder.castView(view, R.id.user_level, "field 'mUserLevel'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.top, "field 'mTop'");
    target.mTop = finder.castView(view, R.id.top, "field 'mTop'");
  }

  /**
   * Nulls every field bind set, so the holder stops referencing the row views. The click listeners
   * stay attached to the views and still hold target.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mName = null;
    target.mTime = null;
    target.mContent = null;
    target.mImage1 = null;
    target.mCommentButton = null;
    target.mCommentCount = null;
    target.mPraiseButton = null;
    target.mPraiseText = null;
    target.mCollectButton = null;
    target.mCollectText = null;
    target.mShareButton = null;
    target.mUserLevel = null;
    target.mAddress = null;
    target.mTop = null;
  }
}
