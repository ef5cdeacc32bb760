/*
 * Hosts MyIncomeFragment in the shared container layout with the right title button hidden. The
 * user id passes straight from the intent to the fragment, which does the loading and the display.
 * Each onResume marks this screen as the app's current activity.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evveria.app.R;
import com.evveria.app.app.YZApplication;
import com.evveria.app.fragment.MyIncomeFragment;

/**
 * The income of the user whose id comes as the "user_id" extra.
 */
public class MyIncomeActivity extends BaseActivity {

    private static final String TAG = MyIncomeActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        findViewById(R.id.right).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.title_text)).setText("我的收入");
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A missing "user_id" extra reaches the fragment as null. The transaction runs at once
        // through replace.
        replace(R.id.content_frame, MyIncomeFragment.newInstance(getIntent().getStringExtra("user_id")));
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }
}
