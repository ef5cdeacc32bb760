/*
 * Fills a MethodViewHolder's six view fields from an inflated strategy row and wires the name
 * label's click to the holder's onNameClick. Every view is required, so a row layout lacking any
 * of these ids fails during binding. unbind nulls every field so the holder stops referencing the
 * row's views.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class LabelMethodAdapter$MethodViewHolder$$ViewBinder<T extends LabelMethodAdapter.MethodViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitleText'");
        target.mTitleText = finder.castView(view, R.id.title, "field 'mTitleText'");
        view = finder.findRequiredView(source, R.id.text, "field 'mTextText'");
        target.mTextText = finder.castView(view, R.id.text, "field 'mTextText'");
        // The name view carries both a field and a click handler, so one lookup serves both and
        // the description mentions each for the failure message.
        view = finder.findRequiredView(source, R.id.name, "field 'mNameText' and method 'onNameClick'");
        target.mNameText = finder.castView(view, R.id.name, "field 'mNameText'");
        // ButterKnife's debouncing listener ignores a second click fired in quick succession, so a
        // double tap does not open two owner screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNameClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ex_name, "field 'mExName'");
        target.mExName = finder.castView(view, R.id.ex_name, "field 'mExName'");
        view = finder.findRequiredView(source, R.id.author_name, "field 'mAuthorName'");
        target.mAuthorName = finder.castView(view, R.id.author_name, "field 'mAuthorName'");
    }

    @Override
    public void unbind(T target) {
        target.mImage = null;
        target.mTitleText = null;
        target.mTextText = null;
        target.mNameText = null;
        target.mExName = null;
        target.mAuthorName = null;
    }
}
