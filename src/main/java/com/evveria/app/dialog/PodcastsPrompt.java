/*
 * Prompt dialog for the live-voice popup mode, showing one text taken from the "title" argument
 * with three ways to close it. getInstance stores the text; onCreate sets style 0, the no-title
 * theme and centered gravity before the base setup. onCreateView inflates dialog_podcasts_prompt,
 * binds views with ButterKnife and hands the view to setContentView, and onViewCreated then fills
 * mText. The binding is undone in onDestroyView.
 */
package com.evveria.app.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;

/**
 * 直播语音弹出模式的提示对话框
 */
public class PodcastsPrompt extends AbSampleDialogFragment {

    /**
     * DEBUG
     */
    private static final String TAG = PodcastsPrompt.class.getSimpleName();

    /**
     *文本视图
     */
    @Bind(R.id.text)
    TextView mText;

    /**
     * 传入的文本
     * @param title
     */
    public static PodcastsPrompt getInstance(String title) {
        final PodcastsPrompt dialog = new PodcastsPrompt();
        final Bundle args = new Bundle();
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    @Nullable
    public void onCreate(Bundle savedInstanceState) {
        mStyle = 0;
        mTheme = android.R.style.Theme_NoTitleBar;
        mGravity = Gravity.CENTER;
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_podcasts_prompt, container, false);

        // Butter knife.
        ButterKnife.bind(this, view);

        setContentView(view);
        // Return inflated view.
        return view;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mText is available here because ButterKnife.bind ran in onCreateView; the title comes
        // from the Bundle built in getInstance.
        mText.setText(getArguments().getString("title"));
    }

    @Override
    public void onDestroyView() {
        // The fields are cleared once the view is torn down; the next onCreateView binds them
        // again.
        super.onDestroyView();
        // Unbind butter knife.
        ButterKnife.unbind(this);
    }


    /**
     * 	按钮点击事件
     * @param v
     */
    @OnClick(R.id.button)
    public void onButonClick(View v) {
       // The main button, the close view and the outer layout all simply dismiss the dialog.
       dismiss();
    }

    /**
     * 关闭按钮点击事件
     * @param v
     */
    @OnClick(R.id.login_close)
    public void onCloseClick(View v) {
    	dismiss();
    }

    @OnClick(R.id.out_layout1)
    public void onOutLayout(){
        dismiss();
    }
}
