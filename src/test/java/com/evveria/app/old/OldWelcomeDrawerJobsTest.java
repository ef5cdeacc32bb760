/*
 * Robolectric tests that drive the welcome guide, the drawer's menu and pager, and the discovery
 * page through the Old and Host helpers. Each test first calls Old.start, with null for no
 * signed-in phone or Host.PHONE for the signed-in user. It then opens an activity and checks
 * either what it shows or the screen it started, which Host.next returns. The helpers drawer, menu
 * and page are shared by the tests: menu opens the drawer from the title bar, and page fetches a
 * pager page by position.
 */
package com.evveria.app.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.evveria.activity.CardActivity;
import com.evveria.activity.DrawerActivity;
import com.evveria.activity.PersonalActivity;
import com.evveria.activity.TopicActivity;
import com.evveria.activity.UserActivity;
import com.evveria.activity.WelcomeActivity;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The welcome pages, the drawer with its menu and pages, discovery. */
@RunWith(RobolectricTestRunner.class)
public class OldWelcomeDrawerJobsTest {

    /** The main screen as WelcomeActivity opens it. */
    private static DrawerActivity drawer() {
        // No extras are passed, so the drawer starts from its defaults, and the tests expect the
        // newest cards on page 0.
        return Host.open(DrawerActivity.class, new Intent());
    }

    /** Opens the drawer with the title bar's menu button; the menu's view. */
    private static View menu(DrawerActivity a) {
        // Animations are run before and after the click, so the drawer is fully open and its rows
        // are laid out before callers tap them.
        Old.animate(a);
        Host.click(a.findViewById(R.id.left_button));
        Old.animate(a);
        return a.findViewById(R.id.drawer_menu);
    }

    /**
     * Positions as the tests use them: 0 is the newest cards, 1 is 妈妈看, 2 is discovery (发现) and 3
     * is the users labelled 达人.
     */
    private static View page(DrawerActivity a, int position) {
        return Old.page(a, R.id.view_pager, position);
    }

    /**
     * Five welcome pages and a blank one to swipe off; skip opens the drawer with the newest
     * cards, whose menu offers a guest the sign-in screen.
     */
    @Test
    public void welcomeThenDrawer() throws Exception {
        // Starting without a phone leaves nobody signed in, which is why the menu later offers 登录.
        Old.start(null);
        WelcomeActivity welcome = Host.open(WelcomeActivity.class, new Intent());
        ViewPager guide = (ViewPager) welcome.findViewById(R.id.viewpager);
        // Six counts the five images plus the trailing blank page that is swiped off.
        assertEquals(6, guide.getAdapter().getCount());
        // The first guide image must span the full pager width.
        assertEquals(guide.getWidth(), guide.getChildAt(0).findViewById(R.id.image).getWidth());
        Host.click(welcome.findViewById(R.id.skip_button));
        // Skip finishes the welcome screen, and Old.follow then opens the drawer it started.
        assertTrue(welcome.isFinishing());
        DrawerActivity a = Old.follow(welcome, DrawerActivity.class);
        Old.await(a, "宝宝看");
        Old.await(page(a, 0), "睡前故事：月亮船");
        Old.tapRow(menu(a), "登录");
        assertEquals(LoginActivity.class.getName(), Host.next(a).getComponent().getClassName());
    }

    /** Swiping off the last welcome image opens the drawer once, however long the scroll reports. */
    @Test
    public void swipeOffOpensTheDrawerOnce() throws Exception {
        Old.start(null);
        WelcomeActivity welcome = Host.open(WelcomeActivity.class, new Intent());
        // Both reports are on position 4, the last image, while moving into the blank page: 240 px
        // at offset 0.5 and 336 px at offset 0.7, which is a 480 px page each time.
        welcome.onPageScrolled(4, 0.5f, 240);
        welcome.onPageScrolled(4, 0.7f, 336);
        // The first pending intent is the drawer, and a second Host.next returns null, so the
        // later scroll report started nothing more.
        assertEquals(DrawerActivity.class.getName(), Host.next(welcome).getComponent().getClassName());
        assertNull(Host.next(welcome));
    }

    /** The menu shows the signed-in user from userMe and switches the pager's pages. */
    @Test
    public void drawerMenuAndPages() throws Exception {
        Old.start(Host.PHONE);
        DrawerActivity a = drawer();
        // The discovery title stays hidden while the home page is current.
        assertEquals(View.GONE, a.findViewById(R.id.discovery_title).getVisibility());
        ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
        Old.await(page(a, 0), "自制水果冰棒");
        // Tapping the tab text 妈妈看 moves the pager to item 1.
        Old.tap(a, "妈妈看");
        assertEquals(1, pager.getCurrentItem());
        Old.await(page(a, 1), "春天的手工");
        View topic = Old.row(page(a, 1), "春天的手工");
        // The topic image sits inside content_view, whose fixed layout width plus the row's
        // padding must fit within the row's width.
        View square = topic.findViewById(R.id.content_view);
        assertEquals(square, topic.findViewById(R.id.image).getParent());
        assertTrue(topic.getPaddingLeft() + square.getLayoutParams().width + topic.getPaddingRight() <= topic.getWidth());

        Old.await(menu(a), "小满妈妈");
        // The menu is already open from the line above, so the row is tapped without calling menu
        // again.
        Old.tapRow(a.findViewById(R.id.drawer_menu), "达人");
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.users_title).getVisibility());
        // users_title must be found inside title_bar_layout, so the title shows in the title bar
        // itself.
        assertEquals(a.findViewById(R.id.users_title), a.findViewById(R.id.title_bar_layout).findViewById(R.id.users_title));
        assertEquals(View.GONE, a.findViewById(R.id.left_title_text).getVisibility());
        Old.tapRow(menu(a), "首页");
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, a.findViewById(R.id.left_title_text).getVisibility());
        // The row showing the signed-in user's name leads to PersonalActivity.
        Old.tapRow(menu(a), "小满妈妈");
        Old.follow(a, PersonalActivity.class);
    }

    /** Discovery's sections from discovery(); each tap opens its screen with the item's extras; shown again, each item once. */
    @Test
    public void discovery() throws Exception {
        Old.start(Host.PHONE);
        DrawerActivity a = drawer();
        Old.tapRow(menu(a), "发现");
        // 发现 selects pager item 2.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem());
        View d = page(a, 2);
        Old.await(d, "精选话题");
        Old.await(d, "推荐达人");
        Old.await(d, "热门卡片");
        View cell = (View) Old.await(d, "阿布爸爸").getParent();
        // A positive height proves that sub2_text under the user's name is laid out and not
        // collapsed.
        assertTrue(cell.findViewById(R.id.sub2_text).getHeight() > 0);

        // Each tap must start its own screen, with an extra taken from the item: topicId t1, owner
        // u2 and cardId card4.
        Old.tap(d, "春天的手工");
        Intent topic = Host.next(a);
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("t1", topic.getStringExtra("topicId"));
        Old.tap(d, "阿布爸爸");
        Intent user = Host.next(a);
        assertEquals(UserActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("u2", user.getStringExtra("owner"));
        Old.tap(d, "睡前故事：月亮船");
        Intent card = Host.next(a);
        assertEquals(CardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("card4", card.getStringExtra("cardId"));

        // Leaving discovery for 首页 and coming back shows the page a second time.
        Old.tapRow(menu(a), "首页");
        Old.tapRow(menu(a), "发现");
        Old.await(page(a, 2), "热门卡片");
        Host.settle();
        // Host.texts ends each text with "|", so each item written with its "|" matches only a
        // whole text. Equal first and last indexes mean it appears once, so showing the page again
        // did not append the sections a second time.
        String shown = Host.texts(page(a, 2));
        for (String item : new String[] {"春天的手工|", "阿布爸爸|", "睡前故事：月亮船|"}) {
            assertEquals(shown, shown.indexOf(item), shown.lastIndexOf(item));
        }
    }
}
