/*
 * Lets a user apply to become a "lover" by filling in name, phone, WeChat and a chosen specialty,
 * then posts the data to the server. Each text field has a watcher that copies its text into a
 * shared Lover object and updates a per-field "filled" flag; checkEdits then enables the submit
 * button only when the required flags are set. Picking a specialty in ApplyMedalDialogFragment
 * calls back into onApplySelected, which fills the medal text and may reveal a free-text field. On
 * submit the phone number is checked against two patterns before the request goes out, and a
 * successful response broadcasts an event and closes the screen.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Lover;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.ApplyMedalDialogFragment;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.TCAgentUtil;
import com.evveria.app.utils.ToastUtils;
import com.lb.auto_fit_textview.AutoResizeTextView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApplyLoverActivity extends BaseActivity implements ApplyMedalDialogFragment.OnApplyListener {
    private static final String TAG = ApplyLoverActivity.class.getSimpleName();

    @Bind(R.id.right_button)
    ImageView mLoverRightButton;
    @Bind(R.id.title_text)
    TextView mLoverTitleText;

    @Bind(R.id.et_apply_lover_name)
    EditText mApplyLoverName;
    @Bind(R.id.et_apply_lover_number)
    EditText mApplyLoverNumber;
    @Bind(R.id.et_apply_lover_wechat)
    EditText mApplyLoverWechat;
    @Bind(R.id.apply_lover_medal)
    AutoResizeTextView mApplyLoverMedal;
    @Bind(R.id.et_apply_lover_other)
    EditText mApplyLoverOtherMedal;
    @Bind(R.id.apply_lover_other)
    RelativeLayout mApplyLoverOther;
    @Bind(R.id.submit_button)
    TextView mSubmitButton;

    /**
     * Options shown by the medal dialog; choosing the last entry reveals the free-text specialty
     * field in onApplySelected.
     */
    private static final String[] PLANETS = {"故事", "健康", "英文", "心理", "手工","自然", "艺术", "乐途", "美食", "更多"};

    /**
     * Each flag is true while its field holds non-empty text, and is recomputed by that field's
     * watcher.
     */
    private boolean mNameEditEnable;
    private boolean mNumberEditEnable;
    private boolean mWechatEditEnable;
    private boolean mMedalTextEnable;
    private boolean mOtherMedalEditEnable;

    /**
     * Built up field by field by the text watchers and serialized whole to JSON on submit.
     */
    private final Lover mLover = new Lover();
    AppRequester<Response> mApplyLoverRequester;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_lover);

        // Binding must come before initView, which dereferences the bound views.
        ButterKnife.bind(this);

        initView();
        initRequester();
    }

    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View v) {
        onBackPressed();
    }


    private void initView() {
        mLoverRightButton.setVisibility(View.INVISIBLE);
        mSubmitButton.setText("提交");

        mLoverTitleText.setText("申请达人");

        mApplyLoverName.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String name = s == null ? "" : s.toString();
                mNameEditEnable = !TextUtils.isEmpty(name);
                mLover.setName(name);
                checkEdits();
            }
        });

        mApplyLoverNumber.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String number = s == null ? "" : s.toString();
                mNumberEditEnable = !TextUtils.isEmpty(number);
                mLover.setMobile(number);
                checkEdits();
            }
        });

        mApplyLoverWechat.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String wechat = s == null ? "" : s.toString();
                mLover.setWechat(wechat);
                mWechatEditEnable = !TextUtils.isEmpty(wechat);
                checkEdits();
            }
        });

        // Also fires when onApplySelected calls setText, so a dialog choice sets goodAt and the
        // medal flag.
        mApplyLoverMedal.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String medal = s == null ? "" : s.toString();
                mMedalTextEnable = !TextUtils.isEmpty(medal);
                mLover.setGoodAt(medal);
                checkEdits();
            }
        });

        // Writes goodAt as well, so whichever of the two specialty fields changed last decides the
        // submitted value.
        mApplyLoverOtherMedal.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String otherMedal = s == null ? "" : s.toString();
                mOtherMedalEditEnable = !TextUtils.isEmpty(otherMedal);
                mLover.setGoodAt(otherMedal);
                checkEdits();
            }
        });

        // Runs once with all flags false so the button starts disabled; it must follow binding
        // because setting a click listener makes a view clickable again.
        checkEdits();
    }

    @OnClick(R.id.apply_lover_medal)
    public void onApplyLoverMedalClick(View v) {
        ApplyMedalDialogFragment medalDialog = ApplyMedalDialogFragment.newInstance(PLANETS);
        medalDialog.setApplyDialogFragmentListener(this);
        medalDialog.show(getSupportFragmentManager(), "medal");
    }

    @OnClick(R.id.submit_button)
    public void onApplyLoverSubmitClick(View v) {
        Map<String,Object> kv=new HashMap<>();
        kv.put("Android-申请达人-提交",1);
        TCAgentUtil.onEvent(this,"Android-申请达人-提交","",kv);
        String phone = mApplyLoverNumber.getText().toString();
        // The raw field text is checked; it is the same string the number watcher stored as
        // mLover's mobile.
        if (isMobile(phone)||isTelephone(phone)){
            mApplyLoverRequester.post(Constants.APPLY_LOVER_URL, JSON.toJSONString(mLover));
        }else {
            ToastUtils.show(this,"手机号码不正确");
        }

    }
    private boolean isMobile(String mobiles) {
        // matches() requires the whole string: "13812345678" (1, then 3, then nine digits) passes;
        // "12812345678" or a twelve-digit string fails.
        Pattern p = Pattern.compile("^1(3|5|7|8|4)\\d{9}");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    private boolean isTelephone(String telephone) {
        // Area code of 2 to 5 digits, a hyphen, then 5 to 9 digits: "010-12345678" passes,
        // "01012345678" without the hyphen does not.
        Pattern p = Pattern.compile("\\d{2,5}-\\d{5,9}");
        Matcher m = p.matcher(telephone);
        return m.matches();
    }

    /**
     * Toggles both look and clickability, so a disabled button cannot reach the submit handler.
     */
    private void checkEdits() {
        if (mNameEditEnable
                && mNumberEditEnable
                && mWechatEditEnable
                && mMedalTextEnable) {
            mSubmitButton.setBackgroundResource(R.drawable.button_bg);
            mSubmitButton.setClickable(true);
        } else {
            mSubmitButton.setBackgroundResource(R.drawable.button_bg_unable);
            mSubmitButton.setClickable(false);
        }
    }

    @Override
    public void onApplySelected(String state) {
        mApplyLoverMedal.setText(state);
        // Any other choice hides the free-text field again.
        if (state.equals("更多")) {
            mApplyLoverOther.setVisibility(View.VISIBLE);
        } else {
            mApplyLoverOther.setVisibility(View.GONE);
        }
    }

    private void initRequester() {
        mApplyLoverRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // Other screens can react to the event before this activity finishes.
                EventBus.getDefault().post(new ActionEvent("apply_talent_success"));
                ToastUtils.show(ApplyLoverActivity.this,"申请达人成功");
                ApplyLoverActivity.this.finish();
            }
        };
    }
}
