/*
 * Builds an event across the creation screens (information, then content, then contact) and checks
 * the event the server stores. setUp adds one contact, so the contact screen has one to show and
 * the event can reference it. The information screen gets its place from an EventBus post rather
 * than from its place screen. pick drives the date and time dialogs the screen opens.
 */
package com.evveria.app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import com.alibaba.fastjson.JSONObject;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.EventContactActivity;
import com.evveria.app.activity.EventContentActivity;
import com.evveria.app.activity.EventInformationActivity;
import com.evveria.app.activity.EventPlaceActivity;
import com.evveria.app.activity.EventReleaseActivity;
import com.evveria.server.BackendServer;
import de.greenrobot.event.EventBus;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Create an event: information, content, contact, release. */
@RunWith(RobolectricTestRunner.class)
public class CreateEventTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn(Host.PHONE);
        // The event's contactId must equal this contact's id, since it is the only one stored.
        EventSignUpTest.addContact("王小明");
    }

    /** Picks a date and then a time in the pickers the screen opens. */
    static void pick(EventInformationActivity a, int id, int day, int hour) throws Exception {
        Ui.click(a, id);
        DatePickerDialog date = (DatePickerDialog) ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("date")).getDialog();
        date.updateDate(2031, 0, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
        TimePickerDialog time = (TimePickerDialog) ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("time")).getDialog();
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.settle();
    }

    @Test
    public void createEvent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventInformationActivity.class);
        intent.putExtra("strategy_id", "s1");
        intent.putExtra("strategy_title", "用纸杯做小风车");
        intent.putExtra("strategy_cover", "http://storage.example/strategies/s1.jpg");
        EventInformationActivity info = Host.open(EventInformationActivity.class, intent);
        pick(info, R.id.event_start_time, 2, 9);
        pick(info, R.id.event_end_time, 2, 11);
        // The price option goes straight to the screen's listener and is stored as price 0. Of the
        // two age values, only minAge 3 is checked.
        info.onApplySelected("免费");
        info.onApplySelectedTwo(3, 8);
        ((EditText) info.findViewById(R.id.event_min)).setText("2");
        ((EditText) info.findViewById(R.id.event_max)).setText("10");
        // With times, price, ages and counts set, submit stays unclickable until a place exists.
        assertFalse(info.findViewById(R.id.submit_button).isClickable());
        EventPlaceActivity.Address place = new EventPlaceActivity.Address();
        place.setCity("上海 上海 徐汇区");
        place.setArea("漕溪北路1号");
        // Posting an ActionEvent named place with the address fills in the place, and settling
        // delivers it before submit is checked again.
        ActionEvent chosen = new ActionEvent("place");
        chosen.setData(place);
        EventBus.getDefault().post(chosen);
        Host.settle();
        assertTrue(info.findViewById(R.id.submit_button).isClickable());
        Ui.click(info, R.id.submit_button);

        EventContentActivity content = Host.open(EventContentActivity.class, Ui.next(info));
        ((EditText) content.findViewById(R.id.event_content)).setText("一起做风车");
        Ui.click(content, R.id.submit_button);
        Intent next = Ui.next(content);
        // The content step must pass isCover as false; the default of true in the check makes a
        // missing extra fail.
        assertFalse(next.getBooleanExtra("isCover", true));
        EventContactActivity contact = Host.open(EventContactActivity.class, next);
        Ui.await(contact, "王小明");
        Ui.click(contact, R.id.submit_button);
        assertEquals(EventReleaseActivity.class.getName(), Ui.next(contact).getComponent().getClassName());

        List<JSONObject> events = BackendServer.get().list("events");
        // The newest stored event is the one this flow created.
        JSONObject e = events.get(events.size() - 1);
        assertEquals("用纸杯做小风车", e.getString("title"));
        assertEquals("u1", e.getString("ownerId"));
        assertEquals("s1", e.getString("strategyId"));
        assertEquals("0", e.getString("price"));
        assertEquals(10, e.getIntValue("number"));
        assertEquals(3, e.getIntValue("minAge"));
        // The location is the city and the area joined with no separator.
        assertEquals("上海 上海 徐汇区漕溪北路1号", e.getString("location"));
        assertEquals("一起做风车", e.getString("content"));
        assertEquals(BackendServer.get().list("contacts").get(0).getString("contactId"), e.getString("contactId"));
        // The start chosen in pick for day 2 becomes a stored date beginning 2031-01-02.
        assertTrue(e.getString("startDate").startsWith("2031-01-02"));
    }
}
