/*
 * Collects a strategy's title, category label and age scope as a form in a creation flow. initView
 * reads the "create_video_tag" extra to decide whether to build a new Strategy or reuse one stored
 * in the application messager under "addMethod", and sets the title and step views to match. Three
 * text watchers track whether the title, category and age are filled, and checkEdits enables
 * submit only when all three are. Dialog choices return through onApplySelected, and submit stores
 * the Strategy back and opens the materials or steps screen according to the category.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.ApplyMedalDialogFragment;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.lb.auto_fit_textview.AutoResizeTextView;
import com.xw.repo.xedittext.XEditText;

public class CreateBaseActivity extends BaseActivity implements ApplyMedalDialogFragment.OnApplyListener {

    private static final String TAG = CreateBaseActivity.class.getSimpleName();

    /**
     * Category labels offered by onGroupsClick; the one picked becomes the Strategy's label.
     */
    private static final String[] GROUPS = {"故事", "健康", "英文", "心理", "手工", "自然", "艺术", "乐途", "美食", "教育", "海外", "电台", "其他"};
    /**
     * Age ranges offered by onApplyChildClick. onApplySelected recognises exactly these four
     * strings, and formatAge maps them in order to scopes 0 to 3.
     */
    private static final String[] AGE = {"1岁以下", "1~2岁", "3~4岁", "5岁以上"};

    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.et_create_method_base_title)
    XEditText mEditBaseTitle;
    @Bind(R.id.create_method_base_groups)
    TextView mBaseGroups;
    @Bind(R.id.create_method_base_suit)
    AutoResizeTextView mMethodBaseSuit;
    @Bind(R.id.submit_button)
    TextView mSubmitButton;

    /**
     * Strategy being filled in, shared with the next screens through the messager key "addMethod".
     */
    Strategy mAddMethod;
    @Bind(R.id.step1)
    View mStep1Layout;
    @Bind(R.id.step2)
    View mStep2Layout;
    @Bind(R.id.step3)
    View mStep3Layout;
    @Bind(R.id.step4)
    View mStep4Layout;
    @Bind(R.id.step5)
    View mStep5Layout;
    @Bind(R.id.step6)
    View mStep6Layout;
    @Bind(R.id.step7)
    View mStep7Layout;

    /**
     * One readiness flag per required input; only the watchers and the preset-label check in
     * initView change them.
     */
    private boolean mTitleEditEnable;
    private boolean mClassifyEditEnable;
    private boolean mApplyChildEditEnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_method_base);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    private void initView() {
        mSubmitButton.setText("下一步");
        boolean tag = getIntent().getBooleanExtra("create_video_tag", false);
        if (tag) {
            // Reuses the Strategy an earlier screen put under "addMethod", so this branch depends
            // on that entry existing.
            mAddMethod = (Strategy) YZApplication.getInstance().getMessager().get("addMethod");
            mTitleText.setText("第二步 (填写基本资料)");
            // The reused flow shows two step views and leaves the rest INVISIBLE, while the new
            // flow hides steps 5 to 7 with GONE.
            mStep1Layout.setVisibility(View.VISIBLE);
            mStep2Layout.setVisibility(View.VISIBLE);
            mStep3Layout.setVisibility(View.INVISIBLE);
            mStep4Layout.setVisibility(View.INVISIBLE);
            mStep5Layout.setVisibility(View.INVISIBLE);
            mStep6Layout.setVisibility(View.INVISIBLE);
            mStep7Layout.setVisibility(View.INVISIBLE);

        } else {
            mAddMethod = new Strategy();
            mTitleText.setText("第一步 (填写基本资料)");
            mStep1Layout.setVisibility(View.VISIBLE);
            mStep2Layout.setVisibility(View.INVISIBLE);
            mStep3Layout.setVisibility(View.INVISIBLE);
            mStep4Layout.setVisibility(View.INVISIBLE);
            mStep5Layout.setVisibility(View.GONE);
            mStep6Layout.setVisibility(View.GONE);
            mStep7Layout.setVisibility(View.GONE);
        }
        mEditBaseTitle.setDisableEmoji(true);
        String catTitle = getIntent().getStringExtra("label_title");
        // A label passed by the caller fixes the category. It is written to the Strategy directly,
        // and the picker is disabled.
        if(!TextUtils.isEmpty(catTitle) ){
            mBaseGroups.setText(catTitle);
            mAddMethod.setLabel(catTitle);
            mBaseGroups.setEnabled(false);
        }else{
            mBaseGroups.setEnabled(true);
        }


        // This runs before the watchers are added, so a preset label never reaches the category
        // watcher and its flag is set here instead.
        String classify = mBaseGroups.getText().toString();

        if(!TextUtils.isEmpty(classify)){
            mClassifyEditEnable = true;
            checkEdits();
        }

        mEditBaseTitle.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s == null ? "" : s.toString();
                mTitleEditEnable = !TextUtils.isEmpty(content.trim());
                // The trimmed title is written on every change, so the Strategy holds the latest
                // entry before submit.
                mAddMethod.setTitle(content.trim());
                checkEdits();
            }
        });
        // This watcher only toggles the flag; the label itself is written in onApplySelected or
        // initView.
        mBaseGroups.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s == null ? "" : s.toString();
                mClassifyEditEnable = !TextUtils.isEmpty(content);
                checkEdits();
            }
        });
        mMethodBaseSuit.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s == null ? "" : s.toString();
                mApplyChildEditEnable = !TextUtils.isEmpty(content);
                checkEdits();
            }
        });

        // Sets the starting button state; with the title and age still empty, the button starts
        // disabled.
        checkEdits();
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            // Closes this form when the flow reports the strategy as created.
            if (actionEvent.getAction().equals("create_strategy")) {
                finish();
            }
        }
    }

    @OnClick(R.id.create_method_base_groups)
    public void onGroupsClick(View view) {
        // Both dialogs report back through onApplySelected; the tag only names the fragment.
        ApplyMedalDialogFragment dialog = ApplyMedalDialogFragment.newInstance(GROUPS);
        dialog.setApplyDialogFragmentListener(this);
        dialog.show(getSupportFragmentManager(), "groups");
    }

    @OnClick(R.id.submit_button)
    public void onBaseNextClick(View view) {
        String classify = mBaseGroups.getText().toString();
        // The Strategy is stored before either branch so the next screen can read it back.
        YZApplication.getInstance().getMessager().put("addMethod", mAddMethod);
        // "手工" and "美食" go to CreateMaterialActivity. Any other category goes to
        // CreateStepActivity with the category passed as "label_title".
        if (classify.equals("手工") || classify.equals("美食")) {
            Intent intent = IntentGenerator.generateIntent(CreateBaseActivity.this, CreateMaterialActivity.class);
            startActivity(intent);
        } else {
            Intent intent = IntentGenerator.generateIntent(CreateBaseActivity.this, CreateStepActivity.class);
            intent.putExtra("label_title", classify);
            startActivity(intent);

        }
    }

    @OnClick(R.id.create_method_base_suit)
    public void onApplyChildClick(View view) {
        ApplyMedalDialogFragment dialog = ApplyMedalDialogFragment.newInstance(AGE);
        dialog.setApplyDialogFragmentListener(this);
        dialog.show(getSupportFragmentManager(), "age");
    }

    private void checkEdits() {
        if (mTitleEditEnable && mClassifyEditEnable && mApplyChildEditEnable) {
            mSubmitButton.setBackgroundResource(R.drawable.button_bg);
            mSubmitButton.setClickable(true);
        } else {
            mSubmitButton.setBackgroundResource(R.drawable.button_bg_unable);
            mSubmitButton.setClickable(false);
        }
    }

    @Override
    public void onApplySelected(String string) {
        // The result is identified by its value: one of the four AGE strings means an age pick,
        // and anything else is treated as a category. Example: "3~4岁" sets the text, formatAge
        // gives "2", and the scope becomes 2.
        if (string.equals("1岁以下") || string.equals("1~2岁") || string.equals("3~4岁") || string.equals("5岁以上")) {
            mMethodBaseSuit.setText(string);
            mAddMethod.setScope(Integer.parseInt(formatAge(string)));
        } else {
            mBaseGroups.setText(string);
            mAddMethod.setLabel(string);
        }
    }

    /**
     * Returns "" for any string outside AGE, which Integer.parseInt would reject; onApplySelected
     * only calls it with the four known values.
     */
    public String formatAge(String age) {
        String scope = "";
        switch (age) {
            case "1岁以下":
                scope = "0";
                break;
            case "1~2岁":
                scope = "1";
                break;
            case "3~4岁":
                scope = "2";
                break;
            case "5岁以上":
                scope = "3";
                break;
        }
        return scope;
    }

}
