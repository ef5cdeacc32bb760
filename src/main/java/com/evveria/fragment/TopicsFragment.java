/*
 * Shows a pull-to-refresh list of topics, 12 per request, filtered by label if one is given, else
 * by owner, else unfiltered. Pulling down reloads page 1 and replaces the list, while pulling up
 * works out the next page from the number of rows held and appends to it. mDataHolders is the
 * shared backing list: the request callback fills it, the adapter's ViewHolder binds from it, and
 * item clicks and the scroll listener index into it. mPullDownOrUp is set by the refresh listener
 * and read both when the request is built and when its response is applied. Tapping a row opens
 * TopicActivity, and when scrolling stops the title bar takes the colour of the topic near the
 * top.
 */
package com.evveria.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evveria.activity.TopicActivity;
import com.evveria.api.topics.TopicsRequest;
import com.evveria.api.topics.TopicsResponse;
import com.evveria.api.topics.model.Topic;
import com.evveria.app.R;
import com.evveria.base.ModelFragment;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.utils.GsonUtils;
import cn.trinea.android.common.util.ListUtils;
import com.evveria.widget.SimpleArrayAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class TopicsFragment extends ModelFragment implements View.OnClickListener {

	private static final String TAG = TopicsFragment.class.getSimpleName();
	
	/**
	 * Page size for every topics request, and the divisor used to work out the next page number.
	 */
	private static final int MAX_PAGE = 12;
	
	private PullToRefreshListView mPullRefreshListView;
	private SimpleArrayAdapter<DataHolder> mAdapter;
	/**
	 * Final backing list given to the adapter, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	private final List<DataHolder> mDataHolders = new ArrayList<TopicsFragment.DataHolder>();

	/**
	 * In update() the label takes precedence over the owner; when both are empty, all topics are
	 * requested.
	 */
	public static ModelFragment newInstance(String label,String owner) {
		ModelFragment fragment = new TopicsFragment();
		Bundle args = new Bundle();
		args.putString("label", label);
		args.putString("owner", owner);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Arguments and the adapter are set up at attach time, so they exist before onCreateView
		// calls initView and update.
		initDatas();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ptr_list, container, false);
		initView(view);
		update();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Topic topic = (Topic) v.getTag();
		switch (id) {

		default:
			break;
		}
	}

	private String mLabelTitle;
	private String mOwner;

	public DisplayImageOptions mOptions;

	private void initDatas() {
		mLabelTitle = getArguments().getString("label");
		mOwner = getArguments().getString("owner");
		mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		mAdapter = new SimpleArrayAdapter<TopicsFragment.DataHolder>(mModelActivity, 0,
				mDataHolders) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A new ViewHolder inflates its own row and tags it with itself, and a recycled
				// row gives its holder back through that tag. Both branches therefore rely on the
				// tag set in the ViewHolder constructor.
				int type = getItemViewType(position);
				ViewHolder viewHolder;
				if (convertView == null) {
					viewHolder = new ViewHolder(type);
					convertView = viewHolder.mConvertView;
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
				viewHolder.handleView(position, convertView, parent);
				return convertView;
			}
		};
	}

	private void initView(View view) {
		initPullToRefresh(view);
	}
	
	/**
	 * True means the latest pull was downward (replace the list), false means upward (append). It
	 * starts true, so the first load from onCreateView fetches page 1 into an empty list.
	 */
	private boolean mPullDownOrUp = true;
	private void initPullToRefresh(View view) {
		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		// BOTH enables the pull-down and pull-up gestures, which map to onPullDownToRefresh and
		// onPullUpToRefresh below.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		// Set a listener to be invoked when the list should be refreshed.
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				mPullDownOrUp = true;
				update();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				mPullDownOrUp = false;
				update();
			}
		});
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions run one ahead of mDataHolders, so tapping the first topic gives
				// position 1 and reads index 0.
				Topic topic = mDataHolders.get(position - 1).mTopic;
				Intent intent = new Intent(mModelActivity, TopicActivity.class);
				intent.putExtra("topicId", topic.topicId);
				intent.putExtra("content", topic.content);
				intent.putExtra("title", topic.title);
				intent.putExtra("cover", topic.cover);
				intent.putExtra("commentCount", topic.commentCount);
				startActivity(intent);
			}
		});
		mPullRefreshListView.setOnScrollListener(new MyScrollListener());
		mPullRefreshListView.setAdapter(mAdapter);
	}
	
	/**
	 * Created on the thread that builds the fragment, so the delayed message ends the refresh
	 * indicator on that thread; the message's what value is ignored.
	 */
	private final Handler mRefreshHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			mPullRefreshListView.onRefreshComplete();
		};
		
	};
	
	private void refreshComplete() {
		mRefreshHandler.sendEmptyMessageDelayed(1, 100);
	}
	
	private final TopicsRequest mTopicsRequest = new TopicsRequest() {

		// Ends the pull indicator 100 ms after each request finishes.
		public void handleFinish() {
			super.handleFinish();
			refreshComplete();
		};
		
		public void handleResponse(String response) {
			super.handleResponse(response);
			TopicsResponse topicsResponse = GsonUtils.fromJson(response, TopicsResponse.class);
			update(topicsResponse);
		};
		
		public void handleError(com.android.volley.VolleyError error) {
			handleEror(mModelActivity, error);
		};
		
	};

	private void update() {
		
		int mPage;
		if(mPullDownOrUp) {
			mPage = 1;
		} else {
			// Computes ceil(size / MAX_PAGE) + 1. With 24 rows this gives (24 + 11) / 12 = 2, plus
			// 1 = page 3. With 25 rows it gives 36 / 12 = 3, so page 4. With no rows it gives page
			// 1.
			mPage = ((ListUtils.getSize(mDataHolders) + MAX_PAGE - 1) / MAX_PAGE) + 1;
		}
		
		if(!TextUtils.isEmpty(mLabelTitle)) {
			mTopicsRequest.topicsByLabelTitle(mPage, MAX_PAGE, mLabelTitle);
		} else if(!TextUtils.isEmpty(mOwner)) {
			mTopicsRequest.topicsByOwner(mPage, MAX_PAGE, mOwner);
		} else {
			mTopicsRequest.topics(mPage, MAX_PAGE);
		}
	}
	
	private void update(TopicsResponse reponse) {
		List<Topic> topics = reponse.topics;
		int size = ListUtils.getSize(topics);
		// A pull-down replaces the list, so an empty response leaves it empty; a pull-up appends
		// the topics in the order received.
		if(mPullDownOrUp) {
			mDataHolders.clear();
		}
		for (int i = 0; i < size; ++i) {
			// Type 0 is the only type that ViewHolder creates and binds.
			DataHolder itemDataHolder = new DataHolder(0);
			itemDataHolder.mTopic = topics.get(i);
			mDataHolders.add(itemDataHolder);
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Pairs one topic with the view type used to choose its row layout.
	 */
	class DataHolder {
		int mType;
		Topic mTopic;

		public DataHolder(int type) {
			mType = type;
		}
	}

	/**
	 * onScroll records the first visible position. When scrolling goes idle and rows exist, that
	 * position minus one, clamped at zero, picks the topic whose colour goes to the title bar; for
	 * example, first visible position 3 picks mDataHolders index 2.
	 */
	class MyScrollListener implements AbsListView.OnScrollListener {
		int mFirstVisibleItem;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			Log.i(TAG, "onScrollStateChanged " + scrollState);
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && ListUtils.getSize(mDataHolders) > 0) {

				mFirstVisibleItem = mFirstVisibleItem > 0 ? mFirstVisibleItem - 1 : 0;
				Topic topic = mDataHolders.get(mFirstVisibleItem).mTopic;
				mModelActivity.setTitleBarBackgroundColor(topic.getColor());
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			Log.i(TAG, "onScroll " + firstVisibleItem);
			mFirstVisibleItem = firstVisibleItem;
		}

	}

	/**
	 * Holds one inflated row and its child views. It is built once per new row and rebound through
	 * handleView on every getView call.
	 */
	class ViewHolder {
		View mConvertView;
		View mContentLayout;
		View mContentView;
		ImageView mImage;
		TextView mTitleText;
		TextView mSubtitleText;
		TextView mViewText;
		TextView mCommentText;

		public ViewHolder(int viewType) {
			switch (viewType) {
			case 0:
				createTopic();
				break;

			default:
				break;
			}
			mConvertView.setTag(this);
		}

		public void handleView(int position, View convertView, ViewGroup parent) {
			DataHolder dataHolder = mDataHolders.get(position);
			switch (dataHolder.mType) {
			case 0:
				handleTopic(dataHolder, position);
				break;

			default:
				break;
			}
		}

		@SuppressWarnings("deprecation")
		private void createTopic() {
			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
			mConvertView = inflater.inflate(R.layout.layout_topic, null);
			mConvertView.setLayoutParams(params);
			mContentLayout = mConvertView.findViewById(R.id.content_layout);
			mContentView = mConvertView.findViewById(R.id.content_view);
			mImage = (ImageView) mConvertView.findViewById(R.id.image);
			mTitleText = (TextView) mConvertView.findViewById(R.id.title_text);
			mSubtitleText = (TextView) mConvertView.findViewById(R.id.subtitle_text);
			mViewText = (TextView) mConvertView.findViewById(R.id.view_text);
			mCommentText = (TextView) mConvertView.findViewById(R.id.comment_text);

			ViewGroup.LayoutParams contentParams = mContentView.getLayoutParams();
			// Makes the content view square: width is screen width minus 10dp, and height equals
			// width. On a 1080px screen at density 3 that is 1080 - 30 = 1050px each way.
			contentParams.width = DisplayUtils.getDisplayMetrics(mModelActivity).widthPixels - DisplayUtils.dpToPxInt(mModelActivity, 10);
			contentParams.height = contentParams.width;
			mContentView.setLayoutParams(contentParams);
		}

		private void handleTopic(DataHolder dataHolder, int position) {
			Topic topic = dataHolder.mTopic;
			// getColor() must return a string Color.parseColor accepts, such as #RRGGBB, because
			// the call throws on any other format.
			mContentLayout.setBackgroundColor(Color.parseColor(topic.getColor()));
			mTitleText.setBackgroundColor(Color.parseColor(topic.getColor()));
			mTitleText.setText(topic.title);
			mSubtitleText.setText(topic.subTitle);
			// The view and comment counts are shown as plain decimal numbers.
			mViewText.setText(String.valueOf(topic.viewCount));
			mCommentText.setText(String.valueOf(topic.commentCount));
			mModelActivity.displayImage(topic.cover, mImage);
		}
	}

}
