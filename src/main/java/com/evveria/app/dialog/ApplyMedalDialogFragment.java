/*
 * Dialog that shows a list of strings passed as arguments and reports the tapped one to the
 * listener.
 */
package com.evveria.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Picks one of the given choices; the chosen text goes to the listener.
 */
public class ApplyMedalDialogFragment extends DialogFragment {

    private OnApplyListener mListener;

    public static ApplyMedalDialogFragment newInstance(String[] items) {
        ApplyMedalDialogFragment dialog = new ApplyMedalDialogFragment();
        Bundle args = new Bundle();
        args.putStringArray("items", items);
        dialog.setArguments(args);
        return dialog;
    }

    public void setApplyDialogFragmentListener(OnApplyListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The items live in the arguments, so they survive the fragment being recreated.
        final String[] items = getArguments().getStringArray("items");
        return new AlertDialog.Builder(getActivity()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is held only in a field, not in the arguments; after the fragment
                // is recreated it is null, and a tap just closes the dialog.
                if (mListener != null) {
                    // which is the index of the tapped row, so it maps straight to the same array
                    // the list was built from.
                    mListener.onApplySelected(items[which]);
                }
            }
        }).create();
    }

    public interface OnApplyListener {
        void onApplySelected(String item);
    }
}
