/*
 * Lists users: the title text is set through initViews, and a UsersFragment is created with a
 * fixed category string and placed in the shared content frame.
 */
package com.evveria.activity;

import android.os.Bundle;

import com.evveria.app.R;
import com.evveria.base.ModelActivity;
import com.evveria.fragment.UsersFragment;

public class UsersActivity extends ModelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_content_frame);

        initViews();
        replaceFragment(R.id.content_frame, UsersFragment.newInstance("达人"));
    }

    @Override
    public void initViews() {
        super.initViews();

        mTitleText.setText(R.string.yz_users);
    }
}
