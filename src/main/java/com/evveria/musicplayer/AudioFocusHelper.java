/*
 * Requests and releases music-stream audio focus on behalf of a MusicFocusable and forwards the
 * system's focus changes to it. requestFocus and abandonFocus return whether the system granted
 * the request. onAudioFocusChange maps a gain to onGainedAudioFocus and each kind of loss to
 * onLostAudioFocus.
 */
package com.evveria.musicplayer;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {
	
	AudioManager mAM;
	MusicFocusable mFocusable;
	
	public AudioFocusHelper(Context ctx, MusicFocusable focusable){
		mAM = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
		mFocusable = focusable;        
    }
	
	public boolean requestFocus() {
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
            mAM.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }
	
    public boolean abandonFocus() {
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == mAM.abandonAudioFocus(this);
    }
    
    @Override
    public void onAudioFocusChange(int focusChange) {
        // A null listener is allowed; focus changes are then ignored.
        if (mFocusable == null) return;
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
            	mFocusable.onGainedAudioFocus();
                break;
            // Only a transient loss that permits ducking passes true; full and plain transient
            // losses pass false.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            	mFocusable.onLostAudioFocus(true);
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            	mFocusable.onLostAudioFocus(false);
                break;
            default:
                break;
        }
    }//onAudioFocusChange
	
}
