/*
 * Shows the circle screen in a shared container layout. Its title bar reads "圈子" with the right
 * button hidden, and its content frame holds a CircleFragment. The title bar's back button acts
 * like the system back key, and each resume registers the activity as current with the
 * application.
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
import com.evveria.app.fragment.CircleFragment;

public class CircleActivity extends BaseActivity {
    private static final String TAG = CircleActivity.class.getSimpleName();

    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);

        // INVISIBLE hides the button but keeps its space in the layout.
        mRightButton.setVisibility(View.INVISIBLE);
        mTitleText.setText("圈子");
        // The fragment is created with an empty string argument and placed into the content frame
        // through the inherited replace.
        replace(R.id.content_frame, CircleFragment.newInstance(""));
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
