/*
 * Exercises the works of a strategy through the app's screens against the backend. The first test
 * uploads a picture returned by the image picker and checks its stored text, strategy and bytes.
 * It then finds the work in the list, praises it, opens it and starts a report on it. The second
 * test seeds two photos from different users with direct calls and checks each user's
 * released-works tab: only the signed-in user's own work shows delete, and deleting asks for
 * confirmation first. hasWork and releasedWorks are the shared waits that tell a work row from the
 * empty row.
 */
package com.evveria.app.create;

import static com.evveria.app.Host.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import com.alibaba.fastjson.JSONObject;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.ReleasedActivity;
import com.evveria.app.activity.ReportActivity;
import com.evveria.app.activity.UploadWorkActivity;
import com.evveria.app.activity.WorkActivity;
import com.evveria.app.activity.WorksActivity;
import com.evveria.app.app.YZApplication;
import com.evveria.app.fragment.WorksFragment;
import com.evveria.server.BackendServer;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Works of a strategy: upload one, see it listed, praise it, open it and report it; only the owner deletes. */
@RunWith(RobolectricTestRunner.class)
public class WorksTest {

    /**
     * Returned by Host.start; the assertions read stored photos and uploaded objects from it.
     */
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = Host.start();
        Host.signIn(Host.PHONE);
    }

    @Test
    public void uploadListAndPraise() throws Exception {
        WorksActivity works = Host.open(WorksActivity.class, new Intent().putExtra("strategy_id", "s1"));
        click(works.findViewById(R.id.add_photo_button));
        // The add button's intent is opened by hand as the upload screen, while the works screen
        // stays open to show the list later.
        UploadWorkActivity up = Host.open(UploadWorkActivity.class, Host.next(works));
        View send = up.findViewById(R.id.right);
        // Camera and image-reading permissions are granted before the add button is clicked, and
        // the test then expects the image picker to be started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                "android.permission.READ_MEDIA_IMAGES");
        click(up.findViewById(R.id.add_button));
        Intent pick = Host.next(up);
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File picture = new File(up.getCacheDir(), "work.jpg");
        Files.write(picture.toPath(), new byte[] {7, 7, 7});
        // The picker's result is fed back as a one-item path list, and the send button must be
        // clickable once a picture is chosen.
        shadowOf(up).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Arrays.asList(picture.getPath()))));
        assertTrue(send.isClickable());
        ((EditText) up.findViewById(R.id.input_edit)).setText("做好了");
        click(send);
        Host.idleUntil(up::isFinishing);
        assertEquals("作品上传成功", ShadowToast.getTextOfLatestToast());
        JSONObject photo = mServer.list("photos").get(0);
        assertEquals("做好了", photo.getString("desc"));
        assertEquals("s1", photo.getString("strategyId"));
        String img = photo.getString("img");
        // The path after the host, found by searching for '/' from index 8 past the scheme's
        // slashes, is the uploaded object's key; its three bytes match the written picture.
        assertEquals(3, mServer.object(img.substring(img.indexOf('/', 8) + 1)).length);

        RecyclerView rows = (RecyclerView) works.findViewById(R.id.swipe_target);
        Host.idleUntil(() -> hasWork(rows));
        // Delete is hidden on this screen's row even for a work the signed-in user just uploaded.
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.work_delete_button).getVisibility());
        click(rows.getChildAt(0).findViewById(R.id.praise_button));
        // Praise is checked on the server's photo record, waiting until praiseCount reaches 1.
        Host.idleUntil(() -> CommentsTest.call("photos/" + photo.getString("photoId")).getIntValue("praiseCount") == 1);
        // Tapping the image starts WorkActivity with the photo id, and that screen's right button
        // starts the report screen for the same id.
        click(rows.getChildAt(0).findViewById(R.id.image));
        WorkActivity work = Host.open(WorkActivity.class, Host.next(works));
        assertEquals(photo.getString("photoId"), work.getIntent().getStringExtra("photo_id"));
        click(work.findViewById(R.id.right));
        Intent report = Host.next(work);
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(photo.getString("photoId"), report.getStringExtra("photo_id"));
    }

    /** The list shows a work in its first row (an empty list shows its empty row there). */
    static boolean hasWork(RecyclerView rows) {
        // Only a work row has work_delete_button, so a first child without it is the empty row,
        // and a list with no children has not drawn yet.
        return rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.work_delete_button) != null;
    }

    /**
     * Opens the released screen for userId, settles it, and returns the list in its works tab once
     * a work shows. The AssertionError is thrown when no fragment is a WorksFragment.
     */
    private RecyclerView releasedWorks(String userId) throws Exception {
        ReleasedActivity a = Host.open(ReleasedActivity.class, new Intent().putExtra("user_id", userId));
        Host.settle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorksFragment) {
                RecyclerView rows = (RecyclerView) f.getView().findViewById(R.id.swipe_target);
                Host.idleUntil(() -> hasWork(rows));
                return rows;
            }
        }
        throw new AssertionError("no works tab");
    }

    /** In a user's works, only the owner sees delete; deleting asks first, then removes it. */
    @Test
    public void onlyTheOwnerDeletes() throws Exception {
        // The first photo is posted with the first sign-in's authorization and the second after
        // signing in with another number, then the default user signs back in. The test expects
        // these users' ids to be u1 and u2.
        String auth = YZApplication.getInstance().getAuthorization();
        Host.call("POST", "photos", auth, "{\"img\":\"http://storage.example/w1.jpg\",\"strategyId\":\"s1\"}");
        Host.signIn("13800000002");
        Host.call("POST", "photos", YZApplication.getInstance().getAuthorization(),
                "{\"img\":\"http://storage.example/w2.jpg\",\"strategyId\":\"s1\"}");
        Host.signIn(Host.PHONE);

        RecyclerView others = releasedWorks("u2");
        // Another user's work shows its delete button as INVISIBLE.
        assertEquals(View.INVISIBLE, others.getChildAt(0).findViewById(R.id.work_delete_button).getVisibility());

        RecyclerView mine = releasedWorks("u1");
        View delete = mine.getChildAt(0).findViewById(R.id.work_delete_button);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // The first click only opens the works_delete confirmation, so the server still holds both
        // photos.
        click(delete);
        assertEquals(2, mServer.list("photos").size());
        // The row's context is the hosting activity, whose fragment manager holds the confirmation
        // dialog.
        ReleasedActivity host = (ReleasedActivity) delete.getContext();
        click(((android.support.v4.app.DialogFragment) host.getSupportFragmentManager()
                .findFragmentByTag("works_delete")).getDialog().findViewById(R.id.ok_button));
        // Confirming removes only the owner's photo, leaving the other user's w2 image as the sole
        // record. The list then falls back to its empty row.
        Host.idleUntil(() -> mServer.list("photos").size() == 1);
        assertEquals("http://storage.example/w2.jpg", mServer.list("photos").get(0).getString("img"));
        Host.idleUntil(() -> !hasWork(mine));
    }
}
