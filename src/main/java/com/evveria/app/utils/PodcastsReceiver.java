/*
 * Turns a podcast reminder broadcast into a notification and an app event. It reads the podcast
 * extras, wraps the title in a reminder sentence, and builds an intent to the podcast detail
 * screen that carries the same extras. It shows that intent as a notification and posts a
 * "podcasts_prompt" ActionEvent with the sentence on the default EventBus.
 */
package com.evveria.app.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evveria.app.activity.PodcastsDetailedActivity;
import com.evveria.app.event.ActionEvent;

import de.greenrobot.event.EventBus;

public class PodcastsReceiver extends BroadcastReceiver {
	private static final String TAG = PodcastsReceiver.class.getSimpleName();

	private String mPodcastsId;
	private String mTitle;// 话题
	private String mLecturer;// 主讲
	private String mHost;// 主持人
	private String mRoomNumber;// 课堂号

	@Override
	public void onReceive(Context context, Intent intent) {

		mPodcastsId = intent.getStringExtra("podcast_id");
		mTitle = intent.getStringExtra("title");
		// From here on the title field holds the whole reminder sentence, and the detail intent,
		// the notification and the event all receive that sentence; a missing title appears as
		// "null" inside it.
		mTitle = "亲，您报名的『" + mTitle + "』微课将在5分钟后开始，请携带小板凳薯片瓜子矿泉水速来听课吧~";
		mLecturer = intent.getStringExtra("lecturer");
		mHost = intent.getStringExtra("host");
		mRoomNumber = intent.getStringExtra("roomNumber");

		Log.i("TAGGG", mPodcastsId + "   "+ mTitle + "   " + mLecturer + "   "+ mHost + "roomNumber=" + mRoomNumber);
		Intent myIntent = new Intent(context, PodcastsDetailedActivity.class);
		myIntent.putExtra("podcast_id", mPodcastsId);
		myIntent.putExtra("title", mTitle);
		myIntent.putExtra("lecturer", mLecturer);
		myIntent.putExtra("host", mHost);
		myIntent.putExtra("roomNumber", mRoomNumber);
		NotificationUtils.showNotification(context, myIntent, mTitle);
		ActionEvent act = new ActionEvent("podcasts_prompt");
		act.setData(mTitle);
		EventBus.getDefault().post(act);
	}
}
