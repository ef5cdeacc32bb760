/*
 * Final step of an event-creation flow: takes the ActivityParams draft left in the application
 * messager under "addEvent", lets the user pick a default contact and accept a disclaimer, and
 * posts the draft as JSON to the events endpoint. The contacts list is fetched on every resume,
 * and btSubmit recomputes the submit button from two flags, isClick (agreement) and isContact (a
 * default contact found). When the previous step passed isCover true, the cover file is uploaded
 * first, and onUploadSuccess swaps the local path for the returned URL before posting. A
 * successful post broadcasts "create_event", opens EventReleaseActivity and finishes this screen.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Contact;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.params.ActivityParams;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.ContactsResponse;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class EventContactActivity extends UploadActivity {

    private static final String TAG = EventContactActivity.class.getSimpleName();

    @Bind(R.id.title_text)
    TextView mTitleText;

    @Bind(R.id.contact_name)
    TextView mContactName;

    @Bind(R.id.contact_phone)
    TextView mContactPhone;

    @Bind(R.id.tv_imdisclaimer)
    TextView mTvImdisclaimer;

    @Bind(R.id.contact_hint)
    TextView mContactHint;

    @Bind(R.id.contact_content)
    LinearLayout mContactContent;

    @Bind(R.id.step1)
    View mStep1Layout;

    @Bind(R.id.step2)
    View mStep2Layout;

    @Bind(R.id.step3)
    View mStep3Layout;

    @Bind(R.id.step4)
    View mStep4Layout;

    @Bind(R.id.step5)
    View mStep5Layout;

    @Bind(R.id.submit_button)
    TextView mSubmitButton;

    private ActivityParams mEvent;
    /**
     * Agreement state for the disclaimer; it starts true, so submission is allowed as soon as a
     * default contact arrives.
     */
    private boolean isClick = true;
    private AppRequester<ContactsResponse> mContactsRequester;
    private AppRequester<Event> mEventReleaseRequester;
    private boolean isContact;
    /**
     * Mirrors the submit button's enabled state; set only by btSubmit and read by onContact before
     * an upload starts.
     */
    private boolean isSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRequester();
        setContentView(R.layout.activity_event_contact);
        ButterKnife.bind(this);
        mTitleText.setText("联系方式");
        mSubmitButton.setText("发布活动");

        mStep1Layout.setVisibility(View.VISIBLE);
        mStep2Layout.setVisibility(View.VISIBLE);
        mStep3Layout.setVisibility(View.VISIBLE);
        mStep4Layout.setVisibility(View.INVISIBLE);
        mStep5Layout.setVisibility(View.GONE);

        // Same draft instance the content step stored; setContactId and setCover below change it
        // in place.
        mEvent = (ActivityParams) YZApplication.getInstance().getMessager().get("addEvent");
        initReleaseRequester();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
        // Refetching on each resume makes a default chosen in ContactsActivity show up when the
        // user returns here.
        mContactsRequester.get(Constants.CONTACTS_URL);
    }

    private void initRequester() {
        mContactsRequester = new AppRequester<ContactsResponse>(this, ContactsResponse.class){
            @Override
            public void onSuccess(ContactsResponse response) {
                super.onSuccess(response);
                // Name, phone and isContact are reset and submit disabled first, so a list with no
                // default contact leaves the screen in the hint state. The loop stops at the first
                // contact whose isDefault is true: for [non-default, default], the first pass
                // shows the hint, and the second fills name, phone and contactId and enables
                // submit.
                List<Contact> contacts = response.getContacts();
                int size = ListUtils.getSize(contacts);
                mContactName.setText("");
                mContactPhone.setText("");
                isContact = false;
                btSubmit();
                if (size > 0) {
                    for (int i=0; i<size; i++) {
                        Contact contact = contacts.get(i);
                        if (contact.getIsDefault()) {
                            mContactContent.setVisibility(View.VISIBLE);
                            mContactHint.setVisibility(View.INVISIBLE);
                            mContactName.setText(contact.getName());
                            mContactPhone.setText(contact.getPhone());
                            mEvent.setContactId(contact.getContactId());
                            isContact = true;
                            btSubmit();

                            break;
                        } else {
                            mContactContent.setVisibility(View.GONE);
                            mContactHint.setVisibility(View.VISIBLE);
                            btSubmit();
                        }
                    }
                } else {
                    mContactContent.setVisibility(View.GONE);
                    mContactHint.setVisibility(View.VISIBLE);
                    btSubmit();
                }
            }
        };
    }

    /**
     * Submit is enabled only when both flags hold; isClick true with isContact false gives the
     * disabled background and a non-clickable button.
     */
    private void btSubmit() {
        if (isClick && isContact) {
            isSubmit = true;
            mSubmitButton.setBackgroundResource(R.drawable.button_bg);
            mSubmitButton.setClickable(true);
        } else {
            isSubmit = false;
            mSubmitButton.setBackgroundResource(R.drawable.button_bg_unable);
            mSubmitButton.setClickable(false);
        }
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.tv_disclaimer)
    public void onDisclaimer() {
        startActivity(IntentGenerator.generateIntent(this, EventDisclaimerActivity.class));
    }

    @OnClick(R.id.submit_button)
    public void onContact() {
        // isCover is set by EventContentActivity from whether a cropped cover exists. In that
        // branch nothing happens unless isSubmit holds and the draft carries a cover path; the
        // button is made non-clickable before the upload to block a second submission.
        if (getIntent().getBooleanExtra("isCover",false)) {
            if (isSubmit && !TextUtils.isEmpty(mEvent.getCover())) {
                ToastUtils.show(this, "开始上传");
                mSubmitButton.setClickable(false);
                upload(mEvent.getCover());
            }
        } else {
            // Without a cover the draft is serialized and posted directly; the button stays
            // non-clickable until the requester reports success or error.
            mSubmitButton.setClickable(false);
            mEventReleaseRequester.post(Constants.EVENTS_URL, JSON.toJSONString(mEvent));
        }
    }

    @Override
    public void onUploadSuccess(String url) {
        super.onUploadSuccess(url);
        // The cover field switches from the local file path to the uploaded URL before the draft
        // is posted.
        mEvent.setCover(url);
        mEventReleaseRequester.post(Constants.EVENTS_URL, JSON.toJSONString(mEvent));
    }

    @OnClick(R.id.rl_contacts)
    public void onContacts() {
        startActivity(IntentGenerator.generateIntent(this,ContactsActivity.class));
    }

    @OnClick(R.id.tv_imdisclaimer)
    public void onDisclaimer(View view) {
        // Each tap flips isClick, and the ternary then picks the icon from the new value. Going
        // from true to false shows the unselected icon, and btSubmit disables submission.
        if (isClick) {
            isClick = false;
            mTvImdisclaimer.setCompoundDrawablesWithIntrinsicBounds(isClick ? R.drawable.icon_order_pay_selected : R.drawable.icon_order_pay_unselected,0,0,0);
            btSubmit();
        } else {
            isClick = true;
            mTvImdisclaimer.setCompoundDrawablesWithIntrinsicBounds(isClick ? R.drawable.icon_order_pay_selected : R.drawable.icon_order_pay_unselected,0,0,0);
            btSubmit();
        }
    }

    private void initReleaseRequester() {
        mEventReleaseRequester = new AppRequester<Event>(this, Event.class){
            @Override
            public void onSuccess(Event response) {
                super.onSuccess(response);
                ToastUtils.show(EventContactActivity.this, "上传成功");
                mSubmitButton.setClickable(true);
                // The ActionEvent makes EventContentActivity finish itself, so the content step
                // closes along with this one.
                EventBus.getDefault().post(new ActionEvent("create_event"));
                EventContactActivity.this.startActivity(IntentGenerator.generateIntent(EventContactActivity.this,EventReleaseActivity.class));
                EventContactActivity.this.finish();
            }

            @Override
            public void onError() {
                super.onError();
                // Re-enables submit so a failed post can be retried.
                mSubmitButton.setClickable(true);
            }
        };
    }
}
