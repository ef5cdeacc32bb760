/*
 * Shows one recommended topic: today's date, the author's nickname, the subtitle and a background
 * image. If a Topic was left in the messager under "topic", it is shown at once, with its image
 * read from a local cache file. Otherwise a requester fetches the daily recommendation, and the
 * fetched topic is shown with its cover URL. The read button opens the topic in TopicActivity and
 * closes this screen.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Topic;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.app.YZApplication;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ImageUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DailyRecommendActivity extends BaseActivity {
    private static final String TAG = DailyRecommendActivity.class.getSimpleName();

    @Bind(R.id.daily_recommend_time)
    RelativeTimeTextView mDailyRecommendTime;
    @Bind(R.id.daily_recommend_name)
    TextView mDailyRecommendName;
    @Bind(R.id.daily_recommend_text)
    TextView mDailyRecommendText;
    @Bind(R.id.daily_recommend_read_button)
    TextView mDailyRecommendReadButton;
    @Bind(R.id.daily_recommend_bg)
    SimpleDraweeView mDailyRecommendBg;


    Topic mTopic;
    private AppRequester<Topic> mTopicRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_recommended);
        ButterKnife.bind(this);

        /** 显示当天的日期 **/
        long time = System.currentTimeMillis();
        // Formats the current time as a four-digit year, two-digit month and two-digit day
        // separated by dots.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        Date data = new Date(time);
        String curTime = format.format(data);
        mDailyRecommendTime.setText(curTime);

        Topic topic = (Topic) YZApplication.getInstance().getMessager().get("topic");
        // The requester is created only on this path, so update() must follow initRequester; the
        // cached path never uses it.
        if(topic == null){
            initRequester();
            update();
        }else{
            update(topic, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }


    @OnClick(R.id.daily_recommend_close)
    public void onRecommendCloseClick(View view) {
        finish();
    }


    /*****************************
     * private methods
     ******************************/

    private void update(){
        // The requester's onSuccess passes the parsed Topic into update(topic, false).
        mTopicRequester.get(Constants.TOPICS_DAILY_RECOMMENDED_URL);
    }


    private void initRequester() {
        mTopicRequester = new AppRequester<Topic>(this, Topic.class) {

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess(Topic topic) {
                super.onSuccess(topic);
                update(topic, false);
            }
        };
    }

    private void update(Topic topic, boolean localFile){
        mTopic = topic;
        // The day of year runs from 1 to 366 and is the value substituted into the cache path
        // format, so each day maps to its own file name.
        int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        String filePath = com.evveria.app.Constants.DAILAY_IMAGE_CACHE_FORMAT;
        filePath = String.format(filePath, dayOfYear);
        // A topic handed over through the messager is drawn from the cached file; a fetched one is
        // drawn from its cover URL.
        if(localFile){
            ImageUtils.setImageByFile(mDailyRecommendBg, filePath);
        }else{
            ImageUtils.setImageByUrl(mDailyRecommendBg, topic.getCover());
        }
        mDailyRecommendName.setText(mTopic.getOwner().getNickname());
        mDailyRecommendText.setText(mTopic.getSubTitle());
        // The listener reads mTopic when clicked, not when set, so it uses whichever topic update
        // stored last.
        mDailyRecommendReadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = IntentGenerator.generateIntent(DailyRecommendActivity.this, TopicActivity.class);
                intent.putExtra("topic_id", mTopic.getTopicId());
                intent.putExtra("isRecommend", true);
                // Logs a content view for the topic, with type "RecommendView", before opening it.
                Answers.getInstance().logContentView(new ContentViewEvent()
                        .putContentName(mTopic.getTitle())
                        .putContentType("RecommendView")
                        .putContentId(mTopic.getTopicId()));
                startActivity(intent);
                // Applies the fade and hold animations to the switch, then finishes so that back
                // leads past this screen.
                overridePendingTransition(R.anim.activity_fade, R.anim.activity_hold);
                finish();
            }
        });
    }
}
