/*
 * Records a video for a new strategy and passes it on. onCreate asks for the camera permission,
 * then record points the camera at a new file in the cache directory. onActivityResult opens the
 * preview with that file's path when the camera reports success. mVideoFile survives recreation
 * through onSaveInstanceState, so the path is still known when the result arrives. The screen
 * closes whatever the camera returns.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.CheckPermission;
import com.evveria.app.utils.ToastUtils;

import java.io.File;

/**
 * First step of a video strategy: records a video with the camera, then opens VideoPreviewActivity
 * with its path ("filepath") and the "label_title" this screen was given.
 */
public class CreateBaseVideoActivity extends BaseActivity {

    private static final String TAG = CreateBaseVideoActivity.class.getSimpleName();
    private static final int REQUEST_VIDEO = 1;

    private File mVideoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen that saved a file is already waiting for the camera's result, so it
        // only restores the file and does not record again.
        if (savedInstanceState != null && savedInstanceState.getString("video_file") != null) {
            mVideoFile = new File(savedInstanceState.getString("video_file"));
            return;
        }
        // The camera needs its runtime permission; without it the screen closes.
        new CheckPermission(this) {
            @Override
            public void permissionSuccess() {
                record();
            }

            @Override
            public void negativeButton() {
                finish();
            }
        }.permission(REQUEST_VIDEO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mVideoFile != null) {
            outState.putString("video_file", mVideoFile.getAbsolutePath());
        }
    }

    private void record() {
        // currentTimeMillis in the name gives each recording its own file.
        mVideoFile = new File(getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
        // Another app cannot reach this app's cache directory by path, so the camera gets a
        // content Uri from the FileProvider whose authority is the package name plus
        // ".fileprovider".
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mVideoFile);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // Lets the camera app write into that Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // If no app handles the capture intent, the user is told and the screen closes.
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.show(this, "无法打开相机");
            finish();
            return;
        }
        startActivityForResult(intent, REQUEST_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures skip the preview. Results for other request codes also skip
        // it.
        if (requestCode == REQUEST_VIDEO && resultCode == RESULT_OK) {
            Intent intent = IntentGenerator.generateIntent(this, VideoPreviewActivity.class);
            intent.putExtra("filepath", mVideoFile.getAbsolutePath());
            intent.putExtra("label_title", getIntent().getStringExtra("label_title"));
            startActivity(intent);
        }
        // Finishes for any result, so going back from the preview does not return to this screen.
        finish();
    }
}
