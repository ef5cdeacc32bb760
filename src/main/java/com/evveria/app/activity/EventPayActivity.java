/*
 * Registration screen for an event: it shows the event taken from the application's shared message
 * store, lets the user pick a ticket count and agree to a disclaimer, and posts an order. Contacts
 * are fetched on every resume, and the first default contact fills the contact area and puts its
 * id into the order parameters. The submit button is enabled only while a default contact is known
 * and the disclaimer box is checked, and checkEdits recomputes that after each change. The ticket
 * count lives in the mNumber text, and handleNumber keeps it, the total price and the order count
 * in step. A successful order is stored in the message store and opens either the order page
 * (nothing to pay) or the payment page, and then this screen closes.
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

/*
* 活动报名页面
*/
public class EventPayActivity extends BaseActivity {

    private static final String TAG = EventPayActivity.class.getSimpleName();

    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.icon)
    SimpleDraweeView mIcon;                       //活动头像
    @Bind(R.id.event_title)
    TextView mTitle;                    //活动标题
    @Bind(R.id.time)
    TextView mTime;                     //活动时间
    @Bind(R.id.address)
    TextView mAddress;                   //活动位置
    @Bind(R.id.price)
    TextView mPrice;                    //活动价格
    @Bind(R.id.number)
    TextView mNumber;                   //报名数量
    @Bind(R.id.contact_label)
    TextView mContactLabel;             //联系人标签
    @Bind(R.id.contact_name)
    TextView mContactName;          //联系人姓名
    @Bind(R.id.contact_phone)
    TextView mContactPhone;           //联系人电话
    @Bind(R.id.contact_content)
    LinearLayout mContactContent;  //联系人信息
    @Bind(R.id.tv_imdisclaimer)
    TextView mTvImdisclaimer;               //点击框
    @Bind(R.id.submit_button)
    TextView mSubmitButton;             //预定按钮
    @Bind(R.id.total_price)
    TextView mTotalPrice;               //总价
    @Bind(R.id.activity_line)
    View mActivityLine;
    @Bind(R.id.sub_button)
    ImageView mSubButton;                  //加减减号
    @Bind(R.id.add_button)
    ImageView mAddButton;                   //加减加号

    /**
     * Set once in initView from the message store; every price and seat-limit calculation reads
     * it.
     */
    private Event mEvent;                          //活动Event
    private Order mOrder;
    /**
     * Disclaimer check box state; it starts checked, so at first only the missing contact keeps
     * submit disabled.
     */
    private boolean isClick = true;
    /**
     * True only after a contacts response found a default contact; it is false until then, so
     * submit starts disabled.
     */
    private boolean isContact;
    private boolean isFull;

    private AppRequester<ContactsResponse> mContactsRequester;     //联系人
    private AppRequester<Order> mOrderRequester;                  //添加订单
    /**
     * Built up across the screen: event id and count in initView, contact id from the contacts
     * response, count again in handleNumber; it is serialized as-is on submit.
     */
    private EventParams mOrderParams = new EventParams();        //订单参数


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesters are created before the layout so they exist when onResume issues the first
        // contacts request.
        initRequester();
        setContentView(R.layout.activity_event_pay);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(EventPayActivity.this);

        // Requested on each resume, so returning from the contacts page refreshes the chosen
        // contact and the submit state.
        mContactsRequester.get("https://api.app.example/contacts");
    }

    private void initView() {
        mTitleText.setText("报名");
        mRightButton.setVisibility(View.INVISIBLE);
        mActivityLine.setVisibility(View.GONE);

        // The caller must have stored the event under "event"; if it is absent, the getEventId
        // call below throws.
        mEvent = (Event) YZApplication.getInstance().getMessager().get("event");          //获取活动

        // The count starts at 1 in both the display and the order parameters, and getNumber later
        // parses this text.
        mNumber.setText(String.valueOf(1));
        mOrderParams.setOrderCount(1);
        mOrderParams.setEventId(mEvent.getEventId());

        ImageUtils.setImageByUrl(mIcon, mEvent.getCover());
        // 没有头像则用随机色
        mIcon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
        mTitle.setText(mEvent.getTitle());
        mTime.setText(mEvent.getCreatedAtTime());
        mAddress.setText(mEvent.getLocation());
        mPrice.setText(FormatUtil.moneyCurrencyFormat(mEvent.getPriceString()));
        mTotalPrice.setText(FormatUtil.moneyCurrencyFormat(mEvent.getPriceString()));

        // mEvent.getNumber() minus getParticipantCount() is the limit the plus button enforces;
        // with 5 and 4 the limit is 1, equal to the starting count, so plus is disabled from the
        // start.
        if (getNumber() == mEvent.getNumber() - mEvent.getParticipantCount()) {
            mAddButton.setImageResource(R.drawable.btn_add_unselected); //当报名数目等于剩余名额,'+'不可用
            mAddButton.setClickable(false);
        }

        // Gives the submit button its initial disabled look, since no contact is known yet.
        checkEdits();  //复选框判断
    }

    private void initRequester() {
        //请求联系人列表
        mContactsRequester = new AppRequester<ContactsResponse>(this, ContactsResponse.class) {
            @Override
            public void onSuccess(ContactsResponse response) {
                super.onSuccess(response);
                List<Contact> contacts = response.getContacts(); //网络获取联系人信息列表
                int size = ListUtils.getSize(contacts);

                //初始化
                mContactName.setText("");
                // Together with the name cleared above, the phone and the order's contact id are
                // reset before the scan, so an earlier contact does not linger when none is
                // default now.
                mContactPhone.setText("");
                mOrderParams.setContactId("");

                // 如果获取到的联系人信息大于0
                if (size > 0) {
                    // The scan stops at the first default contact, and each non-default contact
                    // before it sets the 'add contact' state. For [A non-default, B default] the
                    // end state shows B with isContact true; if no contact is default, the last
                    // pass leaves isContact false.
                    for (int i = 0; i < size; i++) {
                        Contact contact = contacts.get(i);
                        if (contact.getIsDefault()) {                      //取出默认联系人设为联系人
                            mContactLabel.setVisibility(View.INVISIBLE);   //默认联系人显示，'添加联系人'隐藏
                            mContactContent.setVisibility(View.VISIBLE);
                            mContactName.setText(contact.getName());       //显示联系人详情
                            mContactPhone.setText(contact.getPhone());
                            mOrderParams.setContactId(contact.contactId);
                            isContact = true;
                            checkEdits();
                            break;
                        } else {
                            mContactLabel.setVisibility(View.VISIBLE);     //无默认联系人显示'添加联系人'
                            mContactContent.setVisibility(View.GONE);      //无默认联系人'联系人详情'隐藏
                            isContact = false;

                            checkEdits();
                        }
                    }
                } else {
                    // An empty list gets the same 'add contact' state as a list with no default
                    // contact.
                    mContactLabel.setVisibility(View.VISIBLE);           //数据空处理
                    mContactContent.setVisibility(View.GONE);
                    isContact = false;

                    checkEdits();
                }

                checkEdits();
            }
        };

        //请求创建订单，成功 -> 跳转支付界面或者订单详情
        mOrderRequester = new AppRequester<Order>(this, Order.class) {
            @Override
            public void onSuccess(Order response) {
                super.onSuccess(response);
                mOrder = response;
                // A payment string of "0" or "0.00" means nothing is due, so the screen posts
                // pay_success and opens the order page with a pay_intent extra instead of the
                // payment page.
                if (mOrder.getPayment().equals("0") || mOrder.getPayment().equals("0.00")) {   //当订单总价为0.00,说明不需要支付
                    YZApplication.getInstance().getMessager().put("order", mOrder);    //更新order信息进messager存储
                    EventBus.getDefault().post(new ActionEvent("pay_success"));     //通知支付成功
                    Intent intent1 = IntentGenerator.generateIntent(EventPayActivity.this, OrderActivity.class);
                    intent1.putExtra("pay_intent", "payIntent");
                    startActivity(intent1);
                } else {
                    Intent intent = IntentGenerator.generateIntent(EventPayActivity.this, PayActivity.class);
                    // Both branches store the order under "order" for the next screen to read.
                    YZApplication.getInstance().getMessager().put("order", mOrder); //如果支付则跳转支付界面
                    startActivity(intent);
                }
                // This screen closes after either navigation, so going back does not return to the
                // registration form.
                finish();
            }

            @Override
            public void onError() {
                super.onError();
                ToastUtils.show(EventPayActivity.this, "很抱歉,活动报名人数已满");
            }
        };

    }


    @OnClick(R.id.back_button)                          //返回
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.submit_button)                //提交订单
    public void onSubmitClick(View view) {
        // The order is sent as JSON holding the event id, the count and whatever contact id was
        // set so far.
        String strJson = JSON.toJSONString(mOrderParams);
        mOrderRequester.post("https://api.app.example/orders", strJson);
    }

    @OnClick({                                              //点击跳转
            R.id.add_button,
            R.id.sub_button,
            R.id.contact_layout,
    })
    public void onClick(View view) {
        // Plus and minus both go through handleNumber with a step of 1 or -1; the contact layout
        // opens the contacts page, and onResume reloads contacts when the user returns.
        switch (view.getId()) {
            case R.id.add_button:
                handleNumber(1);
                break;

            case R.id.sub_button:
                handleNumber(-1);
                break;

            case R.id.contact_layout:
                startActivity(IntentGenerator.generateIntent(this, ContactsActivity.class));
                break;
        }
    }

    @OnClick(R.id.tv_imdisclaimer)                  //免责复选框，和按钮颜色绑定
    public void onDisclaimer(View view) {
        // Flips the agreement state, then updates the box icon and the submit button to match.
        if (isClick) {
            isClick = false;
        } else {
            isClick = true;
        }
        mTvImdisclaimer.setCompoundDrawablesWithIntrinsicBounds(isClick ? R.drawable.pay_selected
                : R.drawable.pay_icon_unselected, 0, 0, 0);
        checkEdits();

        checkEdits();
    }

    /**
     * Submit is pink and clickable only when a default contact was found and the disclaimer is
     * checked; otherwise it is gray and not clickable.
     */
    private void checkEdits() {
        // 判断是否是选中状态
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

    /**
     * Reads the current count from the displayed text, which holds only values this screen wrote,
     * starting at 1.
     */
    private int getNumber() {
        String number = mNumber.getText().toString();
        return Integer.parseInt(number); //转为int型
    }

    //活动加减判断
    private void handleNumber(int i) {
        // Adds the step to the current count. A result of 1 or less is held at 1 and greys the
        // minus icon, while a larger result lights both icons and sets touch listeners that swap
        // in pressed images.
        int number = getNumber() + i;
        if (number <= 1) {
            number = 1;
            mSubButton.setImageResource(R.drawable.btn_mimus_unselected);
        } else {
            mAddButton.setImageResource(R.drawable.btn_add_selected);
            mSubButton.setImageResource(R.drawable.btn_mimus_selected);
            // Returning false from these touch listeners lets the click still reach onClick.
            mAddButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ImageView add = (ImageView) v;
                        add.setImageResource(R.drawable.btn_add_pressed);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        ImageView add = (ImageView) v;
                        add.setImageResource(R.drawable.btn_add_selected);
                    }
                    return false;
                }
            });

            mSubButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ImageView add = (ImageView) v;
                        add.setImageResource(R.drawable.btn_mimus_pressed);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        ImageView add = (ImageView) v;
                        add.setImageResource(R.drawable.btn_mimus_selected);
                    }
                    return false;
                }
            });
        }

        //控制加号
        if (number >= mEvent.getNumber() - mEvent.getParticipantCount()) {
            // With a limit of 3 (for example 10 minus 7), going from 2 to 3 reaches it, so plus is
            // greyed, made unclickable and given a listener that keeps the grey image while
            // pressed.
            mAddButton.setImageResource(R.drawable.btn_add_unselected);
            mAddButton.setClickable(false);
            mAddButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ImageView add = (ImageView) v;
                        add.setImageResource(R.drawable.btn_add_unselected);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        ImageView add = (ImageView) v;
                        add.setImageResource(R.drawable.btn_add_unselected);
                    }
                    return false;
                }
            });
        } else {
            // Below the limit plus becomes clickable again, which re-enables it after a minus
            // press.
            mAddButton.setImageResource(R.drawable.btn_add_selected);
            mAddButton.setClickable(true);
        }

        // 总价格变化
        float moneyF = Float.parseFloat(mEvent.getPriceString()) * number;
        // The total is the unit price string parsed as a float times the count; for example
        // "25.00" and 3 give 75.0, which is formatted for display while the shown count and the
        // order count are updated together.
        mNumber.setText(String.valueOf(number));
        mTotalPrice.setText(FormatUtil.moneyCurrencyFormat(String.valueOf(moneyF)));
        mOrderParams.setOrderCount(number);
    }
}
