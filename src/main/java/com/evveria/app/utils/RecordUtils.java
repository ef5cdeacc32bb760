/*
 * Records microphone audio to a file with MediaRecorder and reports the outcome through
 * OnAudioStatusUpdateListener. startRecording creates or resets the single recorder and stores the
 * start time. stopRecord keeps the file only if it lasted at least a second, and cancelRecord
 * always deletes it. Both release the recorder and clear the path, so the next start begins a new
 * file.
 */
package com.evveria.app.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class RecordUtils {

	/**
	 * Folder prefix that file names are appended to directly, so it must end with a separator.
	 */
	private String FolderPath;
	private MediaRecorder mMediaRecorder;
	public static final int MAX_LENGTH = 1000 * 180;// 最大录音时长1000*180,3分钟
	private String filePath;
	private OnAudioStatusUpdateListener audioStatusUpdateListener;
	private long startTime;
	private long endTime;
	private static final int MIN_INTERVAL_TIME = 1000;// 1s

	/**
	 * 文件夹位置
	 * 
	 */
	public RecordUtils() {
		String path = Environment.getExternalStorageDirectory() + "/record/";
		File path2 = new File(path);
		if (!path2.exists()) {
			path2.mkdirs();
		}
		FolderPath = path;
	}

	public RecordUtils(String path) {
		File path2 = new File(path);
		if (!path2.exists()) {
			path2.mkdirs();
		}
		FolderPath = path;
	}

	/**
	 * 开始录音 使用amr格式
	 * 
	 */
	public void startRecording() {

		try {
			if (mMediaRecorder == null) {
				mMediaRecorder = new MediaRecorder();
				mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				mMediaRecorder
						.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
				mMediaRecorder
						.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				filePath = FolderPath + System.currentTimeMillis() + ".mp3";
				mMediaRecorder.setOutputFile(filePath);
				mMediaRecorder.setMaxDuration(MAX_LENGTH);
				mMediaRecorder.prepare();
			} else {
				// Reached when startRecording runs again before a stop; reset drops every setting,
				// so each one is set again and the same file path is reused.
				mMediaRecorder.reset();
				mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				mMediaRecorder
						.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
				mMediaRecorder
						.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				mMediaRecorder.setOutputFile(filePath);// //如果mr已经初始化过，只是暂停了录制的话，调reset（）后就不存在这个参数了，要重新添加
				mMediaRecorder.setMaxDuration(MAX_LENGTH);
				mMediaRecorder.prepare();
			}
			mMediaRecorder.start();
			if (audioStatusUpdateListener != null) {
				audioStatusUpdateListener.onUpdate((System
						.currentTimeMillis() - startTime));
			}
			// startTime is taken only after start succeeds and is the base for the duration check
			// in stopRecord.
			startTime = System.currentTimeMillis();

		} catch (IOException e) {
			// A failed prepare is only logged; the recorder stays assigned and start is skipped.
			e.printStackTrace();
		}
	}

	/**
	 * 停止录音
	 */
	public void stopRecord(Context mContext,
			OnAudioStatusUpdateListener audioStatusUpdateListener) {

		// Uses the listener passed in, which must not be null, and does nothing if no recording
		// was started.
		if (this.mMediaRecorder != null) {
			endTime = System.currentTimeMillis();
			mMediaRecorder.setOnErrorListener(null);
			mMediaRecorder.setOnInfoListener(null);
			mMediaRecorder.setPreviewDisplay(null);
			// stop throws a RuntimeException when nothing usable was recorded; it is caught so the
			// recorder is still reset and released.
			try {
				mMediaRecorder.stop();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			mMediaRecorder.reset();
			mMediaRecorder.release();
			mMediaRecorder = null;
			// Recordings shorter than one second are reported through onError and deleted; for
			// example, stopping 800 ms after start shows the toast and removes the file.
			if (System.currentTimeMillis() - startTime < MIN_INTERVAL_TIME) {

				ToastUtils.show(mContext, "录音时长过短");
				audioStatusUpdateListener.onError();
				removeFile();
			} else {
				audioStatusUpdateListener.onStop(filePath, endTime
						- startTime);
			}
			filePath = "";
		}
	}

	/**
	 * 删除文件
	 */
	private void removeFile() {
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 取消录音并删除文件
	 */
	public void cancelRecord() {
		// Assumes a recorder exists; calling this without a prior startRecording, or after a stop,
		// dereferences null.
		try {
			mMediaRecorder.stop();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		mMediaRecorder.reset();// 可让录音重新开始
		mMediaRecorder.release();
		mMediaRecorder = null;

		File file = new File(filePath);// 删掉文件
		if (file.exists()) {
			file.delete();
		}
		filePath = "";
	}

	public void setOnAudioStatusUpdateListener(
			OnAudioStatusUpdateListener audioStatusUpdateListener) {
		this.audioStatusUpdateListener = audioStatusUpdateListener;
	}

	/**
	 * 录音回调
	 *
	 */
	public interface OnAudioStatusUpdateListener {

		void onUpdate(long seconds);

		void onStop(String recordPath, long timeInterval);

		void onError();

	}

	/**
	 * SD卡是否已挂载
	 * 
	 * @return
	 */
	public boolean isExitsSdcard() {
		// True only when external storage is in the MEDIA_MOUNTED state.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else
			return false;
	}
}
