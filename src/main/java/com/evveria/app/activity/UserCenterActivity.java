/*
 * Wraps UserFragment in the shared container layout with that layout's title bar removed. It marks
 * itself as the current activity on each resume.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;

import com.evveria.app.R;
import com.evveria.app.app.YZApplication;
import com.evveria.app.fragment.UserFragment;

/**
 * The signed-in user's own page, opened where another user would get OwnerActivity.
 */
public class UserCenterActivity extends BaseActivity {

    private static final String TAG = UserCenterActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // UserFragment brings its own title bar (我的, with its buttons)
        findViewById(R.id.title).setVisibility(View.GONE);
        // replace runs the transaction at once, so the fragment is in place before onCreate
        // returns.
        replace(R.id.content_frame, UserFragment.newInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }
}
