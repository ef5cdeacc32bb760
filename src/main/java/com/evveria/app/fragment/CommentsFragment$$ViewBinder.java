/*
 * Connects a CommentsFragment's fields to its inflated views through ButterKnife. bind looks up
 * five views by resource id in the source and casts each one to its field's type, and unbind
 * clears the same five fields.
 */
package com.evveria.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class CommentsFragment$$ViewBinder<T extends com.evveria.app.fragment.CommentsFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is found and then cast under the same id. The quoted field name is the
        // description the finder gets for that lookup, so a missing view can be traced back to its
        // field.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
        target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
        view = finder.findRequiredView(source, R.id.empty_title, "field 'mEmptyTitle'");
        target.mEmptyTitle = finder.castView(view, R.id.empty_title, "field 'mEmptyTitle'");
        view = finder.findRequiredView(source, R.id.empty_icon, "field 'mEmptyIcon'");
        target.mEmptyIcon = finder.castView(view, R.id.empty_icon, "field 'mEmptyIcon'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the fragment drop its view references once it has been unbound.
        target.mRecyclerView = null;
        target.mEmptyText = null;
        target.mEmptyTitle = null;
        target.mEmptyIcon = null;
        target.mEmptyView = null;
    }
}
