/*
 * Three-wheel picker for state, then city, then area. onAttach loads the state list before
 * onCreateView builds the wheels, and every wheel's items are derived from mStates and the three
 * indices. When scrolling finishes on an upper wheel, the lower indices reset to 0 and the lower
 * wheels get new adapters. OK dismisses the dialog and hands the three selected names to the
 * listener.
 */
package com.evveria.app.dialog;

import android.app.Activity;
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
import antistatic.spinnerwheel.adapters.ListWheelAdapter;

import com.evveria.app.R;
import com.evveria.app.api.model.City;
import com.evveria.app.api.model.State;
import com.evveria.app.utils.AreasUtils;

import java.util.List;

/**
 * 地区選擇Dialog
 *
 */
public class AreaDialogFragment extends DialogFragment {
    private AbstractWheel mStateWheel;
    private AbstractWheel mCityWheel;
    private AbstractWheel mAreaWheel;
    private List<State> mStates;
    /**
     * Positions in mStates, in the chosen state's city list and in that city's area list. They
     * change only when scrolling finishes, so the OK handler reads whatever the last finished
     * scroll left.
     */
    private int mStateIndex;
    private int mCityIndex;
    private int mAreaIndex;
    private OnAreaListener mListener;

    public static AreaDialogFragment newInstance() {
        AreaDialogFragment dialog = new AreaDialogFragment();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Loaded here so the list exists before initContent runs from onCreateView.
        mStates = AreasUtils.getStates(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wheel, container, false);
        initContent(view);
        return view;
    }

    public void setOnAreaListener(OnAreaListener listener) {
        this.mListener = listener;
    }

    public void initContent(View v) {
        // All three indices start at 0, so the first state's first city and its areas are shown.
        // This requires every state to have at least one city and every city at least one area.
        mStateWheel = initWheel(v.findViewById(R.id.wheel1), getStates(), mChangeListener, mClickListener);
        mCityWheel = initWheel(v.findViewById(R.id.wheel2), getCitys(), mChangeListener, mClickListener);
        mAreaWheel = initWheel(v.findViewById(R.id.wheel3), getAreas(), mChangeListener, mClickListener);

        mStateWheel.addScrollingListener(mStateScrollListener);
        mCityWheel.addScrollingListener(mCityScrollListener);
        mAreaWheel.addScrollingListener(mAreaScrollListener);

        v.findViewById(R.id.cancel_button).setOnClickListener(mButtonClickListener);
        v.findViewById(R.id.ok_button).setOnClickListener(mButtonClickListener);
    }

    public void showContent() {

    }

    /**
     * Generic so the same setup serves the State, City and String lists. Scroll listeners are
     * added by the caller because each wheel resets different levels.
     */
    private <T> AbstractWheel initWheel(View v, List<T> areas, OnWheelChangedListener wheelListener, OnWheelClickedListener clickListener) {
        AbstractWheel wheel = (AbstractWheel) v;
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(new ListWheelAdapter<T>(getActivity(), areas));
        wheel.addChangingListener(wheelListener);
        wheel.addClickingListener(clickListener);
        return wheel;
    }

    private List<State> getStates() {
        return mStates;
    }

    private List<City> getCitys() {
        // Follows mStateIndex, so it must be read after that index is updated.
        return mStates.get(mStateIndex).getCities();
    }

    private List<String> getAreas() {
        // Depends on both mStateIndex and mCityIndex.
        return getCitys().get(mCityIndex).getAreas();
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
                    // The state and city names come from toString on the model objects. The area
                    // name is already a String.
                    mListener.onAreaSelected(getStates().get(mStateIndex).toString(), getCitys().get(mCityIndex).toString(), getAreas().get(mAreaIndex));
                }
            }
        }
    };

    private final OnWheelScrollListener mStateScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(AbstractWheel wheel) {
            mScrolled = true;
        }

        @Override
        public void onScrollingFinished(AbstractWheel wheel) {
            mScrolled = false;
            mChanged = true;
            // For example, finishing on state 3 sets the city and area indices to 0, shows state
            // 3's cities, and shows the areas of its first city.
            mStateIndex = wheel.getCurrentItem();
            mCityIndex = 0;
            mAreaIndex = 0;
            // The city adapter and index are set before the area adapter, because getAreas reads
            // the city at mCityIndex.
            mCityWheel.setViewAdapter(new ListWheelAdapter<>(getActivity(), getCitys()));
            mCityWheel.setCurrentItem(mCityIndex);
            mAreaWheel.setViewAdapter(new ListWheelAdapter<>(getActivity(), getAreas()));
            mAreaWheel.setCurrentItem(mAreaIndex);
            mChanged = false;
        }
    };

    private final OnWheelScrollListener mCityScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(AbstractWheel wheel) {
            mScrolled = true;
        }

        @Override
        public void onScrollingFinished(AbstractWheel wheel) {
            mScrolled = false;
            mChanged = true;
            mCityIndex = wheel.getCurrentItem();
            // A new city invalidates the old area position, so the area index returns to the first
            // area.
            mAreaIndex = 0;
            mAreaWheel.setViewAdapter(new ListWheelAdapter<>(getActivity(), getAreas()));
            mAreaWheel.setCurrentItem(mAreaIndex);
            mChanged = false;
        }
    };

    private final OnWheelScrollListener mAreaScrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(AbstractWheel wheel) {
            mScrolled = true;
        }

        @Override
        public void onScrollingFinished(AbstractWheel wheel) {
            mScrolled = false;
            mChanged = true;
            mAreaIndex = wheel.getCurrentItem();
            mChanged = false;
        }
    };

    private boolean mChanged = false;
    /**
     * True between the start and the finish of a scroll; mChangeListener checks it.
     */
    private boolean mScrolled = false;

    private final OnWheelChangedListener mChangeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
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
     * Receives the names of the selected state, city and area.
     */
    public interface OnAreaListener {
        void onAreaSelected(String state, String city, String area);
    }
}
