/*
 * Shows a search screen with a keyword box and search button, a flow of label buttons loaded from
 * the server, and a pull-to-refresh list of results. The label and search requests are anonymous
 * subclasses. Each parses its JSON body with Gson, hands it to one of the update overloads, and
 * calls refreshComplete when it finishes. update() hides the label flow and asks for labels, and
 * update(LabelsResponse) shows it again with fresh buttons. Clicking a label or the search button
 * runs a keyword search whose results replace mDataHolders, and tapping a result opens a topic or
 * card screen according to its type string.
 */
package com.evveria.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evveria.activity.CardActivity;
import com.evveria.activity.TopicActivity;
import com.evveria.api.cards.model.Card;
import com.evveria.api.cards.model.Owner;
import com.evveria.api.discovery.model.Label;
import com.evveria.api.label.LabelsRequest;
import com.evveria.api.label.LabelsResponse;
import com.evveria.api.search.SearchRequest;
import com.evveria.api.search.SearchResultsResponse;
import com.evveria.api.search.model.SearchResult;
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

import org.apmem.tools.layouts.FlowLayout;

public class SearchFragment extends ModelFragment implements
		View.OnClickListener {

	/**
	 * Result count sent with page 1 on the final keyword call in onClick; for example, tapping a
	 * label requests page 1 with 12 results.
	 */
	private static final int MAX_PAGE = 12;
	private static final String TAG = SearchFragment.class.getSimpleName();
	private PullToRefreshListView mPullRefreshListView;
	public DisplayImageOptions mOptions;
	private SimpleArrayAdapter<DataHolder> mAdapter;
	private FlowLayout mFlowLayout;
	/**
	 * Label buttons currently in mFlowLayout, kept so update(LabelsResponse) can remove exactly
	 * these views and leave other children of the flow layout in place.
	 */
	private final List<View> mLabelButtons = new ArrayList<View>();
	private EditText mSearchEdit;
	
	/**
	 * Label fetch: the body becomes a LabelsResponse that is rebuilt as buttons, while the finish
	 * and error callbacks end the refresh spinner and pass failures to the shared error handler.
	 */
	private final LabelsRequest mLabelsRequest = new LabelsRequest() {
		
		@Override
		public void handleResponse(String response) {
			
			LabelsResponse labelsResponse = GsonUtils.fromJson(response,
					LabelsResponse.class);

			update(labelsResponse);
			
		}
		
		@Override
		public void handleFinish() {
			
			refreshComplete();
		}
		
		@Override
		public void handleError(VolleyError error) {
			
			handleEror(mModelActivity, error);
		}
	};
	

	/**
	 * Keyword search: the body becomes a SearchResultsResponse whose items replace the list
	 * contents.
	 */
	private final SearchRequest mSearchRequest = new SearchRequest() {

		@Override
		public void handleResponse(String response) {

			SearchResultsResponse labelsResponse = GsonUtils.fromJson(response,
					SearchResultsResponse.class);

			update(labelsResponse);

		}
		
		@Override
		public void handleFinish() {
			
			refreshComplete();
		}

		@Override
		public void handleError(VolleyError error) {
			
			handleEror(mModelActivity, error);
		}

	};

	/**
	 * Backing list shared by mAdapter, the item click listener and ViewHolder.handleView; only
	 * update(SearchResultsResponse) fills it, clearing it first.
	 */
	private final List<DataHolder> mDataHolders = new ArrayList<DataHolder>();

	/**
	 * Attaches an empty arguments bundle, so getArguments() is non-null for this fragment.
	 */
	public static Fragment newInstance() {
		Fragment fragment = new SearchFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// initDatas runs here, before onCreateView, so mAdapter already exists when
		// initPullToRefresh sets it on the list.
		initDatas();
		initRequest();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search_v1, container,
				false);

		initView(view);
		// Starts the label load as soon as the views exist; update touches mFlowLayout, so it must
		// come after initView.
		update();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		
		String keyword = null;
		
		// The search button takes the typed text. Any other clicked view is a label button whose
		// tag holds its title, and choosing a label also hides the flow layout. Both paths end in
		// the keyword search from page 1 below.
		if (v.getId() == R.id.search_button) {
			keyword = mSearchEdit.getText().toString();
			mSearchRequest.keyword(keyword, 1, 20);
		}else {
			keyword = (String) v.getTag();
			mFlowLayout.setVisibility(View.GONE);
		}

		mSearchRequest.keyword(keyword, 1, MAX_PAGE);
		
		
	}

	private void initDatas() {
		
		// RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888, at the
		// cost of transparency.
		mOptions = new DisplayImageOptions.Builder().cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build(); // 构建完成
		
		// Reads mDataHolders directly. Each row's view type is its DataHolder.mType, and getView
		// reuses the ViewHolder kept in a recycled view's tag instead of inflating again.
		mAdapter = new SimpleArrayAdapter<DataHolder>(mModelActivity, 0,
				mDataHolders) {
			@Override
			public int getItemViewType(int position) {
				DataHolder dataHolder = mDataHolders.get(position);
				return dataHolder.mType;
			}

			@Override
			public int getViewTypeCount() {
				// Every mType must be below this count; only TYPE_RESULT (0) is produced here.
				return 2;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				int type = getItemViewType(position);
				ViewHolder viewHolder = null;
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

	private void initRequest() {

	}

	private void initView(View view) {
		
		initPullToRefresh(view);
	}
	
	private void initPullToRefresh(View view){
		view.findViewById(R.id.search_button).setOnClickListener(this);
		mSearchEdit = (EditText) view.findViewById(R.id.edit);
		mFlowLayout = (FlowLayout) view.findViewById(R.id.flowlayout);
		mPullRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);

		// BOTH enables pull-down and pull-up; each records the direction in mPullDownOrUp and
		// reloads the labels through update().
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						mPullDownOrUp = true;
						update();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						mPullDownOrUp = false;
						update();
					}

				});

		
		mPullRefreshListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// The data index is one less than the clicked position, so the first
						// result is expected at list position 1. The result's type string picks
						// the screen, and any type other than topic or card does nothing.
						DataHolder dataHolder = mDataHolders.get(position - 1);
						if (dataHolder.mResult.type.equals("topic")) {
							Topic topic = dataHolder.mResult.topic;
							Intent intent = new Intent(mModelActivity, TopicActivity.class);
							intent.putExtra("topicId", topic.topicId);
							intent.putExtra("content", topic.content);
							intent.putExtra("title", topic.title);
							intent.putExtra("cover", topic.cover);
							intent.putExtra("commentCount",
									topic.commentCount);
							startActivity(intent);
						} else if (dataHolder.mResult.type.equals("card")) {
							Card card = dataHolder.mResult.card;
							Intent intent = new Intent(mModelActivity, CardActivity.class);
							intent.putExtra("cardId", card.cardId);
							intent.putExtra("title", card.title);
							intent.putExtra("subTitle", card.subTitle);
							// The cover is the first step's image, or null when the card has no
							// steps.
							intent.putExtra("imgUrl",
									card.steps == null || card.steps.isEmpty() ? null
											: card.steps.get(0).imgUrl);
							// Page address built by putting the card id into %1$s.
							intent.putExtra(
									"description",
									String.format(
											"http://www.app-net.example/cards/%1$s/view?version=v2",
											card.cardId));
							startActivity(intent);
						}
					}

				});
		mPullRefreshListView.setAdapter(mAdapter);
	}

	private boolean mPullDownOrUp = true;

	/**
	 * Ends the refresh 100 ms later through mRefreshHandler rather than at once; the handler
	 * ignores the message's what value.
	 */
	private void refreshComplete() {
		mRefreshHandler.sendEmptyMessageDelayed(1, 100);
	}

	/**
	 * A Handler built with no Looper argument binds to the constructing thread's looper, so
	 * handleMessage runs on that thread and can touch the list view.
	 */
	private final Handler mRefreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mPullRefreshListView.onRefreshComplete();
		}
	};

	
	/**
	 * Hides the label flow until the next label response makes it visible again.
	 */
	private void update() {
		mFlowLayout.setVisibility(View.GONE);
		mLabelsRequest.searchKeyword();
	}
	
	private void update(SearchResultsResponse response) {
		
		int size = ListUtils.getSize(response.data);

		// Results replace the previous contents rather than appending; with size 0 the loop adds
		// nothing and the list is left empty.
		mDataHolders.clear();
		for (int i = 0; i < size; i++) {
			SearchResult result = response.data.get(i);
			DataHolder dataHolder = new DataHolder(ViewHolder.TYPE_RESULT);
			dataHolder.mResult = result;
			mDataHolders.add(dataHolder);
		}

		mAdapter.notifyDataSetChanged();
	}
	
	private void update(LabelsResponse response) {
		
		
		mFlowLayout.setVisibility(View.VISIBLE);
		
		// Buttons from an earlier load are removed first, so each reload shows a single set.
		for (View old : mLabelButtons) {
			mFlowLayout.removeView(old);
		}
		mLabelButtons.clear();
		int size = ListUtils.getSize(response.labels);
		// A 5 dp margin on every side of each label, converted to pixels once before the loop.
		int padding = DisplayUtils.dpToPxInt(mModelActivity, 5);
		
		for (int i = 0; i < size; i++) {
			
			Label label = response.labels.get(i);
			
			TextView button = (TextView) mModelActivity.getLayoutInflater().inflate(R.layout.layout_label_button,
					null);
			FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
	                FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
	        
			lp.setMargins(padding, padding,
					padding, padding);
			button.setLayoutParams(lp);
			
			button.setText(label.title);
			
			// Inserting at index i keeps the response's label order at the front of the flow
			// layout.
			mFlowLayout.addView(button, i);
			mLabelButtons.add(button);

			// The tag carries the title that onClick reads as the search keyword.
			button.setTag(label.title);
			button.setOnClickListener(this);
		}
	}
	

	/**
	 * Builds one result row's views for its view type and stores itself as the row's tag, so
	 * getView can recover it from a recycled view.
	 */
	class ViewHolder {

		static final int TYPE_RESULT = 0;

		View mConvertView;
		ImageView mImage;
		TextView mTitleText;

		public ViewHolder(int viewType) {
			switch (viewType) {
			case TYPE_RESULT:
				createResult();
				break;
			default:
				break;
			}

			mConvertView.setTag(this);
		}

		public void handleView(int position, View convertView, ViewGroup parent) {

			DataHolder dataHolder = mDataHolders.get(position);
			switch (dataHolder.mType) {
			case TYPE_RESULT:
				handleResult(dataHolder, position);
				break;
			}
		}

		private void createResult() {

			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);

			mConvertView = inflater.inflate(R.layout.layout_result, null);
			mConvertView.setLayoutParams(params);
			mImage = (ImageView) mConvertView.findViewById(R.id.image);
			mTitleText = (TextView) mConvertView.findViewById(R.id.title);
		}

		private void handleResult(DataHolder dataHolder, int position) {

			mTitleText.setText(dataHolder.mResult.title);
			
			Card card = dataHolder.mResult.card;
			Topic topic = dataHolder.mResult.topic;
			
			// Rows with neither card nor topic, or with no owner, keep the title that was just set
			// but get no avatar request.
			if(card == null && topic == null){
				Log.e(TAG, "(card == null && topic == null) ");
				return ;
			}
			
			// The card's owner is preferred; the topic's owner is used only when there is no card.
			Owner owner = card == null ? topic.owner : card.owner;
			
			if(owner == null){
				Log.e(TAG, "owner == null");
				return ;
			}
			
			mModelActivity.displayImage(dataHolder.mResult.card == null ? dataHolder.mResult.topic.owner.avatar 
					: dataHolder.mResult.card.owner.avatar, mImage, mModelActivity.mRoundOptions);
		}

	}

	/**
	 * One list row: the view type and the search result it displays.
	 */
	class DataHolder {

		public SearchResult mResult;

		int mType;

		public DataHolder(int type) {
			mType = type;
		}

	}

}
