/*
 * Hosts StrategyCollectFragment for the application's current user inside a generic container
 * layout, with the container's title bar hidden. The fragment is placed in the content frame only
 * when a current user exists; otherwise the frame stays empty. onResume registers this screen as
 * the application's current activity.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evveria.app.R;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.fragment.StrategyCollectFragment;

public class StrategyCollectActivity extends BaseActivity {
    private static final String TAG = StrategyCollectActivity.class.getSimpleName();

    @Bind(R.id.title)
    RelativeLayout mTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);
        mTitle.setVisibility(View.GONE);
        User user = YZApplication.getInstance().getCurrentUser();
        if(null != user){
            replace(R.id.content_frame, StrategyCollectFragment.newInstance(user.getUserId()));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }
}
