/*
 * Hosts a MyClassFragment for the user given by the intent's "user_id" extra, inside the shared
 * container layout. The title is fixed, the right button is hidden, and back goes through
 * onBackPressed.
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
import com.evveria.app.fragment.MyClassFragment;

public class MyClassActivity extends BaseActivity {
    private static final String TAG = MyClassActivity.class.getSimpleName();
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.right_button)
    ImageView mRightButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);
        // This is null when the extra is missing, and it is passed on unchanged to the fragment.
        String userId = getIntent().getStringExtra("user_id");
        // INVISIBLE hides the button while keeping its space in the layout, unlike GONE.
        mRightButton.setVisibility(View.INVISIBLE);
        mTitleText.setText("我的微课");
        replace(R.id.content_frame,MyClassFragment.newInstance(userId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view){
        onBackPressed();
    }
}
