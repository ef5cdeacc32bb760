/*
 * Signs in with the second test phone, opens the recommended masters list with a title extra, and
 * follows the master shown as "小满妈妈" from its row. The test then checks the toast and, through
 * People.me (now the second user's token), the relationship to u1 as that viewer reads it.
 */
package com.evveria.app.people;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.RecommendMasterActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Recommended masters. */
@RunWith(RobolectricTestRunner.class)
public class RecommendMasterJobTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn("13800000002");
    }

    @Test
    public void listAndFollowAMaster() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendMasterActivity.class)
                .putExtra("title", "往期达人");
        RecommendMasterActivity a = Host.open(RecommendMasterActivity.class, intent);
        People.until(a, () -> People.shows(a, "小满妈妈") && People.shows(a, "「手工达人」"));
        // The loop climbs from the name's text view to the first ancestor that contains a view
        // with id button, which is taken to be this master's row.
        View row = People.find(a, "小满妈妈");
        while (row.findViewById(R.id.button) == null) {
            row = (View) row.getParent();
        }
        People.click(row.findViewById(R.id.button));
        People.until(a, () -> "已关注".equals(ShadowToast.getTextOfLatestToast()));
        // A value of 2 here means the viewer follows u1 and u1 does not follow back.
        assertEquals(2, People.user("u1", People.me()).getIntValue("relationship"));
    }
}
