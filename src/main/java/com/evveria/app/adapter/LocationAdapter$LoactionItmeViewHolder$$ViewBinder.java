/*
 * Looks up the city, address, check mark and row container views of a location row and stores them
 * in a LoactionItmeViewHolder, nulling them again on unbind. Every lookup is required, so a layout
 * missing one of these ids fails during binding, and the quoted strings only name the field in
 * that failure.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class LocationAdapter$LoactionItmeViewHolder$$ViewBinder<T extends LocationAdapter.LoactionItmeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.city, "field 'mCity'");
        target.mCity = finder.castView(view, R.id.city, "field 'mCity'");
        view = finder.findRequiredView(source, R.id.address, "field 'mAddress'");
        target.mAddress = finder.castView(view, R.id.address, "field 'mAddress'");
        view = finder.findRequiredView(source, R.id.check_mark, "field 'mCheckMark'");
        target.mCheckMark = finder.castView(view, R.id.check_mark, "field 'mCheckMark'");
        // The container is the view whose click listener LocationAdapter sets so the user can pick
        // this location.
        view = finder.findRequiredView(source, R.id.linearlayout, "field 'mlinearlayout'");
        target.mlinearlayout = finder.castView(view, R.id.linearlayout, "field 'mlinearlayout'");
    }

    @Override
    public void unbind(T target) {
        target.mCity = null;
        target.mAddress = null;
        target.mCheckMark = null;
        target.mlinearlayout = null;
    }
}
