/*
 * Adds a coupon by its code from the payment screen of an order with status 0, then pays with it.
 * It checks that an unknown code is refused, that the added coupon belongs to the signed-in user,
 * and that payment updates both the order and the coupon.
 */
package com.evveria.app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import com.alibaba.fastjson.JSONObject;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.AddCouponActivity;
import com.evveria.app.activity.CouponActivity;
import com.evveria.app.activity.OrderEventActivity;
import com.evveria.app.activity.PayCheckActivity;
import com.evveria.server.BackendServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Coupons: add one by its code, pick it for an order's payment. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn(Host.PHONE);
    }

    @Test
    public void addAndPayWithCoupon() throws Exception {
        // Seeds order o1 for event e2 with status 0, whose screen then shows the pay button used
        // below.
        OrdersTest.order("o1", "event", "e2", 0);
        OrderEventActivity order = OrdersTest.open(OrderEventActivity.class, "o1");
        Ui.await(order, "待付款");
        Ui.click(order, R.id.pay_button);
        PayCheckActivity pay = Host.open(PayCheckActivity.class, Ui.next(order));
        Ui.click(pay, R.id.add_pay_coupon);
        CouponActivity coupons = Host.open(CouponActivity.class, Ui.next(pay));
        Ui.click(coupons, R.id.add_coupon);
        AddCouponActivity add = Host.open(AddCouponActivity.class, Ui.next(coupons));
        ((EditText) add.findViewById(R.id.coupon_code_edit)).setText("NOSUCHCODE");
        Ui.click(add, R.id.save_button);
        Host.idleUntil(() -> "优惠券不存在".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) add.findViewById(R.id.coupon_code_edit)).setText("SPRING2030");
        Ui.click(add, R.id.save_button);
        Host.idleUntil(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("u1", coupon().getString("userId"));

        // The coupon row's expiry text is exact, and the row is then chosen by that date.
        assertEquals("有效期至:2030-12-31", Ui.await(coupons, "有效期至:").getText().toString());
        Ui.tap(coupons, "2030-12-31");
        Ui.await(pay, "畅听一节课");
        Ui.click(pay, R.id.pay_button);
        Host.idleUntil(pay::isFinishing);
        // Paying with the chosen coupon moves o1's status from 0 to 1 and marks the coupon used.
        assertEquals(1, OrdersTest.stored("o1").getIntValue("orderStatus"));
        assertTrue(coupon().getBooleanValue("used"));
    }

    /**
     * Takes the first stored coupon, which is the only one this test adds.
     */
    static JSONObject coupon() {
        return BackendServer.get().list("coupons").get(0);
    }
}
