/*
 * Walks through the podcast features against the test backend: browsing lists and labels, and
 * joining a free podcast with its reminder alarm and notification. It also covers enrolling,
 * scoring and collecting from LessonActivity, leaving a paid podcast unpaid, the live classroom
 * fed by a lecturer's IM client, and the user's own and collected podcasts. detail opens a
 * podcast's detail screen by id, next waits for the next intent an activity starts, send posts an
 * attributed message to a room and settles, and event wraps an action with data for EventBus.
 * Tests needing a user sign in themselves, after any extra records are added with Ui.data.
 */
package com.evveria.app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.evveria.app.event.Ui.await;
import static com.evveria.app.event.Ui.data;
import static com.evveria.app.event.Ui.find;
import static com.evveria.app.event.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.CollectActivity;
import com.evveria.app.activity.LessonActivity;
import com.evveria.app.activity.MyClassActivity;
import com.evveria.app.activity.PayCheckActivity;
import com.evveria.app.activity.PodcastsDetailedActivity;
import com.evveria.app.activity.PodcastsMoreActivity;
import com.evveria.app.activity.PodcastsRealTimeActivity;
import com.evveria.app.activity.UploadCommentActivity;
import com.evveria.app.activity.VideoPlayActivity;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.PodcastsListFragment;
import com.evveria.app.utils.PodcastsReceiver;
import com.evveria.app.utils.TimeUtils;
import com.evveria.server.BackendServer;
import de.greenrobot.event.EventBus;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Browse podcasts, detail and enrolment, live classroom, my and collected podcasts. */
@RunWith(RobolectricTestRunner.class)
public class PodcastJobsTest {
    /**
     * The Robolectric application context, used to build intents and to reach the alarm and
     * notification services.
     */
    private final Context mApp = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // No sign-in here: browsing runs signed out, and each test signs in only where it needs
        // to.
        Host.start();
    }

    /** Banners, hot and recommended, a category; the list of a label, narrowed by age. */
    @Test
    public void browsePodcasts() throws Exception {
        Intent intent = new Intent(mApp, PodcastsMoreActivity.class);
        intent.putExtra("label_title", "睡眠");
        PodcastsMoreActivity more = Host.open(PodcastsMoreActivity.class, intent);
        await(more, "如何和孩子谈情绪");
        await(more, "宝宝睡眠全攻略");
        // age 1 as the chooser would post it: only the podcast for that age stays
        EventBus.getDefault().post(event("podcasts_age_type", 1));
        // The test waits for the other podcast to disappear, then checks that the matching one
        // remains, so the age filter narrowed the list instead of emptying it.
        Host.idleUntil(() -> find(more, "如何和孩子谈情绪") == null);
        assertNotNull(find(more, "宝宝睡眠全攻略"));

        // PodcastsListFragment: nothing in the current version hosts it; shown in a container screen.
        more.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, PodcastsListFragment.newInstance()).commitNow();
        // commitNow attaches the fragment at once, but its lists load asynchronously, so both
        // section headings are awaited.
        await(more, "热门优选");
        await(more, "畅销推荐");
        tap(more, "心理");
        // A category tap starts the label list again, with the category as its "label_title".
        Intent next = next(more);
        assertEquals(PodcastsMoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("心理", next.getStringExtra("label_title"));
    }

    /** A free podcast joins at once and sets the reminder 5 minutes before the start. */
    @Test
    public void freePodcastJoinsWithReminder() throws Exception {
        Host.signIn(Host.PHONE);
        PodcastsDetailedActivity a = detail("p1");
        View join = a.findViewById(R.id.podcasts_join_button);
        Host.idleUntil(() -> join.getVisibility() == View.VISIBLE);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE));
        // No alarm exists before joining, so the alarm found below comes from the join.
        assertNull(alarms.getNextScheduledAlarm());
        join.performClick();
        // The join button hides once joining has succeeded on the server.
        Host.idleUntil(() -> join.getVisibility() == View.GONE);
        // Order status 1 is a completed order; the paid test expects 0 for unpaid, and quitting
        // gives 2.
        assertEquals(1, BackendServer.get().list("orders").get(0).getIntValue("orderStatus"));

        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The reminder fires 5 × 60 × 1000 = 300000 ms before the podcast's start time.
        assertEquals(TimeUtils.parseDate("2030-05-01T12:00:00.000Z").getTime() - 5 * 60 * 1000, alarm.triggerAtTime);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(PodcastsReceiver.class.getName(), fired.getComponent().getClassName());
        // Robolectric does not fire alarms, so the receiver is called directly with the saved
        // intent.
        new PodcastsReceiver().onReceive(mApp, fired);
        NotificationManager nm = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        // The notification's content intent reopens the detail screen for p1, with a title that
        // contains the podcast name.
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(PodcastsDetailedActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("p1", open.getStringExtra("podcast_id"));
        assertTrue(open.getStringExtra("title").contains("如何和孩子谈情绪"));
    }

    /** In LessonActivity: a free enrolment, the reminder, a score, a collection and a question. */
    @Test
    public void lessonEnrolScoreCollectAsk() throws Exception {
        Host.signIn(Host.PHONE);
        Intent intent = new Intent(mApp, LessonActivity.class);
        intent.putExtra("podcasts_id", "p1");
        intent.putExtra("title", "如何和孩子谈情绪");
        LessonActivity a = Host.open(LessonActivity.class, intent);
        View pay = a.findViewById(R.id.pay_button);
        // isShown requires the button and all its ancestors to be visible, so the wait lasts until
        // the screen has loaded.
        Host.idleUntil(pay::isShown);
        pay.performClick();
        // The bottom1 bar appearing marks the enrolment as done.
        Host.idleUntil(() -> a.findViewById(R.id.bottom1).isShown());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) mApp.getSystemService(Context.ALARM_SERVICE));
        assertEquals(TimeUtils.parseDate("2030-05-01T12:00:00.000Z").getTime() - 5 * 60 * 1000,
                alarms.getNextScheduledAlarm().triggerAtTime);

        // The fifth emoji gives a score of 5, read back below as userScore.
        a.findViewById(R.id.image_emoji5).performClick();
        Host.idleUntil(() -> "评分成功".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.collect).performClick();
        Host.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The podcast is read with the app's token, so userScore and isCollected are this user's
        // values.
        JSONObject p1 = JSONObject.parseObject(Host.call("GET", "podcasts/p1",
                YZApplication.getInstance().getAccessToken().getAuthorization(), null));
        assertEquals(5, p1.getIntValue("userScore"));
        assertTrue(p1.getBooleanValue("isCollected"));
        a.findViewById(R.id.comment).performClick();
        Intent ask = next(a);
        assertEquals(UploadCommentActivity.class.getName(), ask.getComponent().getClassName());
        // LessonActivity passes the id under "podcasts_id", while the detail screen uses
        // "podcast_id".
        assertEquals("p1", ask.getStringExtra("podcasts_id"));
    }

    /** A paid podcast goes to payment; left unpaid it stays not joined. */
    @Test
    public void paidPodcastLeftUnpaidStaysNotJoined() throws Exception {
        Host.signIn(Host.PHONE);
        PodcastsDetailedActivity a = detail("p2");
        View join = a.findViewById(R.id.podcasts_join_button);
        Host.idleUntil(() -> join.getVisibility() == View.VISIBLE);
        join.performClick();
        Intent pay = next(a);
        // Settling runs the tasks still queued after the start before the intent is checked.
        Host.settle();
        assertEquals(PayCheckActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("p2", pay.getStringExtra("podcast_id"));
        PayCheckActivity check = Host.open(PayCheckActivity.class, pay);
        check.findViewById(R.id.pay_button).performClick();
        // Paying from the check screen starts the payment SDK's activity, whose intent is opened
        // below.
        Intent sdk = next(check);
        // the payment stand-in answers unpaid
        com.pingplusplus.android.PaymentActivity p = Host.open(com.pingplusplus.android.PaymentActivity.class, sdk);
        // Robolectric does not deliver results between activities, so the payment activity's
        // result code and intent are handed to the check screen by hand.
        shadowOf(check).receiveResult(sdk, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertEquals("取消微课支付", ShadowToast.getTextOfLatestToast());
        // The order created for p2 stays at status 0.
        assertEquals(0, BackendServer.get().list("orders").get(0).getIntValue("orderStatus"));
        PodcastsDetailedActivity again = detail("p2");
        View join2 = again.findViewById(R.id.podcasts_join_button);
        // Reopening the detail screen must show the join button again.
        Host.idleUntil(() -> join2.getVisibility() == View.VISIBLE);
    }

    /** The room's history and new messages as they arrive; video and voice items play. */
    @Test
    public void liveClassroom() throws Exception {
        // Adds p9, which started in the past and ends far ahead, with a completed order for u1, so
        // the detail screen offers the start button. The records are loaded before signing in.
        data("{\"podcasts\":[{\"podcastId\":\"p9\",\"title\":\"直播中的课\",\"price\":\"0\",\"lecturerId\":\"u3\",\"lecturer\":\"林老师\","
                + "\"roomNumber\":\"1009\",\"startDate\":\"2020-01-01T12:00:00.000Z\",\"endDate\":\"2099-01-01T12:00:00.000Z\"}],"
                + "\"orders\":[{\"userId\":\"u1\",\"podcastId\":\"p9\",\"orderType\":\"podcast\",\"orderCount\":1,\"orderStatus\":1}]}");
        Host.signIn(Host.PHONE);
        // A one-element array lets the callback below hand the conversation out of the lambda.
        AVIMConversation[] room = new AVIMConversation[1];
        // The lecturer's IM client id is "user_" plus the user id, the same form as the chat
        // member id.
        AVIMClient lecturer = AVIMClient.getInstance("user_u3");
        // The conversation is named with the room number 1009, the same as p9's roomNumber, which
        // the classroom is opened with.
        lecturer.open((c, e) -> c.createConversation(Collections.emptyList(), "1009", null, (conv, e2) -> room[0] = conv));
        Host.idleUntil(() -> room[0] != null);
        // This message is sent before the classroom opens, so it must appear as history.
        send(room[0], "text", "欢迎来到课堂");

        PodcastsDetailedActivity a = detail("p9");
        // The start button may not exist until the screen has laid out its content, hence the null
        // check before isShown.
        Host.idleUntil(() -> a.findViewById(R.id.podcasts_start_button) != null && a.findViewById(R.id.podcasts_start_button).isShown());
        a.findViewById(R.id.podcasts_start_button).performClick();
        Intent intent = next(a);
        assertEquals(PodcastsRealTimeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1009", intent.getStringExtra("roomNumber"));
        PodcastsRealTimeActivity live = Host.open(PodcastsRealTimeActivity.class, intent);
        await(live, "欢迎来到课堂");

        send(room[0], "text", "今天讲情绪");
        await(live, "今天讲情绪");
        send(room[0], "video", "http://storage.example/v1.mp4");
        // The video item is found by its view id once the message has arrived.
        Host.idleUntil(() -> live.findViewById(R.id.video) != null);
        live.findViewById(R.id.video).performClick();
        Intent video = next(live);
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://storage.example/v1.mp4", video.getStringExtra("video_path"));

        String voice = "http://storage.example/a1.mp3";
        // Registers the voice URL with ShadowMediaPlayer, with a duration of 3000 ms and no
        // preparation delay, so playback can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
        send(room[0], "voice", voice);
        Host.idleUntil(() -> live.findViewById(R.id.player) != null);
        live.findViewById(R.id.player).performClick();
        Host.settle();
        // The first click starts playback, and the player image becomes an AnimationDrawable.
        assertTrue(((ImageView) live.findViewById(R.id.player)).getDrawable() instanceof AnimationDrawable);
        live.findViewById(R.id.player).performClick();
        Host.settle();
        // The second click stops playback, and the animation is replaced.
        assertFalse(((ImageView) live.findViewById(R.id.player)).getDrawable() instanceof AnimationDrawable);
    }

    /** My podcasts and quitting one; collected podcasts and dropping one. */
    @Test
    public void myAndCollectedPodcasts() throws Exception {
        // A completed order for p1 makes it one of u1's podcasts.
        data("{\"orders\":[{\"userId\":\"u1\",\"podcastId\":\"p1\",\"orderType\":\"podcast\",\"orderCount\":1,\"orderStatus\":1}]}");
        Host.signIn(Host.PHONE);
        // p2 is collected through the API before the collected list is opened.
        Host.call("POST", "podcasts/p2/collect", YZApplication.getInstance().getAccessToken().getAuthorization(), null);
        Intent intent = new Intent(mApp, MyClassActivity.class);
        intent.putExtra("user_id", "u1");
        MyClassActivity mine = Host.open(MyClassActivity.class, intent);
        await(mine, "如何和孩子谈情绪");
        mine.findViewById(R.id.delete_button).performClick();
        // Settling lets the "podcast_delete" dialog be added before it is looked up.
        Host.settle();
        DialogFragment tip = (DialogFragment) mine.getSupportFragmentManager().findFragmentByTag("podcast_delete");
        tip.getDialog().findViewById(R.id.ok_button).performClick();
        await(mine, "还没有相关微课哦");
        // Quitting keeps the order but sets its status to 2.
        assertEquals(2, BackendServer.get().list("orders").get(0).getIntValue("orderStatus"));

        CollectActivity collect = Host.open(CollectActivity.class, new Intent(mApp, CollectActivity.class));
        // The class button switches the collected screen to podcasts.
        collect.findViewById(R.id.collect_class_button).performClick();
        await(collect, "宝宝睡眠全攻略");
        collect.findViewById(R.id.delete_button).performClick();
        await(collect, "您还没有收藏任何微课");
        // The collected list is queried with no token, by collectUser, and must be an empty JSON
        // array.
        assertEquals("[]", JSONObject.parseObject(Host.call("GET", "podcasts?collectUser=u1", null, null)).getString("podcasts"));
    }

    private PodcastsDetailedActivity detail(String id) throws Exception {
        Intent intent = new Intent(mApp, PodcastsDetailedActivity.class);
        intent.putExtra("podcast_id", id);
        return Host.open(PodcastsDetailedActivity.class, intent);
    }

    /**
     * The classroom reads the attrs: "type" chooses a text, video or voice item, and "message"
     * holds the text or the media URL. Send errors are ignored, and settling lets the message
     * arrive.
     */
    private static void send(AVIMConversation room, String type, String message) throws Exception {
        AVIMTextMessage m = new AVIMTextMessage();
        JSONObject attrs = new JSONObject();
        attrs.put("type", type);
        attrs.put("nickname", "林老师");
        attrs.put("time", "20:00");
        attrs.put("message", message);
        m.setAttrs(attrs);
        room.sendMessage(m, e -> { });
        Host.settle();
    }

    /**
     * Waits until the activity starts something and returns that intent, whatever its class. The
     * intent is removed from that activity's queue.
     */
    private static Intent next(Activity a) throws InterruptedException {
        Intent[] i = new Intent[1];
        Host.idleUntil(() -> (i[0] = shadowOf(a).getNextStartedActivity()) != null);
        return i[0];
    }

    /**
     * Wraps an action and its data in the same form a chooser would post on EventBus.
     */
    private static ActionEvent event(String action, Object data) {
        ActionEvent e = new ActionEvent(action);
        e.setData(data);
        return e;
    }
}
