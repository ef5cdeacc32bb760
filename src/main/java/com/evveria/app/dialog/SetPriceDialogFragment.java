/*
 * Lets the user type a price and passes it, in hundredths, to a SetPrice callback. onCreateView
 * binds the views, marks the button unclickable and installs a key listener and a text watcher on
 * the field. The watcher trims input to two decimals, keeps the last accepted amount in mMoney and
 * sets mClickButton, which checkSubmit turns into the button's clickable state and background.
 * onButton converts the text and calls the callback, and setPrice must have been called before the
 * button is pressed. The close views only dismiss.
 */
package com.evveria.app.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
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

public class SetPriceDialogFragment extends AbSampleDialogFragment {
    private static final String TAG = SetPriceDialogFragment.class.getSimpleName();

    @Bind(R.id.button)
    TextView mButton;
    @Bind(R.id.text)
    EditText mText;

    /**
     * Last text accepted in the range 1 to below 1000000; it is restored when a larger value is
     * typed, and it starts empty.
     */
    private String mMoney = "";
    /**
     * True when the current text should enable the button; checkSubmit reads it.
     */
    private boolean mClickButton;

    private SetPrice mSetPrice;

    public static SetPriceDialogFragment getInstance() {
        SetPriceDialogFragment fragment = new SetPriceDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mStyle = 0;
        mTheme = android.R.style.Theme_NoTitleBar;
        mGravity = Gravity.CENTER;
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_set_price, container, false);
        ButterKnife.bind(this, view);
        mButton.setClickable(false);
        initView();
        return view;
    }

    @Nullable
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.button)
    public void onButton(View view1) {
        // 设置价格
        String result = mText.getText().toString();
        // Empty text sends nothing. A non-empty value is sent without dismissing, so the dialog
        // stays open after submitting.
        if(!TextUtils.isEmpty(result)) {
            // Hundredths, rounded to the nearest whole value: "12.34" gives 1234.
            int index = (int) Math.round(Double.parseDouble(result) * 100);
            mSetPrice.setPrice(index);
        }
    }

    @OnClick({R.id.out_layout, R.id.close_layout, R.id.close})
    public void onCloseClick(View view) {
        dismiss();
    }

    public void setPrice(SetPrice setPrice) {
        mSetPrice = setPrice;
    }

    private void initView() {
        setEditText();
    }

    /**
     * 设置EditText输入类型
     */
    public void setEditText(){
        // Only digits and the decimal point can be typed through this listener.
        mText.setKeyListener(new NumberKeyListener() {

            @Override
            protected char[] getAcceptedChars() {
                return new char[] { '0', '1', '2', '3', '4',
                        '5', '6', '7', '8', '9', '.' };
            }

            @Override
            public int getInputType() {
                return 2;
            }
        });
        mText.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String s_ =s == null? "" :s.toString();
                mClickButton = !TextUtils.isEmpty(s_.trim());
                // f is the position of the first point and f_ the position of the first zero, each
                // -1 when absent.
                int f = s_.indexOf(".");
                int f_ = s_.indexOf("0");
                // Text that is exactly "00" collapses to "0".
                if (f_==0 && s_.substring(1).equals("0")){
                    mText.setText("0");
                    mText.setSelection(1);
                }
                // When the point follows at least one digit, anything past two decimals is cut:
                // for "12.345", f is 2 and the length 6 exceeds 5, giving "12.34".
                if (f > 0){
                    if (s_.length()>f+3){
                        String substring = s_.substring(0, f + 3);
                        // setText runs this watcher again on the new text before the current pass
                        // continues.
                        mText.setText(substring);
                        mText.setSelection(substring.length());
                    }
                }else if (f==0){
                    // A leading point, as in ".5", clears the whole field.
                    mText.setText("");
                }
                // The field is read again here, after any trimming above; text that fails to parse
                // counts as 0 and disables the button.
                if (!TextUtils.isEmpty(mText.getText().toString())){
                    float fl;
                    try {
                        fl = Float.parseFloat(mText.getText().toString());
                    } catch (NumberFormatException e) {
                        fl = 0;
                    }
                    // "1" up to "999999.99" enables the button and becomes the new mMoney. "0.5"
                    // disables it, and "1000000" reverts the field to mMoney.
                    if (fl>=1){
                        if (fl<1000000){
                            mClickButton = true;
                            mMoney = mText.getText().toString();
                            checkSubmit();
                        }else{
                            // Over the limit, the text reverts to the last accepted value, or to
                            // empty if none was accepted yet.
                            mText.setText(mMoney);
                            mText.setSelection(mMoney.length());
                            mClickButton = false;
                            checkSubmit();
                        }
                    }else {
                        mClickButton = false;
                        checkSubmit();
                    }
                }else{
                    mClickButton = false;
                    checkSubmit();
                }
                // Runs once more after every branch, so the button always ends up matching
                // mClickButton.
                checkSubmit();
            }
        });

    }

    /**
     * 根据状态设置是否能点击
     */
    public void checkSubmit() {
        // The clickable state and the background change together in both branches.
        if (mClickButton) {
            mButton.setClickable(true);
            mButton.setBackgroundResource(R.drawable.pay_button_bg);
        } else {
            mButton.setBackgroundResource(R.drawable.question_unable_bg);
            mButton.setClickable(false);
        }
    }

    /**
     * Receives the price in hundredths, as computed in onButton.
     */
    public interface SetPrice {
        void setPrice(int price);
    }

}
