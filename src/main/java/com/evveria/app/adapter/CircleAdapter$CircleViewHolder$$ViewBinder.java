/*
 * Fills a circle row holder's seven view fields from its layout by id, casting each one to the
 * field's type. It also wires a click on the nickname view to the holder's onNickName. unbind
 * clears the fields so the holder no longer refers to the views, but the click listener stays on
 * the view itself. A missing id makes findRequiredView fail, naming the field in its message.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class CircleAdapter$CircleViewHolder$$ViewBinder<T extends CircleAdapter.CircleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.icon, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.name, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.number, "field 'mArticlesCount'");
    target.mArticlesCount = finder.castView(view, R.id.number, "field 'mArticlesCount'");
    view = finder.findRequiredView(source, R.id.introduce, "field 'mSummary'");
    target.mSummary = finder.castView(view, R.id.introduce, "field 'mSummary'");
    view = finder.findRequiredView(source, R.id.post, "field 'mPost'");
    target.mPost = finder.castView(view, R.id.post, "field 'mPost'");
    view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName' and method 'onNickName'");
    target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
    // The debouncing listener passes the clicked view, whose tag holds the owner, on to
    // onNickName.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onNickName(view);
      }
    });
    view = finder.findRequiredView(source, R.id.owner, "field 'mOwner'");
    target.mOwner = finder.castView(view, R.id.owner, "field 'mOwner'");
  }

  @Override public void unbind(T target) {
    target.mImage = null;
    target.mTitle = null;
    target.mArticlesCount = null;
    target.mSummary = null;
    target.mPost = null;
    target.mNickName = null;
    target.mOwner = null;
  }
}
