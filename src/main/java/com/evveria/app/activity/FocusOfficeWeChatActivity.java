/*
 * Another EmptyActivity page. Only the title and the fixed instruction text differ, and the text
 * is static, not loaded.
 */
package com.evveria.app.activity;

/**
 * How to follow the app's official WeChat account (from the settings).
 */
public class FocusOfficeWeChatActivity extends EmptyActivity {

    private static final String TAG = FocusOfficeWeChatActivity.class.getSimpleName();

    @Override
    protected String getTitleString() {
        return "关注微信公众号";
    }

    @Override
    protected String getText() {
        return "打开微信，搜索公众号“元子育儿”并关注，即可第一时间获取育儿妙招、活动与课程消息。";
    }
}
