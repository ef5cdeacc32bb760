/*
 * Hosts a React Native view that shows records fetched from the server, under a native title bar.
 * onCreate binds the views, labels the title with the current month, builds the
 * ReactInstanceManager and requests the records. The React app "CalView" starts only when that
 * request succeeds, and it receives the week data, month data and current user as JSON strings.
 * Tapping the title toggles an arrow icon and emits calendar open or close events to JavaScript.
 * Resume, pause and destroy are forwarded to the instance manager.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.facebook.react.shell.MainReactPackage;
import com.evveria.app.BuildConfig;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.RecordsResponse;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;

import java.util.Calendar;

public class RecordActivity extends BaseActivity {

    private static final String TAG = RecordActivity.class.getSimpleName();

    /**
     * Assigned by ButterKnife.bind in onCreate, so these views must not be touched before that
     * call.
     */
    @Bind(R.id.record_title_text)
    TextView mRecordTitle;
    @Bind(R.id.content_frame)
    ReactRootView mReactRootView;

    private User mUser;

    /**
     * Fetches the records once from onCreate, and its success callback is what starts the React
     * app.
     */
    private AppRequester<RecordsResponse> mRecordsRequester;
    //月份
    private int mMonth;
    /**
     * Built in onCreate after the title listener is attached; the listener reads it only when
     * clicked, by which time it has been assigned.
     */
    private ReactInstanceManager mReactInstanceManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);

        // Must follow setContentView, because binding finds the views in the inflated layout.
        ButterKnife.bind(this);

        mUser = YZApplication.getInstance().getCurrentUser();
        // Calendar.MONTH is zero-based, for example 0 for January and 11 for December, which
        // matches the cases in formatInteger.
        mMonth = Calendar.getInstance().get(Calendar.MONTH);
        mRecordTitle.setText(formatInteger(mMonth));
        mRecordTitle.setOnClickListener(new View.OnClickListener() {
            // The toggle state lives in the listener itself and starts closed, so the first tap
            // shows the close icon and sends EventCalOpen.
            boolean calendarOpen = false;
            @Override
            public void onClick(View v) {
                if (calendarOpen){
                    mRecordTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.icon_record_open, 0);
                    sendEvent(mReactInstanceManager.getCurrentReactContext(),
                            "EventCalClose", null);
                }else{
                    mRecordTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.icon_record_close, 0);
                    sendEvent(mReactInstanceManager.getCurrentReactContext(),
                            "EventCalOpen", null);
                }
                // The state flips after the event is sent, so successive taps alternate open,
                // close, open.
                calendarOpen =!calendarOpen?true:false;
            }
        });

        // Loads the JS bundle from the asset index.android.bundle, with developer support enabled
        // only when BuildConfig.DEBUG is true.
        mReactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setBundleAssetName("index.android.bundle")
                .setJSMainModuleName("CalReact/index.android")
                .addPackage(new MainReactPackage())
                .setUseDeveloperSupport(BuildConfig.DEBUG)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();

        // The requester must exist before the get call on the next line uses it.
        initRequester();

        // The React view is started only from this request's onSuccess, so without a successful
        // response the React app is never started.
        mRecordsRequester.get(Constants.RECORDS_URL);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
        // Gives React the current activity and a back handler; when JavaScript does not handle a
        // back press, invokeDefaultOnBackPressed calls the superclass onBackPressed directly.
        mReactInstanceManager.onResume(this, new DefaultHardwareBackBtnHandler() {
            @Override
            public void invokeDefaultOnBackPressed() {
                RecordActivity.super.onBackPressed();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mReactInstanceManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mReactInstanceManager.onDestroy();
    }

    /**
     * Emits eventName to JavaScript listeners through RCTNativeAppEventEmitter; params may be
     * null, as both calendar events pass.
     */
    private void sendEvent(ReactContext reactContext, String eventName, @Nullable WritableMap params) {
        // The React context only exists once the records have loaded and the app has started
        if (reactContext == null) {
            return;
        }
        reactContext.getJSModule(RCTNativeAppEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * Reached through the view binder's debouncing listener, so the on-screen back button acts
     * like the hardware back key.
     */
    @OnClick(R.id.record_back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;
        // The menu key opens React's developer options dialog and consumes the event; every other
        // key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            mReactInstanceManager.showDevOptionsDialog();
            result = true;
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    private void initRequester() {
        // An anonymous subclass, so the success callback can reach mUser, mReactRootView and
        // mReactInstanceManager.
        mRecordsRequester = new AppRequester<RecordsResponse>(this, RecordsResponse.class) {
            @Override
            public void onSuccess(RecordsResponse response) {
                super.onSuccess(response);
                Bundle bundle = new Bundle();
                // Each value is serialized to a JSON string with fastjson, so the initial props
                // under records, month and user are strings.
                bundle.putString("records", JSON.toJSONString(response.getWeekData()));
                bundle.putString("month", JSON.toJSONString(response.getMonthData()));
                bundle.putString("user", JSON.toJSONString(mUser));
                // Starts the CalView component in the content frame with the bundle as its initial
                // props; once its React context exists, sendEvent stops dropping calendar events.
                mReactRootView.startReactApplication(mReactInstanceManager, "CalView", bundle);
            }
        };
    }

    /**
     * Maps a zero-based month index to its Chinese month name, for example 4 gives the name for
     * May; any value outside 0 to 11 returns an empty string.
     */
    public String formatInteger(int i){
        String value="";
        switch (i){
            case 0:
                value="一月";
                break;
            case 1:
                value="二月";
                break;
            case 2:
                value="三月";
                break;
            case 3:
                value="四月";
                break;
            case 4:
                value="五月";
                break;
            case 5:
                value="六月";
                break;
            case 6:
                value="七月";
                break;
            case 7:
                value="八月";
                break;
            case 8:
                value="九月";
                break;
            case 9:
                value="十月";
                break;
            case 10:
                value="十一月";
                break;
            case 11:
                value="十二月";
                break;
        }
        return value;
    }

}
