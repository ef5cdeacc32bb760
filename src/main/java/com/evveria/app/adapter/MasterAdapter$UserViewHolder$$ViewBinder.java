/*
 * Connects a UserViewHolder to its layout by looking up eight required views by id and casting
 * each into the holder field of the same name. Only the focus button gets a click handler, which
 * forwards to onClick. unbind resets all eight fields to null, so bind must run again before the
 * holder touches its views.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;

public class MasterAdapter$UserViewHolder$$ViewBinder<T extends MasterAdapter.UserViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted description if its id is missing, so the layout must
        // contain image, icon, title, text, focus_button, user_level, layout_user and user_name.
        view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        view = finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
        target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.text, "field 'mText'");
        target.mText = finder.castView(view, R.id.text, "field 'mText'");
        view = finder.findRequiredView(source, R.id.focus_button, "field 'mBtnFocus' and method 'onClick'");
        target.mBtnFocus = finder.castView(view, R.id.focus_button, "field 'mBtnFocus'");
        // Repeat taps on the focus button are debounced, so a quick double tap calls onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.user_level, "field 'mUserLevel'");
        target.mUserLevel = finder.castView(view, R.id.user_level, "field 'mUserLevel'");
        view = finder.findRequiredView(source, R.id.layout_user, "field 'mLayoutUser'");
        target.mLayoutUser = finder.castView(view, R.id.layout_user, "field 'mLayoutUser'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
        target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    }

    /**
     * Clears the same eight fields that bind filled.
     */
    @Override public void unbind(T target) {
        target.mImage = null;
        target.mIcon = null;
        target.mTitle = null;
        target.mText = null;
        target.mBtnFocus = null;
        target.mUserLevel = null;
        target.mLayoutUser = null;
        target.mUserName = null;
    }
}
