/*
 * Hosts an EventListFragment for the id given in the "strategy_id" intent extra, under a fixed
 * title and with the right header button hidden; the back button just calls onBackPressed.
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
import com.evveria.app.fragment.EventListFragment;

public class EventListActivity extends BaseActivity {
    private static final String TAG = EventListActivity.class.getSimpleName();

    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);
        // INVISIBLE hides the button but keeps its layout space, unlike GONE.
        mRightButton.setVisibility(View.INVISIBLE);
        mTitleText.setText("由妙招发起的活动");
        // A missing extra passes null to newInstance.
        replace(R.id.content_frame, EventListFragment.newInstance(getIntent().getStringExtra("strategy_id")));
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
