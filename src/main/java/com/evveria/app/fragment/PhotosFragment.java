/*
 * Shows a user's photos in a three-column grid that loads further pages as the list is scrolled.
 * onAttach creates the adapter, given the same column count, and the requester; onCreateView sets
 * up the grid and the hidden empty panel, and onViewCreated starts the first load. Each response
 * appends photos and advances mPage, then shows the empty panel when the adapter has no items and
 * tells the scroll listener that loading has finished.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.evveria.app.R;
import com.evveria.app.adapter.OnLoadMoreListener;
import com.evveria.app.adapter.PhotoAdapter;
import com.evveria.app.api.model.Photo;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.PhotosResponse;

import java.util.List;

public class PhotosFragment extends BaseFragment {

    private static final String TAG = PhotosFragment.class.getSimpleName();

    /**
     * Shared by the adapter and the grid layout, so both use the same column count.
     */
    private static final int sCloumns = 3;


    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.empty_text)
    TextView mEmptyText;

    @Bind(R.id.empty_title)
    TextView mEmptyTitle;

    @Bind(R.id.empty_view)
    ViewGroup mEmptyView;

    private PhotoAdapter mAdapter;
    private AppRequester<PhotosResponse> mPhotosRequester;

    /**
     * Pages received so far; loadPage asks for mPage + 1.
     */
    private int mPage = 0;

    /**
     * Attached to the grid in onCreateView; both requester callbacks call loadFinish on it once a
     * request ends.
     */
    private final OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            super.loadMore();
            loadPage();
        }
    };

    public static PhotosFragment newInstance(String userId) {
        PhotosFragment fragment = new PhotosFragment();

        Bundle args = new Bundle();

        args.putString("user_id", userId);

        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mAdapter = new PhotoAdapter(context, null);
        mAdapter.setCloumns(sCloumns);
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);

        ButterKnife.bind(this, view);
        mRecyclerView.setHasFixedSize(true);
        mEmptyTitle.setText(R.string.photo_empty_title);
        mEmptyText.setText(R.string.photo_empty_text);
        // Kept invisible until the first response decides whether anything is shown.
        mEmptyView.setVisibility(View.INVISIBLE);
        initRecyclerViewAsGridView(mRecyclerView, sCloumns, mLoadMoreListener);

        return view;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter lives from onAttach onward, so when the view is recreated after pages have
        // loaded, the existing rows are kept and no reload happens.
        if (mPage == 0) {
            refresh();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // No requests are cancelled here; a late response skips the views that are already
        // unbound.
        ButterKnife.unbind(this);
    }

    private void initRequester() {
        mPhotosRequester = new AppRequester<PhotosResponse>(mBaseActivity, PhotosResponse.class) {
            @Override
            public void onSuccess(PhotosResponse response) {
                super.onSuccess(response);
                List<Photo> photos = response.getPhotos();
                int size = ListUtils.getSize(photos);

                // An empty page leaves mPage as it is and removes the load-more listener, so
                // scrolling no longer triggers loadPage.
                if (size > 0) {
                    mPage = mPage + 1;
                    for (int i = 0; i < size; ++i) {
                        mAdapter.addPhoto(photos.get(i));
                    }
                } else if (mRecyclerView != null) {
                    // No more pages: stop listening for load-more scrolls
                    mRecyclerView.removeOnScrollListener(mLoadMoreListener);
                }
                // mEmptyView is null once the view is unbound; otherwise the panel shows only when
                // the adapter has no items.
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                }
                mLoadMoreListener.loadFinish();
            }

            @Override
            public void onError() {
                super.onError();
                // mPage is not changed on failure, so the next load asks for the same page again.
                mLoadMoreListener.loadFinish();
            }
        };
    }

    private void loadPage() {
        String user_id = getArguments().getString("user_id");
        // user_id goes into the owner query parameter as given.
        mPhotosRequester.get(String.format("https://api.service.example/photos?owner=%1$s", user_id), mPage + 1);
    }

    public void refresh() {
        // Resets only the page counter; rows already in the adapter stay.
        mPage = 0;
        loadPage();
    }
}
