/*
 * Attaches the seven views of a notice row to the holder's fields and wires its click handling, so
 * it has to run before the holder's own code reads those fields. Each view is looked up by id in
 * the source, failing with the quoted description when it is absent, and then cast to the field's
 * type. The avatar and nickname views also get click listeners that forward to the holder's
 * handlers, and unbind clears every field again.
 */
package com.evveria.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class InfoNoticeAdapter$InfoNoticeViewHolder$$ViewBinder<T extends InfoNoticeAdapter.InfoNoticeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'mIcon' and method 'onNoticeIconClick'");
    target.mIcon = finder.castView(view, R.id.icon, "field 'mIcon'");
    // The debouncing wrapper drops rapid repeat taps, so a single tap opens the author page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNoticeIconClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'mName' and method 'onNoticeNameClick'");
    target.mName = finder.castView(view, R.id.name, "field 'mName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNoticeNameClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.type, "field 'mType'");
    target.mType = finder.castView(view, R.id.type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.method_icon, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.method_icon, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.method_name, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.method_name, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.go_method, "field 'mGoMethod'");
    target.mGoMethod = finder.castView(view, R.id.go_method, "field 'mGoMethod'");
  }

  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mName = null;
    target.mType = null;
    target.mTime = null;
    target.mImage = null;
    target.mTitle = null;
    target.mGoMethod = null;
  }
}
