/*
 * Takes a coupon code, trims it, refuses it if empty, and posts it as a CouponCode JSON body to
 * the coupons URL. Success shows a toast, posts "coupon_add" on the event bus and closes the
 * screen. An error shows the server's message and leaves the code in place for another try.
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
import com.evveria.app.api.model.CouponCode;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * Adds a coupon to the user's account by its code; "coupon_add" makes the coupon list reload.
 */
public class AddCouponActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = AddCouponActivity.class.getSimpleName();

    private EditText mCodeEdit;
    private AppRequester<Response> mCouponRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        getLayoutInflater().inflate(R.layout.layout_add_coupon, (ViewGroup) findViewById(R.id.content_frame));
        findViewById(R.id.right).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.title_text)).setText("添加优惠券");
        mCodeEdit = (EditText) findViewById(R.id.coupon_code_edit);
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.save_button).setOnClickListener(this);

        // Built once in onCreate and reused, so every tap of save sends through the same
        // requester.
        mCouponRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(AddCouponActivity.this, "添加成功");
                EventBus.getDefault().post(new ActionEvent("coupon_add"));
                finish();
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                ToastUtils.show(AddCouponActivity.this, errorMessage);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the application's current-activity record on this screen each time it comes to the
        // front.
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    public void onClick(View v) {
        // Any other clicked view is the save button, the only other view wired to this listener.
        if (v.getId() == R.id.back_button) {
            onBackPressed();
            return;
        }
        // Spaces around a pasted code are dropped, and a code made only of spaces is refused.
        String code = mCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, "请输入优惠码");
            return;
        }
        // Wrapped in CouponCode so the body is a JSON object holding the code, not a bare string.
        CouponCode couponCode = new CouponCode();
        couponCode.setCouponCode(code);
        mCouponRequester.post(Constants.COUPONS, JSON.toJSONString(couponCode));
    }
}
