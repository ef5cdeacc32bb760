/*
 * Shows PodcastsMoreFragment under the label's name. The "label_title" extra is both the text of
 * the title bar and the label the fragment is built with. Each onResume marks this screen as the
 * current activity.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evveria.app.R;
import com.evveria.app.app.YZApplication;
import com.evveria.app.fragment.PodcastsMoreFragment;

/**
 * The podcasts of the label given as the "label_title" extra, for all ages ("精彩课程" lists every podcast).
 */
public class PodcastsMoreActivity extends BaseActivity {

    private static final String TAG = PodcastsMoreActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        findViewById(R.id.right).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("label_title"));
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        replace(R.id.content_frame, PodcastsMoreFragment.newInstance(getIntent().getStringExtra("label_title"), 4));
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }
}
