/*
 * Lets the user rename or delete the collection folder stored under "folder" in the application
 * messager. Renaming is handed off: the rename entry opens EditContentActivity with the current
 * title and folder id, and the new title comes back as an ActionEvent handled in onEvent. Deleting
 * goes through a confirmation dialog whose OK callback calls the requester's delete on the folder
 * URL. On success the requester posts a "method_folder_delete" event and finishes this screen.
 * initRequester runs in onCreate, before any dialog can reach onOkButtonClick.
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
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Folder;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.DeleteFolderDialog;
import com.evveria.app.dialog.TipFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class MethodFolderRenameActivity extends BaseActivity implements TipFragmentDialog.OkButtonClickListener {
    private static final String TAG = MethodFolderRenameActivity.class.getSimpleName();

    @Bind(R.id.folder_rename_go)
    TextView              mFolderRenameGo;
    @Bind(R.id.title_text)
    TextView              mFolderTitleText;

    Folder                mFolder;
    /**
     * Created once in initRequester; its onSuccess callback drives every step that follows a
     * delete.
     */
    private AppRequester<Response> mFolderRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rename);
        ButterKnife.bind(this);
        mFolder = (Folder) YZApplication.getInstance().getMessager().get("folder");

        mFolderTitleText.setText(mFolder.getTitle());
        mFolderRenameGo.setText(mFolder.getTitle());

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

    @OnClick(R.id.folder_rename_go)
    public void onRenameGoClick() {
        Intent intent = new Intent(this, EditContentActivity.class);
        // "text" and "title" both carry the current name, "edit" is the confirm label, and
        // "folder_id" identifies the folder.
        intent.putExtra("text", mFolder.getTitle());
        intent.putExtra("title", mFolder.getTitle());
        intent.putExtra("edit", "完成");
        intent.putExtra("folder_id", mFolder.getFolderId());
        startActivity(intent);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            // The data is cast to String before the action is checked, so every ActionEvent
            // delivered here needs String or null data.
            String data = (String) actionEvent.getData();
            if (action.equals("method_folder_rename")) {
                mFolderRenameGo.setText(data);
                mFolderTitleText.setText(data);
                mFolder.setTitle(data);
            }
        }
    }

    @OnClick(R.id.delete_folder)
    public void onDeleteFolderClick(){
        DeleteFolderDialog dialog = DeleteFolderDialog.getInstance();
        // This activity implements OkButtonClickListener, so the dialog's OK button lands in
        // onOkButtonClick below.
        dialog.setOnOkButtonClickListener(this);
        dialog.show(getSupportFragmentManager(),"delete_folder");
    }

    @Override
    public void onOkButtonClick(View v) {
        // String.format puts the folder id into FOLDER_RENAME_URL, and the same URL pattern
        // addresses the folder for this delete.
        mFolderRequester.delete(String.format(Constants.FOLDER_RENAME_URL,mFolder.getFolderId()));
    }

    private void initRequester() {
        mFolderRequester = new AppRequester<Response>(this,Response.class){
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // Order: the toast, then the event post so MethodCollectActivity finishes, then
                // this screen finishes; both screens close together.
                ToastUtils.show(MethodFolderRenameActivity.this,"删除收藏夹成功");
                EventBus.getDefault().post(new ActionEvent("method_folder_delete"));
                MethodFolderRenameActivity.this.finish();
            }

            @Override
            public void onError() {
                // Only defers to the base error handling; no delete-specific message is shown
                // here.
                super.onError();
            }
        };
    }
}
