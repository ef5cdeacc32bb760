/*
 * Lists events for the user given by the "user_id" extra. It hosts a MyEventFragment in the shared
 * container layout and chooses the title by whether that id belongs to the current user.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.fragment.MyEventFragment;

public class MyEventActivity extends BaseActivity {
    private static final String TAG = MyEventActivity.class.getSimpleName();

    @Bind(R.id.title_text)
    TextView mTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);
        String userId = getIntent().getStringExtra("user_id");
        User user = YZApplication.getInstance().getCurrentUser();
        // With no current user the fallback keeps myUserId non-null, so the equals call below
        // cannot throw.
        String myUserId = user == null ? "" : user.getUserId();
        // For example, user_id "42" with current user id "42" gives 我的活动; any other id, or a
        // missing extra, gives Ta的活动.
        boolean isMe = myUserId.equals(userId);
        if (isMe) {
            mTitleText.setText("我的活动");
        }else{
            mTitleText.setText("Ta的活动");
        }

        replace(R.id.content_frame, MyEventFragment.newInstance(userId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }
}
