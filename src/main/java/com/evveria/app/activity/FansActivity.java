/*
 * Shows one of two user lists in a shared container layout, chosen by the "relationship" extra.
 * The extra sets the title and is passed, with the "user_id" extra, to the FansFragment placed in
 * content_frame.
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
import com.evveria.app.app.YZApplication;
import com.evveria.app.fragment.FansFragment;

public class FansActivity extends BaseActivity {

    private static final String TAG = FansActivity.class.getSimpleName();

    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);
        // getInt returns 0 when the key is missing, and 0 matches neither branch below.
        int relationship = getIntent().getExtras().getInt("relationship");

        // Only 1 and 2 set a title; any other value leaves the title text as the layout defines
        // it.
        if (relationship == 1) {
            mTitleText.setText("粉丝");
        } else if (relationship == 2) {
            mTitleText.setText("关注");
        }

        mRightButton.setVisibility(View.INVISIBLE);
        // The fragment receives the same relationship value that chose the title, so the title and
        // the list stay in step.
        replace(R.id.content_frame, FansFragment.newInstance(getIntent().getStringExtra("user_id"), relationship));

    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View v) {
        onBackPressed();
    }

}
