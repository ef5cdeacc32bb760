/*
 * Shows one order's details by fetching the order whose id arrives in the launching intent's
 * "order_id" extra, storing it in mOrder and filling the bound views from it in updateOrder. The
 * order is fetched again on every resume and whenever a "pay_success" or "event_refund_success"
 * action reaches onEvent, so changes made on the pay or refund screens show up on return. The pay,
 * refund and item clicks hand mOrder on to other screens. Cancel sends a delete request whose
 * success shows a toast, finishes and posts "order_event_cancel". Every click handler except back
 * needs mOrder and returns early while it is null.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Contact;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.model.Order;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.FormatUtil;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class OrderEventActivity extends BaseActivity {
    private static final String TAG = OrderEventActivity.class.getSimpleName();
    //订单状态
    private static final String[] ORDER_STATUS = {"待付款", "已付款", "已关闭", "已完成"};
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.status)
    TextView mOrderStatus;
    @Bind(R.id.order_number)
    TextView mOrderNumber;
    @Bind(R.id.date)
    TextView mOrderDate;
    @Bind(R.id.contact_name)
    TextView mContactName;
    @Bind(R.id.contact_phone)
    TextView mContactPhone;
    //活动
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
    @Bind(R.id.total_price)
    TextView mTotalPrice;
    @Bind(R.id.go_pay_button)
    LinearLayout mGoPayButton;
    @Bind(R.id.refund_button)
    LinearLayout mRefundButton;
    @Bind(R.id.contact_content)
    LinearLayout mContactContent;
    @Bind(R.id.image_count)
    ImageView mImageCount;
    @Bind(R.id.form_count)
    TextView mFormCount;
    @Bind(R.id.tv_refund)
    TextView mTvRefund;
    @Bind(R.id.refund_status)
    TextView mRefundStatus;
    /**
     * Last order received from mOrderRequester; it is null until the first response and is
     * replaced on each reload.
     */
    private Order mOrder;
    private String mOrderId;
    private AppRequester<Order> mOrderRequester;
    private AppRequester<Response> mDeleteOrderRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay ahead of loadPage below, which calls mOrderRequester and would find it unset
        // otherwise.
        initRequester();
        setContentView(R.layout.activity_order);
        // Binding has to follow setContentView so the ids exist, and has to precede the setText
        // and setVisibility calls on the bound fields.
        ButterKnife.bind(this);

        mTitleText.setText("订单详情");
        mContactContent.setVisibility(View.VISIBLE);

        // loadPage substitutes this id into Constants.ORDERS_DETAIL_URL; a missing extra leaves
        // mOrderId null.
        mOrderId = getIntent().getStringExtra("order_id");
        loadPage();
    }

    private void initRequester() {
        mOrderRequester = new AppRequester<Order>(this, Order.class) {
            @Override
            public void onSuccess(Order response) {
                super.onSuccess(response);
                // mOrder stays null until this first response; click handlers do nothing before
                // then.
                mOrder = response;
                updateOrder();
            }
        };
        mDeleteOrderRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(OrderEventActivity.this, "已取消该订单");
                // finish runs before the post, so this activity is already finishing when
                // "order_event_cancel" goes out to subscribers.
                finish();
                EventBus.getDefault().post(new ActionEvent("order_event_cancel"));
            }
        };
    }

    private void loadPage() {
        // ORDERS_DETAIL_URL is used as a format template with the order id in its placeholder; the
        // reply lands in mOrderRequester's onSuccess, which stores it and calls updateOrder.
        mOrderRequester.get(String.format(Constants.ORDERS_DETAIL_URL, mOrderId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
        // Reloading here refreshes the page each time the activity returns to the foreground, for
        // example after PayCheckActivity or RefundActivity closes; on first launch it follows the
        // load already started in onCreate.
        loadPage();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            // Other actions, including this class's own "order_event_cancel", do not trigger a
            // reload.
            if (action.equals("pay_success") || action.equals("event_refund_success")) {
                loadPage();
            }
        }
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.pay_button)
    public void onPayClick(View view) {
        if (mOrder == null) {
            return;
        }
        // The order reaches PayCheckActivity through the application's messager under the key
        // "order", not as an intent extra; the refund click uses the same key.
        YZApplication.getInstance().getMessager().put("order", mOrder); // 传订单到支付检查页面
        Intent intent = IntentGenerator.generateIntent(this, PayCheckActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.refund_button)
    public void onRefundClick(View view) {
        if (mOrder == null) {
            return;
        }
        YZApplication.getInstance().getMessager().put("order", mOrder); // 传订单到退款页面
        Intent intent = IntentGenerator.generateIntent(this, RefundActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.collect_item_view)
    public void onOrderItemClick(View view) {
        Intent intent = IntentGenerator.generateIntent(this, EventActivity.class);
        // Depends on mOrder having loaded; a click before the first response does nothing.
        if (mOrder == null) {
            return;
        }
        // The event id comes from the order's nested event, so EventActivity opens the event this
        // order belongs to.
        intent.putExtra("event_id", mOrder.getEvent().getEventId());
        startActivity(intent);
    }

    @OnClick(R.id.cancel_button)
    public void onCancelButtonClick(View view) {
        if (mOrder == null) {
            return;
        }
        // The order id with "?orderStatus=2" appended fills the URL template, for example id "42"
        // is substituted as "42?orderStatus=2"; the body repeats status 2, the code whose
        // ORDER_STATUS entry is the third label.
        mDeleteOrderRequester.delete(String.format(Constants.ORDERS_DETAIL_URL, mOrder.getOrderId() + "?orderStatus=2"), "{\"orderStatus\":\"2\"}");
        // The screen is left right after the request is sent, without waiting for the response;
        // the success handler of mDeleteOrderRequester separately shows the toast and calls
        // finish.
        onBackPressed();
    }

    public void updateOrder() {
        // Called from mOrderRequester's onSuccess after mOrder is assigned; if the response was
        // null, nothing on screen changes.
        if (mOrder != null) {
            Event event = mOrder.getEvent();
            Contact contact = mOrder.getContact();

            mOrderDate.setText(mOrder.getCreatedAtTime());
            mOrderNumber.setText(String.format("%1$s", mOrder.getOrderCode()));

            // Negative codes are refund states and are matched first, so only the remaining codes
            // index ORDER_STATUS; for example, status 1 shows ORDER_STATUS[1].
            if (mOrder.getOrderStatus() == -1) {
                mOrderStatus.setText("申请退款中");
            } else if (mOrder.getOrderStatus() == -2) {
                mOrderStatus.setText("退款申请未通过");
            } else if (mOrder.getOrderStatus() == -3) {
                mOrderStatus.setText("退款申请已通过");
            } else {
                mOrderStatus.setText(ORDER_STATUS[mOrder.getOrderStatus()]);
            }

            // A free order is recognised only by an exact match on the price text "0.00" or "0",
            // and then both action buttons are hidden whatever the status. Otherwise the status
            // decides: 0 shows go-pay, 1 shows refund only when isRefundable, -1, -2 and -3 show
            // the refund area with the refund-state text, and any other code hides both.
            if (event.getPriceString().equals("0.00") || event.getPriceString().equals("0")) {
                mGoPayButton.setVisibility(View.GONE);
                mRefundButton.setVisibility(View.GONE);
            } else {
                if (mOrder.getOrderStatus() == 0) {
                    mGoPayButton.setVisibility(View.VISIBLE);
                    mRefundButton.setVisibility(View.GONE);
                } else if (mOrder.getOrderStatus() == 1) {
                    mGoPayButton.setVisibility(View.GONE);
                    if (mOrder.isRefundable()) {
                        mRefundButton.setVisibility(View.VISIBLE);
                    } else {
                        mRefundButton.setVisibility(View.GONE);
                    }
                } else if (mOrder.getOrderStatus() == -1) {
                    mGoPayButton.setVisibility(View.GONE);
                    mRefundButton.setVisibility(View.VISIBLE);
                    mTvRefund.setVisibility(View.GONE);
                    mRefundStatus.setVisibility(View.VISIBLE);
                    mRefundStatus.setText("申请退款中");
                } else if (mOrder.getOrderStatus() == -2) {
                    mGoPayButton.setVisibility(View.GONE);
                    mRefundButton.setVisibility(View.VISIBLE);
                    mTvRefund.setVisibility(View.GONE);
                    mRefundStatus.setVisibility(View.VISIBLE);
                    mRefundStatus.setText("退款申请未通过");
                } else if (mOrder.getOrderStatus() == -3) {
                    mGoPayButton.setVisibility(View.GONE);
                    mRefundButton.setVisibility(View.VISIBLE);
                    mTvRefund.setVisibility(View.GONE);
                    mRefundStatus.setVisibility(View.VISIBLE);
                    mRefundStatus.setText("退款申请已通过");
                } else {
                    mGoPayButton.setVisibility(View.GONE);
                    mRefundButton.setVisibility(View.GONE);
                }
            }

            ImageUtils.setImageByUrl(mIcon, event.getCover());
            mIcon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mTitle.setText(event.getTitle());
            mTime.setText(event.getSimpleCreatedAtTime());
            mAddress.setText(event.getLocation());
            // The count icon is shown for every loaded order, alongside the order count written
            // into mFormCount.
            mImageCount.setVisibility(View.VISIBLE);
            mFormCount.setText(String.valueOf(mOrder.getOrderCount()));
            mPrice.setText(FormatUtil.moneyCurrencyFormat(event.getPriceString()));

            // Without a contact, the name and phone views keep their previous text.
            if (contact != null) {
                mContactName.setText(contact.getName());
                mContactPhone.setText(contact.getPhone());
            }
            // getTotal is turned into text with String.valueOf before the same currency formatting
            // used for the unit price.
            mTotalPrice.setText(FormatUtil.moneyCurrencyFormat(String.valueOf(mOrder.getTotal())));
        }
    }
}
