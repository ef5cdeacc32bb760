/*
 * Binds the four views of an empty-state list row to the fields of an EmptyViewHolder and releases
 * them again. Each view is looked up in the source by id and cast to the type of its field, and
 * unbind drops all four references.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

public class ParticipantAdapter$EmptyViewHolder$$ViewBinder<T extends ParticipantAdapter.EmptyViewHolder> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // 正常绑定数据过程
        view = finder.findRequiredView(source, R.id.empty_icon, "field 'mEmptyIcon'");// 得到视图
        target.mEmptyIcon = finder.castView(view, R.id.empty_icon, "field 'mEmptyIcon'");// 强制转换类型。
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
