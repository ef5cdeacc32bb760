/*
 * Screen that hides the shared container's title bar and shows InfoNoticeFragment for the
 * application's current user, recording itself as the current activity on each resume.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evveria.app.R;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.fragment.InfoNoticeFragment;

/*
* 资料通知页面（InfoNoticeFragment）
*/
public class InfoNoticeActivity extends BaseActivity {


    private static final String TAG = InfoNoticeActivity.class.getSimpleName();

    @Bind(R.id.title)
    LinearLayout mTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);
        mTitle.setVisibility(View.GONE);

        User user = YZApplication.getInstance().getCurrentUser();
        // With no current user nothing is placed in content_frame, so the screen stays empty.
        if (user != null) {
            replace(R.id.content_frame, InfoNoticeFragment.newInstance(user.getUserId()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(InfoNoticeActivity.this);
    }


}
