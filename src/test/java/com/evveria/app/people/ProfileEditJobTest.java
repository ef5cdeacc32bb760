/*
 * Edits the signed-in user's profile through UpdateUserActivity, then checks the result in
 * BackendServer's store. edit takes the text path: click a row, open the EditContentActivity it
 * started, type, and confirm with the right button. choose takes the dialog path: click a row,
 * settle, find the dialog fragment by its tag and click an item. The area goes through
 * onAreaSelected directly. Leaving with the back button saves, so the test waits for the success
 * toast before reading the store. It then waits for the still-open user center to show the new
 * nickname.
 */
package com.evveria.app.people;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import com.alibaba.fastjson.JSONObject;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.EditContentActivity;
import com.evveria.app.activity.UpdateUserActivity;
import com.evveria.app.activity.UserCenterActivity;
import com.evveria.server.BackendServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Edit my profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditJobTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn(Host.PHONE);
    }

    private static void choose(UpdateUserActivity a, int row, String tag, String item) throws Exception {
        People.click(a.findViewById(row));
        // Settling lets the dialog's fragment transaction run, so findFragmentByTag can find the
        // fragment by its tag.
        Host.settle();
        Fragment dialog = a.getSupportFragmentManager().findFragmentByTag(tag);
        People.click(People.find(dialog.getView(), item));
    }

    private static void edit(UpdateUserActivity a, int row, String text) {
        People.click(a.findViewById(row));
        Intent intent = People.started(EditContentActivity.class);
        // The started intent is opened as a real EditContentActivity, so the text goes through
        // that screen's own confirm handler.
        EditContentActivity e = Host.open(EditContentActivity.class, intent);
        ((EditText) e.findViewById(R.id.user_content)).setText(text);
        People.click(e.findViewById(R.id.right));
    }

    @Test
    public void editNicknameSignatureGenderBabyAndArea() throws Exception {
        UserCenterActivity center = Host.open(UserCenterActivity.class, new Intent());
        People.until(center, () -> People.shows(center, "小满妈妈"));
        // The user center must show the text "我的" exactly once among its visible texts.
        assertEquals(1, java.util.Collections.frequency(People.texts(center.getWindow().getDecorView()), "我的"));
        People.click(center.findViewById(R.id.edit_button));
        UpdateUserActivity a = Host.open(UpdateUserActivity.class, People.started(UpdateUserActivity.class));
        edit(a, R.id.et_user_information_nickname, "小满");
        edit(a, R.id.user_information_signature, "爱画画");
        choose(a, R.id.et_user_information_user_gender, "user_gender", "男");
        choose(a, R.id.et_user_information_gender, "gender", "女宝");
        // The picker is bypassed. The three parts are stored joined by single spaces: ("上海", "上海",
        // "静安区") becomes "上海 上海 静安区", as asserted below.
        a.onAreaSelected("上海", "上海", "静安区");
        People.click(a.findViewById(R.id.back_button));
        People.until(a, () -> "修改个人信息成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first stored user is taken to be the signed-in one.
        JSONObject u = BackendServer.get().list("users").get(0);
        assertEquals("小满", u.getString("nickname"));
        assertEquals("爱画画", u.getString("description"));
        // Gender is stored as a one-letter code: choosing "男" for the user gives "m", and choosing
        // "女宝" for the baby gives "f" under "baby".
        assertEquals("m", u.getString("gender"));
        assertEquals("f", u.getJSONObject("baby").getString("gender"));
        assertEquals("上海 上海 静安区", u.getString("location"));
        People.until(center, () -> People.shows(center, "小满"));
    }
}
