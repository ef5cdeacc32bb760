/*
 * Year, month and day wheel dialog. A wheel's index maps to its value as 1900 + index for the year
 * and index + 1 for the month and the day. After any year or month change, updateDays resizes the
 * day wheel to that month's length, clamping the chosen day when needed. The "init" argument
 * selects today's date or a default year. OK returns each wheel's item text.
 */
package com.evveria.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.OnWheelClickedListener;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.evveria.app.R;

import java.util.Calendar;

/**
 * 日期选择Dialog
 *
 */
public class DateDialogFragment extends DialogFragment {
    private AbstractWheel mYearWheel;
    private AbstractWheel mMonthWheel;
    private AbstractWheel mDayWheel;
    private NumericWheelAdapter mYearAdapter;
    private NumericWheelAdapter mMonthAdapter;
    private NumericWheelAdapter mDayAdapter;
    private OnDateListener mListener;

    public static DateDialogFragment newInstance() {
        DateDialogFragment dialog = new DateDialogFragment();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * With true, the dialog opens on today's date. The no-argument factory leaves "init" absent,
     * and Bundle.getBoolean then returns false.
     */
    public static DateDialogFragment newInstance(boolean initView) {
        DateDialogFragment fragment = new DateDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("init", initView);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wheel, container, false);
        initContent(view);
        return view;
    }

    public void setOnDateListener(OnDateListener listener) {
        mListener = listener;
    }

    public void initContent(View v) {
        mYearWheel = initWheel(v.findViewById(R.id.wheel1), mChangeListener, mClickListener);
        mMonthWheel = initWheel(v.findViewById(R.id.wheel2), mChangeListener, mClickListener);
        mDayWheel = initWheel(v.findViewById(R.id.wheel3), mChangeListener, mClickListener);
        v.findViewById(R.id.cancel_button).setOnClickListener(mButtonClickListener);
        v.findViewById(R.id.ok_button).setOnClickListener(mButtonClickListener);

        // The day adapter starts at 31 entries; updateDays shrinks it when the chosen month is
        // shorter.
        mYearAdapter = new NumericWheelAdapter(getActivity(), 1900, 2100);
        mMonthAdapter = new NumericWheelAdapter(getActivity(), 1, 12);
        mDayAdapter = new NumericWheelAdapter(getActivity(), 1, 31);

        mYearWheel.setViewAdapter(mYearAdapter);
        mMonthWheel.setViewAdapter(mMonthAdapter);
        mDayWheel.setViewAdapter(mDayAdapter);
        if(getArguments().getBoolean("init")){
            Calendar calender = Calendar.getInstance();
            int year = calender.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based; adding 1 here and subtracting 1 below gives wheel
            // index 0 for January.
            int month = calender.get(Calendar.MONTH) + 1;
            int date = calender.get(Calendar.DATE);
            mYearWheel.setCurrentItem(year - 1900);
            mMonthWheel.setCurrentItem(month - 1);
            // Day wheel range follows the selected year and month.
            mDayWheel.setCurrentItem(date - 1);
        }else{
            // Index 90 is year 1990; the month and day wheels stay at index 0, which is January 1.
            mYearWheel.setCurrentItem(90);
        }
        // Runs after the indices are set so the day wheel fits the month being shown.
        updateDays();
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // Clearing first leaves the day of month at 1, so a leftover day such as the 31st cannot
        // roll the month forward.
        calendar.clear();
        calendar.set(Calendar.YEAR, 1900 + mYearWheel.getCurrentItem());
        calendar.set(Calendar.MONTH, mMonthWheel.getCurrentItem());
        // Example: year index 100 (year 2000) with month index 1 (February) gives 29. If day index
        // 30 was chosen, it is clamped to 28, the 29th.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The adapter is rebuilt only when the day count differs, so the same length keeps the
        // current adapter.
        if (mDayAdapter.getItemsCount() != maxDays) {
            int day = Math.min(mDayWheel.getCurrentItem(), maxDays - 1);
            mDayAdapter = new NumericWheelAdapter(getActivity(), 1, maxDays);
            mDayWheel.setViewAdapter(mDayAdapter);
            mDayWheel.setCurrentItem(day);
        }
    }

    public void showContent() {

    }

    /**
     * Wheels get no adapter here; initContent assigns one after building all three.
     */
    private AbstractWheel initWheel(View v, OnWheelChangedListener wheelListener, OnWheelClickedListener clickListener) {
        AbstractWheel wheel = (AbstractWheel) v;
        wheel.setVisibleItems(5);
        wheel.addChangingListener(wheelListener);
        wheel.addClickingListener(clickListener);
        wheel.addScrollingListener(mScrollListener);
        return wheel;
    }
    private final View.OnClickListener mButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.cancel_button) {
                dismiss();
            } else if (id == R.id.ok_button) {
                dismiss();
                if (mListener != null) {
                    // Reads each adapter's text at the wheel's current index, so the values match
                    // what the wheels show.
                    mListener.onDateSelected(mYearAdapter.getItemText(mYearWheel.getCurrentItem()).toString(), mMonthAdapter.getItemText(mMonthWheel.getCurrentItem()).toString(), mDayAdapter.getItemText(mDayWheel.getCurrentItem()).toString());
                }
            }
        }
    };

    private final OnWheelScrollListener mScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(AbstractWheel wheel) {
            mScrolled = true;
        }

        @Override
        public void onScrollingFinished(AbstractWheel wheel) {
            mScrolled = false;
            mChanged = true;
            mChanged = false;
        }
    };

    private boolean mChanged = false;
    private boolean mScrolled = false;

    private final OnWheelChangedListener mChangeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
            // A year or month change can alter the month's length; a day change cannot. The null
            // check skips callbacks that arrive before the day adapter exists.
            if (wheel != mDayWheel && mDayAdapter != null) {
                updateDays();
            }
            if (!mScrolled) {
                mChanged = true;
                mChanged = false;
            }
        }
    };

    private final OnWheelClickedListener mClickListener = new OnWheelClickedListener() {
        @Override
        public void onItemClicked(AbstractWheel wheel, int itemIndex) {
            // Clicking an item animates the wheel to that item.
            wheel.setCurrentItem(itemIndex, true);
        }
    };

    /**
     * Receives the chosen year, month and day as the wheels' item text.
     */
    public interface OnDateListener {
        void onDateSelected(String year, String month, String date);
    }
}
