/*
 * Attaches a strategy row holder to its views: bind finds six views by id, casts each one and
 * stores it in the holder, and unbind clears those same six fields. The name view also gets a
 * click listener that forwards to the holder's onNameClick. Tapping an author name and tapping the
 * row therefore lead to separate handlers. The listener is a DebouncingOnClickListener, which
 * ignores further clicks until the first one has been handled.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class StrategyAdapter$MethodViewHolder$$ViewBinder<T extends StrategyAdapter.MethodViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.text, "field 'mTextText'");
    target.mTextText = finder.castView(view, R.id.text, "field 'mTextText'");
    // findRequiredView fails if the id is missing from the row; the message names both the field
    // and the method so the error points at either use.
    view = finder.findRequiredView(source, R.id.name, "field 'mNameText' and method 'onNameClick'");
    target.mNameText = finder.castView(view, R.id.name, "field 'mNameText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onNameClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ex_name, "field 'mExName'");
    target.mExName = finder.castView(view, R.id.ex_name, "field 'mExName'");
    view = finder.findRequiredView(source, R.id.author_name, "field 'mAuthorName'");
    target.mAuthorName = finder.castView(view, R.id.author_name, "field 'mAuthorName'");
  }

  @Override public void unbind(T target) {
    target.mImage = null;
    target.mTitleText = null;
    target.mTextText = null;
    target.mNameText = null;
    target.mExName = null;
    target.mAuthorName = null;
  }
}
