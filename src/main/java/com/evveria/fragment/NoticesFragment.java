/*
 * Shows notices for the user id held by the host activity in a pull-to-refresh list that loads
 * pages of MAX_PAGE rows. Both pull directions set mPullDownOrUp and call update(), which picks
 * the page number. The response handler reads the same flag to decide whether to replace the rows
 * or append to them, and to keep mLoadedPages. Notices of type systemNotice are dropped. Every
 * other notice becomes one row saying who did what, and tapping it opens the card, topic or user
 * it refers to. handleFinish ends the spinner after 100 ms.
 */
package com.evveria.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evveria.activity.CardActivity;
import com.evveria.activity.TopicActivity;
import com.evveria.activity.UserActivity;
import com.evveria.api.cards.model.Card;
import com.evveria.api.topics.model.Topic;
import com.evveria.api.user.NoticesResponse;
import com.evveria.api.user.UserRequest;
import com.evveria.api.user.model.Notice;
import com.evveria.app.R;
import com.evveria.base.ModelFragment;
import com.evveria.utils.GsonUtils;
import cn.trinea.android.common.util.ListUtils;
import com.evveria.app.utils.TimeUtils;
import com.evveria.widget.SimpleArrayAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class NoticesFragment extends ModelFragment implements View.OnClickListener {

	public static ModelFragment newInstance() {
		ModelFragment fragment = new NoticesFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * One row per shown notice, in display order. The list is cleared by a pull-down reply and
	 * appended to by a pull-up reply.
	 */
	private final List<DataHolder> mDataHolders = new ArrayList<DataHolder>();
	private PullToRefreshListView mPullRefreshListView;
	private SimpleArrayAdapter<DataHolder> mAdapter;
	/**
	 * Ends the spinner; refreshComplete posts to it 100 ms later.
	 */
	private final Handler mRefreshHandler = new Handler() {
		public void handleMessage(Message msg) {
			mPullRefreshListView.onRefreshComplete();
		};
	};
	/**
	 * handleResponse parses the body into a NoticesResponse and merges it into the rows, and
	 * handleFinish ends the spinner. An error changes no rows here.
	 */
	private final UserRequest mUserRequest = new UserRequest() {
		@Override
		public void handleResponse(String response) {
			NoticesResponse reponse = GsonUtils.fromJson(response, NoticesResponse.class);
			update(reponse);
		}
		
		@Override
		public void handleFinish() {
			refreshComplete();
		}
		
		@Override
		public void handleError(VolleyError error) {
		}
	};
	
	public DisplayImageOptions mOptions;

	/**
	 * True means the next request and reply are a pull-down reload; false means a pull-up append.
	 * It starts true, so the first load from onCreateView asks for page 1.
	 */
	private boolean mPullDownOrUp = true;
	private static final int MAX_PAGE = 12;
	/** Number of pages received so far, counted even when their rows were all dropped. */
	private int mLoadedPages = 0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Creates mAdapter before onCreateView hands it to the list.
		initDatas();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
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
		switch (id) {
		}
	}
	
	private void initDatas() {
		// Image options with memory and disk caching and RGB_565 decoding.
		mOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		// Recycled rows are rebound through their tagged ViewHolder; a new holder is built only
		// when no view is supplied.
		mAdapter = new SimpleArrayAdapter<DataHolder>(mModelActivity, 0, mDataHolders) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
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

	private void initPullToRefresh(View view) {
		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		// BOTH enables pulling down to reload and pulling up to load the next page.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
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
				// Positions run one ahead of the adapter index, so the first notice arrives as 1.
				DataHolder holder = mDataHolders.get(position - 1);
				// Opens what the notice is about: the card, the topic, or else the user who acted.
				Intent intent = null;
				if (holder.mNotice.card != null) {
					Card card = holder.mNotice.card;
					intent = new Intent(mModelActivity, CardActivity.class);
					intent.putExtra("cardId", card.cardId);
					intent.putExtra("title", card.title);
					intent.putExtra("subTitle", card.subTitle);
					// The card's image is its first step's imgUrl, or null when the card has no
					// steps.
					intent.putExtra("imgUrl", card.steps == null || card.steps.isEmpty() ? null : card.steps.get(0).imgUrl);
					intent.putExtra("description", card.description);
				} else if (holder.mNotice.topic != null) {
					Topic topic = holder.mNotice.topic;
					intent = new Intent(mModelActivity, TopicActivity.class);
					intent.putExtra("topicId", topic.topicId);
					intent.putExtra("content", topic.content);
					intent.putExtra("title", topic.title);
					intent.putExtra("cover", topic.cover);
					intent.putExtra("commentCount", topic.commentCount);
				} else if (holder.mNotice.noticeUser != null) {
					intent = new Intent(mModelActivity, UserActivity.class).putExtra("owner", holder.mNotice.noticeUser.userId);
				}
				if (intent != null) {
					startActivity(intent);
				}
			}
		});
		mPullRefreshListView.setAdapter(mAdapter);
	}

	private void refreshComplete() {
		// Delays the spinner's end by 100 ms.
		mRefreshHandler.sendEmptyMessageDelayed(1, 100);
	}

	private void update() {
		// Page size is MAX_PAGE. Pulling down reloads page 1, and pulling up asks for the page
		// after the pages already received, e.g. 2 pages received gives 3.
		int page = mPullDownOrUp ? 1 : mLoadedPages + 1;
		mUserRequest.userNotices(mModelActivity.mUserId, page, MAX_PAGE);
	}

	private void update(NoticesResponse reponse) {
		List<Notice> notices = reponse.notices;
		int size = ListUtils.getSize(notices);
		// A pull-down reply replaces everything, so the rows and the page count are reset before
		// anything is added. For example, with 2 pages received, a pull-down that returns 12
		// notices leaves mLoadedPages at 1.
		if (mPullDownOrUp) {
			mDataHolders.clear();
			mLoadedPages = 0;
		}
		// An empty page leaves mLoadedPages as it is, so the next pull-up asks for the same page
		// again.
		if (size > 0) {
			mLoadedPages++;
		}
		
		for (int i = 0; i < size; i++) {
			Notice notice = notices.get(i);
			// Notices of type systemNotice get no row, though their page still counts.
			if (notice.noticeType.equals("systemNotice")) {
				continue;
			}
			DataHolder itemDataHolder = new DataHolder(0);
			itemDataHolder.mNotice = notice;
			mDataHolders.add(itemDataHolder);
		}
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * One row; type 0 is the only type, and each row carries the notice it shows.
	 */
	class DataHolder {
		
		Notice mNotice;
		
		int mType;
		
		public DataHolder(int type) {
			this.mType = type;
		}
	}
	
	/**
	 * Holds the views of one notice row so a recycled view is rebound without lookups.
	 */
	class ViewHolder {
		
		// notice ui
		ImageView mImage;
		TextView mTitleText;
		TextView mCommentText;
		TextView mDateText;

		View mConvertView;

		/**
		 * Only view type 0 builds a layout. The holder is stored as the view's tag for reuse.
		 */
		public ViewHolder(int viewType) {
			switch (viewType) {
			case 0:
				createNotice();
				break;
			}
			mConvertView.setTag(this);
		}

		public void handleView(final int position, final View convertView, final ViewGroup parent) {
			DataHolder dataHolder = mDataHolders.get(position);
			switch (dataHolder.mType) {
			case 0:
				handleNotice(dataHolder, position);
				break;
			}
		}
		
		private void createNotice() {			
			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			// The layout is inflated without a parent, so full-width, content-height list params
			// are set by hand.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);	
			mConvertView = inflater.inflate(R.layout.layout_notice, null);
			mConvertView.setLayoutParams(params);

			mImage = (ImageView) mConvertView.findViewById(R.id.image);
			mTitleText = (TextView) mConvertView.findViewById(R.id.title_text);
			mCommentText = (TextView) mConvertView.findViewById(R.id.comment_text);
			mDateText = (TextView) mConvertView.findViewById(R.id.date_text);
		}
		
		private void handleNotice(DataHolder dataHolder, int position) {
			Notice mNotice = dataHolder.mNotice;	
			// A notice without a user (a text notice) gets the app's avatar and shows its text.
			String name = mNotice.noticeUser == null ? "" : mNotice.noticeUser.nickname;
			mModelActivity.displayImage(mNotice.noticeUser == null ? "drawable://" + R.drawable.icon_user_avatar : mNotice.noticeUser.avatar,
					mImage, mModelActivity.mRoundOptions);
			// The subType picks the sentence. Praise and comment notices on a card read
			// card.title, and a topic comment reads topic.title, so those notices must carry that
			// object.
			if ("praiseCard".equals(mNotice.subType)) {
				mTitleText.setText(name + " 赞了你的卡片：" + mNotice.card.title);
			} else if ("commentCard".equals(mNotice.subType)) {
				mTitleText.setText(name + " 评论了你的卡片：" + mNotice.card.title);
			} else if ("commentTopic".equals(mNotice.subType)) {
				mTitleText.setText(name + " 评论了你的话题：" + mNotice.topic.title);
			} else if ("followUser".equals(mNotice.subType)) {
				mTitleText.setText(name + " 关注了你");
			} else {
				mTitleText.setText(mNotice.text == null ? name : mNotice.text);
			}
			// Hidden without a comment, so a recycled row keeps no stale words.
			if (mNotice.comment != null) {
				mCommentText.setVisibility(View.VISIBLE);
				mCommentText.setText(mNotice.comment.content);
			} else {
				mCommentText.setVisibility(View.GONE);
			}
			// createdAt is parsed to a date and printed with the shared simple date format.
			mDateText.setText(TimeUtils.SIMPLE_DATE_FORMAT.format(TimeUtils.parseDate(mNotice.createdAt)));
		}
	}

}
