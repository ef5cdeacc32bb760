/*
 * Attaches a circle row's views to its holder: each field is looked up by id in source through the
 * ButterKnife Finder, then cast to the field's declared type. The button and nick name views also
 * get click listeners that forward to the holder's onCircleButton and onNickName. unbind clears
 * the eight fields afterwards.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class JoinCircleAdapter$CircleViewHolder$$ViewBinder<T extends JoinCircleAdapter.CircleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every listed view must exist in the row layout.
    view = finder.findRequiredView(source, R.id.icon, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.icon, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.name, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.post, "field 'mPost'");
    target.mPost = finder.castView(view, R.id.post, "field 'mPost'");
    view = finder.findRequiredView(source, R.id.number, "field 'mArticlesCount'");
    target.mArticlesCount = finder.castView(view, R.id.number, "field 'mArticlesCount'");
    view = finder.findRequiredView(source, R.id.introduce, "field 'mSummary'");
    target.mSummary = finder.castView(view, R.id.introduce, "field 'mSummary'");
    view = finder.findRequiredView(source, R.id.circle_button, "field 'mCircleButton' and method 'onCircleButton'");
    target.mCircleButton = finder.castView(view, R.id.circle_button, "field 'mCircleButton'");
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap calls onCircleButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onCircleButton(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName' and method 'onNickName'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onNickName(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.owner, "field 'mOwner'");
    target.mOwner = finder.castView(view, R.id.owner, "field 'mOwner'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.mImage = null;
    target.mTitle = null;
    target.mPost = null;
    target.mArticlesCount = null;
    target.mSummary = null;
    target.mCircleButton = null;
    target.mNickName = null;
    target.mOwner = null;
  }
}
