/*
 * Shows one topic as a two-column grid made of a full-width header followed by the topic's
 * strategies, loaded from a URL built from the topic_id argument. onAttach creates the adapter and
 * the requester, then onCreateView and onViewCreated attach them to the RecyclerView and call
 * loadPage, so that order must hold. On success the response is cached through ObjectCache and
 * handed to the parent TopicActivity. On a network error a cached copy, if there is one, goes
 * through the same success path. While the list scrolls, the fragment posts "topic_title" events
 * carrying two alpha values from 0 to 255, and a "circle_share_topic" event opens CommentActivity.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.evveria.app.R;
import com.evveria.app.activity.CommentActivity;
import com.evveria.app.activity.TopicActivity;
import com.evveria.app.adapter.TopicAdapter;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.model.Topic;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ObjectCache;
import com.evveria.app.widget.RecyclerViewScrollDetector;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TopicFragment extends BaseFragment {

    private static final String TAG = TopicFragment.class.getSimpleName();
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private TopicAdapter mAdapter;
    private AppRequester<Topic> mTopicRequester;
    private String mTopicId;
    private Topic mTopic;
    private boolean isRecommend;

    /**
     * Arguments are put into the bundle after setArguments; the fragment keeps the same Bundle
     * instance, so the values still reach onAttach.
     */
    public static TopicFragment newInstance(String topicId, boolean isRecommend) {
        TopicFragment fragment = new TopicFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        bundle.putString("topic_id", topicId);
        bundle.putBoolean("isRecommend", isRecommend);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read before the adapter is built because TopicAdapter takes the flag in its constructor;
        // the adapter starts with no data.
        isRecommend = getArguments().getBoolean("isRecommend");

        mAdapter = new TopicAdapter(context, null, isRecommend);
        mAdapter.setHasHeader(true);
        // Creating the requester here means mTopicRequester exists before onViewCreated calls
        // loadPage and before onDestroyView cancels it.
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        ButterKnife.bind(this, view);
        mRecyclerView.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.white));
        // Sets up two columns with no load-more listener; full-width rows come from the span
        // lookup.
        initRecyclerViewAsHeaderGridView1(mRecyclerView, false, 2, null);
        mAdapter.setHasHeader(true);
        mRecyclerView.setHasFixedSize(true);

        // Assumes the host activity is a TopicActivity; the cast fails otherwise.
        final TopicActivity parentActivity = (TopicActivity) getActivity();
        mRecyclerView.addOnScrollListener(new RecyclerViewScrollDetector() {
            @Override
            public void onScroll(int dy) {
                // Looks for the image view inside the first visible child; when none is found,
                // both alphas are set to 255 below.
                View view = mRecyclerView.getChildAt(0).findViewById(R.id.image);
                Rect outRect = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
                // The top of the visible display frame is used as the status bar height.
                int statusBarHeight = outRect.top;
                int titleHight = parentActivity.getTitleHight();
                int i[] = new int[2];
                if (view != null) {
                    dy = -dy;
                    // Example: image 600, title 150, status bar 50 gives headerHeight 500. Then dy
                    // 250 gives i[0] 127 and i[1] 0, because 250 is not past 500 - 150 = 350. dy
                    // 425 gives i[0] 216 and i[1] 127, from (425 - 350) / 150 = 0.5.
                    headerHeight = view.getHeight() - (titleHight - statusBarHeight);
                    if (dy <= headerHeight && dy >= 0) {
                        float headerFraction = (float) dy / headerHeight;
                        i[0] = (int) (255 * headerFraction);
                        if (dy > (headerHeight - titleHight)) {
                            float titleFraction = (float) (dy - (headerHeight - titleHight)) / titleHight;
                            // Keeps the title alpha at 255 or below.
                            if (titleFraction > 1) {
                                titleFraction = 1;
                            }
                            i[1] = (int) (255 * titleFraction);
                        } else {
                            i[1] = 0;
                        }
                        ActionEvent actionEvent = new ActionEvent("topic_title");
                        actionEvent.setData(i);
                        EventBus.getDefault().post(actionEvent);

                    } else {
                        // Outside the range 0 to headerHeight, both the header and the title are
                        // shown fully opaque.
                        i[0] = 255;
                        i[1] = 255;
                        ActionEvent actionEvent = new ActionEvent("topic_title");
                        actionEvent.setData(i);
                        EventBus.getDefault().post(actionEvent);
                    }
                } else {
                    i[0] = 255;
                    i[1] = 255;
                    ActionEvent actionEvent = new ActionEvent("topic_title");
                    actionEvent.setData(i);
                    EventBus.getDefault().post(actionEvent);
                }
            }
        });
        return view;
    }

    /**
     * Recomputed on every scroll callback from the current image height; it holds no state between
     * calls.
     */
    private int headerHeight;

    /**
     * The span lookup returns 2 for view types 1 and 2, so those rows fill a whole row only when
     * spanCount is 2, as onCreateView passes. Every other type takes one column.
     */
    public void initRecyclerViewAsHeaderGridView1(RecyclerView recyclerView, boolean hasHeader, int spanCount, RecyclerView.OnScrollListener loadMoreListener) {
        final GridLayoutManager mLayoutManager = new GridLayoutManager(mBaseActivity, spanCount);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view types 1 and 2 take the full row
                return (mAdapter.getItemViewType(position) == 1 || mAdapter.getItemViewType(position) == 2) ? 2 : 1;
            }
        });
        if (loadMoreListener != null) {
            recyclerView.addOnScrollListener(loadMoreListener);
        }
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mRecyclerView is bound in onCreateView, so the adapter can be attached and the first
        // load started here.
        mRecyclerView.setAdapter(mAdapter);
        loadPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending topic requests are cancelled when the view goes away; this runs before unbind
        // clears mRecyclerView.
        mTopicRequester.cancelAll();
        ButterKnife.unbind(this);
    }

    public Topic getTopic() {
        return mTopic;
    }

    private void initRequester() {
        mTopicId = getArguments().getString("topic_id");
        mTopicRequester = new AppRequester<Topic>(mBaseActivity, Topic.class) {
            @Override
            public void onSuccess(Topic response) {
                super.onSuccess(response);
                // The response is cached under the topic id so that onNetError can replay it
                // later.
                ObjectCache.saveTopic(mBaseActivity, mTopicId, response);
                TopicActivity parentActivity = (TopicActivity) getActivity();
                parentActivity.setTopic(response);
                mTopic = response;
                // The adapter is cleared and the header is added first, so the header sits at
                // position 0; the span lookup and the scroll listener rely on that.
                mAdapter.clear();
                mAdapter.addTopicHeader(mTopic);
                if (mTopic != null) {
                    // TopicListFragment reloads its list when it receives "topic_back".
                    EventBus.getDefault().post(new ActionEvent("topic_back"));
                }

                List<Strategy> strategies = response.getStrategies();
                // A null or empty strategy list adds no rows after the header.
                int size = ListUtils.getSize(strategies);
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        mAdapter.addStrategy(strategies.get(i));
                    }
                }
            }

            @Override
            public void onNetError() {
                // With no cached topic, a network error leaves the screen unchanged. Replaying the
                // cached topic through onSuccess also saves it to the cache again.
                Topic topic = ObjectCache.getTopic(mBaseActivity, mTopicId);
                if (topic != null) {
                    mTopicRequester.onSuccess(topic);
                }
            }
        };
    }


    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            String action = ((ActionEvent) event).getAction();
            if (action.equals("circle_share_topic") && mTopic != null) {
                // mTopic is null until the first load succeeds, so a share event before that
                // is ignored.
                CommentParameter parameter = new CommentParameter(1, 5, mTopic.getTopicId(), mTopic.getTitle(), mTopic.getCover());
                // The share parameters are stored in the application's messager under the key
                // "parameter"; they are not put in the intent.
                YZApplication.getInstance().getMessager().put("parameter", parameter);
                startActivity(IntentGenerator.generateIntent(getContext(), CommentActivity.class));
                getActivity().overridePendingTransition(R.anim.activity_open, 0);
            }
        }
    }
    public void loadPage() {
        // Each call fetches the whole topic again, and onSuccess rebuilds the adapter contents.
        mTopicRequester.get(String.format(Constants.TOPICS_TOPIC_URL, mTopicId));
    }
}
