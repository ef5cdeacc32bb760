/*
 * Binds the single view with id bottom to PodcastsBottom's mBottom and routes its debounced clicks
 * to onBottom. unbind clears mBottom, but the listener stays on the view.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class PodcastsAdapter$PodcastsBottom$$ViewBinder<T extends com.evveria.app.adapter.PodcastsAdapter.PodcastsBottom> implements ButterKnife.ViewBinder<T> {

    @Override
    @SuppressWarnings("unchecked")
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws IllegalStateException if source lacks this view, before mBottom is set.
        view = (View) finder.findRequiredView(source, R.id.bottom, "field 'mBottom' and method 'onBottom'");
        target.mBottom = finder.castView(view, R.id.bottom, "field 'mBottom'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onBottom(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mBottom = null;
    }
}
