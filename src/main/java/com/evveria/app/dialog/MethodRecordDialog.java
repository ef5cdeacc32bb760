/*
 * Shows a press-and-hold voice recorder for answering one question of a strategy, then lets the
 * user play back, redo or send the recording. Pressing the recording button starts the
 * chronometer, a frame animation and RecordUtils. Releasing it, or the auto-stop after MAX_LENGTH,
 * runs setUpStop once, guarded by isOnce, and the stop callback stores mRecordPath and swaps in
 * the playback row. Sending uploads the file through the upload base class. The upload's success
 * callback posts the URL to the answer endpoint, whose success broadcasts an event and dismisses
 * the dialog, while its error re-enables send.
 */
package com.evveria.app.dialog;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Answer;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.RecordUtils;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class MethodRecordDialog extends UploadDialogFragment implements View.OnTouchListener {

    private static final String TAG = MethodRecordDialog.class.getSimpleName();
    /**
     * This is the delay before the runnable posted on ACTION_DOWN stops a recording that is still
     * being held.
     */
    public static final int MAX_LENGTH = 180300;//最大录音时长（毫秒）

    /**
     * 字节单位
     */
    public static final int SIZETYPE_B = 1;
    /**
     * 千字节单位
     */
    public static final int SIZETYPE_KB = 2;
    /**
     * 兆字节单位
     */
    public static final int SIZETYPE_MB = 3;
    /**
     * GB单位
     */
    public static final int SIZETYPE_GB = 4;

    @Bind(R.id.out_layout) View outLayout;
    @Bind(R.id.icon) SimpleDraweeView mIcon;
    @Bind(R.id.name) TextView mName;
    @Bind(R.id.tv_question) TextView mTvQuestion;
    @Bind(R.id.tv_record) TextView mTvRecord;
    @Bind(R.id.img_record) ImageView mImgRecord;
    @Bind(R.id.record_all_time) TextView mRecordAllTime;
    @Bind(R.id.record_play) RelativeLayout mRecordPlay;

    @Bind(R.id.record_reset) TextView mRecordReset;
    @Bind(R.id.record_sent) TextView mRecordSent;
    @Bind(R.id.layout_record_play) LinearLayout mLayoutRecordPlay;

    @Bind(R.id.tv_record_time) TextView mTvRecordTime;
    @Bind(R.id.recording_button) ImageView mRecordingButton;

    @Bind(R.id.layout_record) LinearLayout mLayoutRecord;

    @Bind(R.id.chronometer) Chronometer mChronometer;
    @Bind(R.id.layout_timer) LinearLayout mLayoutTimer;

    /**
     * Animated on the recording button while it is held; setUpStop stops it and restores the
     * static icon.
     */
    private AnimationDrawable mFrameAnim = new AnimationDrawable();
    private RecordUtils mRecordUtils = new RecordUtils();
    /**
     * Set only by the recorder's onStop callback. While it is null, play does nothing and send
     * skips the upload.
     */
    private String mRecordPath;
    private String mStrategyId;
    private String mQuestionId;

    private AppRequester<Strategy> mStrategyAnswerRequester;
    private Answer mAnswer = new Answer();
    private MediaPlayer mMediaPlayer;
    /**
     * True while the send button is enabled; checkEdits paints the button and sets its
     * clickability from this flag.
     */
    private boolean isClick = true;

    /**
     * The ids travel in the arguments bundle, so they survive fragment recreation; initView reads
     * them back.
     */
    public static MethodRecordDialog getInstance(String strategyId, String questionId) {
        MethodRecordDialog newDialog = new MethodRecordDialog();
        Bundle args = new Bundle();
        args.putString("strategy_id", strategyId);
        args.putString("question_id", questionId);
        newDialog.setArguments(args);

        return newDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Style, theme and gravity are set before super.onCreate, and the requester is built here
        // so it exists before any send can post through it.
        mStyle = 0;
        mTheme = android.R.style.Theme_NoTitleBar;
        mGravity = Gravity.CENTER;
        initRequester();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_method_record, container, false);
        // Views must be bound before setPermission and initView, since initView reads and changes
        // the bound fields.
        ButterKnife.bind(this, view);
        setPermission();
        initView();
        return view;
    }


    @Nullable @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The pending auto-stop is removed so it cannot call setUpStop after the view is gone, and
        // active playback is stopped.
        myHandler.removeCallbacks(runnable);
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) mMediaPlayer.stop();
    }

    @OnClick(R.id.record_reset) public void onRecordResetClick(View view) {
        // Returns to the recording state and resets the chronometer base to now, so it shows zero.
        // Clearing isOnce lets the next release or auto-stop run setUpStop again. mRecordPath
        // keeps the previous file until a new recording replaces it.
        mLayoutRecord.setVisibility(View.VISIBLE);
        mTvRecordTime.setVisibility(View.VISIBLE);
        mLayoutTimer.setVisibility(View.GONE);
        isOnce = false;
        mChronometer.setBase(SystemClock.elapsedRealtime());

        mLayoutRecordPlay.setVisibility(View.GONE);
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @OnClick(R.id.record_sent) public void onRecordSentClick(View view) {
        // Send is disabled before the upload starts so it cannot be pressed twice; only the answer
        // request's onError enables it again. Without a recording, nothing is uploaded and the
        // button stays disabled.
        isClick = false;
        checkEdits();
        if (!TextUtils.isEmpty(mRecordPath)) uploadAudio(mRecordPath, mStrategyId, mQuestionId);
    }

    @Override public void onUploadSuccess(String url) {
        super.onUploadSuccess(url);
        // The uploaded URL is kept on mAnswer and posted as the audio field. The strategy id and
        // then the question id are filled into the answer URL pattern, in that order.
        mAnswer.setAudio(url);
        mStrategyAnswerRequester
            .post(String.format(Constants.STRATEGIES_ANSWER_URL, mStrategyId, mQuestionId),
                "{\"audio\":\"" + url + "\"}");
    }

    @OnClick(R.id.layout_record_play) public void onRecordPlayClick(View view) {
        // Toggles playback: a playing track is paused and relabelled, and any other state calls
        // playUrl. playUrl builds a new player, so playing after a pause starts again from the
        // beginning. The log shows the size in MB, e.g. 1572864 bytes logs 1.5.
        if (mRecordPath != null) {
            Log.i("音频大小+++++++", "" + getFileOrFilesSize(mRecordPath, SIZETYPE_MB));
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    mTvRecord.setText("点击播放");
                } else {
                    playUrl(mRecordPath);
                }
            } else {
                playUrl(mRecordPath);
            }
        }
    }

    public void playUrl(String videoUrl) {
        try {
            // Any earlier player is stopped and released before a new one is made, so the old
            // instance does not keep its resources.
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(videoUrl);
            // prepare is synchronous, so start runs on a ready player. The playing label is set
            // only when nothing was thrown; on any caught exception the stack trace is printed and
            // the label stays unchanged.
            mMediaPlayer.prepare();
            mMediaPlayer.start();

            mTvRecord.setText("正在播放");
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick({ R.id.name, R.id.icon }) public void onIconButtonClick(View view) {
    }

    @OnClick(R.id.out_layout) public void onCloseClick(View view) {
        dismiss();
    }

    private void initView() {

        // Requires the arguments set by getInstance; the ids read here feed both the upload and
        // the answer URL.
        mStrategyId = getArguments().getString("strategy_id");
        mQuestionId = getArguments().getString("question_id");

        mTvRecordTime.setVisibility(View.VISIBLE);
        mLayoutTimer.setVisibility(View.GONE);
        mLayoutRecord.setVisibility(View.VISIBLE);
        mLayoutRecordPlay.setVisibility(View.GONE);

        mRecordingButton.setImageResource(R.drawable.icon_recording_normal);

        mChronometer.setFormat("%s");//时间格式化  按秒 00:00
        mChronometer.setBase(SystemClock.elapsedRealtime());//单位毫秒，初始化为0
        // The recording button is driven by raw touch rather than click, so press and release can
        // start and stop recording separately.
        mRecordingButton.setOnTouchListener(this);
        // isClick starts true, so the send button starts enabled.
        checkEdits();
    }

    private void initRequester() {
        mStrategyAnswerRequester = new AppRequester<Strategy>(getActivity(), Strategy.class) {

            @Override public void onSuccess(Strategy response) {
                super.onSuccess(response);
                // Once the answer is stored, listeners are notified through the event bus and the
                // dialog closes.
                EventBus.getDefault().post(new ActionEvent("method_audio_upload"));
                dismiss();
            }

            @Override public void onError() {
                super.onError();
                // After a failed answer request, send is re-enabled so the user can retry.
                isClick = true;
                checkEdits();
            }
        };
    }

    private void checkEdits() {
        if (isClick) {
            mRecordSent.setBackgroundColor(getResources().getColor(R.color.user_pink));
            mRecordSent.setClickable(true);
        } else {
            mRecordSent.setBackgroundColor(getResources().getColor(R.color.gray_white));
            mRecordSent.setClickable(false);
        }
    }

    @Override public boolean onTouch(View v, MotionEvent event) {
        // Returning true for ACTION_DOWN makes the button receive the matching ACTION_UP; every
        // other action returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Auto-stop is scheduled first, so a recording still held after MAX_LENGTH ms ends
                // on its own.
                myHandler.postDelayed(runnable, MAX_LENGTH);
                mTvRecordTime.setVisibility(View.GONE);
                mLayoutTimer.setVisibility(View.VISIBLE);
                mChronometer.start();
                mFrameAnim.addFrame(getResources().getDrawable(R.drawable.icon_recording_press),
                    333);
                mFrameAnim.addFrame(getResources().getDrawable(R.drawable.icon_recording_oval1),
                    333);
                mFrameAnim.addFrame(getResources().getDrawable(R.drawable.icon_recording_oval2),
                    333);
                mFrameAnim.addFrame(getResources().getDrawable(R.drawable.icon_recording_oval3),
                    333);
                mFrameAnim.setOneShot(false);
                //当执行到Touch事件时，将动画效果显示在图片上
                mRecordingButton.setImageDrawable(mFrameAnim);
                if (mFrameAnim != null && !mFrameAnim.isRunning()) {
                    mFrameAnim.start();
                }

                // Recording starts only if RecordUtils reports storage available, while the timer
                // and animation run either way.
                if (mRecordUtils.isExitsSdcard()) {//sd卡可用
                    mRecordUtils.startRecording();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Stopping is deferred by 200 ms; sleepRunnable also cancels the pending
                // auto-stop.
                myHandler.postDelayed(sleepRunnable, 200);
                return true;
        }
        return false;
    }

    /**
     * Set by whichever stop path runs first, so setUpStop runs once per recording; reset and the
     * recorder's onError clear it.
     */
    private boolean isOnce;//防止即停即录结束回调多次
    Handler myHandler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isOnce) {
                isOnce = true;
                mChronometer.stop();
                setUpStop();
            }
        }
    };

    Runnable sleepRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isOnce) {
                isOnce = true;
                setUpStop();
                mChronometer.stop();
                myHandler.removeCallbacks(runnable);
            }
        }
    };

    /**
     * 结束录音
     */
    public void setUpStop() {
        // The animation is stopped and the static icon restored only if the animation is still
        // running.
        if (mFrameAnim != null && mFrameAnim.isRunning()) {
            mFrameAnim.stop();
            mRecordingButton.setImageResource(R.drawable.icon_recording_normal);
        }
        // RecordUtils reports the outcome of stopping through this listener; progress updates are
        // ignored.
        mRecordUtils.stopRecord(getContext(), new RecordUtils.OnAudioStatusUpdateListener() {
            @Override public void onUpdate(long time) {
            }

            @Override public void onError() {
                // A failed stop returns the UI to its initial recording state and clears isOnce,
                // so the next press can record again.
                isOnce = false;

                mTvRecordTime.setVisibility(View.VISIBLE);
                mLayoutTimer.setVisibility(View.GONE);
                mLayoutRecord.setVisibility(View.VISIBLE);
                mLayoutRecordPlay.setVisibility(View.GONE);

                mRecordingButton.setImageResource(R.drawable.icon_recording_normal);
                mChronometer.setBase(SystemClock.elapsedRealtime());
            }

            @Override public void onStop(String filePath, final long audioLength) {
                mLayoutRecord.setVisibility(View.GONE);
                mLayoutRecordPlay.setVisibility(View.VISIBLE);
                // Length arrives in ms and is shown in whole seconds by integer division, e.g.
                // 12345 shows 12.
                mRecordAllTime.setText(audioLength / 1000 + "″");
                mRecordPath = filePath;
            }
        });
    }

    /**
     * 获取指定文件大小，文件不存在时创建该文件
     */
    private static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            try {
                // available() on a freshly opened stream is taken as the size; a missing file is
                // reported as 0.
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 获取指定文件夹大小
     */
    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        File flist[] = f.listFiles();
        // Sizes are summed recursively through subfolders; an exception from any file propagates
        // to the caller.
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    /**
     * 转换文件大小
     */
    private static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        String wrongSize = "0B";
        // Picks the largest unit the size reaches, with two decimals; e.g. 2048 gives 2.00KB and
        // 512 gives 512.00B, while zero gives 0B.
        if (fileS == 0) {
            return wrongSize;
        }
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 转换文件大小,指定转换的类型
     */
    private static double FormetFileSize(long fileS, int sizeType) {
        DecimalFormat df = new DecimalFormat("#.00");
        double fileSizeLong = 0;
        // The value is rounded to two decimals by formatting and parsing it back, e.g. 1572864
        // bytes as MB gives 1.5. An unknown sizeType returns 0.
        switch (sizeType) {
            case SIZETYPE_B:
                fileSizeLong = Double.valueOf(df.format((double) fileS));
                break;
            case SIZETYPE_KB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1024));
                break;
            case SIZETYPE_MB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1048576));
                break;
            case SIZETYPE_GB:
                fileSizeLong = Double.valueOf(df.format((double) fileS / 1073741824));
                break;
            default:
                break;
        }
        return fileSizeLong;
    }

    /**
     * 获取指定文件或文件夹指定类型大小
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        File file = new File(filePath);
        long blockSize = 0;
        // Any exception leaves blockSize at 0, so a failed read reports 0 in the chosen unit.
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return FormetFileSize(blockSize, sizeType);
    }

    // 申请录音权限
    private static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 1;

    /**
     * Requests RECORD_AUDIO from the fragment when it is not yet granted; the answer arrives in
     * onRequestPermissionsResult.
     */
    public void setPermission() {
        int permissionCheck =
            ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{ Manifest.permission.RECORD_AUDIO }, MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
        }

    }

    /**
     * An empty result array, from a cancelled request, counts as a denial: a toast is shown and
     * the dialog closes.
     */
    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_RECORD_AUDIO: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission granted
                } else {
                    // permission denied: close the dialog
                    ToastUtils.show(getActivity(), "请到授权管理中开启");
                    dismiss();
                }
                return;
            }
        }
    }
}
