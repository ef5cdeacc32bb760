/*
 * Builds an AlertDialog with two NumberPicker wheels over the same labels, side by side, each
 * taking half the row. newInstance stores the labels in the "items" argument, and onCreateDialog
 * reads them back and makes both wheels with newPicker. On OK the two current positions go to
 * mListener, which must be set with setSlideTwoDialogFragmentListener before the dialog is shown.
 * Cancel only closes the dialog.
 */
package com.evveria.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Picks a range from the given labels with two wheels, from and to; the listener gets the two
 * positions (for the age labels "0岁".."12岁" the position is the age).
 */
public class SlideTwoDialogFragment extends DialogFragment {

    /**
     * Held only by this instance and not saved in the arguments, so a dialog the system rebuilds
     * has no listener and OK then reports nothing.
     */
    private OnApplyListener mListener;

    public static SlideTwoDialogFragment newInstance(String[] items) {
        SlideTwoDialogFragment dialog = new SlideTwoDialogFragment();
        Bundle args = new Bundle();
        args.putStringArray("items", items);
        dialog.setArguments(args);
        return dialog;
    }

    public void setSlideTwoDialogFragmentListener(OnApplyListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Needs at least one label, since an empty array makes the wheel maximum -1, which
        // NumberPicker rejects.
        String[] items = getArguments().getStringArray("items");
        final NumberPicker first = newPicker(items);
        final NumberPicker second = newPicker(items);
        // Opens on the widest range: with the 13 age labels the first wheel stays at 0 and the
        // second starts at 12.
        second.setValue(items.length - 1);
        LinearLayout layout = new LinearLayout(getActivity());
        // Width 0 with weight 1 on each wheel splits the row into equal halves.
        layout.addView(first, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(second, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return new AlertDialog.Builder(getActivity()).setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            // Positions are sent as picked, and nothing here keeps the first at or
                            // below the second.
                            mListener.onApplySelectedTwo(first.getValue(), second.getValue());
                        }
                    }
                }).create();
    }

    private NumberPicker newPicker(String[] items) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(0);
        // Values 0 to length-1 match the labels one to one, as setDisplayedValues requires.
        picker.setMaxValue(items.length - 1);
        picker.setDisplayedValues(items);
        // The wheel stops at either end instead of rolling from the last label back to the first.
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    /**
     * Both ints are indexes into the label array given to newInstance.
     */
    public interface OnApplyListener {
        void onApplySelectedTwo(int first, int second);
    }
}
