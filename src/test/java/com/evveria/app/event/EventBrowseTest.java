package com.evveria.app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.EventActivity;
import com.evveria.app.activity.EventListActivity;
import com.evveria.app.activity.EventPlayerActivity;
import com.evveria.app.fragment.ActivityFragment;
import com.evveria.app.fragment.EventWebFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** Browse events, event detail with its H5 page. */
@RunWith(RobolectricTestRunner.class)
public class EventBrowseTest {

    @Before
    public void setUp() throws Exception {
        // Browsing needs no sign-in, so only the server is started; eventDetail signs in itself.
        Host.start();
    }

    /** The events of a strategy, and the general list with banners; a row opens the event. */
    @Test
    public void browseEvents() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventListActivity.class);
        intent.putExtra("strategy_id", "s1");
        EventListActivity list = Host.open(EventListActivity.class, intent);
        Ui.tap(list, "周末公园亲子野餐");
        // The list for strategy s1 holds the picnic event but not the pottery class.
        assertNull(Ui.find(list, "亲子陶艺课"));
        Intent next = Ui.next(list);
        assertEquals(EventActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("e1", next.getStringExtra("event_id"));

        // ActivityFragment: nothing in the current version hosts it; shown in a container screen.
        list.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, ActivityFragment.newInstance(null)).commitNow();
        Ui.await(list, "亲子陶艺课");
        // The general list shows the pottery class and the picnic event together.
        assertNotNull(Ui.find(list, "周末公园亲子野餐"));
    }

    /** The detail fills the join button and answers the page's bridge calls. */
    @Test
    public void eventDetail() throws Exception {
        Host.signIn(Host.PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventActivity.class);
        intent.putExtra("event_id", "e2");
        EventActivity a = Host.open(EventActivity.class, intent);
        // The detail page must finish loading before the join button and the web fragment are
        // read.
        Ui.loaded(a);
        TextView join = Ui.await(a, "立即参与");
        assertTrue(join.isClickable());
        EventWebFragment page = (EventWebFragment) a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ShadowWebView web = shadowOf(page.getWebView());
        // The page URL carries the event id as its query.
        assertTrue(web.getLastLoadedUrl().endsWith("event/content.html?event=e2"));

        // A "request" message makes the app fetch the given path and answer by loading a
        // javascript: URL that calls the named success function with the result, which here
        // includes the event's title.
        bridge(page.getWebView(), "{\"name\":\"request\",\"url\":\"/event\",\"success\":\"window.updateEvent\"}");
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(web.getLastLoadedUrl().contains("亲子陶艺课"));

        bridge(page.getWebView(), "{\"name\":\"redirect\""); // not JSON: dropped
        // A redirect to "participants" opens the player screen for the same event.
        bridge(page.getWebView(), "{\"name\":\"redirect\",\"url\":\"participants\"}");
        Intent next = Ui.next(a);
        assertEquals(EventPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("e2", next.getStringExtra("event_id"));
    }

    /** A full event, and one that has ended, cannot be joined. */
    @Test
    public void fullOrEndedEventCannotBeJoined() throws Exception {
        // The seeded order for e2 takes 2 places and is paid (status 1), which fills it; e9 has an
        // end date already passed.
        Ui.data("{\"orders\":[{\"userId\":\"u2\",\"eventId\":\"e2\",\"orderType\":\"event\",\"orderCount\":2,\"orderStatus\":1}],"
                + "\"events\":[{\"eventId\":\"e9\",\"title\":\"旧活动\",\"price\":\"0\",\"number\":9,\"status\":1,\"ownerId\":\"u2\","
                + "\"startDate\":\"2020-01-01T09:00:00.000Z\",\"endDate\":\"2020-01-01T12:00:00.000Z\"}]}");
        // Each pair is an event id and the label its join button should show.
        String[][] cases = {{"e2", "报名已满"}, {"e9", "活动结束"}};
        for (String[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventActivity.class);
            intent.putExtra("event_id", c[0]);
            EventActivity a = Host.open(EventActivity.class, intent);
            assertFalse(Ui.await(a, c[1]).isClickable());
        }
    }

    /** Hands the page's navigation to js://<encoded JSON> to the fragment's WebViewClient. */
    static void bridge(WebView web, String json) throws Exception {
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://" + Uri.encode(json));
        // Settling runs whatever the message posted, such as an activity start or a request.
        Host.settle();
    }
}
