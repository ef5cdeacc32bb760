/*
 * Shows one order's details, namely its status, number, date, contact, event and prices, and
 * offers pay or refund actions depending on the order's status code. onCreate binds the views and
 * takes any order cached in the application's shared messager under "order", keeping it only if it
 * matches the requested order_id. It draws that order at once and then fetches the order from the
 * server. onResume and a pay_success event fetch it again, and each successful response replaces
 * mOrder and redraws it through updateOrder. The pay and refund clicks put mOrder back under the
 * same "order" key before starting the next activity.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.model.Contact;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.model.Order;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.FormatUtil;
import com.evveria.app.utils.ImageUtils;

public class OrderActivity extends BaseActivity {

    private static final String TAG = OrderActivity.class.getSimpleName();

    /**
     * Labels indexed directly by status codes 0 to 3. The codes -1, -2 and -3 get their own texts
     * in updateOrder and never index this array.
     */
    private static final String[] ORDER_STATUS = {"待付款", "已付款", "已关闭", "已完成"};

    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.status)
    TextView mOrderStatus;                 //订单状态
    @Bind(R.id.order_number)
    TextView mOrderNumber;                 //订单号
    @Bind(R.id.date)
    TextView mOrderDate;                   //下单日期
    @Bind(R.id.contact_name)
    TextView mContactName;                 //联系人名字
    @Bind(R.id.contact_phone)
    TextView mContactPhone;                //联系人电话
    @Bind(R.id.icon)
    SimpleDraweeView mIcon;                //封面
    @Bind(R.id.event_title)
    TextView mTitle;                       //标题
    @Bind(R.id.time)
    TextView mTime;                        //活动时间
    @Bind(R.id.address)
    TextView mAddress;                     //地址
    @Bind(R.id.price)
    TextView mPrice;                       //价格
    @Bind(R.id.total_price)
    TextView mTotalPrice;                  //总价
    @Bind(R.id.go_pay_button)
    LinearLayout mGoPayButton;             //付款
    @Bind(R.id.refund_button)
    LinearLayout mRefundButton;            //申请退款
    @Bind(R.id.contact_content)
    LinearLayout mContactContent;          //联系人内容
    @Bind(R.id.image_count)
    ImageView mImageCount;
    @Bind(R.id.form_count)
    TextView mFormCount;                   //订单数量
    @Bind(R.id.tv_refund)
    TextView mTvRefund;                    //退款申请
    @Bind(R.id.refund_status)
    TextView mRefundStatus;                //退款申请状态文本

    /**
     * Null until a cached order is accepted or the first response arrives. updateOrder draws
     * nothing while it is null.
     */
    private Order mOrder;   //当前订单

    /**
     * Its success callback writes mOrder and redraws, so initRequester must create it before any
     * get call.
     */
    private AppRequester<Order> mOrderRequester;   //订单请求器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Binding must come after setContentView, because the binder looks up every view in the
        // activity's content.
        ButterKnife.bind(this);

        mTitleText.setText("订单详情");
        mRightButton.setVisibility(View.INVISIBLE);
        mContactContent.setVisibility(View.VISIBLE);

        // This holds whatever another screen last put under "order", which may be a different
        // order from the one requested.
        mOrder = (Order) YZApplication.getInstance().getMessager().get("order");
        String requestedOrderId = getIntent().getStringExtra("order_id");
        // With a cached order id of 42 and an intent order_id of "57", the cache is dropped and
        // the request below uses 57. If there is no order_id extra, the cached order is kept.
        if (!TextUtils.isEmpty(requestedOrderId) && mOrder != null
                && !requestedOrderId.equals(String.valueOf(mOrder.getOrderId()))) {
            // The cached entry belongs to another order; the requested id takes precedence.
            mOrder = null;
        }

        initRequester();

        // Draws a cached order immediately, if there is one, so the screen is filled while the
        // request is in flight.
        updateOrder();

        // The order id comes from mOrder when it is set, otherwise from the intent's order_id
        // extra. The same rule is used in onResume and onEvent.
        mOrderRequester.get(String.format("https://api.sample.example/orders/%1$s", mOrder != null ? mOrder.getOrderId() : getIntent().getStringExtra("order_id")));
    }

    //初始化请求器
    private void initRequester() {
        mOrderRequester = new AppRequester<Order>(this, Order.class) {
            @Override
            public void onSuccess(Order response) {
                super.onSuccess(response);
                // The server response replaces even an accepted cached order.
                mOrder = response;
                updateOrder();
            }

            @Override
            public void onError() {
                super.onError();
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the current activity, then refetches the order, so its status
        // is fresh whenever the screen returns to the front.
        YZApplication.getInstance().setCurrentActivity(this);

        //获取订单状态
        mOrderRequester.get(String.format("https://api.sample.example/orders/%1$s", mOrder != null ? mOrder.getOrderId() : getIntent().getStringExtra("order_id")));
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent e = (ActionEvent) event;
            String action = e.getAction();
            if (action.equals("pay_success")) {     //支付成功后刷新订单
                // A completed payment changes the order's status, so the order is fetched again
                // and redrawn by onSuccess.
                mOrderRequester.get(String.format("https://api.sample.example/orders/%1$s", mOrder != null ? mOrder.getOrderId() : getIntent().getStringExtra("order_id")));
            } else if (action.equals("refund_success")) {

            }
        }
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.pay_button)
    public void onPayClick(View view) {
        // Stores the current order under the shared "order" key for the payment screen to pick up.
        YZApplication.getInstance().getMessager().put("order", mOrder);
        Intent intent = IntentGenerator.generateIntent(this, PayActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.refund_button)
    public void onRefundClick(View view) {
        // Shares the order the same way for the refund screen.
        YZApplication.getInstance().getMessager().put("order", mOrder);
        Intent intent = IntentGenerator.generateIntent(this, RefundActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.collect_item_view)
    public void onOrderItemClick(View view) {
        Intent intent = IntentGenerator.generateIntent(this, EventActivity.class);
        // The event shown in the item row is opened by its id from the current order.
        intent.putExtra("event_id", mOrder.getEvent().getEventId());
        startActivity(intent);
    }

    @OnClick(R.id.cancel_button)
    public void onCancelButtonClick(View view) {
        onBackPressed();
    }

    /**
     * Redraws every order field from mOrder. It is called after the cache check in onCreate and
     * after each successful fetch.
     */
    public void updateOrder() {
        if (mOrder != null) {
            Event event = mOrder.getEvent();
            Contact contact = mOrder.getContact();
            //更改订单信息
            mOrderDate.setText(mOrder.getCreatedAtTime());
            mOrderNumber.setText(String.format("%1$s",mOrder.getOrderCode()));
            // Refund states use negative codes with their own labels. Every other code indexes
            // ORDER_STATUS.
            if (mOrder.getOrderStatus() == -1) {
                mOrderStatus.setText("申请退款中");
            } else if (mOrder.getOrderStatus() == -2) {
                mOrderStatus.setText("退款申请未通过");
            } else if (mOrder.getOrderStatus() == -3) {
                mOrderStatus.setText("退款申请已通过");
            } else {
                mOrderStatus.setText(ORDER_STATUS[mOrder.getOrderStatus()]);
            }

            // A non-empty pay_intent extra hides both the pay and refund buttons, whatever the
            // status.
            String payTag = getIntent().getStringExtra("pay_intent");
            if (!TextUtils.isEmpty(payTag)) {
                //带有支付标记时，不显示去支付或者退款按钮
                mGoPayButton.setVisibility(View.GONE);
                mRefundButton.setVisibility(View.GONE);
            } else {
                // Code 0 shows only the pay button. Code 1 shows the refund button only when the
                // event price string is not "0" and the order is refundable. For example, a free
                // event with price "0" never offers a refund.
                if (mOrder.getOrderStatus() == 0) {
                    //待付款
                    mGoPayButton.setVisibility(View.VISIBLE);
                    mRefundButton.setVisibility(View.GONE);
                } else if (mOrder.getOrderStatus() == 1) {
                    //已付款
                    mGoPayButton.setVisibility(View.GONE);
                    //价格不为0并且订单可退款，可以申请退款
                    if (!mOrder.getEvent().getPrice().equals("0") && mOrder.isRefundable()) {
                        mRefundButton.setVisibility(View.VISIBLE);
                    } else {
                        mRefundButton.setVisibility(View.GONE);
                    }
                } else if (mOrder.getOrderStatus() == -1) {
                    //申请退款中
                    mGoPayButton.setVisibility(View.GONE);
                    mRefundButton.setVisibility(View.VISIBLE);
                    // In the refund states the refund row stays visible, but its action label is
                    // replaced by the refund status text.
                    mTvRefund.setVisibility(View.GONE);
                    mRefundStatus.setVisibility(View.VISIBLE);
                    mRefundStatus.setText("申请退款中");
                } else if (mOrder.getOrderStatus() == -2) {
                    //退款申请未通过
                    mGoPayButton.setVisibility(View.GONE);
                    mRefundButton.setVisibility(View.VISIBLE);
                    mTvRefund.setVisibility(View.GONE);
                    mRefundStatus.setVisibility(View.VISIBLE);
                    mRefundStatus.setText("退款申请未通过");
                } else if (mOrder.getOrderStatus() == -3) {
                    //退款申请已通过
                    mGoPayButton.setVisibility(View.GONE);
                    mRefundButton.setVisibility(View.VISIBLE);
                    mTvRefund.setVisibility(View.GONE);
                    mRefundStatus.setVisibility(View.VISIBLE);
                    mRefundStatus.setText("退款申请已通过");
                } else {
                    // Any other code, such as 2 or 3, hides both buttons.
                    mGoPayButton.setVisibility(View.GONE);
                    mRefundButton.setVisibility(View.GONE);
                }
            }

            //更改活动信息
            ImageUtils.setImageByUrl(mIcon, event.getCover());
            // A placeholder from ColorUtils is shown until the cover image loads.
            mIcon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mTitle.setText(event.getTitle());
            mTime.setText(event.getSimpleCreatedAtTime());
            mAddress.setText(event.getLocation());
            mImageCount.setVisibility(View.VISIBLE);
            mFormCount.setText(String.valueOf(mOrder.getOrderCount()));
            // The unit price is formatted from the event's price string, and the total price from
            // the order's total.
            mPrice.setText(FormatUtil.moneyCurrencyFormat(event.getPriceString()));

            //更改联系人
            if (contact != null) {
                // When the order has no contact, the contact views keep their earlier text.
                mContactName.setText(contact.getName());
                mContactPhone.setText(contact.getPhone());
            }

            //更改费用总计
            mTotalPrice.setText(FormatUtil.moneyCurrencyFormat(String.valueOf(mOrder.getTotal())));
        }
    }

}
