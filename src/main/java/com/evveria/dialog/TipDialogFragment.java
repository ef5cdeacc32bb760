/*
 * Shows a translucent, title-less dialog with a message and OK and cancel buttons. newInstance
 * stores the message, onAttach reads it into mTip, and onCreateView calls initContent to put it
 * into the title text and attach one shared click handler to both buttons. Cancel only closes the
 * dialog; OK closes it and then calls the listener given to setOnClickListener.
 */
package com.evveria.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveria.app.R;

/**
 * 消息提示，确认框
 */
public class TipDialogFragment extends DialogFragment {
    private String mTip;
    private View.OnClickListener mOkButtonClickListener;

    /**
     * Dispatches by view id, so both buttons can share this one listener.
     */
    private final View.OnClickListener mButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            switch (id) {
                case R.id.cancel_button:
                    dismiss();
                    break;
                case R.id.ok_button:
                    dismiss();
                    // Skipped if setOnClickListener was never called; it runs after dismiss.
                    if (mOkButtonClickListener != null) {
                        mOkButtonClickListener.onClick(v);
                    }
                    break;
            }
        }
    };

    public static TipDialogFragment newInstance(String tip) {
        TipDialogFragment fragment = new TipDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("tip", tip);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 透明，无标题栏
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Read in onAttach so it is ready before onCreateView calls initContent.
        mTip = getArguments().getString("tip");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exit, container, false);
        initContent(view);
        return view;
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        mOkButtonClickListener = clickListener;
    }

    public void initContent(View v) {
        View okButton = v.findViewById(R.id.ok_button);
        okButton.setOnClickListener(mButtonClickListener);
        View cancelButton = v.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(mButtonClickListener);

        // The OK button carries the message as its tag, so the outside listener can read it from
        // the view it receives.
        okButton.setTag(mTip);
        TextView tipText = (TextView) v.findViewById(R.id.title_text);
        tipText.setText(mTip);
    }
}
