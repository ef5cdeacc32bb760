/*
 * Shows the registration screen: it loads the shared single-frame layout, sets the title through
 * initViews, and then places a new RegisterFragment into the content frame.
 */
package com.evveria.activity;

import android.os.Bundle;

import com.evveria.app.R;
import com.evveria.base.ModelActivity;
import com.evveria.fragment.RegisterFragment;

public class RegisterActivity extends ModelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_content_frame);

        initViews();
        replaceFragment(R.id.content_frame, RegisterFragment.newInstance());
    }

    @Override
    public void initViews() {
        super.initViews();

        mTitleText.setText(R.string.yz_register);
    }
}
