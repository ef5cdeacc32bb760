package com.evveria.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Picks one of the given choices (the event's fee: free or paid); the chosen text goes to the
 * listener.
 */
public class SlideOneDialogFragment extends DialogFragment {

    private OnApplyListener mListener;

    public static SlideOneDialogFragment newInstance(String[] items) {
        SlideOneDialogFragment dialog = new SlideOneDialogFragment();
        Bundle args = new Bundle();
        args.putStringArray("items", items);
        dialog.setArguments(args);
        return dialog;
    }

    public void setSlideOneDialogFragmentListener(OnApplyListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String[] items = getArguments().getStringArray("items");
        return new AlertDialog.Builder(getActivity()).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mListener != null) {
                    mListener.onApplySelected(items[which]);
                }
            }
        }).create();
    }

    public interface OnApplyListener {
        void onApplySelected(String item);
    }
}
