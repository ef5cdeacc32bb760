/*
 * Shows the full category list: onCreate titles the screen, hides the right button and puts a
 * ClassifyMoreFragment into content_frame, while the back button simply goes back.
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
import com.evveria.app.fragment.ClassifyMoreFragment;

public class ClassifyMoreActivity extends BaseActivity {

    private static final String TAG = ClassifyMoreActivity.class.getSimpleName();


    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // Views are bound before the title and button are touched, since those fields are null
        // until bind runs.
        ButterKnife.bind(this);
        mTitleText.setText("全部分类");
        mRightButton.setVisibility(View.INVISIBLE);
        replace(R.id.content_frame, ClassifyMoreFragment.newInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this as the application's current activity each time it resumes.
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }
}
