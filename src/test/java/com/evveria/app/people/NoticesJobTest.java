/*
 * Drives the notices screen against the test backend. A second user, signed in through
 * People.auth, praises, comments, follows and collects through Host.call so that notices exist
 * before NoticesActivity opens. The test then walks the three tabs in order. It waits for the
 * expected rows on each tab, taps a post preview on the second tab and a system notice on the
 * third, and checks which screen each tap starts and with what extras.
 */
package com.evveria.app.people;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.ArticleActivity;
import com.evveria.app.activity.NoticesActivity;
import com.evveria.app.activity.WebActivity;
import com.evveria.app.fragment.NoticeInfoFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Notices: comments and praises, other notices (a post opens from its preview), system notices. */
@RunWith(RobolectricTestRunner.class)
public class NoticesJobTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a freshly started host with the app user signed in, and
        // People.me() below reads the token of that sign-in.
        Host.start();
        Host.signIn(Host.PHONE);
    }

    @Test
    public void commentsFollowsAndSystemNotices() throws Exception {
        String u2 = People.auth("13800000002");
        // The post id is read from the "article" object of the create response, so the praise, the
        // collect and the final assertion all refer to this same post.
        String post = com.alibaba.fastjson.JSON.parseObject(Host.call("POST", "circles/c1/articles", People.me(),
                "{\"title\":\"没有照片的帖子\"}")).getJSONObject("article").getString("articleId");
        Host.call("POST", "articles/" + post + "/praises", u2, null);
        Host.call("POST", "strategies/s1/comments", u2, "{\"content\":\"做好了，真好玩\"}");
        Host.call("PUT", "users/u1/followed", u2, null);
        Host.call("POST", "articles/" + post + "/collect", u2, null); // a row that leaves room for the follow below it
        NoticesActivity a = Host.open(NoticesActivity.class, new Intent());
        People.until(a, () -> People.shows(a, "做好了，真好玩") && People.shows(a, "用纸杯做小风车")
                && People.shows(a, "没有照片的帖子"));
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        People.until(a, () -> People.shows(a, "关注了我") && People.shows(a, "阿布爸爸"));
        // The search is limited to the NoticeInfoFragment's view because the first tab also showed
        // the same post title, and a search over the whole activity could tap that row instead.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof NoticeInfoFragment) People.tap(People.find(f.getView(), "没有照片的帖子"));
        }
        // People.started skips any other started screens until it reaches an ArticleActivity
        // intent, whose "article_id" must be the id created above.
        assertEquals(post, People.started(ArticleActivity.class).getStringExtra("article_id"));
        tabs.getTabAt(2).select();
        People.until(a, () -> People.shows(a, "欢迎来到App"));
        People.tap(People.find(a, "欢迎来到App"));
        // The system notice opens a WebActivity whose "title" extra is fixed, whatever the notice
        // text.
        Intent web = People.started(WebActivity.class);
        assertEquals("系统详情", web.getStringExtra("title"));
    }
}
