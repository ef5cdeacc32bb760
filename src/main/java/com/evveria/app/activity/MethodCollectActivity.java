/*
 * Displays the methods inside one collection folder. onCreate takes the Folder stored under
 * "folder" in the application messager, titles the screen with it and loads a
 * MyMethodCollectFragment for that folder's id. The edit entry opens the rename screen, which
 * reads the same messager entry. onEvent keeps this screen in step by updating the title after a
 * rename action and closing after a delete action.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.api.model.Folder;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.MyMethodCollectFragment;
import com.evveria.app.intent.IntentGenerator;

public class MethodCollectActivity extends BaseActivity {
    private static final String TAG = MethodCollectActivity.class.getSimpleName();
    @Bind(R.id.right_button)
    TextView        mEditButton;
    @Bind(R.id.title_text)
    TextView        mCollectTitleText;
    @Bind(R.id.right)
    LinearLayout    mRight;
    
    /**
     * Set from the messager in onCreate; its title is replaced in place when a rename event
     * arrives.
     */
    Folder mFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_method_collect);
        ButterKnife.bind(this);

        mFolder = (Folder) YZApplication.getInstance().getMessager().get("folder");
        mCollectTitleText.setText(mFolder.getTitle());
        mEditButton.setText("编辑");
        // A folder whose title equals "我的收藏" gets its edit label hidden and its right container
        // made unclickable, so onEditClick cannot be reached for it.
        mEditButton.setVisibility(mFolder.getTitle().equals("我的收藏") ? View.INVISIBLE : View.VISIBLE);
        // This must run after ButterKnife.bind, because setting a click listener there makes the
        // view clickable again.
        mRight.setClickable(!mFolder.getTitle().equals("我的收藏"));
        replace(R.id.content_frame, MyMethodCollectFragment.newInstance(mFolder.getFolderId()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackClick(View view){
        onBackPressed();
    }

    @OnClick(R.id.right)
    public void onEditClick(View view){
        // The rename screen gets no extras; it reads the folder from the messager entry instead.
        startActivity(IntentGenerator.generateIntent(this, MethodFolderRenameActivity.class));
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            // For the rename action the event data is the new title, cast to String here only.
            if (action.equals("method_folder_rename")) {
                String data = (String) actionEvent.getData();
                mCollectTitleText.setText(data);
                mFolder.setTitle(data);
            }else if (action.equals("method_folder_delete")){
                // The rename screen posts this after a successful delete request, so this screen
                // closes instead of showing a removed folder.
                finish();
            }
        }
    }
}
