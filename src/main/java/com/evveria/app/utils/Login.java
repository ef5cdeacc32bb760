/*
 * Opens the login dialog on the FragmentManager the caller gives.
 */
package com.evveria.app.utils;

import android.support.v4.app.FragmentManager;

import com.evveria.app.dialog.LoginFragmentDialog;

public class Login {

    /**
     * Shows the login dialog under the tag "login".
     */
    public static void show(FragmentManager fm) {
        // The caller supplies the FragmentManager, so the dialog attaches to that activity or
        // fragment.
        LoginFragmentDialog.getInstance().show(fm, "login");
    }
}
