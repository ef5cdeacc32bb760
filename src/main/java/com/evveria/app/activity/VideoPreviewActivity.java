/*
 * Shows a thumbnail of the video file named by the "filepath" extra. The thumbnail is cropped to
 * the screen width and 221 dp of height. Play opens VideoPlayActivity with the same path. Add
 * places a Strategy marked "video_upload" with that path in the application's messager under
 * "addMethod", then opens CreateBaseActivity. The screen finishes itself when an ActionEvent with
 * action "create_strategy" arrives through onEvent.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.DisplayUtils;

public class VideoPreviewActivity extends BaseActivity {
    private static final String TAG = VideoPreviewActivity.class.getSimpleName();
    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.videoView)
    ImageView mImageView;
    /**
     * Built once in onCreate and only set on the image view.
     */
    Bitmap mBitmap;
    /**
     * One instance is reused, so repeated add taps store the same object again with the same
     * values.
     */
    Strategy mAddMethod = new Strategy();
    int mCachedHeight;
    String mFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        ButterKnife.bind(this);
        mFilePath = getIntent().getStringExtra("filepath");
        Log.i(TAG,mFilePath);
        // Target height is 221 dp in pixels; the width is the full display width.
        mCachedHeight = DisplayUtils.dpToPxInt(this, 221.0f);
        mBitmap = getVideoThumbnail(mFilePath,
                DisplayUtils.getDisplayMetrics(this).widthPixels,
                mCachedHeight);
        initView();
    }

    private void initView() {
        mTitleText.setText("预览");
        // INVISIBLE keeps the button's layout space so the title bar layout does not shift.
        mRightButton.setVisibility(View.INVISIBLE);
        mImageView.setImageBitmap(mBitmap);
    }

    @OnClick(R.id.play_button)
    public void onPlayButton(View view){
        Intent intent = IntentGenerator.generateIntent(this,VideoPlayActivity.class);
        intent.putExtra("video_path",mFilePath);
        startActivity(intent);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            // Any other action string is ignored.
            if (actionEvent.getAction().equals("create_strategy")) {
                finish();
            }
        }
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.add_button)
    public void onAddButtonClick(View view) {
        mAddMethod.setUrl("video_upload");
        mAddMethod.setVideo(mFilePath);
        // Stored before CreateBaseActivity starts so it is in the messager when that screen opens.
        YZApplication.getInstance().getMessager().put("addMethod", mAddMethod);
        String tag = getIntent().getStringExtra("label_title");
        // Both branches start CreateBaseActivity with create_video_tag true; label_title is
        // forwarded only when it is non-empty.
        if(!TextUtils.isEmpty(tag)){
        Intent intent = IntentGenerator.generateIntent(this, CreateBaseActivity.class);
        intent.putExtra("label_title",tag);
        intent.putExtra("create_video_tag", true);
        startActivity(intent);
    }
    else{
        Intent intent = IntentGenerator.generateIntent(this, CreateBaseActivity.class);
        intent.putExtra("create_video_tag", true);
        startActivity(intent);
    }
    }

    private Bitmap getVideoThumbnail(String videoPath, int width, int height) {
        // createVideoThumbnail returns null when the file cannot be decoded, and extractThumbnail
        // then returns null too.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
                MediaStore.Images.Thumbnails.MINI_KIND);
        // Scales and center-crops the frame to width by height. OPTIONS_RECYCLE_INPUT recycles the
        // source bitmap once the crop is made.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
