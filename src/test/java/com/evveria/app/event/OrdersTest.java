/*
 * Drives the order screens for the signed-in user u1. It covers the list with its unpaid filter,
 * the event, podcast and question order pages, their pay, cancel and refund actions, and paging on
 * an empty list. The order helper seeds one order through Ui.data and names the target field after
 * the kind, so an event order gets eventId and a podcast order podcastId. stored reads an order
 * back from BackendServer so the tests can check the state the server kept, and open starts an
 * order page by id. Statuses used here run from -3 to 3, each with its own label and buttons.
 */
package com.evveria.app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.OrderEventActivity;
import com.evveria.app.activity.OrderFormActivity;
import com.evveria.app.activity.OrderPodcastActivity;
import com.evveria.app.activity.PayCheckActivity;
import com.evveria.app.activity.RefundActivity;
import com.evveria.app.api.model.Order;
import com.evveria.app.app.YZApplication;
import com.evveria.server.BackendServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My orders: list by status, detail, cancel, pay, refund. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn(Host.PHONE);
    }

    static void order(String id, String kind, String target, int status) throws Exception {
        // For kind "event" and target "e2" the record holds "eventId":"e2". Every seeded order
        // belongs to u1, with count 1 and totalInt 5000, which the screens show as ¥50.00.
        Ui.data("{\"orders\":[{\"orderId\":\"" + id + "\",\"userId\":\"u1\",\"orderType\":\"" + kind + "\",\""
                + kind + "Id\":\"" + target + "\",\"orderCount\":1,\"totalInt\":5000,\"orderStatus\":" + status + "}]}");
    }

    static JSONObject stored(String id) {
        // Linear search by orderId that returns null when no order has the id, so a caller that
        // reads a field of a missing order fails with a NullPointerException.
        for (JSONObject o : BackendServer.get().list("orders")) {
            if (id.equals(o.getString("orderId"))) {
                return o;
            }
        }
        return null;
    }

    /**
     * Generic so the caller gets the concrete activity type back without a cast.
     */
    static <T extends android.app.Activity> T open(Class<T> cls, String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("order_id", orderId);
        return Host.open(cls, intent);
    }

    /** The list and its unpaid tab, an event order paid from or cancelled on its page, a podcast order. */
    @Test
    public void ordersListDetailPayCancel() throws Exception {
        // o1 is an unpaid event order, o2 an unpaid podcast order, and o3 a closed (2) event
        // order.
        order("o1", "event", "e2", 0);
        order("o2", "podcast", "p2", 0);
        order("o3", "event", "e1", 2);
        OrderFormActivity list = Host.open(OrderFormActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderFormActivity.class));
        Ui.await(list, "宝宝睡眠全攻略");
        // The full list shows closed orders, so the unpaid tab's filtering is seen when o3's
        // closed label disappears.
        Ui.await(list, "已关闭");
        Ui.click(list, R.id.unpaid_button);
        Host.idleUntil(() -> Ui.find(list, "已关闭") == null);
        Ui.tap(list, "亲子陶艺课");
        Intent next = Ui.next(list);
        assertEquals(OrderEventActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o1", next.getStringExtra("order_id"));

        OrderEventActivity event = Host.open(OrderEventActivity.class, next);
        Ui.await(event, "待付款");
        Ui.click(event, R.id.pay_button);
        // Paying from the event order page starts PayCheckActivity. It also leaves the order in
        // the application's messager under "order", where that screen finds it.
        assertEquals(PayCheckActivity.class.getName(), Ui.next(event).getComponent().getClassName());
        assertEquals("o1", ((Order) YZApplication.getInstance().getMessager().get("order")).getOrderId());
        // The cancel follows on the same page, and the test waits until the server stores the
        // order as closed (2).
        Ui.click(event, R.id.cancel_button);
        Host.idleUntil(() -> stored("o1").getIntValue("orderStatus") == 2);

        OrderPodcastActivity podcast = open(OrderPodcastActivity.class, "o2");
        Ui.await(podcast, "宝宝睡眠全攻略");
        // A podcast order's pay button passes the podcast id itself to PayCheckActivity.
        Ui.click(podcast, R.id.pay_button);
        Intent pay = Ui.next(podcast);
        assertEquals(PayCheckActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("p2", pay.getStringExtra("podcast_id"));
        // o5 is a finished (3) podcast order: its page shows the finished label and neither action
        // button.
        order("o5", "podcast", "p2", 3);
        OrderPodcastActivity done = open(OrderPodcastActivity.class, "o5");
        Ui.await(done, "已完成");
        for (int id : new int[] {R.id.pay_button, R.id.cancel_button}) assertFalse(done.findViewById(id).isShown());
    }

    /** A question order (a strategy, no podcast), unpaid or done, shows its total in the list and on its page, and pays. */
    @Test
    public void questionOrderShowsTotal() throws Exception {
        // Question q1 belongs to strategy s2, and its order rows and page show that strategy's
        // title, since there is no podcast.
        Ui.data("{\"questions\":[{\"questionId\":\"q1\",\"strategyId\":\"s2\",\"ownerId\":\"u1\",\"content\":\"几点睡?\"}]}");
        // q3 is finished and q2 unpaid, and both carry the same title; the pay label exists only
        // on the unpaid row.
        order("q3", "question", "q1", 3);
        order("q2", "question", "q1", 0);
        OrderFormActivity list = Host.open(OrderFormActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderFormActivity.class));
        // Ui.row climbs from the first matching title to the row holding a money view, where
        // totalInt 5000 reads ¥50.00.
        assertEquals("¥50.00", ((TextView) Ui.row(list, "十分钟哄睡法", R.id.money)).getText().toString());
        Ui.tap(list, "立即支付");
        assertEquals(PayCheckActivity.class.getName(), Ui.next(list).getComponent().getClassName());
        Ui.tap(list, "十分钟哄睡法");
        OrderPodcastActivity detail = Host.open(OrderPodcastActivity.class, Ui.next(list));
        Ui.await(detail, "十分钟哄睡法");
        assertEquals("¥50.00", ((TextView) detail.findViewById(R.id.money)).getText().toString());
        Ui.click(detail, R.id.pay_button);
        assertEquals(PayCheckActivity.class.getName(), Ui.next(detail).getComponent().getClassName());
        // The messager holds q2, so the page opened from the first matching title was the unpaid
        // order.
        assertEquals("q2", ((Order) YZApplication.getInstance().getMessager().get("order")).getOrderId());
    }

    /** With no orders, a pull up for more ends: the footer goes and a pull down refreshes again. */
    @Test
    public void loadMoreEndsOnEmptyList() throws Exception {
        OrderFormActivity list = Host.open(OrderFormActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderFormActivity.class));
        // With no orders the list shows its empty message.
        Ui.await(list, "您还没有任何订单");
        SwipeToLoadLayout layout = (SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout);
        // Starting a load more shows the footer; the load finds nothing more and the footer hides.
        // A refresh can still start afterwards and show its header.
        layout.setLoadingMore(true);
        View footer = list.findViewById(R.id.swipe_load_more_footer);
        assertTrue(footer.isShown());
        Host.idleUntil(() -> !footer.isShown());
        layout.setRefreshing(true);
        assertTrue(list.findViewById(R.id.swipe_refresh_header).isShown());
    }

    /** Each order state shows as the code names it, with its pay and refund buttons. */
    @Test
    public void orderStates() throws Exception {
        // Each case lists the status code, the label the page shows, go_pay_button's visibility
        // and refund_button's visibility. Only unpaid (0) offers payment, while paid and every
        // refund state offer the refund button.
        Object[][] cases = {{0, "待付款", View.VISIBLE, View.GONE}, {1, "已付款", View.GONE, View.VISIBLE},
            {2, "已关闭", View.GONE, View.GONE}, {3, "已完成", View.GONE, View.GONE},
            {-1, "申请退款中", View.GONE, View.VISIBLE}, {-2, "退款申请未通过", View.GONE, View.VISIBLE},
            {-3, "退款申请已通过", View.GONE, View.VISIBLE}};
        for (Object[] c : cases) {
            // Each case gets its own order id, s0 down to s-3, so the seeded orders do not clash.
            order("s" + c[0], "event", "e2", (Integer) c[0]);
            OrderEventActivity a = open(OrderEventActivity.class, "s" + c[0]);
            TextView status = (TextView) a.findViewById(R.id.status);
            // The status text stays empty until the order has loaded.
            Host.idleUntil(() -> status.getText().length() > 0);
            assertEquals(c[1], status.getText().toString());
            assertEquals(c[2], a.findViewById(R.id.go_pay_button).getVisibility());
            // pay_button and cancel_button are shown exactly when go_pay_button is visible.
            for (int id : new int[] {R.id.pay_button, R.id.cancel_button}) assertEquals(c[2].equals(View.VISIBLE), a.findViewById(id).isShown());
            assertEquals(c[3], a.findViewById(R.id.refund_button).getVisibility());
        }
    }

    /** A refund needs a reason; with one the order waits for the refund (-1). */
    @Test
    public void refundNeedsReason() throws Exception {
        // o4 is paid (1), which is why the page offers the refund button.
        order("o4", "event", "e2", 1);
        OrderEventActivity a = open(OrderEventActivity.class, "o4");
        Ui.await(a, "已付款");
        Ui.click(a, R.id.refund_button);
        RefundActivity refund = Host.open(RefundActivity.class, Ui.next(a));
        // Submitting without a reason only shows a toast, and the stored status stays at 1.
        Ui.click(refund, R.id.right);
        assertEquals("退款理由不能为空哦!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored("o4").getIntValue("orderStatus"));
        ((EditText) refund.findViewById(R.id.edit_content)).setText("时间冲突");
        Ui.click(refund, R.id.right);
        // Once a reason is entered and accepted, the screen finishes; the order is then -1 and the
        // reason is stored with it.
        Host.idleUntil(refund::isFinishing);
        assertEquals(-1, stored("o4").getIntValue("orderStatus"));
        assertEquals("时间冲突", stored("o4").getString("refundReason"));
        // The order page still open underneath updates to the refund-pending label without being
        // reopened.
        Ui.await(a, "申请退款中");
        assertNull(Ui.find(a, "已付款"));
    }
}
