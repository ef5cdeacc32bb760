/*
 * Uploads a local audio file to an OSS bucket and computes MD5 digests of files. uploadAudio
 * builds an object key from the current user id, strategy id, question id and the file's MD5,
 * starts an asynchronous put with the application's shared OSS client, and returns the object's
 * public URL at once. When the put reports success, the same URL is logged and passed to
 * onUploadSuccess, which does nothing here. getMd5ByFile hashes the file in one mapping, while the
 * static getFileMd52 hashes it in 10 MiB pieces and falls back to the current time on failure.
 */
package com.evveria.app.dialog;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.oss.OSS;
import com.evveria.app.Constants;
import com.evveria.app.api.oss.PutObjectSamples;
import com.evveria.app.app.YZApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UploadDialogFragment extends AbSampleDialogFragment {
    private static final String TAG = UploadDialogFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public String uploadAudio(String uploadFilePath, String strategyId, String questionId) {
        OSS oss = YZApplication.getInstance().getmOss();
        // For user "u1", strategy "s2" and question "q3", this gives
        // "u1/strategies/s2/questions/q3/answers".
        String object = YZApplication.getInstance().getCurrentUser().getUserId()
                         + "/strategies/" + strategyId
                        + "/questions/" + questionId
                        + "/answers";
        // If hashing fails, getMd5ByFile returns null and the file name becomes "null.mp3".
        final String objectKey = Constants.sObjectKey + "/" + object + "/" + getMd5ByFile(new File(uploadFilePath)) + ".mp3";
        PutObjectSamples test = new PutObjectSamples(oss,
                Constants.sBucket, objectKey, uploadFilePath) {
            @Override
            public void onSucees(String eTAG, String reqID) {
                super.onSucees(eTAG, reqID);
                String url = "http://" + Constants.sBucket + "." + Constants.sEndPoint + "/" + objectKey;
                Log.i(TAG, url);
                onUploadSuccess(url);
            }
        };
        test.asyncPutObjectFromLocalFile();
        // The URL is returned before the upload finishes, so it says nothing about whether the put
        // succeeded.
        return "http://" + Constants.sBucket + "." + Constants.sEndPoint + "/" + objectKey;
    }

    /**
     * The value passed in is the object URL, whatever the parameter name says.
     */
    public void onUploadSuccess(String reqID){

    }

    public String getMd5ByFile(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // FileChannel.map rejects sizes above Integer.MAX_VALUE, so a larger file throws, the
            // catch logs it and null is returned.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            // Signum 1 keeps the value positive, but toString(16) drops leading zero digits, so
            // this result can be shorter than 32 characters, unlike getFileMd52.
            BigInteger bi = new BigInteger(1, md5.digest());
            value = bi.toString(16);
        } catch (Exception e) {
            Log.e(TAG,"md5",e);
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG,"md5",e);
                }
            }
        }

        return value;
    }

    /**
     * 创建摘要
     */
    public static String getFileMd52(File file){
        String md5String;

        MessageDigest digest = null;
        FileInputStream fis = null;
        FileChannel ch = null;

        try {
            digest = MessageDigest.getInstance("MD5");
            // A null or missing file yields a millisecond timestamp string instead of a hex
            // digest.
            if(file == null){
                md5String = String.valueOf(System.currentTimeMillis());

            } else if(!file.exists()) {

                md5String = String.valueOf(System.currentTimeMillis());

            } else {
                fis = new FileInputStream(file);
                ch = fis.getChannel();
                int size = 1024 * 1024 * 10;
                long curPos = 0;
                // 文件切成若干份
                long nSetCount = file.length()/size + (file.length() % size > 0 ? 1:0);
                System.err.println("文件分片数" + nSetCount);

                MappedByteBuffer byteBuffer = null;
                for(int i = 0; i < nSetCount; i++) {
                    // Only the last piece maps the leftover length; every earlier piece maps a
                    // full 10 MiB.
                    byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, curPos, i == (nSetCount - 1) ? file.length() - curPos : size);
                    curPos += size;
                    digest.update(byteBuffer);
                    // clear only resets the buffer's position and limit; it does not release the
                    // mapping.
                    byteBuffer.clear();
                }


                md5String = new BigInteger(1, digest.digest()).toString(16);
                // Restores the leading zeros dropped by toString(16), so a successful digest is
                // always 32 hex digits.
                while (md5String.length() < 32){
                    md5String = "0" + md5String;
                }

            }
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG,"md5",e);
            // Every failure path returns a timestamp, so the result is never null but may not be a
            // digest.
            md5String = String.valueOf(System.currentTimeMillis());
        } catch (FileNotFoundException e) {
            Log.e(TAG,"md5",e);
            md5String = String.valueOf(System.currentTimeMillis());
        } catch (IOException e) {
            Log.e(TAG,"md5",e);
            md5String = String.valueOf(System.currentTimeMillis());
        } finally {
            try {
                if(fis != null){
                    fis.close();
                }

                if(ch != null){
                    ch.close();
                }

            } catch (IOException e) {
                Log.e(TAG,"md5",e);
            }
        }

        return md5String;
    }

}
