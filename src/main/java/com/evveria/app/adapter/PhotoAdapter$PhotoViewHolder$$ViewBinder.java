/*
 * Binds the single image view of a PhotoAdapter.PhotoViewHolder. bind finds the required image id
 * under source, casts it and stores it, and unbind sets the field back to null.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class PhotoAdapter$PhotoViewHolder$$ViewBinder<T extends PhotoAdapter.PhotoViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    }

    @Override
    public void unbind(T target) {
        target.mImage = null;
    }
}
