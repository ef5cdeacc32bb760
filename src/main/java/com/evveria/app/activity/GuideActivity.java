/*
 * Screen that hosts GuideFragment in the shared container layout under a fixed title, with the
 * right header button hidden; the back button calls onBackPressed.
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
import com.evveria.app.fragment.GuideFragment;

/*
* 往期专题（GuideFragment）
*/
public class GuideActivity extends BaseActivity {

    private static final String TAG = GuideActivity.class.getSimpleName();

    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);
        mTitleText.setText("往期专题");
        mRightButton.setVisibility(View.INVISIBLE);
        // The fragment goes into content_frame through the inherited replace, created with an
        // empty string argument.
        replace(R.id.content_frame, GuideFragment.newInstance(""));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this screen as the application's current activity on each resume.
        YZApplication.getInstance().setCurrentActivity(GuideActivity.this);
    }


    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }
}
