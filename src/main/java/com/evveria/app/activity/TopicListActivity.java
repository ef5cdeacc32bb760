/*
 * Shows a titled screen that hosts a TopicListFragment: onCreate inflates the shared container
 * layout, binds views, sets the title, hides the right button and hands the fragment to replace
 * for the content frame.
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
import com.evveria.app.fragment.TopicListFragment;

public class TopicListActivity extends BaseActivity {
    private static final String TAG = TopicListActivity.class.getSimpleName();

    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // The layout must be set first, since binding looks up the views inside it.
        ButterKnife.bind(this);

        mTitleText.setText("往期专题");
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        mRightButton.setVisibility(View.INVISIBLE);

        TopicListFragment fragment = TopicListFragment.newInstance("");
        replace(R.id.content_frame, fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity with the application singleton each time it comes back to the
        // foreground.
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View v) {
        onBackPressed();
    }
}
