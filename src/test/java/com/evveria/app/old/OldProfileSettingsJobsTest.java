/*
 * Robolectric tests drive the old drawer, profile and settings screens through their real views,
 * as a user would, and then read back what BackendServer stored. Each test calls Old.start first
 * to set the session: Host.PHONE starts signed in, and null starts as a guest who may sign in
 * later with Host.signIn. Helpers open the drawer menu, fetch dialogs by fragment tag, turn wheel
 * pickers and check that a row's value sits inside the row. The image loader is torn down before
 * every test, and sizes the settings show are recomputed from the files on disk.
 */
package com.evveria.app.old;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import antistatic.spinnerwheel.AbstractWheel;
import com.alibaba.fastjson.JSONObject;
import com.evveria.activity.DrawerActivity;
import com.evveria.activity.PersonalActivity;
import com.evveria.activity.SettingsActivity;
import com.evveria.activity.UserActivity;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.YZApplication;
import com.evveria.app.activity.FeedbackActivity;
import com.evveria.app.activity.LoginActivity;
import com.evveria.app.activity.WebActivity;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.DataCleanManager;
import com.evveria.app.utils.TimeUtils;
import com.evveria.server.BackendServer;
import com.nostra13.universalimageloader.core.ImageLoader;
import de.greenrobot.event.EventBus;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile, the settings, and signing in for the old screens. */
@RunWith(RobolectricTestRunner.class)
public class OldProfileSettingsJobsTest {

    /** Universal Image Loader is set up once per process, with its cache in that start's folder. */
    @Before
    public void newImageLoader() {
        // ImageLoader is a process-wide singleton, so an instance set up by an earlier test would
        // survive into this one; destroying it lets the app set it up again, giving this run its
        // own disk cache folder.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    /** Opens the drawer with the title bar's menu button; the menu. */
    private static View menu(DrawerActivity a) {
        // Old.animate is called on both sides of the click so the title bar is in place before it
        // is clicked and the drawer has finished opening before its menu is looked up.
        Old.animate(a);
        Host.click(a.findViewById(R.id.left_button));
        Old.animate(a);
        return a.findViewById(R.id.drawer_menu);
    }

    /** The header row of the menu shows exactly this text. */
    private static void header(View menu, String text) throws InterruptedException {
        Old.await(menu, text);
        // Old.await only waits for the text to appear; this then waits until the found view's text
        // is exactly equal, so a header still showing a longer or earlier text does not pass.
        Host.idleUntil(() -> text.equals(Old.find(menu, text).getText().toString()));
    }

    /** The dialog shown under this tag. */
    private static View dialog(Activity a, String tag) throws InterruptedException {
        // Settling first lets the dialog fragment's transaction commit; before that
        // findFragmentByTag returns null and getView throws.
        Host.settle();
        return ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static void wheel(View dialog, int id, int item) {
        ((AbstractWheel) dialog.findViewById(id)).setCurrentItem(item, true);
    }

    /** The text a profile row shows beside its title. */
    private static String value(Activity a, String title) throws InterruptedException {
        return ((TextView) Old.row(a, title).findViewById(R.id.text)).getText().toString();
    }

    /** A row of the height the code gives shows its title, and this view right of it, inside the row. */
    private static void inRow(View row, int id) {
        View title = row.findViewById(R.id.title);
        View v = row.findViewById(id);
        assertEquals(View.VISIBLE, v.getVisibility());
        // Both the title and the view must have a height and lie inside the row, and the view must
        // start at or right of the title's right edge and end within the row's width, so
        // overlapping or clipped values fail.
        assertTrue(title.getHeight() > 0 && title.getTop() >= 0 && title.getBottom() <= row.getHeight());
        assertTrue(v.getHeight() > 0 && v.getTop() >= 0 && v.getBottom() <= row.getHeight());
        assertTrue(v.getLeft() >= title.getRight() && v.getRight() <= row.getWidth());
    }

    private static JSONObject u1() {
        // The first record of the server's users collection, read back after the profile is saved.
        return BackendServer.get().list("users").get(0);
    }

    /** The size of the files under a folder, as the settings show it. */
    private static String size(File dir) throws java.io.IOException {
        // Files.walk also yields directories, so only regular files add their length;
        // try-with-resources closes the stream, which holds directory handles open. One 2048-byte
        // file gives getFormatSize(2048).
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.walk(dir.toPath())) {
            return DataCleanManager.getFormatSize(files.mapToLong(f -> f.toFile().isFile() ? f.toFile().length() : 0).sum());
        }
    }

    /** SettingsFragment's sign-out entry. */
    private static View signOut(SettingsActivity s) {
        // The sign-out entry is the title_text view inside the fragment in content_frame, not a
        // view of the activity's own layout.
        return s.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(R.id.title_text);
    }

    /** From the menu's header, name, gender, baby's birthday, area and a new photo; back sends the form; the menu shows the new name. */
    @Test
    public void profileThroughItsDialogsSavedOnBack() throws Exception {
        Old.start(Host.PHONE);
        DrawerActivity d = Host.open(DrawerActivity.class, new Intent());
        Old.tapRow(menu(d), "小满妈妈");
        PersonalActivity a = Old.follow(d, PersonalActivity.class);
        // Waiting for the loaded area means the profile has arrived before any row is edited, so
        // the loaded values cannot overwrite the edits.
        Old.await(a, "上海 上海 徐汇区");
        Old.tapRow(a, "昵称");
        View edit = dialog(a, "edit");
        ((EditText) edit.findViewById(R.id.edit)).setText("小满");
        Host.click(edit.findViewById(R.id.ok_button));
        Old.tapRow(a, "性别");
        Old.tap(dialog(a, "select"), "男");
        Old.tapRow(a, "宝宝生日");
        View date = dialog(a, "date");
        // Wheels take zero-based indexes: the year wheel starts at 1900, so 2020 - 1900 = 120, and
        // month and day start at 1, so 2 and 14 pick March and the 15th, read back as "2020-3-15".
        wheel(date, R.id.wheel1, 2020 - 1900);
        wheel(date, R.id.wheel2, 3 - 1);
        wheel(date, R.id.wheel3, 15 - 1);
        Host.click(date.findViewById(R.id.ok_button));
        Old.tapRow(a, "所在城市");
        View area = dialog(a, "area");
        // Only the first and third wheels are turned; the second keeps the item it falls to after
        // the first changes, and the row then reads the value asserted below.
        wheel(area, R.id.wheel1, 1);
        wheel(area, R.id.wheel3, 2);
        Host.click(area.findViewById(R.id.ok_button));
        Old.tapRow(a, "更换头像");
        Old.tap(dialog(a, "select"), "拍照");
        // Choosing the camera starts an activity for a result; the test writes the file the app
        // reads from HEADER_ICON_PATH, creating its folder first, and then returns RESULT_OK with
        // no data.
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = new File(com.evveria.api.Constants.HEADER_ICON_PATH);
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), "a photo".getBytes());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("小满", value(a, "昵称"));
        assertEquals("男", value(a, "性别"));
        assertEquals("2020-3-15", value(a, "宝宝生日"));
        assertEquals("上海市 上海市 静安区", value(a, "所在城市"));
        for (String title : new String[] {"昵称", "性别", "宝宝生日", "所在城市"}) {
            inRow(Old.row(a, title), R.id.text);
        }

        // The form is sent only on back; once the activity is finishing, the menu header must show
        // the new name.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        header(menu(d), "小满");
        JSONObject u = u1();
        assertEquals("小满", u.getString("nickname"));
        // The chosen gender is stored as "m", and the birthday in the form TimeUtils.convertDate
        // gives for the shown text.
        assertEquals("m", u.getString("gender"));
        assertEquals(TimeUtils.convertDate("2020-3-15"), u.getJSONObject("baby").getString("birth"));
        assertEquals("上海市 上海市 静安区", u.getString("location"));
        String avatar = u.getString("avatar");
        // The avatar value is the asset host followed by the object key, so removing that prefix
        // gives the key under which the uploaded bytes were stored.
        assertArrayEquals("a photo".getBytes(), BackendServer.get().object(avatar.substring("http://assets.example/".length())));
    }

    /** From the menu, the cache size and clearing it, the about, agreement and feedback pages, and signing out of both versions. */
    @Test
    public void settingsRowsAndSignOut() throws Exception {
        Old.start(Host.PHONE);
        DrawerActivity d = Host.open(DrawerActivity.class, new Intent());
        View m = menu(d);
        header(m, "小满妈妈");
        // This is the disk cache folder of the loader the drawer set up; a 2048-byte file gives it
        // a known non-zero size.
        File cache = ImageLoader.getInstance().getDiskCache().getDirectory();
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "a.jpg"))) {
            out.write(new byte[2048]);
        }
        Host.click(m.findViewById(R.id.settings_button));
        SettingsActivity s = Old.follow(d, SettingsActivity.class);
        Host.settle();
        // The cache row must show the size computed from the folder's files, not a fixed figure.
        Old.await(s, size(cache));
        inRow(Old.row(s, "清除缓存"), R.id.text);
        inRow(Old.row(s, "仅wifi下载"), R.id.switch_button);
        inRow(Old.row(s, "关于元子"), R.id.arrow);
        // Clearing asks for confirmation first; after OK the file is gone and the row shows the
        // size recomputed for the emptied folder.
        Old.tapRow(s, "清除缓存");
        assertEquals("清除缓存", Old.tip(s));
        Old.tipOk(s);
        assertFalse(new File(cache, "a.jpg").exists());
        Old.await(s, size(cache));
        assertEquals("清除缓存成功!", Old.toast());
        Old.tapRow(s, "关于元子");
        // About and the agreement open WebActivity with a title and a url extra.
        Intent about = Host.next(s);
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于元子", about.getStringExtra("title"));
        assertEquals("http://www.app-home.example/about", about.getStringExtra("url"));
        Old.tapRow(s, "隐私条款");
        Intent agreement = Host.next(s);
        assertEquals("隐私条款", agreement.getStringExtra("title"));
        assertEquals("http://app-home.example/agreement.html", agreement.getStringExtra("url"));
        Old.tapRow(s, "意见反馈");
        FeedbackActivity feedback = Old.follow(s, FeedbackActivity.class);
        assertEquals("意见反馈", feedback.getIntent().getStringExtra("title"));

        // Signing out also asks for confirmation; afterwards both application classes report no
        // user, the second sends the "Bearer unsign" authorization, the entry hides and the menu
        // header falls back to the sign-in row.
        Host.click(signOut(s));
        assertEquals("退出登录", Old.tip(s));
        Old.tipOk(s);
        assertFalse(YZApplication.getInstance().mAccessToken.hasLogin());
        assertNull(YZApplication.getInstance().getCurrentUserId());
        assertNull(com.evveria.app.app.YZApplication.getInstance().getCurrentUser());
        assertEquals("Bearer unsign", com.evveria.app.app.YZApplication.getInstance().getAuthorization());
        assertEquals(View.GONE, signOut(s).getVisibility());
        header(menu(d), "登录");
    }

    /** The menu sends a guest to the current LoginActivity; once signed in there, the old screens are signed in as that user, until signed out there. */
    @Test
    public void currentSignInSignsInTheOldScreens() throws Exception {
        // Starts as a guest, with one extra user whose label leads to the list it is tapped in
        // below.
        Old.start(null);
        Old.load("{'users':[{'userId':'t1','nickname':'手工达人','labels':[{'title':'达人','color':'#FF7272'}]}]}");
        DrawerActivity d = Host.open(DrawerActivity.class, new Intent());
        Old.tapRow(menu(d), "登录");
        // The intent is only checked, not followed, so the session is still signed out.
        assertEquals(LoginActivity.class.getName(), Host.next(d).getComponent().getClassName());
        assertFalse(YZApplication.getInstance().mAccessToken.hasLogin());
        // what LoginActivity stores and posts on signing in
        Host.signIn(Host.PHONE);
        assertEquals("u1", YZApplication.getInstance().getCurrentUserId());
        // Posting this event makes the old screens reload the signed-in user, which the header
        // then shows.
        EventBus.getDefault().post(new ActionEvent("me"));
        View menu = menu(d);
        header(menu, "小满妈妈");
        assertTrue(YZApplication.getInstance().mAccessToken.hasLogin());
        assertEquals("u1", YZApplication.getInstance().getCurrentUserId());
        Old.tapRow(menu, "达人");
        // Tapping the label row moves the drawer to page 3, where the extra user is listed.
        Old.tapRow(Old.page(d, R.id.view_pager, 3), "手工达人");
        UserActivity u = Old.follow(d, UserActivity.class);
        Old.await(u, "手工达人");
        // After the button reads 已关注, the server holds a followUser notice for t1 whose actor is
        // u1, so the follow went out under the signed-in session.
        Host.click(u.findViewById(R.id.text4));
        Old.await(u, "已关注");
        JSONObject notice = BackendServer.get().list("notices").stream()
                .filter(n -> "t1".equals(n.getString("userId"))).findFirst().get();
        assertEquals("followUser", notice.getString("subType"));
        assertEquals("u1", notice.getString("actorId"));
        // Logging out through the other application class signs the old screens out too.
        com.evveria.app.app.YZApplication.getInstance().logout();
        assertFalse(YZApplication.getInstance().mAccessToken.hasLogin());
        assertNull(YZApplication.getInstance().getCurrentUserId());
    }

    /** The settings' sign-out entry only while signed in; the menu's header signs a guest in and shows a user's profile. */
    @Test
    public void entriesFollowTheSession() throws Exception {
        Old.start(null);
        SettingsActivity guest = Host.open(SettingsActivity.class, new Intent());
        // A settings screen opened while a guest hides the entry; one opened after signing in
        // shows it.
        assertEquals(View.GONE, signOut(guest).getVisibility());
        Host.signIn(Host.PHONE);
        SettingsActivity signedIn = Host.open(SettingsActivity.class, new Intent());
        assertEquals(View.VISIBLE, signOut(signedIn).getVisibility());
        DrawerActivity d = Host.open(DrawerActivity.class, new Intent());
        View menu = menu(d);
        header(menu, "小满妈妈");
        // Once signed in, the header row opens PersonalActivity instead of LoginActivity.
        Old.tapRow(menu, "小满妈妈");
        assertEquals(PersonalActivity.class.getName(), Host.next(d).getComponent().getClassName());
    }
}
