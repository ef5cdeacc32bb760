/*
 * Shows the final preview step of strategy creation and uploads the strategy. onCreate binds the
 * views, builds the upload requester, loads a local HTML preview into a fragment, takes the
 * pending Strategy stored under "addMethod" in the application messager, and then sets the title
 * and step markers from an intent flag and from whether the strategy has a video. Tapping preview
 * disables the button, uploads a video when the URL holds the "video_upload" marker, and posts the
 * strategy as JSON. On success it broadcasts an event and opens MethodActivity; on error it
 * re-enables the button.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.CreatePreviewWebFragment;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 创建方法预览
 */
public class CreatePreviewActivity extends UploadActivity {

    private static final String TAG = CreatePreviewActivity.class.getSimpleName();

    @Bind(R.id.title_text)
    TextView mTitleText;

    @Bind(R.id.preview)
    TextView mPreview;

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
     * Read from the "create_method_three" extra; when true, the flow has fewer steps, so fewer
     * step markers show.
     */
    private boolean mThreeTag;
    private AppRequester<Strategy> mAddMethodRequester;

    /**
     * Taken from the application messager in onCreate; initView and onPreview both dereference it
     * without a check.
     */
    Strategy mStrategy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_preview);
        ButterKnife.bind(this);

        // The requester must exist before any preview click can call post on it.
        initRequester();
        CreatePreviewWebFragment fragment = CreatePreviewWebFragment.newInstance(String.format("file:///android_asset/HtmlModules/strategy/index.html?strategyId=%1$s", "strategyid&preview=true"));
        replace(R.id.content_frame, fragment);
        // This must be assigned before initView runs, because initView reads the strategy's video.
        mStrategy = (Strategy) YZApplication.getInstance().getMessager().get("addMethod");

        initView();
    }

    @Override
    public void onUploadSuccess(String data) {
        super.onUploadSuccess(data);

        ToastUtils.show(this, "上传成功");
    }


    @OnClick(R.id.preview)
    public void onPreview(View view) {
        mPreview.setClickable(false);
        ToastUtils.show(this, "开始上传");
        // A URL equal to "video_upload" marks a video still to be uploaded. The value returned by
        // uploadVideo becomes the URL, and when both the video and the new URL are non-empty, the
        // video field is also set to that URL, so the posted JSON carries it.
        if ("video_upload".equals(mStrategy.getUrl())) {
            String video = uploadVideo(mStrategy.getVideo());
            mStrategy.setUrl(video);
            if (!TextUtils.isEmpty(mStrategy.getVideo()) && !TextUtils.isEmpty(mStrategy.getUrl())) {
                mStrategy.setVideo(mStrategy.getUrl());
            }
        }
        // On success the button stays unclickable because the activity finishes; only onError
        // re-enables it.
        mAddMethodRequester.post(Constants.STRATEGIES_LIST_URL, JSON.toJSONString(mStrategy));
    }


    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    public void initView() {
        // There are four cases. With the flag true and no video, steps 1-4 show under the
        // step-four title; with a video, steps 1-5 show as step five. With the flag false and no
        // video, steps 1-6 show as step six; with a video, all seven show as step seven. A video
        // adds one step in either flow.
        mThreeTag = getIntent().getBooleanExtra("create_method_three", false);
        if (mThreeTag) {

            if (TextUtils.isEmpty(mStrategy.getVideo())) {
                mTitleText.setText("第四步(预览)");
                mStep1Layout.setVisibility(View.VISIBLE);
                mStep2Layout.setVisibility(View.VISIBLE);
                mStep3Layout.setVisibility(View.VISIBLE);
                mStep4Layout.setVisibility(View.VISIBLE);
                mStep5Layout.setVisibility(View.GONE);
                mStep6Layout.setVisibility(View.GONE);
                mStep7Layout.setVisibility(View.GONE);
            } else {
                mTitleText.setText("第五步(预览)");
                mStep1Layout.setVisibility(View.VISIBLE);
                mStep2Layout.setVisibility(View.VISIBLE);
                mStep3Layout.setVisibility(View.VISIBLE);
                mStep4Layout.setVisibility(View.VISIBLE);
                mStep5Layout.setVisibility(View.VISIBLE);
                mStep6Layout.setVisibility(View.GONE);
                mStep7Layout.setVisibility(View.GONE);
            }


        } else {
            if (TextUtils.isEmpty(mStrategy.getVideo())) {
                mTitleText.setText("第六步(预览)");
                mStep1Layout.setVisibility(View.VISIBLE);
                mStep2Layout.setVisibility(View.VISIBLE);
                mStep3Layout.setVisibility(View.VISIBLE);
                mStep4Layout.setVisibility(View.VISIBLE);
                mStep5Layout.setVisibility(View.VISIBLE);
                mStep6Layout.setVisibility(View.VISIBLE);
                mStep7Layout.setVisibility(View.GONE);
            } else {
                mTitleText.setText("第七步(预览)");
                mStep1Layout.setVisibility(View.VISIBLE);
                mStep2Layout.setVisibility(View.VISIBLE);
                mStep3Layout.setVisibility(View.VISIBLE);
                mStep4Layout.setVisibility(View.VISIBLE);
                mStep5Layout.setVisibility(View.VISIBLE);
                mStep6Layout.setVisibility(View.VISIBLE);
                mStep7Layout.setVisibility(View.VISIBLE);
            }


        }
    }

    public void initRequester() {
        mAddMethodRequester = new AppRequester<Strategy>(this, Strategy.class) {
            @Override
            public void onSuccess(Strategy response) {
                super.onSuccess(response);
                ToastUtils.show(CreatePreviewActivity.this, "上传成功");
                // Posted on the default EventBus so any subscriber learns of the creation. Then
                // MethodActivity opens with the returned strategy id, and this activity finishes
                // so back navigation skips the preview.
                EventBus.getDefault().post(new ActionEvent("create_strategy"));
                Intent intent = IntentGenerator.generateIntent(CreatePreviewActivity.this, MethodActivity.class);
                intent.putExtra("strategy_id", response.getStrategyId());
                CreatePreviewActivity.this.startActivity(intent);
                CreatePreviewActivity.this.finish();
            }

            @Override
            public void onError() {
                super.onError();
                // Lets the user tap preview again to retry after a failed post.
                mPreview.setClickable(true);
            }
        };
    }
}
