/*
 * Uploads one file to object storage asynchronously. Construct it with a client, bucket, key and
 * local path, then call asyncPutObjectFromLocalFile. The client reports back through a callback
 * whose success branch calls onSucees, which a subclass overrides to act on the stored object.
 */
package com.evveria.app.api.oss;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Uploads one local file to bucket/objectKey; onSucees runs (on the OSS client's thread) when it
 * is stored, a failure is only logged.
 */
public class PutObjectSamples {

    private static final String TAG = PutObjectSamples.class.getSimpleName();

    /**
     * All four values are fixed at construction, so each instance is bound to one upload target.
     */
    private final OSS mOss;
    private final String mBucket;
    private final String mObjectKey;
    private final String mUploadFilePath;

    public PutObjectSamples(OSS oss, String bucket, String objectKey, String uploadFilePath) {
        mOss = oss;
        mBucket = bucket;
        mObjectKey = objectKey;
        mUploadFilePath = uploadFilePath;
    }

    public void asyncPutObjectFromLocalFile() {
        // A new request is built on every call, so calling this twice uploads the file twice.
        PutObjectRequest request = new PutObjectRequest(mBucket, mObjectKey, mUploadFilePath);
        mOss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                onSucees(result.getETag(), result.getRequestId());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // String concatenation prints "null" for whichever exception was not supplied.
                Log.e(TAG, mObjectKey + " " + clientException + " " + serviceException);
            }
        });
    }

    public void onSucees(String eTag, String requestId) {
        Log.i(TAG, mObjectKey + " " + eTag);
    }
}
