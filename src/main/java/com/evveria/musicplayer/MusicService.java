/*
 * A started service that plays one audio stream at a time from a URL. It reacts to three actions.
 * Playing starts after asynchronous preparation and a focus request, then a main-thread handler
 * posts progress every second. Pause, stop, focus loss and completion cancel that progress loop.
 * release() is the one point that frees the player and gives up focus.
 */
package com.evveria.musicplayer;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.evveria.event.MusicEvent;

import de.greenrobot.event.EventBus;

/**
 * Background player of a card's sound story. Actions: URL (play the intent's data), PAUSE, STOP.
 * While playing it posts the position in milliseconds as a MusicEvent every second.
 */
public class MusicService extends Service implements MusicFocusable, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {

    private static final String TAG = MusicService.class.getSimpleName();
    public static final String ACTION_URL = "com.evveria.musicplayer.action.URL";
    public static final String ACTION_PAUSE = "com.evveria.musicplayer.action.PAUSE";
    public static final String ACTION_STOP = "com.evveria.musicplayer.action.STOP";
    /**
     * Milliseconds between progress events.
     */
    private static final long PROGRESS_INTERVAL = 1000;

    /**
     * This is created while the service is built on the main thread, so the progress runnable runs
     * on the main looper.
     */
    private final Handler mHandler = new Handler();
    private MediaPlayer mPlayer;
    private AudioFocusHelper mAudioFocusHelper;

    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && mPlayer.isPlaying()) {
                EventBus.getDefault().post(new MusicEvent("progress", mPlayer.getCurrentPosition()));
                // The runnable schedules itself again only while playing. Once the player stops,
                // is paused or is released, the loop ends with no further event.
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The helper gets the application context, so it does not hold on to the service's own
        // context.
        mAudioFocusHelper = new AudioFocusHelper(getApplicationContext(), this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An intent may arrive as null, and then no action matches and nothing happens.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_URL.equals(action)) {
            // The URL travels as the intent's data, not as an extra.
            play(intent.getDataString());
        } else if (ACTION_PAUSE.equals(action)) {
            pause();
        } else if (ACTION_STOP.equals(action)) {
            release();
            // Stop frees the player first and then ends the service.
            stopSelf();
        }
        // NOT_STICKY means the system does not recreate the service after killing it, so playback
        // does not come back on its own.
        return START_NOT_STICKY;
    }

    private void play(String url) {
        // Any current stream is released first. A URL action after a pause therefore starts over
        // from the beginning.
        release();
        mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        try {
            mPlayer.setDataSource(url);
            // Preparation runs in the background, and playback starts only in onPrepared.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "play " + url, e);
            // After a bad source, the player is freed and set to null, so later pause and focus
            // calls do nothing.
            release();
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Focus is requested just before sound begins, not when the URL arrives.
        mAudioFocusHelper.requestFocus();
        player.start();
        mHandler.post(mProgress);
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // The progress loop would end by itself, but removing it stops one more event from coming
        // after completion.
        mHandler.removeCallbacks(mProgress);
        // Completion sends the full duration in milliseconds, so a listener can show the end
        // position.
        EventBus.getDefault().post(new MusicEvent("completion", player.getDuration()));
    }

    private void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        // The progress loop is cancelled even when nothing is playing.
        mHandler.removeCallbacks(mProgress);
    }

    private void release() {
        mHandler.removeCallbacks(mProgress);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            // Focus is given up only if a player existed, matching the request made in onPrepared.
            mAudioFocusHelper.abandonFocus();
        }
    }

    @Override
    public void onGainedAudioFocus() {
        if (mPlayer != null) {
            // Only full volume is restored here. Playback paused by an earlier loss stays paused
            // until a new URL action.
            mPlayer.setVolume(1.0f, 1.0f);
        }
    }

    @Override
    public void onLostAudioFocus(boolean canDuck) {
        if (canDuck) {
            if (mPlayer != null) {
                // When the loss allows ducking, the volume drops to 10% instead of pausing.
                mPlayer.setVolume(0.1f, 0.1f);
            }
        } else {
            pause();
        }
    }

    @Override
    public void onDestroy() {
        // Destruction frees the player and focus even if no stop action ever arrived.
        release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns null, so the service is driven only through start intents.
        return null;
    }
}
