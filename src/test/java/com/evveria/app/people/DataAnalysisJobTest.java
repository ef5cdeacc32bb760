/*
 * Robolectric test of the data analysis screen: after one new follow of the signed-in user, both
 * the today range and the 7-day range must report a growth of one fan.
 */
package com.evveria.app.people;

import android.content.Intent;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.DataAnalysisActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Data analysis for talents. */
@RunWith(RobolectricTestRunner.class)
public class DataAnalysisJobTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn(Host.PHONE);
    }

    @Test
    public void fansGrowthTodayAndThisWeek() throws Exception {
        // Account 13800000002 follows u1 once, the only new fan in either range.
        Host.call("PUT", "users/u1/followed", People.auth("13800000002"), null);
        DataAnalysisActivity a = Host.open(DataAnalysisActivity.class, new Intent());
        People.until(a, () -> People.shows(a, "今天增长粉丝") && People.shows(a, "1 人"));
        People.click(a.findViewById(R.id.title_text)); // opens the range panel
        People.tap(People.find(a, "7天"));
        People.until(a, () -> People.shows(a, "7天增长粉丝") && People.shows(a, "1 人"));
    }
}
