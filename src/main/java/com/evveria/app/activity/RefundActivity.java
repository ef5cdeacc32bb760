/*
 * Collects a refund reason for an order and submits it. initView reads the order from the
 * application's messager under "order", sets the title and button text, and hides the next button.
 * It also watches the text box so the submit area is clickable only while the trimmed text is
 * non-empty. Submitting sends the event id and reason as JSON in a PUT to the order's refund URL
 * and greys the button. On success it shows a toast, posts an event_refund_success ActionEvent on
 * the EventBus and finishes.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Order;
import com.evveria.app.api.params.RefundParams;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class RefundActivity extends BaseActivity {

    private static final String TAG = RefundActivity.class.getSimpleName();

    @Bind(R.id.right_button)
    TextView mRightButton;
    @Bind(R.id.right)
    LinearLayout mRight;
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.edit_content)
    EditText mEditContent;
    @Bind(R.id.next_button)
    LinearLayout mNextButton;

    /**
     * Set in initView; onRefundButtonClick reads its event id and order id.
     */
    private Order mOrder;

    private AppRequester<Response> mRefundRequester;

    /**
     * True while the trimmed reason is non-empty; checkEdits turns it into the submit area's
     * colour and clickability.
     */
    private boolean mTextEditEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);

        ButterKnife.bind(this);

        // Runs before initView so the requester exists before any submit click can reach it.
        initRequester();

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume makes the submit area clickable with the dark text colour; the next text
        // change applies the checkEdits rule again.
        mRight.setClickable(true);
        mRightButton.setTextColor(getResources().getColor(R.color.black3));
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.right)
    public void onRefundButtonClick(View view){
        String content = mEditContent.getText().toString();
        // Whitespace-only input counts as empty, so the area stays clickable and a toast asks for
        // a reason.
        if (TextUtils.isEmpty(content.trim())){
            mRight.setClickable(true);
            mRightButton.setTextColor(getResources().getColor(R.color.black3));
            ToastUtils.show(this, "退款理由不能为空哦!");
        }else {
            // Greyed and made unclickable right before the PUT so another tap does not send a
            // second request; only onResume or a text change make it clickable again.
            mRight.setClickable(false);
            mRightButton.setTextColor(getResources().getColor(R.color.gray_white));

            RefundParams params = new RefundParams();
            params.setEventId(mOrder.getEvent().getEventId());
            params.setReason(content);
            String json = JSON.toJSONString(params);
            String id = mOrder.getOrderId();
            // The order id fills the placeholder in ORDERS_REFUND_URL, and the reason is sent
            // untrimmed, exactly as typed.
            mRefundRequester.put(String.format(Constants.ORDERS_REFUND_URL, id), json);
        }
    }

    private void initView() {
        mTitleText.setText("退款理由");
        mRightButton.setText("提交");
        mEditContent.setHint("请填写退款理由");

        mNextButton.setVisibility(View.GONE);

        //获取Order信息
        mOrder = (Order) YZApplication.getInstance().getMessager().get("order");

        //监听输入框文字变化
        mEditContent.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable is treated as empty text.
                String content = s == null ? "" : s.toString();
                mTextEditEnable = !TextUtils.isEmpty(content.trim());
                checkEdits();
            }
        });
        // Sets the starting state before any typing: with mTextEditEnable still false, the submit
        // area begins greyed and unclickable.
        checkEdits();
    }

    private void checkEdits() {
        if (mTextEditEnable) {
            mRightButton.setTextColor(getResources().getColor(R.color.black3));
            mRight.setClickable(true);
        } else {
            mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
            mRight.setClickable(false);
        }
    }

    private void initRequester() {
        mRefundRequester = new AppRequester<Response>(this, Response.class) {

            @Override
            public void onSuccess(Response response) {
                // Runs the base handling first, then shows the toast, notifies EventBus
                // subscribers and closes this screen with finish.
                super.onSuccess(response);
                ToastUtils.show(RefundActivity.this, "退款申请成功");
                EventBus.getDefault().post(new ActionEvent("event_refund_success"));
                finish();
            }
        };
    }
}
