/*
 * Two-wheel picker of a province and one of its cities. The provinces are loaded in onAttach. The
 * city wheel is rebuilt from the selected province each time the province wheel moves. On OK, the
 * names of both current items are passed to the listener.
 */
package com.evveria.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.adapters.ListWheelAdapter;

import com.evveria.app.R;
import com.evveria.app.api.model.State;
import com.evveria.app.utils.AreasUtils;

import java.util.List;

/**
 * Picks a province and a city of the circles' area list (circle.json) for the nearby posts.
 */
public class LocationDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Loaded in onAttach, before onCreateView reads it; the wheel positions index straight into
     * this list.
     */
    private List<State> mStates;
    private AbstractWheel mStateWheel;
    private AbstractWheel mCityWheel;
    private OnAreaListener mListener;

    public static LocationDialogFragment newInstance() {
        return new LocationDialogFragment();
    }

    public void setOnAreaListener(OnAreaListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mStates = AreasUtils.getCircleStates(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wheel, container, false);
        mStateWheel = (AbstractWheel) view.findViewById(R.id.wheel1);
        mCityWheel = (AbstractWheel) view.findViewById(R.id.wheel2);
        // The shared layout has three wheels, and this picker needs only two.
        view.findViewById(R.id.wheel3).setVisibility(View.GONE);
        mStateWheel.setViewAdapter(new ListWheelAdapter<>(getActivity(), mStates));
        // The city wheel starts with the first province's cities, which matches the province
        // wheel's starting position, and it needs a non-empty list.
        mCityWheel.setViewAdapter(new ListWheelAdapter<>(getActivity(), mStates.get(0).getCities()));
        // A new province starts its city wheel at the first city.
        mStateWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                // A new adapter replaces the city list; resetting to 0 keeps the old city index
                // from pointing past the end of a shorter list.
                mCityWheel.setViewAdapter(new ListWheelAdapter<>(getActivity(), mStates.get(newValue).getCities()));
                mCityWheel.setCurrentItem(0);
            }
        });
        view.findViewById(R.id.cancel_button).setOnClickListener(this);
        view.findViewById(R.id.ok_button).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Every button closes the dialog; only OK with a listener set also reports a choice.
        dismiss();
        if (v.getId() == R.id.ok_button && mListener != null) {
            State state = mStates.get(mStateWheel.getCurrentItem());
            // Both values come from toString, so what the listener receives is whatever text State
            // and its cities produce.
            mListener.onAreaSelected(state.toString(), state.getCities().get(mCityWheel.getCurrentItem()).toString());
        }
    }

    public interface OnAreaListener {
        void onAreaSelected(String state, String city);
    }
}
