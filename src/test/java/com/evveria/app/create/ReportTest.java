/*
 * Opens the report screen for a target named by an intent extra, optionally chooses a reason row,
 * submits, and checks the newest report stored on the server.
 */
package com.evveria.app.create;

import static com.evveria.app.Host.click;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import com.alibaba.fastjson.JSONObject;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.ReportActivity;
import com.evveria.server.BackendServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A report on a strategy with a chosen reason, and on an event with the first one. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = Host.start();
        Host.signIn(Host.PHONE);
    }

    /**
     * A negative reason skips choosing, so the screen's default row is sent; otherwise the index
     * serves as both position and id for the item click. The helper waits for the screen to
     * finish, then returns the last stored report, which is the one just made.
     */
    private JSONObject report(Intent intent, int reason) throws Exception {
        ReportActivity a = Host.open(ReportActivity.class, intent);
        ListView list = (ListView) a.findViewById(R.id.report_listView);
        if (reason >= 0) list.performItemClick(list.getChildAt(reason), reason, reason);
        click(a.findViewById(R.id.btn_report));
        Host.idleUntil(a::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        return mServer.list("reports").get(mServer.list("reports").size() - 1);
    }

    @Test
    public void reportStrategyAndEvent() throws Exception {
        // Index 2 picks the third row, whose label the server must store, and the strategy_id
        // extra makes the kind strategies.
        JSONObject r = report(new Intent().putExtra("strategy_id", "s1"), 2);
        assertEquals("strategies", r.getString("kind"));
        assertEquals("s1", r.getString("targetId"));
        assertEquals("欺诈", r.getString("reason"));
        // With no choice made, the first reason row is sent, and the event_id extra makes the kind
        // events.
        r = report(new Intent().putExtra("event_id", "e1"), -1);
        assertEquals("events", r.getString("kind"));
        assertEquals("广告", r.getString("reason"));
    }
}
