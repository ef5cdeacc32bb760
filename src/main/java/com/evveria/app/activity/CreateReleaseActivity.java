/*
 * Runs the cover step of creating a strategy: the user picks a cover picture and, in the full
 * flow, a difficulty score and a time bucket, then submits to upload every local image and open
 * the preview. The Strategy being edited comes from the application's messager under "addMethod"
 * in initView and is written back under the same key once every upload has finished. A non-empty
 * "tag" intent extra selects a short flow whose submit depends only on the cover; otherwise submit
 * needs a cover, a score and a time. Picture taking runs from the dialog through permission,
 * camera or album, and crop to cropPictureFinish, while uploads run one at a time through mImages
 * and mCursor.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.model.Step;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.SelectFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.CheckPermission;
import com.evveria.app.utils.CropImageUtils;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener to receive the item taps of the picture-source dialog opened in
 * onAddPictureClick; the bound views use the ButterKnife handlers below.
 */
public class CreateReleaseActivity extends UploadActivity implements View.OnClickListener {

    private static final String TAG = CreateReleaseActivity.class.getSimpleName();
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.score_1)
    ImageView mScore1;
    @Bind(R.id.score_2)
    ImageView mScore2;
    @Bind(R.id.score_3)
    ImageView mScore3;
    @Bind(R.id.score_4)
    ImageView mScore4;
    @Bind(R.id.score_5)
    ImageView mScore5;
    @Bind(R.id.time_1)
    TextView mTime1;
    @Bind(R.id.time_2)
    TextView mTime2;
    @Bind(R.id.time_3)
    TextView mTime3;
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
    @Bind(R.id.method_cover_add)
    SimpleDraweeView mAddCover;
    @Bind(R.id.method_cover_delete)
    ImageView mDeleteCover;
    @Bind(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @Bind(R.id.submit_button)
    TextView mSubmitButton;

    /**
     * Set by the time handlers so that exactly one is true after a time tap; all three start
     * false.
     */
    private boolean isTime1;
    private boolean isTime2;
    private boolean isTime3;
    /**
     * Local file of the cropped cover. It is empty after a delete and null until the first crop,
     * and checkThreeEdits treats both as no cover.
     */
    private String mPicturePath;
    /**
     * Strategy shared with the other creation screens; degree, consuming time and cover are
     * written straight into it.
     */
    Strategy mAddMethod;
    /**
     * Replaced in initView by the Strategy's own step list. onUploadSuccess indexes it by the
     * numeric keys of mImages.
     */
    List<Step> mSteps = new ArrayList<>();
    /**
     * The three flags gate submit in the full flow. Each becomes true on the first tap in its
     * group, and only the cover flag is ever set back to false.
     */
    private boolean mTimeEditEnable;
    private boolean mLevelEditEnable;
    private boolean mCoverEnable;
    /**
     * Value of the "tag" extra. Non-empty means the short flow, and initView, cropPictureFinish
     * and onUploadSuccess all branch on it.
     */
    private String mThreeTag;
    private CheckPermission mCheckPermission;
    private int mWidth;
    private AppRequester<Strategy> mAddMethodRequester;
    private int mPixWidth;
    /**
     * Key in mImages of the image being uploaded: either "cover" or a step index as a string.
     */
    private String mCursor;
    /**
     * Pending uploads, mapped from key to local path. Insertion order is upload order, so the
     * cover goes first and the steps follow by index.
     */
    private final LinkedHashMap<String, String> mImages = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_method_release);
        // Binding must come before initView, which reads and writes the bound views.
        ButterKnife.bind(this);
        // Screen width in pixels, passed as the size for every crop.
        mPixWidth = DisplayUtils.getDisplayMetrics(this).widthPixels;
        // Its callbacks run after a permission request: success opens the camera, and refusal
        // shows a toast.
        mCheckPermission = new CheckPermission(this) {
            @Override
            public void permissionSuccess() {
                CropImageUtils.getInstance().takePhoto(CreateReleaseActivity.this);
            }

            @Override
            public void negativeButton() {
                ToastUtils.show(CreateReleaseActivity.this, "权限申请失败！");
            }
        };
        // Precondition: a Strategy must already be stored under "addMethod" before this screen
        // opens, because initView reads it and calls its getters.
        initView();
        initRequester();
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

    @Override
    public void onClick(View v) {
        // Only TextView taps are handled, and the action is chosen by the button's text, which
        // must match the item labels given in onAddPictureClick exactly.
        if (v instanceof TextView) {
            TextView button = (TextView) v;
            String text = button.getText().toString();
            if ("拍照".equals(text)) {
                // The dialog was shown with the tag "select", so it is found by that tag and
                // dismissed before the camera or album opens.
                SelectFragmentDialog dialog = (SelectFragmentDialog) getSupportFragmentManager().findFragmentByTag("select");
                dialog.dismiss();
                // From API 23 on, permission is requested at runtime with request code 101, and
                // permissionSuccess then takes the photo; older releases take it at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mCheckPermission.permission(101);
                } else {
                    CropImageUtils.getInstance().takePhoto(this);
                }
            } else if ("从手机相册选择".equals(text)) {
                SelectFragmentDialog dialog = (SelectFragmentDialog) getSupportFragmentManager().findFragmentByTag("select");
                dialog.dismiss();
                CropImageUtils.getInstance().openAlbum(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CropImageUtils calls back by stage: a taken or chosen picture is sent to crop at screen
        // width, and the cropped file arrives in cropPictureFinish.
        CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
            @Override
            public void takePhotoFinish(String path) {
                CropImageUtils.getInstance().cropPicture(CreateReleaseActivity.this, path, mPixWidth);
            }

            @Override
            public void selectPictureFinish(String path) {
                CropImageUtils.getInstance().cropPicture(CreateReleaseActivity.this, path, mPixWidth);
            }

            @Override
            public void cropPictureFinish(String path) {
                // The cropped file becomes the cover: it is shown in the add view, the delete view
                // appears, and the Strategy's cover points at the local path until an upload
                // replaces it with a URL.
                mPicturePath = path;
                ImageUtils.setImageByFile(mAddCover, mPicturePath);
                mDeleteCover.setVisibility(View.VISIBLE);
                mAddMethod.setCover(mPicturePath);
                // The short flow needs only a picture. The full flow records the cover flag and
                // still needs a score and a time; for example, a cover with a score but no time
                // leaves submit disabled.
                if (!TextUtils.isEmpty(mThreeTag)) {
                    checkThreeEdits();
                } else {
                    mCoverEnable = true;
                    checkEdits();
                }

            }
        });
    }

    @Override
    public void onUploadSuccess(String url) {
        super.onUploadSuccess(url);
        // The finished key is removed first, so the iterator below yields the next pending image
        // or nothing.
        mImages.remove(mCursor);
        // mCursor is "cover" or a step index; for example, "2" sets the image URL of
        // mSteps.get(2).
        if (mCursor.equals("cover")) {
            mAddMethod.setCover(url);
        } else {
            mSteps.get(Integer.parseInt(mCursor)).setImgUrl(url);
        }
        // Uploads are chained, with each success starting the next, so at most one runs at a time.
        // With the keys "cover", "0" and "2", three successes happen before the preview opens.
        Iterator<Map.Entry<String, String>> iterator = mImages.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            mCursor = next.getKey();
            upload(next.getValue());
        } else {
            // All images are done, so the updated Strategy goes back to the messager for the
            // preview screen to read.
            YZApplication.getInstance().getMessager().put("addMethod", mAddMethod);
            // Uploads report off the main thread, so submit is enabled again on it, for a return
            // from the preview.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(mThreeTag)) {
                        checkEdits();
                    } else {
                        checkThreeEdits();
                    }
                }
            });
            // Both branches open the preview; the short flow also adds the create_method_three
            // flag.
            if (TextUtils.isEmpty(mThreeTag)) {
                Intent intent = IntentGenerator.generateIntent(this, CreatePreviewActivity.class);
                startActivity(intent);
            } else {
                Intent intent = IntentGenerator.generateIntent(this, CreatePreviewActivity.class);
                intent.putExtra("create_method_three", true);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.method_cover_add)
    public void onAddPictureClick(View view) {
        // onClick matches these labels literally.
        String[] items = {"拍照", "从手机相册选择"};
        SelectFragmentDialog dialog = SelectFragmentDialog.getInstance(items);
        dialog.setOnClickListener(this);
        // Shown under the tag "select", which onClick uses to find and dismiss it.
        dialog.show(getSupportFragmentManager(), "select");
    }

    /**
     * Clears the cover and disables submit directly instead of re-running the checks. mCoverEnable
     * is cleared, so later score or time taps in the full flow keep submit disabled until a new
     * cover is picked.
     */
    @OnClick(R.id.method_cover_delete)
    public void onDeletePictureClick(View view) {
        mPicturePath = "";
        mCoverEnable = false;
        mAddMethod.setCover(mPicturePath);
        ImageUtils.setImageByFile(mAddCover, mPicturePath);
        mDeleteCover.setVisibility(View.INVISIBLE);
        mSubmitButton.setBackgroundResource(R.drawable.button_bg_unable);
        mSubmitButton.setClickable(false);
    }

    @OnClick(R.id.submit_button)
    public void onBaseNextClick(View view) {
        // Submit is disabled before uploading so that a repeated tap cannot start a second chain.
        // It is enabled again once the last upload succeeds.
        mSubmitButton.setBackgroundResource(R.drawable.button_bg_unable);
        mSubmitButton.setClickable(false);
        // Cleared so that entries from an earlier submit are not uploaded again.
        mImages.clear();
        // The cover is queued from its local file, since after a first submit the Strategy holds
        // its URL. Step images are queued only when they have a path.
        String cover = mPicturePath;
        mImages.put("cover", cover);
        // For example, three steps with image paths only on steps 0 and 2 give the keys "cover",
        // "0" and "2".
        int size = mSteps.size();
        for (int i = 0; i < size; i++) {
            String stepImagePath = mSteps.get(i).getImgPath();
            if (!TextUtils.isEmpty(stepImagePath)) {
                mImages.put(String.valueOf(i), stepImagePath);
            }
        }
        //上传图片
        Iterator<Map.Entry<String, String>> iterator = mImages.entrySet().iterator();
        // Only the first upload starts here, and onUploadSuccess takes the rest in turn. The cover
        // key is always added, so the map is never empty at this point.
        if (iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            mCursor = next.getKey();
            upload(next.getValue());
        }
    }

    private void initView() {
        mSubmitButton.setText("下一步");
        // The tag decides the flow for the whole life of the screen.
        mThreeTag = getIntent().getStringExtra("tag");
        mWidth = DisplayUtils.getDisplayMetrics(this).widthPixels;
        mAddMethod = (Strategy) YZApplication.getInstance().getMessager().get("addMethod");
        mSteps = mAddMethod.getSteps();
        mTime1.setText("<30分钟");
        mTime2.setText("<60分钟");
        mTime3.setText("<90分钟");
        // Title and step indicator depend on the flow and on whether the Strategy has a video. The
        // short flow shows three or four step layouts and the full flow five or six; the next
        // layout is INVISIBLE so it keeps its space, and the rest are GONE.
        if (!TextUtils.isEmpty(mThreeTag)) {
            if (TextUtils.isEmpty(mAddMethod.getVideo())) {
                mTitleText.setText("第三步(添加封面)");
                mStep1Layout.setVisibility(View.VISIBLE);
                mStep2Layout.setVisibility(View.VISIBLE);
                mStep3Layout.setVisibility(View.VISIBLE);
                mStep4Layout.setVisibility(View.INVISIBLE);
                mStep5Layout.setVisibility(View.GONE);
                mStep6Layout.setVisibility(View.GONE);
                mStep7Layout.setVisibility(View.GONE);
            } else {
                mTitleText.setText("第四步(添加封面)");
                mStep1Layout.setVisibility(View.VISIBLE);
                mStep2Layout.setVisibility(View.VISIBLE);
                mStep3Layout.setVisibility(View.VISIBLE);
                mStep4Layout.setVisibility(View.VISIBLE);
                mStep5Layout.setVisibility(View.INVISIBLE);
                mStep6Layout.setVisibility(View.GONE);
                mStep7Layout.setVisibility(View.GONE);

            }
            // The score and time row is hidden in the short flow, so only the cover gates submit
            // there.
            mBottomLayout.setVisibility(View.GONE);
            checkThreeEdits();
        } else {
            if (TextUtils.isEmpty(mAddMethod.getVideo())) {
                mTitleText.setText("第五步(添加封面)");
                mStep1Layout.setVisibility(View.VISIBLE);
                mStep2Layout.setVisibility(View.VISIBLE);
                mStep3Layout.setVisibility(View.VISIBLE);
                mStep4Layout.setVisibility(View.VISIBLE);
                mStep5Layout.setVisibility(View.VISIBLE);
                mStep6Layout.setVisibility(View.INVISIBLE);
                mStep7Layout.setVisibility(View.GONE);

            } else {
                mTitleText.setText("第六步(添加封面)");
                mStep1Layout.setVisibility(View.VISIBLE);
                mStep2Layout.setVisibility(View.VISIBLE);
                mStep3Layout.setVisibility(View.VISIBLE);
                mStep4Layout.setVisibility(View.VISIBLE);
                mStep5Layout.setVisibility(View.VISIBLE);
                mStep6Layout.setVisibility(View.VISIBLE);
                mStep7Layout.setVisibility(View.INVISIBLE);
            }
            mBottomLayout.setVisibility(View.VISIBLE);
            // Runs at start so that submit begins disabled, since all three flags start false.
            checkEdits();
        }

    }

    /**
     * Score n gives the first n icons the down drawable, resets the others and sets degree n.
     * Scores 2 to 5 follow the same pattern.
     */
    @OnClick(R.id.score_1)
    public void onScore1Click(View v) {
        mScore1.setImageResource(R.drawable.icon_create_method_score_down);
        mScore2.setImageResource(R.drawable.icon_create_method_score);
        mScore3.setImageResource(R.drawable.icon_create_method_score);
        mScore4.setImageResource(R.drawable.icon_create_method_score);
        mScore5.setImageResource(R.drawable.icon_create_method_score);
        mAddMethod.setDegree(1);
        mLevelEditEnable = true;
        checkEdits();
    }

    @OnClick(R.id.score_2)
    public void onScore2Click(View v) {
        mScore1.setImageResource(R.drawable.icon_create_method_score_down);
        mScore2.setImageResource(R.drawable.icon_create_method_score_down);
        mScore3.setImageResource(R.drawable.icon_create_method_score);
        mScore4.setImageResource(R.drawable.icon_create_method_score);
        mScore5.setImageResource(R.drawable.icon_create_method_score);
        mAddMethod.setDegree(2);
        mLevelEditEnable = true;
        checkEdits();
    }

    @OnClick(R.id.score_3)
    public void onScore3Click(View v) {
        mScore1.setImageResource(R.drawable.icon_create_method_score_down);
        mScore2.setImageResource(R.drawable.icon_create_method_score_down);
        mScore3.setImageResource(R.drawable.icon_create_method_score_down);
        mScore4.setImageResource(R.drawable.icon_create_method_score);
        mScore5.setImageResource(R.drawable.icon_create_method_score);
        mAddMethod.setDegree(3);
        mLevelEditEnable = true;
        checkEdits();
    }

    @OnClick(R.id.score_4)
    public void onScore4Click(View v) {
        mScore1.setImageResource(R.drawable.icon_create_method_score_down);
        mScore2.setImageResource(R.drawable.icon_create_method_score_down);
        mScore3.setImageResource(R.drawable.icon_create_method_score_down);
        mScore4.setImageResource(R.drawable.icon_create_method_score_down);
        mScore5.setImageResource(R.drawable.icon_create_method_score);
        mAddMethod.setDegree(4);
        mLevelEditEnable = true;
        checkEdits();
    }

    @OnClick(R.id.score_5)
    public void onScore5Click(View v) {
        mScore1.setImageResource(R.drawable.icon_create_method_score_down);
        mScore2.setImageResource(R.drawable.icon_create_method_score_down);
        mScore3.setImageResource(R.drawable.icon_create_method_score_down);
        mScore4.setImageResource(R.drawable.icon_create_method_score_down);
        mScore5.setImageResource(R.drawable.icon_create_method_score_down);
        mAddMethod.setDegree(5);
        mLevelEditEnable = true;
        checkEdits();
    }

    /**
     * One time label is highlighted and the others are reset. Labels 1 to 3 map to consuming times
     * 1 to 3.
     */
    @OnClick(R.id.time_1)
    public void onTime1Click(View v) {
        isTime1 = true;
        isTime2 = false;
        isTime3 = false;
        mTime1.setTextColor(this.getResources().getColor(R.color.yellow_add));
        mTime2.setTextColor(this.getResources().getColor(R.color.black6));
        mTime3.setTextColor(this.getResources().getColor(R.color.black6));
        mAddMethod.setConsumingTime(1);
        mTimeEditEnable = true;
        checkEdits();
    }

    @OnClick(R.id.time_2)
    public void onTime2Click(View v) {
        isTime1 = false;
        isTime2 = true;
        isTime3 = false;
        mTime1.setTextColor(this.getResources().getColor(R.color.black6));
        mTime2.setTextColor(this.getResources().getColor(R.color.yellow_add));
        mTime3.setTextColor(this.getResources().getColor(R.color.black6));
        mAddMethod.setConsumingTime(2);
        mTimeEditEnable = true;
        checkEdits();
    }

    @OnClick(R.id.time_3)
    public void onTime3Click(View v) {
        isTime1 = false;
        isTime2 = false;
        isTime3 = true;
        mTime1.setTextColor(this.getResources().getColor(R.color.black6));
        mTime2.setTextColor(this.getResources().getColor(R.color.black6));
        mTime3.setTextColor(this.getResources().getColor(R.color.yellow_add));
        mAddMethod.setConsumingTime(3);
        mTimeEditEnable = true;
        checkEdits();
    }

    private void checkEdits() {
        // Submit is enabled only when a cover, a score and a time are all set. The score and time
        // handlers call this in either flow.
        if (mCoverEnable && mLevelEditEnable && mTimeEditEnable) {
            mSubmitButton.setBackgroundResource(R.drawable.button_bg);
            mSubmitButton.setClickable(true);
        } else {
            mSubmitButton.setBackgroundResource(R.drawable.button_bg_unable);
            mSubmitButton.setClickable(false);
        }
    }

    private void checkThreeEdits() {
        // In the short flow, submit is enabled exactly when a cropped cover path exists.
        if (!TextUtils.isEmpty(mPicturePath)) {
            mSubmitButton.setBackgroundResource(R.drawable.button_bg);
            mSubmitButton.setClickable(true);
        } else {
            mSubmitButton.setBackgroundResource(R.drawable.button_bg_unable);
            mSubmitButton.setClickable(false);
        }
    }

    private void initRequester() {
        // Handles a create response. Success posts create_strategy on the default EventBus, opens
        // the new strategy by its id and closes this screen; an error makes submit clickable
        // again.
        mAddMethodRequester = new AppRequester<Strategy>(this, Strategy.class) {
            @Override
            public void onSuccess(Strategy response) {
                super.onSuccess(response);
                ToastUtils.show(CreateReleaseActivity.this, "上传成功");

                EventBus.getDefault().post(new ActionEvent("create_strategy"));
                Intent intent = IntentGenerator.generateIntent(CreateReleaseActivity.this, MethodActivity.class);
                intent.putExtra("strategy_id", response.getStrategyId());
                startActivity(intent);
                mSubmitButton.setClickable(true);
                finish();
            }

            @Override
            public void onError() {
                super.onError();
                mSubmitButton.setClickable(true);
            }
        };
    }
}
