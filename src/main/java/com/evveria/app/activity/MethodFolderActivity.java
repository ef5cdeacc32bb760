/*
 * Shows the logged-in user's method folders in the shared container layout, with its title bar
 * hidden. onCreate adds MethodFolderFragment for the current user's id only when someone is logged
 * in. onEvent refreshes that fragment when an ActionEvent's action equals the folder title.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evveria.app.R;
import com.evveria.app.api.model.Folder;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.MethodFolderFragment;

public class MethodFolderActivity extends BaseActivity {
    private static final String TAG = MethodFolderActivity.class.getSimpleName();

    @Bind(R.id.title)
    RelativeLayout mTitle;

    Folder mFolder;
    //已登录用户的信息
    User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);
        // The container layout's title bar is hidden on this screen.
        mTitle.setVisibility(View.GONE);
        //获取已登录用户信息
        mUser = YZApplication.getInstance().getCurrentUser();
        // With no logged-in user no fragment is added, so content_frame stays empty.
        if(mUser != null){
            replace(R.id.content_frame, MethodFolderFragment.newInstance(mUser.getUserId()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }


    @Override
    public void onEvent(Object event) {
        // The base class handles every event first.
        super.onEvent(event);
        if(event instanceof ActionEvent){
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            // mFolder is never assigned in this class, so nothing is refreshed unless it was set
            // elsewhere before an ActionEvent arrives. When the action matches the folder title,
            // the folder fragment is refreshed.
            if(mFolder != null && mFolder.getTitle().equals(action)){
                // The cast relies on content_frame holding the MethodFolderFragment placed in
                // onCreate.
                MethodFolderFragment fragment = (MethodFolderFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
                fragment.refresh();
            }
        }
    }
}
