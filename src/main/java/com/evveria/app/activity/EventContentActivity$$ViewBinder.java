/*
 * Wires EventContentActivity's views and clicks: bind finds each id in source, casts it into the
 * target's fields, and attaches debounced listeners for the cover image, the next button and the
 * back button; unbind nulls the fields. Any id missing from the layout makes findRequiredView fail
 * with the quoted description.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class EventContentActivity$$ViewBinder<T extends EventContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    // The cover image is both kept as a field and made clickable; its listener calls onCover,
    // which opens the photo-source dialog.
    view = finder.findRequiredView(source, R.id.image_cover, "field 'mImageCover' and method 'onCover'");
    target.mImageCover = finder.castView(view, R.id.image_cover, "field 'mImageCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCover(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.event_content, "field 'mEventContent'");
    target.mEventContent = finder.castView(view, R.id.event_content, "field 'mEventContent'");
    // Clicks reach onNext only while the button is clickable, which checkEdits controls from the
    // content text.
    view = finder.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onNext'");
    target.mSubmitButton = finder.castView(view, R.id.submit_button, "field 'mSubmitButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onNext(p0);
      }
    });
    // Step indicators are kept as untyped View because only their visibility is set.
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
    view = finder.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackButtonClick(p0);
      }
    });
  }

  /**
   * Listeners attached in bind stay on their views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.mTitleText = null;
    target.mImageCover = null;
    target.mEventContent = null;
    target.mSubmitButton = null;
    target.mStep1Layout = null;
    target.mStep2Layout = null;
    target.mStep3Layout = null;
    target.mStep4Layout = null;
    target.mStep5Layout = null;
  }
}
