/*
 * Walks a signed-in user through event sign-up: from the detail's join button to the entry screen,
 * then the submit that creates an order, and for a paid event the payment screen and the payment
 * SDK activity. Orders are read straight from BackendServer's store, so each step is checked
 * against what the backend kept and not only against the screen. addContact posts through the API
 * with the signed-in user's authorization, because the entry screen refuses to submit without a
 * default contact. payOnce runs the SDK activity in place and feeds its result back to
 * PayCheckActivity.
 */
package com.evveria.app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.EventActivity;
import com.evveria.app.activity.EventEntryActivity;
import com.evveria.app.activity.OrderEventActivity;
import com.evveria.app.activity.PayCheckActivity;
import com.evveria.app.api.response.AccessToken;
import com.evveria.app.app.YZApplication;
import com.evveria.server.BackendServer;
import com.pingplusplus.android.PaymentActivity;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Sign up for an event and pay. */
@RunWith(RobolectricTestRunner.class)
public class EventSignUpTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        // addContact and the entry screen both rely on the token this sign-in leaves in the
        // application.
        Host.signIn(Host.PHONE);
    }

    static void addContact(String name) throws Exception {
        AccessToken token = YZApplication.getInstance().getAccessToken();
        // Only the name varies; it is placed into the JSON as is, so names passed here must not
        // contain quotes.
        Host.call("POST", "contacts", token.getAuthorization(), "{\"name\":\"" + name + "\",\"phone\":\"13900000000\"}");
    }

    /** From the event's join button to the entry screen, as the app hands the event over. */
    static EventEntryActivity entry(String eventId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventActivity.class);
        intent.putExtra("event_id", eventId);
        EventActivity event = Host.open(EventActivity.class, intent);
        Ui.loaded(event);
        Ui.tap(event, "立即参与");
        // The entry screen is built from the very intent the join tap started, so it receives the
        // event exactly as the app hands it over.
        return Host.open(EventEntryActivity.class, Ui.next(event));
    }

    static List<JSONObject> orders() {
        // Callers take get(0) as the order the sign-up just created; these tests add no other
        // orders before that point.
        return BackendServer.get().list("orders");
    }

    /** A paid event: the order, the charge, an unpaid answer, then a paid one. */
    @Test
    public void signUpAndPay() throws Exception {
        addContact("王小明");
        EventEntryActivity entry = entry("e2");
        Ui.await(entry, "王小明");
        // For the paid event e2 the submit stores the order unpaid (0) and starts
        // PayCheckActivity.
        Ui.click(entry, R.id.submit_button);
        Intent next = Ui.next(entry);
        assertEquals(PayCheckActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, orders().get(0).getIntValue("orderStatus"));
        assertEquals("e2", orders().get(0).getString("eventId"));

        PayCheckActivity pay = Host.open(PayCheckActivity.class, next);
        // The alipay channel is chosen before paying, and payOnce checks that the charge names
        // that channel.
        Ui.click(pay, R.id.alipay);
        // the payment stand-in answers unpaid unless the test says paid
        assertEquals("取消活动支付", payOnce(pay));
        assertEquals(0, orders().get(0).getIntValue("orderStatus"));

        // setNextResult makes the next SDK run report success. The order then becomes paid (1),
        // and the app moves on to the order's page with the same order id.
        PaymentActivity.setNextResult("success");
        assertEquals("活动支付成功", payOnce(pay));
        assertEquals(1, orders().get(0).getIntValue("orderStatus"));
        next = Ui.next(pay);
        assertEquals(OrderEventActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orders().get(0).getString("orderId"), next.getStringExtra("order_id"));
    }

    /** Taps pay, runs the payment SDK with the charge the app hands it, returns the toast. */
    static String payOnce(PayCheckActivity pay) throws Exception {
        Ui.click(pay, R.id.pay_button);
        ShadowActivity.IntentForResult[] sent = new ShadowActivity.IntentForResult[1];
        // The one-slot array lets the lambda keep the intent it took. Each poll consumes one
        // started-for-result intent, so starts of other activities are passed over until the
        // payment activity appears.
        Host.idleUntil(() -> (sent[0] = shadowOf(pay).getNextStartedActivityForResult()) != null
                && PaymentActivity.class.getName().equals(sent[0].intent.getComponent().getClassName()));
        Intent charge = sent[0].intent;
        // The charge travels as a JSON string in the SDK's extra.
        assertTrue(charge.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains("\"channel\":\"alipay\""));
        // Building and setting up the SDK activity from the app's intent produces its result code
        // and intent. receiveResult then delivers these to the payment screen.
        Activity sdk = Robolectric.buildActivity(PaymentActivity.class, charge).setup().get();
        shadowOf(pay).receiveResult(charge, shadowOf(sdk).getResultCode(), shadowOf(sdk).getResultIntent());
        // The app reports the payment outcome only through a toast, so the latest toast is the
        // test's result.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Without a default contact the sign-up is refused; a free event skips payment. */
    @Test
    public void contactRequiredAndFreeSkipsPayment() throws Exception {
        // No contact has been added in this test, so the entry screen for the free event e1 has no
        // default contact.
        EventEntryActivity entry = entry("e1");
        // Lets the contact lookup finish before the disabled submit button and the contact prompt
        // are checked.
        Host.settle();
        View submit = entry.findViewById(R.id.submit_button);
        assertFalse(submit.isClickable());
        assertEquals(View.VISIBLE, entry.findViewById(R.id.contact_label).getVisibility());
        Ui.tap(entry, "添加联系人");
        assertEquals(com.evveria.app.activity.ContactsActivity.class.getName(), Ui.next(entry).getComponent().getClassName());

        addContact("李四");
        // A fresh entry screen is opened after the contact is added, so it loads the new default
        // contact.
        entry = entry("e1");
        Ui.await(entry, "李四");
        assertTrue(entry.findViewById(R.id.submit_button).isClickable());
        Ui.click(entry, R.id.submit_button);
        Intent next = Ui.next(entry);
        // For the free event the submit goes straight to the order's page, and the order is stored
        // as paid (1) without any payment screen.
        assertEquals(OrderEventActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, orders().get(0).getIntValue("orderStatus"));
        OrderEventActivity order = Host.open(OrderEventActivity.class, next);
        Ui.await(order, "已付款");
        // A paid order shows its paid label, and go_pay_button is gone.
        assertEquals(View.GONE, order.findViewById(R.id.go_pay_button).getVisibility());
    }
}
