/*
 * Wires one step row of CreateStepActivity. bind finds each view in the row by id, casts it to the
 * holder's field type and stores it. Taps on the delete-picture, add-picture and content views go
 * through debounced listeners to the holder's handlers, which then read the tapped view's tag to
 * pick their step. unbind clears the five stored views.
 */
package com.evveria.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class CreateStepActivity$ViewHolder$$ViewBinder<T extends CreateStepActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each of these three views is both kept as a field and clickable, so the same looked-up view
    // receives the field assignment and the listener.
    view = finder.findRequiredView(source, R.id.delete_picture, "field 'mDeletePicture' and method 'onDeletePictureClick'");
    target.mDeletePicture = (ImageView) finder.castView(view, R.id.delete_picture, "field 'mDeletePicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeletePictureClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_picture, "field 'mAddPicture' and method 'onAddPictureClick'");
    target.mAddPicture = (ImageView) finder.castView(view, R.id.add_picture, "field 'mAddPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddPictureClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_step_content, "field 'mAddStepContent' and method 'onAddContentClick'");
    target.mAddStepContent = (TextView) finder.castView(view, R.id.add_step_content, "field 'mAddStepContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddContentClick(p0);
      }
    });
    // The picture and step-number views only display data and get no listener.
    view = finder.findRequiredView(source, R.id.picture, "field 'mPicture'");
    target.mPicture = (SimpleDraweeView) finder.castView(view, R.id.picture, "field 'mPicture'");
    view = finder.findRequiredView(source, R.id.step_number, "field 'mStepNumber'");
    target.mStepNumber = (TextView) finder.castView(view, R.id.step_number, "field 'mStepNumber'");
  }

  @Override public void unbind(T target) {
    target.mDeletePicture = null;
    target.mAddPicture = null;
    target.mAddStepContent = null;
    target.mPicture = null;
    target.mStepNumber = null;
  }
}
