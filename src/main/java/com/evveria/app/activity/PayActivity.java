/*
 * Renames the podcast extra before PayCheckActivity's onCreate runs, so the parent finds it. When
 * both extras exist, the value of "podcasts_id" wins; without it the intent passes through
 * unchanged.
 */
package com.evveria.app.activity;

import android.os.Bundle;

/**
 * Payment of the order put in the messager under "order", for the callers that name the podcast
 * "podcasts_id": it is PayCheckActivity's screen, which reads the podcast as "podcast_id".
 */
public class PayActivity extends PayCheckActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent().hasExtra("podcasts_id")) {
            getIntent().putExtra("podcast_id", getIntent().getStringExtra("podcasts_id"));
        }
        super.onCreate(savedInstanceState);
    }
}
