/*
 * Copies five contact row views into ContactViewHolder fields by id. It also gives the default,
 * edit and delete views click listeners that forward to the holder's onClick. The name and phone
 * views get no listener. On unbind the fields are nulled, but the listeners stay on the views.
 */
package com.evveria.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

// Generated code from Butter Knife. Do not modify!
public class ContactsAdapter$ContactViewHolder$$ViewBinder<T extends ContactsAdapter.ContactViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id makes bind throw before later fields are set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contact_name, "field 'mContactName'");
    target.mContactName = finder.castView(view, R.id.contact_name, "field 'mContactName'");
    view = finder.findRequiredView(source, R.id.contact_phone, "field 'mContactPhone'");
    target.mContactPhone = finder.castView(view, R.id.contact_phone, "field 'mContactPhone'");
    // The description mentions both the field and onClick so that a failure message names both
    // bindings.
    view = finder.findRequiredView(source, R.id.contact_defualt, "field 'mContactDefualt' and method 'onClick'");
    target.mContactDefualt = finder.castView(view, R.id.contact_defualt, "field 'mContactDefualt'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous click has
    // been handled, then calls the holder's onClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_edit, "field 'mContactEdit' and method 'onClick'");
    target.mContactEdit = finder.castView(view, R.id.contact_edit, "field 'mContactEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contact_delete, "field 'mContactDelete' and method 'onClick'");
    target.mContactDelete = finder.castView(view, R.id.contact_delete, "field 'mContactDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the five field references. The click listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.mContactName = null;
    target.mContactPhone = null;
    target.mContactDefualt = null;
    target.mContactEdit = null;
    target.mContactDelete = null;
  }
}
