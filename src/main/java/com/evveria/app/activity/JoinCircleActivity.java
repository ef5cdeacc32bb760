/*
 * Shows the circles joined by the user whose id arrives in the "user_id" extra, by placing a
 * JoinCircleFragment for that id into content_frame. The title depends on whether that id matches
 * the signed-in user's id, and the right-hand button is hidden.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.fragment.JoinCircleFragment;
import com.evveria.app.utils.LoggerUtils;

public class JoinCircleActivity extends BaseActivity {

    private static final String TAG = JoinCircleActivity.class.getSimpleName();

    @Bind(R.id.right_button)
    ImageView mRightButton;

    @Bind(R.id.title_text)
    TextView mTitleText;
    private LoggerUtils logger = new LoggerUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);

        User user = YZApplication.getInstance().getCurrentUser();
        String userId = getIntent().getStringExtra("user_id");
        // With no current user the comparison uses "", so any non-empty extra shows the other-user
        // title; a missing extra also makes equals false.
        String user_id = user == null ? "" : user.getUserId();

        boolean isMe = user_id.equals(userId);

        if (isMe) {
            mTitleText.setText("我加入的圈子");
        } else {
            mTitleText.setText("Ta 加入的圈子");
        }

        // INVISIBLE hides the button but keeps its space in the title bar.
        mRightButton.setVisibility(View.INVISIBLE);
        // The fragment gets the extra as given, even when it is null.
        replace(R.id.content_frame, JoinCircleFragment.newInstance(userId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
        // Logged after onBackPressed, with this class's simple name as the tag.
        logger.logBack(TAG);
    }
}
