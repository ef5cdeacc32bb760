/*
 * Changes only the fragment of the live room. addFragment, called from the parent's onCreate, puts
 * in PodcastsItemsFragment and reads the id from "podcasts" instead of "podcast_id". setPlayingUrl
 * sends the voice message now playing to that fragment.
 */
package com.evveria.app.activity;

import com.evveria.app.R;
import com.evveria.app.fragment.PodcastsItemsFragment;

/**
 * A podcast's live room as PodcastsRealTimeActivity shows it; the extras "podcasts" (id), "title",
 * "lecturer", "host", "roomNumber" and "underway" go to PodcastsItemsFragment.
 */
public class PodcastsActivity extends PodcastsRealTimeActivity {

    private static final String TAG = PodcastsActivity.class.getSimpleName();

    private PodcastsItemsFragment mFragment;

    @Override
    protected void addFragment() {
        mFragment = PodcastsItemsFragment.newInstance(getIntent().getStringExtra("title"), getIntent().getStringExtra("lecturer"),
                getIntent().getStringExtra("host"), getIntent().getStringExtra("podcasts"), getIntent().getStringExtra("roomNumber"),
                getIntent().getBooleanExtra("underway", false));
        replace(R.id.content_frame, mFragment);
    }

    @Override
    protected void setPlayingUrl(String url) {
        // Called by the parent's player when playback starts or stops, with null when nothing is
        // playing.
        mFragment.setPalyingUrl(url);
    }
}
