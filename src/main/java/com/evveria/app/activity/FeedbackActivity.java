/*
 * Collects feedback text, an optional contact and up to five picked images, uploads the images one
 * at a time, then posts the whole feedback as JSON and closes on success. Picked file paths live
 * in mPaths, which drives the five image slots through updateImages. Submitting drains mPaths from
 * the front; onUploadSuccess adds each returned value to mFeedback and starts the next upload
 * until the list is empty, and then feedbackInput posts. The submit button is clickable only while
 * the text box holds non-blank text. initView must run after ButterKnife.bind, since it copies the
 * bound views into the slot arrays.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Build;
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Feedback;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.app.YZApplication;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.CheckPermission;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends UploadActivity implements View.OnClickListener {

    private static final String TAG = FeedbackActivity.class.getSimpleName();
    @Bind(R.id.submit_button)
    TextView mSubmitButton;
    @Bind(R.id.input_edit)
    EditText mInputEdit;
    @Bind(R.id.contact_edit)
    EditText mContactEdit;
    @Bind(R.id.image1)
    SimpleDraweeView mImage1;
    @Bind(R.id.image2)
    SimpleDraweeView mImage2;
    @Bind(R.id.image3)
    SimpleDraweeView mImage3;
    @Bind(R.id.image4)
    SimpleDraweeView mImage4;
    @Bind(R.id.image5)
    SimpleDraweeView mImage5;
    @Bind(R.id.delete1)
    ImageView mDelete1;
    @Bind(R.id.delete2)
    ImageView mDelete2;
    @Bind(R.id.delete3)
    ImageView mDelete3;
    @Bind(R.id.delete4)
    ImageView mDelete4;
    @Bind(R.id.delete5)
    ImageView mDelete5;

    @Bind(R.id.title_text)
    TextView mTitleText;
    /**
     * Index i of mImages, mDeleteImage and mRlImages is the same picture position; all three
     * arrays are filled in initView and indexed together in updateImages.
     */
    SimpleDraweeView[] mImages = new SimpleDraweeView[5];
    ImageView[] mDeleteImage = new ImageView[5];
    @Bind(R.id.rl_image1)
    RelativeLayout mRlImage1;
    @Bind(R.id.rl_image2)
    RelativeLayout mRlImage2;
    @Bind(R.id.rl_image3)
    RelativeLayout mRlImage3;
    @Bind(R.id.rl_image4)
    RelativeLayout mRlImage4;
    @Bind(R.id.rl_image5)
    RelativeLayout mRlImage5;
    RelativeLayout[] mRlImages = new RelativeLayout[5];
    private AppRequester<Response> mPhotoRequester;
    private CheckPermission mCheckPermission;

    /*反馈内容输入框是否不为空*/
    private boolean mFeedbackEditEnable;
    /**
     * Request code matched in onActivityResult to recognise the image selector's result.
     */
    private static final int REQUEST_IMAGE = 1000;
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 0x01; // 授权请求

    /**
     * Gathers image values across uploads, and gets its text and contact only just before posting.
     */
    private final Feedback mFeedback = new Feedback();
    /**
     * Local paths picked but not yet uploaded, in display order; camera asks the selector for no
     * more than five minus the current count.
     */
    private final List<String> mPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRequester();
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // Permission callback: on grant it opens the image selector through camera, on refusal it
        // only shows a toast.
        mCheckPermission = new CheckPermission(this) {
            @Override
            public void permissionSuccess() {
                camera();
            }

            @Override
            public void negativeButton() {
                ToastUtils.show(FeedbackActivity.this, "权限申请失败！");
            }
        };
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the application's current activity each time it comes to the
        // front.
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.submit_button)
    public void onSubmitButtonClick(View view) {
        // Whitespace-only text counts as empty and is rejected with a toast before anything is
        // sent.
        String feedback = mInputEdit.getText().toString();
        if (TextUtils.isEmpty(feedback.trim())) {
            ToastUtils.show(this, "反馈内容不能为空哦!");
        } else if (mPaths.size() > 0) {
            // Greys out and disables the button so a second submit cannot start while uploads run.
            mSubmitButton.setClickable(false);
            mSubmitButton.setBackgroundResource(R.drawable.button_bg_unable);
            ToastUtils.show(this, "开始上传反馈图片");
            // Takes the front path, starts its upload, then removes it and redraws. With paths [a,
            // b], the screen shows only b while a uploads, and onUploadSuccess continues with b.
            String path = mPaths.get(0);
            upload(path);
            mPaths.remove(path);
            updateImages();
        } else {
            // With no images picked, the feedback is posted directly.
            feedbackInput();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks leave mPaths unchanged; new paths are appended
        // after those already chosen.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            mPaths.addAll(IntentGenerator.parseMultiImageSelectorData(data));
            updateImages();
        }
    }


    @Override
    public void onUploadSuccess(String response) {
        super.onUploadSuccess(response);
        // Records the upload's returned value before deciding the next step, so the posted JSON
        // carries one entry per finished upload.
        mFeedback.addImage(response);

        // Same step as in onSubmitButtonClick: the chain continues until mPaths is empty, and only
        // then is the feedback posted.
        if (mPaths.size() > 0) {
            String path = mPaths.get(0);
            upload(path);
            mPaths.remove(path);
            updateImages();
        } else {
            feedbackInput();
        }
    }

    @Override
    public void onClick(View view) {
        // Tags come from updateImages: the free slot carries "add", and each filled slot's delete
        // button carries its file path. Filled image views are made unclickable, so their path
        // tags are not meant to arrive here.
        String tag = (String) view.getTag();
        if (tag.equals("add")) {
            // On API 23 and later the runtime permission is checked first, and camera runs from
            // permissionSuccess; older versions go straight to the selector.
            if (Build.VERSION.SDK_INT >= 23) {
                mCheckPermission.permission(101);
            } else {
                camera();
            }

        } else {
            // Removes the first path equal to the tag and redraws, which shifts later pictures one
            // slot left.
            mPaths.remove(tag);
            updateImages();
        }

    }

    public void camera() {
        // rest is the room left of five slots. With 3 paths the selector is opened allowing 2
        // more; with 5 it is not opened at all.
        int size = mPaths.size();
        int rest = 5 - size;
        if (rest > 0) {
            Intent intent = IntentGenerator.generateMultiImageSelectorIntent(this, true, rest, false);
            startActivityForResult(intent, REQUEST_IMAGE);
        } else {
            ToastUtils.show(this, "最多五张图片！");
        }
    }

    private void feedbackInput() {
        // Text and contact are trimmed here; the images were added during the uploads, so the JSON
        // holds all three.
        mFeedback.setDesc(mInputEdit.getText().toString().trim());
        mFeedback.setContactInfo(mContactEdit.getText().toString().trim());
        mPhotoRequester.post(Constants.FEEDBACKS_URL, JSON.toJSONString(mFeedback));
    }

    private void initView() {
        mSubmitButton.setText("提交");
        mTitleText.setText("意见反馈");

        // Every edit recomputes whether the trimmed text is non-blank and updates the submit
        // button, so emptying the box disables it again.
        mInputEdit.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable == null ? "" : editable.toString();
                mFeedbackEditEnable = !(TextUtils.isEmpty(text.trim()));
                checkEdits();
            }
        });
        mImages[0] = mImage1;
        mImages[1] = mImage2;
        mImages[2] = mImage3;
        mImages[3] = mImage4;
        mImages[4] = mImage5;

        mDeleteImage[0] = mDelete1;
        mDeleteImage[1] = mDelete2;
        mDeleteImage[2] = mDelete3;
        mDeleteImage[3] = mDelete4;
        mDeleteImage[4] = mDelete5;

        mRlImages[0] = mRlImage1;
        mRlImages[1] = mRlImage2;
        mRlImages[2] = mRlImage3;
        mRlImages[3] = mRlImage4;
        mRlImages[4] = mRlImage5;

        // Delete buttons and image slots share this activity's onClick, which tells them apart by
        // tag.
        mDeleteImage[0].setOnClickListener(this);
        mDeleteImage[1].setOnClickListener(this);
        mDeleteImage[2].setOnClickListener(this);
        mDeleteImage[3].setOnClickListener(this);
        mDeleteImage[4].setOnClickListener(this);

        mImages[0].setOnClickListener(this);
        mImages[1].setOnClickListener(this);
        mImages[2].setOnClickListener(this);
        mImages[3].setOnClickListener(this);
        mImages[4].setOnClickListener(this);
        // Run once at start so the button begins disabled and the first slot shows the add tile.
        checkEdits();
        updateImages();
    }

    private void updateImages() {
        // Slots below size show a picture with its delete button, slot size shows the add tile,
        // and later slots are hidden. With 2 paths, slots 0 and 1 show pictures, slot 2 is the add
        // tile and slots 3 and 4 are gone; with 5 paths there is no add slot.
        int size = mPaths.size();
        for (int i = 0; i < 5; i++) {
            if (i < size) {
                mImages[i].setTag(mPaths.get(i));
                mImages[i].setVisibility(View.VISIBLE);
                mImages[i].setClickable(false);
                mDeleteImage[i].setTag(mPaths.get(i));
                mDeleteImage[i].setVisibility(View.VISIBLE);
                mRlImages[i].setVisibility(View.VISIBLE);
                ImageUtils.setImageByFile(mImages[i], mPaths.get(i));
            } else if (i == size) {
                mImages[i].setTag("add");
                mImages[i].setVisibility(View.VISIBLE);
                mImages[i].setClickable(true);
                mDeleteImage[i].setVisibility(View.GONE);
                mRlImages[i].setVisibility(View.VISIBLE);
                ImageUtils.setImageByRes(mImages[i], R.drawable.icon_add_picture);
            } else {
                mImages[i].setVisibility(View.GONE);
                mDeleteImage[i].setVisibility(View.GONE);
                mRlImages[i].setVisibility(View.GONE);
                // Hidden slots get an empty tag so they no longer carry an old path or "add".
                mImages[i].setTag("");
            }
        }
    }

    private void checkEdits() {
        // Background and clickability change together, so the look of the button always matches
        // whether it accepts clicks.
        if (mFeedbackEditEnable) {
            mSubmitButton.setBackgroundResource(R.drawable.button_bg);
            mSubmitButton.setClickable(true);
        } else {
            mSubmitButton.setBackgroundResource(R.drawable.button_bg_unable);
            mSubmitButton.setClickable(false);
        }
    }

    private void initRequester() {
        // On a successful post the user is told and the activity closes; onError adds nothing to
        // the base handling.
        mPhotoRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(FeedbackActivity.this, "反馈成功");
                finish();
            }

            @Override
            public void onError() {
                super.onError();
            }
        };
    }

}
