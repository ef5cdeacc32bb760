/*
 * Shows a podcast's recorded messages with the same rows and behavior as the live adapter.
 * setPalyingUrl only passes the URL on to setPlayingUrl.
 */
package com.evveria.app.adapter;

import android.content.Context;

/**
 * The recorded messages of a podcast, shown like the live ones.
 */
public class PodcastsItemsAdapter extends PodcastsRealTimeAdapter {

    public PodcastsItemsAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener, String host, String lecturer) {
        super(context, onItemClickListener, host, lecturer);
    }

    public void setPalyingUrl(String url) {
        setPlayingUrl(url);
    }
}
