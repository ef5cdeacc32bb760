/*
 * Wires a MethodViewHolder to its strategy card layout: bind looks up six views by id, casts each
 * into the matching holder field, and routes clicks on the name view to onNameClick, while unbind
 * clears those same fields. Every lookup is required, so a layout missing any of these ids fails
 * at bind with the quoted field description.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class TopicAdapter$MethodViewHolder$$ViewBinder<T extends TopicAdapter.MethodViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.text, "field 'mTextText'");
    target.mTextText = finder.castView(view, R.id.text, "field 'mTextText'");
    view = finder.findRequiredView(source, R.id.name, "field 'mNameText' and method 'onNameClick'");
    target.mNameText = finder.castView(view, R.id.name, "field 'mNameText'");
    // Debounced, so repeat taps that land before the previous tap's reset are filtered out instead
    // of each opening the owner screen.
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
   * Only the field references are dropped; the click listener set in bind stays on the view.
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
