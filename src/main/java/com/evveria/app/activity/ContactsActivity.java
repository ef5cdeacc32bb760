/*
 * Shows the contact list fragment under a fixed title, sends back presses to the system back
 * action and opens the add-contact screen. It also registers itself as the application's current
 * activity on each resume.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.app.YZApplication;
import com.evveria.app.fragment.ContactsFragment;
import com.evveria.app.intent.IntentGenerator;

public class ContactsActivity extends BaseActivity {
    private static final String TAG = ContactsActivity.class.getSimpleName();
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.right_button)
    ImageView mRightButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts);
        ButterKnife.bind(this);
        // This screen has no right-hand action, so the shared header button is hidden; INVISIBLE
        // still keeps its space in the layout.
        mRightButton.setVisibility(View.INVISIBLE);
        mTitleText.setText("联系人信息管理");
        replace(R.id.content_frame, ContactsFragment.newInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.add_contact_button)
    public void onAddContactButtonClick(View view) {
        Intent intent = IntentGenerator.generateIntent(this, AddContactActivity.class);
        // The "contact_add" tag tells AddContactActivity which mode to open in.
        intent.putExtra("contact_tag", "contact_add");
        startActivity(intent);
    }

}
