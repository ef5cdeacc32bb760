package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveria.app.R;
import com.evveria.app.app.YZApplication;
import com.evveria.app.utils.DisplayUtils;

/**
 * How to follow the app's official WeChat account (from the settings).
 */
public class FocusOfficeWeChatActivity extends BaseActivity {

    private static final String TAG = FocusOfficeWeChatActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        findViewById(R.id.right).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.title_text)).setText("关注微信公众号");
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView text = new TextView(this);
        int padding = DisplayUtils.dpToPxInt(this, 16);
        text.setPadding(padding, padding, padding, padding);
        text.setText("打开微信，搜索公众号“元子育儿”并关注，即可第一时间获取育儿妙招、活动与课程消息。");
        ((ViewGroup) findViewById(R.id.content_frame)).addView(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }
}
