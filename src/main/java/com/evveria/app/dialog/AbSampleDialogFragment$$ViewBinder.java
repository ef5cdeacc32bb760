/*
 * ButterKnife binder for the base dialog; its bind and unbind do nothing, since the base dialog
 * has no views to bind.
 */
package com.evveria.app.dialog;

import butterknife.ButterKnife;

/**
 * The base dialog binds no views of its own; the subclasses' binders call it first.
 */
public class AbSampleDialogFragment$$ViewBinder<T extends AbSampleDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void unbind(T target) {
  }
}
