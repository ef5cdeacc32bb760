/*
 * Connects the upload-work screen's views to fields of UploadWorkActivity and sends three of its
 * clicks to the activity's handlers. bind finds each view by id with findRequiredView and casts it
 * into the matching target field. For add_button, right and back_button it attaches a
 * DebouncingOnClickListener that forwards the click. unbind sets the six fields back to null but
 * leaves the listeners on the views.
 */
package com.evveria.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class UploadWorkActivity$$ViewBinder<T extends com.evveria.app.activity.UploadWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.input_edit, "field 'mInputEdit'");
    target.mInputEdit = finder.castView(view, R.id.input_edit, "field 'mInputEdit'");
    // add_button is both a field and a click source, so its description string names both; a
    // failed lookup reports the field and the method together.
    view = finder.findRequiredView(source, R.id.add_button, "field 'mAddButton' and method 'onAddImageClick'");
    target.mAddButton = finder.castView(view, R.id.add_button, "field 'mAddButton'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onAddImageClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right_button, "field 'mRightButton'");
    target.mRightButton = finder.castView(view, R.id.right_button, "field 'mRightButton'");
    view = finder.findRequiredView(source, R.id.change_number, "field 'mChangeNumber'");
    target.mChangeNumber = finder.castView(view, R.id.change_number, "field 'mChangeNumber'");
    view = finder.findRequiredView(source, R.id.sum_number, "field 'mSumNumber'");
    target.mSumNumber = finder.castView(view, R.id.sum_number, "field 'mSumNumber'");
    view = finder.findRequiredView(source, R.id.right, "field 'mRight' and method 'onRightButtonClick'");
    target.mRight = finder.castView(view, R.id.right, "field 'mRight'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onRightButtonClick(p0);
        }
      });
    // back_button gets no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onCloseButtonClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onCloseButtonClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; any listener still attached keeps its reference to the target.
   */
  @Override
  public void unbind(T target) {
    target.mInputEdit = null;
    target.mAddButton = null;
    target.mRightButton = null;
    target.mChangeNumber = null;
    target.mSumNumber = null;
    target.mRight = null;
  }
}
