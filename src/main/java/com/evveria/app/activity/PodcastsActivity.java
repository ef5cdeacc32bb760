package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evveria.app.R;
import com.evveria.app.app.YZApplication;
import com.evveria.app.fragment.PodcastsItemsFragment;

/**
 * A podcast's live room; the extras "podcasts" (id), "title", "lecturer", "host", "roomNumber" and
 * "underway" go to PodcastsItemsFragment.
 */
public class PodcastsActivity extends BaseActivity {

    private static final String TAG = PodcastsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        findViewById(R.id.right).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        replace(R.id.content_frame, PodcastsItemsFragment.newInstance(getIntent().getStringExtra("title"), getIntent().getStringExtra("lecturer"),
                getIntent().getStringExtra("host"), getIntent().getStringExtra("podcasts"), getIntent().getStringExtra("roomNumber"),
                getIntent().getBooleanExtra("underway", false)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }
}
