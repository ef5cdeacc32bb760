/*
 * Shows the result screen after an event is published, setting the title and the visibility of
 * five step views. Back goes straight to onBackPressed.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.app.YZApplication;

public class EventReleaseActivity extends BaseActivity {

    private static final String TAG = EventReleaseActivity.class.getSimpleName();

    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.step1)
    View mStep1Layout;
    @Bind(R.id.step2)
    View mStep2Layout;
    @Bind(R.id.step3)
    View mStep3Layout;
    @Bind(R.id.step4)
    View mStep4Layout;
    @Bind(R.id.step5)
    View mStep5Layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_release_success);
        ButterKnife.bind(this);
        mTitleText.setText("发布成功");
        // The first four steps are shown, and the fifth is GONE, so it takes no space in the
        // layout.
        mStep1Layout.setVisibility(View.VISIBLE);
        mStep2Layout.setVisibility(View.VISIBLE);
        mStep3Layout.setVisibility(View.VISIBLE);
        mStep4Layout.setVisibility(View.VISIBLE);
        mStep5Layout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with the application on each resume.
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View v) {
        onBackPressed();
    }
}
