/*
 * Wires the views of the release-creation screen into CreateReleaseActivity's fields and sends
 * their clicks to its handler methods, as ButterKnife's binder for that activity. bind looks up
 * each view by resource id in the source, casts it to the field's type and, where a handler
 * exists, attaches a debouncing click listener that calls that handler on the same target. unbind
 * nulls the fields again. bind must run before the activity touches any bound field, which the
 * activity does by calling ButterKnife.bind right after setContentView.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

/**
 * Typed on T so that the code below can assign the activity's package-visible fields and call its
 * handlers directly.
 */
public class CreateReleaseActivity$$ViewBinder<T extends CreateReleaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field and method it serves.
   * ButterKnife puts it in the exception thrown when a required id is missing from the layout, so
   * one absent id aborts the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing view, and castView then checks that the view fits the
    // field's declared type, here TextView.
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.score_1, "field 'mScore1' and method 'onScore1Click'");
    target.mScore1 = finder.castView(view, R.id.score_1, "field 'mScore1'");
    // Each handler is attached to the view just looked up, before view is reassigned.
    // DebouncingOnClickListener drops a second click that arrives before its posted reset runs, so
    // a quick double tap reaches onScore1Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onScore1Click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.score_2, "field 'mScore2' and method 'onScore2Click'");
    target.mScore2 = finder.castView(view, R.id.score_2, "field 'mScore2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onScore2Click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.score_3, "field 'mScore3' and method 'onScore3Click'");
    target.mScore3 = finder.castView(view, R.id.score_3, "field 'mScore3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onScore3Click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.score_4, "field 'mScore4' and method 'onScore4Click'");
    target.mScore4 = finder.castView(view, R.id.score_4, "field 'mScore4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onScore4Click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.score_5, "field 'mScore5' and method 'onScore5Click'");
    target.mScore5 = finder.castView(view, R.id.score_5, "field 'mScore5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onScore5Click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.time_1, "field 'mTime1' and method 'onTime1Click'");
    target.mTime1 = finder.castView(view, R.id.time_1, "field 'mTime1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onTime1Click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.time_2, "field 'mTime2' and method 'onTime2Click'");
    target.mTime2 = finder.castView(view, R.id.time_2, "field 'mTime2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onTime2Click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.time_3, "field 'mTime3' and method 'onTime3Click'");
    target.mTime3 = finder.castView(view, R.id.time_3, "field 'mTime3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onTime3Click(view);
      }
    });
    // The seven step layouts are declared as plain View, so no cast is needed and the found view
    // is assigned as is.
    view = finder.findRequiredView(source, R.id.step1, "field 'mStep1Layout'");
    target.mStep1Layout = view;
    view = finder.findRequiredView(source, R.id.step2, "field 'mStep2Layout'");
    target.mStep2Layout = view;
    view = finder.findRequiredView(source, R.id.step3, "field 'mStep3Layout'");
    target.mStep3Layout = view;
    view = finder.findRequiredView(source, R.id.step4, "field 'mStep4Layout'");
    target.mStep4Layout = view;
    view = finder.findRequiredView(source, R.id.step5, "field 'mStep5Layout'");
    target.mStep5Layout = view;
    view = finder.findRequiredView(source, R.id.step6, "field 'mStep6Layout'");
    target.mStep6Layout = view;
    view = finder.findRequiredView(source, R.id.step7, "field 'mStep7Layout'");
    target.mStep7Layout = view;
    // The cover add and delete views get both a field and a handler, because the activity's
    // handlers change the add view's image and the delete view's visibility.
    view = finder.findRequiredView(source, R.id.method_cover_add, "field 'mAddCover' and method 'onAddPictureClick'");
    target.mAddCover = finder.castView(view, R.id.method_cover_add, "field 'mAddCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAddPictureClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.method_cover_delete, "field 'mDeleteCover' and method 'onDeletePictureClick'");
    target.mDeleteCover = finder.castView(view, R.id.method_cover_delete, "field 'mDeleteCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onDeletePictureClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
    // Submit clicks go to onBaseNextClick, which starts the image upload chain.
    view = finder.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onBaseNextClick'");
    target.mSubmitButton = finder.castView(view, R.id.submit_button, "field 'mSubmitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onBaseNextClick(view);
      }
    });
    // The back button has only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onBackButtonClick(view);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set, dropping the activity's references to the views. The
   * click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mScore1 = null;
    target.mScore2 = null;
    target.mScore3 = null;
    target.mScore4 = null;
    target.mScore5 = null;
    target.mTime1 = null;
    target.mTime2 = null;
    target.mTime3 = null;
    target.mStep1Layout = null;
    target.mStep2Layout = null;
    target.mStep3Layout = null;
    target.mStep4Layout = null;
    target.mStep5Layout = null;
    target.mStep6Layout = null;
    target.mStep7Layout = null;
    target.mAddCover = null;
    target.mDeleteCover = null;
    target.mBottomLayout = null;
    target.mSubmitButton = null;
  }
}
