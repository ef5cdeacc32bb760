/*
 * Each step starts another app with startActivityForResult and remembers the file it told that app
 * to write; the activity later passes every result into onActivityResult, which matches the
 * request code and reports a path. A typical chain is takePhoto or openAlbum, then cropPicture
 * with the reported path, then cropPictureFinish. The shared instance holds mPhotoFile and
 * mCropFile between starting a step and handling its result.
 */
package com.evveria.app.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo, picks one from the album and crops it square, each through another app; the
 * activity hands its results to onActivityResult, which reports the local file of each step.
 * The files live in the app's cache folder and are shared with the other apps through the
 * FileProvider "<package>.fileprovider".
 */
public class CropImageUtils {

    /**
     * The activity has to pass these request codes through unchanged; onActivityResult ignores any
     * other code.
     */
    private static final int REQUEST_TAKE_PHOTO = 5001;
    private static final int REQUEST_OPEN_ALBUM = 5002;
    private static final int REQUEST_CROP = 5003;

    private static CropImageUtils sInstance;

    /**
     * Target of the last takePhoto, read back when its result arrives.
     */
    private File mPhotoFile;
    /**
     * Target of the last cropPicture, read back when its result arrives.
     */
    private File mCropFile;

    public interface OnResultListener {
        void takePhotoFinish(String path);

        void selectPictureFinish(String path);

        void cropPictureFinish(String path);
    }

    /**
     * Created on first use and kept for the process, so the file fields outlive the activity call
     * that started a step.
     */
    public static CropImageUtils getInstance() {
        if (sInstance == null) {
            sInstance = new CropImageUtils();
        }
        return sInstance;
    }

    public void takePhoto(FragmentActivity activity) {
        // A new timestamped name each time, so a later photo does not overwrite an earlier one
        // still in use.
        mPhotoFile = newFile(activity, "photo");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full picture to this content URI, so the reported path comes from
        // mPhotoFile rather than from the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(activity, mPhotoFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void openAlbum(FragmentActivity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The picked picture comes back as a content URI in data.getData(), which onActivityResult
        // copies into the cache.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_OPEN_ALBUM);
    }

    /**
     * Crops the picture at path to a square of width x width pixels.
     */
    public void cropPicture(FragmentActivity activity, String path, int width) {
        mCropFile = newFile(activity, "crop");
        Uri output = getUri(activity, mCropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // FileProvider only maps files under its configured paths, such as a path reported by
        // takePhoto or the album copy.
        intent.setDataAndType(getUri(activity, new File(path)), "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect with equal outputX and outputY gives a square, so width 300 yields 300 x
        // 300.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", width);
        intent.putExtra("scale", true);
        // The cropped image goes to the output file rather than back in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The clip carries the write grant for the output file.
        intent.setClipData(ClipData.newRawUri("output", output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Reports the finished step; results of other requests and cancelled steps are ignored.
     */
    public void onActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent data,
                                 OnResultListener listener) {
        // A cancelled or failed step reports nothing and leaves the stored file fields as they
        // were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            listener.takePhotoFinish(mPhotoFile.getAbsolutePath());
        } else if (requestCode == REQUEST_OPEN_ALBUM && data != null && data.getData() != null) {
            // The picked picture is copied into the cache, so the crop step can share it.
            File file = newFile(activity, "album");
            try {
                // Read through the content resolver because the album returns a content URI, not a
                // file path.
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks; read gives -1 at the end of the stream, which stops the
                // loop.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
                // Reported only after both streams are closed, so the copied file is complete when
                // the listener reads it.
                listener.selectPictureFinish(file.getAbsolutePath());
            } catch (IOException e) {
                // A failed read or write shows a toast and reports nothing to the listener.
                ToastUtils.show(activity, "图片读取失败");
            }
        } else if (requestCode == REQUEST_CROP) {
            listener.cropPictureFinish(mCropFile.getAbsolutePath());
        }
    }

    private File newFile(Activity activity, String name) {
        // The name joins the step and the current milliseconds, for example photo_<millis>.jpg,
        // under getCacheDir(), which the FileProvider must expose for getUri to map.
        return new File(activity.getCacheDir(), name + "_" + System.currentTimeMillis() + ".jpg");
    }

    private Uri getUri(Activity activity, File file) {
        // The authority is the package name plus ".fileprovider" and has to match the provider
        // declared for the app.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }
}
