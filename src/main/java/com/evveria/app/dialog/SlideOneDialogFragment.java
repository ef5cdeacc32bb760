/*
 * Packs the choices into the "items" argument and passes everything else to
 * ApplyMedalDialogFragment, including building the dialog and reporting the pick through its
 * listener.
 */
package com.evveria.app.dialog;

import android.os.Bundle;

/**
 * Picks one of the given choices (the event's fee: free or paid); the chosen text goes to the
 * listener.
 */
public class SlideOneDialogFragment extends ApplyMedalDialogFragment {

    public static SlideOneDialogFragment newInstance(String[] items) {
        SlideOneDialogFragment dialog = new SlideOneDialogFragment();
        Bundle args = new Bundle();
        args.putStringArray("items", items);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Only renames the parent's setter, so the listener is held by the parent.
     */
    public void setSlideOneDialogFragmentListener(OnApplyListener listener) {
        setApplyDialogFragmentListener(listener);
    }
}
