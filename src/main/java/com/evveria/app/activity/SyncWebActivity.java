/*
 * Loads the page in a WebFragment and fills the title bar from EventBus. The title stays empty
 * until an "onPageFinished" event arrives, and each such event replaces it with the text it
 * carries.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evveria.app.R;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.WebFragment;

/**
 * The shop page of a strategy's goods (the "sign_url" extra); the title follows the page.
 */
public class SyncWebActivity extends BaseActivity {

    private static final String TAG = SyncWebActivity.class.getSimpleName();

    private TextView mTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        findViewById(R.id.right).setVisibility(View.INVISIBLE);
        mTitleText = (TextView) findViewById(R.id.title_text);
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The URL arrives under MethodActivity.SIGN_URL, the key that activity defines.
        replace(R.id.content_frame, WebFragment.newInstance(getIntent().getStringExtra(MethodActivity.SIGN_URL)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // The data is the page title as a String. Each such event overwrites the last, so the bar
        // shows the most recent page.
        if (event instanceof ActionEvent && "onPageFinished".equals(((ActionEvent) event).getAction())) {
            mTitleText.setText((String) ((ActionEvent) event).getData());
        }
    }
}
