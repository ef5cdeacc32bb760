/*
 * Reuses the EmptyActivity screen with a different title and fixed text, so any change to that
 * screen shows here too.
 */
package com.evveria.app.activity;

/**
 * The disclaimer that the event sign-up screens link to.
 */
public class EventDisclaimerActivity extends EmptyActivity {

    private static final String TAG = EventDisclaimerActivity.class.getSimpleName();

    @Override
    protected String getTitleString() {
        return "免责声明";
    }

    @Override
    protected String getText() {
        return "活动由发起人组织，报名即表示您已了解活动内容与风险，自愿参加并对自身及随行儿童的安全负责。平台仅提供信息发布与报名服务，不承担活动中发生的人身及财产损失责任。";
    }
}
