/*
 * Date picker dialog that starts on the current date and hands the chosen date to a listener as
 * three strings with their units.
 */
package com.evveria.app.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker starting at today. The listener gets the parts with their units, "2015 年",
 * "03 月", "08 日", which the callers join and parse with "yyyy 年MM 月dd 日".
 */
public class DateWheelDialogFragment extends DialogFragment {

    private OnDateListener mListener;

    public static DateWheelDialogFragment newInstance() {
        return new DateWheelDialogFragment();
    }

    public void setOnDateListener(OnDateListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Today's year, month and day seed the picker's initial selection.
        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                if (mListener != null) {
                    // DatePicker months start at 0, hence the +1. Example: month 11, day 5 gives
                    // "12 月" and "05 日". The year is not padded.
                    mListener.onDateSelected(year + " 年", String.format("%02d 月", month + 1), String.format("%02d 日", day));
                }
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    public interface OnDateListener {
        void onDateSelected(String year, String month, String date);
    }
}
