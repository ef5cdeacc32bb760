/*
 * Wires a UserView holder to its layout. bind looks up each required view by id in the source,
 * casts it into the matching holder field and attaches click handlers; unbind clears those fields
 * again. Clicks on the icon, title and text views all go to onIconClick, clicks on the focus
 * button go to onClick, and the level image gets no listener. The holder's fields are empty until
 * bind has run.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class MasterAdapter$UserView$$ViewBinder<T extends MasterAdapter.UserView> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every
        // listed view must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onIconClick'");
        target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
        // The debouncing listener drops extra clicks that arrive in quick succession, so a double
        // tap reaches onIconClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onIconClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle' and method 'onIconClick'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onIconClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text, "field 'mText' and method 'onIconClick'");
        target.mText = finder.castView(view, R.id.text, "field 'mText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onIconClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.focus_button, "field 'mBtnFocus' and method 'onClick'");
        target.mBtnFocus = finder.castView(view, R.id.focus_button, "field 'mBtnFocus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_level, "field 'mUserLevel'");
        target.mUserLevel = finder.castView(view, R.id.user_level, "field 'mUserLevel'");
    }

    /**
     * Nulling the fields drops the holder's references to the views; the listeners attached in
     * bind stay on the views themselves.
     */
    @Override public void unbind(T target) {
        target.mIcon = null;
        target.mTitle = null;
        target.mText = null;
        target.mBtnFocus = null;
        target.mUserLevel = null;
    }
}
