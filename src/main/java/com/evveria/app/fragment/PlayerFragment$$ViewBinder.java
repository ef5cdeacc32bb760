/*
 * Binds the four views that PlayerFragment uses to its fields after its layout is inflated, and
 * clears them again on unbind. bind finds each id in the given source through the finder and casts
 * it to the field's type. A missing required view makes ButterKnife throw, and the quoted field
 * name goes into that message. unbind nulls the same four fields.
 */
package com.evveria.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class PlayerFragment$$ViewBinder<T extends PlayerFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.empty_text, "field 'mEmptyText'");
        target.mEmptyText = finder.castView(view, R.id.empty_text, "field 'mEmptyText'");
        view = finder.findRequiredView(source, R.id.empty_title, "field 'mEmptyTitle'");
        target.mEmptyTitle = finder.castView(view, R.id.empty_title, "field 'mEmptyTitle'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so any callback that runs later must not assume the
        // views still exist.
        target.mRecyclerView = null;
        target.mEmptyText = null;
        target.mEmptyTitle = null;
        target.mEmptyView = null;
    }
}
