/*
 * Binds PodcastsPrompt's views after the parent binder has bound the base-class ones. It stores
 * the R.id.text view in mText and routes taps on the button, the close view and out_layout1 to
 * their handlers through debouncing listeners. unbind clears only mText beyond the parent's
 * fields, since the other three views are not kept in fields.
 */
package com.evveria.app.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class PodcastsPrompt$$ViewBinder<T extends PodcastsPrompt> extends AbSampleDialogFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.button, "method 'onButonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onButonClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.login_close, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCloseClick(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.out_layout1, "method 'onOutLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // onOutLayout takes no argument, so the tapped view is not passed along.
        target.onOutLayout(
        );
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.mText = null;
  }
}
