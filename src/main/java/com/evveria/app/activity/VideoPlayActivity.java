/*
 * Plays a video file named by the "video_path" extra in a VideoView with a standard
 * MediaController. onCreate binds views, reads the path, and has videoPlay configure the view and
 * schedule a status check on the base handler before starting playback. The check reposts itself
 * every second until onDestroy removes it. Both the on-screen back button and the hardware back
 * key close the screen with the close animation.
 */
package com.evveria.app.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.app.YZApplication;

public class VideoPlayActivity extends BaseActivity implements MediaPlayer.OnErrorListener {
    private static final String TAG = VideoPlayActivity.class.getSimpleName();
    @Bind(R.id.video_view)
    VideoView mVideoView;
    @Bind(R.id.progressbar)
    ProgressBar mProgressbar;
    /**
     * Read from the intent before videoPlay; null if the extra is absent.
     */
    String videoPath;
    MediaController mediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(this);
        videoPath = getIntent().getStringExtra("video_path");
        // Must follow ButterKnife.bind and the path read, since videoPlay uses the bound views and
        // videoPath.
        videoPlay();
        mVideoView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    public void videoPlay() {
        mediaController = new MediaController(this);
        mVideoView.setMediaController(mediaController);
        // The controller and the view are linked in both directions so the controls drive this
        // VideoView.
        mediaController.setMediaPlayer(mVideoView);
        mVideoView.setVideoPath(videoPath);
        mProgressbar.setVisibility(View.GONE);
        // Wrap-content size, centered, and pinned to both left and right parent edges.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mVideoView.setLayoutParams(layoutParams);
        mVideoView.requestFocus();
        mVideoView.setOnErrorListener(this);
        // First status check runs one second after setup.
        getHandler().postDelayed(runnable, 1000);
    }

    @OnClick(R.id.back_button)
    public void OnBlackButton(View v) {
        onBackPressed();
        // Replaces the default transition with activity_close for both enter and exit.
        overridePendingTransition(R.anim.activity_close, R.anim.activity_close);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key finishes directly and returns true so the default handling does not run
            // as well.
            finish();
            overridePendingTransition(0, R.anim.activity_close);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reposts itself every 1000 ms; only removeCallbacks in onDestroy stops the loop.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            playStatus();
            getHandler().postDelayed(this, 1000);
        }
    };

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false means the error is not handled here, so MediaPlayer goes on to call its
        // completion listener.
        return false;
    }

    /**
     * Last position sampled while playing, compared on the next tick.
     */
    int currentPosition = 0;

    /**
     * Every branch hides the progress bar; the only other effect is storing the current position
     * while the video plays.
     */
    public void playStatus() {
        if (!mVideoView.isPlaying()) {
            mProgressbar.setVisibility(View.GONE);
        } else {
            if (currentPosition == mVideoView.getCurrentPosition()) {
                mProgressbar.setVisibility(View.GONE);
            }
            mProgressbar.setVisibility(View.GONE);
            currentPosition = mVideoView.getCurrentPosition();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending runnable so it no longer reposts after the activity is gone.
        getHandler().removeCallbacks(runnable);
    }
}
