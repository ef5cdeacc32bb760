/*
 * Shows one folder passed in the "folder" extra, opens an editor to rename it and deletes it after
 * a confirmation dialog. onCreate binds the views before reading the folder, and it builds the
 * requester that the confirmation callback later uses. A rename comes back as an ActionEvent with
 * action "method_folder_rename", whose String data updates both labels and the held Folder. A
 * successful delete posts "method_delete_folder" and closes the screen.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.api.model.Folder;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.DeleteFolderDialog;
import com.evveria.app.dialog.TipFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class RenameActivity extends BaseActivity implements TipFragmentDialog.OkButtonClickListener {
    private static final String TAG = RenameActivity.class.getSimpleName();

    @Bind(R.id.folder_rename_go)
    TextView mFolderRenameGo;

    @Bind(R.id.title_text)
    TextView mFolderTitleText;

    Folder mFolder;

    /* 删除收藏 */
    private AppRequester<Response> mFolderRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rename);
        ButterKnife.bind(this);

        // The caller must supply a Folder here; if the extra is absent, mFolder is null and the
        // next line throws.
        mFolder = (Folder) this.getIntent().getSerializableExtra("folder");
        mFolderTitleText.setText(mFolder.getTitle());
        mFolderRenameGo.setText(mFolder.getTitle());

        // 删除
        initRequester();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * 编辑收藏夹名
     */
    @OnClick(R.id.folder_rename_go)
    public void onRenameGoClick() {
        Intent intent = new Intent(this, EditContentActivity.class);
        intent.putExtra("text", mFolder.getTitle()); //待编辑的收藏夹名
        intent.putExtra("title", mFolder.getTitle());
        intent.putExtra("edit", "完成");
        intent.putExtra("folder_id", mFolder.getFolderId()); //收藏夹id
        startActivity(intent);
    }

    /**
     * The cast of data to String runs for every ActionEvent before the action is compared, so any
     * ActionEvent reaching this screen must carry String or null data.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent)event;
            String action = actionEvent.getAction();
            String data = (String)actionEvent.getData();
            if ("method_folder_rename".equals(action)) {
                mFolderRenameGo.setText(data);
                mFolderTitleText.setText(data);
                mFolder.setTitle(data);
            }
        }
    }

    /**
     * 删除收藏
     */
    @OnClick(R.id.delete_folder)
    public void onDeleteFolderClick() {
        DeleteFolderDialog dialog = DeleteFolderDialog.getInstance();
        dialog.setOnOkButtonClickListener(this);
        dialog.show(getSupportFragmentManager(), "delete_folder");
    }

    @Override
    public void onOkButtonClick(View view) {
        // Runs when the delete dialog's OK is pressed and sends a DELETE for this folder, with the
        // id filling the URL's single placeholder.
        mFolderRequester.delete(String.format("https://api.folders-service.example/folders/%1$s", mFolder.getFolderId()));
    }

    private void initRequester() {
        // On success the event is posted before finish, so the deletion is announced while this
        // screen still exists; errors are left to the base requester's handling.
        mFolderRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(RenameActivity.this, "删除收藏夹成功");
                // 通知收藏夹已删除
                EventBus.getDefault().post(new ActionEvent("method_delete_folder"));
                RenameActivity.this.finish();
            }

            @Override
            public void onError() {
                super.onError();
            }
        };
    }
}
