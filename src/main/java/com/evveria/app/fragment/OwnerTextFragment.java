/*
 * Shows one string as a padded, centred, dark text page. newInstance stores the text in the
 * arguments bundle under "text", and onCreateView reads it back from there.
 */
package com.evveria.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveria.app.R;
import com.evveria.app.utils.DisplayUtils;

/**
 * Second page of a profile header: the user's self description.
 */
public class OwnerTextFragment extends Fragment {

    /**
     * Use this instead of the constructor: onCreateView reads the text only from the arguments,
     * which the system keeps when it recreates the fragment.
     */
    public static OwnerTextFragment newInstance(String text) {
        OwnerTextFragment fragment = new OwnerTextFragment();
        Bundle args = new Bundle();
        args.putString("text", text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        // 16 dp on every side, turned into pixels for this screen.
        int padding = DisplayUtils.dpToPxInt(getActivity(), 16);
        text.setPadding(padding, padding, padding, padding);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(getResources().getColor(R.color.black3));
        text.setText(getArguments().getString("text"));
        return text;
    }
}
