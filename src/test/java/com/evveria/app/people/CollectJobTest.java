/*
 * Robolectric tests of the collections screens, run against a backend that setUp fills for the
 * signed-in user (People.me()). The tests move through the screens with the People helpers.
 * People.started returns the intent a tap started, and Host.open then opens that next screen.
 * After renaming or deleting, the tests read the stored folders through BackendServer.get() to
 * check that the change reached the server.
 */
package com.evveria.app.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import com.alibaba.fastjson.JSON;
import com.evveria.app.Host;
import com.evveria.app.R;
import com.evveria.app.activity.CollectActivity;
import com.evveria.app.activity.EditContentActivity;
import com.evveria.app.activity.MethodCollectActivity;
import com.evveria.app.activity.MethodFolderActivity;
import com.evveria.app.activity.MethodFolderRenameActivity;
import com.evveria.app.activity.RenameActivity;
import com.evveria.app.api.model.Folder;
import com.evveria.server.BackendServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My collections: strategy folders with rename and delete, topics, podcasts. */
@RunWith(RobolectricTestRunner.class)
public class CollectJobTest {

    /**
     * The strategy is collected into a folder titled 手工收藏, which the tests then find as the only
     * entry in the server's folders list. The topic and podcast fill the 专题 and 微课 tabs.
     */
    @Before
    public void setUp() throws Exception {
        Host.start();
        Host.signIn(Host.PHONE);
        Host.call("POST", "strategies/s1/collect", People.me(), "{\"folderTitle\":\"手工收藏\"}");
        Host.call("POST", "topics/t1/collect", People.me(), null);
        Host.call("POST", "podcasts/p1/collect", People.me(), null);
    }

    /**
     * The title is typed into user_content and sent with the title bar's right button. The caller
     * checks the resulting toast.
     */
    private static void rename(EditContentActivity e, String title) {
        ((EditText) e.findViewById(R.id.user_content)).setText(title);
        People.click(e.findViewById(R.id.right));
    }

    @Test
    public void foldersRenameDeleteTopicsAndPodcasts() throws Exception {
        // The collection list loads asynchronously, so the test waits for the folder row before
        // tapping it.
        CollectActivity a = Host.open(CollectActivity.class, new Intent());
        People.until(a, () -> People.find(a, "手工收藏") != null);
        People.tap(People.find(a, "手工收藏"));
        // The folder screen opens from the intent the tap started, not from one built here.
        MethodCollectActivity folder = Host.open(MethodCollectActivity.class, People.started(MethodCollectActivity.class));
        People.until(folder, () -> People.shows(folder, "用纸杯做小风车"));
        People.click(folder.findViewById(R.id.right));
        MethodFolderRenameActivity r = Host.open(MethodFolderRenameActivity.class, People.started(MethodFolderRenameActivity.class));
        People.click(r.findViewById(R.id.folder_rename_go));
        EditContentActivity e = Host.open(EditContentActivity.class, People.started(EditContentActivity.class));
        rename(e, "手工（精选）");
        // The bracketed name is checked at once, without waiting, so the refusal must be shown on
        // the click itself.
        assertEquals("收藏夹名称不可使用括号", ShadowToast.getTextOfLatestToast());
        rename(e, "手工精选");
        // The success toast arrives only after the server answers, so the test polls for it.
        People.until(e, () -> "重命名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("手工精选", BackendServer.get().list("folders").get(0).getString("title"));
        // The rename screen and the folder screen, which is still open below it, both show the new
        // title.
        assertTrue(People.shows(r, "手工精选") && People.shows(folder, "手工精选"));
        // Delete first shows a confirmation dialog tagged delete_folder. settle lets that dialog
        // attach before its ok_button is clicked.
        People.click(r.findViewById(R.id.delete_folder));
        Host.settle();
        People.click(r.getSupportFragmentManager().findFragmentByTag("delete_folder").getView().findViewById(R.id.ok_button));
        People.until(r, () -> "删除收藏夹成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(BackendServer.get().list("folders").isEmpty());
        // Deleting the folder also finishes the open folder screen.
        assertTrue(folder.isFinishing());
        People.tap(People.find(a, "专题"));
        People.until(a, () -> People.shows(a, "春天的手工"));
        People.tap(People.find(a, "微课"));
        People.until(a, () -> People.shows(a, "如何和孩子谈情绪"));
    }

    /** The folder list, once its last folder is deleted, shows no rows but its empty message. */
    @Test
    public void deletingTheLastFolderEmptiesTheFolderList() throws Exception {
        // The folder list is opened directly. It must show the folder before the delete, so the
        // later check proves the row was removed.
        MethodFolderActivity list = Host.open(MethodFolderActivity.class, new Intent());
        People.until(list, () -> People.shows(list, "手工收藏"));
        Folder folder = new Folder();
        // The Folder passed to RenameActivity carries the server's real folderId, so the delete
        // hits the stored folder.
        folder.setFolderId(BackendServer.get().list("folders").get(0).getString("folderId"));
        folder.setTitle("手工收藏");
        RenameActivity r = Host.open(RenameActivity.class, new Intent().putExtra("folder", folder));
        People.click(r.findViewById(R.id.delete_folder));
        Host.settle();
        People.click(r.getSupportFragmentManager().findFragmentByTag("delete_folder").getView().findViewById(R.id.ok_button));
        // The list must both show the empty message and drop the deleted row.
        People.until(list, () -> People.shows(list, "收藏夹还是空的") && !People.shows(list, "手工收藏"));
    }

    /** A post of 4 photos leaves its third cell empty; a tap on the third photo shown opens the viewer at index 2. */
    @Test
    public void fourPhotoPostOpensTheTappedPhoto() throws Exception {
        // The article is posted to circle c1 with four photos. Its id is read from
        // article.articleId in the response.
        String post = JSON.parseObject(Host.call("POST", "circles/c1/articles", People.me(),
                "{\"title\":\"四张照片的帖子\",\"photos\":[\"http://storage.example/1.jpg\",\"http://storage.example/2.jpg\","
                        + "\"http://storage.example/3.jpg\",\"http://storage.example/4.jpg\"]}")).getJSONObject("article").getString("articleId");
        Host.call("POST", "articles/" + post + "/collect", People.me(), null);
        CollectActivity a = Host.open(CollectActivity.class, new Intent());
        People.tap(People.find(a, "帖子"));
        People.until(a, () -> People.find(a, "四张照片的帖子") != null);
        View row = People.find(a, "四张照片的帖子");
        while (row.findViewById(R.id.image4) == null) row = (View) row.getParent();
        // With the third cell left empty, cells image1 and image2 show photos 0 and 1, and image4
        // shows photo 2.
        People.click(row.findViewById(R.id.image4));
        People.until(a, () -> a.getSupportFragmentManager().findFragmentByTag("images") != null);
        Fragment pager = a.getSupportFragmentManager().findFragmentByTag("images");
        // The index is zero-based, so the third photo gives 2.
        assertEquals(2, pager.getArguments().getInt("index"));
    }
}
