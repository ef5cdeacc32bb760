package com.evveria.app.home;

import static com.evveria.app.Host.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.ClassifyMoreActivity;
import com.evveria.app.activity.CommentsActivity;
import com.evveria.app.activity.CreateBaseActivity;
import com.evveria.app.activity.EmptyActivity;
import com.evveria.app.activity.LabelMethodActivity;
import com.evveria.app.activity.LabelTitleActivity;
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.activity.OwnerActivity;
import com.evveria.app.app.YZApplication;
import com.evveria.app.fragment.MethodWebFragment;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.server.BackendServer;
import java.io.InputStream;
import java.net.URLEncoder;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Strategies by category, label and age; read, rate and collect a strategy. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StrategyJobsTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn(Host.PHONE);
    }

    static Intent intent(Class<? extends android.app.Activity> cls) {
        // Intents come from the app's own generator, so each screen starts with the extras it
        // normally gets.
        return IntentGenerator.generateIntent(RuntimeEnvironment.getApplication(), cls);
    }

    static String shown(FragmentActivity a) {
        // Host.texts joins every text under the window's decor view, each followed by "|", so
        // "title|" matches a whole text.
        return texts(a.getWindow().getDecorView());
    }

    /** The strategy screen as the lists start it, once the detail has arrived. */
    static MethodActivity method(String id, String title) throws Exception {
        MethodActivity a = Host.open(MethodActivity.class, intent(MethodActivity.class).putExtra("strategy_id", id));
        // The title appears only after the detail has arrived, so waiting on it means the screen
        // is filled.
        Host.idleUntil(() -> title.equals(((TextView) a.findViewById(R.id.title_text)).getText().toString()));
        return a;
    }

    static JSONObject strategy(String id) throws Exception {
        // The GET carries the signed-in user's authorization, so per-user fields such as
        // isCollected are filled for that user.
        return JSON.parseObject(Host.call("GET", "strategies/" + id,
                YZApplication.getInstance().getAccessToken().getAuthorization(), null));
    }

    static View dialogView(FragmentActivity a, String tag) {
        // Dialogs are looked up by the tag they were shown with.
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** All categories, a category's strategies by age (scope), the create button with the label fixed. */
    @Test
    public void strategiesByLabelAndAge() throws Exception {
        ClassifyMoreActivity c = Host.open(ClassifyMoreActivity.class, intent(ClassifyMoreActivity.class));
        GridView grid = (GridView) ((android.view.ViewGroup) c.findViewById(R.id.content_frame)).getChildAt(0);
        // The grid fills after a server call; it must hold 3 categories, handwork first.
        Host.idleUntil(() -> grid.getAdapter().getCount() == 3);
        assertEquals("手工", grid.getAdapter().getItem(0));
        // Tapping position 0 opens the handwork category.
        grid.performItemClick(null, 0, 0);
        Intent label = Host.next(c);
        assertEquals(LabelTitleActivity.class.getName(), label.getComponent().getClassName());
        assertEquals("手工", label.getStringExtra("label_title"));

        // a user with no birthday starts on the first age (scope 0): none there yet
        LabelTitleActivity a = Host.open(LabelTitleActivity.class, label);
        Host.idleUntil(() -> shown(a).contains("这个分类还没有妙招"));
        a.findViewById(R.id.age2).performClick();
        // Only some ages have strategies here: age2 and age4 list the paper cup strategy, age1
        // shows the empty message.
        Host.idleUntil(() -> shown(a).contains("用纸杯做小风车|"));
        a.findViewById(R.id.age1).performClick();
        Host.idleUntil(() -> shown(a).contains("这个分类还没有妙招"));
        a.findViewById(R.id.age4).performClick();
        Host.idleUntil(() -> shown(a).contains("用纸杯做小风车|"));
        // The sleep strategy belongs to another label, so it is never in the handwork list.
        assertFalse(shown(a).contains("十分钟哄睡法"));
        a.findViewById(R.id.right).performClick();
        Intent create = Host.next(a);
        assertEquals(CreateBaseActivity.class.getName(), create.getComponent().getClassName());
        // The create button fixes the label to the category being viewed.
        assertEquals("手工", create.getStringExtra("label_title"));

        LabelMethodActivity m = Host.open(LabelMethodActivity.class, intent(LabelMethodActivity.class).putExtra("label_title", "睡眠"));
        m.findViewById(R.id.age4).performClick();
        Host.idleUntil(() -> shown(m).contains("十分钟哄睡法|"));
        assertFalse(shown(m).contains("用纸杯做小风车"));
    }

    /** The navigation the H5 page makes to send a bridge message (js://<encoded JSON>). */
    static boolean page(WebView w, String url, String data) throws Exception {
        // data is appended as raw JSON, not a string, so it must already be valid JSON; null
        // leaves out the "data" field.
        String json = "{\"name\":\"redirect\",\"url\":\"" + url + "\"" + (data == null ? "" : ",\"data\":" + data) + "}";
        // The result tells whether the client took the navigation as a bridge message.
        return w.getWebViewClient().shouldOverrideUrlLoading(w, "js://" + URLEncoder.encode(json, "UTF-8"));
    }

    /** The strategy goes to the H5 page; the page's messages open comments and the owner and send a score; a missing strategy opens the empty screen. */
    @Test
    public void readStrategyAndBridge() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("HtmlModules/strategy/index.html")) {
            String html = new String(in.readAllBytes(), "UTF-8");
            assertTrue(html.contains("window.updateStrategy") && html.contains("'js://'"));
        }
        MethodActivity a = method("s2", "十分钟哄睡法");
        assertEquals(View.GONE, a.findViewById(R.id.create_event_button).getVisibility()); // no goods
        MethodWebFragment f = (MethodWebFragment) a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        WebView w = f.getWebView();
        String url = "file:///android_asset/HtmlModules/strategy/index.html?strategyId=s2";
        assertEquals(url, shadowOf(w).getLastLoadedUrl());
        WebViewClient client = w.getWebViewClient();
        // Finishing the page load makes the client push the strategy into the page through a
        // javascript: URL that calls updateStrategy after a timeout.
        client.onPageFinished(w, url);
        String call = shadowOf(w).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:setTimeout(function(){window.updateStrategy({"));
        assertTrue(call, call.contains("\"strategyId\":\"s2\"") && call.contains("调暗灯光"));

        // a message that is not JSON is dropped
        assertFalse(w.getWebViewClient().shouldOverrideUrlLoading(w, "js://" + URLEncoder.encode("{\"name\":\"redirect\"", "UTF-8")));
        assertTrue(page(w, "comments", null));
        Intent comments = Host.next(a);
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("s2", comments.getStringExtra("strategy_id"));
        // Comments open for this strategy with the "strategy" tag.
        assertEquals("strategy", comments.getStringExtra("tag"));
        // The owner object fetched from the server is passed as the message data; its id opens the
        // owner screen.
        assertTrue(page(w, "users", JSON.toJSONString(strategy("s2").getJSONObject("owner"))));
        Intent owner = Host.next(a);
        assertEquals(OwnerActivity.class.getName(), owner.getComponent().getClassName());
        assertEquals("u3", owner.getStringExtra("user_id"));
        // The page sends the score as a string and the comment; the server stores the score as
        // "level" plus that number.
        assertTrue(page(w, "updateScore", "{\"score\":\"5\",\"text\":\"孩子很快睡着了\"}"));
        Host.idleUntil(() -> "已评价".equals(((TextView) a.findViewById(R.id.toolbar_comment_button)).getText().toString()));
        JSONObject score = BackendServer.get().list("scores").get(0);
        assertEquals("level5", score.getString("score"));
        assertEquals("孩子很快睡着了", score.getString("scoreComment"));

        MethodActivity missing = Host.open(MethodActivity.class, intent(MethodActivity.class).putExtra("strategy_id", "gone"));
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent, since a lambda can only capture
        // effectively final locals; the wait ends when the missing strategy has led to another
        // screen.
        Host.idleUntil(() -> (next[0] = Host.next(missing)) != null);
        assertEquals(EmptyActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** The score dialog refuses a submit without a level, then stores the chosen level and comment. */
    @Test
    public void rateStrategy() throws Exception {
        MethodActivity a = method("s1", "用纸杯做小风车");
        a.findViewById(R.id.toolbar_comment_button).performClick();
        Host.settle();
        View d = dialogView(a, "score");
        d.findViewById(R.id.submit_button).performClick();
        // Submitting with no level chosen shows a toast and stores nothing.
        assertEquals("请选择您的评分", ShadowToast.getTextOfLatestToast());
        Host.settle(); // ButterKnife takes one click at a time
        d.findViewById(R.id.score_4).performClick();
        Host.settle();
        ((EditText) d.findViewById(R.id.method_score_comment)).setText(" 简单好玩 ");
        d.findViewById(R.id.submit_button).performClick();
        Host.idleUntil(() -> "已评价".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已评价", ((TextView) a.findViewById(R.id.toolbar_comment_button)).getText().toString());
        JSONObject score = BackendServer.get().list("scores").get(0);
        assertEquals("level4", score.getString("score"));
        // The comment is stored trimmed of its spaces.
        assertEquals("简单好玩", score.getString("scoreComment"));
        // Rating also counts as one try on the strategy.
        assertEquals(1, strategy("s1").getIntValue("tryCount"));
    }

    /** A folder name with brackets is refused; a new folder, the strategy collected into it, then uncollected. */
    @Test
    public void collectIntoFolder() throws Exception {
        MethodActivity a = method("s2", "十分钟哄睡法");
        a.findViewById(R.id.collect_button).performClick();
        Host.settle();
        View chooser = dialogView(a, "collect_method");
        chooser.findViewById(R.id.add_folder).performClick();
        Host.settle();
        View add = dialogView(a, "method_folder_add");
        ((EditText) add.findViewById(R.id.edit)).setText("睡眠（二）");
        add.findViewById(R.id.ok_button).performClick();
        assertEquals("收藏夹名称不可使用括号", ShadowToast.getTextOfLatestToast());
        Host.settle();
        // A refused name never reaches the server.
        assertTrue(BackendServer.get().list("folders").isEmpty());

        chooser.findViewById(R.id.add_folder).performClick();
        Host.settle();
        add = dialogView(a, "method_folder_add");
        ((EditText) add.findViewById(R.id.edit)).setText("睡眠");
        add.findViewById(R.id.ok_button).performClick();
        RecyclerView folders = (RecyclerView) chooser.findViewById(R.id.recycler_view);
        // The wait needs both the folder in the adapter and its row bound, so the row can be
        // clicked.
        Host.idleUntil(() -> folders.getAdapter().getItemCount() == 1 && folders.findViewHolderForAdapterPosition(0) != null);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        View row = folders.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("睡眠", ((TextView) row.findViewById(R.id.add_folder_title)).getText().toString());
        // Clicking a folder collects the strategy into it.
        row.performClick();
        TextView collect = (TextView) a.findViewById(R.id.toolbar_collect_button);
        Host.idleUntil(() -> "已收藏".equals(collect.getText().toString()));
        assertTrue(strategy("s2").getBooleanValue("isCollected"));
        // This listing is fetched without authorization; it returns the user's folders with their
        // strategy counts.
        JSONObject folder = JSON.parseObject(Host.call("GET", "strategies?collectUser=u1", null, null)).getJSONArray("folders").getJSONObject(0);
        assertEquals("睡眠", folder.getString("title"));
        assertEquals(1, folder.getIntValue("strategiesCount"));

        // Clicking collect on a collected strategy removes it, with no folder chooser.
        a.findViewById(R.id.collect_button).performClick();
        Host.idleUntil(() -> "收藏".equals(collect.getText().toString()));
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(strategy("s2").getBooleanValue("isCollected"));
    }
}
