/*
 * Shows a user's profile: a blurred avatar background, a round avatar, the nickname, the
 * description, and a thumbnail plus duration for the user's recommended video, with a button that
 * plays that video. onCreate fetches the User from the application's messager by the "userid"
 * extra, and initView needs both that User and the bound views. BitmapWorkerTask builds the
 * thumbnail off the main thread by calling getVideoThumbnail. That method writes the shared
 * duration field, which onPostExecute then reads on the main thread to format the length.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ImageUtils;

import java.lang.ref.WeakReference;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class UpProfileActivity extends BaseActivity {
    private static final String TAG = UpProfileActivity.class.getSimpleName();

    @Bind(R.id.master_image)
    SimpleDraweeView mMasterImage;
    @Bind(R.id.icon)
    SimpleDraweeView mIcon;
    @Bind(R.id.label)
    ImageView mLabel;
    @Bind(R.id.nick_name)
    TextView mNickName;
    @Bind(R.id.video_image)
    SimpleDraweeView mVideoImage;
    @Bind(R.id.long_time)
    TextView mLongTime;
    @Bind(R.id.content)
    TextView mContent;
    @Bind(R.id.back_image)
    RelativeLayout mBackImage;

    User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_profile);
        ButterKnife.bind(this);

        // The messager lookup must yield a User for this id, because initView dereferences it
        // straight away.
        mUser = (User) YZApplication.getInstance().getMessager().get(getIntent().getStringExtra("userid"));
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }


    @OnClick({R.id.close, R.id.left_button})
    public void onClickClose(View v) {
        // The close animation is applied right after finish so it replaces the default exit
        // transition.
        finish();
        overridePendingTransition(R.anim.bottom_to_top_close, R.anim.bottom_to_top_close);
    }

    @OnClick(R.id.player)
    public void onPlayer(View v) {
        Intent intent = IntentGenerator.generateIntent(this, VideoPlayActivity.class);
        intent.putExtra("video_path", mUser.getIsRecommended().getRecommendVCR());
        startActivity(intent);
    }


    public void setData() {

    }

    private void initView() {
        ImageUtils.setImageByUrl(mMasterImage, ImageUtils.getBlurredImage(mUser.getAvatar()));
        mUser.loadAvatar(mIcon);
        ImageUtils.setRoundAsCircle(mIcon);
        mNickName.setText(mUser.getNickname());
        // A null or empty description falls back to a fixed placeholder text.
        if (!TextUtils.isEmpty(mUser.getDescription())) {
            mContent.setText(mUser.getDescription());
        }else {
            mContent.setText("这个家伙很懒，什么都没有留下");
        }
        mLabel.setImageResource(R.drawable.lab_level_diamond1_big);
        BitmapWorkerTask task = new BitmapWorkerTask(mVideoImage);
        task.execute(mUser.getIsRecommended().getRecommendVCR());
    }

    /**
     * Written by getVideoThumbnail on the background thread and read in onPostExecute. It stays
     * empty when the source fails before the duration is read, and it may be null when the
     * metadata has no duration; isEmpty covers both.
     */
    String duration = "";

    /**
     * 使用 FFmpegMediaMetadataRetriever 取视频缩略图，同时记录视频时长
     *
     * @return Bitmap 返回 ThumbnailUtils.extractThumbnail()后的图片，取不到第二帧时返回第一帧
     */
    public Bitmap getVideoThumbnail(String url) {
        Bitmap bitmap = null;
        FFmpegMediaMetadataRetriever fmmr = new FFmpegMediaMetadataRetriever();
        try {
            fmmr.setDataSource(url);
            duration = fmmr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION);
            // The first frame is kept as a fallback. It is replaced only when a frame near
            // 4,000,000 microseconds (four seconds) is also found, and that frame is then scaled
            // to 360 by 100.
            bitmap = fmmr.getFrameAtTime();
            if (bitmap != null) {

                Bitmap tempbmp = fmmr.getFrameAtTime(
                        4000000L,
                        FFmpegMediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (tempbmp != null) {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                        bitmap = null;
                    }
                    bitmap = ThumbnailUtils.extractThumbnail(tempbmp, 360, 100,
                            ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                    if (!tempbmp.isRecycled()) {
                        tempbmp.recycle();
                    }
                }
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            fmmr.release();
        }
        return bitmap;
    }

    class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
        private final WeakReference<SimpleDraweeView> imageViewReference;
        private String url;

        public BitmapWorkerTask(SimpleDraweeView imageView) {
            imageViewReference = new WeakReference<SimpleDraweeView>(imageView);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            url = params[0];
            Bitmap bitmap1 = getVideoThumbnail(url);
            return bitmap1;
        }

        // Once complete, set the bitmap and show the duration.
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A cancelled task drops its result, so the view keeps its current image.
            if (isCancelled()) {
                bitmap = null;
            }

            if (imageViewReference != null && bitmap != null) {
                SimpleDraweeView imageView = imageViewReference.get();
                imageView.setImageBitmap(bitmap);
                if (!TextUtils.isEmpty(duration)) {
                    // Duration is in milliseconds. For "125000", ms/1000 is 125, giving 2 minutes
                    // and 5 seconds, shown as 2′5″ with no zero padding.
                    int ms = Integer.parseInt(duration);
                    int fenzhong = (ms / 1000) / 60;

                    int mao = (ms / 1000) % 60;
                    mLongTime.setText(String.format("%1$d′%2$d″", fenzhong, mao));
                }
            }
        }
    }

}
