/*
 * Shows an order confirmation screen where the user picks a payment channel, can apply a coupon,
 * and pays. onCreate reads the Order from the application's messager under "order" and optional
 * podcast and question ids from the intent, then builds the requester. Channel clicks and the
 * "coupon_code" event change mPayParams and mCoupon, which onPayClick serialises to JSON and posts
 * to PAYMENT_URL. The response either finishes at once when a coupon is set, or extracts a charge
 * and hands it to PaymentActivity. onActivityResult then routes the result by whether a podcast id
 * is present.
 */
package com.evveria.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Charge;
import com.evveria.app.api.model.Coupon;
import com.evveria.app.api.model.Order;
import com.evveria.app.api.params.PayParams;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.FormatUtil;
import com.evveria.app.utils.ToastUtils;
import com.pingplusplus.android.PaymentActivity;

import de.greenrobot.event.EventBus;

public class PayCheckActivity extends BaseActivity {
    /**
     * Its id and total drive the price display, the payment request and the order-event intent.
     */
    private Order mOrder;
    private AppRequester<Charge> mPaymentRequester;
    /**
     * Request body shared by the channel clicks and onPayClick; the order id and optional coupon
     * code are filled in at pay time.
     */
    private PayParams mPayParams;
    /**
     * Set only by a "coupon_code" event; when it is non-null, onPayClick adds a coupon code and
     * onResponse finishes without opening PaymentActivity.
     */
    private Coupon mCoupon;
    /**
     * A non-empty value selects the podcast branch in onActivityResult and is passed on to
     * PodcastsDetailedActivity.
     */
    private String mPodcastsId;
    private String mQuestionId;
    private boolean isWeChat;
    private boolean isAlipay;

    @Bind(R.id.title_text)
    TextView mTitleText;

    @Bind(R.id.iv_wechat_pay)
    ImageView mImgWeChatPay;

    @Bind(R.id.iv_alipay)
    ImageView mImgAlipay;

    @Bind(R.id.add_pay_coupon)
    TextView mAddPayCoupon;

    @Bind(R.id.price)
    TextView mPrice;

    @Bind(R.id.pay_button)
    TextView mPayButton;

    @Bind(R.id.layout_add_coupon)
    LinearLayout mLayoutAddCoupon;

    private static final String TAG = PayCheckActivity.class.getSimpleName();

    private static final int REQUEST_CODE_PAYMENT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        mTitleText.setText("确认订单");
        mPayParams = new PayParams();
        // A channel is set up front, so paying without tapping either option still sends "wx".
        mPayParams.setChannel("wx");
        mPodcastsId = getIntent().getStringExtra("podcast_id");
        mQuestionId = getIntent().getStringExtra("question_id");
        // Precondition: an Order must already be stored under "order", since this method and
        // onPayClick dereference it directly.
        mOrder = (Order) YZApplication.getInstance().getMessager().get("order");
        // A total whose string form is exactly "0.00" leaves the price view at its layout text;
        // any other value is formatted with moneyCurrencyFormat.
        if (!"0.00".equals(String.valueOf(mOrder.getTotal()))) {
            mPrice.setText(FormatUtil.moneyCurrencyFormat(String.valueOf(mOrder.getTotal())));
        }
        // The coupon row shows only when there is no question id; INVISIBLE keeps its space so the
        // layout does not shift.
        mLayoutAddCoupon.setVisibility(TextUtils.isEmpty(mQuestionId) ? View.VISIBLE : View.INVISIBLE);
        initRequester();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.wechat_pay)
    public void onTime1Click(View v) {
        isWeChat = true;
        isAlipay = false;
        // Selection is shown by swapping the icons' background drawables; the channel sent is
        // whichever option was tapped last.
        mImgWeChatPay.setBackgroundResource(R.drawable.icon_order_pay_selected);
        mImgAlipay.setBackgroundResource(R.drawable.icon_order_pay_unselected);
        mPayParams.setChannel("wx");
    }

    @OnClick(R.id.alipay)
    public void onTime2Click(View v) {
        isWeChat = false;
        isAlipay = true;
        mImgWeChatPay.setBackgroundResource(R.drawable.icon_order_pay_unselected);
        mImgAlipay.setBackgroundResource(R.drawable.icon_order_pay_selected);
        mPayParams.setChannel("alipay");
    }

    @Override
    public void onEvent(Object object) {
        if (object instanceof ActionEvent) {
            ActionEvent event = (ActionEvent) object;
            switch (event.getAction()) {
                // Stores the coupon and shows the price as 0.00; mOrder's total itself is not
                // changed.
                case "coupon_code":
                    mCoupon = (Coupon) event.getData();
                    mAddPayCoupon.setText("畅听一节课");
                    mPrice.setText(FormatUtil.moneyCurrencyFormat("0.00"));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the payment request is handled; pay_result is matched against
        // "success", "cancel" and "fail", and any other value does nothing.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                data.getExtras().getString("error_msg");
                data.getExtras().getString("extra_msg");
                // With no podcast id, a success opens OrderEventActivity for the order and posts
                // "pay_success" before closing.
                if (TextUtils.isEmpty(mPodcastsId)) {
                    if ("success".equals(result)) {
                        ToastUtils.show(this, "活动支付成功");
                        Intent intent = IntentGenerator.generateIntent(this, OrderEventActivity.class);
                        intent.putExtra("order_id", mOrder.getOrderId());
                        startActivity(intent);
                        EventBus.getDefault().post(new ActionEvent("pay_success"));
                        this.finish();
                    } else if ("cancel".equals(result)) {
                        ToastUtils.show(this, "取消活动支付");
                    } else if ("fail".equals(result)) {
                        ToastUtils.show(this, "活动支付失败");
                    }
                } else {
                    // With a podcast id, a success reopens PodcastsDetailedActivity for that
                    // podcast and posts "pay_podcast_success".
                    if ("success".equals(result)) {
                        ToastUtils.show(this, "微课支付成功");
                        Intent intent = IntentGenerator.generateIntent(this, PodcastsDetailedActivity.class);
                        intent.putExtra("podcast_id", mPodcastsId);
                        startActivity(intent);
                        EventBus.getDefault().post(new ActionEvent("pay_podcast_success"));
                        this.finish();
                    } else if ("cancel".equals(result)) {
                        ToastUtils.show(this, "取消微课支付");
                    } else if ("fail".equals(result)) {
                        ToastUtils.show(this, "微课支付失败");
                    }
                }
            }
        }
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.pay_button)
    public void onPayClick(View view) {
        if (mCoupon == null) {
            mPayParams.setOrderId(mOrder.getOrderId());
            mPaymentRequester.post(Constants.PAYMENT_URL, JSON.toJSONString(mPayParams));
        } else {
            mPayParams.setOrderId(mOrder.getOrderId());
            // Unlike the branch above, this one also copies the coupon code into the same params.
            mPayParams.setCouponCode(mCoupon.getCoupon());
            mPaymentRequester.post(Constants.PAYMENT_URL, JSON.toJSONString(mPayParams));
        }
    }

    @OnClick(R.id.add_pay_coupon)
    public void onAddPayCouponClick(View view) {
        // No result is requested here; the coupon is set in onEvent when a "coupon_code" event
        // arrives.
        Intent intent = IntentGenerator.generateIntent(this, CouponActivity.class);
        startActivity(intent);
    }

    private void initRequester() {
        // Built once in onCreate and reused for every pay click; onResponse receives the raw
        // response text.
        mPaymentRequester = new AppRequester<Charge>(this, Charge.class) {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, response);
                String charge = null;
                // Finds the first colon, for example in {"c":{"id":"x"}} it gives i = 4, then the
                // remainder {"id":"x"}} of length 11 is trimmed to {"id":"x"}.
                int i = response.indexOf(":");

                // With a coupon applied, the response alone counts as a completed payment, so
                // PaymentActivity and onActivityResult are never reached.
                if (mCoupon != null) {
                    ToastUtils.show(PayCheckActivity.this, "微课支付成功");
                    EventBus.getDefault().post(new ActionEvent("pay_podcast_success"));
                    PayCheckActivity.this.finish();
                } else {
                    // Requires a colon after the first character and at least two characters after
                    // it; otherwise nothing is launched.
                    if (i > 0) {
                        // strip the leading key and the closing brace to get the raw charge object
                        charge = response.substring(i + 1);
                        int j = charge.length();
                        if (j > 1) {
                            charge = charge.substring(0, j - 1);

                            Intent intent = new Intent(PayCheckActivity.this, PaymentActivity.class);
                            // The charge text travels in this extra, and the outcome returns under
                            // REQUEST_CODE_PAYMENT.
                            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
                            startActivityForResult(intent, REQUEST_CODE_PAYMENT);
                        }
                    }
                }
            }
        };
    }
}
