/*
 * Shows the password-reset screen: it loads the shared single-frame layout, sets the title through
 * initViews, and then places a new PasswordFragment into the content frame.
 */
package com.evveria.activity;

import android.os.Bundle;

import com.evveria.app.R;
import com.evveria.base.ModelActivity;
import com.evveria.fragment.PasswordFragment;

public class PasswordActivity extends ModelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_content_frame);

        initViews();
        replaceFragment(R.id.content_frame, PasswordFragment.newInstance());
    }

    @Override
    public void initViews() {
        super.initViews();

        mTitleText.setText(R.string.yz_reset_password);
    }
}
