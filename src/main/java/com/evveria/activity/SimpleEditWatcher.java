/*
 * A TextWatcher that switches one view's background between two drawable resources, depending on
 * whether the edited text is empty. It then passes the view and the text to an overridable hook.
 */
package com.evveria.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

public class SimpleEditWatcher implements TextWatcher {
    private View mWatchView;
    private int mNormalId;
    private int mSelectedId;

    public SimpleEditWatcher(View view, int normalId, int selectedId) {
        mWatchView = view;
        mNormalId = normalId;
        mSelectedId = selectedId;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // A null Editable counts as empty, so the view falls back to the normal background and the
        // hook receives "".
        final String text = editable == null ? "" : editable.toString();

        if (TextUtils.isEmpty(text)) {
            mWatchView.setBackgroundResource(mNormalId);
        } else {
            mWatchView.setBackgroundResource(mSelectedId);
        }

        afterTextChanged(mWatchView, text);
    }

    /**
     * Hook for subclasses, called after every background update with the watched view and the
     * current text, which is never null; it does nothing by default.
     */
    public void afterTextChanged(View watchView, String text) {

    }
}
