/*
 * Looks up the title and text views of the empty-state row by id and stores them in a
 * GuideAdapter.EmptyViewHolder when its constructor calls ButterKnife.bind. A missing or mistyped
 * view raises an error naming the field. unbind clears both fields.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class GuideAdapter$EmptyViewHolder$$ViewBinder<T extends GuideAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_title, "field 'mEmptyTitle'");
    target.mEmptyTitle = (TextView) finder.castView(view, R.id.empty_title, "field 'mEmptyTitle'");
    view = finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
    target.mEmptyText = (TextView) finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
  }

  @Override public void unbind(T target) {
    target.mEmptyTitle = null;
    target.mEmptyText = null;
  }
}
