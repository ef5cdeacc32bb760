/*
 * Connects a PodcastsPromptDialog to its inflated layout. bind stores the text view in mText and
 * puts debounced click listeners on three views that call the dialog's handlers; unbind clears the
 * field. In both methods the AbSampleDialogFragment binder runs first.
 */
package com.evveria.app.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evveria.app.R;

public class PodcastsPromptDialog$$ViewBinder<T extends PodcastsPromptDialog> extends AbSampleDialogFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView throws if the layout lacks this id, and castView throws if the view is
        // not a TextView; the quoted string only names the binding in that error.
        View view = (View) finder.findRequiredView(source, R.id.text, "field 'mText'");
        target.mText = (TextView) finder.castView(view, R.id.text, "field 'mText'");
        view = (View) finder.findRequiredView(source, R.id.button, "method 'onButonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onButonClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.login_close, "method 'onCloseClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onCloseClick(view);
            }
        });
        // The out_layout1 handler takes no argument, so the clicked view is not passed on.
        view = (View) finder.findRequiredView(source, R.id.out_layout1, "method 'onOutLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onOutLayout();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only mText is nulled; the click listeners stay attached to their views.
        super.unbind(target);
        target.mText = null;
    }

}
