/*
 * Walks the contacts screens against the backend. The test adds two contacts, renames one through
 * the edit form, moves the default flag and deletes one after a confirmation dialog, checking the
 * server after each step. contacts() indexes the server's current contacts by name for these
 * checks, and save() fills and submits the add or edit form reached from the list.
 */
package com.evveria.app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import com.alibaba.fastjson.JSONObject;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.AddContactActivity;
import com.evveria.app.activity.ContactsActivity;
import com.evveria.server.BackendServer;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Contacts: list, add, edit, default, delete. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn(Host.PHONE);
    }

    /**
     * Keys by name, so two contacts with the same name leave only the later one; it reads the
     * server afresh on every call.
     */
    static Map<String, JSONObject> contacts() {
        Map<String, JSONObject> m = new HashMap<>();
        for (JSONObject c : BackendServer.get().list("contacts")) {
            m.put(c.getString("name"), c);
        }
        return m;
    }

    /** Saves the form of the add/edit screen the list started. */
    static void save(ContactsActivity list, String name, String phone) throws Exception {
        Intent next = Ui.next(list);
        // The same helper serves both the add and the edit form, depending on which button the
        // caller clicked before calling it.
        AddContactActivity add = Host.open(AddContactActivity.class, next);
        ((EditText) add.findViewById(R.id.contact_name_edit)).setText(name);
        ((EditText) add.findViewById(R.id.contact_phone_edit)).setText(phone);
        Ui.click(add, R.id.save_button);
        // Waiting until the form finishes means the save request has completed before the caller
        // reads the server.
        Host.idleUntil(add::isFinishing);
    }

    @Test
    public void manageContacts() throws Exception {
        ContactsActivity list = Host.open(ContactsActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContactsActivity.class));
        Ui.click(list, R.id.add_contact_button);
        save(list, "张三", "13911111111");
        Ui.click(list, R.id.add_contact_button);
        save(list, "李四", "13922222222");
        Ui.await(list, "李四");
        // The first contact added becomes the default and the second does not.
        assertTrue(contacts().get("张三").getBooleanValue("isDefault"));
        assertFalse(contacts().get("李四").getBooleanValue("isDefault"));

        Host.click(Ui.row(list, "李四", R.id.contact_edit));
        Host.settle();
        // Saving the edit form replaces both name and phone on the existing record, so the old
        // name no longer appears as a key.
        save(list, "李四四", "13933333333");
        assertEquals("13933333333", contacts().get("李四四").getString("phone"));
        Ui.await(list, "李四四");

        Host.click(Ui.row(list, "李四四", R.id.contact_defualt));
        // Making the renamed contact the default clears the flag on the previous default, so only
        // one contact holds it.
        Host.idleUntil(() -> contacts().get("李四四").getBooleanValue("isDefault"));
        assertFalse(contacts().get("张三").getBooleanValue("isDefault"));

        Host.click(Ui.row(list, "张三", R.id.contact_delete));
        Host.settle();
        // Deletion goes through a confirmation dialog tagged contact_delete. The record leaves the
        // server only after its ok button is clicked, and then vanishes from the list.
        DialogFragment tip = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("contact_delete");
        tip.getView().findViewById(R.id.ok_button).performClick();
        Host.idleUntil(() -> !contacts().containsKey("张三"));
        Host.idleUntil(() -> Ui.find(list, "张三") == null);
    }
}
