/*
 * Robolectric tests of the talent application entry on the my tab and of the application form.
 * setUp seeds three users with different talent states and experience; myTab signs one in, builds
 * MainActivity through its lifecycle, switches to the my tab and waits for the level, after which
 * the right button's text, visibility and clickability reflect that user. The form test checks the
 * phone rule, then submits and reads the stored application back from BackendServer.
 */
package com.evveria.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.ApplyLoverActivity;
import com.evveria.app.activity.MainActivity;
import com.evveria.server.BackendServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Apply to become a talent, from the my tab's right button. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTalentJobTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        // u4 and u6 have not applied and u5 is waiting; exp 300 (u4, u5, u1) meets the grade rule
        // while u6's 200 does not, which the grade toast check relies on.
        People.load("{'users':["
                + "{'userId':'u4','nickname':'四','talentStatus':'undone','account':{'username':'13800000004','password':'123456'}},"
                + "{'userId':'u5','nickname':'五','talentStatus':'waitting','account':{'username':'13800000005','password':'123456'}},"
                + "{'userId':'u6','nickname':'六','talentStatus':'undone','account':{'username':'13800000006','password':'123456'}}],"
                + "'checks':[{'userId':'u4','type':2,'exp':300},{'userId':'u5','type':2,'exp':300},"
                + "{'userId':'u6','type':2,'exp':200},{'userId':'u1','type':2,'exp':300}]}");
    }

    /** The my tab of this user, once the level is known. */
    private static MainActivity myTab(String phone) throws Exception {
        Host.signIn(phone);
        // setup() runs create, start and resume, so the tabs exist before the click.
        MainActivity main = People.main(Robolectric.buildActivity(MainActivity.class, new Intent()).setup());
        People.click(main.findViewById(R.id.my));
        // Waits for a text starting with 元子币, which shows once the user's level is known.
        People.until(main, () -> People.texts(main.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("元子币")));
        return main;
    }

    private static void fill(ApplyLoverActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void applyWithAValidPhone() throws Exception {
        MainActivity main = myTab("13800000004");
        TextView right = main.findViewById(R.id.right_button);
        assertEquals("申请达人", right.getText().toString());
        // The click goes to R.id.right, the container, not to the right_button text inside it.
        People.click(main.findViewById(R.id.right));
        ApplyLoverActivity a = Host.open(ApplyLoverActivity.class, People.started(ApplyLoverActivity.class));
        fill(a, R.id.et_apply_lover_name, "王芳");
        fill(a, R.id.et_apply_lover_wechat, "wangfang");
        // Picks the field through the activity's callback directly, not through a picker.
        a.onApplySelected("手工");
        fill(a, R.id.et_apply_lover_number, "12345");
        People.click(a.findViewById(R.id.submit_button));
        // 12345 is refused before any request: the toast shows and, after settling, no talent
        // record exists.
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        Host.settle();
        assertTrue(BackendServer.get().list("talents").isEmpty());
        // A dashed landline number with area code passes the phone check.
        fill(a, R.id.et_apply_lover_number, "010-12345678");
        People.click(a.findViewById(R.id.submit_button));
        People.until(a, () -> "申请达人成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject t = BackendServer.get().list("talents").get(0);
        assertEquals("010-12345678", t.getString("mobile"));
        assertEquals("手工", t.getString("goodAt"));
        // On success the button switches to the waiting text at once, without reopening the tab.
        assertEquals("申请达人审核中", right.getText().toString());
    }

    /** Waiting: shown, not clickable; grade 5 or less: only a toast; a talent: hidden. */
    @Test
    public void entryByGradeAndState() throws Exception {
        MainActivity waiting = myTab("13800000005");
        assertEquals("申请达人审核中", ((TextView) waiting.findViewById(R.id.right_button)).getText().toString());
        // Waiting: the text is shown but the container ignores taps.
        assertFalse(waiting.findViewById(R.id.right).isClickable());
        MainActivity low = myTab("13800000006");
        assertEquals(View.VISIBLE, low.findViewById(R.id.right_button).getVisibility());
        People.click(low.findViewById(R.id.right));
        // u6's exp of 200 is below the needed grade; the click only toasts and starts no form.
        assertEquals("您的等级需要达到1钻才可以申请达人哦,快去做任务赚经验值吧", ShadowToast.getTextOfLatestToast());
        assertEquals(null, People.started(ApplyLoverActivity.class));
        MainActivity talent = myTab(Host.PHONE);
        // A talent's button is INVISIBLE, not GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, talent.findViewById(R.id.right_button).getVisibility());
    }
}
