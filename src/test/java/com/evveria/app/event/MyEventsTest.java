/*
 * Walks a signed-in user through their own events, a created event's participants and cancelling
 * it, against a local backend seeded in setUp. The seed adds a contact and two paid event orders:
 * one by another user on e2 with that contact, and one by the test user on e1. The created event's
 * H5 page is driven through EventBrowseTest.bridge, and each redirect message opens a screen whose
 * intent is handed to the next Host.open. Cancelling is checked on the stored event and on the
 * other user's order.
 */
package com.evveria.app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import com.alibaba.fastjson.JSONObject;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.EventCancelActivity;
import com.evveria.app.activity.EventCreatedActivity;
import com.evveria.app.activity.MyEventActivity;
import com.evveria.app.activity.ParticipationActivity;
import com.evveria.app.fragment.EventCreatedWebFragment;
import com.evveria.server.BackendServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My events (joined, created), a created event's participants, cancelling it. */
@RunWith(RobolectricTestRunner.class)
public class MyEventsTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn(Host.PHONE);
        // o1 is another user's paid order for e2 naming contact c9, so that contact is listed as a
        // participant; o2 is the test user's own order for e1, the joined event.
        Ui.data("{\"contacts\":[{\"contactId\":\"c9\",\"userId\":\"u2\",\"name\":\"阿布\",\"phone\":\"13977777777\"}],"
                + "\"orders\":[{\"orderId\":\"o1\",\"userId\":\"u2\",\"orderType\":\"event\",\"eventId\":\"e2\",\"contactId\":\"c9\","
                + "\"orderCount\":1,\"totalInt\":5000,\"orderStatus\":1},"
                + "{\"orderId\":\"o2\",\"userId\":\"u1\",\"orderType\":\"event\",\"eventId\":\"e1\",\"orderCount\":1,\"orderStatus\":1}]}");
    }

    @Test
    public void myEventsParticipantsCancel() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyEventActivity.class);
        intent.putExtra("user_id", "u1");
        MyEventActivity mine = Host.open(MyEventActivity.class, intent);
        assertNotNull(Ui.find(mine, "我的活动"));
        // The joined tab shows e1, from the user's own order.
        Ui.await(mine, "周末公园亲子野餐");
        // The created tab label carries the count of events the user created.
        Ui.tap(mine, "我发起的活动 (1)");
        Ui.tap(mine, "亲子陶艺课");
        Intent next = Ui.next(mine);
        assertEquals(EventCreatedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("e2", next.getStringExtra("event_id"));

        EventCreatedActivity created = Host.open(EventCreatedActivity.class, next);
        Ui.await(created, "亲子陶艺课");
        EventCreatedWebFragment page = (EventCreatedWebFragment) created.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        EventBrowseTest.bridge(page.getWebView(), "{\"name\":\"redirect\""); // not JSON: dropped
        // A dropped message starts nothing.
        assertNull(Host.next(created));
        EventBrowseTest.bridge(page.getWebView(), "{\"name\":\"redirect\",\"url\":\"participants\"}");
        ParticipationActivity people = Host.open(ParticipationActivity.class, Ui.next(created));
        // The participant row shows the contact's name with extra text after it, and the contact's
        // phone.
        Ui.await(people, "阿布爸爸");
        Ui.await(people, "13977777777");

        EventBrowseTest.bridge(page.getWebView(), "{\"name\":\"redirect\",\"url\":\"cancelEvent\"}");
        EventCancelActivity cancel = Host.open(EventCancelActivity.class, Ui.next(created));
        ((EditText) cancel.findViewById(R.id.edit_content)).setText("场地不能用了");
        // The "right" toolbar button sends the cancel; the screen finishes once the server
        // answered.
        Ui.click(cancel, R.id.right);
        Host.idleUntil(cancel::isFinishing);
        // e2 is the second event in the server's list; a cancelled event is stored with status 4.
        JSONObject e2 = BackendServer.get().list("events").get(1);
        assertEquals(4, e2.getIntValue("status"));
        // the reason travels in a DELETE body, which Volley's HurlStack does not send
        assertEquals(-3, OrdersTest.stored("o1").getIntValue("orderStatus"));
    }
}
