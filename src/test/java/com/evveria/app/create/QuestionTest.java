/*
 * Exercises the question flow on a strategy screen against a local backend: asking a paid
 * question, recording and sending a voice answer, and refusing the microphone. The asking test
 * shows the question dialog itself and follows it to the payment screen, checking the stored
 * question, the pending order and the order the app holds in memory. The answer tests open the
 * recorder from the strategy screen's question button; one loads a question fixture first, fills
 * the recorder's file through reflection and checks the uploaded audio, the other denies the
 * permission request and checks the recorder closes.
 */
package com.evveria.app.create;

import static com.evveria.app.Host.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.activity.PayCheckActivity;
import com.evveria.app.api.model.Order;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.MethodQuestionDialog;
import com.evveria.app.dialog.MethodRecordDialog;
import com.evveria.server.BackendServer;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A paid question on a strategy, and the author's recorded answer. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        // The server must be running and the user signed in before any screen talks to it.
        mServer = Host.start();
        Host.signIn(Host.PHONE);
    }

    @Test
    public void askAPaidQuestion() throws Exception {
        MethodActivity host = Host.open(MethodActivity.class, new Intent().putExtra("strategy_id", "s1"));
        MethodQuestionDialog.getInstance("s1").show(host.getSupportFragmentManager(), "question");
        // show() commits the fragment asynchronously; idling the main looper creates the dialog so
        // its views can be found.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ((MethodQuestionDialog) host.getSupportFragmentManager().findFragmentByTag("question")).getDialog();
        View ask = d.findViewById(R.id.question_button);
        EditText text = (EditText) d.findViewById(R.id.question_text);
        text.setText("  ");
        // Only spaces count as empty, so the ask button stays unclickable.
        assertFalse(ask.isClickable());
        text.setText("几岁可以做?");
        click(ask);
        // Asking posts the question and creates an order before the payment screen opens, so the
        // test waits for that start.
        Host.idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent pay = Host.next(host);
        assertEquals(PayCheckActivity.class.getName(), pay.getComponent().getClassName());
        JSONObject q = mServer.list("questions").get(0);
        assertEquals("几岁可以做?", q.getString("content"));
        assertEquals(q.getString("questionId"), pay.getStringExtra("question_id"));
        JSONObject order = mServer.list("orders").get(0);
        assertEquals(q.getString("questionId"), order.getString("questionId"));
        // A new order is stored with orderStatus 0 until it is paid.
        assertEquals(0, order.getIntValue("orderStatus"));
        // The app keeps the order under the "order" key of the application's messager for the
        // payment screen; it must be the same order the server stored.
        Order held = (Order) YZApplication.getInstance().getMessager().get("order");
        assertEquals(order.getString("orderId"), held.getOrderId());
    }

    @Test
    public void recordAnAnswer() throws Exception {
        // The question the app's button answers (MethodActivity names it by a fixed id).
        File data = File.createTempFile("questions", ".json");
        Files.writeString(data.toPath(), "{\"questions\":[{\"questionId\":\"agdgggdgdgdg\",\"strategyId\":\"s1\","
                + "\"ownerId\":\"u2\",\"content\":\"几岁?\",\"answers\":[]}]}");
        // The fixture is written to a temp file because the server loads data from a path.
        mServer.load(data.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Recording permission and mounted external storage are both set, so the recorder can
        // start without prompting.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MethodActivity host = Host.open(MethodActivity.class, new Intent().putExtra("strategy_id", "s1"));
        // The condition clicks the question button each time it is checked, so the click is
        // repeated until the "answer" dialog is attached.
        Host.idleUntil(() -> {
            click(host.findViewById(R.id.method_question_button));
            return host.getSupportFragmentManager().findFragmentByTag("answer") != null;
        });
        MethodRecordDialog rec = (MethodRecordDialog) host.getSupportFragmentManager().findFragmentByTag("answer");
        View button = rec.getDialog().findViewById(R.id.recording_button);
        // Pressing the record button starts recording; releasing it ends it.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // What the microphone writes into the recorder's file.
        Field f = MethodRecordDialog.class.getDeclaredField("mRecordUtils");
        f.setAccessible(true);
        Object utils = f.get(rec);
        // The recorder keeps its output path in a private field, read here by reflection so the
        // test can place bytes where the app will look.
        Field p = utils.getClass().getDeclaredField("filePath");
        p.setAccessible(true);
        File audio = new File((String) p.get(utils));
        // The parent folder may not exist yet, so it is created before writing.
        audio.getParentFile().mkdirs();
        Files.write(audio.toPath(), new byte[] {1, 2, 3, 4, 5, 6});
        // This lets more than one second of real time pass between press and release.
        Thread.sleep(1100);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Looper time is advanced 300 ms so the work posted after release runs before the play
        // layout is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, rec.getDialog().findViewById(R.id.layout_record_play).getVisibility());
        // The player cannot read these six bytes: the dialog does not claim to play them.
        TextView state = (TextView) rec.getDialog().findViewById(R.id.tv_record);
        String before = state.getText().toString();
        click(rec.getDialog().findViewById(R.id.layout_record_play));
        assertEquals(before, state.getText().toString());
        // Sending uploads the file and dismisses the dialog; the wait holds until the "answer"
        // fragment is gone.
        click(rec.getDialog().findViewById(R.id.record_sent));
        Host.idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag("answer") == null);
        JSONObject q = mServer.list("questions").get(0);
        String url = q.getJSONArray("answers").getJSONObject(0).getString("audio");
        assertEquals(6, mServer.object(url.substring(url.indexOf('/', 8) + 1)).length);
    }

    @Test
    public void refusedMicrophoneClosesTheRecorder() throws Exception {
        // No permission is granted here, so opening the recorder makes the activity request the
        // microphone.
        MethodActivity host = Host.open(MethodActivity.class, new Intent().putExtra("strategy_id", "s1"));
        Host.idleUntil(() -> {
            click(host.findViewById(R.id.method_question_button));
            return host.getSupportFragmentManager().findFragmentByTag("answer") != null;
        });
        // The user refuses the microphone in the system's prompt.
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        // The denial is delivered by calling the activity's callback with the request code and
        // permissions it asked for.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // Idling runs the dismissal posted by the callback before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag("answer"));
        assertEquals("请到授权管理中开启", ShadowToast.getTextOfLatestToast());
    }
}
