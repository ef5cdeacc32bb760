/*
 * Drives the strategy editor through the app's real screens against a local backend, then checks
 * what the server stored. Small static helpers stand in for user gestures: option taps a row of
 * the shared "select" dialog, pickPicture answers the album and crop intents, stepText goes
 * through the content editor, and base, steps and publish chain the screens in order. Each test
 * opens the first screen, hands the intent that screen starts to the next one, and asserts on
 * submit buttons being clickable. After publishing, it reads the newest stored strategy and the
 * uploaded objects by their keys.
 */
package com.evveria.app.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.CreateAddContentActivity;
import com.evveria.app.activity.CreateBaseActivity;
import com.evveria.app.activity.CreateBaseVideoActivity;
import com.evveria.app.activity.CreateMaterialActivity;
import com.evveria.app.activity.CreatePreviewActivity;
import com.evveria.app.activity.CreateReleaseActivity;
import com.evveria.app.activity.CreateStepActivity;
import com.evveria.app.activity.MainActivity;
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.activity.VideoPreviewActivity;
import com.evveria.app.dialog.SelectFragmentDialog;
import com.evveria.server.BackendServer;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The multi-step strategy editor, from the first step to the published strategy. */
@RunWith(RobolectricTestRunner.class)
public class CreateStrategyTest {

    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        // Every test needs a fresh server and a signed-in user, because publishing and uploads go
        // to that server under the signed-in account.
        mServer = Host.start();
        Host.signIn(Host.PHONE);
    }

    /** Taps the row of the open option dialog that has the given label. */
    static void option(FragmentActivity a, String label) {
        // The option dialog is found by its "select" tag, and its rows are the children of
        // mContainer; only TextView rows can match.
        ViewGroup rows = ((SelectFragmentDialog) a.getSupportFragmentManager().findFragmentByTag("select")).mContainer;
        // The loop goes on after a match, so every row with that label is tapped, not only the
        // first.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof TextView && label.equals(((TextView) row).getText().toString())) Host.click(row);
        }
    }

    /** Picks a picture from the album and lets the crop app write it, as CropImageUtils asks. */
    static void pickPicture(FragmentActivity a, View button, byte[] bytes) throws Exception {
        Host.click(button);
        option(a, "从手机相册选择");
        // The chosen picture is a real file in the cache dir, so the app can read the bytes behind
        // the Uri it is handed.
        File picked = new File(a.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), bytes);
        Intent pick = Host.next(a);
        // Answering the album intent with a file Uri is what makes the app start the crop intent,
        // so the crop can only be taken after this result.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = Host.next(a);
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop app is expected to write its result to the Uri in EXTRA_OUTPUT; the same bytes
        // are written to a cache file with that Uri's last path segment as its name, so the upload
        // later carries exactly these bytes.
        Files.write(new File(a.getCacheDir(), out.getLastPathSegment()).toPath(), bytes);
        // The crop result carries no data; the app relies on the output file written just before.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
    }

    /** Writes a step's text through CreateAddContentActivity, as the row's content button does. */
    static void stepText(CreateStepActivity a, int row, String text) {
        ViewGroup rows = (ViewGroup) a.findViewById(R.id.steps_layout);
        // Each row of steps_layout has its own content button; row is a child index, so 0 is the
        // first step.
        Host.click(rows.getChildAt(row).findViewById(R.id.add_step_content));
        // The content editor is opened from the intent the step screen started, and saving there
        // is what puts the text back into the row.
        CreateAddContentActivity c = Host.open(CreateAddContentActivity.class, Host.next(a));
        ((EditText) c.findViewById(R.id.edit_content)).setText(text);
        Host.click(c.findViewById(R.id.save));
    }

    /** Fills step 1 (title, group, age) and taps next: the intent of the screen it starts. */
    static Intent base(CreateBaseActivity base, String title, String group) {
        ((EditText) base.findViewById(R.id.et_create_method_base_title)).setText(title);
        // onApplySelected is called directly instead of tapping the picker; the first call picks
        // the group and the second the age, and this age becomes scope 2 in the stored strategy
        // (see createAndPublishWithPhotos).
        base.onApplySelected(group);
        base.onApplySelected("3~4岁");
        Host.click(base.findViewById(R.id.submit_button));
        return Host.next(base);
    }

    /** Two steps (a picture on the second), then next: the cover screen it opens. */
    static CreateReleaseActivity steps(Intent stepIntent) throws Exception {
        // Text alone on one step does not enable submit; it turns clickable only after the second
        // step has both text and a picture.
        CreateStepActivity step = Host.open(CreateStepActivity.class, stepIntent);
        stepText(step, 0, "剪开纸杯");
        View submit = step.findViewById(R.id.submit_button);
        assertFalse(submit.isClickable());
        stepText(step, 1, "画上眼睛");
        // The picture goes to row 1, so the stored steps array holds the image on its second
        // entry, which publish checks by its 3-byte length.
        pickPicture(step, ((ViewGroup) step.findViewById(R.id.steps_layout)).getChildAt(1).findViewById(R.id.add_picture),
                new byte[] {1, 2, 3});
        assertTrue(submit.isClickable());
        Host.click(submit);
        return Host.open(CreateReleaseActivity.class, Host.next(step));
    }

    /** The steps, the cover (and score and time when full), publish. */
    JSONObject publish(Intent stepIntent, boolean full) throws Exception {
        // The cover screen starts with submit off; a cover alone enables it in the short form,
        // while the full form (reached through materials) also needs a score and a time.
        CreateReleaseActivity release = steps(stepIntent);
        View next = release.findViewById(R.id.submit_button);
        assertFalse(next.isClickable());
        pickPicture(release, release.findViewById(R.id.method_cover_add), new byte[] {4, 5, 6, 7});
        if (full) {
            assertFalse(next.isClickable());
            // score_3 and time_2 show up as degree 3 and consumingTime 2 on the stored strategy.
            Host.click(release.findViewById(R.id.score_3));
            assertFalse(next.isClickable());
            Host.click(release.findViewById(R.id.time_2));
        }
        assertTrue(next.isClickable());
        Host.click(next);
        // Publishing runs through the server first, so the test waits until the cover screen has
        // started its next activity.
        Host.idleUntil(() -> shadowOf(release).peekNextStartedActivity() != null);

        Intent preview = Host.next(release);
        // The preview is told it is the short form ("create_method_three" true) exactly when score
        // and time were not asked for.
        assertEquals(!full, preview.getBooleanExtra("create_method_three", false));
        CreatePreviewActivity pre = Host.open(CreatePreviewActivity.class, preview);
        Host.click(pre.findViewById(R.id.preview));
        // Tapping preview publishes and then opens the strategy; the wait covers the network round
        // trip.
        Host.idleUntil(() -> shadowOf(pre).peekNextStartedActivity() != null);

        List<JSONObject> all = mServer.list("strategies");
        // The newest strategy is taken as the last in the server's list, so this relies on the
        // list keeping insertion order.
        JSONObject made = all.get(all.size() - 1);
        Intent method = Host.next(pre);
        assertEquals(MethodActivity.class.getName(), method.getComponent().getClassName());
        assertEquals(made.getString("strategyId"), method.getStringExtra("strategy_id"));
        String cover = made.getString("cover");
        assertEquals(4, mServer.object(cover.substring(cover.indexOf('/', 8) + 1)).length);
        assertEquals("画上眼睛", made.getJSONArray("steps").getJSONObject(1).getString("description"));
        String img = made.getJSONArray("steps").getJSONObject(1).getString("imgUrl");
        // The same URL-to-key step for the second step's image, which must hold the 3 bytes picked
        // for it.
        assertEquals(3, mServer.object(img.substring(img.indexOf('/', 8) + 1)).length);
        return made;
    }

    /** The main screen's create button offers both kinds; the choice still opens the editor after a rotation. */
    @Test
    public void createChoiceAfterRotation() throws Exception {
        // setup() takes the activity through create, start and resume, so the create button is
        // laid out and clickable.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        Host.click(c.get().findViewById(R.id.edit_button));
        Host.settle();
        // recreate() rebuilds the activity as a configuration change would; the "select" dialog
        // must be restored in the new activity for option to find it.
        MainActivity a = c.recreate().get();
        Host.settle();
        option(a, "图文妙招");
        // The picture-and-text choice leads to step 1 of the editor.
        assertEquals(CreateBaseActivity.class.getName(), Host.next(a).getComponent().getClassName());
    }

    @Test
    public void createAndPublishWithPhotos() throws Exception {
        // The title is padded with spaces; the stored title is expected trimmed.
        Intent next = base(Host.open(CreateBaseActivity.class, new Intent()), "  纸杯小鸟  ", "健康");
        assertEquals(CreateStepActivity.class.getName(), next.getComponent().getClassName());
        // The chosen group is passed on to the step screen as "label_title".
        assertEquals("健康", next.getStringExtra("label_title"));
        JSONObject made = publish(next, false);
        assertEquals("纸杯小鸟", made.getString("title"));
        assertEquals("健康", made.getString("label"));
        // Scope 2 is how the age "3~4岁" chosen in base is stored.
        assertEquals(2, made.getIntValue("scope"));
        // A success toast is the last one shown after publishing.
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createAndPublishWithVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The recorder screen needs camera and image permissions, granted here so no permission
        // prompt blocks the capture.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES");
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Record";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);
        CreateBaseVideoActivity rec = Host.open(CreateBaseVideoActivity.class, new Intent());
        // The recorder screen starts the capture intent as soon as it opens.
        Intent capture = Host.next(rec);
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Five bytes are written where the capture intent asks the camera to save, named by the
        // output Uri's last path segment inside the cache dir.
        Files.write(new File(rec.getCacheDir(), out.getLastPathSegment()).toPath(), new byte[] {9, 9, 9, 9, 9});
        shadowOf(rec).receiveResult(capture, Activity.RESULT_OK, null);

        // After the capture result, the recorder opens the video preview, whose add button leads
        // to step 1.
        VideoPreviewActivity preview = Host.open(VideoPreviewActivity.class, Host.next(rec));
        Host.click(preview.findViewById(R.id.add_button));
        CreateBaseActivity base = Host.open(CreateBaseActivity.class, Host.next(preview));
        // Reached from a video, step 1 shows a step-two heading because recording counts as the
        // first step.
        assertEquals("第二步 (填写基本资料)", ((TextView) base.findViewById(R.id.title_text)).getText().toString());
        JSONObject made = publish(base(base, "视频小鸟", "自然"), false);
        String video = made.getString("video");
        assertTrue(video, video.contains("/strategies/vcr/") && video.endsWith(".mp4"));
        // Both "video" and "url" hold the same video address.
        assertEquals(video, made.getString("url"));
        String key = video.substring(video.indexOf('/', 8) + 1);
        // The video upload can finish after the strategy is stored, so the test waits for the
        // object to appear before checking its 5 bytes.
        Host.idleUntil(() -> mServer.object(key) != null);
        assertEquals(5, mServer.object(key).length);
    }

    /** Step 1 needs a title that is not blank, a group and an age; handwork goes on to materials. */
    @Test
    public void handworkGoesThroughMaterialsAndTheFullCoverStep() throws Exception {
        CreateBaseActivity base = Host.open(CreateBaseActivity.class, new Intent());
        View submit = base.findViewById(R.id.submit_button);
        ((EditText) base.findViewById(R.id.et_create_method_base_title)).setText("   ");
        base.onApplySelected("手工");
        base.onApplySelected("1岁以下");
        assertFalse(submit.isClickable());
        Intent next = base(base, "陶泥杯", "手工");
        // The handwork group goes to the materials screen instead of straight to the steps.
        assertEquals(CreateMaterialActivity.class.getName(), next.getComponent().getClassName());

        CreateMaterialActivity tools = Host.open(CreateMaterialActivity.class, next);
        ViewGroup rows = (ViewGroup) tools.findViewById(R.id.material_edits_layout);
        View go = tools.findViewById(R.id.submit_button);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_name_delete)).setText("陶泥");
        assertFalse(go.isClickable());
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_number_delete)).setText("1块");
        assertTrue(go.isClickable());
        // A new empty row turns submit off again until it is filled.
        Host.click(tools.findViewById(R.id.add_material_button));
        assertFalse(go.isClickable());
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_name_delete)).setText("颜料");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_number_delete)).setText("3支");
        assertTrue(go.isClickable());
        Host.click(go);

        // Materials lead into the full cover step, which asks for score and time as well.
        JSONObject made = publish(Host.next(tools), true);
        assertEquals("手工", made.getString("label"));
        assertEquals(3, made.getIntValue("degree"));
        assertEquals(2, made.getIntValue("consumingTime"));
        assertEquals("3支", made.getJSONArray("tools").getJSONObject(1).getString("amount"));
        // Tools are stored in row order, each with the typed name as "title" and the amount as
        // "amount".
        assertEquals("陶泥", made.getJSONArray("tools").getJSONObject(0).getString("title"));
    }

    /** Types a tool and its amount into a row of the materials screen. */
    private static void material(ViewGroup rows, int row, String name, String amount) {
        ((EditText) rows.getChildAt(row).findViewById(R.id.et_name_delete)).setText(name);
        ((EditText) rows.getChildAt(row).findViewById(R.id.et_number_delete)).setText(amount);
    }

    /** Deleting a material row checks submit again and removes that very row, also after an earlier deletion. */
    @Test
    public void deletingMaterialRows() throws Exception {
        // The handwork group makes base open the materials screen.
        CreateMaterialActivity tools = Host.open(CreateMaterialActivity.class,
                base(Host.open(CreateBaseActivity.class, new Intent()), "陶泥杯", "手工"));
        ViewGroup rows = (ViewGroup) tools.findViewById(R.id.material_edits_layout);
        View add = tools.findViewById(R.id.add_material_button);
        View go = tools.findViewById(R.id.submit_button);
        material(rows, 0, "陶泥", "1块");
        Host.click(add);
        // The new empty row holds submit off; deleting it (line below) enables submit again.
        assertFalse(go.isClickable());
        Host.click(rows.getChildAt(1).findViewById(R.id.delete_button));
        assertTrue(go.isClickable());

        // Rows below give: add row 1 and row 2, delete row 1 (the paint row), add a new empty row
        // 2, then delete that row 2. The name and amount rows left are the clay and the brush
        // rows, with the delete button label after each.
        Host.click(add);
        material(rows, 1, "颜料", "3支");
        Host.click(add);
        material(rows, 2, "画笔", "2支");
        Host.click(rows.getChildAt(1).findViewById(R.id.delete_button));
        Host.click(add);
        Host.click(rows.getChildAt(2).findViewById(R.id.delete_button));
        // Host.texts joins the texts under the layout, each followed by "|": a row's name, amount
        // and delete label.
        assertEquals("陶泥|1块|删除|画笔|2支|删除|", Host.texts(rows));
        assertTrue(go.isClickable());
    }

    /** In the full cover step a deleted cover counts as none, whatever score and time are tapped after. */
    @Test
    public void deletedCoverKeepsSubmitOff() throws Exception {
        CreateMaterialActivity tools = Host.open(CreateMaterialActivity.class,
                base(Host.open(CreateBaseActivity.class, new Intent()), "陶泥杯", "手工"));
        material((ViewGroup) tools.findViewById(R.id.material_edits_layout), 0, "陶泥", "1块");
        Host.click(tools.findViewById(R.id.submit_button));
        // Materials lead to the full cover step, where score and time are also needed.
        CreateReleaseActivity release = steps(Host.next(tools));
        View next = release.findViewById(R.id.submit_button);
        pickPicture(release, release.findViewById(R.id.method_cover_add), new byte[] {4, 5, 6, 7});
        // Deleting the cover must clear it, so the later score and time taps cannot enable submit.
        Host.click(release.findViewById(R.id.method_cover_delete));
        Host.click(release.findViewById(R.id.score_3));
        Host.click(release.findViewById(R.id.time_2));
        assertFalse(next.isClickable());
        // A new cover with score and time already set is enough to enable submit.
        pickPicture(release, release.findViewById(R.id.method_cover_add), new byte[] {4, 5, 6, 7});
        assertTrue(next.isClickable());
    }

    /** A step with more than 80 characters takes no picture; blank text is not saved. */
    @Test
    public void stepTextAndPictureLimits() throws Exception {
        CreateStepActivity step = Host.open(CreateStepActivity.class,
                base(Host.open(CreateBaseActivity.class, new Intent()), "纸杯", "健康"));
        // The text is 81 copies of one character, one more than the 80 in the toast below.
        stepText(step, 0, new String(new char[81]).replace('\0', '长'));
        Host.click(((ViewGroup) step.findViewById(R.id.steps_layout)).getChildAt(0).findViewById(R.id.add_picture));
        assertEquals("含图片的步骤，文字需在80个以内", ShadowToast.getTextOfLatestToast());
        // No option dialog is shown, so a picture cannot be picked for that step.
        assertNull(step.getSupportFragmentManager().findFragmentByTag("select"));

        ViewGroup row = (ViewGroup) ((ViewGroup) step.findViewById(R.id.steps_layout)).getChildAt(1);
        // The picture comes first here, and the blank text is tried after it.
        pickPicture(step, row.findViewById(R.id.add_picture), new byte[] {1});
        Host.click(row.findViewById(R.id.add_step_content));
        CreateAddContentActivity c = Host.open(CreateAddContentActivity.class, Host.next(step));
        EditText edit = (EditText) c.findViewById(R.id.edit_content);
        edit.setText("   ");
        Host.click(c.findViewById(R.id.save));
        assertEquals("输入的内容不能为空哦!", ShadowToast.getTextOfLatestToast());
        // A blank text keeps the editor open with a toast instead of saving.
        assertFalse(c.isFinishing());
        // 100 characters are typed; the field keeps only the first 80 and shows the limit toast.
        edit.setText(new String(new char[100]).replace('\0', '字'));
        assertEquals("最多支持80个汉字", ShadowToast.getTextOfLatestToast());
        assertEquals(80, edit.getText().length());
    }
}
