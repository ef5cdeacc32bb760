/*
 * Wires the feedback screen's views into a FeedbackActivity through ButterKnife. bind looks up
 * each id in source, casts it to the field's type and stores it on the target, then attaches click
 * handlers for the submit and back buttons. unbind clears the same nineteen fields so the activity
 * no longer holds the views. Every lookup is required, so bind must run after the layout
 * containing all these ids is set.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class FeedbackActivity$$ViewBinder<T extends com.evveria.app.activity.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error built from the description string when the id is absent,
   * and castView fails the same way when the view is not of the field's type. A layout change that
   * drops or retypes any of these ids therefore breaks bind itself rather than a later use of the
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.input_edit, "field 'mInputEdit'");
    target.mInputEdit = finder.castView(view, R.id.input_edit, "field 'mInputEdit'");
    view = finder.findRequiredView(source, R.id.contact_edit, "field 'mContactEdit'");
    target.mContactEdit = finder.castView(view, R.id.contact_edit, "field 'mContactEdit'");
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
    view = finder.findRequiredView(source, R.id.delete1, "field 'mDelete1'");
    target.mDelete1 = finder.castView(view, R.id.delete1, "field 'mDelete1'");
    view = finder.findRequiredView(source, R.id.delete2, "field 'mDelete2'");
    target.mDelete2 = finder.castView(view, R.id.delete2, "field 'mDelete2'");
    view = finder.findRequiredView(source, R.id.delete3, "field 'mDelete3'");
    target.mDelete3 = finder.castView(view, R.id.delete3, "field 'mDelete3'");
    view = finder.findRequiredView(source, R.id.delete4, "field 'mDelete4'");
    target.mDelete4 = finder.castView(view, R.id.delete4, "field 'mDelete4'");
    view = finder.findRequiredView(source, R.id.delete5, "field 'mDelete5'");
    target.mDelete5 = finder.castView(view, R.id.delete5, "field 'mDelete5'");
    // The submit button is both stored and given a listener, so its description names the field
    // and the method together.
    view = finder.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onSubmitButtonClick'");
    target.mSubmitButton = finder.castView(view, R.id.submit_button, "field 'mSubmitButton'");
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // the previous one, so a fast double tap does not run onSubmitButtonClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSubmitButtonClick(p0);
        }
      });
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
    // back_button has no field on the target; it is looked up only to attach the click handler, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackButtonClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mInputEdit = null;
    target.mContactEdit = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mImage3 = null;
    target.mImage4 = null;
    target.mImage5 = null;
    target.mDelete1 = null;
    target.mDelete2 = null;
    target.mDelete3 = null;
    target.mDelete4 = null;
    target.mDelete5 = null;
    target.mSubmitButton = null;
    target.mRlImage1 = null;
    target.mRlImage2 = null;
    target.mRlImage3 = null;
    target.mRlImage4 = null;
    target.mRlImage5 = null;
  }
}
