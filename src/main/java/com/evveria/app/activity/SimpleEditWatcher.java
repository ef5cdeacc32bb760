/*
 * Any callback left alone does nothing. A listener that overrides only afterTextChanged therefore
 * ignores the other two text events.
 */
package com.evveria.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty bodies, so users override only the callbacks they need.
 */
public class SimpleEditWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
