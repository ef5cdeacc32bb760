/*
 * Shows one event. onCreate reads the event id from the intent, loads a web fragment for the event
 * page and requests the event details, and the detail response fills in the title, sets the join
 * button's state and hands the event to the fragment. The toolbar starts transparent with white
 * icons and fades in step by step from scroll offsets that arrive as web_title action events.
 * Share, join and comment reuse the loaded event, and joining and commenting require a signed-in
 * user. Completing a share posts a share count and an experience record whose reward may open a
 * dialog, while other actions arriving through onEvent reload the details at once or defer the
 * reload to onResume.
 */
package com.evveria.app.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evveria.app.Constants;
import com.evveria.app.R;
import com.evveria.app.api.model.CheckIn;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.model.ExperiencesServer;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.request.CustomRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.ShareFragmentDialog;
import com.evveria.app.dialog.SignAndShareFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.EventWebFragment;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ExperienceServerUtils;
import com.evveria.app.utils.LoggerUtils;
import com.evveria.app.utils.Login;

import de.greenrobot.event.EventBus;

/**
 * 活动页面
 */
public class EventActivity extends ShareActivity {
    private static final String TAG = EventActivity.class.getSimpleName();
    @Bind(R.id.title_color)
    LinearLayout mTitle;
    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.back_button)
    ImageView mBackButton;
    @Bind(R.id.toolbar_join_button)
    TextView mJoinButton;
    @Bind(R.id.title_text)
    TextView mTitleText;
    /**
     * Id of the event shown, taken from the intent extra; it is used in every request URL and
     * passed to the web fragment.
     */
    private String mEventId;
    @Bind(R.id.divider_layout)
    View mDividerLayout;

    /**
     * Latest event details from mEventRequester, null until the first response arrives; share,
     * join, the share-complete record and circle_share_event all read it.
     */
    private Event mEvent;
    /**
     * Set by a pay_success action and consumed by onResume, so the details reload when this screen
     * comes back to the front.
     */
    private boolean isRefresh = false;

    private AppRequester<Response> mEventShareRequester;
    private AppRequester<Event> mEventRequester;
    private CustomRequester<CheckIn> mRequester;
    /**
     * Share dialog last opened by onShareButtonClick; onShareComplete and the
     * article_share_success action dismiss it.
     */
    private ShareFragmentDialog mDialog;
    private final LoggerUtils logger = new LoggerUtils();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        // Binding has to come before the field access below, because ButterKnife is what sets
        // these fields.
        ButterKnife.bind(this);

        mRightButton.setVisibility(View.INVISIBLE);
        mTitleText.setText("活动");
        // The join button stays unclickable until the detail response decides whether joining is
        // possible.
        mJoinButton.setClickable(false);
        mEventId = getIntent().getStringExtra("event_id");

        // mutate gives this view its own drawable state, so changing its alpha does not affect
        // other views drawn from the same resource; alpha 0 makes the toolbar fully transparent
        // over the top of the page.
        mTitle.getBackground().mutate().setAlpha(0);
        mRightButton.setImageResource(R.drawable.icon_share_white);
        mBackButton.setImageResource(R.drawable.icon_back_white);
        // The title text starts with alpha 0, in the same grey that the fade in onEvent uses.
        mTitleText.setTextColor(Color.argb(0, 51, 51, 51));
        mDividerLayout.setVisibility(View.INVISIBLE);
        // The requesters must exist before refresh uses mEventRequester.
        initRequester();

        EventWebFragment eventWebFragment=EventWebFragment.newInstance
                (String.format("file:///android_asset/HtmlModules/event/content.html?event=%1$s",mEventId), mEventId);
        // The fragment is placed in content_frame before refresh, because the detail response
        // looks it up there and casts it to EventWebFragment.
        replace(R.id.content_frame,eventWebFragment);

        refresh();
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view){
        logger.logBack(TAG);
        onBackPressed();
    }

    @OnClick(R.id.toolbar_comment_button)
    public void onCommentButtonClick(View view){
        User user = YZApplication.getInstance().getCurrentUser();
        // Without a signed-in user the login dialog is shown instead; with a user but no event id,
        // nothing happens.
        if (user != null) {
            if (mEventId != null) {
                CommentParameter parameter = new CommentParameter
                        (2, 2, mEventId);
                // The comment screen gets its arguments from the application-wide messager under
                // the key parameter, not from intent extras.
                YZApplication.getInstance().getMessager().put("parameter",parameter);
                startActivity(IntentGenerator.generateIntent(this, CommentActivity.class));
                overridePendingTransition(R.anim.activity_open, 0);
            }
        } else Login.show(getSupportFragmentManager());
    }

    @OnClick(R.id.share_button)
    public void onShareButtonClick(View view){
        // Does nothing until the event details have loaded; the share title, link, text and image
        // are set through inherited setters before the dialog is shown.
        if (mEvent != null){
            setShareTitle(mEvent.getTitle());
            setLink(String.format(Constants.SHARE_URL, "events", mEvent.getEventId()));
            setContent(mEvent.getTitle());
            setImageUrl(mEvent.getCover());
            mDialog = ShareFragmentDialog.getInstance("event_share");
            mDialog.show(getSupportFragmentManager(),"share");
            // The share is logged only for a signed-in user.
            if (YZApplication.getInstance().getCurrentUser() != null)
                logger.logShare(TAG, mEvent.getEventId(), YZApplication.getInstance().getCurrentUser().getUserId());
        }
    }

    /**
     * 活动报名
     */
    @OnClick(R.id.toolbar_join_button)
    public void onJoinButtonClick(View view){
        User currentUser = YZApplication.getInstance().getCurrentUser();
        if (currentUser != null) {
            if (mEvent != null) {
                // The entry screen receives the event through the messager under the key event.
                YZApplication.getInstance().getMessager().put("event", mEvent);
                startActivity(IntentGenerator.generateIntent(EventActivity.this, EventEntryActivity.class));
            }
        } else Login.show(getSupportFragmentManager());
    }

    /**
     * Runs after a share completes: it closes the dialog, posts the share to the event's share
     * URL, then records it on the experience server, and mRequester's response may show a reward
     * dialog.
     */
    @Override
    public void onShareComplete(){
        super.onShareComplete();
        mDialog.dismiss();
        mEventShareRequester.post(String.format(com.evveria.app.api.Constants.EVENTS_SHARE_URL, mEventId));
        //记录分享行为
        ExperiencesServer experiencesServer = ExperienceServerUtils.newInstance().
                sendShare(2,mEvent.getEventId(), mEvent.getTitle());
        mRequester.post(com.evveria.app.api.Constants.OAUTH_API_RECORD, JSON.toJSONString(experiencesServer));
    }

    @Override
    public void onEvent(Object event){
        super.onEvent(event);
        if (event instanceof  ActionEvent){
            ActionEvent action = (ActionEvent)event;
            String action_kind = action.getAction();
            // A new comment or a report reloads the event details at once; a report also marks the
            // loaded event as reported first.
            if (action_kind.equals("comment_method")){
                refresh();
            }else if (action_kind.equals("report_event")){
                mEvent.setReported(true);
                refresh();
            }else if (action_kind.equals("web_title")){
                // The fade range is three fifths of the toolbar width minus its height, with
                // integer division done before the multiply; for a 1080 by 144 toolbar that gives
                // 1080 / 5 = 216, times 3 = 648, minus 144 = 504.
                int title_height = mTitle.getWidth() / 5 * 3 - mTitle.getHeight();
                // The action data is the page's scroll offset and must be an Integer for this
                // cast.
                int alpha = (Integer) action.getData();
                // Offsets outside 0 to title_height take the fully opaque branch below.
                if (alpha <= title_height && alpha >= 0 ) {
                    // temp is the fraction of the range scrolled: an offset of 252 out of 504
                    // gives 0.5, so the background alpha is (int) 127.5 = 127.
                    float temp = ((float)alpha) / title_height;
                    mTitle.getBackground().setAlpha((int) (255.0f * temp));
                    // The icons switch in steps of 25 alpha, from white through the numbered
                    // variants to the dark set; alpha 127 lands in the below-150 step and shows
                    // the number 5 icons.
                    if ((int) (255.0f * temp) < 25){
                        mRightButton.setImageResource(R.drawable.icon_share_white);
                        mBackButton.setImageResource(R.drawable.icon_back_white);
                        mDividerLayout.setVisibility(View.INVISIBLE);
                    }else if ((int) (255.0f * temp) < 50){
                        mRightButton.setImageResource(R.drawable.icon_share1);
                        mBackButton.setImageResource(R.drawable.icon_back1);
                        mDividerLayout.setVisibility(View.INVISIBLE);
                    }else if ((int) (255.0f * temp) < 75){
                        mRightButton.setImageResource(R.drawable.icon_share2);
                        mBackButton.setImageResource(R.drawable.icon_back2);
                        mDividerLayout.setVisibility(View.INVISIBLE);
                    }else if ((int) (255.0f * temp) < 100){
                        mRightButton.setImageResource(R.drawable.icon_share3);
                        mBackButton.setImageResource(R.drawable.icon_back3);
                        mDividerLayout.setVisibility(View.INVISIBLE);
                    }else if ((int) (255.0f * temp) < 125){
                        mRightButton.setImageResource(R.drawable.icon_share4);
                        mBackButton.setImageResource(R.drawable.icon_back4);
                        mDividerLayout.setVisibility(View.INVISIBLE);
                    }else if ((int) (255.0f * temp) < 150){
                        mRightButton.setImageResource(R.drawable.icon_share5);
                        mBackButton.setImageResource(R.drawable.icon_back5);
                        mDividerLayout.setVisibility(View.INVISIBLE);
                    }else if ((int) (255.0f * temp) < 175){
                        mRightButton.setImageResource(R.drawable.icon_share6);
                        mBackButton.setImageResource(R.drawable.icon_back6);
                        mDividerLayout.setVisibility(View.INVISIBLE);
                    }else if ((int) (255.0f * temp) < 200){
                        mRightButton.setImageResource(R.drawable.icon_share7);
                        mBackButton.setImageResource(R.drawable.icon_back7);
                        mDividerLayout.setVisibility(View.INVISIBLE);
                    }else if ((int) (255.0f * temp) < 225){
                        mRightButton.setImageResource(R.drawable.icon_share8);
                        mBackButton.setImageResource(R.drawable.icon_back8);
                        mDividerLayout.setVisibility(View.INVISIBLE);
                    }else if ((int) (255.0f * temp) < 255){
                        mRightButton.setImageResource(R.drawable.icon_share9);
                        mBackButton.setImageResource(R.drawable.icon_back9);
                        mDividerLayout.setVisibility(View.INVISIBLE);
                    }else {
                        // Reached only at alpha 255, that is when temp is 1 and the offset equals
                        // title_height.
                        mRightButton.setImageResource(R.drawable.icon_share_black);
                        mBackButton.setImageResource(R.drawable.icon_back);
                        mDividerLayout.setVisibility(View.VISIBLE);
                    }
                    // This test overrides the divider visibility chosen in the ladder above, so
                    // the divider shows only once more than 97 percent of the range is scrolled.
                    if (temp > 0.97){
                        mDividerLayout.setVisibility(View.VISIBLE);
                    }else {
                        mDividerLayout.setVisibility(View.INVISIBLE);
                    }
                    // The title text fades in over the last toolbar height of the range. With the
                    // numbers above it starts at 504 - 144 = 360, and an offset of 432 gives (432
                    // - 360) / 144 = 0.5, so the text alpha is 127; temp2 is capped at 1.
                    if (alpha > title_height - mTitle.getHeight()){
                        float temp2 = ((float)(alpha - (title_height - mTitle.getHeight()))) / mTitle.getHeight();
                        temp2 = temp2 > 1 ? 1 : temp2;
                        mTitleText.setTextColor(Color.argb((int) (255.0f * temp2), 51, 51, 51));
                    }else{
                        mTitleText.setTextColor(Color.argb(0, 51, 51, 51));
                    }
                } else{
                    // Outside the range the toolbar, title and icons are set fully opaque, and the
                    // divider is left as it was.
                    mTitle.getBackground().setAlpha(255);
                    mTitleText.setTextColor(Color.argb(255, 51, 51, 51));
                    mRightButton.setImageResource(R.drawable.icon_share_black);
                    mBackButton.setImageResource(R.drawable.icon_back);
                }
            }else if (action_kind.equals("pay_success")){
                // The reload is deferred until this activity resumes.
                isRefresh = true;
            }else if (action_kind.equals("article_share_success")){
                if (mDialog != null) mDialog.dismiss();
            }else if(action_kind.equals("circle_share_event")){
                // Opens the comment screen with the event's id, title and cover, passed through
                // the messager as onCommentButtonClick does; mEvent has to be loaded by this
                // point.
                CommentParameter parameter = new CommentParameter
                        (1, 2,
                                mEvent.getEventId(),mEvent.getTitle(),mEvent.getCover());
                YZApplication.getInstance().getMessager().put("parameter",parameter);
                startActivity(IntentGenerator.generateIntent(this, CommentActivity.class));
                overridePendingTransition(R.anim.activity_open, 0);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the application's current one each time it comes to the
        // front.
        YZApplication.getInstance().setCurrentActivity(this);
        if (isRefresh) {
            refresh();
            isRefresh = false;
        }
    }

    private void refresh(){
        // Fetches the event details; the result arrives in mEventRequester.onSuccess, which
        // updates mEvent, the title, the join button and the web fragment.
        mEventRequester.get(String.format(com.evveria.app.api.Constants.EVENTS_DETAIL_URL, mEventId));
    }

    private void initRequester(){

        // The share-count response needs no handling beyond the base class.
        mEventShareRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
            }
        };

        mRequester = new CustomRequester<CheckIn>(this, CheckIn.class) {
            @Override
            public void onSuccess(CheckIn response) {
                super.onSuccess(response);
                User currentUser = YZApplication.getInstance().getCurrentUser();
                if (currentUser != null){
                    // No reward dialog is shown when the record earned neither coins nor
                    // experience.
                    if (response.getCoin() == 0 && response.getExp() == 0) return;
                    SignAndShareFragmentDialog signShareDialog = SignAndShareFragmentDialog.getInstance("share", response.getExp(), response.getCoin(),0);
                    signShareDialog.show(getSupportFragmentManager(), "share");
                    // Posts a dialog_refresh_main action on the default EventBus for other
                    // subscribers.
                    EventBus.getDefault().post(new ActionEvent("dialog_refresh_main"));
                }
            }
        };

        mEventRequester = new AppRequester<Event>(this, Event.class) {
            @Override
            public void onSuccess(Event response) {
                super.onSuccess(response);
                mEvent = response;
                mTitleText.setText(mEvent.getTitle());
                // Each successful load reports a read of this event to the experience server.
                ExperienceServerUtils.newInstance()
                        .sendRead(EventActivity.this, 2, mEventId, mEvent.getTitle());

                if (mEvent != null){
                    // With places left and isEventStatus true, the join label turns pink and
                    // clickable, and then status 1 or 2 keeps it clickable while any other status
                    // turns it grey. If isEventStatus is false the ended label shows, and a full
                    // event shows the full label, both grey and unclickable; for example, 10
                    // participants out of 10 counts as full.
                    if (mEvent.getParticipantCount() < mEvent.getNumber()){
                        if (mEvent.isEventStatus()){
                            mJoinButton.setText("立即参与");
                            mJoinButton.setBackgroundColor(getResources().getColor(R.color.user_pink));
                            mJoinButton.setClickable(true);
                            if (mEvent.getStatus() == 1 || mEvent.getStatus() == 2){
                                mJoinButton.setBackgroundColor(getResources().getColor(R.color.user_pink));
                                mJoinButton.setClickable(true);
                            }else {
                                mJoinButton.setBackgroundColor(getResources().getColor(R.color.gray_white));
                                mJoinButton.setClickable(false);
                            }
                        }else {
                            mJoinButton.setText("活动结束");
                            mJoinButton.setBackgroundColor(getResources().getColor(R.color.gray_white));
                            mJoinButton.setClickable(false);
                        }
                    }else {
                        mJoinButton.setText("报名已满");
                        mJoinButton.setBackgroundColor(getResources().getColor(R.color.gray_white));
                        mJoinButton.setClickable(false);
                    }
                }else {
                    mJoinButton.setBackgroundColor(getResources().getColor(R.color.gray_white));
                    mJoinButton.setClickable(false);
                }
                EventWebFragment eventWebFragment=(EventWebFragment)
                        getSupportFragmentManager().findFragmentById(R.id.content_frame);
                // The event is handed to the fragment before loadUrl is called on it.
                eventWebFragment.loadEvent(mEvent);
                eventWebFragment.loadUrl();
            }

            @Override
            public void onError() {
                // A failed load leaves the join button grey and unclickable.
                super.onError();
                mJoinButton.setBackgroundColor(getResources().getColor(R.color.gray_white));
                mJoinButton.setClickable(false);
            }
        };
    }
}
