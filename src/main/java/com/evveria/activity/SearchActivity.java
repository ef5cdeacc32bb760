/*
 * Hosts a SearchFragment in its own search layout. Unlike its sibling screens, it places the
 * fragment before calling initViews and sets no title text itself.
 */
package com.evveria.activity;

import android.os.Bundle;

import com.evveria.app.R;
import com.evveria.base.ModelActivity;
import com.evveria.fragment.SearchFragment;

public class SearchActivity extends ModelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_v1);

        replaceFragment(R.id.content_frame, SearchFragment.newInstance());

        initViews();
    }
}
