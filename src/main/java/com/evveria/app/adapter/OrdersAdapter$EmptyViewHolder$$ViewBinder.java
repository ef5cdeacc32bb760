/*
 * Binds the four views of an empty-list row into an OrdersAdapter.EmptyViewHolder. bind looks up
 * each id under source, casts the view to the field's type and stores it. unbind sets the same
 * fields back to null so the holder no longer references the views.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class OrdersAdapter$EmptyViewHolder$$ViewBinder<T extends OrdersAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent, so the inflated
        // layout must contain all four ids.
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
