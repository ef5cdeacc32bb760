/*
 * Dialog with one text field. The hint comes from the "hint" argument. Cancel only dismisses; OK
 * dismisses and then passes the typed text to the listener.
 */
package com.evveria.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evveria.app.R;

/**
 * 编辑Dialog
 *
 */
public class EditDialogFragment extends DialogFragment {
    private OnEditListener mListener;
    private EditText mEdit;

    /**
     * The hint is read back in initContent.
     */
    public static EditDialogFragment newInstance(String hint) {
        EditDialogFragment dialog = new EditDialogFragment();
        Bundle args = new Bundle();
        args.putString("hint",hint);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Stores only the "init" flag, which initContent never reads. Without a "hint" key, getString
     * returns null and no hint is shown.
     */
    public static EditDialogFragment newInstance(boolean initView) {
        EditDialogFragment fragment = new EditDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("init",initView);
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
        View view = inflater.inflate(R.layout.dialog_edit, container, false);
        initContent(view);
        return view;
    }

    public void setOnEditListener(OnEditListener listener) {
        mListener = listener;
    }

    /**
     * Needs arguments to be set; both factories set them, so create the dialog through one of
     * them.
     */
    public void initContent(View v) {
        mEdit = (EditText)v.findViewById(R.id.edit);
        v.findViewById(R.id.cancel_button).setOnClickListener(mButtonClickListener);
        v.findViewById(R.id.ok_button).setOnClickListener(mButtonClickListener);
        mEdit.setHint(getArguments().getString("hint"));
    }
    private final View.OnClickListener mButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.cancel_button) {
                dismiss();
            } else if (id == R.id.ok_button) {
                // Dismisses before the callback runs. The text is passed as typed and may be
                // empty.
                dismiss();
                if (mListener != null) {
                    mListener.onEdit(mEdit.getText().toString());
                }
            }
        }
    };

    /**
     * Receives the text entered when OK is pressed.
     */
    public interface OnEditListener {
        void onEdit(String content);
    }
}
