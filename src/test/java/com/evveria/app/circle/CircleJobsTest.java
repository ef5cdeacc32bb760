/*
 * Drives the circle and post screens under Robolectric against the backend that Host.start brings
 * up, and checks both what the screens show and what the server stored. Each test seeds data
 * through the HTTP helpers post, articles and myCircles, or opens a screen with a hand-built
 * Intent. It then clicks views and waits with Host.idleUntil or Host.settle. Moves between screens
 * go through follow, which checks the Intent that was started before opening its target. tearDown
 * drops the process-wide EventBus default so that subscribers left by one test never receive the
 * next test's events.
 */
package com.evveria.app.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.ArticleActivity;
import com.evveria.app.activity.CircleDetailedActivity;
import com.evveria.app.activity.CircleGroupActivity;
import com.evveria.app.activity.CircleOfChoiceActivity;
import com.evveria.app.activity.CommentActivity;
import com.evveria.app.activity.JoinCircleActivity;
import com.evveria.app.activity.MainActivity;
import com.evveria.app.activity.ReleasedActivity;
import com.evveria.app.activity.SelectTopicActivity;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.app.YZApplication;
import com.evveria.app.fragment.CircleFragment;
import com.evveria.app.fragment.CircleGroupFragment;
import com.evveria.server.BackendServer;
import de.greenrobot.event.EventBus;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Circles and posts, from the screens the app starts. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {
    /**
     * Id of the user that setUp signed in. Server queries filter by it, and the "mine" screens get
     * it as the user_id extra; the guest test signs the same phone in again, so the id still
     * matches.
     */
    private String mUserId;

    /**
     * Runs before every test and leaves the fixed phone account signed in; the backend is started
     * before the sign-in that uses it.
     */
    @Before
    public void setUp() throws Exception {
        Host.start();
        mUserId = Host.signIn(Host.PHONE).getUserId();
    }

    /** Screens of an earlier test stay subscribed to the JVM-wide bus; start each test with a new one. */
    @After
    public void tearDown() throws Exception {
        // defaultInstance is static, so set takes a null receiver; with it null, the next
        // EventBus.getDefault() builds a fresh bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Reads the token at call time, so direct API calls act as whoever the app is signed in as,
     * including after a later Host.signIn.
     */
    private static String auth() {
        return YZApplication.getInstance().getAccessToken().getAuthorization();
    }

    /** A post by the signed-in user, as another client would write it; returns its id. */
    private static String post(String circleId, String body) throws Exception {
        // Posts through the same HTTP API the app uses, bypassing the UI; the response nests the
        // new article under "article".
        return JSON.parseObject(Host.call("POST", "circles/" + circleId + "/articles", auth(), body))
                .getJSONObject("article").getString("articleId");
    }

    /** The posts the server holds for a query, as the signed-in user sees them. */
    private static JSONArray articles(String query) throws Exception {
        // query is appended raw after "articles?", so callers pass a ready "key=value" string such
        // as "userId=" plus the id.
        return JSON.parseObject(Host.call("GET", "articles?" + query, auth(), null)).getJSONArray("articles");
    }

    /**
     * Circles the user has joined, read back from the server to prove that join and leave taps
     * were stored; after leaving it is expected to be empty.
     */
    private static JSONArray myCircles(String userId) throws Exception {
        return JSON.parseObject(Host.call("GET", "circles?userId=" + userId, auth(), null)).getJSONArray("circles");
    }

    /** The list of the fragment of a class (a pager keeps its neighbours too). */
    private static RecyclerView list(FragmentActivity a, Class<?> cls) {
        // Returns the first attached instance of cls. Passing Fragment.class therefore takes
        // whichever fragment the manager lists first, which the single-list screens rely on.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                // swipe_target is the id of the RecyclerView inside the fragment's own view.
                return (RecyclerView) f.getView().findViewById(R.id.swipe_target);
            }
        }
        // Fails the test outright instead of handing a null list to the caller.
        throw new AssertionError("no " + cls);
    }

    private static View row(final RecyclerView rv, final int position) throws Exception {
        // A row that has never been on screen has no view holder. Scrolling makes the adapter bind
        // it, and the wait lasts until a holder exists for exactly that position.
        rv.scrollToPosition(position);
        Host.idleUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether a text view under root shows text that contains s. */
    private static boolean shows(View root, String s) {
        // Only visible text counts: isShown is false when the view or any ancestor is hidden. The
        // check is a substring match, so a longer text containing s also passes.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(s)) {
            return true;
        }
        // Depth-first over the children, stopping at the first match; a leaf that is not a
        // TextView gives false.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), s)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void click(View v) throws Exception {
        // performClick runs the listener synchronously; the settle afterwards lets callers assert
        // straight after click.
        v.performClick();
        Host.settle();
    }

    private static void clickOk(FragmentActivity a, String tag) throws Exception {
        // Finds the confirmation dialog by its fragment tag. A missing dialog fails with the tag
        // as the message; otherwise its ok_button is clicked.
        Fragment dialog = a.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        click(dialog.getView().findViewById(R.id.ok_button));
    }

    private static int[] types(RecyclerView rv) {
        // Taken from the adapter rather than from bound views, so rows never scrolled into view
        // are covered; the array index is the adapter position.
        int[] t = new int[rv.getAdapter().getItemCount()];
        for (int i = 0; i < t.length; i++) {
            t[i] = rv.getAdapter().getItemViewType(i);
        }
        return t;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Host.next gives the Intent the screen started. Its target class is asserted before that
        // same Intent, extras included, opens the activity.
        Intent next = Host.next(from);
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Host.open(cls, next);
    }

    /** The hot posts tab; praise, collect, comment and share from a row. */
    @Test
    public void hotPosts() throws Exception {
        // Seeded before the screen opens, so the first load contains it; the row should show the
        // title, the address and c1's circle name.
        post("c1", "{\"title\":\"第一帖\",\"location\":{\"lat\":31.2,\"long\":121.4,\"address\":\"静安小区\"}}");
        MainActivity main = Host.open(MainActivity.class, new Intent());
        assertTrue(shows(main.findViewById(R.id.activity), "圈子")); // the tab names its page
        click(main.findViewById(R.id.activity));
        final RecyclerView rv = list(main, CircleGroupFragment.class);
        // Exactly one row, because only one post exists.
        Host.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        View first = row(rv, 0);
        assertTrue(shows(first, "第一帖"));
        assertTrue(shows(first, "静安小区"));
        assertTrue(shows(first, "手工圈"));

        // The praise toast appears at once; the server flags are checked only after both praise
        // and collect.
        click(first.findViewById(R.id.praise_button));
        assertEquals("已点赞", ShadowToast.getTextOfLatestToast());
        // The row is looked up again rather than reusing first, since the holder at position 0 can
        // be rebound between clicks.
        click(row(rv, 0).findViewById(R.id.collect_button));
        // The flags are read from the server list, so the test proves the taps were stored and not
        // only drawn.
        JSONObject stored = articles("userId=" + mUserId).getJSONObject(0);
        assertTrue(stored.getBooleanValue("isPraised"));
        assertTrue(stored.getBooleanValue("isCollected"));

        // The comment button opens CommentActivity. Saving there adds the comment as a second row
        // of this list, so the count goes from 1 to 2 and row 1 carries the text.
        click(row(rv, 0).findViewById(R.id.comment_button));
        CommentActivity write = follow(main, CommentActivity.class);
        ((EditText) write.findViewById(R.id.input_edit)).append("好棒");
        click(write.findViewById(R.id.save));
        Host.idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertTrue(shows(row(rv, 1), "好棒"));
        // On the server the comment is the first entry of the stored article's comments array.
        assertEquals("好棒", articles("userId=" + mUserId).getJSONObject(0).getJSONArray("comments").getJSONObject(0).getString("content"));

        click(row(rv, 0).findViewById(R.id.share_button));
        // Sharing shows a fragment tagged "share" instead of starting an activity.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("share"));
    }

    /** Banners after the 8th post of page 1, hot circles after the 5th post of page 2. */
    @Test
    public void bannersAndHotCirclesInHotList() throws Exception {
        // Fifteen posts force a second page: 11 rows on the first load and 18 after load-more, so
        // 18 - 15 = 3 rows are not posts.
        for (int i = 0; i < 15; i++) {
            post("c1", "{\"title\":\"帖子" + i + "\"}");
        }
        MainActivity main = Host.open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.activity));
        final RecyclerView rv = list(main, CircleGroupFragment.class);
        Host.idleUntil(() -> rv.getAdapter().getItemCount() == 11);
        // Positions 0 to 7 are posts, so position 8 is the row right after them; type 9 is the one
        // checked here.
        assertEquals(9, types(rv)[8]);
        ((SwipeToLoadLayout) ((View) rv.getParent()).findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // 11 rows from page 1, plus posts at 11 to 15, plus two inserted rows at 16 and 17, gives
        // 18.
        Host.idleUntil(() -> rv.getAdapter().getItemCount() == 18);
        int[] t = types(rv);
        assertEquals(6, t[16]);
        assertEquals(10, t[17]);
        // Sample positions on both sides of each inserted row; none may carry any of the three
        // special types.
        for (int i : new int[] {0, 7, 9, 10, 11, 15}) {
            assertTrue(t[i] != 9 && t[i] != 6 && t[i] != 10);
        }
    }

    /** Deleting my own post asks first; only OK deletes it. */
    @Test
    public void deletingMyPostAsksFirst() throws Exception {
        post("c1", "{\"title\":\"要删的帖子\"}");
        // ReleasedActivity lists the posts of the user passed as user_id, here the signed-in
        // author of the seeded post.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleasedActivity.class).putExtra("user_id", mUserId);
        ReleasedActivity released = Host.open(ReleasedActivity.class, intent);
        Host.settle();
        RecyclerView rv = list(released, CircleGroupFragment.class);
        click(row(rv, 0).findViewById(R.id.post_delete));
        // Still one article: the first tap only opened the dialog tagged article_delete_user.
        assertEquals(1, BackendServer.get().list("articles").size());
        clickOk(released, "article_delete_user");
        // The delete finishes later, so the test waits on the server list, then settles so the
        // success toast has been shown.
        Host.idleUntil(() -> BackendServer.get().list("articles").isEmpty());
        Host.settle();
        assertEquals("删除帖子成功", ShadowToast.getTextOfLatestToast());
    }

    /** The circles tab lists the circles; a circle opens its detail. */
    @Test
    public void circlesHome() throws Exception {
        MainActivity main = Host.open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.activity));
        // First the circle area, then its circle tab, whose list belongs to CircleFragment.
        click(main.findViewById(R.id.circle));
        final RecyclerView rv = list(main, CircleFragment.class);
        // Waits for more than four rows, then settles so the rows are bound before shows looks for
        // the circle names.
        Host.idleUntil(() -> rv.getAdapter().getItemCount() > 4);
        Host.settle();
        assertTrue(shows(rv, "手工圈"));
        assertTrue(shows(rv, "户外圈"));
        int[] t = types(rv);
        // Only t.length is used: the second-to-last row is clicked, and the extra checked below
        // proves it is c1.
        int i = t.length - 2;
        click(row(rv, i));
        Intent next = Host.next(main);
        assertEquals(CircleDetailedActivity.class.getName(), next.getComponent().getClassName());
        // c1 is the circle shown as 手工圈, matching the name openCircle passes for it.
        assertEquals("c1", next.getStringExtra("circle_id"));
    }

    /**
     * Opens a circle detail directly with the extras the circle list would send, always flagged as
     * not joined.
     */
    private CircleDetailedActivity openCircle(String id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleDetailedActivity.class)
                .putExtra("circle_id", id).putExtra("circle_name", name).putExtra("circle_isjoin", false);
        return Host.open(CircleDetailedActivity.class, intent);
    }

    /** A circle's posts; joining it is stored and swaps the join button for post. */
    @Test
    public void circleDetailJoin() throws Exception {
        post("c1", "{\"title\":\"圈里的帖子\"}");
        CircleDetailedActivity detail = openCircle("c1", "手工圈");
        Host.settle();
        RecyclerView rv = list(detail, Fragment.class);
        // The seeded post is at position 1, because position 0 of this list is not a post row.
        assertTrue(shows(row(rv, 1), "圈里的帖子"));
        click(detail.findViewById(R.id.join));
        // Join waits for the server: post becomes visible and join gone, and c1 is the user's
        // first stored circle.
        Host.idleUntil(() -> detail.findViewById(R.id.post).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.join).getVisibility());
        assertEquals("c1", myCircles(mUserId).getJSONObject(0).getString("circleId"));
    }

    /** A post in a circle with a topic label and two photos; a body over 140 is cut, the label kept. */
    @Test
    public void writePostInCircle() throws Exception {
        // The user follows c1 through the API before the screen opens, so the post button is then
        // used directly.
        Host.call("POST", "circles/c1/follow", auth(), null);
        CircleDetailedActivity detail = openCircle("c1", "手工圈");
        Host.settle();
        click(detail.findViewById(R.id.post));
        CommentActivity write = follow(detail, CommentActivity.class);
        click(write.findViewById(R.id.select_topic));
        // Picking the first topic returns to the composer, which prefixes the input with the topic
        // text "# 手工 # ".
        SelectTopicActivity topics = follow(write, SelectTopicActivity.class);
        Host.settle();
        RecyclerView trv = (RecyclerView) topics.findViewById(R.id.recycler_view);
        click(row(trv, 0).findViewById(R.id.topic_text));
        EditText input = (EditText) write.findViewById(R.id.input_edit);
        // Typed text is 2 + 139 = 141 characters. The composer keeps 140, 剪纸 plus 138 纸, after the
        // prefix, so the prefix does not count toward the limit.
        input.append("剪纸" + "纸".repeat(139));
        assertEquals("# 手工 # 剪纸" + "纸".repeat(138), input.getText().toString());
        pickPhotos(write, 2);
        click(write.findViewById(R.id.save));
        Host.idleUntil(() -> !BackendServer.get().list("articles").isEmpty());
        Host.settle();
        // The stored title is the body without the prefix; the topic travels separately in labels.
        JSONObject a = BackendServer.get().list("articles").get(0);
        assertEquals("c1", a.getString("circleId"));
        assertEquals("剪纸" + "纸".repeat(138), a.getString("title"));
        assertEquals("手工", a.getJSONArray("labels").getJSONObject(0).getString("title"));
        assertEquals("label", a.getJSONArray("labels").getJSONObject(0).getString("labelProperty"));
        assertEquals(2, a.getJSONArray("photos").size());
        assertEquals("帖子发布成功", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the add tile and returns n picked photos; returns the picker's request. */
    private static Intent pickPhotos(CommentActivity write, int n) throws Exception {
        // Permissions are granted first so tapping the add tile reaches the picker without a
        // permission check in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                "android.permission.READ_MEDIA_IMAGES");
        View add = null;
        // Scans all nine tiles and keeps the last visible one tagged "add".
        for (int id : new int[] {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5,
                R.id.image6, R.id.image7, R.id.image8, R.id.image9}) {
            View v = write.findViewById(id);
            if ("add".equals(v.getTag()) && v.getVisibility() == View.VISIBLE) {
                add = v;
            }
        }
        click(add);
        // The picker is started for a result; its Intent carries EXTRA_SELECT_COUNT, which the
        // callers check as the room left.
        Intent picker = shadowOf(write).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Each path names a real, non-empty temp file whose content is only the text "photo"
            // and its own name.
            File f = File.createTempFile("photo", ".jpg");
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(("photo " + f.getName()).getBytes());
            }
            paths.add(f.getAbsolutePath());
        }
        // Hands the paths back as an OK result under EXTRA_RESULT, the key the composer reads from
        // the picker.
        shadowOf(write).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
        Host.settle();
        return picker;
    }

    /** An empty post is refused; at most 9 photos. */
    @Test
    public void emptyPostRefusedAndNinePhotosAtMost() throws Exception {
        // The Intent has no extras; the composer takes its setup from the messager under
        // "parameter", so this must be put before it opens.
        YZApplication.getInstance().getMessager().put("parameter", new CommentParameter(2, 7, "c1", false));
        CommentActivity write = Host.open(CommentActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class));
        // With neither text nor photos, save is refused with a toast and nothing reaches the
        // server.
        click(write.findViewById(R.id.save));
        assertEquals("发布帖子的内容和图片不能都为空哦!", ShadowToast.getTextOfLatestToast());
        assertTrue(BackendServer.get().list("articles").isEmpty());

        // First request allows 9. After 7 are picked the next allows 9 - 7 = 2, and those 2 fill
        // all nine tiles, so image9 shows its delete button and no tile is the add tile.
        Intent first = pickPhotos(write, 7);
        assertEquals(9, first.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        Intent second = pickPhotos(write, 2);
        assertEquals(2, second.getIntExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 0));
        assertEquals(View.VISIBLE, write.findViewById(R.id.delete9).getVisibility());
        assertFalse("add".equals(write.findViewById(R.id.image9).getTag()));
    }

    /** From the hot tab: write, then choose a circle not yet joined; it is joined and posted in. */
    @Test
    public void writePostThenChooseCircle() throws Exception {
        MainActivity main = Host.open(MainActivity.class, new Intent());
        click(main.findViewById(R.id.activity));
        // hair_post starts the composer without a circle, so save leads to CircleOfChoiceActivity
        // instead of posting.
        click(main.findViewById(R.id.hair_post));
        CommentActivity write = follow(main, CommentActivity.class);
        ((EditText) write.findViewById(R.id.input_edit)).append("周末去爬山");
        click(write.findViewById(R.id.save));
        CircleOfChoiceActivity choose = follow(write, CircleOfChoiceActivity.class);
        Host.settle();
        RecyclerView rv = list(choose, Fragment.class);
        int c2 = -1;
        // Only rows that already have a holder are checked, and the last one showing 户外圈 wins.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (rv.findViewHolderForAdapterPosition(i) != null && shows(row(rv, i), "户外圈")) {
                c2 = i;
            }
        }
        click(row(rv, c2));
        // Picking a circle not yet joined asks in a dialog tagged works_delete. OK both joins c2
        // and posts there, as the server's article and circle lists show.
        clickOk(choose, "works_delete");
        Host.idleUntil(() -> !BackendServer.get().list("articles").isEmpty());
        JSONObject a = BackendServer.get().list("articles").get(0);
        assertEquals("c2", a.getString("circleId"));
        assertEquals("周末去爬山", a.getString("title"));
        assertEquals("c2", myCircles(mUserId).getJSONObject(0).getString("circleId"));
    }

    /** One post; praise from its toolbar is stored. */
    @Test
    public void readPost() throws Exception {
        String id = post("c1", "{\"title\":\"单独看的帖子\"}");
        // The id from the API is the only extra ArticleActivity is given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("article_id", id);
        ArticleActivity article = Host.open(ArticleActivity.class, intent);
        Host.settle();
        assertTrue(shows(article.findViewById(R.id.content_frame), "单独看的帖子"));
        click(article.findViewById(R.id.post_praise_button));
        Host.settle();
        // The praise button's own text is the count, 1 after a single praise.
        assertEquals("1", ((TextView) article.findViewById(R.id.post_praise_button)).getText().toString());
        assertTrue(articles("userId=" + mUserId).getJSONObject(0).getBooleanValue("isPraised"));
    }

    /** Posts of one label; joining the label's circle is stored. */
    @Test
    public void postsByLabel() throws Exception {
        // Two posts, only the first labelled l1, so the label screen must show one row, not two.
        post("c1", "{\"title\":\"折纸\",\"labels\":[{\"labelId\":\"l1\",\"title\":\"手工\",\"labelProperty\":\"label\"}]}");
        post("c2", "{\"title\":\"别的帖子\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleGroupActivity.class)
                .putExtra("topic_label", "手工").putExtra("topic_label_id", "l1").putExtra("topic_label_property", "label");
        CircleGroupActivity label = Host.open(CircleGroupActivity.class, intent);
        Host.settle();
        RecyclerView rv = list(label, CircleGroupFragment.class);
        assertEquals(1, rv.getAdapter().getItemCount());
        // The row shows the label wrapped as #手工# before the title.
        assertTrue(shows(row(rv, 0), "#手工# 折纸"));
        // Join here joins c1, the circle of the labelled post, and hides the button when done.
        click(label.findViewById(R.id.join));
        Host.idleUntil(() -> label.findViewById(R.id.join).getVisibility() == View.GONE);
        assertEquals("c1", myCircles(mUserId).getJSONObject(0).getString("circleId"));
    }

    /** A guest taps join and gets the login dialog; once signed in, join is sent. */
    @Test
    public void joinLabelCircleAfterSigningIn() throws Exception {
        post("c1", "{\"title\":\"折纸\",\"labels\":[{\"labelId\":\"l1\",\"title\":\"手工\",\"labelProperty\":\"label\"}]}");
        // Logs out after seeding, so the post exists but the screen opens as a guest.
        YZApplication.getInstance().logout();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleGroupActivity.class)
                .putExtra("topic_label", "手工").putExtra("topic_label_id", "l1").putExtra("topic_label_property", "label");
        CircleGroupActivity label = Host.open(CircleGroupActivity.class, intent);
        Host.settle();
        click(label.findViewById(R.id.join));
        // A guest's tap only shows the dialog tagged login. It is dismissed, and sign-in happens
        // through Host instead of through the dialog.
        DialogFragment login = (DialogFragment) label.getSupportFragmentManager().findFragmentByTag("login");
        assertNotNull(login);
        login.dismiss();
        Host.settle();
        Host.signIn(Host.PHONE);
        // The second tap, now signed in, sends the join without any dialog.
        click(label.findViewById(R.id.join));
        assertNull(label.getSupportFragmentManager().findFragmentByTag("login"));
        Host.idleUntil(() -> label.findViewById(R.id.join).getVisibility() == View.GONE);
        assertEquals("c1", myCircles(mUserId).getJSONObject(0).getString("circleId"));
    }

    /** My circles; leaving one asks first, then it is gone. */
    @Test
    public void myCirclesLeave() throws Exception {
        // Joins c1 through the API so the list has one circle to leave.
        Host.call("POST", "circles/c1/follow", auth(), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinCircleActivity.class).putExtra("user_id", mUserId);
        JoinCircleActivity mine = Host.open(JoinCircleActivity.class, intent);
        Host.settle();
        RecyclerView rv = list(mine, Fragment.class);
        assertTrue(shows(rv, "手工圈"));
        // Row 1 holds the circle. Its button opens the dialog tagged circle_exit first, so the
        // server still counts one circle.
        click(row(rv, 1).findViewById(R.id.circle_button));
        assertEquals(1, myCircles(mUserId).size());
        clickOk(mine, "circle_exit");
        // myCircles throws checked exceptions that the lambda cannot; they become AssertionError
        // and fail the wait.
        Host.idleUntil(() -> {
            try {
                return myCircles(mUserId).isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Host.settle();
        // With the only circle gone, the same list now shows its empty hint.
        assertTrue(shows(rv, "快去找到您感兴趣的圈子加入吧!"));
    }
}
