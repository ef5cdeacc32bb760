/*
 * Robolectric tests that drive the settings, feedback, check-in calendar, web share, shop link,
 * deep link and push screens against the backend that Host talks to, and read what reached it
 * through BackendServer. Each test starts from setUp, which signs in with Host.PHONE and turns
 * ButterKnife clicks back on, so every screen sees the signed-in user that the assertions name
 * "u1". Screens are opened with Host.open, and pending work is drained with Host.settle or
 * Host.idleUntil. Host.next returns the intent a screen started, so navigation is checked without
 * running the next screen. Tests that change static state (the release flag, the server type, an
 * EventBus subscriber) restore it in finally blocks, because later tests in the same JVM would
 * otherwise inherit it.
 */
package com.evveria.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evveria.app.Constants;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.EventActivity;
import com.evveria.app.activity.FeedbackActivity;
import com.evveria.app.activity.LogoActivity;
import com.evveria.app.activity.MainActivity;
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.activity.MiddleActivity;
import com.evveria.app.activity.PodcastsDetailedActivity;
import com.evveria.app.activity.RecordActivity;
import com.evveria.app.activity.SettingActivity;
import com.evveria.app.activity.SinaEntryActivity;
import com.evveria.app.activity.SyncWebActivity;
import com.evveria.app.activity.WebActivity;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.ShareFragmentDialog;
import com.evveria.app.dialog.TipFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.WebFragment;
import com.evveria.app.utils.PodcastsReceiver;
import com.evveria.server.BackendServer;
import com.facebook.react.ReactRootView;
import com.microquation.linkedme.android.util.LinkProperties;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import de.greenrobot.event.EventBus;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings, feedback, records, web pages, shop link, links, pushes, and what a host starts. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLinksTest {

    /**
     * The Robolectric application, which serves as the context for intents, permission grants,
     * system services and broadcasts.
     */
    private Application mApp;

    @Before
    public void setUp() throws Exception {
        // Host is started and the user signed in before any screen opens, so screens that load
        // data on create find a signed-in session.
        Host.start();
        Host.signIn(Host.PHONE);
        // The debounce flag is static, so it has to be reset before every test, not once per
        // class.
        SettingsLinksTest.clicksEnabled();
        mApp = RuntimeEnvironment.getApplication();
    }

    /** ButterKnife's click debounce is re-enabled by a posted task; one left by an earlier test never runs. */
    static void clicksEnabled() throws Exception {
        // The field is static, which is why setBoolean gets a null receiver. If ButterKnife drops
        // or renames the field, this throws and every test fails in setUp.
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * screen lacks the view.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static WebView web(FragmentActivity a) {
        // Assumes the activity hosts a WebFragment in R.id.content_frame, as WebActivity and
        // SyncWebActivity do here.
        return ((WebFragment) a.getSupportFragmentManager().findFragmentById(R.id.content_frame)).getWebView();
    }

    /** Cache size and clearing (the folder is emptied, 0 shown), about and agreement pages. */
    @Test
    public void settingsCacheAboutAgreement() throws Exception {
        // Puts one 2048-byte file in the image cache so the size label has a known value: 2048 /
        // 1024 = 2.0, shown as "2.0KB".
        File cache = new File(Constants.IMAGE_CACHE_ROOT);
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "a.jpg"))) {
            out.write(new byte[2048]);
        }
        SettingActivity a = Host.open(SettingActivity.class, new Intent(mApp, SettingActivity.class));
        assertEquals("2.0KB", text(a, R.id.tv_setting_clean_cache));
        // In release builds, the default that serverSwitchOutsideRelease restores, the server
        // switch panel is gone.
        assertEquals(View.GONE, a.findViewById(R.id.service).getVisibility());
        assertFalse(a.findViewById(R.id.test).isShown()); // the switch's buttons go with it
        // The click opens a confirm dialog tagged "clear_cache". Settle lets its fragment
        // transaction commit before the tag is looked up.
        a.findViewById(R.id.tv_setting_clean_cache).performClick();
        Host.settle();
        ((TipFragmentDialog) a.getSupportFragmentManager().findFragmentByTag("clear_cache")).getView()
                .findViewById(R.id.ok_button).performClick();
        // The folder itself stays but has no entries left. The label then shows zero in MB units,
        // not KB.
        assertEquals(0, cache.list().length);
        assertEquals("0.0MB", text(a, R.id.tv_setting_clean_cache));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        // A click disables ButterKnife clicks until a posted task runs, so settling between clicks
        // is what lets the next performClick register.
        Host.settle();
        a.findViewById(R.id.tv_setting_about_yuanzi).performClick();
        Intent about = Host.next(a);
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("https://www.parenting-app.example/aboutapp", about.getStringExtra("url"));
        Host.settle();
        a.findViewById(R.id.tv_setting_user_agreement).performClick();
        assertEquals("https://www.parenting-app.example/agreement.html", Host.next(a).getStringExtra("url"));
    }

    /** Outside release builds the server can be switched. */
    @Test
    public void serverSwitchOutsideRelease() throws Exception {
        // The flag is read when the screen is created, so it must be set before Host.open.
        YZApplication.isRelease = false;
        try {
            SettingActivity a = Host.open(SettingActivity.class, new Intent(mApp, SettingActivity.class));
            assertEquals(View.VISIBLE, a.findViewById(R.id.service).getVisibility());
            a.findViewById(R.id.test).performClick();
            // Both the app Constants.HOST and the api package's FEEDBACKS_URL follow the switch,
            // so both are checked.
            assertEquals("https://api-test.app.example/", Constants.HOST);
            assertEquals("https://api-test.app.example/feedbacks", com.evveria.app.api.Constants.FEEDBACKS_URL);
            Host.settle();
            a.findViewById(R.id.api).performClick();
            assertEquals("https://api.app.example/", Constants.HOST);
        } finally {
            // Resets the flag and type 0, then setServiceType recomputes the host from that type,
            // so later tests run against the same server as before this test.
            YZApplication.isRelease = true;
            Constants.serverType = 0;
            Constants.setServiceType(mApp);
        }
    }

    /** Feedback with text, contact and one photo (uploaded first); empty text is refused. */
    @Test
    public void feedback() throws Exception {
        // Granting camera and image-read permissions up front lets the photo slot open the picker
        // directly.
        shadowOf(mApp).grantPermissions(Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES");
        FeedbackActivity a = Host.open(FeedbackActivity.class, new Intent(mApp, FeedbackActivity.class));
        // With empty text, submitting only shows a toast.
        a.findViewById(R.id.submit_button).performClick();
        assertEquals("反馈内容不能为空哦!", ShadowToast.getTextOfLatestToast());
        Host.settle();
        a.findViewById(R.id.image1).performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // The picker is started for a result, with a limit of 5 images.
        assertEquals(5, picker.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        // A temp file with known bytes lets the uploaded object be compared with it later.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("a photo".getBytes());
        }
        // Delivers the result in the shape the selector uses, an ArrayList of absolute paths under
        // EXTRA_RESULT.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(photo.getAbsolutePath()))));
        Host.settle();
        ((EditText) a.findViewById(R.id.input_edit)).setText("签到按钮不好找");
        ((EditText) a.findViewById(R.id.contact_edit)).setText("13800000001");
        a.findViewById(R.id.submit_button).performClick();
        // The screen finishes only after the submit completes, so this waits for the whole
        // upload-then-post sequence.
        Host.idleUntil(a::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        JSONObject f = BackendServer.get().list("feedbacks").get(0);
        assertEquals("签到按钮不好找", f.getString("desc"));
        assertEquals("13800000001", f.getString("contactInfo"));
        assertEquals("u1", f.getString("userId"));
        String url = f.getJSONArray("images").getString(0);
        assertEquals("a photo", new String(BackendServer.get().object(url.substring(url.indexOf('/', 8) + 1))));
    }

    /** The tried strategies (GET records) handed to the React Native calendar. */
    @Test
    public void checkInCalendar() throws Exception {
        // Scores strategy s1 first, so the calendar has one record holding that strategy to show.
        Host.call("POST", "strategies/s1/score", YZApplication.getInstance().getAuthorization(),
                "{\"score\":\"level5\",\"scoreComment\":\"\"}");
        RecordActivity a = Host.open(RecordActivity.class, new Intent(mApp, RecordActivity.class));
        ReactRootView root = a.findViewById(R.id.content_frame);
        // The React root gets its properties only after the records load, so the test waits for
        // them before reading.
        Host.idleUntil(() -> root.getAppProperties() != null);
        assertEquals("CalView", root.getJSModuleName());
        Bundle props = root.getAppProperties();
        // "records" is a JSON array string. The first record's first strategy carries s1's title.
        assertEquals("用纸杯做小风车", JSON.parseArray(props.getString("records")).getJSONObject(0)
                .getJSONArray("strategies").getJSONObject(0).getString("title"));
        // "month" holds one entry, matching the single score posted above.
        assertEquals(1, JSON.parseArray(props.getString("month")).size());
        assertEquals("u1", JSON.parseObject(props.getString("user")).getString("userId"));
    }

    /** A web page with share; the Weibo answer comes back through SinaEntryActivity. */
    @Test
    public void webPageWithShare() throws Exception {
        String url = "https://www.parenting-app.example/aboutapp";
        WebActivity a = Host.open(WebActivity.class, new Intent(mApp, WebActivity.class)
                .putExtra("title", "系统详情").putExtra("url", url).putExtra("cover", "http://storage.example/c.jpg"));
        assertEquals("系统详情", text(a, R.id.title_text));
        // The web view is asserted to have loaded exactly the url extra.
        assertEquals(url, shadowOf(web(a)).getLastLoadedUrl());
        a.findViewById(R.id.right).performClick();
        Host.settle();
        View sheet = ((ShareFragmentDialog) a.getSupportFragmentManager().findFragmentByTag("share")).getView();
        // On this sheet the circle button is hidden.
        assertEquals(View.GONE, sheet.findViewById(R.id.circle_button).getVisibility());
        // Primes the Weibo SDK's answer before the click. An empty Bundle is enough for the
        // success path checked below.
        WeiboShareSDK.setNextResult(new Bundle());
        sheet.findViewById(R.id.bolg_button).performClick();
        Host.settle();
        // The intent the sheet started is replayed into SinaEntryActivity, which relays the
        // answer, shows the toast and finishes itself.
        SinaEntryActivity entry = Robolectric.buildActivity(SinaEntryActivity.class, Host.next(a)).setup().get();
        Host.settle();
        assertTrue(entry.isFinishing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** A strategy with goods shows the button that opens its shop page. */
    @Test
    public void shopLinkOfStrategy() throws Exception {
        String good = "https://www.parenting-app.example/goods/1";
        // Creates a strategy whose "good" field holds the shop url, and reads back the id the
        // server assigned.
        String id = JSON.parseObject(Host.call("POST", "strategies", YZApplication.getInstance().getAuthorization(),
                "{\"title\":\"自制沙锤\",\"good\":\"" + good + "\"}")).getString("strategyId");
        MethodActivity m = Host.open(MethodActivity.class, new Intent(mApp, MethodActivity.class).putExtra("strategy_id", id));
        // The button becomes visible only once the strategy has loaded with its goods.
        Host.idleUntil(() -> m.findViewById(R.id.create_event_button).getVisibility() == View.VISIBLE);
        m.findViewById(R.id.create_event_button).performClick();
        Intent shop = Host.next(m);
        assertEquals(SyncWebActivity.class.getName(), shop.getComponent().getClassName());
        // The shop url travels under the "sign_url" extra, which SyncWebActivity then loads.
        assertEquals(good, shop.getStringExtra("sign_url"));
        SyncWebActivity s = Host.open(SyncWebActivity.class, shop);
        assertEquals(good, shadowOf(web(s)).getLastLoadedUrl());
    }

    /** The screen a link opens: through LogoActivity (from the manifest), MiddleActivity (LinkedME); unknown: MainActivity. */
    @Test
    public void linksOpenTheirScreen() throws Exception {
        // Each row is {link, expected activity, extra key, expected extra value}. The last link
        // names a host with no screen, so it falls back to MainActivity with no strategy_id.
        String[][] cases = {{"evveria://events/e1", EventActivity.class.getName(), "event_id", "e1"},
                {"https://share.app.example/strategies/s1/view?version=v2", MethodActivity.class.getName(), "strategy_id", "s1"},
                {"evveria://users/u2", MainActivity.class.getName(), "strategy_id", null}};
        for (String[] c : cases) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(c[0])).addCategory(Intent.CATEGORY_BROWSABLE);
            // Resolving through the package manager checks that the manifest's intent filters
            // route every link to LogoActivity.
            assertEquals(LogoActivity.class.getName(),
                    mApp.getPackageManager().resolveActivity(view, 0).activityInfo.name);
            // setClass makes the intent explicit while keeping its data and category, as if the
            // system had delivered it.
            LogoActivity logo = Host.open(LogoActivity.class, view.setClass(mApp, LogoActivity.class));
            Intent next = Host.next(logo);
            // The link is the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], next.getComponent().getClassName());
            assertEquals(c[3], next.getStringExtra(c[2]));
            assertTrue(logo.isFinishing());
        }
        // A LinkedME hand-off carries the deep link as control param "link" inside the
        // "lmLinkProperties" extra.
        LinkProperties link = new LinkProperties();
        link.getControlParams().put("link", "evveria://podcasts/p2");
        MiddleActivity middle = Host.open(MiddleActivity.class, new Intent(mApp, MiddleActivity.class)
                .putExtra("lmLinkProperties", link));
        Intent next = Host.next(middle);
        assertEquals(PodcastsDetailedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p2", next.getStringExtra("podcast_id"));
        assertTrue(middle.isFinishing());
    }

    /** Posted to EventBus while the app is in front. */
    public static class Tips {
        final List<String[]> seen = new ArrayList<>();

        public void onEvent(ActionEvent e) {
            // Other actions are ignored. The cast fails if a tip's data is not a String[], whose
            // index 1 the test reads as the deep link.
            if ("notice_close_tip".equals(e.getAction())) seen.add((String[]) e.getData());
        }
    }

    /**
     * Replaces the shadow's running processes with one entry for this package, so code that checks
     * whether the app is in front sees the given importance.
     */
    private void importance(int importance) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo();
        p.processName = mApp.getPackageName();
        p.importance = importance;
        shadowOf((ActivityManager) mApp.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(p));
    }

    private void push(String data) {
        // The package is set, so only this app's receivers get the broadcast. The push JSON sits
        // under the "com.avos.avoscloud.Data" extra key.
        mApp.sendBroadcast(new Intent("com.evveria.app").setPackage(mApp.getPackageName()).putExtra("com.avos.avoscloud.Data", data));
        // Idling the main looper runs the receiver before returning, so callers can assert at
        // once.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Intent opens(Notification n) {
        // The intent the notification would open, read from its PendingIntent.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    /** CustomReceiver: a LeanCloud push in the background becomes a notification, in front a tip; without its three fields it is dropped. PodcastsReceiver's reminder. */
    @Test
    public void pushesAndReminders() throws Exception {
        Tips tips = new Tips();
        // Registered before any push and unregistered in finally, so the subscriber cannot leak
        // into later tests.
        EventBus.getDefault().register(tips);
        try {
            // Cached importance makes the app count as in the background.
            importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
            // This push lacks "deeplink", one of the three required fields, so it is dropped.
            push("{\"alert\":\"新活动\",\"type\":\"1\"}");
            assertEquals(0, notifications().size());
            push("{\"alert\":\"有人回复了你\",\"deeplink\":\"evveria://strategies/s1\",\"type\":\"1\"}");
            assertEquals(1, notifications().size());
            Intent open = opens(notifications().get(0));
            assertEquals(MethodActivity.class.getName(), open.getComponent().getClassName());
            assertEquals("s1", open.getStringExtra("strategy_id"));
            // In front, the same kind of push becomes a tip event. The notification count stays at
            // the 1 left by the earlier push.
            importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
            push("{\"alert\":\"新活动\",\"deeplink\":\"evveria://events/e1\",\"type\":\"1\"}");
            assertEquals(1, notifications().size());
            assertEquals(1, tips.seen.size());
            assertEquals("evveria://events/e1", tips.seen.get(0)[1]);
        } finally {
            EventBus.getDefault().unregister(tips);
        }
        // Calls the receiver directly with the podcast extras, as a scheduled alarm would deliver
        // them.
        new PodcastsReceiver().onReceive(mApp, new Intent(mApp, PodcastsReceiver.class).putExtra("podcast_id", "p2")
                .putExtra("title", "睡眠微课").putExtra("lecturer", "林老师").putExtra("host", "小满妈妈").putExtra("roomNumber", "1002"));
        // The earlier push notification is still listed, so the reminder is picked out by the
        // screen it opens.
        Notification reminder = notifications().stream().filter(n -> opens(n).getComponent().getClassName()
                .equals(PodcastsDetailedActivity.class.getName())).findFirst().get();
        assertEquals(PodcastsDetailedActivity.class.getName(), opens(reminder).getComponent().getClassName());
        assertEquals("p2", opens(reminder).getStringExtra("podcast_id"));
        assertTrue(shadowOf(reminder).getContentText().toString().contains("『睡眠微课』微课将在5分钟后开始"));
    }
}
