package com.evveria.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.avoscloud.leanchatlib.activity.AVChatActivity;
import com.avoscloud.leanchatlib.utils.Constants;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.OwnerActivity;
import com.evveria.app.activity.UserCenterActivity;
import com.evveria.app.intent.IntentGenerator;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Another user's profile, follow and unfollow, chat. */
@RunWith(RobolectricTestRunner.class)
public class OwnerJobTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn(Host.PHONE);
    }

    /**
     * Only for a user other than the signed-in one does getOwnerIntent target OwnerActivity; for
     * "u1" it targets UserCenterActivity, as the first test checks.
     */
    private OwnerActivity open(String userId) {
        Intent intent = IntentGenerator.getOwnerIntent(RuntimeEnvironment.getApplication(), userId, false);
        return Host.open(OwnerActivity.class, intent);
    }

    /**
     * Clicks the owner_fork container, not the label inside it, then waits until that label reads
     * the expected text. The server round trip has therefore finished before the caller asserts
     * the toast or the relationship.
     */
    private void toggle(OwnerActivity a, String shown) throws Exception {
        TextView fork = a.findViewById(R.id.owner_fork_button);
        People.click(a.findViewById(R.id.owner_fork));
        People.until(a, () -> shown.equals(fork.getText().toString()));
    }

    @Test
    public void followUnfollowAndChat() throws Exception {
        // The signed-in user's own id gives the user-center screen, not the owner screen.
        Intent own = IntentGenerator.getOwnerIntent(RuntimeEnvironment.getApplication(), "u1", false);
        assertEquals(UserCenterActivity.class.getName(), own.getComponent().getClassName());
        OwnerActivity a = open("u2");
        People.until(a, () -> People.shows(a, "阿布爸爸") && People.shows(a, "关注"));
        toggle(a, "已关注");
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        assertEquals(2, People.user("u2", People.me()).getIntValue("relationship"));
        toggle(a, "关注");
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, People.user("u2", People.me()).getIntValue("relationship"));
        // The letter button starts the chat, whose member id is the user id prefixed with "user_",
        // as asserted below.
        People.click(a.findViewById(R.id.owner_letter));
        Intent chat = People.started(AVChatActivity.class);
        assertEquals("user_u2", chat.getStringExtra(Constants.MEMBER_ID));
        // Opening the chat with that exact intent must leave the screen running rather than
        // finishing at once.
        assertTrue(!Host.open(AVChatActivity.class, chat).isFinishing());
    }

    /** A fan of mine (1) gets "关注"; following back makes 3, "已关注"; unfollowing gives 1 again. */
    @Test
    public void followButtonOfAFan() throws Exception {
        // The follow is made with u2's own token, so u2 follows the app user before the profile
        // screen loads.
        Host.call("PUT", "users/u1/followed", People.auth("13800000002"), null);
        OwnerActivity a = open("u2");
        TextView fork = a.findViewById(R.id.owner_fork_button);
        People.until(a, () -> People.shows(a, "阿布爸爸"));
        assertEquals("关注", fork.getText().toString());
        toggle(a, "已关注");
        assertEquals(3, People.user("u2", People.me()).getIntValue("relationship"));
        toggle(a, "关注");
        assertEquals(1, People.user("u2", People.me()).getIntValue("relationship"));
    }
}
