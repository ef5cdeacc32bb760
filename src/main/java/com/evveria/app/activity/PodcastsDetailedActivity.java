/*
 * Ties the detail fragment, the title bar and the order request together. setPodcast takes the
 * loaded podcast. A "podcasts_title" event carries two alpha values for the title bar, and a
 * "podcasts_time_delay" event sets the reminder alarm from the podcast's start date. A tap on the
 * enrol button needs a signed-in user and then posts one order for the podcast. The result of
 * mOrderRequester then decides between the payment screen and a free join.
 */
package com.evveria.app.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Order;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.api.params.EventParams;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.PodcastsDetailFragment;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.Login;
import com.evveria.app.utils.PodcastsReceiver;
import com.evveria.app.utils.TimeUtils;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * A podcast's detail (the "podcast_id" extra) in PodcastsDetailFragment, under a title bar that
 * fades in as the header scrolls away, with the enrol button while the user has not joined.
 * Enrolling orders the podcast; a paid order goes to PayCheckActivity, a free one posts
 * "pay_podcast_free" so the detail reloads. For a joined podcast that starts later, PodcastsReceiver
 * is called 5 minutes before the start to remind the user.
 */
public class PodcastsDetailedActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = PodcastsDetailedActivity.class.getSimpleName();

    private View mTitle;
    private TextView mTitleText;
    private TextView mJoinButton;
    private String mPodcastId;
    private Podcasts mPodcast;
    /**
     * Made once in onCreate and reused for every tap on the enrol button.
     */
    private AppRequester<Order> mOrderRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_podcasts_detailed);
        mPodcastId = getIntent().getStringExtra("podcast_id");
        mTitle = findViewById(R.id.title);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mJoinButton = (TextView) findViewById(R.id.podcasts_join_button);
        mTitleText.setText(getIntent().getStringExtra("title"));
        // Starts fully clear, with background and text both at alpha 0, until scroll events raise
        // the alphas.
        setTitleAlpha(0, 0);
        findViewById(R.id.back_button).setOnClickListener(this);
        mJoinButton.setOnClickListener(this);

        mOrderRequester = new AppRequester<Order>(this, Order.class) {
            @Override
            public void onSuccess(Order order) {
                super.onSuccess(order);
                // A payment above zero needs the payment screen; zero or less counts as free.
                if (order.getPaymentInt() > 0) {
                    // The order object travels through the app messager, not the intent.
                    YZApplication.getInstance().getMessager().put("order", order);
                    Intent intent = IntentGenerator.generateIntent(PodcastsDetailedActivity.this, PayCheckActivity.class);
                    intent.putExtra("podcast_id", mPodcastId);
                    startActivity(intent);
                } else {
                    // Nothing to pay, so only the event is posted and no screen opens.
                    EventBus.getDefault().post(new ActionEvent("pay_podcast_free"));
                }
            }

            @Override
            public void onError(String errorMessage) {
                super.onError(errorMessage);
                ToastUtils.show(PodcastsDetailedActivity.this, errorMessage);
            }
        };

        // mPodcastId is null if the extra is missing. setPodcast later replaces it with the loaded
        // podcast's id.
        replace(R.id.content_frame, PodcastsDetailFragment.newInstance(mPodcastId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    /** Height of the title bar that lies over the top of the detail. */
    public int getTitleHight() {
        return mTitle.getHeight();
    }

    /** The loaded podcast: its title, and the enrol button unless the user has joined. */
    public void setPodcast(Podcasts podcast) {
        mPodcast = podcast;
        // Later orders use the id of the loaded podcast rather than the extra.
        mPodcastId = podcast.getPodcastId();
        mTitleText.setText(podcast.getTitle());
        // Hidden for a joined podcast, so only a user who has not joined can tap it.
        mJoinButton.setVisibility(podcast.isJoined() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent && "podcasts_title".equals(((ActionEvent) event).getAction())) {
            // The data is an int[2]: [0] is the background alpha and [1] is the title text alpha,
            // each 0 to 255 as Color.argb takes them.
            int[] alpha = (int[]) ((ActionEvent) event).getData();
            setTitleAlpha(alpha[0], alpha[1]);
        } else if (event instanceof ActionEvent && "podcasts_time_delay".equals(((ActionEvent) event).getAction()) && mPodcast.isJoined()) {
            // Reminder time is the start time minus 5 × 60 × 1000 = 300000 ms. It is set only for
            // a joined podcast.
            setAlarm(TimeUtils.parseDate(mPodcast.getStartDate()).getTime() - 5 * 60 * 1000);
        }
    }

    private void setAlarm(long time) {
        // No alarm is set if the start is less than five minutes away or already past.
        if (time > System.currentTimeMillis()) {
            Intent intent = new Intent(this, PodcastsReceiver.class);
            intent.putExtra("podcast_id", mPodcast.getPodcastId());
            intent.putExtra("title", mPodcast.getTitle());
            intent.putExtra("lecturer", mPodcast.getLecturer());
            intent.putExtra("host", mPodcast.getPresenter());
            intent.putExtra("roomNumber", mPodcast.getRoomNumber());
            // The request code is the hash of the podcast id, so each podcast gets its own
            // PendingIntent. With FLAG_UPDATE_CURRENT, a second alarm for the same podcast
            // replaces the first and carries fresh extras. FLAG_IMMUTABLE is added only from API
            // 23, where it exists.
            PendingIntent sender = PendingIntent.getBroadcast(this, mPodcast.getPodcastId().hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
            ((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, time, sender);
        }
    }

    private void setTitleAlpha(int background, int text) {
        // The background is white at the given alpha: 0 leaves the bar clear and 255 makes it
        // solid.
        mTitle.setBackgroundColor(Color.argb(background, 0xff, 0xff, 0xff));
        // Text is 0x333333 grey at the text alpha.
        mTitleText.setTextColor(Color.argb(text, 0x33, 0x33, 0x33));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            onBackPressed();
        } else if (YZApplication.getInstance().getCurrentUser() == null) {
            Login.show(getSupportFragmentManager());
        } else {
            EventParams params = new EventParams();
            // One place per order. The body is the params serialised by fastjson.
            params.setOrderCount(1);
            params.setPodcastId(mPodcastId);
            mOrderRequester.post(Constants.ORDERS_URL, JSON.toJSONString(params));
        }
    }
}
