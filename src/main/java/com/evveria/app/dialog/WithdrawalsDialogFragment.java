/*
 * Lets the user enter a withdrawal amount and, once the amount passes validation, hands it to a
 * listener multiplied by 100. getInstance stores the upper limit under "cont". initView reads that
 * limit, shows it and installs the input rules. Every text change runs the watcher in setEditText,
 * which normalizes the text, sets mClickButton and mMoney, and calls checkSubmit to enable or
 * disable the button. onButton reads mMoney and passes it to the listener given to setListener.
 */
package com.evveria.app.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.activity.SimpleEditWatcher;

/**
 * 提现对话框
 */
public class WithdrawalsDialogFragment extends AbSampleDialogFragment {

    private final static String TAG = WithdrawalsDialogFragment.class.getSimpleName();

    @Bind(R.id.text)
    EditText mText;
    @Bind(R.id.tips)
    TextView mPrice;

    @Bind(R.id.button)
    TextView mButton;

    /**
     * True only while the current text parses to a valid amount; checkSubmit turns it into the
     * button's clickable state and background.
     */
    private boolean mClickButton;

    private boolean mEditEnable;

    private boolean isToast = true;


    /**
     * Last text that passed every check in setEditText; onButton parses it, and the button only
     * becomes clickable after a valid entry has set it.
     */
    private String mMoney;
    private int mMaxLen;


    /**
     * Upper limit read from the "cont" argument and compared against the typed amount.
     */
    private int MaxMoney;
    public static WithdrawalsDialogFragment getInstance(int cont){
        WithdrawalsDialogFragment instance = new WithdrawalsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("cont",cont);
        instance.setArguments(bundle);
        return instance;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so these values are already in place when the base
        // class's onCreate runs.
        mStyle = 0;
        mTheme = android.R.style.Theme_NoTitleBar;
        mGravity = Gravity.CENTER;
        initRequester();
        super.onCreate(savedInstanceState);

    }

    private WithdrawalsListener withdrawals;
    public void setListener(WithdrawalsListener listener) {
        this.withdrawals = listener;
    }
    public interface WithdrawalsListener{
        void setMoney(int withdrawalsMoney);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_withdrawals, container, false);
        ButterKnife.bind(this, v);
        // Must follow ButterKnife.bind, because setOnClickListener during binding makes the view
        // clickable; the button starts disabled only if this runs afterwards.
        mButton.setClickable(false);
        initView();
        return v;
    }

    @Nullable
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.out_layout)
    public void onCloseClick(View view) {
        dismiss();
    }

    //提现
    @OnClick({R.id.button})
    public void onButton(View view) {
        // 输入可能带小数点（如 "100."），按浮点数解析
        withdrawals.setMoney((int) Float.parseFloat(mMoney)*100);
        // The listener call above casts the parsed float to int before multiplying, so "150" gives
        // 15000 and any fractional part is dropped; withdrawals is used without a null check, so
        // setListener must be called before the button can be tapped.
        dismiss();
    }

    private void initView() {

        mText.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String value = (s == null ? "" : s.toString());
                mEditEnable = !TextUtils.isEmpty(value.trim());
            }
        });
        // getArguments() is dereferenced without a check, so the dialog must be created through
        // getInstance; the tip shows this limit in yuan.
        MaxMoney = getArguments().getInt("cont");
        mPrice.setText("当前可提现最高金额是"+MaxMoney+"元");
        setEditText();
    }

    //设置editText的值和样式
    public void setEditText() {
        // Accepts only digits and '.', and the number input type asks for a numeric keyboard.
        mText.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.'};
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        });

        mText.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String value = (s == null ? "" : s.toString());
                mClickButton = !TextUtils.isEmpty(value.trim());
                int indexPoint = value.indexOf(".");
                int indexZero = value.indexOf("0");

                // Text "00" is reset to a single "0"; setText inside afterTextChanged runs this
                // watcher again on the new text, which is then validated in that nested pass.
                if (indexZero == 0) {
                    if (value.substring(1).equals("0")) {
                        mText.setText("0");
                        mText.setSelection(1);
                    }
                }

                // Keeps at most two digits after the point: for "12.345" indexPoint is 2 and the
                // length 6 exceeds 5, so the text becomes "12.34". A leading point empties the
                // field.
                if (indexPoint > 0) {
                    if (value.length() > indexPoint + 3) {
                        value = value.substring(0, indexPoint + 3);
                        mText.setText(value);
                        mText.setSelection(value.length());
                    }
                } else if (indexPoint == 0) {
                    mText.setText("");
                }
                if (!TextUtils.isEmpty(mText.getText().toString())) {


                    // Text here is digits and dots; the key listener may let a second dot
                    // through, and such text cannot be parsed and is rejected.
                    float number;
                    try {
                        number = Float.parseFloat(mText.getText().toString());
                    } catch (NumberFormatException e) {
                        mClickButton = false;
                        checkSubmit();
                        return;
                    }

                    // A valid amount is above 0, below 1000000, at most MaxMoney and a multiple of
                    // 50. With MaxMoney 500, "150" enables the button and is stored in mMoney,
                    // "120" fails the multiple check, and "600" exceeds the limit.
                    if (number > 0) {
                        if (number < 1000000) {
                            if (number <= MaxMoney) {
                                if (number % 50 == 0) {
                                    mClickButton = true;
                                    mMoney = mText.getText().toString();
                                } else {
                                    mClickButton = false;
                                }
                            } else {
                                mClickButton = false;
                            }
                            checkSubmit();
                        } else {
                            mClickButton = false;
                            checkSubmit();
                        }
                    } else {
                        mClickButton = false;
                        checkSubmit();
                    }
                } else {
                    mClickButton = false;
                    checkSubmit();
                }
                checkSubmit();

            }
        });
    }


    /**
     * 根据条件限制button
     */
    public void checkSubmit() {
        // Clickable state and background follow mClickButton, while the label text is the same in
        // both branches.
        if (mClickButton) {
            mButton.setClickable(true);
            mButton.setBackgroundResource(R.drawable.pay_button_bg);
            mButton.setText("提现");
        } else {
            mButton.setText("提现");
            mButton.setBackgroundResource(R.drawable.question_unable_bg);
            mButton.setClickable(false);
        }

    }

    private void initRequester() {

    }

}
