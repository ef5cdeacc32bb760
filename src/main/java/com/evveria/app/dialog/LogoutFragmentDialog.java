/*
 * Tip dialog asking whether to log out. getInstance puts the question under "tip" in the same
 * Bundle object already passed to setArguments, so the dialog still receives it.
 */
package com.evveria.app.dialog;

import android.os.Bundle;

/**
 * Logout Activty display tip dailog
 */
public class LogoutFragmentDialog extends TipFragmentDialog {


    /**
     * Get instance.
     */
    public static LogoutFragmentDialog getInstance() {
        final LogoutFragmentDialog dialog = new LogoutFragmentDialog();
        final Bundle args = new Bundle();
        dialog.setArguments(args);
        args.putString("tip", "是否退出登录？");
        return dialog;
    }
}
