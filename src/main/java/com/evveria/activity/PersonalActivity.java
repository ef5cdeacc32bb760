/*
 * Hosts a PersonalFragment in the shared single-frame layout and hides the title bar's right
 * button. It also turns the back key into a UserEvent on the default EventBus.
 */
package com.evveria.activity;

import android.os.Bundle;
import android.view.View;

import com.evveria.app.R;
import com.evveria.base.ModelActivity;
import com.evveria.event.UserEvent;
import com.evveria.fragment.PersonalFragment;

import de.greenrobot.event.EventBus;

public class PersonalActivity extends ModelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_content_frame);

        initViews();
        replaceFragment(R.id.content_frame, PersonalFragment.newInstance());
    }

    @Override
    public void initViews() {
        super.initViews();

        mRightButton.setVisibility(View.GONE);
        mTitleText.setText("个人信息");
    }

    /**
     * Does not call super, so back does not finish the activity here; it posts a UserEvent tagged
     * "back", and its subscribers decide what happens next.
     */
    @Override
    public void onBackPressed() {
        final UserEvent me = new UserEvent("back");
        EventBus.getDefault().post(me);
    }
}
