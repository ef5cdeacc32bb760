/*
 * Lists hot topics: the title text is set in code, and a TopicsFragment is created with that same
 * heading as its first argument and an empty second argument.
 */
package com.evveria.activity;

import android.os.Bundle;

import com.evveria.app.R;
import com.evveria.base.ModelActivity;
import com.evveria.fragment.TopicsFragment;

public class TopicsActivity extends ModelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_content_frame);

        initViews();
        replaceFragment(R.id.content_frame, TopicsFragment.newInstance("热门话题", ""));
    }

    @Override
    public void initViews() {
        super.initViews();

        mTitleText.setText("热门话题");
    }
}
