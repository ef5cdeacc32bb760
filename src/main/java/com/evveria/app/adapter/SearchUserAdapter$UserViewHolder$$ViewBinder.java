/*
 * Connects a search-result row holder to its views: bind finds the icon, name and title views by
 * id in the source, casts each one to its field's type and stores it in the holder, and unbind
 * clears the same three fields so the holder no longer keeps the row's views.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class SearchUserAdapter$UserViewHolder$$ViewBinder<T extends SearchUserAdapter.UserViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.icon, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'mName'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override public void unbind(T target) {
    target.mImage = null;
    target.mName = null;
    target.mTitle = null;
  }
}
