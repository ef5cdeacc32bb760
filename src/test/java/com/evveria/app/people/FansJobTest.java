/*
 * Robolectric tests of the fans and follows list and its per-row follow button. The list is opened
 * with a user id and a relationship, 1 for fans and 2 for follows. Each row's iv_fork button
 * shows, by enabled state and background, how the signed-in user relates to that row's user, and a
 * tap on it follows back.
 */
package com.evveria.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.FansActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Fans and follows lists, follow back. */
@RunWith(RobolectricTestRunner.class)
public class FansJobTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn(Host.PHONE);
    }

    /** The list as UserFragment and OwnerHeaderFragment open it. */
    private FansActivity open(String userId, int relationship) {
        // relationship picks the list: 1 fans, 2 follows, as the titles checked below show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FansActivity.class)
                .putExtra("user_id", userId).putExtra("relationship", relationship);
        return Host.open(FansActivity.class, intent);
    }

    /** The follow button in the row of the user with this nickname. */
    private static ImageView fork(FansActivity a, String nickname) {
        View v = People.find(a, nickname);
        // Climbs from the nickname's view until an ancestor holds a follow button, which is the
        // row.
        while (v.findViewById(R.id.iv_fork) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(R.id.iv_fork);
    }

    @Test
    public void followBackAFan() throws Exception {
        // u2, shown as 阿布爸爸, becomes a fan of u1.
        Host.call("PUT", "users/u1/followed", People.auth("13800000002"), null);
        FansActivity a = open("u1", 1);
        assertTrue(People.shows(a, "粉丝"));
        People.until(a, () -> People.find(a, "阿布爸爸") != null);
        People.click(fork(a, "阿布爸爸"));
        People.until(a, () -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        // 3 means following each other, now that the fan was followed back.
        assertEquals(3, People.user("u2", People.me()).getIntValue("relationship"));
        Host.settle();
        // After settling, the button is disabled so the follow cannot be sent twice.
        assertFalse(fork(a, "阿布爸爸").isEnabled());
        FansActivity follows = open("u1", 2);
        assertTrue(People.shows(follows, "关注"));
        People.until(follows, () -> People.find(follows, "阿布爸爸") != null);
    }

    /** Relationship 0 and 1 may follow; 2 (following) and 3 (each other) show their state, disabled. */
    @Test
    public void followButtonByRelationship() throws Exception {
        People.load("{'users':["
                + "{'userId':'u4','nickname':'四','account':{'username':'13800000004','password':'123456'}},"
                + "{'userId':'u5','nickname':'五','account':{'username':'13800000005','password':'123456'}},"
                + "{'userId':'u6','nickname':'六','account':{'username':'13800000006','password':'123456'}}]}");
        // Four users follow u2 so they all appear in its fan list.
        for (String phone : new String[] {"13800000003", "13800000004", "13800000005", "13800000006"}) {
            Host.call("PUT", "users/u2/followed", People.auth(phone), null);
        }
        // These four calls give 林老师, 四, 五 and 六 relationships 0, 1, 2 and 3 to the signed-in user:
        // 四 follows it, it follows 五, and 六 both.
        Host.call("PUT", "users/u1/followed", People.auth("13800000004"), null);
        Host.call("PUT", "users/u1/followed", People.auth("13800000006"), null);
        Host.call("PUT", "users/u5/followed", People.me(), null);
        Host.call("PUT", "users/u6/followed", People.me(), null);
        FansActivity a = open("u2", 1);
        People.until(a, () -> People.find(a, "六") != null);
        String[] names = {"林老师", "四", "五", "六"};
        int[] icons = {R.drawable.icon_fans_focus, R.drawable.icon_fans_focus,
            R.drawable.icon_fans_focus_selected, R.drawable.icon_fans_focus_each};
        for (int i = 0; i < 4; i++) {
            ImageView fork = fork(a, names[i]);
            // The nickname is the failure message; only i 0 and 1 may follow.
            assertEquals(names[i], i < 2, fork.isEnabled());
            assertEquals(names[i], icons[i], People.res(fork.getBackground()));
        }
    }
}
