/*
 * Gives every screen the same plumbing. onCreate registers with the default EventBus and onDestroy
 * unregisters, so events reach onEvent only between those two calls. One Handler forwards every
 * message to handleMessage until onDestroy drops whatever is still queued. replace swaps a
 * fragment into a container and runs the transaction at once.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's screens: fragment swapping, a main-thread Handler whose messages reach
 * handleMessage, and EventBus delivery to onEvent while the screen exists.
 */
public class BaseActivity extends AppCompatActivity {

    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Built when the activity is constructed, so it uses the Looper of that thread, which is the
     * main one for an activity.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            BaseActivity.this.handleMessage(msg);
            // Returning true marks the message as handled, so Handler's own handleMessage is not
            // called as well.
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Queued messages are dropped first, so none reaches handleMessage after the screen is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Every event posted on the default EventBus; subclasses pick the ones they handle. */
    public void onEvent(Object event) {
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public Handler getHandler() {
        return mHandler;
    }

    /** Messages sent through getHandler(). */
    public void handleMessage(Message msg) {
    }

    /** The title view of screens that have one. */
    public TextView getTitleText() {
        return null;
    }

    /** Done at once, so getFragmentById right after it returns the new fragment. */
    public void replace(int viewId, Fragment fragment) {
        try {
            // commitAllowingStateLoss lets the swap run even after the state has been saved; the
            // change is then not kept if the screen is restored.
            getSupportFragmentManager().beginTransaction().replace(viewId, fragment).commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            // A failure is only logged, and the caller goes on as if the swap had happened.
            Log.e(TAG, "replace", e);
        }
    }

    public Fragment getFragmentById(int viewId) {
        return getSupportFragmentManager().findFragmentById(viewId);
    }
}
