/*
 * Shows a fixed message under the title bar of the shared container layout. The title and text
 * come from getTitleString and getText, and subclasses override both to reuse the screen for other
 * static pages. The text is a plain TextView added to the content frame, not a fragment.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveria.app.R;
import com.evveria.app.app.YZApplication;
import com.evveria.app.utils.DisplayUtils;

/**
 * Shown instead of a strategy that no longer exists (its detail request answered 404).
 */
public class EmptyActivity extends BaseActivity {

    private static final String TAG = EmptyActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // INVISIBLE rather than GONE, so the hidden right-hand button still takes up its space in
        // the bar.
        findViewById(R.id.right).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.title_text)).setText(getTitleString());
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView text = new TextView(this);
        // Converts 16dp into pixels for this screen's density and uses it on all four sides.
        int padding = DisplayUtils.dpToPxInt(this, 16);
        text.setPadding(padding, padding, padding, padding);
        text.setText(getText());
        ((ViewGroup) findViewById(R.id.content_frame)).addView(text);
    }

    /**
     * Each page built on this screen overrides this. The base title and text are the ones for a
     * missing strategy.
     */
    protected String getTitleString() {
        return "妙招";
    }

    protected String getText() {
        return "该内容已被删除或不存在";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks this screen as the app's current activity each time it comes to the front.
        YZApplication.getInstance().setCurrentActivity(this);
    }
}
