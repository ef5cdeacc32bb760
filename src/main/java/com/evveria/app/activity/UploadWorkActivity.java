/*
 * Lets the user pick one image, write a description of up to 200 characters and post both as a
 * work tied to the strategy id from the intent. Tapping add goes through a permission check on API
 * 23 and up, or opens the image selector directly. The picked paths come back in onActivityResult
 * and turn send on through mImageEditEnable and checkEdits. Send disables the controls and calls
 * the inherited upload with the first path. onUploadSuccess stores the returned value in mImg and
 * posts mImg as JSON. The requester then broadcasts "works_upload_success" with mImg and finishes
 * the screen.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Img;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.PhotoResponse;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.CheckPermission;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.TCAgentUtil;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadWorkActivity extends UploadActivity {

    private static final String TAG = UploadWorkActivity.class.getSimpleName();
    /**
     * Request code that onActivityResult matches to know the result came from the image selector.
     */
    private static final int REQUEST_IMAGE = 1000;
    /**
     * Built up in three steps: strategy id at creation, image value after upload, description just
     * before posting. The same instance is serialized and sent as the event data.
     */
    private final Img mImg = new Img();
    @Bind(R.id.input_edit)
    EditText mInputEdit;
    @Bind(R.id.add_button)
    SimpleDraweeView mAddButton;
    @Bind(R.id.right_button)
    TextView mRightButton;
    @Bind(R.id.change_number)
    TextView mChangeNumber;
    @Bind(R.id.sum_number)
    TextView mSumNumber;
    @Bind(R.id.right)
    LinearLayout mRight;
    private AppRequester<PhotoResponse> mPhotoRequester;
    /**
     * True while mPaths holds at least one path; checkEdits reads only this flag to decide whether
     * send is enabled.
     */
    private boolean mImageEditEnable;
    private CheckPermission mCheckPermission;
    private int mMaxLen;// 评论的最大长度
    /**
     * Paths returned by the selector; only the first one is shown and uploaded.
     */
    private List<String> mPaths = new ArrayList<>();
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent, so the strategy id can be null
        // here.
        mImg.setStrategyId(getIntent().getStringExtra("strategy_id"));
        // Created before the layout so the requester exists before any upload can finish.
        initRequester();
        setContentView(R.layout.activity_upload_work);
        ButterKnife.bind(this);
        // The permission callback opens the selector on success and only shows a toast when the
        // user declines.
        mCheckPermission = new CheckPermission(this) {
            @Override
            public void permissionSuccess() {
                camera();
            }

            @Override
            public void negativeButton() {
                ToastUtils.show(UploadWorkActivity.this, "权限申请失败！");
            }
        };
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
        // The add button is disabled only while an upload is running; keep send disabled then.
        if (mAddButton.isClickable()) {
            checkEdits();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or foreign results are ignored and mPaths keeps its previous contents.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Replaces the whole list and shows its first path as the add button's image.
            mPaths = IntentGenerator.parseMultiImageSelectorData(data);
            ImageUtils.setImageByFile(mAddButton, mPaths.get(0));
            mImageEditEnable = ListUtils.getSize(mPaths) > 0;
            checkEdits();
        }
    }

    @OnClick(R.id.back_button)
    public void onCloseButtonClick(View v) {
        onBackPressed();
    }

    @OnClick(R.id.right)
    public void onRightButtonClick(View v) {
        if (ListUtils.getSize(mPaths) > 0) {

            Map map = new HashMap();
            map.put("Android-上传作品-发送",1);
            TCAgentUtil.onEvent(this,"Android-上传作品-发送","",map);

            // Grey text and non-clickable send and add stop a second upload from starting while
            // this one runs. onResume reads the add button's state for the same reason.
            mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
            mRight.setClickable(false);
            mAddButton.setClickable(false);
            ToastUtils.show(this, "开始上传作品");
            // Result comes back asynchronously through onUploadSuccess.
            upload(mPaths.get(0));
        } else {
            // Restores the enabled look when send is tapped without an image.
            mRightButton.setTextColor(getResources().getColor(R.color.user_pink));
            mRight.setClickable(true);
            mAddButton.setClickable(true);
            ToastUtils.show(this, "上传作品图片不能为空");
        }
    }

    @OnClick(R.id.add_button)
    public void onAddImageClick(View v) {
        // With an image already chosen, a tap clears it and restores the placeholder instead of
        // opening the selector, so the button toggles.
        if (mPaths.size() > 0) {
            mPaths.clear();
            ImageUtils.setImageByRes(mAddButton, R.drawable.icon_add_picture);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 101 is the request code passed to CheckPermission; on success permissionSuccess
                // calls camera.
                mCheckPermission.permission(101);
            } else {
                camera();
            }
        }
        // Recomputed after both branches. When the selector was just opened, mPaths is still empty
        // here, so send stays off until onActivityResult.
        mImageEditEnable = ListUtils.getSize(mPaths) > 0;
        checkEdits();
    }

    public void camera() {
        // Its result is delivered under REQUEST_IMAGE.
        Intent intent = IntentGenerator.generateMultiImageSelectorIntent(UploadWorkActivity.this, true, 1, true);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    public void onUploadSuccess(String result) {
        super.onUploadSuccess(result);
        // The upload's result string becomes the work's image before the post is made.
        mImg.setImg(result);
        uploadWork();
    }

    private void initView() {
        // mImageEditEnable starts false, so send begins grey and unclickable.
        checkEdits();
        ImageUtils.setImageByRes(mAddButton, R.drawable.icon_add_picture);
        mMaxLen = 200;
        mChangeNumber.setText("0");
        mSumNumber.setText("/200");
        mInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String editStr = s.toString();
                // The counter shows the trimmed length while the limit uses the raw length. For
                // example, "  ab  " displays 2 but counts as 6 against 200.
                mChangeNumber.setText(editStr.trim().length() + "");
                int len = editStr.length();
                // Pasting 205 characters shows the toast and sets the first 200. setText fires
                // this watcher again with length 200, so it stops there, and the cursor moves to
                // position 200.
                if (len > mMaxLen) {
                    ToastUtils.show(UploadWorkActivity.this, "超出评论最大字数限制");
                    mInputEdit.setText(s.subSequence(0, mMaxLen));
                    mInputEdit.setSelection(mMaxLen);
                }
            }
        });
    }

    private void initRequester() {
        mPhotoRequester = new AppRequester<PhotoResponse>(this, PhotoResponse.class) {
            @Override
            public void onSuccess(PhotoResponse commentResult) {
                // On a successful post: toast, event carrying mImg for subscribers, then the
                // screen closes.
                super.onSuccess(commentResult);
                ToastUtils.show(UploadWorkActivity.this, "作品上传成功");
                ActionEvent event = new ActionEvent("works_upload_success");
                event.setData(mImg);
                EventBus.getDefault().post(event);
                finish();
            }
        };
    }

    private void checkEdits() {
        if (mImageEditEnable) {
            mRightButton.setTextColor(getResources().getColor(R.color.user_pink));
            mRight.setClickable(true);
        } else {
            mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
            mRight.setClickable(false);
        }

    }

    private void uploadWork() {
        // The description is read when the image upload finishes, not when send is tapped, so
        // later edits are included.
        mImg.setDesc(mInputEdit.getText().toString().trim());
        mPhotoRequester.post(Constants.PHOTOS_URL, JSON.toJSONString(mImg));
    }

}
