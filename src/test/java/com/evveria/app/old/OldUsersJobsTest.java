package com.evveria.app.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.evveria.activity.CardActivity;
import com.evveria.activity.DrawerActivity;
import com.evveria.activity.TopicActivity;
import com.evveria.activity.UserActivity;
import com.evveria.activity.UsersActivity;
import com.evveria.api.cards.model.Card;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.dialog.ShareDialogFragment;
import com.evveria.event.MusicEvent;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import de.greenrobot.event.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Users by label, a user's page, notices and praised cards. */
@RunWith(RobolectricTestRunner.class)
public class OldUsersJobsTest {

    /** A user's page as UsersFragment and DiscoveryFragment open it. */
    private static UserActivity user(String owner) {
        return Host.open(UserActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("owner", owner));
    }

    /** Opens the drawer with the title bar's menu button; the menu's view. */
    private static View menu(DrawerActivity a) {
        Old.animate(a);
        Host.click(a.findViewById(R.id.left_button));
        Old.animate(a);
        return a.findViewById(R.id.drawer_menu);
    }

    /** The rows of the pull-to-refresh list under a view, without the list's own header row. */
    private static int rows(View v) {
        return ((PullToRefreshListView) v.findViewById(R.id.pull_refresh_list)).getRefreshableView().getAdapter().getCount() - 1;
    }

    /** A finger pulling the list up at its end. */
    private static void pullUp(PullToRefreshListView p) {
        ListView list = p.getRefreshableView();
        list.setSelection(list.getCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        long t = SystemClock.uptimeMillis();
        p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        p.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Taps the row showing the text; the extra of the screen it started, which must be of this class. */
    private static String opened(DrawerActivity a, View list, String text, Class<?> screen, String extra) throws InterruptedException {
        Old.tapRow(list, text);
        Intent next = Host.next(a);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next.getStringExtra(extra);
    }

    /** Users labelled 达人, twelve a page and the next on a pull-up; a user's page with counts, labels and share. */
    @Test
    public void usersByLabelPagedAndAUsersPage() throws Exception {
        Old.start(Host.PHONE);
        StringBuilder users = new StringBuilder();
        for (int i = 1; i <= 13; i++) {
            users.append(i > 1 ? "," : "").append(String.format("{'userId':'t%d','nickname':'达人%02d',"
                    + "'labels':[{'title':'达人','color':'#FF7272'}]}", i, i));
        }
        Old.load("{'users':[" + users + "]}");
        Old.call("POST", "users/t13/followed", Old.auth("13800000002"), null);
        UsersActivity a = Host.open(UsersActivity.class, new Intent(RuntimeEnvironment.getApplication(), UsersActivity.class));
        assertEquals("达人", ((TextView) a.findViewById(R.id.title_text)).getText().toString());
        View list = a.findViewById(R.id.content_frame);
        TextView name = Old.await(list, "达人12");
        View content = Old.row(list, "达人12").findViewById(R.id.content_layout);
        // the name shows within the row's square content
        assertEquals(R.id.name_text, name.getId());
        assertTrue(name.getParent() == content && name.getHeight() > 0 && name.getBottom() <= content.getHeight()
                && content.getBottom() <= ((View) content.getParent()).getHeight());
        assertEquals(12, rows(list));
        pullUp((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list));
        Old.tapRow(list, "达人13");
        assertEquals(13, rows(list));
        UserActivity u = Old.follow(a, UserActivity.class);
        assertEquals("t13", u.getIntent().getStringExtra("owner"));
        Old.await(u, "达人13");
        Old.await(u, "粉丝1");
        Old.await(u, "关注0");
        assertEquals("达人", ((TextView) u.findViewById(R.id.sub1_text)).getText().toString());
        assertEquals("关注", ((TextView) u.findViewById(R.id.text4)).getText().toString());
        Host.click(u.findViewById(R.id.text3));
        Host.settle();
        ShareDialogFragment share = (ShareDialogFragment) u.getSupportFragmentManager().findFragmentByTag("share");
        assertEquals("达人13", share.getArguments().getString("title"));
    }

    /** From the menu, the signed-in user's notices (system notices left out; who did what, the comment, the date; a tap opens the card, topic or user) and the cards the user praised. */
    @Test
    public void noticesAndPraisedCardsFromTheMenu() throws Exception {
        Old.start(Host.PHONE);
        String u2 = Old.auth("13800000002");
        Old.call("POST", "users/u1/followed", u2, null);
        Old.call("POST", "cards/card1/praises", u2, null);
        Old.call("POST", "cards/card1/comments", u2, "{\"content\":\"冰棒好看\"}");
        Old.call("POST", "topics/t1/comments", u2, "{\"content\":\"学到了\"}");
        Old.call("POST", "cards/card2/praises", Old.auth(), null);
        Old.call("POST", "cards/card3/praises", Old.auth(), null);
        // the menu of the first start keeps the user; a screen reads the user's id as it starts
        Host.open(DrawerActivity.class, new Intent());
        Host.idleUntil(() -> com.evveria.app.YZApplication.getInstance().getCurrentUserId() != null);
        DrawerActivity a = Host.open(DrawerActivity.class, new Intent());
        Host.click(menu(a).findViewById(R.id.notice_button));
        assertEquals(View.VISIBLE, a.findViewById(R.id.notices_title).getVisibility());
        Host.idleUntil(() -> Old.page(a, R.id.view_pager, 5) != null && rows(Old.page(a, R.id.view_pager, 5)) == 4);
        View notices = Old.page(a, R.id.view_pager, 5);
        Old.await(notices, "阿布爸爸 赞了你的卡片：自制水果冰棒");
        View row = Old.row(notices, "阿布爸爸 评论了你的卡片：自制水果冰棒");
        assertEquals("冰棒好看", ((TextView) row.findViewById(R.id.comment_text)).getText().toString());
        String date = Old.call("GET", "users/u1/notices", Old.auth(), null).getJSONArray("notices").getJSONObject(0).getString("createdAt");
        assertEquals(date.substring(0, 10), ((TextView) row.findViewById(R.id.date_text)).getText().toString());
        Old.await(notices, "学到了");
        assertEquals("card1", opened(a, notices, "评论了你的卡片", CardActivity.class, "cardId"));
        assertEquals("t1", opened(a, notices, "阿布爸爸 评论了你的话题：春天的手工", TopicActivity.class, "topicId"));
        assertEquals("u2", opened(a, notices, "阿布爸爸 关注了你", UserActivity.class, "owner"));
        Host.click(menu(a).findViewById(R.id.like_button));
        assertEquals(View.VISIBLE, a.findViewById(R.id.praise_title).getVisibility());
        View praised = Old.page(a, R.id.view_pager, 4);
        Old.await(praised, "公园里的跳房子");
        Old.await(praised, "认识情绪卡片");
        assertEquals(2, rows(praised));
        // a praised card that plays shows the music service's position in its row
        Card playing = new Card();
        playing.cardId = "card2";
        com.evveria.app.YZApplication.getInstance().mCard = playing;
        EventBus.getDefault().post(new MusicEvent("progress", 30000));
        Host.settle();
        assertEquals("00:30/01:00", Host.texts(Old.row(praised, "公园里的跳房子").findViewById(R.id.progress_text)).replace("|", ""));
    }

    /** The follow label changes only once the server has answered (follow, unfollow); a refused follow leaves it. */
    @Test
    public void followLabelFlipsOnlyOnTheServersAnswer() throws Exception {
        Old.start(Host.PHONE);
        UserActivity u = user("u2");
        TextView follow = u.findViewById(R.id.text4);
        Old.await(u, "阿布爸爸");
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        assertEquals("关注", follow.getText().toString());
        Host.idleUntil(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(Old.call("GET", "users/u2", Old.auth(), null).getBooleanValue("isfollowed"));
        Host.click(follow);
        assertEquals("已关注", follow.getText().toString());
        Host.idleUntil(() -> "关注".equals(follow.getText().toString()));
        assertEquals(0, Old.call("GET", "users/u2", Old.auth(), null).getIntValue("fansCount"));

        UserActivity self = user("u1");
        Old.await(self, "小满妈妈");
        Host.click(self.findViewById(R.id.text4));
        Host.idleUntil(() -> "不能关注自己".equals(Old.toast()));
        assertEquals("关注", ((TextView) self.findViewById(R.id.text4)).getText().toString());
    }
}
