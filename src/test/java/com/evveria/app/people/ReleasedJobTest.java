/*
 * Creates a post and a work for the signed-in user through the API, then opens ReleasedActivity
 * for u1 and steps through its sections. Posts show first; the work button switches to works. The
 * "妙招" and "专题" tabs show strategies and topics, and the guide button is visible on the strategies
 * section.
 */
package com.evveria.app.people;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.ReleasedActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My releases: posts, works, strategies, topics. */
@RunWith(RobolectricTestRunner.class)
public class ReleasedJobTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn(Host.PHONE);
    }

    @Test
    public void postsWorksStrategiesAndTopics() throws Exception {
        // Both items are created before the screen opens, so its first load already includes them.
        Host.call("POST", "circles/c1/articles", People.me(), "{\"title\":\"第一次做风车\"}");
        Host.call("POST", "photos", People.me(), "{\"img\":\"http://storage.example/p.jpg\",\"desc\":\"我的风车\",\"strategyId\":\"s1\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleasedActivity.class)
                .putExtra("user_id", "u1").putExtra("topic_count", 1);
        ReleasedActivity a = Host.open(ReleasedActivity.class, intent);
        People.until(a, () -> People.shows(a, "帖子") && People.shows(a, "第一次做风车"));
        People.click(a.findViewById(R.id.work_button));
        People.until(a, () -> People.shows(a, "我的风车"));
        // The tab label is not clickable itself, so tap climbs to the clickable tab holding it.
        People.tap(People.find(a, "妙招"));
        People.until(a, () -> People.shows(a, "用纸杯做小风车"));
        // The guide button must be visible while the strategies section is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.guide_button).getVisibility());
        People.tap(People.find(a, "专题"));
        People.until(a, () -> People.shows(a, "春天的手工"));
    }
}
