/*
 * Shows the membership grade screen. onCreate binds the views, reads the user record stored under
 * "record_user" in the application messager, hosts a MembershipGradeFragment in the content frame
 * and fills the experience and coin labels from that record. A prompt overlay is shown on the
 * first visit, which the "membership" preference flag records, and either close target hides it.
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
import com.evveria.app.api.model.UserRecords;
import com.evveria.app.app.YZApplication;
import com.evveria.app.fragment.MembershipGradeFragment;
import com.evveria.app.utils.PreferencesUtils;

public class MembershipGradeActivity extends BaseActivity {
    private static final String TAG = MembershipGradeActivity.class.getSimpleName();
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.button)
    TextView button;
    @Bind(R.id.experience_value)
    TextView       mExperienceValue;
    @Bind(R.id.currency)
    TextView       mCurrency;
    private UserRecords mRecord;
    @Bind(R.id.prompt)
    LinearLayout mPrompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_grade);
        ButterKnife.bind(this);
        // The record must already be stored before this activity starts, because the getUser calls
        // below dereference it without a check.
        mRecord = (UserRecords)YZApplication.getInstance().getMessager().get("record_user");
        mTitleText.setText("会员等级");
        replace(R.id.content_frame,MembershipGradeFragment.newInstance(""));
        // setPrompt writes the flag as true, so the prompt appears only while the flag is still
        // unset or false.
        if (!PreferencesUtils.getBoolean(this,"membership")) {
            setPrompt();
        }
        // Appending "" turns the numeric experience value into text for setText; the coin count
        // below is handled the same way.
        mExperienceValue.setText(mRecord.getUser().getExp()+"");
        mCurrency.setText(mRecord.getUser().getCoin() + "");

    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackBUtton(View view){
        onBackPressed();
    }

    @OnClick({R.id.button, R.id.prompt})
    public void onClose(View view) {
        mPrompt.setVisibility(View.GONE);
    }

    /**
     * The flag is saved before the overlay is shown, so the prompt does not return on later
     * launches even if the user never closes it.
     */
    public void setPrompt(){
        PreferencesUtils.putBoolean(this,"membership",true);
        mPrompt.setVisibility(View.VISIBLE);
    }
}
