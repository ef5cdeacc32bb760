/*
 * Content step of the event-creation flow: edits the shared ActivityParams draft stored in the
 * application messager under "addEvent", collecting a text description and an optional cropped
 * cover image. A text watcher keeps the draft's content and the next button's enabled state in
 * step with the text. Tapping the cover opens a two-option dialog whose choice onClick dispatches
 * by label, to the camera (behind a permission check on API 23+) or to the album; results come
 * back through onActivityResult and are cropped to screen width. onNext stores the draft back and
 * starts EventContactActivity, whose isCover extra says whether to upload a cover.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.params.ActivityParams;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.SelectFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.CheckPermission;
import com.evveria.app.utils.CropImageUtils;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.ToastUtils;

public class EventContentActivity extends UploadActivity implements View.OnClickListener {

    private static final String TAG = EventContentActivity.class.getSimpleName();

    @Bind(R.id.title_text)
    TextView mTitleText;

    @Bind(R.id.image_cover)
    SimpleDraweeView mImageCover;

    @Bind(R.id.event_content)
    EditText mEventContent;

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

    @Bind(R.id.submit_button)
    TextView mSubmitButton;

    /**
     * True while the trimmed content text is non-empty; checkEdits reads it.
     */
    private boolean mContentEnable;
    ActivityParams mEvent;

    /**
     * Local path of the last cropped cover; null until a crop finishes.
     */
    private String mPicturePath;

    private boolean mCoverEnable;

    /**
     * Screen width in pixels, passed to cropPicture as the crop size.
     */
    private int mWidth;

    private CheckPermission mCheckPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_content);
        ButterKnife.bind(this);
        mEvent = (ActivityParams) YZApplication.getInstance().getMessager().get("addEvent");
        mTitleText.setText("活动内容");
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    private void initView() {
        mStep1Layout.setVisibility(View.VISIBLE);
        mStep2Layout.setVisibility(View.VISIBLE);
        mStep3Layout.setVisibility(View.INVISIBLE);
        mStep4Layout.setVisibility(View.INVISIBLE);
        mStep5Layout.setVisibility(View.GONE);

        mSubmitButton.setText("下一步");

        mEventContent.addTextChangedListener(new SimpleEditWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable counts as empty, and content is stored trimmed, so input of only
                // spaces counts as empty and disables next.
                String text = s == null ? "" : s.toString();
                mContentEnable = !TextUtils.isEmpty(text.trim());
                mEvent.setContent(text.trim());
                checkEdits();
            }
        });

        // Runs once while mContentEnable is still false, so the button starts disabled until text
        // is typed.
        checkEdits();

        mWidth = DisplayUtils.getDisplayMetrics(this).widthPixels;

        // On API 23+ permission(101) requests access and takes the photo only on success; a
        // refusal shows a failure toast.
        mCheckPermission = new CheckPermission(this) {
            @Override
            public void permissionSuccess() {
                CropImageUtils.getInstance().takePhoto(EventContentActivity.this);
            }

            @Override
            public void negativeButton() {
                ToastUtils.show(EventContentActivity.this, "权限申请失败！");
            }
        };
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.submit_button)
    public void onNext(View v){
        mEvent.setContent(mEventContent.getText().toString().trim());
        // isCover depends only on mPicturePath, which is set only when a crop finishes in this
        // activity.
        if (!TextUtils.isEmpty(mPicturePath)) {
            mCoverEnable = true;
        } else {
            mCoverEnable = false;
        }
        // EventContactActivity reads the draft back from this same key in its onCreate.
        YZApplication.getInstance().getMessager().put("addEvent", mEvent);

        Intent intent = IntentGenerator.generateIntent(EventContentActivity.this, EventContactActivity.class);
        intent.putExtra("isCover",mCoverEnable);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Dispatch relies on option labels: these strings must match those passed in onCover, and
        // the "select" tag must match the one used in show, or findFragmentByTag returns null.
        if (v instanceof TextView) {
            TextView button = (TextView) v;
            String text = button.getText().toString();

            if ("拍照".equals(text)) {
                SelectFragmentDialog dialog = (SelectFragmentDialog)getSupportFragmentManager().findFragmentByTag("select");
                dialog.dismiss();

                if (Build.VERSION.SDK_INT >= 23) {
                    mCheckPermission.permission(101);
                } else {
                    CropImageUtils.getInstance().takePhoto(EventContentActivity.this);
                }
            } else if ("从手机相册选择".equals(text)) {

                SelectFragmentDialog dialog = (SelectFragmentDialog)getSupportFragmentManager().findFragmentByTag("select");
                dialog.dismiss();

                CropImageUtils.getInstance().openAlbum(EventContentActivity.this);
            }
        }
    }

    @OnClick(R.id.image_cover)
    public void onCover(View view) {
        String[] options = new String[]{"拍照","从手机相册选择"};
        SelectFragmentDialog dialog = SelectFragmentDialog.getInstance(options);
        dialog.setOnClickListener(this);
        dialog.show(getSupportFragmentManager(), "select");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo and album results both go to cropPicture; only cropPictureFinish stores the path,
        // shows it in the cover view and writes it to the draft as the cover.
        CropImageUtils.getInstance().onActivityResult(EventContentActivity.this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
            @Override
            public void takePhotoFinish(String path) {
                CropImageUtils.getInstance().cropPicture(EventContentActivity.this, path, mWidth);
            }

            @Override
            public void selectPictureFinish(String path) {
                CropImageUtils.getInstance().cropPicture(EventContentActivity.this, path, mWidth);
            }

            @Override
            public void cropPictureFinish(String path) {
                mPicturePath = path;
                ImageUtils.setImageByFile(mImageCover, mPicturePath);
                mEvent.setCover(mPicturePath);
            }
        });
    }

    private void checkEdits() {
        if (mContentEnable) {
            mSubmitButton.setBackgroundResource(R.drawable.button_bg);
            mSubmitButton.setClickable(true);
        } else {
            mSubmitButton.setBackgroundResource(R.drawable.button_bg_unable);
            mSubmitButton.setClickable(false);
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            // EventContactActivity posts this after a successful publish, so this step closes too.
            if (actionEvent.getAction().equals("create_event")) {
                finish();
            }
        }
    }
}
