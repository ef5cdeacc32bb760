/*
 * Fills the four empty-state fields of an EmptyViewHolder from its item view through ButterKnife,
 * and clears them again. bind must run before the holder reads those fields. Each lookup goes
 * through findRequiredView, and its description string names the field in the error if the layout
 * lacks that id. unbind sets every field back to null, so the holder no longer refers to the
 * views.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class NoticeInfoAdapter$EmptyViewHolder$$ViewBinder<T extends NoticeInfoAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.empty_icon, "field 'mEmptyIcon'");
        target.mEmptyIcon = finder.castView(view, R.id.empty_icon, "field 'mEmptyIcon'");
        view = finder.findRequiredView(source, R.id.empty_title, "field 'mEmptyTitle'");
        target.mEmptyTitle = finder.castView(view, R.id.empty_title, "field 'mEmptyTitle'");
        view = finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
        target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    }

    @Override
    public void unbind(T target) {
        target.mEmptyIcon = null;
        target.mEmptyTitle = null;
        target.mEmptyText = null;
        target.mEmptyView = null;
    }
}
