/*
 * Base dialog whose style, theme and window gravity come from three protected fields that
 * subclasses set. The style is applied in onCreate and the window is adjusted in onStart, so the
 * fields must be set before super.onCreate runs. Otherwise the defaults apply.
 */
package com.evveria.app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;

/**
 * Base of the app's full-window dialogs. A subclass sets mStyle, mTheme and mGravity before
 * calling super.onCreate; its layout supplies the dimmed outer area.
 */
public class AbSampleDialogFragment extends DialogFragment {

    protected int mStyle = DialogFragment.STYLE_NORMAL;
    protected int mTheme = android.R.style.Theme_NoTitleBar;
    protected int mGravity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate
        // rather than later.
        setStyle(mStyle, mTheme);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and its window exist only after DialogFragment's onStart, so this code runs
        // after super.onStart.
        Window window = getDialog().getWindow();
        // A transparent background lets the layout draw the whole window instead of the platform's
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // mGravity defaults to 0, which gives no specific gravity unless a subclass sets one.
        window.setGravity(mGravity);
    }

    /**
     * Kept for the subclasses that call it from onCreateView: the view they return from there is
     * what DialogFragment puts into the dialog.
     */
    public void setContentView(View view) {
    }

    /** A tap outside the dialog's panel closes it. */
    public void onOutLayoutClick(View v) {
        // Closes this dialog; layouts wire their outer area to this so a tap outside the panel
        // dismisses it.
        dismiss();
    }
}
