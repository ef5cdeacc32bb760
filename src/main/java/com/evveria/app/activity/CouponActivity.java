/*
 * Hosts the coupon-choosing screen. onCreate inflates the layout, binds views, hides the
 * right-hand title-bar control, sets the title and places a CouponFragment in the content frame.
 * The back control routes to onBackPressed, and the add control opens AddCouponActivity.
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

import com.evveria.app.R;
import com.evveria.app.app.YZApplication;
import com.evveria.app.fragment.CouponFragment;

public class CouponActivity extends BaseActivity {
    private static final String TAG = CouponActivity.class.getSimpleName();
    @Bind(R.id.right)
    LinearLayout mRight;
    @Bind(R.id.title_text)
    TextView mTitleText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        // The right-hand view is made non-clickable and INVISIBLE, which unlike GONE keeps its
        // layout space.
        mRight.setClickable(false);
        mRight.setVisibility(View.INVISIBLE);
        mTitleText.setText("选择优惠券");
        replace(R.id.content_frame, CouponFragment.newInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the application's current activity each time it returns to the
        // foreground, not only on creation.
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButton(View view) {
        onBackPressed();
    }

    @OnClick(R.id.add_coupon)
    public void onAddCoupon(View view) {
        startActivity(new Intent(this, AddCouponActivity.class));
    }
}
