/*
 * Screen that hosts a topic picker. onCreate sets a shared container layout, binds its views and
 * fixes the header text. It then puts a SelectTopicFragment, built from the launching intent's
 * circle_id extra, into the content frame. Resuming registers the screen as the application's
 * current activity, and the back button acts like system back.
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
import com.evveria.app.fragment.SelectTopicFragment;

public class SelectTopicActivity extends BaseActivity {
    private static final String TAG = SelectTopicActivity.class.getSimpleName();

    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // Binding must come after setContentView, because the views it looks up belong to that
        // layout.
        ButterKnife.bind(this);
        mTitleText.setText("选择话题");
        mRightButton.setVisibility(View.INVISIBLE);
        // If the intent carries no circle_id, getStringExtra yields null and that null goes to the
        // fragment factory.
        replace(R.id.content_frame,SelectTopicFragment.newInstance(getIntent().getStringExtra("circle_id")));
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(SelectTopicActivity.this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view){
        onBackPressed();
    }
}
