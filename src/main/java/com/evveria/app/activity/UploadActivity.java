/*
 * Uploads local files to an OSS bucket under keys built from the current user's id and an MD5 hex
 * digest of the file. upload, uploadVideo and uploadAudio give the key and path to a
 * PutObjectSamples subclass whose success hook builds the public URL and calls onUploadSuccess.
 * uploadResumableVideo uses the OSS client's resumable upload, which also reports failures to
 * onUploadFailure. The String-returning methods build that URL before any upload result arrives.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.evveria.app.Constants;
import com.evveria.app.api.oss.PutObjectSamples;
import com.evveria.app.app.YZApplication;
import com.evveria.app.utils.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UploadActivity extends BaseActivity {
    private static final String TAG = UploadActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void upload(String uploadFilePath) {
        OSS oss = YZApplication.getInstance().getmOss();

        String path = YZApplication.getInstance().getCurrentUser().getUserId() + "/strategies";
        // With user id 42 the key is sObjectKey + "/42/strategies/" + the digest, with no
        // extension, so the same file from one user always gets the same key.
        final String objectKey = Constants.sObjectKey + "/" + path + "/" + getMd5ByFile(new File(uploadFilePath));
        PutObjectSamples putObjectSamples = new PutObjectSamples(oss, Constants.sBucket, objectKey, uploadFilePath) {

            @Override
            public void onSucees(String eTag, String requestId) {
                super.onSucees(eTag, requestId);
                // Virtual-hosted style URL: the bucket is a subdomain of the endpoint, followed by
                // the object key.
                String url = "http://" + Constants.sBucket + "." + Constants.sEndPoint + "/" + objectKey;
                Log.i(UploadActivity.TAG, url);
                UploadActivity.this.onUploadSuccess(url);
            }
        };
        putObjectSamples.asyncPutObjectFromLocalFile();

    }

    public String uploadResumableVideo(String uploadFilePath) {
        OSS oss = YZApplication.getInstance().getmOss();

        String path = YZApplication.getInstance().getCurrentUser().getUserId() + "/strategies/vcr";
        // Resumable keys add .mp4 under strategies/vcr and use getFileMd52, which gives a
        // timestamp instead of a digest when the file is missing or unreadable.
        String objectKey = Constants.sObjectKey + "/" + path + "/" + getFileMd52(new File(uploadFilePath)) + ".mp4";
        // Built once and captured by the callback, so the returned URL and the one passed to
        // onUploadSuccess are identical.
        final String url = "http://" + Constants.sBucket + "." + Constants.sEndPoint + "/" + objectKey;
        ResumableUploadRequest request = new ResumableUploadRequest(Constants.sBucket, objectKey, uploadFilePath);

        request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                Log.d("resumableUpload", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // asyncResumableUpload returns at once, so the URL is returned while the upload is still
        // running; the outcome arrives through this callback.
        oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                Log.d("resumableUpload", "success!");
                onUploadSuccess(url);
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Either exception slot may be null, depending on whether the failure was local or
                // reported by the service.
                onUploadFailure(clientExcepion, serviceException);
            }
        });
        return url;
    }

    public void onUploadFailure(ClientException clientExcepion, ServiceException
            serviceException) {
        // 请求异常
        Log.e(TAG,clientExcepion==null?"":clientExcepion.toString());
        // A null exception is logged as an empty message before the toast is shown.
        Log.e(TAG,serviceException==null?"":serviceException.toString());
        ToastUtils.show(this,"上传失败");
    }

    public String uploadAudio(String uploadFilePath,String strategyId,String questionId) {
        OSS oss = YZApplication.getInstance().getmOss();

        // Audio keys nest the strategy and question ids: user 42, strategy 7, question 3 gives
        // .../42/strategies/7/strategies/3/answers/<digest>.mp3.
        String path = YZApplication.getInstance().getCurrentUser().getUserId() + "/strategies/"+strategyId+"/strategies/"+questionId+"/answers";
        final String objectKey = Constants.sObjectKey + "/" + path + "/" + getFileMd52(new File(uploadFilePath)) + ".mp3";

        PutObjectSamples putObjectSamples = new PutObjectSamples(oss, Constants.sBucket, objectKey, uploadFilePath) {
            @Override
            public void onSucees(String eTag, String requestId) {
                super.onSucees(eTag, requestId);
                String url = "http://" + Constants.sBucket + "." + Constants.sEndPoint + "/" + objectKey;
                Log.i(UploadActivity.TAG, url);
                UploadActivity.this.onUploadSuccess(url);
            }
        };
        putObjectSamples.asyncPutObjectFromLocalFile();

        // Derived from the key alone, so callers get this URL whether or not the upload later
        // succeeds.
        return "http://" + Constants.sBucket + "." + Constants.sEndPoint + "/" + objectKey;

    }
    public String uploadVideo(String uploadFilePath) {
        OSS oss = YZApplication.getInstance().getmOss();

        String path = YZApplication.getInstance().getCurrentUser().getUserId() + "/strategies/vcr";
        final String objectKey = Constants.sObjectKey + "/" + path + "/" + getFileMd52(new File(uploadFilePath)) + ".mp4";

        PutObjectSamples putObjectSamples = new PutObjectSamples(oss, Constants.sBucket, objectKey, uploadFilePath) {

            @Override
            public void onSucees(String eTag, String requestId) {
                super.onSucees(eTag, requestId);
                String url = "http://" + Constants.sBucket + "." + Constants.sEndPoint + "/" + objectKey;
                Log.i(UploadActivity.TAG, url);
                UploadActivity.this.onUploadSuccess(url);
            }

        };
        putObjectSamples.asyncPutObjectFromLocalFile();

        return "http://" + Constants.sBucket + "." + Constants.sEndPoint + "/" + objectKey;
    }

    /**
     * Receives the public URL after a successful upload; it does nothing here, so overriding it is
     * the way to act on the result.
     */
    public void onUploadSuccess(String url) {
    }
    /**
     * Hashes the whole file through a single read-only memory map; any exception, such as a file
     * too large to map in one piece, is logged and the result stays null.
     */
    public String getMd5ByFile(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            BigInteger bi = new BigInteger(1, md5.digest());
            value = bi.toString(16);
        } catch (Exception e) {
            Log.e(TAG,"md5", e);
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG,"md5", e);
                }
            }
        }
        return value;
    }

    /**
     * Returns a 32-character lowercase hex MD5 of the file. Returns the current time in
     * milliseconds as text when the file is null or missing, or when one of the caught exceptions
     * occurs.
     */
    public static String getFileMd52(File file) {
        FileInputStream fis = null;
        String value;
        FileChannel ch = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            if (file == null) return String.valueOf(System.currentTimeMillis());
            if (!file.exists()) return String.valueOf(System.currentTimeMillis());
            fis = new FileInputStream(file);
            ch = fis.getChannel();
            // hash the file in 10 MB blocks
            int fileSize = 10 * 1024 * 1024;
            // Ceiling division: a 26214400-byte file gives 2 full blocks plus a 5242880-byte
            // remainder, so 3 blocks. An empty file gives 0 blocks, and the digest covers no data.
            long blockCount = file.length() / fileSize + (file.length() % fileSize > 0 ? 1 : 0);
            System.err.println("文件分片数" + blockCount);
            for (int i = 0; i < blockCount; i++) {
                // The long cast matters: from i = 205, i * 10485760 exceeds Integer.MAX_VALUE, so
                // int arithmetic would wrap to a negative position.
                long position = (long) i * fileSize;
                MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, position, i == blockCount - 1 ? file.length() - position : fileSize);
                messageDigest.update(byteBuffer);
                byteBuffer.clear();
            }
            // Leading zero bytes vanish from the BigInteger text, so the loop that follows
            // left-pads it back to 32 hex digits.
            value = new BigInteger(1, messageDigest.digest()).toString(16);
            while (value.length() < 32) value = "0" + value;
            return value;
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG,"md5", e);
        } catch (FileNotFoundException e) {
            Log.e(TAG,"md5", e);
        } catch (IOException e) {
            Log.e(TAG,"md5", e);
        } finally {
            // A failure while closing is only logged and does not change a value already returned.
            try {
                if (fis != null) fis.close();
                if (ch != null) ch.close();
            } catch (IOException e) {
                Log.e(TAG,"md5", e);
            }
        }
        return String.valueOf(System.currentTimeMillis());
    }
}
