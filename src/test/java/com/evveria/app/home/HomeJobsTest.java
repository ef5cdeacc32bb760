/*
 * Exercises the home screens against BackendServer on a tall screen so the feed lays out all its
 * rows. It covers the home feed's banner, masters, topics and entry buttons, a label's age tab,
 * and the daily recommendation pop-up with its once-per-day rule. It also covers a topic's collect
 * and share, the paged topic lists, and reading offline from cache. Helpers find a fragment by
 * class, read a view's text, supply the signed-in authorization for direct API calls, and wait for
 * a given screen while advancing the main looper's clock. Results are checked both on screen and
 * in the store or the API's replies.
 */
package com.evveria.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import cn.sharesdk.framework.ShareSDK;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.ClassifyMoreActivity;
import com.evveria.app.activity.DailyRecommendActivity;
import com.evveria.app.activity.GuideActivity;
import com.evveria.app.activity.LabelTitleActivity;
import com.evveria.app.activity.MainActivity;
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.activity.TopicActivity;
import com.evveria.app.activity.TopicListActivity;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.ShareFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.MainFragment;
import com.evveria.app.fragment.TopicListFragment;
import com.evveria.server.BackendServer;
import de.greenrobot.event.EventBus;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The home feed, the daily recommendation, a topic, the topic lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeJobsTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn(Host.PHONE);
    }

    static Fragment fragment(FragmentActivity a, Class<?> cls) {
        // Returns the first attached fragment of that class, and fails the test when there is
        // none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + cls);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String auth() {
        // Authorization of the signed-in user, used for direct Host.call requests.
        return YZApplication.getInstance().getAccessToken().getAuthorization();
    }

    /**
     * The next screen of this class the activity starts, with the clock running (FileDownloader
     * hands its callbacks to the main thread with a delay); other starts, such as permission
     * requests, are passed over.
     */
    static Intent started(FragmentActivity a, Class<?> cls) throws Exception {
        Intent[] got = new Intent[1];
        // Each poll advances the main looper by 50 ms and then takes the next started intent.
        // Intents for other screens are consumed and skipped, so the wait ends only on the
        // requested class.
        Host.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return (got[0] = Host.next(a)) != null && got[0].getComponent() != null
                    && got[0].getComponent().getClassName().equals(cls.getName());
        });
        return got[0];
    }

    /** Banners (one opens its link), masters with follow, topics and the task badge; a topic, "more" and classify open their screens. */
    @Test
    public void homeFeed() throws Exception {
        MainActivity main = Host.open(MainActivity.class, new Intent());
        // what LoginActivity posts after a sign-in: the user and the second service's token load
        EventBus.getDefault().post(new ActionEvent("me"));
        // swipe_target is MainFragment's feed RecyclerView.
        final RecyclerView rv = (RecyclerView) fragment(main, MainFragment.class).getView().findViewById(R.id.swipe_target);
        // The feed is ready when it has ten rows and row 1's task badge reads 3; both take a while
        // to arrive, so the test waits for them together.
        Host.idleUntil(() -> rv.getAdapter().getItemCount() == 10
                && "3".equals(text(rv.findViewHolderForAdapterPosition(1).itemView, R.id.target)));
        android.support.v4.view.ViewPager banners = (android.support.v4.view.ViewPager)
                rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pager);
        // There is one banner, and tapping its page opens the topic t1 it links to.
        assertEquals(1, banners.getAdapter().getCount());
        banners.getChildAt(0).performClick();
        Intent banner = Host.next(main);
        assertEquals(TopicActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("t1", banner.getStringExtra("topic_id"));
        // Row 3 holds the masters' nested list. Its first master is followed through focus_button,
        // and the API then reports user u2 as followed.
        RecyclerView masters = (RecyclerView) rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.recycler_view);
        View master = masters.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("阿布爸爸", text(master, R.id.title));
        assertEquals("「户外达人」", text(master, R.id.text));
        master.findViewById(R.id.focus_button).performClick();
        Host.idleUntil(() -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(JSON.parseObject(Host.call("GET", "users/u2", auth(), null)).getBooleanValue("isFollowed"));
        // Row 5 is the topic card for 睡眠, row 6 carries its own title, and the card opens topic
        // t2.
        View card = rv.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("睡个好觉", text(rv.findViewHolderForAdapterPosition(6).itemView, R.id.title));
        assertEquals("睡眠", text(card, R.id.title));
        card.performClick();
        Intent next = Host.next(main);
        assertEquals(TopicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t2", next.getStringExtra("topic_id"));
        // Row 9 opens TopicListActivity, and row 1's classify_button opens ClassifyMoreActivity.
        rv.findViewHolderForAdapterPosition(9).itemView.performClick();
        assertEquals(TopicListActivity.class.getName(), Host.next(main).getComponent().getClassName());
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.classify_button).performClick();
        assertEquals(ClassifyMoreActivity.class.getName(), Host.next(main).getComponent().getClassName());
    }

    /** A label's strategies start on the age tab of the signed-in user's child: 3 years old is "3~4 岁". */
    @Test
    public void labelStartsOnChildsAge() throws Exception {
        // A birthday three years and ten days back makes the child 3 full years old, which maps to
        // the 3~4 岁 tab; the extra ten days keep the age clear of the birthday itself.
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -3);
        birth.add(Calendar.DAY_OF_YEAR, -10);
        User me = YZApplication.getInstance().getCurrentUser();
        me.setBirthday(birth.getTime());
        // Storing the changed user lets the label screen read the new birthday.
        YZApplication.getInstance().putUser(me);
        LabelTitleActivity a = Host.open(LabelTitleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LabelTitleActivity.class).putExtra("label_title", "睡眠"));
        assertEquals("3~4 岁", text(a.getWindow().getDecorView(), R.id.age_type));
    }

    /**
     * The cover is downloaded, then the pop-up shows the topic and opens it; on the same day it
     * does not come again; a day stored last year (later in the year than today) brings it again.
     */
    @Test
    public void dailyRecommendOncePerDay() throws Exception {
        // A three-byte PUT first stores the cover at its storage URL, so the download the pop-up
        // waits for succeeds.
        HttpURLConnection c = (HttpURLConnection) new URL("http://storage.example/topics/t1.jpg").openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(new byte[] {1, 2, 3});
        }
        assertEquals(200, c.getResponseCode());
        MainActivity main = Host.open(MainActivity.class, new Intent());
        // By the time the pop-up starts, the application has recorded today's day of year.
        Intent daily = started(main, DailyRecommendActivity.class);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        assertEquals(today, YZApplication.getInstance().getRecommendDayOfYear());
        DailyRecommendActivity pop = Host.open(DailyRecommendActivity.class, daily);
        assertEquals("小满妈妈", text(pop.getWindow().getDecorView(), R.id.daily_recommend_name));
        assertEquals("五个简单的亲子手工", text(pop.getWindow().getDecorView(), R.id.daily_recommend_text));
        pop.findViewById(R.id.daily_recommend_read_button).performClick();
        Intent topic = Host.next(pop);
        assertEquals("t1", topic.getStringExtra("topic_id"));
        // The read button opens the topic with isRecommend set and finishes the pop-up.
        assertTrue(topic.getBooleanExtra("isRecommend", false));
        assertTrue(pop.isFinishing());

        MainActivity again = Host.open(MainActivity.class, new Intent());
        // Forty rounds give 2 s of looper time (40 × 50 ms) and 0.8 s of real time (40 × 20 ms)
        // for background work, after which no pop-up start may have appeared.
        for (int n = 0; n < 40; n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Every queued start is drained, and only implicit intents without a component are
        // allowed.
        for (Intent i = Host.next(again); i != null; i = Host.next(again)) {
            assertNull(i.getComponent());
        }

        // A stored day later than today stands for a day kept from last year, and with it the
        // pop-up comes again.
        YZApplication.getInstance().putRecommendDayOfYear(today + 1);
        started(Host.open(MainActivity.class, new Intent()), DailyRecommendActivity.class);
    }

    /** A topic shows its strategies; collect, uncollect and a share are stored. */
    @Test
    public void topicCollectShare() throws Exception {
        // A token for u1 from api/auth is kept in the application for the collect and share
        // requests below.
        String token = JSON.parseObject(Host.call("POST", "api/auth", null,
                "{\"secret\":\"s\",\"userId\":\"u1\"}")).getString("token");
        YZApplication.getInstance().putAuthToken(token);
        TopicActivity a = Host.open(TopicActivity.class, new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class)
                .putExtra("topic_id", "t1"));
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.recycler_view);
        // Two rows: the header with the topic's title, then its one strategy.
        Host.idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("春天的手工", text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.title));
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("用纸杯做小风车", text(row, R.id.title));
        row.performClick();
        assertEquals("s1", Host.next(a).getStringExtra("strategy_id"));
        Host.settle(); // ButterKnife takes one click at a time

        a.findViewById(R.id.topic_collect_button).performClick();
        Host.idleUntil(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
        // the topic is read again after a collect; the header shows the stored count
        Host.idleUntil(() -> Host.texts(rv).contains("|1 人收藏|"));
        // A second tap uncollects, after which the API reports a collect count of 0.
        a.findViewById(R.id.topic_collect_button).performClick();
        Host.idleUntil(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, JSON.parseObject(Host.call("GET", "topics/t1", auth(), null)).getIntValue("collectCount"));

        // Registers the package under that name as installed, so the share dialog can offer the
        // friends target.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        a.findViewById(R.id.right_button).performClick();
        Host.settle();
        // An empty result map makes the next share report success.
        ShareSDK.setNextResult(new HashMap<>());
        ((ShareFragmentDialog) a.getSupportFragmentManager().findFragmentByTag("share")).getView()
                .findViewById(R.id.friends_button).performClick();
        // The share writes check records: type 2 carries the shared topic (contentId t1,
        // contentType 5), and a type 3 record also names t1. The topic's share count becomes 1.
        Host.idleUntil(() -> BackendServer.get().list("checks").stream().anyMatch(r -> r.getIntValue("type") == 2));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        Host.idleUntil(() -> BackendServer.get().count("share", "topics", "t1") == 1);
        JSONObject share = BackendServer.get().list("checks").stream().filter(r -> r.getIntValue("type") == 2).findFirst().get();
        assertEquals("t1", share.getJSONObject("sharedField").getString("contentId"));
        assertEquals(5, share.getJSONObject("sharedField").getIntValue("contentType"));
        assertTrue(BackendServer.get().list("checks").stream().anyMatch(r -> r.getIntValue("type") == 3
                && "t1".equals(r.getJSONObject("sharedField").getString("contentId"))));
    }

    /** The topic list pages with Range (10 a page) and stops at the end; GuideActivity lists the same topics. */
    @Test
    public void topicListPages() throws Exception {
        // Eleven extra topics push the list past one page of ten, so a load more has something to
        // fetch.
        StringBuilder data = new StringBuilder("{\"topics\":[");
        for (int i = 1; i <= 11; i++) {
            data.append(i > 1 ? "," : "").append("{\"topicId\":\"p").append(i).append("\",\"title\":\"专题").append(i)
                    .append("\",\"cover\":\"http://storage.example/topics/p.jpg\",\"ownerId\":\"u2\",\"labels\":[]}");
        }
        File file = File.createTempFile("topics", ".json");
        Files.write(file.toPath(), data.append("]}").toString().getBytes("UTF-8"));
        BackendServer.get().load(file.getAbsolutePath());

        TopicListActivity a = Host.open(TopicListActivity.class, new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class));
        Fragment f = fragment(a, TopicListFragment.class);
        final RecyclerView rv = (RecyclerView) f.getView().findViewById(R.id.swipe_target);
        // The count once the last added title shows is the baseline that the load more must
        // exceed.
        Host.idleUntil(() -> Host.texts(rv).contains("专题11|"));
        int first = rv.getAdapter().getItemCount();
        SwipeToLoadLayout more = (SwipeToLoadLayout) f.getView().findViewById(R.id.swipeToLoadLayout);
        more.setLoadingMore(true);
        Host.idleUntil(() -> rv.getAdapter().getItemCount() > first);
        int all = rv.getAdapter().getItemCount();
        // A further load more past the end adds nothing, so the count stays the same.
        more.setLoadingMore(true);
        Host.settle();
        assertEquals(all, rv.getAdapter().getItemCount());

        GuideActivity g = Host.open(GuideActivity.class, new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class));
        Host.idleUntil(() -> Host.texts(g.getWindow().getDecorView()).contains("专题11|"));
        assertEquals("往期专题", text(g.getWindow().getDecorView(), R.id.title_text));
    }

    /** Offline, a topic and a strategy read before come from ObjectCache. */
    @Test
    public void offlineFromCache() throws Exception {
        // Both screens first load online, which fills ObjectCache. With BackendServer then
        // stopped, fresh screens must still show the same topic and strategy.
        Intent topic = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class).putExtra("topic_id", "t2");
        Intent strategy = new Intent(RuntimeEnvironment.getApplication(), MethodActivity.class).putExtra("strategy_id", "s2");
        TopicActivity t = Host.open(TopicActivity.class, topic);
        MethodActivity m = Host.open(MethodActivity.class, strategy);
        Host.idleUntil(() -> Host.texts(t.getWindow().getDecorView()).contains("十分钟哄睡法")
                && "十分钟哄睡法".equals(text(m.getWindow().getDecorView(), R.id.title_text)));
        // The stop sits before a finally that calls Host.start again, so later tests get a running
        // backend even if the offline wait fails.
        BackendServer.stop();
        try {
            TopicActivity t2 = Host.open(TopicActivity.class, topic);
            MethodActivity m2 = Host.open(MethodActivity.class, strategy);
            Host.idleUntil(() -> Host.texts(t2.getWindow().getDecorView()).contains("睡个好觉|")
                    && "十分钟哄睡法".equals(text(m2.getWindow().getDecorView(), R.id.title_text)));
        } finally {
            Host.start();
        }
    }
}
