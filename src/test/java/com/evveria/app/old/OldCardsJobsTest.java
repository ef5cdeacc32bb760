/*
 * Tests the older card screens against the v1 API: the hot-card list with paging and row actions,
 * a single card, a card's comments, and the cases where the user is signed out or the server
 * refuses. Each test calls Old.start first, then adds data or posts through the API as another
 * user before opening screens. Screens are reached as the app reaches them, through the drawer's
 * first pager page and Old.follow, or opened directly with the extras a list's buttons send.
 * Results are checked on screen and in the server's view of the card.
 */
package com.evveria.app.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.alibaba.fastjson.JSONObject;
import com.evveria.activity.CardActivity;
import com.evveria.activity.CardsActivity;
import com.evveria.activity.CommentsActivity;
import com.evveria.activity.DrawerActivity;
import com.evveria.activity.TopicActivity;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.LoginActivity;
import com.evveria.musicplayer.MusicService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Card lists and their actions, a card, a card's comments. */
@RunWith(RobolectricTestRunner.class)
public class OldCardsJobsTest {

    /** A card of the test's data, in the form of data.json's cards. */
    private static String card(String id, String title, String label) {
        // Written with single quotes for Old.load. Each card has owner u2, colour #F5A623,
        // soundStoryLength 300 and playCount 7, and its id is reused in its image and sound URLs.
        return "{'cardId':'" + id + "','title':'" + title + "','subTitle':'副标题','color':'#F5A623','ownerId':'u2',"
                + "'steps':[{'imgUrl':'http://storage.example/cards/" + id + ".jpg'}],"
                + "'soundStory':'http://assets.example/cards/" + id + ".mp3','soundStoryLength':300,'playCount':7,"
                + "'labels':[{'title':'" + label + "'}]}";
    }

    /** The card as the server holds it for the signed-in user. */
    private static JSONObject stored(String id) throws Exception {
        // Fetched with the signed-in user's header, so isPraised is for that user.
        return Old.call("GET", "cards/" + id, Old.auth(), null);
    }

    /** Pulls a pull-to-refresh list up at its end, as a finger does. */
    private static void pullUp(PullToRefreshListView list) throws Exception {
        long t = SystemClock.uptimeMillis();
        // A down at y 900 and an up at y 100 a tenth of a second later, with no moves between,
        // drags the list up at its end; settling then lets the next page load.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 900, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        Host.settle();
    }

    /** The picture and its play and progress controls lie inside content_layout, which shows the card's colour. */
    private static View colouredPicture(View card) {
        View content = card.findViewById(R.id.content_layout);
        // Each control must be a descendant of content_layout, and the background must be a
        // ColorDrawable of the card's colour, or the cast throws.
        for (int id : new int[] {R.id.image, R.id.play_button, R.id.progress_button, R.id.progress_view}) {
            assertNotNull(content.findViewById(id));
        }
        assertEquals(android.graphics.Color.parseColor("#F5A623"), ((android.graphics.drawable.ColorDrawable) content.getBackground()).getColor());
        return content;
    }

    private static Intent startedService() {
        // Each call takes the next started-service intent off Robolectric's queue, so successive
        // calls see successive starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /**
     * Discovery's hot cards (the 热门卡片 label), 12 a page, the next page on a pull up; a
     * row's praise, share and play, and the playing position from the music service's events.
     */
    @Test
    public void cardsListAndActions() throws Exception {
        Old.start(Host.PHONE);
        // Thirteen hot cards, one more than a page of 12, so one card only arrives with the second
        // page.
        StringBuilder data = new StringBuilder("{'cards':[");
        for (int i = 1; i <= 13; i++) {
            data.append(i > 1 ? "," : "").append(card("h" + i, "热卡" + i, "热门卡片"));
        }
        Old.load(data.append("]}").toString());
        CardsActivity a = Host.open(CardsActivity.class, new Intent());
        ListView list = (ListView) a.findViewById(android.R.id.list);
        Old.await(a, "热卡13");
        // The list counts one row beyond its cards, so 1 + 12 is the first page. 热卡13 is on that
        // page, and 热卡1 only appears after the pull up.
        assertEquals(1 + 12, list.getCount());
        // 自制水果冰棒, a card of the stored data, is not among the hot cards.
        assertNull(Old.find(a, "自制水果冰棒"));
        pullUp((PullToRefreshListView) a.findViewById(R.id.pull_refresh_list));
        Host.idleUntil(() -> list.getCount() == 1 + 13);
        Old.await(a, "热卡1");

        View row = Old.row(a, "热卡13");
        // Praise, share and play on one row; after settling, the server holds the praise, one
        // share, and a play count raised from 7 to 8.
        Host.click(row.findViewById(R.id.like_button));
        assertEquals("+1", Old.toast());
        Host.click(row.findViewById(R.id.share_button));
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("share"));
        Host.click(row.findViewById(R.id.play_button));
        Host.settle();
        JSONObject card = stored("h13");
        assertTrue(card.getBooleanValue("isPraised"));
        assertEquals(1, card.getIntValue("sharedCount"));
        assertEquals(8, card.getIntValue("playCount"));

        Intent play = startedService();
        assertEquals(MusicService.ACTION_URL, play.getAction());
        assertEquals(MusicService.class.getName(), play.getComponent().getClassName());
        assertEquals("http://assets.example/cards/h13.mp3", play.getDataString());
        // Registers the sound with a 300000 ms duration and no preparation delay, so the started
        // service can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(play.getDataString()), new MediaInfo(300000, 0));
        Robolectric.buildService(MusicService.class, play).create().startCommand(0, 1);
        // Plays 75500 ms of 300000 ms, so the row shows 01:15/05:00. The bar fills 75500 / 300000
        // ≈ 0.25 of its parent's width, within one pixel.
        shadowOf(Looper.getMainLooper()).idleFor(75500, TimeUnit.MILLISECONDS);
        row = Old.row(a, "热卡13");
        assertEquals("01:15/05:00", Host.texts(row.findViewById(R.id.progress_text)).replace("|", ""));
        View bar = row.findViewById(R.id.progress_view);
        assertEquals(((View) bar.getParent()).getWidth() / 4, bar.getWidth(), 1);
        assertTrue(row.getPaddingLeft() + row.findViewById(R.id.image).getLayoutParams().width + row.getPaddingRight() <= row.getWidth());
        colouredPicture(row);
        // Host.texts ends each text with |, so each button shows its label and then a number.
        assertTrue(Host.texts(row.findViewById(R.id.download_button)).matches("下载\\|\\d+\\|"));
        assertTrue(Host.texts(row.findViewById(R.id.share_button)).matches("分享\\|\\d+\\|"));
        assertTrue(Host.texts(row.findViewById(R.id.comment_button)).matches("评论\\|\\d+\\|"));
        assertEquals("播放8", Host.texts(row.findViewById(R.id.play_text)).replace("|", ""));
        Host.click(row.findViewById(R.id.progress_button));
        assertEquals(MusicService.ACTION_PAUSE, startedService().getAction());

        // A second praise tap withdraws the praise, and the count shown drops by one, so 1| would
        // become 0|.
        String likes = Host.texts(row.findViewById(R.id.like_text));
        Host.click(row.findViewById(R.id.like_button));
        Host.settle();
        assertFalse(stored("h13").getBooleanValue("isPraised"));
        assertEquals(Integer.parseInt(likes.replace("|", "")) - 1 + "|", Host.texts(Old.row(a, "热卡13").findViewById(R.id.like_text)));
    }

    /**
     * A card opened from a row's read button: its date, plays, comments; praise,
     * share (to WeChat through the stand-in; the link copied) and a comment posted from the bar below.
     */
    @Test
    public void card() throws Exception {
        Old.start(Host.PHONE);
        // Another user's comment, posted through the old API before the screen opens, must show on
        // the card.
        Old.call("POST", "cards/card1/comments", Old.auth("13800000002"), "{\"content\":\"做了三次都成功\"}");
        DrawerActivity drawer = Host.open(DrawerActivity.class, new Intent());
        // The drawer's first pager page lists the card; its read button starts CardActivity, which
        // follow opens as the app would.
        View row = Old.row(Old.page(drawer, R.id.view_pager, 0), "自制水果冰棒");
        Host.click(row.findViewById(R.id.read_button));
        CardActivity a = Old.follow(drawer, CardActivity.class);
        Old.await(a, "播放12");
        View image = a.findViewById(android.R.id.list).findViewById(R.id.image);
        View detail = colouredPicture(a.findViewById(android.R.id.list));
        assertTrue(detail.getPaddingLeft() + image.getLayoutParams().width + detail.getPaddingRight() <= detail.getWidth());
        Old.await(a, "2024-06-01");
        Old.await(a, "评论(1条)");
        Old.await(a, "做了三次都成功");
        Old.await(a, "阿布爸爸");

        // On the card screen the more button praises the card, shown by the toast and by the
        // server's isPraised.
        Host.click(a.findViewById(R.id.more_button));
        Host.settle();
        assertEquals("点赞成功", Old.toast());
        assertTrue(stored("card1").getBooleanValue("isPraised"));

        Host.click(a.findViewById(R.id.right_button));
        // Sharing to WeChat closes the share dialog; the copy share puts the card's v2 view link
        // on the clipboard.
        Host.click(a.getSupportFragmentManager().findFragmentByTag("share").getView().findViewById(R.id.weixin_share));
        assertNull(a.getSupportFragmentManager().findFragmentByTag("share"));
        Host.click(a.findViewById(R.id.right_button));
        Host.click(a.getSupportFragmentManager().findFragmentByTag("share").getView().findViewById(R.id.copy_share));
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.app.example/cards/card1/view?version=v2", clipboard.getPrimaryClip().getItemAt(0).getText());
        // Settling lets the share requests finish before the server's share count is read.
        Host.settle();
        assertEquals(2 + 2, stored("card1").getIntValue("sharedCount"));

        EditText edit = (EditText) a.findViewById(R.id.edit);
        edit.setText("周末试试");
        Host.click(a.findViewById(R.id.release_button));
        Old.await(a.findViewById(android.R.id.list), "周末试试");
        Old.await(a, "评论(2条)");
        String shown = Host.texts(a.findViewById(android.R.id.list));
        for (String item : new String[] {"做了三次都成功|", "周末试试|", "更多评论|"}) {
            // indexOf equal to lastIndexOf means each text appears once, so posting added the new
            // comment without repeating rows; the whole text is the failure message.
            assertEquals(shown, shown.indexOf(item), shown.lastIndexOf(item));
        }
        assertEquals("评论成功！", Old.toast());
        // The box is cleared after the post succeeds, and the API lists the newest comment first.
        assertEquals("", edit.getText().toString());
        assertEquals("周末试试", Old.call("GET", "cards/card1/comments", null, null)
                .getJSONArray("comments").getJSONObject(0).getString("content"));
    }

    /** A card's comments from its row's comment button, newest first, and one posted there. */
    @Test
    public void cardComments() throws Exception {
        Old.start(Host.PHONE);
        Old.call("POST", "cards/card4/comments", Old.auth("13800000002"), "{\"content\":\"孩子听睡着了\"}");
        // Two comments from two other users; the later one, 谢谢喜欢, must be listed above the earlier
        // one.
        Old.call("POST", "cards/card4/comments", Old.auth("13800000003"), "{\"content\":\"谢谢喜欢\"}");
        DrawerActivity drawer = Host.open(DrawerActivity.class, new Intent());
        View row = Old.row(Old.page(drawer, R.id.view_pager, 0), "睡前故事：月亮船");
        Host.click(row.findViewById(R.id.comment_button));
        CommentsActivity a = Old.follow(drawer, CommentsActivity.class);
        Old.await(a, "睡前故事：月亮船");
        Old.await(a, "评论(2条)");
        ListView list = (ListView) a.findViewById(android.R.id.list);
        View newest = Old.row(list, "谢谢喜欢");
        assertTrue(list.getPositionForView(newest) < list.getPositionForView(Old.row(list, "孩子听睡着了")));
        Old.await(newest, "林老师");

        EditText edit = (EditText) a.findViewById(R.id.edit);
        edit.setText("我家也爱听");
        Host.click(a.findViewById(R.id.release_button));
        // The list counts two rows besides the comments, so 1 + 1 + 3 means three comments after
        // the post.
        Host.idleUntil(() -> list.getCount() == 1 + 1 + 3);
        assertEquals("", edit.getText().toString());
        Old.await(list, "我家也爱听");
        Old.await(a, "评论(3条)");
        assertEquals(3, Old.call("GET", "cards/card4/comments", null, null).getIntValue("totalCount"));
    }

    /** A card's screen as CardsFragment's read button opens it. */
    private static CardActivity cardScreen(String cardId, String title) {
        // Gives the extras the read button sends, with blank texts, so the screen must load the
        // card itself before 播放12 shows.
        return Host.open(CardActivity.class, new Intent(RuntimeEnvironment.getApplication(), CardActivity.class)
                .putExtra("cardId", cardId).putExtra("title", title).putExtra("subTitle", "")
                .putExtra("imgUrl", "").putExtra("description", ""));
    }

    private static CommentsActivity commentsScreen(String cardId) {
        return Host.open(CommentsActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommentsActivity.class)
                .putExtra("title", "").putExtra("cardId", cardId).putExtra("commentCount", 0));
    }

    private static TopicActivity topicScreen(String topicId) {
        return Host.open(TopicActivity.class, new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class)
                .putExtra("topicId", topicId).putExtra("content", "").putExtra("title", "").putExtra("cover", "")
                .putExtra("commentCount", 0));
    }

    /** Types a comment into a screen's bar and sends it. */
    private static EditText send(android.app.Activity a, String text) throws Exception {
        EditText edit = (EditText) a.findViewById(R.id.edit);
        edit.setText(text);
        Host.click(a.findViewById(R.id.release_button));
        // Settles after the tap so the request and its answer have run before the caller checks.
        Host.settle();
        return edit;
    }

    /** Shows the tip "请登录"; its OK opens the (current) sign-in screen. */
    private static void signInTip(android.support.v4.app.FragmentActivity a) {
        // Old.tip throws when no tip is shown, so this also proves the action stopped at the tip.
        assertEquals("请登录", Old.tip(a));
        Old.tipOk(a);
        assertEquals(LoginActivity.class.getName(), Host.next(a).getComponent().getClassName());
    }

    /**
     * Without sign-in, commenting (on a card, in a card's comments, on a topic) and praising (a
     * card's row, a card) send nothing: the tip "请登录", whose OK opens the sign-in screen (the
     * card screen's praise tip has no OK action: CardFragment.onClick has no ok_button case).
     */
    @Test
    public void signInTipInsteadOfCommentOrPraise() throws Exception {
        Old.start(null);
        CardActivity card = cardScreen("card1", "自制水果冰棒");
        Old.await(card, "播放12");
        send(card, "好吃");
        signInTip(card);
        Host.click(card.findViewById(R.id.more_button));
        assertEquals("请登录", Old.tip(card));
        CommentsActivity comments = commentsScreen("card1");
        send(comments, "好吃");
        signInTip(comments);
        TopicActivity topic = topicScreen("t1");
        send(topic, "好看");
        signInTip(topic);
        CardsActivity list = Host.open(CardsActivity.class, new Intent());
        // The card is added after the list opened, so setRefreshing makes the list fetch again to
        // show it.
        Old.load("{'cards':[" + card("h1", "热卡1", "热门卡片") + "]}");
        ((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).setRefreshing();
        Host.click(Old.row(list, "热卡1").findViewById(R.id.like_button));
        signInTip(list);

        // Nothing reached the server: no comments on card1 or t1 and no praise on card1 or h1.
        assertEquals(0, Old.call("GET", "cards/card1/comments", null, null).getIntValue("totalCount"));
        assertEquals(0, Old.call("GET", "topics/t1/comments", null, null).getIntValue("totalCount"));
        assertEquals(0, Old.call("GET", "cards/card1", null, null).getIntValue("praiseCount"));
        assertEquals(0, Old.call("GET", "cards/h1", null, null).getIntValue("praiseCount"));
    }

    /**
     * A comment is sent as typed (blanks too); the server refuses it with its message, shown by
     * handleEror, and the box keeps the text: it is cleared only on success.
     */
    @Test
    public void refusedCommentKeepsTheBox() throws Exception {
        Old.start(Host.PHONE);
        android.app.Activity[] screens = {cardScreen("card1", "自制水果冰棒"), commentsScreen("card1"), topicScreen("t1")};
        for (android.app.Activity a : screens) {
            // Reset for each screen, so the toast awaited next comes from this screen's send.
            ShadowToast.reset();
            EditText edit = send(a, "  ");
            Host.idleUntil(() -> Old.toast() != null);
            assertEquals("请输入评论内容", Old.toast());
            assertEquals("  ", edit.getText().toString());
        }
        assertEquals(0, Old.call("GET", "cards/card1/comments", null, null).getIntValue("totalCount"));
        assertEquals(0, Old.call("GET", "topics/t1/comments", null, null).getIntValue("totalCount"));
    }

    /** A failed request goes through handleEror: a toast with the server's message (an unknown card; a session the server ended). */
    @Test
    public void failedRequestShowsTheServersMessage() throws Exception {
        Old.start(Host.PHONE);
        cardScreen("card9", "");
        Host.idleUntil(() -> "内容不存在".equals(Old.toast()));

        CardActivity card = cardScreen("card1", "自制水果冰棒");
        Old.await(card, "播放12");
        // Resetting the server and reloading the data file named by the server.data property ends
        // the app's session. The next praise is answered with 请先登录 and is not counted.
        com.evveria.server.BackendServer.get().reset();
        com.evveria.server.BackendServer.get().load(System.getProperty("server.data"));
        Host.click(card.findViewById(R.id.more_button));
        Host.idleUntil(() -> "请先登录".equals(Old.toast()));
        assertEquals(0, Old.call("GET", "cards/card1", null, null).getIntValue("praiseCount"));
    }
}
