/*
 * A base fragment that keeps its host activity as a ModelActivity and stays registered on the
 * default EventBus from attach to detach. It can post events and receive all posted events in
 * onEvent.
 */
package com.evveria.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

import de.greenrobot.event.EventBus;

/**
 * Fragment基类: the hosting ModelActivity, and EventBus delivery to onEvent while attached.
 */
public class ModelFragment extends Fragment {

    /**
     * This is set in onAttach and stays set after detach.
     */
    public ModelActivity mModelActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a ModelActivity.
        mModelActivity = (ModelActivity) activity;
        // Registering on attach means events reach the fragment even before its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // The fragment unregisters before detaching, so no event arrives after the host is gone.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /** Every event posted on the default EventBus; subclasses pick the ones they handle. */
    public void onEvent(Object event) {
    }

    public void postEvent(Object event) {
        // This posts on the default bus, so this fragment receives its own event too.
        EventBus.getDefault().post(event);
    }
}
