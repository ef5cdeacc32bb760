/*
 * Shows one event's page. onCreate reads the event id from the launching intent and places a web
 * fragment on a local HTML page for that id. It then fetches the event's details from the server.
 * A successful fetch sets the title bar to the event title, and the fragment found in the content
 * frame gets the Event and reloads its URL. An ActionEvent with action event_cancel_success runs
 * the same fetch again, so the page shows the changed event.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.EventCreatedWebFragment;

public class EventCreatedActivity extends BaseActivity {

    private static final String TAG = EventCreatedActivity.class.getSimpleName();

    /**
     * Created once in initRequester. Its onSuccess callback updates mEvent, the title and the
     * fragment.
     */
    private AppRequester<Event> mEventRequester;

    private String mEventId;

    private Event mEvent;

    @Bind(R.id.right_button)
    ImageView mRightButton;

    @Bind(R.id.title_text)
    TextView mTitleText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);

        mRightButton.setVisibility(View.INVISIBLE);
        mTitleText.setText("活动");


        mEventId = this.getIntent().getStringExtra("event_id");
        // Must run before refresh(), which calls mEventRequester.
        initRequester();

        // %1$s inserts the event id into the query string, so id 42 gives info.html?eventId=42.
        // The id is also passed to the fragment as its own argument.
        EventCreatedWebFragment eventWebFragment = EventCreatedWebFragment.newInstance(String.format("file:///android_asset/HtmlModules/event/info.html?eventId=%1$s", mEventId), mEventId);
        replace(R.id.content_frame,eventWebFragment);

        refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this activity as the application's current one each time it returns to the
        // foreground.
        YZApplication.getInstance().setCurrentActivity(this);
    }

    private void refresh() {
        // EVENTS_DETAIL_URL is a format pattern with the event id substituted in.
        mEventRequester.get(String.format(Constants.EVENTS_DETAIL_URL, mEventId));
    }

    @Override
    public void onEvent(Object event) {
        // Base handling runs first. Only ActionEvents are examined here, and any other action
        // string has no effect.
        super.onEvent(event);
        if (event instanceof ActionEvent){
            ActionEvent aEvent = (ActionEvent) event;
            switch(aEvent.getAction()){
                case "event_cancel_success": {
                    refresh();
                    break;
                }
            }
        }
    }

    private void initRequester(){
        mEventRequester = new AppRequester<Event>(this,Event.class){
            @Override
            public void onSuccess(Event response) {
                super.onSuccess(response);
                mEvent = response;
                // mEvent is replaced on every successful fetch, including the refresh after a
                // cancellation.
                mTitleText.setText(mEvent.getTitle());

                EventCreatedWebFragment eventWebFragment = (EventCreatedWebFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
                // The fragment is looked up by its container id. If none is found there, the title
                // still updates but the page is left alone.
                if (eventWebFragment != null) {
                    // loadEvent runs before loadUrl on every response, so each refresh reloads the
                    // page with the new Event.
                    eventWebFragment.loadEvent(mEvent);
                    eventWebFragment.loadUrl();
                }
            }

            @Override
            public void onError() {
                // Only the base error handling runs. The title and fragment keep what they showed
                // before.
                super.onError();
            }
        };
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View v){
        // The back button behaves like the system back key.
        onBackPressed();
    }
}
