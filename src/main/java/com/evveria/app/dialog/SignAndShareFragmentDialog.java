/*
 * Alert dialog that reports what a sign-in or a share earned. The text is built from int
 * arguments: experience, coins and, for a sign-in, the days signed in a row.
 */
package com.evveria.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Shows the reward of a sign-in ("sign", with the days signed in a row) or of a share ("share"):
 * the experience and coins gained.
 */
public class SignAndShareFragmentDialog extends DialogFragment {

    public static SignAndShareFragmentDialog getInstance(String type, int exp, int coin, int days) {
        SignAndShareFragmentDialog dialog = new SignAndShareFragmentDialog();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("exp", exp);
        args.putInt("coin", coin);
        args.putInt("days", days);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Only the exact string "sign" counts as a sign-in; any other type, null included, gets
        // the share title and no days line.
        boolean sign = "sign".equals(args.getString("type"));
        // With exp 10 and coin 5, this gives "经验 +10    金币 +5" on the first line.
        String message = "经验 +" + args.getInt("exp") + "    金币 +" + args.getInt("coin");
        if (sign) {
            // For a sign-in with days 3, a second line follows with "已连续签到 3 天"; the days value is
            // ignored for a share.
            message += "\n已连续签到 " + args.getInt("days") + " 天";
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(sign ? "签到成功" : "分享成功")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .create();
    }
}
