/*
 * Tracks whether one text field has non-blank text and announces each change on the default
 * EventBus. The screen can then re-check all fields of a group.
 */
package com.evveria.app.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;

import com.evveria.app.activity.SimpleEditWatcher;

import de.greenrobot.event.EventBus;

/**
 * Watches one field of a group: remembers whether it holds text and posts "check_edit" on every
 * change, so the screen can check the whole group again.
 */
public class GroupWatcher extends SimpleEditWatcher {

    /**
     * True when the field holds text other than whitespace.
     */
    private boolean mEdited;

    public GroupWatcher(EditText editText) {
        editText.addTextChangedListener(this);
        // The state starts from the text already in the field, so a prefilled field counts as
        // edited. Only spaces count as empty.
        mEdited = !TextUtils.isEmpty(editText.getText().toString().trim());
    }

    public boolean ismEdited() {
        return mEdited;
    }

    @Override
    public void afterTextChanged(Editable s) {
        mEdited = !TextUtils.isEmpty(s.toString().trim());
        // The plain string is posted to every subscriber of the default bus. A ModelFragment gets
        // it through onEvent(Object).
        EventBus.getDefault().post("check_edit");
    }
}
