/*
 * Robolectric tests reach the old discovery, topic, search and label screens from the drawer menu
 * as a user does. Each test starts signed in and, where it needs more data, adds topics with
 * Old.load. Lists are checked against seeded records, and each check of what is shown is paired
 * with one that a non-matching record is absent. Old.call seeds a comment on the server before the
 * topic screen opens and reads back the comment that screen posted.
 */
package com.evveria.app.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import com.evveria.activity.CardActivity;
import com.evveria.activity.DrawerActivity;
import com.evveria.activity.LabelActivity;
import com.evveria.activity.SearchActivity;
import com.evveria.activity.TopicActivity;
import com.evveria.activity.TopicsActivity;
import com.evveria.activity.UserActivity;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.fangjian.WebViewJavascriptBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Topics and a topic, search and labels. */
@RunWith(RobolectricTestRunner.class)
public class OldTopicsSearchJobsTest {

    /** The discovery page of the drawer, reached from the menu as a user does. */
    private static View discovery(DrawerActivity a) throws Exception {
        Old.animate(a);
        Host.click(a.findViewById(R.id.left_button));
        Old.animate(a);
        Old.tapRow(a.findViewById(R.id.drawer_menu), "发现");
        // Discovery is page 2 of the drawer's view pager.
        return Old.page(a, R.id.view_pager, 2);
    }

    /**
     * Discovery's hot topics (the 热门话题 label); a topic: its page, its comments, a link of
     * its page (the JS bridge) to a card, and a comment posted.
     */
    @Test
    public void topics() throws Exception {
        Old.start(Host.PHONE);
        // The seeded topic carries the label that puts it in the featured topics list; the absent
        // title then shows that the list is filtered rather than showing every topic.
        Old.load("{'topics':[{'topicId':'t3','title':'亲子阅读','subTitle':'每天十分钟','cover':'http://storage.example/topics/t3.jpg',"
                + "'ownerId':'u3','viewCount':5,'labels':[{'title':'热门话题'}]}]}");
        // One comment is posted beforehand under another phone's authorization, so the topic opens
        // with a count of one.
        Old.call("POST", "topics/t3/comments", Old.auth("13800000002"), "{\"content\":\"坚持了一个月\"}");
        DrawerActivity drawer = Host.open(DrawerActivity.class, new Intent());
        View d = discovery(drawer);
        Old.await(d, "精选话题");
        Host.click(Old.row(d, "精选话题").findViewById(R.id.more_button));
        TopicsActivity list = Old.follow(drawer, TopicsActivity.class);
        Old.await(list, "每天十分钟");
        assertNull(Old.find(list, "春天的手工"));

        Old.tapRow(list, "亲子阅读");
        TopicActivity a = Old.follow(list, TopicActivity.class);
        // The page's WebView is the first child of the title's parent; the url it loads carries
        // the topic id and version v2.
        WebView web = (WebView) ((android.view.ViewGroup) a.findViewById(R.id.title).getParent()).getChildAt(0);
        assertEquals("https://share.app.example/topics/t3/view?version=v2", shadowOf(web).getLastLoadedUrl());
        Old.await(a, "坚持了一个月");
        Old.await(a, "评论(1条)");
        ((WebViewJavascriptBridge) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge"))
                ._handleMessageFromJs("{\"data\":{\"type\":\"card\",\"id\":\"card2\"}}");
        assertEquals("card2", Old.follow(a, CardActivity.class).getIntent().getStringExtra("cardId"));

        EditText edit = (EditText) a.findViewById(R.id.edit);
        edit.setText("我们也在读");
        // Releasing appends the comment, raises the count from 1 to 2 and clears the edit box; the
        // server lists it first among the topic's comments.
        Host.click(a.findViewById(R.id.release_button));
        Old.await(a.findViewById(R.id.comments), "我们也在读");
        Old.await(a, "评论(2条)");
        assertEquals("", edit.getText().toString());
        assertEquals("我们也在读", Old.call("GET", "topics/t3/comments", null, null)
                .getJSONArray("comments").getJSONObject(0).getString("content"));
    }

    /** A user's page lists that owner's cards and topics only. */
    @Test
    public void cardsAndTopicsByOwner() throws Exception {
        Old.start(Host.PHONE);
        Old.load("{'topics':[{'topicId':'t3','title':'户外一小时','subTitle':'去公园','ownerId':'u2'}]}");
        DrawerActivity drawer = Host.open(DrawerActivity.class, new Intent());
        Old.tap(discovery(drawer), "阿布爸爸");
        UserActivity u = Old.follow(drawer, UserActivity.class);
        // Page 0 of the user's pager lists cards and page 1, after its tab is tapped, lists
        // topics; each must leave out records of other owners.
        View cards = Old.page(u, R.id.view_pager, 0);
        Old.await(cards, "公园里的跳房子");
        assertNull(Old.find(cards, "自制水果冰棒"));
        Old.tap(u, "他的话题");
        View topics = Old.page(u, R.id.view_pager, 1);
        Old.await(topics, "户外一小时");
        assertNull(Old.find(topics, "春天的手工"));
    }

    /**
     * Search from discovery's search row: the hot labels from searchKeyword, a label's
     * results, a typed keyword's cards and topics, a result opening its card or topic.
     */
    @Test
    public void search() throws Exception {
        Old.start(Host.PHONE);
        DrawerActivity drawer = Host.open(DrawerActivity.class, new Intent());
        Old.tapRow(discovery(drawer), "搜索");
        SearchActivity a = Old.follow(drawer, SearchActivity.class);
        View labels = a.findViewById(R.id.flowlayout);
        Old.await(labels, "心理");
        // Host.texts ends each text with "|", so this is the five hot labels in order.
        assertEquals("美食|游戏|学习|心理|故事|", Host.texts(labels));

        Old.tap(labels, "心理");
        // Choosing a label hides the label cloud, and its results fill the list below.
        assertEquals(View.GONE, labels.getVisibility());
        View results = a.findViewById(R.id.pull_refresh_list);
        Old.await(results, "认识情绪卡片");
        Old.tapRow(results, "认识情绪卡片");
        Intent card = Host.next(a);
        assertEquals(CardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("card3", card.getStringExtra("cardId"));

        ((EditText) a.findViewById(R.id.edit)).setText("睡");
        Host.click(a.findViewById(R.id.search_button));
        Old.await(results, "睡个好觉");
        // A typed keyword finds a card and a topic, in this order; the topic result opens
        // TopicActivity with topicId t2.
        assertEquals("睡前故事：月亮船|睡个好觉|", Host.texts(results));
        Old.tapRow(results, "睡个好觉");
        Intent topic = Host.next(a);
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("t2", topic.getStringExtra("topicId"));
    }

    /** A label of discovery's header: its cards and, on the second tab, its topics. */
    @Test
    public void label() throws Exception {
        Old.start(Host.PHONE);
        // The added topic carries the label opened below, so it must appear on the label's topic
        // tab.
        Old.load("{'topics':[{'topicId':'t3','title':'厨房小帮手','subTitle':'一起做饭','ownerId':'u1','labels':[{'title':'美食'}]}]}");
        DrawerActivity drawer = Host.open(DrawerActivity.class, new Intent());
        Old.tap(discovery(drawer), "美食");
        LabelActivity a = Old.follow(drawer, LabelActivity.class);
        Old.await(a.findViewById(R.id.title_text), "美食");
        View cards = Old.page(a, R.id.view_pager, 0);
        Old.await(cards, "自制水果冰棒");
        assertNull(Old.find(cards, "公园里的跳房子"));
        Old.tap(a, "话题");
        // Tapping the tab switches the pager to index 1 before its page is read.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        View topics = Old.page(a, R.id.view_pager, 1);
        Old.await(topics, "厨房小帮手");
        assertNull(Old.find(topics, "春天的手工"));
    }
}
