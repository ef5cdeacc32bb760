/*
 * Wires a participant row. It looks up six views by id, stores them on a ParticipantViewHolder,
 * and attaches click listeners that forward to the holder's onIcon, onCallPhone, onFollow and
 * onPrivateLetter methods. bind must run after the row is inflated, and unbind clears only the
 * field references.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class ParticipantAdapter$ParticipantViewHolder$$ViewBinder<T extends ParticipantAdapter.ParticipantViewHolder> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // 正常绑定数据过程
        view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onIcon'");// 得到视图
        target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");// 强制转换类型。
        // The listener is attached to the local view before that variable is reassigned for the
        // next id, so each listener lands on the view just looked up. DebouncingOnClickListener
        // suppresses rapid repeat taps before calling the holder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onIcon(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.name, "field 'mName'");
        target.mName = finder.castView(view, R.id.name, "field 'mName'");
        view = finder.findRequiredView(source, R.id.nick_name, "field 'mNickName'");
        target.mNickName = finder.castView(view, R.id.nick_name, "field 'mNickName'");
        // The phone view is both a bound field and a click target. Its handler reads the displayed
        // text, so whatever the holder writes there is what onCallPhone checks.
        view = finder.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'onCallPhone'");
        target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onCallPhone(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.follow, "field 'mFollow' and method 'onFollow'");
        target.mFollow = finder.castView(view, R.id.follow, "field 'mFollow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onFollow(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.private_letter, "field 'mPrivateLetter' and method 'onPrivateLetter'");
        target.mPrivateLetter = finder.castView(view, R.id.private_letter, "field 'mPrivateLetter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onPrivateLetter(p0);
            }
        });
    }

    /**
     * After this runs, any use of these fields throws NullPointerException until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mIcon = null;
        target.mName = null;
        target.mNickName = null;
        target.mPhone = null;
        target.mFollow = null;
        target.mPrivateLetter = null;
    }
}
