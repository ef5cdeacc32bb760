/*
 * Connects three things for the live room. mMessageHandler turns IM messages into EventBus events.
 * addFragment creates the fragment, and setPlayingUrl tells it which voice message is playing. A
 * single MediaPlayer is started or stopped from onEvent. At most one player exists at a time;
 * mPlayer and mPlayingUrl are set and cleared together, and stop is the one place that releases
 * the player. The handler is registered in onCreate and unregistered in onDestroy.
 */
package com.evveria.app.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageHandler;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.evveria.app.R;
import com.evveria.app.api.model.ChatMessage;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.PodcastsRealTimeFragment;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;

/**
 * A podcast's live room; the extras "podcast_id", "title", "lecturer", "host", "roomNumber" and
 * "underway" go to PodcastsRealTimeFragment. While it is open, each IM message that arrives is posted
 * as ActionEvent("ChatMessage", ChatMessage), and a tapped voice message ("play_control") plays or stops.
 */
public class PodcastsRealTimeActivity extends BaseActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private static final String TAG = PodcastsRealTimeActivity.class.getSimpleName();

    private final AVIMMessageHandler mMessageHandler = new AVIMMessageHandler() {
        @Override
        public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
            // Each message is wrapped together with its conversation, so a receiver gets both in
            // one ChatMessage.
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setConversation(conversation);
            chatMessage.setMessage(message);
            ActionEvent event = new ActionEvent("ChatMessage");
            event.setData(chatMessage);
            // Posted on the default EventBus, so this activity's own onEvent sees it too, along
            // with any other registered receiver.
            EventBus.getDefault().post(event);
        }
    };
    private MediaPlayer mPlayer;
    private String mPlayingUrl;
    private PodcastsRealTimeFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        findViewById(R.id.right).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        AVIMMessageManager.registerMessageHandler(AVIMMessage.class, mMessageHandler);
        addFragment();
    }

    /**
     * A subclass that overrides this must also override setPlayingUrl, because mFragment here is
     * set only by this version.
     */
    protected void addFragment() {
        mFragment = PodcastsRealTimeFragment.newInstance(getIntent().getStringExtra("title"), getIntent().getStringExtra("lecturer"),
                getIntent().getStringExtra("host"), getIntent().getStringExtra("podcast_id"), getIntent().getStringExtra("roomNumber"),
                getIntent().getBooleanExtra("underway", false));
        replace(R.id.content_frame, mFragment);
    }

    /** The voice message now playing (null for none), shown by the fragment's list. */
    protected void setPlayingUrl(String url) {
        mFragment.setPlayingUrl(url);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent && "play_control".equals(((ActionEvent) event).getAction())) {
            // The data is the URL of the voice message. A tap on the one now playing stops it; a
            // tap on any other stops the current one and starts the new one.
            String url = (String) ((ActionEvent) event).getData();
            // Checked before stop, because stop clears mPlayingUrl.
            boolean playing = url.equals(mPlayingUrl);
            stop();
            if (!playing) {
                MediaPlayer player = new MediaPlayer();
                try {
                    player.setDataSource(url);
                } catch (IOException e) {
                    // Releases the failed player. mPlayingUrl is already null from stop, so
                    // nothing shows as playing.
                    player.release();
                    ToastUtils.show(this, "播放失败");
                    return;
                }
                mPlayer = player;
                mPlayer.setOnPreparedListener(this);
                mPlayer.setOnCompletionListener(this);
                // Prepares without blocking the main thread; onPrepared starts playback when it is
                // ready.
                mPlayer.prepareAsync();
                // Set before preparing finishes, so a second tap on the same URL during
                // preparation stops it.
                mPlayingUrl = url;
                setPlayingUrl(url);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Only mPlayer gets here, because stop releases any earlier player before a new one is
        // prepared.
        mp.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The end of playback counts as a stop: the player is released and nothing shows as
        // playing.
        stop();
    }

    private void stop() {
        // Does nothing when there is no player, so onDestroy and every tap can call it.
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
            mPlayingUrl = null;
            setPlayingUrl(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no IM message is posted while the screen is being torn down.
        AVIMMessageManager.unregisterMessageHandler(AVIMMessage.class, mMessageHandler);
        stop();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }
}
