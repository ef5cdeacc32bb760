/*
 * Gives a single-text editing screen that takes its initial text and a length limit from the
 * launching Intent, keeps the text within that limit and enables saving only while text is
 * present. Saving posts the trimmed text on the default EventBus as an ActionEvent tagged
 * "create_strategy_description" and closes the screen. Closing discards the text.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class CreateAddContentActivity extends BaseActivity {

    private static final String TAG = CreateAddContentActivity.class.getSimpleName();

    @Bind(R.id.save_button)
    TextView mSaveButton;
    @Bind(R.id.save)
    LinearLayout mSave;

    @Bind(R.id.edit_content)
    EditText mEditContent;

    /**
     * Maximum character count, set in initView from the "textCount" extra.
     */
    int mMaxLen;

    /**
     * Starts true and is flipped on the first overflow, so the limit toast shows at most once per
     * activity instance.
     */
    boolean isToast=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_add_content);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);

    }

    private void initView(){
        String content = getIntent().getStringExtra("create_strategy_description");
        // Falls back to 80 characters when the caller passes no limit.
        int textCount=getIntent().getIntExtra("textCount",80);
        mMaxLen=textCount;
        if(!TextUtils.isEmpty(content)) {
            mEditContent.setText(content);
            mEditContent.setSelection(content.length());
        }
        // Asks for the soft keyboard to be shown as soon as the window has focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        mEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.length();
                // Example with mMaxLen 80: pasting up to 85 characters shows the toast (first time
                // only) and then sets the first 80 characters. That setText fires this watcher
                // again with length 80, which skips truncation and runs the colour check below.
                if(len>mMaxLen){
                    if(isToast){
                        ToastUtils.show(CreateAddContentActivity.this,"最多支持"+mMaxLen+"个汉字");
                        isToast=!isToast;
                    }
                    mEditContent.setText(s.subSequence(0,mMaxLen));
                    mEditContent.setSelection(mMaxLen);
                }
                // Checks the untrimmed text, so whitespace-only input still enables save;
                // onSaveButtonClick then rejects it with a toast.
                if(!TextUtils.isEmpty(s.toString())) {
                    mSaveButton.setTextColor(getResources().getColor(R.color.user_pink));
                    mSave.setClickable(true);
                }else{
                    mSaveButton.setTextColor(getResources().getColor(R.color.gray_white));
                    mSave.setClickable(false);
                }

            }
        });
    }



    @OnClick(R.id.close_button)
    public void onCloseButtonClick(View view){
        finish();
    }

    @OnClick(R.id.save)
    public void onSaveButtonClick(View view){
        String intro = mEditContent.getText().toString();
        // Emptiness is tested after trimming, which catches whitespace-only input.
        if(TextUtils.isEmpty(intro.trim())){
            ToastUtils.show(CreateAddContentActivity.this,"输入的内容不能为空哦!");
        }else{
            ActionEvent event = new ActionEvent("create_strategy_description");
            event.setData(mEditContent.getText().toString().trim());
            EventBus.getDefault().post(event);
            finish();
        }
    }
}
