/*
 * Hosts an order list in content_frame under a three-tab header that chooses which list is shown.
 * Each tab click makes its own indicator visible and its text pink and dims the other two tabs. It
 * then replaces the fragment with OrderFormFragment.newInstance for that tab's code: -1 for all, 0
 * for unpaid and 3 for finished. onEvent turns the payment success actions into an "order_refresh"
 * action for other subscribers.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.OrderFormFragment;

import de.greenrobot.event.EventBus;

public class OrderFormActivity extends BaseActivity {
    private static final String TAG = OrderFormActivity.class.getSimpleName();
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.all_text)
    TextView mAllOrderText;
    @Bind(R.id.all_indicator)
    View mAllOrderIndicator;
    @Bind(R.id.unpaid_text)
    TextView mUnpaidOrderText;
    @Bind(R.id.unpaid_indicator)
    View mUnpaidOrderIndicator;
    @Bind(R.id.finished_text)
    TextView mFinishedOrderText;
    @Bind(R.id.finished_indicator)
    View mFinishedOrderIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_form);
        ButterKnife.bind(this);

        mTitleText.setText("订单管理");

        // Starts on the all-orders list with code -1; no indicator or colour is set here, so the
        // tab's first appearance is whatever the layout declares.
        replace(R.id.content_frame, OrderFormFragment.newInstance(-1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            if (action.equals("pay_success") || action.equals("pay_podcast_success")) {
                // The reposted action is "order_refresh", which this method does not match, so the
                // rebroadcast does not trigger another post.
                EventBus.getDefault().post(new ActionEvent("order_refresh"));
            }
        }
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.all_button)
    public void onAllButtonClick(View view) {
        // Each tab handler sets all three indicators and all three colours, so the header's look
        // does not depend on which tab was selected before.
        mAllOrderIndicator.setVisibility(View.VISIBLE);
        mUnpaidOrderIndicator.setVisibility(View.INVISIBLE);
        mFinishedOrderIndicator.setVisibility(View.INVISIBLE);

        mAllOrderText.setTextColor(getResources().getColor(R.color.user_pink));
        mUnpaidOrderText.setTextColor(getResources().getColor(R.color.black_light));
        mFinishedOrderText.setTextColor(getResources().getColor(R.color.black_light));

        replace(R.id.content_frame, OrderFormFragment.newInstance(-1));
    }

    @OnClick(R.id.unpaid_button)
    public void onUnpaidButtonClick(View view) {
        mAllOrderIndicator.setVisibility(View.INVISIBLE);
        mUnpaidOrderIndicator.setVisibility(View.VISIBLE);
        mFinishedOrderIndicator.setVisibility(View.INVISIBLE);

        mAllOrderText.setTextColor(getResources().getColor(R.color.black_light));
        mUnpaidOrderText.setTextColor(getResources().getColor(R.color.user_pink));
        mFinishedOrderText.setTextColor(getResources().getColor(R.color.black_light));

        // Code 0 is the status for which OrderEventActivity shows the go-pay button on a paid-for
        // event.
        replace(R.id.content_frame, OrderFormFragment.newInstance(0));
    }

    @OnClick(R.id.finished_button)
    public void onFinishedButtonClick(View view) {
        mAllOrderIndicator.setVisibility(View.INVISIBLE);
        mUnpaidOrderIndicator.setVisibility(View.INVISIBLE);
        mFinishedOrderIndicator.setVisibility(View.VISIBLE);

        mAllOrderText.setTextColor(getResources().getColor(R.color.black_light));
        mUnpaidOrderText.setTextColor(getResources().getColor(R.color.black_light));
        mFinishedOrderText.setTextColor(getResources().getColor(R.color.user_pink));

        // Code 3 is the last index of OrderEventActivity's ORDER_STATUS labels.
        replace(R.id.content_frame, OrderFormFragment.newInstance(3));
    }
}
