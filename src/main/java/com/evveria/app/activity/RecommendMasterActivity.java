/*
 * Hosts RecommendMasterFragment in the shared container layout. The title comes from the "title"
 * extra, the right title button is hidden, and back works as the system back. Each onResume marks
 * this screen as the app's current activity.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evveria.app.R;
import com.evveria.app.app.YZApplication;
import com.evveria.app.fragment.RecommendMasterFragment;

/**
 * The recommended masters, under the title given as the "title" extra.
 */
public class RecommendMasterActivity extends BaseActivity {

    private static final String TAG = RecommendMasterActivity.class.getSimpleName();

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
        // The fragment takes no arguments, so the title extra changes only the bar and not the
        // list.
        replace(R.id.content_frame, RecommendMasterFragment.newInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }
}
