/*
 * Lets the user submit a reason for cancelling an event. The submit area is made clickable only
 * while the reason has non-blank text, and submitting sends a DELETE to the event's detail URL
 * with the reason in a JSON body. On success it shows a toast, posts an event_cancel_success
 * action on EventBus for other screens and closes. The event id is read from the intent each time
 * submit is pressed.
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
import com.evveria.app.api.model.Event;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class EventCancelActivity extends BaseActivity {
    private static final String TAG = EventCancelActivity.class.getSimpleName();
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.right)
    LinearLayout mRight;
    @Bind(R.id.edit_content)
    EditText mEditContent;
    @Bind(R.id.next_button)
    LinearLayout mNextButton;
    @Bind(R.id.right_button)
    TextView mRightButton;
    private boolean mTextEditEnable; // 取消理由是否已填写
    /**
     * A fresh Event used only as the request body; only the refund reason is set on it.
     */
    Event mEvent = new Event();
    private AppRequester<Response> mCancelEventRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);
        initRequester();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume makes submit clickable again, even with an empty reason, so
        // onSubmitButtonClick checks the text itself.
        mRight.setEnabled(true);
        mRight.setClickable(true);
        mRightButton.setTextColor(getResources().getColor(R.color.black3));
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view){
        onBackPressed();
    }

    /**
     * 提交取消活动申请
     */
    @OnClick(R.id.right)
    public void onSubmitButtonClick(View view){
        String reason = mEditContent.getText().toString();
        String eventId = getIntent().getStringExtra("event_id");
        // A reason made only of spaces counts as empty and gets a toast instead of a request.
        if (!TextUtils.isEmpty(reason.trim())) {
            // Submit is disabled before the request so it cannot be sent twice. If the request
            // fails, onResume enables it again.
            mRight.setClickable(false);
            mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
            mEvent.setRefundReason(reason);
            mCancelEventRequester.delete(String.format(Constants.EVENTS_DETAIL_URL, eventId),JSON.toJSONString(mEvent));
            // Disabling the area as well as making it unclickable keeps it inactive until onResume
            // turns it back on.
            mRight.setEnabled(false);
        } else {
            mRight.setClickable(true);
            mRightButton.setTextColor(getResources().getColor(R.color.black3));
            ToastUtils.show(this, "取消活动的理由不能为空哦!");
        }
    }

    private void initView() {
        mRightButton.setText("提交");
        mTitleText.setText("取消活动");
        mEditContent.setHint("请填写取消理由");
        mNextButton.setVisibility(View.GONE);
        mEditContent.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable is treated as empty text.
                String string = (s == null) ? "" : s.toString();
                mTextEditEnable = !TextUtils.isEmpty(string.trim());
                checkEdits();
            }
        });
        // Sets the starting state: mTextEditEnable starts false, so submit begins grey and
        // unclickable.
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

    private void initRequester(){
        mCancelEventRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(EventCancelActivity.this,"申请取消活动成功");
                EventBus.getDefault().post(new ActionEvent("event_cancel_success"));
                // The activity closes only after a successful response.
                finish();
            }
        };
    }
}
