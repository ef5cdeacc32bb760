/*
 * Looks up each view the upload-comment screen uses in the given source, stores it in the matching
 * field of the target activity, and attaches debounced click handlers that forward to
 * onRightButtonClick, onSelectCircle and onBackButtonClick. bind must run after the activity's
 * layout is set, because every lookup is required and fails when its id is absent. unbind later
 * clears the same fields so the activity stops holding its views. One local view variable is
 * reused for every lookup, so each listener must be attached before the next lookup overwrites
 * that variable.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

/**
 * The binder accepts UploadCommentActivity or a subclass and writes the target's fields directly,
 * so those fields must stay non-private and in this package for these assignments to compile.
 */
public class UploadCommentActivity$$ViewBinder<T extends UploadCommentActivity> implements ViewBinder<T> {
  /**
   * Each id is handled in two steps: findRequiredView resolves the view, and castView casts it to
   * the field's declared type. The quoted description names the field or method, so a failure
   * points at the member whose view is missing or has the wrong type. The source is what the
   * finder searches; the activity passes itself through ButterKnife.bind(this).
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A failed lookup throws and ends the whole bind, so every field after it stays unset.
    view = finder.findRequiredView(source, R.id.save_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.save_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.input_edit, "field 'mInputEdit'");
    target.mInputEdit = finder.castView(view, R.id.input_edit, "field 'mInputEdit'");
    // The nine image, delete and container ids are bound to one field per slot. The activity later
    // copies them into arrays, so slot numbers here must match indices 0 to 8 there.
    view = finder.findRequiredView(source, R.id.image1, "field 'mImage1'");
    target.mImage1 = finder.castView(view, R.id.image1, "field 'mImage1'");
    view = finder.findRequiredView(source, R.id.delete1, "field 'mDelete1'");
    target.mDelete1 = finder.castView(view, R.id.delete1, "field 'mDelete1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'mImage2'");
    target.mImage2 = finder.castView(view, R.id.image2, "field 'mImage2'");
    view = finder.findRequiredView(source, R.id.delete2, "field 'mDelete2'");
    target.mDelete2 = finder.castView(view, R.id.delete2, "field 'mDelete2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'mImage3'");
    target.mImage3 = finder.castView(view, R.id.image3, "field 'mImage3'");
    view = finder.findRequiredView(source, R.id.delete3, "field 'mDelete3'");
    target.mDelete3 = finder.castView(view, R.id.delete3, "field 'mDelete3'");
    view = finder.findRequiredView(source, R.id.image4, "field 'mImage4'");
    target.mImage4 = finder.castView(view, R.id.image4, "field 'mImage4'");
    view = finder.findRequiredView(source, R.id.delete4, "field 'mDelete4'");
    target.mDelete4 = finder.castView(view, R.id.delete4, "field 'mDelete4'");
    view = finder.findRequiredView(source, R.id.image5, "field 'mImage5'");
    target.mImage5 = finder.castView(view, R.id.image5, "field 'mImage5'");
    view = finder.findRequiredView(source, R.id.delete5, "field 'mDelete5'");
    target.mDelete5 = finder.castView(view, R.id.delete5, "field 'mDelete5'");
    view = finder.findRequiredView(source, R.id.image6, "field 'mImage6'");
    target.mImage6 = finder.castView(view, R.id.image6, "field 'mImage6'");
    view = finder.findRequiredView(source, R.id.delete6, "field 'mDelete6'");
    target.mDelete6 = finder.castView(view, R.id.delete6, "field 'mDelete6'");
    view = finder.findRequiredView(source, R.id.image7, "field 'mImage7'");
    target.mImage7 = finder.castView(view, R.id.image7, "field 'mImage7'");
    view = finder.findRequiredView(source, R.id.delete7, "field 'mDelete7'");
    target.mDelete7 = finder.castView(view, R.id.delete7, "field 'mDelete7'");
    view = finder.findRequiredView(source, R.id.image8, "field 'mImage8'");
    target.mImage8 = finder.castView(view, R.id.image8, "field 'mImage8'");
    view = finder.findRequiredView(source, R.id.delete8, "field 'mDelete8'");
    target.mDelete8 = finder.castView(view, R.id.delete8, "field 'mDelete8'");
    view = finder.findRequiredView(source, R.id.image9, "field 'mImage9'");
    target.mImage9 = finder.castView(view, R.id.image9, "field 'mImage9'");
    view = finder.findRequiredView(source, R.id.delete9, "field 'mDelete9'");
    target.mDelete9 = finder.castView(view, R.id.delete9, "field 'mDelete9'");
    // These containers wrap each slot, and the activity shows or hides them together with the
    // slot's image and delete views.
    view = finder.findRequiredView(source, R.id.rl_image1, "field 'mRlImage1'");
    target.mRlImage1 = finder.castView(view, R.id.rl_image1, "field 'mRlImage1'");
    view = finder.findRequiredView(source, R.id.rl_image2, "field 'mRlImage2'");
    target.mRlImage2 = finder.castView(view, R.id.rl_image2, "field 'mRlImage2'");
    view = finder.findRequiredView(source, R.id.rl_image3, "field 'mRlImage3'");
    target.mRlImage3 = finder.castView(view, R.id.rl_image3, "field 'mRlImage3'");
    view = finder.findRequiredView(source, R.id.rl_image4, "field 'mRlImage4'");
    target.mRlImage4 = finder.castView(view, R.id.rl_image4, "field 'mRlImage4'");
    view = finder.findRequiredView(source, R.id.rl_image5, "field 'mRlImage5'");
    target.mRlImage5 = finder.castView(view, R.id.rl_image5, "field 'mRlImage5'");
    view = finder.findRequiredView(source, R.id.rl_image6, "field 'mRlImage6'");
    target.mRlImage6 = finder.castView(view, R.id.rl_image6, "field 'mRlImage6'");
    view = finder.findRequiredView(source, R.id.rl_image7, "field 'mRlImage7'");
    target.mRlImage7 = finder.castView(view, R.id.rl_image7, "field 'mRlImage7'");
    view = finder.findRequiredView(source, R.id.rl_image8, "field 'mRlImage8'");
    target.mRlImage8 = finder.castView(view, R.id.rl_image8, "field 'mRlImage8'");
    view = finder.findRequiredView(source, R.id.rl_image9, "field 'mRlImage9'");
    target.mRlImage9 = finder.castView(view, R.id.rl_image9, "field 'mRlImage9'");
    view = finder.findRequiredView(source, R.id.all_images2, "field 'mAllImages2'");
    target.mAllImages2 = finder.castView(view, R.id.all_images2, "field 'mAllImages2'");
    view = finder.findRequiredView(source, R.id.images_layout, "field 'mImagesLayout'");
    target.mImagesLayout = finder.castView(view, R.id.images_layout, "field 'mImagesLayout'");
    // The save container is both a field and a click target, so its lookup description names both;
    // the cast description names only the field.
    view = finder.findRequiredView(source, R.id.save, "field 'mSave' and method 'onRightButtonClick'");
    target.mSave = finder.castView(view, R.id.save, "field 'mSave'");
    // DebouncingOnClickListener drops further clicks on debounced views until a re-enable it posts
    // runs on the main thread, so a quick double tap on save reaches onRightButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRightButtonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_number, "field 'mChangeNumber'");
    target.mChangeNumber = finder.castView(view, R.id.change_number, "field 'mChangeNumber'");
    view = finder.findRequiredView(source, R.id.sum_number, "field 'mSumNumber'");
    target.mSumNumber = finder.castView(view, R.id.sum_number, "field 'mSumNumber'");
    view = finder.findRequiredView(source, R.id.select_topic, "field 'mSelectTopic'");
    target.mSelectTopic = finder.castView(view, R.id.select_topic, "field 'mSelectTopic'");
    view = finder.findRequiredView(source, R.id.article_add, "field 'mArticleAdd'");
    target.mArticleAdd = finder.castView(view, R.id.article_add, "field 'mArticleAdd'");
    view = finder.findRequiredView(source, R.id.share_comment, "field 'mShareComment'");
    target.mShareComment = finder.castView(view, R.id.share_comment, "field 'mShareComment'");
    // The circle picker uses the same field-plus-listener pattern. The listener captures target,
    // so it keeps calling that activity after unbind, because unbind does not remove listeners.
    view = finder.findRequiredView(source, R.id.select_circle, "field 'mSelectCircle' and method 'onSelectCircle'");
    target.mSelectCircle = finder.castView(view, R.id.select_circle, "field 'mSelectCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectCircle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_image, "field 'mShareImage'");
    target.mShareImage = finder.castView(view, R.id.share_image, "field 'mShareImage'");
    view = finder.findRequiredView(source, R.id.share_text, "field 'mShareText'");
    target.mShareText = finder.castView(view, R.id.share_text, "field 'mShareText'");
    view = finder.findRequiredView(source, R.id.share_circle, "field 'mShareCircle'");
    target.mShareCircle = finder.castView(view, R.id.share_circle, "field 'mShareCircle'");
    // The close button gets a handler but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.close_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackButtonClick(p0);
      }
    });
  }

  /**
   * Sets to null every field that bind assigned, in the same order, and leaves the click listeners
   * in place. After this call, activity code that reads these fields gets null.
   */
  @Override public void unbind(T target) {
    target.mRightButton = null;
    target.mInputEdit = null;
    target.mImage1 = null;
    target.mDelete1 = null;
    target.mImage2 = null;
    target.mDelete2 = null;
    target.mImage3 = null;
    target.mDelete3 = null;
    target.mImage4 = null;
    target.mDelete4 = null;
    target.mImage5 = null;
    target.mDelete5 = null;
    target.mImage6 = null;
    target.mDelete6 = null;
    target.mImage7 = null;
    target.mDelete7 = null;
    target.mImage8 = null;
    target.mDelete8 = null;
    target.mImage9 = null;
    target.mDelete9 = null;
    target.mRlImage1 = null;
    target.mRlImage2 = null;
    target.mRlImage3 = null;
    target.mRlImage4 = null;
    target.mRlImage5 = null;
    target.mRlImage6 = null;
    target.mRlImage7 = null;
    target.mRlImage8 = null;
    target.mRlImage9 = null;
    target.mAllImages2 = null;
    target.mImagesLayout = null;
    target.mSave = null;
    target.mChangeNumber = null;
    target.mSumNumber = null;
    target.mSelectTopic = null;
    target.mArticleAdd = null;
    target.mShareComment = null;
    target.mSelectCircle = null;
    target.mShareImage = null;
    target.mShareText = null;
    target.mShareCircle = null;
  }
}
