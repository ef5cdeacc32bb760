/*
 * Shows the platform TimePickerDialog in 24-hour mode, preset to the current hour and minute, and
 * on confirm formats the pick as two labelled strings for mListener.
 */
package com.evveria.app.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 24-hour time picker starting at now. The listener gets "09 时" and "30 分", which the caller
 * appends to the date and parses with "HH 时mm 分".
 */
public class TimeWheelDialogFragment extends DialogFragment {

    private OnTimeListener mListener;

    public static TimeWheelDialogFragment newInstance() {
        return new TimeWheelDialogFragment();
    }

    public void setOnTimeListener(OnTimeListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        return new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                if (mListener != null) {
                    // %02d pads to two digits, so hour 9 and minute 5 become "09 时" and "05 分",
                    // which fits the HH and mm fields of the caller's pattern.
                    mListener.onTimeSelected(String.format("%02d 时", hour), String.format("%02d 分", minute));
                }
            }
        }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
    }

    public interface OnTimeListener {
        void onTimeSelected(String hour, String minute);
    }
}
