/*
 * Shows one order's details and lets the user pay it, cancel it or open the ordered podcast.
 * onCreate builds two requesters, binds the views and fetches the order named by the "order_id"
 * extra. onResume and a "pay_podcast_success" event fetch it again. Each successful fetch replaces
 * mOrder and redraws the screen through updateOrder. A cancel sends a delete request, and when
 * that request succeeds the screen shows a toast, finishes and posts an "order_podcast_cancel"
 * event.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Order;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.api.model.Strategy;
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

public class OrderPodcastActivity extends BaseActivity {
    private static final String TAG = OrderPodcastActivity.class.getSimpleName();
    /**
     * Indexed by a non-negative order status code, 0 through 3; the three negative refund codes
     * get their own labels in updateOrder.
     */
    private static final String[] ORDER_STATUS = {"待付款", "已付款", "已关闭", "已完成"};
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.status)
    TextView mOrderStatus;
    @Bind(R.id.icon)
    SimpleDraweeView mIcon;
    @Bind(R.id.podcast_title)
    TextView mTitle;
    @Bind(R.id.time)
    RelativeTimeTextView mTime;
    @Bind(R.id.money)
    TextView mMoney;
    @Bind(R.id.name)
    TextView mName;
    @Bind(R.id.join_count)
    TextView mJoinCount;
    @Bind(R.id.bg_divider)
    View mDivider;
    @Bind(R.id.total_price)
    TextView mTotalPrice;
    @Bind(R.id.order_number)
    TextView mOrderNumber;
    @Bind(R.id.date)
    TextView mOrderDate;
    @Bind(R.id.go_pay_button)
    LinearLayout mGoPayButton;
    /**
     * Set once from the launching intent and used to build every detail request.
     */
    private String mOrderId;
    /**
     * Replaced wholesale by each successful fetch and read by updateOrder and all click handlers
     * except back.
     */
    private Order mOrder;
    private AppRequester<Order> mOrderRequester;
    private AppRequester<Response> mDeleteOrderRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before loadPage below, which calls mOrderRequester.get and would find it null
        // otherwise.
        initRequester();
        setContentView(R.layout.activity_order_podcast);
        ButterKnife.bind(this);
        mTitleText.setText("订单详情");
        mDivider.setVisibility(View.GONE);
        mOrderId = getIntent().getStringExtra("order_id");
        // onResume also calls loadPage, and it follows onCreate, so a fresh launch issues two
        // detail requests.
        loadPage();
    }

    private void initRequester() {
        mOrderRequester = new AppRequester<Order>(this, Order.class) {
            @Override
            public void onSuccess(Order response) {
                super.onSuccess(response);
                // Until this callback runs mOrder is null, and the pay, cancel and item click
                // handlers do nothing if tapped before it.
                mOrder = response;
                updateOrder();
            }
        };
        mDeleteOrderRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // finish only schedules closing, so the event below is still posted from this
                // callback.
                ToastUtils.show(OrderPodcastActivity.this, "已取消该订单");
                finish();
                EventBus.getDefault().post(new ActionEvent("order_podcast_cancel"));
            }
        };
    }

    private void loadPage() {
        // The order id fills the detail URL template; the same template is reused for the cancel
        // request.
        mOrderRequester.get(String.format(Constants.ORDERS_DETAIL_URL, mOrderId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers this screen as the application's current activity each time it comes to the
        // foreground.
        YZApplication.getInstance().setCurrentActivity(OrderPodcastActivity.this);
        loadPage();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            if (actionEvent.getAction().equals("pay_podcast_success")) {
                // Hidden at once so the pay button cannot be tapped again while the reload below
                // is pending; updateOrder then sets it from the new status.
                mGoPayButton.setVisibility(View.GONE);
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
        // The full Order object travels through the application's messager under the key "order";
        // only the podcast id goes as an intent extra, and only when the order has a podcast.
        YZApplication.getInstance().getMessager().put("order", mOrder);
        Intent intent = IntentGenerator.generateIntent(OrderPodcastActivity.this, PayCheckActivity.class);
        if (mOrder.getPodcast() != null) {
            intent.putExtra("podcast_id", mOrder.getPodcast().getPodcastId());
        }
        startActivity(intent);
    }

    @OnClick(R.id.cancel_button)
    public void onCancelButtonClick(View view) {
        if (mOrder == null) {
            return;
        }
        // Status 2 is sent both in the query string and in the JSON body. For an order id "42" the
        // template receives "42?orderStatus=2".
        mDeleteOrderRequester.delete(String.format(Constants.ORDERS_DETAIL_URL, mOrder.getOrderId() + "?orderStatus=2"), "{\"orderStatus\":\"2\"}");
        // Leaves right away without waiting for the delete; the toast and the cancel event come
        // later from mDeleteOrderRequester's success callback.
        onBackPressed();
    }

    @OnClick(R.id.my_class_item)
    public void onOrderItemClick(View view) {
        // The detail screen needs the podcast's title and id, so an order without a podcast is
        // ignored.
        if (mOrder == null || mOrder.getPodcast() == null) {
            return;
        }
        Intent intent = IntentGenerator.generateIntent(this, PodcastsDetailedActivity.class);
        intent.putExtra("title", mOrder.getPodcast().getTitle());
        intent.putExtra("podcast_id", mOrder.getPodcast().getPodcastId());
        startActivity(intent);
    }

    public void updateOrder() {
        if (mOrder != null) {
            Podcasts podcast = mOrder.getPodcast();
            Strategy strategy = mOrder.getStrategy();

            // Codes -1 to -3 are refund states. Any other code indexes ORDER_STATUS, so status 1
            // shows the second label.
            if (mOrder.getOrderStatus() == -1) {
                mOrderStatus.setText("申请退款中");
            } else if (mOrder.getOrderStatus() == -2) {
                mOrderStatus.setText("退款申请未通过");
            } else if (mOrder.getOrderStatus() == -3) {
                mOrderStatus.setText("退款申请已通过");
            } else {
                mOrderStatus.setText(ORDER_STATUS[mOrder.getOrderStatus()]);
            }
            mOrderDate.setText(mOrder.getCreatedAtTime());
            mOrderNumber.setText(String.format("%1$s", mOrder.getOrderCode()));
            // "podcast" orders draw from the podcast, and every other type draws from the
            // strategy. Each branch reads its object without a null check, so it must be present
            // for that type.
            if ("podcast".equals(mOrder.getOrderType())) {
                // A price string of "0.00" or "0" counts as free, and the pay button stays hidden
                // whatever the status.
                if (podcast.getPriceString().equals("0.00") || podcast.getPriceString().equals("0")) {
                    mGoPayButton.setVisibility(View.GONE);
                } else {
                    // status 0: awaiting payment
                    if (mOrder.getOrderStatus() == 0) {
                        mGoPayButton.setVisibility(View.VISIBLE);
                    } else {
                        mGoPayButton.setVisibility(View.GONE);
                    }
                }
                ImageUtils.setImageByUrl(mIcon, podcast.getCover());
                // Set after the image request, so the placeholder shows until the cover loads.
                mIcon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                mTitle.setText(podcast.getTitle());
                mTime.setText(podcast.getCreatedAtTime());
                // Uses the same free test as above, showing the free label instead of a formatted
                // price.
                if (!podcast.getPriceString().equals("0.00") && !podcast.getPriceString().equals("0")) {
                    mMoney.setText(FormatUtil.moneyCurrencyFormat(podcast.getPriceString()));
                } else {
                    mMoney.setText("免费");
                }
                mMoney.setTextColor(getResources().getColor(R.color.gray_light));
                // Prefers the podcast owner's nickname and falls back to the lecturer text when no
                // user is attached.
                if (podcast.getUser() != null) {
                    mName.setText(podcast.getUser().getNickname());
                } else {
                    mName.setText(podcast.getLecturer());
                }
            } else {
                if (mOrder.getOrderStatus() == 0) {
                    mGoPayButton.setVisibility(View.VISIBLE);
                } else {
                    mGoPayButton.setVisibility(View.GONE);
                }
                ImageUtils.setImageByUrl(mIcon, strategy.getCover());
                mIcon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                mTitle.setText(strategy.getTitle());
                mTime.setText(mOrder.getCreatedAtTime());
                // For non-podcast orders the price is taken from the order total.
                mMoney.setText(FormatUtil.moneyCurrencyFormat(String.valueOf(mOrder.getTotal())));
                mMoney.setTextColor(getResources().getColor(R.color.gray_light));
                mName.setText(strategy.getOwner().getNickname());
            }

            // The join count is hidden in both branches, but INVISIBLE keeps its layout space.
            mJoinCount.setVisibility(View.INVISIBLE);
            // Both order types show the order's own total as the total price.
            mTotalPrice.setText(FormatUtil.moneyCurrencyFormat(String.valueOf(mOrder.getTotal())));
        }
    }
}
