/*
 * Shows a centered dialog where the user types a question of up to 120 characters for the strategy
 * whose id comes in the arguments, submits it, and then moves on to payment. Submitting posts the
 * text to the strategy question endpoint; a returned question id triggers an order post for one
 * item, and an order with a positive payment is handed to PayCheckActivity through the
 * application's messenger. The submit button is usable only while the trimmed text is non-empty
 * and isClick is true, which checkEdits recomputes after every text change and after a failed
 * question request.
 */
package com.evveria.app.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evveria.app.R;
import com.evveria.app.activity.PayCheckActivity;
import com.evveria.app.activity.SimpleEditWatcher;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Order;
import com.evveria.app.api.model.Question;
import com.evveria.app.api.params.EventParams;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.app.YZApplication;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.FormatUtil;
import com.evveria.app.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MethodQuestionDialog extends AbSampleDialogFragment {

    private static final String TAG = MethodQuestionDialog.class.getSimpleName();
    private boolean mEditEnable;
    private int mMaxLen;
    /**
     * Starts true and is flipped after the first over-length warning, so that toast appears once
     * per dialog instance.
     */
    private boolean isToast;
    private EventParams mOrderParams;
    private AppRequester<Question> mStrategyQuestionRequester;
    private AppRequester<Order> mOrderRequester;
    private Order mOrder;
    private String mQuestionId;
    /**
     * Cleared when a question is submitted and set again only when the question request fails;
     * while false the submit button stays disabled.
     */
    private boolean isClick;

    @Bind(R.id.question_text)
    EditText mQuestionText;
    @Bind(R.id.change_number)
    TextView mChangeNumber;
    @Bind(R.id.sum_number)
    TextView mSumNumber;
    @Bind(R.id.question_sum)
    TextView mPrice;
    @Bind(R.id.question_button)
    TextView mQuestionButton;

    public MethodQuestionDialog() {
        this.mOrderParams = new EventParams();
        this.isToast = true;
        this.isClick = true;
    }

    /**
     * The strategy id travels in the fragment arguments, and onCompleteClick reads it back to
     * build the request URL.
     */
    public static MethodQuestionDialog getInstance(String strategyId) {
        MethodQuestionDialog dialog = new MethodQuestionDialog();
        Bundle args = new Bundle();
        args.putString("strategy_id", strategyId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mStyle = 0;
        mTheme = android.R.style.Theme_NoTitleBar;
        mGravity = Gravity.CENTER;
        // Both requesters are built before any view exists, so they are ready for the first
        // submission; they receive getActivity(), which is already attached when onCreate runs.
        initRequester();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View decorView = inflater.inflate(R.layout.dialog_method_question, container, false);
        ButterKnife.bind(this, decorView);
        initView();
        return decorView;
    }

    @Nullable
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.question_button)
    public void onCompleteClick(View view) {
        // Clearing isClick before checkEdits disables the button at once, blocking a second
        // submission while the question request is pending.
        this.isClick = false;
        checkEdits();
        String question = mQuestionText.getText().toString();
        JSONObject jsonObject = new JSONObject();
        try {
            // The body is a JSON object with a single content key holding the raw, untrimmed text.
            jsonObject.put("content", question);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mStrategyQuestionRequester.post(String.format(Constants.STRATEGIES_QUESTION_URL, getArguments().getString("strategy_id")), jsonObject.toString());
    }

    @OnClick(R.id.out_layout)
    public void onCloseClick(View view) {
        dismiss();
    }

    private void initView() {
        mPrice.setText(FormatUtil.moneyCurrencyFormat(String.valueOf(10)));
        mQuestionText.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String input = s == null ? "" : s.toString();
                // Whitespace-only input counts as empty, so typing only spaces keeps the button
                // disabled.
                boolean isEmpty = TextUtils.isEmpty(input.trim());
                mEditEnable = !isEmpty;
                checkEdits();
            }
        });
        // mEditEnable starts false, so this first call shows the button as disabled until text is
        // entered.
        checkEdits();
        setEditText();
    }

    public void setEditText() {
        mMaxLen = 120;
        mSumNumber.setText("/120");

        mQuestionText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String contentEntry = s.toString();
                // The counter shows the trimmed length, while the limit below checks the untrimmed
                // length, so leading or trailing spaces count against the 120 but not on the
                // counter.
                mChangeNumber.setText(contentEntry.trim().length() + "");

                int len = contentEntry.length();
                if (len > mMaxLen) {
                    if (isToast) {
                        ToastUtils.show(MethodQuestionDialog.this.getActivity(), "超出提问最大字数限制");
                        isToast = !isToast;
                    }
                    // Example: pasting so that the text reaches 125 characters keeps the first 120
                    // and puts the cursor at the end; setText re-enters this watcher with 120
                    // characters, which passes the check and ends the recursion.
                    mQuestionText.setText(s.subSequence(0, mMaxLen));
                    mQuestionText.setSelection(mMaxLen);
                }
            }
        });
    }


    /**
     * 检测编辑状态
     */
    private void checkEdits() {
        boolean enable = mEditEnable && isClick;
        if (enable) {
            mQuestionButton.setBackgroundResource(R.drawable.pay_button_bg);
            mQuestionButton.setClickable(true);
        } else {
            mQuestionButton.setBackgroundResource(R.drawable.question_unable_bg);
            mQuestionButton.setClickable(false);
        }
    }

    private void initRequester() {
        mStrategyQuestionRequester = new AppRequester<Question>(getActivity(), Question.class) {
            @Override
            public void onSuccess(Question response) {
                super.onSuccess(response);
                mQuestionId = response.getQuestionId();
                // A null question id ends the flow here: no order is placed, and the button stays
                // disabled because isClick remains false.
                if (mQuestionId != null) {
                    // The order body carries a count of 1 and the new question id, serialized by
                    // fastjson from mOrderParams.
                    mOrderParams.setOrderCount(1);
                    mOrderParams.setQuestionId(mQuestionId);
                    String json = JSON.toJSONString(mOrderParams);
                    mOrderRequester.post(Constants.ORDERS_URL, json);
                }

            }

            @Override
            public void onError() {
                super.onError();
                // Only a failed question request restores isClick, letting the user retry with the
                // same text.
                isClick = true;
                checkEdits();
            }
        };

        mOrderRequester = new AppRequester<Order>(getActivity(), Order.class) {
            @Override
            public void onSuccess(Order response) {
                super.onSuccess(response);
                mOrder = response;
                // An order with a payment of zero or less starts no activity; otherwise the order
                // object goes through the application messenger under the key "order" and the
                // intent carries only the question id.
                if (mOrder.getPaymentInt() > 0) {
                    Intent intent = IntentGenerator.generateIntent(getActivity(), PayCheckActivity.class);
                    intent.putExtra("question_id", mQuestionId);
                    YZApplication.getInstance().getMessager().put("order", mOrder);
                    startActivity(intent);
                }
            }
        };
    }
}
