/*
 * Wires a row with one image slot to its view holder: bind finds seventeen views inside source by
 * resource id, casts each into the matching holder field, and attaches nine click listeners that
 * forward to the holder's callback methods. unbind clears those same seventeen fields but leaves
 * the listeners on the views, and each listener still holds target. bind must run before the
 * holder reads any field, and a layout missing any of these ids makes bind fail at the first one
 * missing.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class CircleGroupAdapter$CircleGroup1ViewHolder$$ViewBinder<T extends CircleGroupAdapter.CircleGroup1ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler so a missing icon view reports which
    // binding failed; castView then checks that the view fits the field's declared type.
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onIconClick'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    // DebouncingOnClickListener ignores a click that lands before the previous debounced click's
    // reset has run on the main thread, so a quick double tap reaches onIconClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIconClick(p0);
      }
    });
    // The name view routes to the same onIconClick as the icon, so that handler receives either
    // view as p0 and cannot assume which one was tapped.
    view = finder.findRequiredView(source, R.id.name, "field 'mName' and method 'onIconClick'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onIconClick(p0);
      }
    });
    // Display-only views like this one get no listener; only the field is set.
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
    // Comment, praise, collect and share each pair a tappable button with a separate count or text
    // view bound just after it.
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
    // The collect_count view is stored in mCollectText; the id and the field name differ, so
    // search for both when changing either.
    view = finder.findRequiredView(source, R.id.collect_count, "field 'mCollectText'");
    target.mCollectText = finder.castView(view, R.id.collect_count, "field 'mCollectText'");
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
    view = finder.findRequiredView(source, R.id.user_level, "field 'mUserLevel'");
    target.mUserLevel = finder.castView(view, R.id.user_level, "field 'mUserLevel'");
    view = finder.findRequiredView(source, R.id.circle_text, "field 'mCircleText'");
    target.mCircleText = finder.castView(view, R.id.circle_text, "field 'mCircleText'");
    view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
    // circle_button forwards to onDeleteButton; the id and the handler name differ, so follow the
    // method rather than the id when tracing the click.
    view = finder.findRequiredView(source, R.id.circle_button, "field 'mCircleButton' and method 'onDeleteButton'");
    target.mCircleButton = finder.castView(view, R.id.circle_button, "field 'mCircleButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeleteButton(p0);
      }
    });
  }

  /**
   * Clears every field bind set; the click listeners still capture target, so the holder stays
   * reachable from its views after this call.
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
    target.mPostDelete = null;
    target.mUserLevel = null;
    target.mCircleText = null;
    target.mAddress = null;
    target.mCircleButton = null;
  }
}
