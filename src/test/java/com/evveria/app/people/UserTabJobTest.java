/*
 * Checks the "my" tab of the main screen for the signed-in user. setUp loads a check-in record for
 * u1 with 120 exp and 3 coins. The test brings MainActivity up through People.main so that the
 * user and its token have loaded, then reads the coin text, the level value and the message
 * button's icon. The unread icon must turn back to the plain one after the notices are fetched
 * through the API and the activity is paused and resumed.
 */
package com.evveria.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.MainActivity;
import com.evveria.app.activity.NoticesActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My tab: user, unread count, coins and level. */
@RunWith(RobolectricTestRunner.class)
public class UserTabJobTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn(Host.PHONE);
        // The record is loaded after sign-in and before any screen opens, so the first load of the
        // tab includes it.
        People.load("{'checks':[{'userId':'u1','type':2,'exp':120,'coin':3}]}");
    }

    private static int messageIcon(MainActivity a) {
        // Index 0 of the compound drawables is the left one; res gives the resource it was made
        // from, or 0 if there is none.
        return People.res(((TextView) a.findViewById(R.id.message_button)).getCompoundDrawables()[0]);
    }

    /** The unread dot shows while the server counts unread notices and goes once they are read. */
    @Test
    public void myTabShowsUserCoinsLevelAndUnreadDot() throws Exception {
        // setup() takes the activity through create, start and resume before People.main posts the
        // "me" event.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = People.main(c);
        People.click(main.findViewById(R.id.my));
        People.until(main, () -> People.shows(main, "元子币 3") && People.shows(main, "小满妈妈"));
        assertTrue(People.shows(main, "数据分析"));
        // The level count shows the record's exp, 120, as plain text.
        assertEquals("120", ((TextView) main.findViewById(R.id.my_level_count)).getText().toString());
        People.until(main, () -> messageIcon(main) == R.drawable.icon_user_message_unread);
        // Fetching the system notices with the app's token is what the test relies on to read
        // them; the response itself is ignored.
        Host.call("GET", "users/me/notices?type=systemNotice&subType=text_url", People.me(), null);
        // Pausing and resuming lets the screen ask for the unread state again, after which the
        // plain icon is expected.
        c.pause().resume();
        People.until(main, () -> messageIcon(main) == R.drawable.icon_user_message);
        People.click(main.findViewById(R.id.message_layout));
        assertNotNull(People.started(NoticesActivity.class));
    }
}
