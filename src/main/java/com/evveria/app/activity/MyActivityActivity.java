/*
 * Shows one user's activities in the shared container layout. onCreate reads the user_id extra and
 * compares it with the logged-in user. A match titles the page as my activities; anything else
 * titles it as that person's activities. Either way it hosts MyActivityFragment for that id.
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
import com.evveria.app.fragment.MyActivityFragment;

public class MyActivityActivity extends BaseActivity{

    private static final String TAG = MyActivityActivity.class.getSimpleName();
    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);
        String user_id = getIntent().getStringExtra("user_id");
        User user = YZApplication.getInstance().getCurrentUser();
        // The right button is hidden with INVISIBLE, so it still keeps its space in the title bar.
        mRightButton.setVisibility(View.INVISIBLE);
        // equals is called on user_id, so the extra must be present whenever a user is logged in.
        // With no user, the second title is always used.
        if(user != null && user_id.equals(user.getUserId())){
            mTitleText.setText("我的活动");
        }
        else{
            mTitleText.setText("Ta的活动");
        }
        // The fragment gets the id from the intent, not the logged-in user's id.
        replace(R.id.content_frame, MyActivityFragment.newInstance(user_id));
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
