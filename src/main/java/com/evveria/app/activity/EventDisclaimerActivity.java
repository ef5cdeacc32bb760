package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveria.app.R;
import com.evveria.app.app.YZApplication;
import com.evveria.app.utils.DisplayUtils;

/**
 * The disclaimer that the event sign-up screens link to.
 */
public class EventDisclaimerActivity extends BaseActivity {

    private static final String TAG = EventDisclaimerActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        findViewById(R.id.right).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.title_text)).setText("免责声明");
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView text = new TextView(this);
        int padding = DisplayUtils.dpToPxInt(this, 16);
        text.setPadding(padding, padding, padding, padding);
        text.setText("活动由发起人组织，报名即表示您已了解活动内容与风险，自愿参加并对自身及随行儿童的安全负责。平台仅提供信息发布与报名服务，不承担活动中发生的人身及财产损失责任。");
        ((ViewGroup) findViewById(R.id.content_frame)).addView(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }
}
