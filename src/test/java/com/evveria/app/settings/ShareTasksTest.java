/*
 * Robolectric tests for sharing a strategy and its reward, for sharing into a followed circle, and
 * for the daily tasks, check-in and level screens. Rewards and checks live on a second service
 * reached with its own token. taskToken fetches that token from api/auth and stores it where the
 * app reads it, and must run before any screen that calls that service. The helpers open
 * MethodActivity's share sheet for strategy s2 and read dialogs, the sheet's buttons and the
 * backend's "checks" and "notices" lists. Many assertions wait with Host.idleUntil, because
 * records and notices arrive after the toast or the screen change they follow.
 */
package com.evveria.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import cn.sharesdk.framework.ShareSDK;
import com.evveria.app.activity.CircleOfChoiceActivity;
import com.evveria.app.activity.CommentActivity;
import com.evveria.app.activity.MembershipGradeActivity;
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.activity.SinaEntryActivity;
import com.evveria.app.api.model.UserRecords;
import com.evveria.app.api.response.CirclesResponse;
import com.evveria.app.dialog.ShareFragmentDialog;
import com.evveria.app.dialog.SignAndShareFragmentDialog;
import java.util.HashMap;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.DailyTasksActivity;
import com.evveria.app.app.YZApplication;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.server.BackendServer;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sharing and its reward, share into a circle, daily tasks and check-in, levels. */
@RunWith(RobolectricTestRunner.class)
public class ShareTasksTest {

    @Before
    public void setUp() throws Exception {
        // Same preparation as SettingsLinksTest. It reuses its clicksEnabled, since the
        // ButterKnife flag is shared static state.
        Host.start();
        Host.signIn(Host.PHONE);
        SettingsLinksTest.clicksEnabled();
    }

    /** The second service's token, as MainActivity stores it after users/me. */
    static String taskToken() throws Exception {
        // Posts user u1 with a secret to api/auth. The returned token is stored via putAuthToken
        // and also returned, so tests can write records directly with Host.call.
        String token = JSON.parseObject(Host.call("POST", "api/auth", null,
                "{\"secret\":\"s\",\"userId\":\"u1\"}")).getString("token");
        YZApplication.getInstance().putAuthToken(token);
        return token;
    }

    static String text(FragmentActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String dialogText(FragmentActivity a, String tag) {
        // Reads android.R.id.message from the dialog, so it only works for dialogs that show a
        // plain message. A missing tag gives a NullPointerException.
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        Dialog d = f.getDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    static List<JSONObject> checks() {
        return BackendServer.get().list("checks");
    }

    static void install(String pkg) {
        // Registers the package with the shadow package manager, so share code that checks whether
        // a client is installed finds it.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The strategy screen with s2 (owned by u3) loaded, its share sheet open. */
    static MethodActivity shareSheet() throws Exception {
        // Strategy s2 is owned by u3, not by the signed-in u1.
        MethodActivity a = Host.open(MethodActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MethodActivity.class).putExtra("strategy_id", "s2"));
        // The title changes to s2's only after it loads. Opening the sheet earlier would share an
        // empty strategy.
        Host.idleUntil(() -> "十分钟哄睡法".equals(text(a, R.id.title_text)));
        a.findViewById(R.id.right).performClick();
        Host.settle();
        return a;
    }

    static View sheet(FragmentActivity a, int id) {
        return ((ShareFragmentDialog) a.getSupportFragmentManager().findFragmentByTag("share")).getView().findViewById(id);
    }

    static long shareChecks() {
        // Counts records of type 2, the type that carries sharedField in these tests.
        return checks().stream().filter(c -> c.getIntValue("type") == 2).count();
    }

    /**
     * Counts notices of sub-type "shareStrategy", the notice a share is asserted to send.
     */
    static long shareNotices() {
        return BackendServer.get().list("notices").stream().filter(n -> "shareStrategy".equals(n.getString("subType"))).count();
    }

    /** A strategy shared to WeChat Moments is recorded on both services and rewarded. */
    @Test
    public void shareToMoments() throws Exception {
        taskToken();
        // With the WeChat package installed, the sheet shows the circle button.
        install("com.tencent.mm");
        MethodActivity a = shareSheet();
        assertEquals(View.VISIBLE, sheet(a, R.id.circle_button).getVisibility());
        // Primes ShareSDK's next answer. An empty map is enough for the success path.
        ShareSDK.setNextResult(new HashMap<>());
        sheet(a, R.id.friends_button).performClick();
        // After success, the reward dialog takes over the "share" tag, so the wait ends when that
        // tag holds a SignAndShareFragmentDialog.
        Host.idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("share") instanceof SignAndShareFragmentDialog);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("经验 +3    金币 +1", dialogText(a, "share"));
        JSONObject record = checks().stream().filter(c -> c.getIntValue("type") == 2).findFirst().get();
        assertEquals("s2", record.getJSONObject("sharedField").getString("contentId"));
        // contentType 1 marks a strategy, the same type a circle post uses for its attached
        // strategy.
        assertEquals(1, record.getJSONObject("sharedField").getIntValue("contentType"));
        // The notice is written after the check, so it needs its own wait.
        Host.idleUntil(() -> shareNotices() == 1);
    }

    /** A cancelled share (QQ, or Weibo through SinaEntryActivity) records nothing. */
    @Test
    public void cancelledShareRecordsNothing() throws Exception {
        taskToken();
        install("com.tencent.mobileqq");
        MethodActivity a = shareSheet();
        // Neither click primes a result, unlike shareToMoments. The test expects both shares to
        // end cancelled.
        sheet(a, R.id.qq_button).performClick();
        Host.settle();
        sheet(a, R.id.bolg_button).performClick();
        Host.settle();
        Intent answer = Host.next(a);
        // The Weibo button starts the SDK's request intent. Replaying it into SinaEntryActivity
        // delivers the unprimed answer.
        assertEquals("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY", answer.getAction());
        Robolectric.buildActivity(SinaEntryActivity.class, answer).setup();
        Host.settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // No toast and no reward dialog: the plain share sheet is still the fragment under
        // "share".
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("share") instanceof ShareFragmentDialog);
        assertEquals(0, shareChecks());
        assertEquals(0, shareNotices());
    }

    /** The strategy shared as a post into my circle, which CircleOfChoiceActivity can change. */
    @Test
    public void shareIntoMyCircle() throws Exception {
        taskToken();
        String auth = YZApplication.getInstance().getAuthorization();
        // Follows c1 and loads the user's circles into the application, so CommentActivity can
        // preselect c1.
        Host.call("POST", "circles/c1/follow", auth, null);
        YZApplication.getInstance().putCircle(JSON.parseObject(Host.call("GET", "circles?userId=u1", auth, null),
                CirclesResponse.class).getCircles());
        MethodActivity m = shareSheet();
        sheet(m, R.id.circle_button).performClick();
        Intent intent = Host.next(m);
        assertEquals(CommentActivity.class.getName(), intent.getComponent().getClassName());
        CommentActivity a = Host.open(CommentActivity.class, intent);
        assertEquals("手工圈", text(a, R.id.share_circle));
        assertEquals("十分钟哄睡法", text(a, R.id.introduce));
        a.findViewById(R.id.select_circle).performClick();
        // The chooser gets the current circle. No result is delivered, so the post stays in c1.
        Intent choose = Host.next(a);
        assertEquals(CircleOfChoiceActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("c1", choose.getStringExtra("circle_id"));
        Host.settle();
        ((EditText) a.findViewById(R.id.input_edit)).setText("睡前试试这个");
        a.findViewById(R.id.save).performClick();
        Host.idleUntil(() -> a.isFinishing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        JSONObject post = BackendServer.get().list("articles").stream()
                .filter(p -> "睡前试试这个".equals(p.getString("title"))).findFirst().get();
        assertEquals("c1", post.getString("circleId"));
        assertEquals("s2", post.getJSONObject("additional").getString("additionalId"));
        // The post's attachment points at s2 with type 1.
        assertEquals(1, post.getJSONObject("additional").getIntValue("type"));
        // The share check is written after the post, so the test waits for it.
        Host.idleUntil(() -> shareChecks() == 1);
    }

    /** Level, experience and coin history from the second service's records. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void membershipGrade() throws Exception {
        String token = taskToken();
        // One check-in and one share record. Experience is 1 + 3 = 4 and coins are 1, the values
        // asserted below.
        Host.call("POST", "api/records", token, "{\"actionType\":1}");
        Host.call("POST", "api/records", token, "{\"actionType\":2,\"sharedField\":{\"contentType\":5,\"contentId\":\"t1\"}}");
        // The screen reads the records from the messager under "record_user", so they must be put
        // there before it opens.
        YZApplication.getInstance().getMessager().put("record_user",
                JSON.parseObject(Host.call("GET", "api/records", token, null), UserRecords.class));
        MembershipGradeActivity a = Host.open(MembershipGradeActivity.class,
                IntentGenerator.generateIntent(RuntimeEnvironment.getApplication(), MembershipGradeActivity.class));
        Host.settle();
        assertEquals("4", text(a, R.id.experience_value));
        assertEquals("1", text(a, R.id.currency));
        assertTrue(a.findViewById(R.id.button).isShown()); // the first visit's prompt, closed by its button
        Host.click(a.findViewById(R.id.button));
        assertFalse(a.findViewById(R.id.button).isShown());
        String shown = Host.texts(a.findViewById(R.id.recycler_view));
        // 4 points plus the 7 still needed gives 11 for level 2.
        assertTrue(shown, shown.contains("再获得7经验值即可升级为2级红心"));
        assertTrue(shown, shown.contains("分享育儿话题|元子币 +1   经验值 +3"));
        assertTrue(shown, shown.contains("签到第 1 天|  经验值 +1"));
    }

    /** Level boundaries: the last point of a tier stays in it, the next one opens the next tier. */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void levelBoundaries() throws Exception {
        // Each row is {experience, expected tier icon}: 250 stays in the heart tier, and 251 opens
        // the diamond tier.
        int[][] cases = {{250, R.drawable.icon_grade_heart1}, {251, R.drawable.icon_grade_diamond1}};
        // At 250, one more point reaches diamond 1. At 251, 250 more (501 in all) reach diamond 2.
        String[] tips = {"再获得1经验值即可升级为1级钻石", "再获得250经验值即可升级为2级钻石"};
        for (int i = 0; i < 2; i++) {
            YZApplication.getInstance().getMessager().put("record_user", JSON.parseObject(
                    "{\"user\":{\"exp\":" + cases[i][0] + ",\"coin\":0},\"records\":[]}", UserRecords.class));
            MembershipGradeActivity a = Host.open(MembershipGradeActivity.class,
                    IntentGenerator.generateIntent(RuntimeEnvironment.getApplication(), MembershipGradeActivity.class));
            Host.settle();
            View list = a.findViewById(R.id.recycler_view);
            assertTrue(Host.texts(list), Host.texts(list).contains(tips[i]));
            // The icon is compared by the drawable resource it was created from.
            assertEquals(cases[i][1], shadowOf(((android.widget.ImageView) list.findViewById(R.id.icon1)).getDrawable()).getCreatedFromResId());
        }
    }

    /** Daily tasks, and the 403 rule: the screen's token has expired, a new one is fetched and the tasks load. */
    @Test
    public void dailyTasksAndCheckIn() throws Exception {
        // A stale token makes the first request answer 403. The screen then fetches a new token
        // and retries.
        YZApplication.getInstance().putAuthToken("K-of-an-earlier-session");
        DailyTasksActivity a = Host.open(DailyTasksActivity.class,
                IntentGenerator.generateIntent(RuntimeEnvironment.getApplication(), DailyTasksActivity.class));
        Host.idleUntil(() -> text(a, R.id.prompt).contains("经验值和"));
        // A token longer than 30 characters shows the stale one was replaced.
        assertTrue(YZApplication.getInstance().getAuthToken().length() > 30);
        assertEquals("完成日常任务每日最多可获取 6 个经验值和 1 个元子币", text(a, R.id.prompt));
        assertEquals("签到可获取经验值 +1", text(a, R.id.sign_exp));
        assertEquals("分享可获取经验值 +3", text(a, R.id.share_exp));
        assertEquals("元子币 1", text(a, R.id.share_currency));
        a.findViewById(R.id.sign_button).performClick();
        // The label switches to the streak text only after the check-in answer arrives.
        Host.idleUntil(() -> text(a, R.id.sign_exp).startsWith("已连续签到"));
        assertEquals("经验 +1    金币 +0\n已连续签到 1 天", dialogText(a, "sign"));
        assertEquals("已连续签到 1天,经验值 1", text(a, R.id.sign_exp));
        // Once signed, the button stops taking clicks.
        assertFalse(a.findViewById(R.id.sign_button).isClickable());
        assertEquals(1, checks().size());
        assertEquals(1, checks().get(0).getIntValue("exp"));
    }

    /** A second check-in on the same day (the first from another phone) answers 400: shown signed, nothing stored. */
    @Test
    public void secondCheckInSameDay() throws Exception {
        String token = taskToken();
        DailyTasksActivity a = Host.open(DailyTasksActivity.class,
                IntentGenerator.generateIntent(RuntimeEnvironment.getApplication(), DailyTasksActivity.class));
        Host.idleUntil(() -> text(a, R.id.prompt).contains("经验值和"));
        assertTrue(a.findViewById(R.id.sign_button).isClickable());
        // Writing a check-in directly with the token stands for the other phone. The screen still
        // shows the button clickable.
        Host.call("POST", "api/records", token, "{\"actionType\":1}");
        a.findViewById(R.id.sign_button).performClick();
        Host.idleUntil(() -> text(a, R.id.sign_exp).startsWith("已连续签到"));
        // The 400 answer still turns the button into the signed icon.
        assertEquals(R.drawable.icon_task_signed,
                shadowOf(a.findViewById(R.id.sign_button).getBackground()).getCreatedFromResId());
        // No reward dialog is shown, and the only stored check is the one written directly.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("sign"));
        assertEquals(1, checks().size());
    }
}
