/*
 * Shows a centered dialog with no title bar, holding a title, a tip message, and OK and cancel
 * buttons. getInstance stores both strings in the arguments bundle. onCreateView inflates the
 * layout and binds views through ButterKnife, and onViewCreated copies the strings into the text
 * views, so the arguments must exist before the view is built. Cancel only dismisses, while OK
 * first notifies the optional listener and then dismisses.
 */
package com.evveria.app.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;

public class TipFragmentDialog extends AbSampleDialogFragment {
    private static final String TAG = TipFragmentDialog.class.getSimpleName();

    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.tip_text)
    TextView mTipText;
    @Bind(R.id.ok_button)
    TextView mOkButton;
    /**
     * Optional; while null, OK just dismisses the dialog.
     */
    OkButtonClickListener mListener;

    public static TipFragmentDialog getInstance(String title, String message){
        TipFragmentDialog fragment = new TipFragmentDialog();
        Bundle bundle = new Bundle();
        // The puts below still reach the arguments because the fragment keeps this same Bundle
        // object.
        fragment.setArguments(bundle);
        bundle.putString("title", title);
        bundle.putString("tip", message);
        return fragment;
    }

    @Nullable
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // normal dialog style
        mStyle = 0;
        // These parent fields are assigned before super.onCreate, so they are already set when the
        // parent's onCreate runs.
        mTheme = android.R.style.Theme_NoTitleBar;
        mGravity = Gravity.CENTER;
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_tip, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the strings stored by getInstance; a missing key yields null text.
        mTitleText.setText(getArguments().getString("title"));
        mTipText.setText(getArguments().getString("tip"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.cancel_button)
    public void onCancelButtonClick(View v){
        dismiss();
    }

    @OnClick(R.id.ok_button)
    public void onConfirmButtonClick(View v){
        // The listener runs before dismiss, so it sees the dialog still shown.
        if(mListener != null){
            mListener.onOkButtonClick(v);
        }

        dismiss();

    }

    public void setOnOkButtonClickListener(OkButtonClickListener listener){
        this.mListener = listener;
    }

    public interface OkButtonClickListener{
        public void onOkButtonClick(View v);
    }

}
