/*
 * Dialog that asks the user to log in. Cancel just closes it; the login button starts
 * LoginActivity through IntentGenerator.
 */
package com.evveria.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.evveria.app.activity.LoginActivity;
import com.evveria.app.intent.IntentGenerator;

/**
 * The login gate shown on a 401 and by the buttons that need a user: it leads to LoginActivity,
 * where the user signs in.
 */
public class LoginFragmentDialog extends DialogFragment {

    public static LoginFragmentDialog getInstance() {
        return new LoginFragmentDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("请先登录")
                .setMessage("登录后才能继续操作")
                .setNegativeButton("取消", null)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Starting the activity from the fragment uses getActivity for the intent;
                        // the dialog closes on its own after a button click.
                        startActivity(IntentGenerator.generateIntent(getActivity(), LoginActivity.class));
                    }
                }).create();
    }
}
