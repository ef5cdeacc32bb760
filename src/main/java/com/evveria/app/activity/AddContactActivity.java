/*
 * One screen serves both creating and editing a contact: the intent's tag picks the title and
 * whether the fields start from the messager's contact or a blank one. Save trims both fields,
 * refuses empty ones, copies them into mContact and sends it as JSON. A contact without an id goes
 * by POST, one with an id by PUT. Success announces the change and closes the screen; failure
 * shows the server's message and keeps the screen open.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Contact;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * Adds a sign-up contact ("contact_tag" = "contact_add") or edits the one put in the messager
 * under "contact" ("contact_change"); a saved contact is announced as "contact_new".
 */
public class AddContactActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = AddContactActivity.class.getSimpleName();

    private EditText mNameEdit;
    private EditText mPhoneEdit;
    private Contact mContact;
    private AppRequester<Response> mContactRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // The form is inflated into the shared container's content frame, below its title bar.
        getLayoutInflater().inflate(R.layout.layout_add_contact, (ViewGroup) findViewById(R.id.content_frame));
        // INVISIBLE, not GONE, hides the right-hand button but keeps its space in the bar.
        findViewById(R.id.right).setVisibility(View.INVISIBLE);
        mNameEdit = (EditText) findViewById(R.id.contact_name_edit);
        mPhoneEdit = (EditText) findViewById(R.id.contact_phone_edit);
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.save_button).setOnClickListener(this);

        TextView title = (TextView) findViewById(R.id.title_text);
        if ("contact_change".equals(getIntent().getStringExtra("contact_tag"))) {
            title.setText("编辑联系人");
            // Requires a Contact under "contact" in the messager; without one, the next line fails
            // on null.
            mContact = (Contact) YZApplication.getInstance().getMessager().get("contact");
            mNameEdit.setText(mContact.getName());
            mPhoneEdit.setText(mContact.getPhone());
        } else {
            title.setText("添加联系人");
            mContact = new Contact();
        }

        mContactRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                EventBus.getDefault().post(new ActionEvent("contact_new"));
                finish();
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                ToastUtils.show(AddContactActivity.this, errorMessage);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done on every resume, so the application's current-activity record points here while
        // this screen is in front.
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            onBackPressed();
            return;
        }
        // Trimming first means a field holding only spaces counts as empty and is refused.
        String name = mNameEdit.getText().toString().trim();
        String phone = mPhoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, "请填写姓名和手机号");
            return;
        }
        mContact.setName(name);
        mContact.setPhone(phone);
        // The id decides between create and update: an edited contact keeps the id it came with
        // and is PUT to its own URL.
        if (mContact.getContactId() == null) {
            mContactRequester.post(Constants.CONTACTS_URL, JSON.toJSONString(mContact));
        } else {
            mContactRequester.put(String.format(Constants.CONTACTS_CONTACT_URL, mContact.getContactId()), JSON.toJSONString(mContact));
        }
    }
}
