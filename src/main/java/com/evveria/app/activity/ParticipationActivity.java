/*
 * Hosts a participant list fragment for one event and places phone calls for it. onCreate shows
 * ParticipationFragment for the "event_id" extra in content_frame. A "participant_phone"
 * ActionEvent carries the number to dial. On SDK 23 and above the number is kept in mPhone, and
 * the CALL_PHONE permission is checked or requested before the call. On older versions the call
 * starts straight away.
 */
package com.evveria.app.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.ParticipationFragment;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.Edition;

public class ParticipationActivity extends BaseActivity {
    private static final String TAG = ParticipationActivity.class.getSimpleName();
    @Bind(R.id.title_text)
    TextView mTitleText;
    String mEventId;
    User mUser;
    String mPhone;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult to recognise this
     * screen's call request.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);
        mEventId = getIntent().getStringExtra("event_id");
        mTitleText.setText("参与人数");
        replace(R.id.content_frame, ParticipationFragment.newInstance(mEventId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(ParticipationActivity.this);
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            if (actionEvent.getAction().equals("participant_phone")) {
                // The event's data must be a String, or this cast throws.
                String phone = (String) actionEvent.getData();
                // Runtime permission checks exist only from API 23; earlier versions grant
                // CALL_PHONE at install.
                if (Edition.getSDKVersionNumber() >= 23) {
                    // Stored because, if permission has to be asked, the call is made later from
                    // onRequestPermissionsResult, which has no other way to get the number.
                    mPhone = phone;
                    testCall();
                } else {
                    startActivity(IntentGenerator.callPhone(phone));
                    return;
                }

            }
        }
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }
    public void testCall() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            // The result arrives asynchronously in onRequestPermissionsResult, not as a return
            // value.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
        } else {
            callPhone();
        }
    }
    /**
     * Reads mPhone, so it relies on onEvent having stored the number first.
     */
    public  void callPhone(){
        startActivity(IntentGenerator.callPhone(mPhone));
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // results are empty when the request was cancelled
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                }
                return;
            }
            default:
                // Other request codes are left to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
