/*
 * Hosts a list of users who joined an event. The activity sets the title, hides the right button
 * and places an EventPlayerFragment for the "event_id" extra into content_frame.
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
import com.evveria.app.fragment.EventPlayerFragment;

public class EventPlayerActivity extends BaseActivity {

    private static final String TAG = EventPlayerActivity.class.getSimpleName();

    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);
        // If the extra is absent this is null, and it is passed on to the fragment unchanged.
        String eventId = getIntent().getStringExtra("event_id");
        mTitleText.setText("已参加用户");
        // INVISIBLE keeps the button's space in the title bar, so the title does not shift as it
        // would with GONE.
        mRightButton.setVisibility(View.INVISIBLE);
        replace(R.id.content_frame, EventPlayerFragment.newInstance(eventId));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with the application on each resume, so it is recorded again
        // after returning from another screen.
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View v) {
        onBackPressed();
    }
}
