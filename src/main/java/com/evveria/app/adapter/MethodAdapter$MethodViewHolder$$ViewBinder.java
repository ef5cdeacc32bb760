/*
 * Connects the strategy row layout to MethodAdapter.MethodViewHolder. bind finds the six views by
 * id and casts each into its holder field, and it makes the name view pass debounced taps to
 * onNameClick. unbind nulls those fields. A missing or mistyped view fails at bind with the quoted
 * description.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class MethodAdapter$MethodViewHolder$$ViewBinder<T extends MethodAdapter.MethodViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.text, "field 'mTextText'");
    target.mTextText = finder.castView(view, R.id.text, "field 'mTextText'");
    // The name view is the only clickable one here. onNameClick reads the Owner tag that the
    // holder sets on this same view.
    view = finder.findRequiredView(source, R.id.name, "field 'mNameText' and method 'onNameClick'");
    target.mNameText = finder.castView(view, R.id.name, "field 'mNameText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNameClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ex_name, "field 'mExName'");
    target.mExName = finder.castView(view, R.id.ex_name, "field 'mExName'");
    view = finder.findRequiredView(source, R.id.author_name, "field 'mAuthorName'");
    target.mAuthorName = finder.castView(view, R.id.author_name, "field 'mAuthorName'");
  }

  /**
   * The name view's click listener is left in place.
   */
  @Override public void unbind(T target) {
    target.mImage = null;
    target.mTitleText = null;
    target.mTextText = null;
    target.mNameText = null;
    target.mExName = null;
    target.mAuthorName = null;
  }
}
