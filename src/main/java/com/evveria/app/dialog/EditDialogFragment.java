/*
 * Centered, untitled dialog with a text field and cancel and OK buttons. newInstance stores the
 * hint in the arguments; onCreateView inflates dialog_edit, and initContent finds the field, gives
 * both buttons one shared click listener and applies the hint. Cancel only dismisses, while OK
 * dismisses and then passes the field's text to the listener set through setOnEditListener, if
 * there is one.
 */
package com.evveria.app.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evveria.app.R;

/**
 * Show a input a text message.
 */
public class EditDialogFragment extends AbSampleDialogFragment {
    
    /**
     * Debug
     */
    private static final String TAG = EditDialogFragment.class.getSimpleName();
    
    /**
     * Edit views
     */
    private EditText mEdit;

    /**
     * Listener
     */
    private OnEditListener mListener;
    
    /**
     * Button clicked listener;.
     */
    private final View.OnClickListener mButtonClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            // One listener serves both buttons, so it tells them apart by view id.
            switch (v.getId()) {
            case R.id.cancel_button:
                dismiss();
                break;
                
            case R.id.ok_button:
                // The text is read after dismiss; mEdit still holds the EditText, so the typed
                // content is still passed on.
                dismiss();
                // With no listener set, OK only closes the dialog.
                if (mListener != null) {
                    mListener.onEdit(mEdit.getText().toString());
                }
                break;
            }
        }
    };
    
    /**
     * Get a instance.
     */
    public static EditDialogFragment newInstance(String hint) {
        final EditDialogFragment dialog = new EditDialogFragment();
        final Bundle args = new Bundle();
        args.putString("hint", hint);
        dialog.setArguments(args);
        return dialog;
    }
    
    /**
     * Get a instance.
     */
    public static EditDialogFragment newInstance(boolean initView) {
        // Stores only the "init" flag. Without a "hint" key, initContent passes null to setHint,
        // so the field shows no hint.
        final EditDialogFragment fragment = new EditDialogFragment();
        final Bundle args = new Bundle();
        args.putBoolean("init", initView);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Style 0, Theme_NoTitleBar and centered gravity configure the dialog and are assigned
        // before super.onCreate runs.
        mStyle = 0;
        mTheme = android.R.style.Theme_NoTitleBar;
        mGravity = Gravity.CENTER;
        
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        final View view = inflater.inflate(R.layout.dialog_edit, container, false);
        initContent(view);
        return view;
    }
    
    /**
     * Set on edit listener.
     */
    public void setOnEditListener(OnEditListener listener) {
        mListener = listener;
    }
    
    /**
     * Initialize content view.
     */
    public void initContent(View v) {
        // Edit view
        this.mEdit = (EditText) v.findViewById(R.id.edit);
        // Buttons
        v.findViewById(R.id.cancel_button).setOnClickListener(mButtonClickListener);
        // The hint set next comes from getArguments, which must be non-null; both newInstance
        // factories set arguments.
        v.findViewById(R.id.ok_button).setOnClickListener(mButtonClickListener);
        // Set hint.
        mEdit.setHint(getArguments().getString("hint"));
    }
    
    /**
     * Listener used to listen edit event.
     */
    public interface OnEditListener {
        
        /**
         * Receives the raw field text, which may be empty.
         */
        public void onEdit(String content);
    }
}
