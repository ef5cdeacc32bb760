/*
 * Fills the six view fields of WorkFragment.ViewHolder from a row view: bind finds each id in the
 * source, casts the view to the field's type and assigns it, and unbind sets the same six fields
 * back to null.
 */
package com.evveria.app.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.evveria.app.R;

// Generated code from Butter Knife. Do not modify!
public class WorkFragment$ViewHolder$$ViewBinder<T extends WorkFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required rather than optional, and the quoted field description lets a
    // missing view be reported by field name.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.photo_content, "field 'photoContent'");
    target.photoContent = finder.castView(view, R.id.photo_content, "field 'photoContent'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.icon = null;
    target.name = null;
    target.photoContent = null;
    target.time = null;
    target.delete = null;
  }
}
