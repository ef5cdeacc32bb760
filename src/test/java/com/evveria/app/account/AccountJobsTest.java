/*
 * Drives the account screens end to end against the backend replacement, checking what the screens
 * show and what the server's store ends up holding. Each test starts from the data Host.start
 * loads, acts through taps on real views, and waits with Host.idleUntil or Host.settle, because
 * requests finish on worker threads. The SMS and social sign-in classes expose what they last sent
 * or will answer next, through BackendServer.dynamicCode, AVOSCloud.lastSmsCode and
 * UMServiceFactory.setNextResults. MainActivity controllers are collected so tearDown can stop
 * them.
 */
package com.evveria.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVOSCloud;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.BabyInformationActivity;
import com.evveria.app.activity.EditContentActivity;
import com.evveria.app.activity.LoginActivity;
import com.evveria.app.activity.MainActivity;
import com.evveria.app.activity.PasswordActivity;
import com.evveria.app.activity.RegisterActivity;
import com.evveria.app.activity.ResetPasswordActivity;
import com.evveria.app.activity.ResetVerifyNumberActivity;
import com.evveria.app.activity.SettingActivity;
import com.evveria.app.api.response.AccessToken;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.server.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import com.umeng.socialize.controller.UMServiceFactory;
import de.greenrobot.event.EventBus;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Signing in, registering, the baby profile, the session, passwords and logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The application instance the tests read the session from: token, user, circles and
     * authorization header.
     */
    private YZApplication mApp;
    /**
     * Kept as controllers, not activities, because tearDown drives pause, stop and destroy through
     * them.
     */
    private final List<ActivityController<MainActivity>> mMain = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.start();
        mApp = YZApplication.getInstance();
        // Set again after Host.start, so the first tap of every test is taken even if setup left
        // the flag off.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** MainActivity as the app's start leaves it; destroyed after the test so its frames stop. */
    private MainActivity openMain() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class));
        mMain.add(c);
        // Added to the list before setup, so tearDown also reaches a screen whose setup throws.
        return c.setup().get();
    }

    @After
    public void tearDown() {
        for (ActivityController<MainActivity> c : mMain) {
            // Pause, stop and destroy in that order, the way Android ends a resumed activity.
            c.pause().stop().destroy();
        }
    }

    /**
     * Only setText, with no key events, so text watchers fire but keyboard actions do not.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A tap as ButterKnife's debounced listeners take it: one per turn of the main looper. */
    private static void click(Activity a, int id) {
        Host.click(a.findViewById(id));
    }


    private static String toast() {
        // Only the latest toast is returned, so a check right after a tap that shows nothing new
        // still sees the previous toast.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the row with this text in the dialog shown under the tag. */
    private static void tapRow(FragmentActivity a, String tag, String text) throws Exception {
        // settle comes first because the dialog fragment is added by a commit that runs on the
        // main looper.
        Host.settle();
        // The tag's fragment must exist and have a view, or this throws NullPointerException.
        View v = find(((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getView(), text);
        Host.click(v);
    }

    private static View find(View v, String text) {
        // Depth-first and the first match wins; the whole text must be equal, and null comes back
        // when no TextView shows exactly this text.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static JSONObject user(String phone) {
        // Reads the server's store directly rather than through the API, so it sees what a request
        // saved even when the app never reads it back.
        for (JSONObject u : BackendServer.get().list("users")) {
            if (phone.equals(u.getJSONObject("account").getString("username"))) {
                return u;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<String> channels() {
        // The push channels the app has subscribed to; the session tests look for user_ and
        // circle_ followed by an id.
        return (List<String>) AVInstallation.getCurrentInstallation().get("channels");
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** The "my" tab of a guest opens the login dialog, which leads to LoginActivity. */
    @Test
    public void signInWithPasswordFromTheLoginDialog() throws Exception {
        MainActivity main = openMain();
        click(main, R.id.my);
        Host.settle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("login");
        Host.click(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The dialog's button starts LoginActivity from the main screen, so the intent is read off
        // main.
        Intent next = Host.next(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Host.open(LoginActivity.class, next);
        type(login, R.id.et_login_number, Host.PHONE);
        type(login, R.id.input_edit, Host.PASSWORD);
        click(login, R.id.submit_button);
        // isFinishing turns true once the screen calls finish after the server's answer has
        // arrived.
        Host.idleUntil(login::isFinishing);
        assertEquals("登录成功", toast());
        // the "me" event: MainActivity loads the signed-in user with the stored token
        Host.idleUntil(() -> mApp.getCurrentUser() != null);
        // u1 is the id the loaded data gives Host.PHONE.
        assertEquals("u1", mApp.getCurrentUser().getUserId());
    }

    /** An SMS code signs a new number up, and the new user goes on to the baby profile. */
    @Test
    public void signInWithSmsCodeSendsNewUserToBabyProfile() throws Exception {
        LoginActivity login = Host.open(LoginActivity.class, intent(LoginActivity.class));
        type(login, R.id.et_login_number, "13900000011");
        click(login, R.id.btn_register_get_pass_code);
        Host.idleUntil(() -> "动态密码已经发送".equals(toast()));
        // The send button turns into a countdown; right after the toast it reads 59.
        assertEquals("59", ((TextView) login.findViewById(R.id.btn_register_get_pass_code)).getText().toString());
        // dynamicCode returns the code the server issued for the number, so no SMS is involved.
        type(login, R.id.input_edit, BackendServer.get().dynamicCode("13900000011"));
        click(login, R.id.submit_button);
        Host.idleUntil(login::isFinishing);
        // A number new to the store goes on to BabyInformationActivity rather than back to the
        // main screen.
        assertEquals(BabyInformationActivity.class.getName(), Host.next(login).getComponent().getClassName());
        // The server used the phone number as the new user's nickname.
        assertEquals("13900000011", user("13900000011").getString("nickname"));
        assertNotNull(mApp.getAccessToken());
    }

    /** WeChat's answer signs a new user up; without an answer QQ shows the cancel path. */
    @Test
    public void signInWithWeChatAndCancelledQQ() throws Exception {
        LoginActivity login = Host.open(LoginActivity.class, intent(LoginActivity.class));
        // No social result has been queued yet, so the QQ login ends on the cancel path and stores
        // no token.
        click(login, R.id.iv_other_qq_login);
        Host.settle();
        assertEquals("取消登录", toast());
        assertNull(mApp.getAccessToken());

        Bundle auth = new Bundle();
        auth.putString("uid", "wx-uid-1");
        Map<String, Object> profile = new HashMap<>();
        profile.put("openid", "wx-open-1");
        profile.put("nickname", "微信妈妈");
        profile.put("sex", "f");
        profile.put("headimgurl", "http://assets.example/wx1");
        // Queues the authorization bundle and profile that the next social login receives.
        UMServiceFactory.setNextResults(auth, profile);
        click(login, R.id.iv_other_wechat_login);
        Host.idleUntil(login::isFinishing);
        assertEquals(BabyInformationActivity.class.getName(), Host.next(login).getComponent().getClassName());
        // The new user's username is the WeChat uid, and the openid is stored as ThirdPartyId.
        JSONObject u = user("wx-uid-1");
        assertEquals("weixin", u.getJSONObject("account").getString("platform"));
        assertEquals("wx-open-1", u.getJSONObject("account").getString("ThirdPartyId"));
        assertEquals("微信妈妈", u.getString("nickname"));
    }

    /** Registering with phone, LeanCloud SMS code and password. */
    @Test
    public void registerWithSmsCodeAndPassword() throws Exception {
        RegisterActivity reg = Host.open(RegisterActivity.class, intent(RegisterActivity.class));
        type(reg, R.id.et_register_number, Host.PHONE);
        click(reg, R.id.btn_register_get_pass_code);
        // An existing number is refused before any code is sent.
        Host.idleUntil(() -> "该用户已存在".equals(toast()));

        type(reg, R.id.et_register_number, "13900000012");
        click(reg, R.id.btn_register_get_pass_code);
        Host.idleUntil(() -> "验证码已经发送".equals(toast()));
        // This flow gets its code from AVOSCloud's SMS, not from the backend's dynamic code, and
        // lastSmsCode reads back what was sent.
        type(reg, R.id.et_register_pass_code, AVOSCloud.lastSmsCode("13900000012"));
        type(reg, R.id.et_register_password, "abcdef");
        assertTrue(((TextView) reg.findViewById(R.id.et_register_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        click(reg, R.id.button_register);
        Host.idleUntil(reg::isFinishing);
        // The store keeps the password as typed, so this compares plain text.
        assertEquals("abcdef", user("13900000012").getJSONObject("account").getString("password"));
        assertNotNull(mApp.getAccessToken());
    }

    /** The new user's nickname, baby gender and an album avatar are saved with PUT users/{id}. */
    @Test
    public void babyProfileSaved() throws Exception {
        // Creates the user through the API so that signIn can store a session for it.
        Host.call("POST", "oauth/register", null, "{\"account\":{\"username\":\"13900000013\",\"password\":\"123456\"}}");
        Host.signIn("13900000013");
        BabyInformationActivity baby = Host.open(BabyInformationActivity.class, intent(BabyInformationActivity.class));
        // Edits wait until the screen has filled the birthday from its own load of the user.
        Host.idleUntil(() -> ((TextView) baby.findViewById(R.id.baby_info_birthday)).length() > 0);

        click(baby, R.id.baby_info_nickname);
        EditContentActivity edit = Host.open(EditContentActivity.class, Host.next(baby));
        type(edit, R.id.user_content, "小宝妈");
        click(edit, R.id.right);
        // No result is passed to baby by hand, yet its field shows the new nickname, so the edit
        // screen reports back by another route.
        assertEquals("小宝妈", ((TextView) baby.findViewById(R.id.baby_info_nickname)).getText().toString());

        click(baby, R.id.baby_info_gender);
        tapRow(baby, "gender", "女宝");
        click(baby, R.id.baby_camera);
        tapRow(baby, "select", "从手机相册选择");
        Intent pick = Host.next(baby);
        // A content Uri registered with three bytes, as if picked from the gallery; returning it
        // starts the crop screen.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(baby).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = Host.next(baby);
        // The crop's output Uri is taken to name a file in baby's cache folder, and the test
        // writes the cropped bytes there itself before returning RESULT_OK.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(baby.getCacheDir(), out.getLastPathSegment()).toPath(), new byte[] {4, 5, 6});
        shadowOf(baby).receiveResult(crop, Activity.RESULT_OK, new Intent());

        click(baby, R.id.baby_start_button);
        Host.idleUntil(baby::isFinishing);
        assertEquals("上传成功", toast());
        JSONObject u = user("13900000013");
        assertEquals("小宝妈", u.getString("nickname"));
        assertEquals("f", u.getJSONObject("baby").getString("gender"));
        String avatar = u.getString("avatar");
        // The avatar's path holds the user id and then strategies, e.g. a URL ending in
        // /u9/strategies/ and a file name.
        assertTrue(avatar, avatar.contains("/" + u.getString("userId") + "/strategies/"));
        assertNotNull(BackendServer.get().object(avatar.substring(avatar.indexOf('/', 7) + 1)));
    }

    /** The "me" event loads the user, the second service's token and the joined circles. */
    @Test
    public void meStartsTheSession() throws Exception {
        Host.signIn(Host.PHONE);
        // Following c2 first gives the circles load one entry to return.
        Host.call("POST", "circles/c2/follow", mApp.getAuthorization(), "{}");
        // Clears the stored user and the push channels, so the event must fill both in again.
        mApp.putUser(null);
        AVInstallation.getCurrentInstallation().put("channels", new ArrayList<String>());
        openMain();
        EventBus.getDefault().post(new ActionEvent("me"));
        // The circles and the second service's token come from separate requests, so both are
        // awaited; unsign is the value held while signed out, as logOut's check shows.
        Host.idleUntil(() -> mApp.getCircles() != null && !"unsign".equals(mApp.getAuthToken()));
        assertEquals("u1", mApp.getCurrentUser().getUserId());
        assertEquals("c2", mApp.getCircles().get(0).getCircleId());
        // Channel names are user_ and circle_ followed by the ids.
        assertTrue(channels().contains("user_u1"));
        assertTrue(channels().contains("circle_c2"));
    }

    /** Settings, SMS check of the account's phone, then the new password; the session ends. */
    @Test
    public void changePassword() throws Exception {
        Host.signIn(Host.PHONE);
        SettingActivity setting = Host.open(SettingActivity.class, intent(SettingActivity.class));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.setting_password).getVisibility());
        click(setting, R.id.tv_setting_password);
        ResetVerifyNumberActivity verify = Host.open(ResetVerifyNumberActivity.class, Host.next(setting));
        assertFalse(verify.findViewById(R.id.btn_next).isShown() || verify.findViewById(R.id.right_button).isShown());
        click(verify, R.id.btn_get_password_code);
        // This code comes from the backend's store, unlike the forgot-password and register flows,
        // which use the SMS service.
        Host.idleUntil(() -> BackendServer.get().dynamicCode(Host.PHONE) != null);
        type(verify, R.id.edit_password_code, BackendServer.get().dynamicCode(Host.PHONE));
        click(verify, R.id.submit_button);
        Host.idleUntil(verify::isFinishing);
        ResetPasswordActivity reset = Host.open(ResetPasswordActivity.class, Host.next(verify));
        type(reset, R.id.et_password, "654321");
        type(reset, R.id.et_password_more, "654321");
        for (int id : new int[] {R.id.et_password, R.id.et_password_more}) {
            assertTrue(((TextView) reset.findViewById(id)).getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        click(reset, R.id.submit_button);
        Host.idleUntil(reset::isFinishing);
        assertEquals("654321", user(Host.PHONE).getJSONObject("account").getString("password"));
        // After the reset the app sends the user to LoginActivity, closes settings and drops the
        // token, leaving the Bearer unsign header.
        assertEquals(LoginActivity.class.getName(), Host.next(reset).getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertEquals("Bearer unsign", mApp.getAuthorization());
    }

    /** Forgot password: LeanCloud SMS code for a known number, then the new password. */
    @Test
    public void forgotPassword() throws Exception {
        PasswordActivity pw = Host.open(PasswordActivity.class, intent(PasswordActivity.class));
        type(pw, R.id.et_register_number, "13900000099");
        click(pw, R.id.btn_register_get_pass_code);
        // An unknown number is refused before any code is sent.
        Host.idleUntil(() -> "该用户不存在".equals(toast()));
        type(pw, R.id.et_register_number, Host.PHONE);
        click(pw, R.id.btn_register_get_pass_code);
        Host.idleUntil(() -> "验证码已经发送".equals(toast()));
        type(pw, R.id.et_register_pass_code, AVOSCloud.lastSmsCode(Host.PHONE));
        type(pw, R.id.et_login_forget_password, "abcdefg");
        assertTrue(((TextView) pw.findViewById(R.id.et_login_forget_password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        click(pw, R.id.button_complete_reset_password);
        Host.idleUntil(pw::isFinishing);
        assertEquals("abcdefg", user(Host.PHONE).getJSONObject("account").getString("password"));
    }

    /** Log out in settings: session cleared, push channels left, main screen back on page 0. */
    @Test
    public void logOut() throws Exception {
        Host.signIn(Host.PHONE);
        Host.call("POST", "circles/c2/follow", mApp.getAuthorization(), "{}");
        MainActivity main = openMain();
        EventBus.getDefault().post(new ActionEvent("me"));
        // Waits for the session's circles, so the channels hold circle_c2 before logging out.
        Host.idleUntil(() -> mApp.getCircles() != null);
        assertTrue(channels().contains("circle_c2"));
        // Moves main to the my tab, so the final check shows that logging out sent it back to page
        // 0.
        click(main, R.id.my);
        SettingActivity setting = Host.open(SettingActivity.class, intent(SettingActivity.class));
        click(setting, R.id.btn_setting_exit_login);
        Host.settle();
        // The confirmation is a dialog fragment tagged logout_success; its ok button completes the
        // log out.
        DialogFragment tip = (DialogFragment) setting.getSupportFragmentManager().findFragmentByTag("logout_success");
        Host.click(tip.getView().findViewById(R.id.ok_button));
        Host.settle();
        assertEquals("退出成功", toast());
        assertTrue(setting.isFinishing());
        assertEquals("Bearer unsign", mApp.getAuthorization());
        assertNull(mApp.getCurrentUser());
        assertFalse(channels().contains("user_u1"));
        assertFalse(channels().contains("circle_c2"));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
    }

    /** Refused before any request: a bad number or a short password; a wrong password shows the server's message. */
    @Test
    public void loginInputRules() throws Exception {
        LoginActivity login = Host.open(LoginActivity.class, intent(LoginActivity.class));
        // A number the app's own check rejects, so only the toast changes and no request goes out.
        type(login, R.id.et_login_number, "12800000001");
        type(login, R.id.input_edit, Host.PASSWORD);
        click(login, R.id.submit_button);
        assertEquals("手机号码不正确", toast());
        type(login, R.id.et_login_number, Host.PHONE);
        // A five-character password gets the same toast as a wrong one, without contacting the
        // server.
        type(login, R.id.input_edit, "12345");
        click(login, R.id.submit_button);
        assertEquals("账号或密码错误", toast());
        // Ten digits: the code button checks the number before asking for a code.
        type(login, R.id.et_login_number, "1380000000");
        click(login, R.id.btn_register_get_pass_code);
        assertEquals("手机号码不正确", toast());
        Host.settle();
        assertNull(mApp.getAccessToken());
        // No code is stored for the ten-digit number, which shows the request was never sent.
        assertNull(BackendServer.get().dynamicCode("1380000000"));

        type(login, R.id.et_login_number, Host.PHONE);

        type(login, R.id.input_edit, "1234567");
        // The toast count tells the server's answer apart from the identical local toast shown
        // earlier.
        int before = ShadowToast.shownToastCount();
        click(login, R.id.submit_button);
        Host.idleUntil(() -> ShadowToast.shownToastCount() > before);
        assertEquals("账号或密码错误", toast());
        // After the server refuses, the screen stays open and no token is stored.
        assertFalse(login.isFinishing());
        assertNull(mApp.getAccessToken());
    }

    /** A 401 (a token the server no longer knows) opens the login dialog. */
    @Test
    public void unauthorizedOpensLoginDialog() throws Exception {
        // A token the store does not know, so the me event's request is answered with 401.
        AccessToken stale = new AccessToken();
        stale.setAccessToken("expired");
        mApp.putAccessToken(stale);
        MainActivity main = openMain();
        EventBus.getDefault().post(new ActionEvent("me"));
        // The test passes once the dialog appears within idleUntil's ten seconds.
        Host.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("login") != null);
    }

    /** The new password must be longer than five characters, typed twice alike, and not the old one. */
    @Test
    public void newPasswordRules() throws Exception {
        Host.signIn(Host.PHONE);
        ResetPasswordActivity reset = Host.open(ResetPasswordActivity.class, intent(ResetPasswordActivity.class));
        // Each row holds the new password, its repeat and the expected toast: too short, equal to
        // Host.PASSWORD, and mismatched.
        String[][] cases = {{"12345", "12345", "密码需大于六位"}, {Host.PASSWORD, Host.PASSWORD, "修改密码不可与原密码相同"},
            {"654321", "654322", "输入密码不一致"}};
        for (String[] c : cases) {
            type(reset, R.id.et_password, c[0]);
            type(reset, R.id.et_password_more, c[1]);
            // Each rule is checked on the screen itself, so the toast is already there right after
            // the tap.
            click(reset, R.id.submit_button);
            assertEquals(c[2], toast());
        }
        // settle lets any request the taps might have sent finish before checking that nothing
        // changed.
        Host.settle();
        assertFalse(reset.isFinishing());
        assertEquals(Host.PASSWORD, user(Host.PHONE).getJSONObject("account").getString("password"));
    }
}
