/*
 * Robolectric tests of MyIncomeActivity for user u1, whose income rows come from paid questions on
 * the strategy s1. setUp signs in with Host.PHONE. The first test creates one paid question
 * through the API and loads a second order directly with People.load. The second test checks that
 * loading more leaves the rows already shown unchanged.
 */
package com.evveria.app.people;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.MyIncomeActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Income from paid questions to my strategies. */
@RunWith(RobolectricTestRunner.class)
public class IncomeJobTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn(Host.PHONE);
    }

    @Test
    public void paidQuestionShowsAsIncome() throws Exception {
        // Another user asks a question on s1, orders it, adds the coupon and pays with it, giving
        // one paid order through the real flow.
        String u2 = People.auth("13800000002");
        String q = JSON.parseObject(Host.call("POST", "strategies/s1/questions", u2, "{\"content\":\"叶片怎么折？\"}"))
                .getString("questionId");
        String order = JSON.parseObject(Host.call("POST", "orders", u2, "{\"orderCount\":1,\"questionId\":\"" + q + "\"}"))
                .getString("orderId");
        Host.call("POST", "coupons", u2, "{\"coupon\":\"SPRING2030\"}");
        Host.call("POST", "payment", u2, "{\"orderId\":\"" + order + "\",\"couponCode\":\"SPRING2030\"}");
        // A second question, q9 on s1, is loaded with an order of totalInt 1250 and orderStatus 1.
        People.load("{'questions':[{'questionId':'q9','strategyId':'s1'}],'orders':[{'questionId':'q9','totalInt':1250,'orderStatus':1}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyIncomeActivity.class).putExtra("user_id", "u1");
        // Expected figures: 1250 shows as ¥12.50, and together with the ¥10.00 paid question the
        // total is 22.50.
        MyIncomeActivity a = Host.open(MyIncomeActivity.class, intent);
        // no withdrawal requested yet: the button offers one
        People.until(a, () -> People.shows(a, "用纸杯做小风车") && People.shows(a, "22.50")
                && People.shows(a, "¥10.00") && People.shows(a, "¥12.50") && People.shows(a, "提现"));
    }

    /** Load-more asks for the next page, so the rows already shown are not added again. */
    @Test
    public void loadMoreAddsOnlyTheNextPage() throws Exception {
        // Only the loaded order is present here, without the payment flow, so ¥12.50 marks the
        // first page as shown.
        People.load("{'questions':[{'questionId':'q9','strategyId':'s1'}],'orders':[{'questionId':'q9','totalInt':1250,'orderStatus':1}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyIncomeActivity.class).putExtra("user_id", "u1");
        MyIncomeActivity a = Host.open(MyIncomeActivity.class, intent);
        People.until(a, () -> People.shows(a, "¥12.50"));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.swipe_target);
        // The row count of the first page is recorded before loading more.
        int rows = list.getAdapter().getItemCount();
        ((SwipeToLoadLayout) a.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        View footer = a.findViewById(R.id.swipe_load_more_footer);
        // A hidden footer means the load-more request has finished.
        Host.idleUntil(() -> !footer.isShown());
        Host.settle();
        // An unchanged count shows that the next page added nothing and the first page's rows were
        // not appended again.
        assertEquals(rows, list.getAdapter().getItemCount());
    }
}
