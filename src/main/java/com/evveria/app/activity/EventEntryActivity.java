/*
 * Runs the sign-up form for one event. The Event comes from the application's shared messager
 * under key event and is shown in the header views. A ticket count, starting at 1, is kept as the
 * text of the number view and copied into mOrderParams. Each resume reloads the contact list and
 * uses the default contact as the order's contact. Submit is enabled only while a contact is set
 * and the agreement toggle is on, which checkEdits enforces. Submitting posts mOrderParams as
 * JSON. A zero payment opens the order screen, any other payment opens the payment check screen,
 * and the form finishes either way.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Contact;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.model.Order;
import com.evveria.app.api.params.EventParams;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.ContactsResponse;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.FormatUtil;
import com.evveria.app.utils.ImageUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class EventEntryActivity extends BaseActivity {


    private static final String TAG = EventEntryActivity.class.getSimpleName();
    @Bind(R.id.sub_button)
    ImageView mSubButton;
    @Bind(R.id.number)
    TextView mNumber;
    @Bind(R.id.add_button)
    ImageView mAddButton;


    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.icon)
    SimpleDraweeView mIcon;
    @Bind(R.id.event_title)
    TextView mTitle;
    @Bind(R.id.time)
    TextView mTime;
    @Bind(R.id.address)
    TextView mAddress;
    @Bind(R.id.price)
    TextView mPrice;


    @Bind(R.id.contact_label)
    TextView mContactLabel;
    @Bind(R.id.contact_name)
    TextView mContactName;
    @Bind(R.id.contact_phone)
    TextView mContactPhone;
    @Bind(R.id.contact_content)
    LinearLayout mContactContent;


    @Bind(R.id.tv_imdisclaimer)
    TextView mTvImdisclaimer;
    @Bind(R.id.submit_button)
    TextView mSubmitButton;
    @Bind(R.id.total_price)
    TextView mTotalPrice;
    @Bind(R.id.activity_line)
    View mActivityLine;


    private Event mEvent;
    private Order mOrder;

    /**
     * True only when the last contacts response held a default contact. Each response without one
     * sets it false.
     */
    private boolean isContact;
    /**
     * State of the agreement toggle. It starts on, so at first the submit state depends only on
     * isContact.
     */
    private boolean isClick = true;
    private boolean isFull;

    /**
     * Request body built up during editing: initView sets the event id and count, handleNumber
     * updates the count, and the contacts response sets the contact id.
     */
    private EventParams mOrderParams = new EventParams();

    private AppRequester<ContactsResponse> mContactsRequester;
    private AppRequester<Order> mOrderRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRequester();
        setContentView(R.layout.activity_event_pay);
        ButterKnife.bind(this);
        // initView uses the views that ButterKnife bound on the line above.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);

        // Contacts are fetched again on every resume, so returning from ContactsActivity picks up
        // a changed default contact.
        mContactsRequester.get(Constants.CONTACTS_URL);
    }

    private void initView() {

        mTitleText.setText("报名");

        mActivityLine.setVisibility(View.GONE);

        // Precondition: the caller stores the Event under "event" in the messager before starting
        // this activity.
        mEvent = (Event) YZApplication.getInstance().getMessager().get("event");

        // The count lives in this TextView's text and getNumber parses it back, so it must always
        // be set to an integer string.
        mNumber.setText(String.valueOf(1));

        mOrderParams.setOrderCount(1);

        mOrderParams.setEventId(mEvent.getEventId());

        ImageUtils.setImageByUrl(mIcon, mEvent.getCover());
        mIcon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
        mTitle.setText(mEvent.getTitle());
        mTime.setText(mEvent.getCreatedAtTime());
        mAddress.setText(mEvent.getLocation());
        mPrice.setText(FormatUtil.moneyCurrencyFormat(mEvent.getPriceString()));
        // With one ticket the total equals the unit price.
        mTotalPrice.setText(FormatUtil.moneyCurrencyFormat(mEvent.getPriceString()));
        //报满图片
        if (getNumber() == mEvent.getNumber() -mEvent.getParticipantCount()) {
            mAddButton.setImageResource(R.drawable.icon_order_add_unselected);
            mAddButton.setClickable(false);
        }

        // Submit starts disabled, because isContact stays false until the contacts response
        // arrives.
        checkEdits();



    }

    private void initRequester() {
        mContactsRequester = new AppRequester<ContactsResponse>(this, ContactsResponse.class) {
            @Override
            public void onSuccess(ContactsResponse response) {
                super.onSuccess(response);
                List<Contact> contacts = response.getContacts();
                int size = ListUtils.getSize(contacts);
                // The old contact is cleared first, so a response without a default leaves no
                // stale contact id in the order.
                mContactName.setText("");
                mContactPhone.setText("");
                mOrderParams.setContactId("");
                if (size > 0) {
                    // Contacts are scanned in order. Each non-default one shows the add-contact
                    // label. The first default fills in name and phone, sets the contact id and
                    // stops the scan. For example, [plain, default] ends with the default's
                    // details shown.
                    for (int i = 0; i < size; i++) {
                        Contact contact = contacts.get(i);
                        if (contact.getIsDefault()) {
                            mContactLabel.setVisibility(View.INVISIBLE);
                            mContactContent.setVisibility(View.VISIBLE);
                            mContactName.setText(contact.getName());
                            mContactPhone.setText(contact.getPhone());
                            mOrderParams.setContactId(contact.contactId);
                            isContact = true;
                            checkEdits();
                            break;
                        } else {
                            mContactLabel.setVisibility(View.VISIBLE);
                            mContactContent.setVisibility(View.GONE);
                            isContact = false;
                            checkEdits();
                        }
                    }
                } else {
                    mContactLabel.setVisibility(View.VISIBLE);
                    mContactContent.setVisibility(View.GONE);
                    isContact = false;
                    checkEdits();
                }
                // Runs once more after the branches, so the submit state matches isContact however
                // the scan ended.
                checkEdits();
            }


        };


        mOrderRequester = new AppRequester<Order>(this, Order.class) {
            @Override
            public void onSuccess(Order response) {
                super.onSuccess(response);
                mOrder = response;

                // Payment is compared as text: only "0" or "0.00" counts as free, and a form such
                // as "0.0" takes the payment path.
                if (mOrder.getPayment().equals("0") || mOrder.getPayment().equals("0.00")) {
                    // A free order posts pay_success on the EventBus and opens the order page with
                    // the order id as an intent extra.
                    EventBus.getDefault().post(new ActionEvent("pay_success"));
                    Intent intent = IntentGenerator.generateIntent(EventEntryActivity.this, OrderEventActivity.class);
                    intent.putExtra("order_id", mOrder.getOrderId());
                    startActivity(intent);
                } else {

                    Intent intent = IntentGenerator.generateIntent(EventEntryActivity.this, PayCheckActivity.class);
                    // A paid order passes the Order through the shared messager under "order", not
                    // through the intent.
                    YZApplication.getInstance().getMessager().put("order", mOrder);
                    startActivity(intent);
                }
                // finish runs after either branch, so going back from the next screen skips this
                // form.
                finish();
            }

            @Override
            public void onError() {
                super.onError();

                // Every failure of the order request shows this same fixed toast, whatever the
                // cause.
                ToastUtils.show(EventEntryActivity.this ,"很抱歉,活动报名人数已满");
            }
        };
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View v) {
        onBackPressed();
    }

    @OnClick(R.id.submit_button)
    public void onSubmitClick(View v) {
        // The whole params object is serialised with fastjson, so the current event id, count and
        // contact id are all sent.
        String json = JSON.toJSONString(mOrderParams);
        mOrderRequester.post(Constants.ORDERS_URL, json);
    }

    @OnClick({R.id.sub_button, R.id.add_button, R.id.contact_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sub_button:
                handleNumber(-1);
                break;
            case R.id.add_button:
                handleNumber(1);
                break;
            case R.id.contact_layout:
                // Opens the contact list. The default contact is read again by the fetch in
                // onResume.
                startActivity(IntentGenerator.generateIntent(this, ContactsActivity.class));
                break;
        }

    }

    @OnClick(R.id.tv_imdisclaimer)
    public void onDisclaimer(View v) {
        // Flips isClick and swaps the icon. The ternary shows the selected image when the new
        // value is true.
        if (isClick) {
            isClick = false;
            mTvImdisclaimer.setCompoundDrawablesWithIntrinsicBounds(isClick?R.drawable.icon_order_pay_selected:R.drawable.icon_order_pay_unselected, 0, 0, 0);
            checkEdits();
        } else {
            isClick = true;
            mTvImdisclaimer.setCompoundDrawablesWithIntrinsicBounds(isClick?R.drawable.icon_order_pay_selected:R.drawable.icon_order_pay_unselected, 0, 0, 0);
            checkEdits();
        }
        checkEdits();
    }

    private void checkEdits() {

        // Submit is pink and clickable only when both a contact and the agreement are present.
        // Otherwise it is grey and not clickable.
        if (isContact && isClick) {
            mSubmitButton.setBackgroundColor(getResources().getColor(R.color.user_pink));
            mSubmitButton.setClickable(true);
        } else {
            mSubmitButton.setBackgroundColor(getResources().getColor(R.color.gray_white));
            mSubmitButton.setClickable(false);
        }
    }

    @OnClick(R.id.tv_disclaimer)
    public void onDisclaimer() {
        startActivity(IntentGenerator.generateIntent(this, EventDisclaimerActivity.class));
    }


    private int getNumber() {
        String number = mNumber.getText().toString();
        // Integer.parseInt throws NumberFormatException on non-integer text, which is why mNumber
        // is only ever set from an int.
        int addNumber = Integer.parseInt(number);
        return addNumber;
    }

    private void handleNumber(int i) {
        // Applies a delta of -1 or +1 and keeps the count at least 1. From 1, minus gives 0, which
        // is raised back to 1 with the minus icon greyed.
        int number = getNumber() + i;
        if (number <= 1) {
            number = 1;
            mSubButton.setImageResource(R.drawable.icon_order_mimus_unselected);

        } else {
            // Above 1 both buttons get active icons and touch listeners that show the pressed
            // image on press and restore it on release. Returning false lets the click listener
            // still handle the tap.
            mAddButton.setImageResource(R.drawable.icon_order_add_selected);
            mSubButton.setImageResource(R.drawable.icon_order_mimus_selected);
            mAddButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ((ImageView) v).setImageResource(R.drawable.icon_order_add_pressed);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        ((ImageView) v).setImageResource(R.drawable.icon_order_add_selected);
                    }
                    return false;
                }
            });
            mSubButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ((ImageView) v).setImageResource(R.drawable.icon_order_mimus_pressed);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        ((ImageView) v).setImageResource(R.drawable.icon_order_mimus_selected);
                    }
                    return false;
                }
            });
        }
        // The upper limit is the remaining places. For capacity 10 with 7 taken, the limit is 3:
        // reaching 3 greys and disables add, and its touch listener keeps the icon grey while
        // pressed.
        if (number >= mEvent.getNumber()-mEvent.getParticipantCount()) {
            mAddButton.setImageResource(R.drawable.icon_order_add_unselected);


               mAddButton.setClickable(false);
            mAddButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ((ImageView) v).setImageResource(R.drawable.icon_order_add_unselected);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        ((ImageView) v).setImageResource(R.drawable.icon_order_add_unselected);
                    }
                    return false;
                }
            });
        } else {
            // Below the limit, add is enabled again, undoing any disabling from initView or an
            // earlier maximum.
            mAddButton.setImageResource(R.drawable.icon_order_add_selected);
            mAddButton.setClickable(true);
        }

        // The total is unit price times count in float. For example, price "25.5" with 3 tickets
        // gives 76.5, which is passed as text to the currency formatter.
        float price = Float.parseFloat(mEvent.getPriceString());
        float totalPrice = price * number;

        mNumber.setText(String.valueOf(number));
        mTotalPrice.setText(FormatUtil.moneyCurrencyFormat(String.valueOf(totalPrice)));
        // The count is copied to the params so the next submit sends it.
        mOrderParams.setOrderCount(number);

    }
}
