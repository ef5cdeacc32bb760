/*
 * Builds a discovery screen as one vertical list whose rows come from a list of DataHolder
 * entries, each holding a row type and, for sections, a label. A DiscoveryRequest fetches the
 * data, and its JSON reply is parsed into a DiscoveryResponse. update(response) then fills the
 * shared topic, user and card lists and appends a section row and a divider for each of the three.
 * The outer adapter picks a row layout from each holder's type, and every section row holds a
 * horizontal HListView backed by one of three inner adapters over those shared lists. Clicks on
 * category buttons, "more" buttons and horizontal items start other activities with extras.
 */
package com.evveria.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evveria.activity.CardActivity;
import com.evveria.activity.CardsActivity;
import com.evveria.activity.LabelActivity;
import com.evveria.activity.SearchActivity;
import com.evveria.activity.TopicActivity;
import com.evveria.activity.TopicsActivity;
import com.evveria.activity.UserActivity;
import com.evveria.activity.UsersActivity;
import com.evveria.api.cards.model.Card;
import com.evveria.api.discovery.DiscoveryRequest;
import com.evveria.api.discovery.DiscoveryResponse;
import com.evveria.api.discovery.model.Label;
import com.evveria.api.topics.model.Topic;
import com.evveria.api.user.model.User;
import com.evveria.app.R;
import com.evveria.base.ModelFragment;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.utils.GsonUtils;
import cn.trinea.android.common.util.ListUtils;
import com.evveria.widget.SimpleArrayAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现
 * 
 * 
 */
public class DiscoveryFragment extends ModelFragment implements View.OnClickListener, AdapterView.OnItemClickListener
{

	private static final String TAG = DiscoveryFragment.class.getSimpleName();

	/**
	 * Image options shared by the card, topic and user item holders when they call displayImage;
	 * built in initDatas.
	 */
	public DisplayImageOptions mOptions;

	private PullToRefreshListView mPullRefreshListView;

	/**
	 * Outer adapter over mDataHolders; each DataHolder type maps to one ViewHolder layout.
	 */
	private SimpleArrayAdapter<DataHolder> mAdapter;

	/**
	 * Inner adapters for the horizontal lists, wrapping mTopics, mUsers and mCards; the handle*
	 * methods of ViewHolder set them again on every bind.
	 */
	private SimpleArrayAdapter<Topic> mTopicsAdapter;
	private SimpleArrayAdapter<User> mUsersAdapter;
	private SimpleArrayAdapter<Card> mCardsAdapter;

	/**
	 * Request callbacks: handleFinish ends the refresh indicator through a delayed message,
	 * handleResponse parses the JSON and rebuilds rows, and handleError passes the error to
	 * handleEror with the host activity.
	 */
	private final DiscoveryRequest mDiscoveryRequest = new DiscoveryRequest() {

		public void handleFinish() {
			super.handleFinish();
			refreshComplete();
		};

		public void handleResponse(String response) {
			super.handleResponse(response);
			DiscoveryResponse cardsResponse = GsonUtils.fromJson(response, DiscoveryResponse.class);
			update(cardsResponse);
		};

		public void handleError(VolleyError error) {
			handleEror(mModelActivity, error);
		}
	};

	/**
	 * Returns a new fragment with an empty argument Bundle.
	 */
	public static ModelFragment newInstance()
	{
		ModelFragment fragment = new DiscoveryFragment();

		Bundle args = new Bundle();
		fragment.setArguments(args);

		return fragment;
	}

	public DiscoveryFragment()
	{
		super();
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		// Runs after super.onAttach because its adapters and inflaters use mModelActivity, and
		// before onCreateView so mAdapter exists when initPullToRefresh sets it on the list.
		initDatas();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_ptr_list, container, false);
		initView(view);

		// Starts the first request; mPullDownOrUp starts true, so the first response clears
		// everything and adds the search, header and divider rows before the sections.
		update();

		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	@Override
	public void onClick(View v)
	{
		// More buttons carry "cards", "topics" or "users" as tags, set in createCards,
		// createTopics and createUsers; any other tag does nothing. Category buttons carry their
		// localized title string, set in createHeader, which is sent as the "title" extra.
		switch (v.getId()) {
		case R.id.more_button:
			String tag = (String) v.getTag();
			if (tag.equals("cards")) {
				mModelActivity.startActivity(new Intent(mModelActivity, CardsActivity.class));
			}
			else if (tag.equals("topics")) {
				mModelActivity.startActivity(new Intent(mModelActivity, TopicsActivity.class));
			}
			else if (tag.equals("users")) {
				mModelActivity.startActivity(new Intent(mModelActivity, UsersActivity.class));
			}
			break;

		case R.id.food_button:
		case R.id.clothes_button:
		case R.id.game_button:
		case R.id.sport_button:
		case R.id.study_button:
		case R.id.psychology_button:
		case R.id.health_button:
		case R.id.story_button:
			String labelTitle = (String) v.getTag();
			startActivity(new Intent(mModelActivity, LabelActivity.class).putExtra("title", labelTitle));
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The parent is a section's HListView from createDiscovery, so the item's class picks the
		// target screen. A Topic sends five fields, and a User sends its userId as "owner". A Card
		// sends its first step's image, or null when steps is empty, plus a description address
		// built by formatting cardId into a fixed pattern.
		Object item = ((Adapter) parent.getAdapter()).getItem(position);
		if (item instanceof Topic) {
			Topic topic = (Topic) item;
			Intent intent = new Intent(mModelActivity, TopicActivity.class);
			intent.putExtra("topicId", topic.topicId);
			intent.putExtra("title", topic.title);
			intent.putExtra("cover", topic.cover);
			intent.putExtra("content", topic.content);
			intent.putExtra("commentCount", topic.commentCount);
			startActivity(intent);
		}
		else if (item instanceof User) {
			User user = (User) item;
			Intent intent = new Intent(mModelActivity, UserActivity.class).putExtra("owner", user.userId);
			startActivity(intent);
		}
		else if (item instanceof Card) {
			Card card = (Card) item;
			Intent intent = new Intent(mModelActivity, CardActivity.class);
			intent.putExtra("cardId", card.cardId);
			intent.putExtra("title", card.title);
			intent.putExtra("subTitle", card.subTitle);
			intent.putExtra("imgUrl", card.steps.isEmpty() ? null : card.steps.get(0).imgUrl);
			intent.putExtra("description", String.format("http://www.cardsite.example/cards/%1$s/view?version=v2", card.cardId));
			startActivity(intent);
		}
	}

	private void initDatas() {

		// RGB_565 decodes at 2 bytes per pixel instead of 4 for ARGB_8888, halving bitmap memory
		// at the cost of alpha.
		mOptions = new DisplayImageOptions.Builder().cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
				.build();

		mAdapter = new SimpleArrayAdapter<DataHolder>(mModelActivity, 0, mDataHolders) {

			// Six view types cover TYPE_SEARCH through TYPE_CARDS (0..5); getItemViewType returns
			// mType directly, so every mType must stay in that range.
			public int getViewTypeCount() {
				return 6;
			};

			public int getItemViewType(int position) {
				return mDataHolders.get(position).mType;
			};

			public View getView(int position, View convertView, ViewGroup parent)
			{
				int type = getItemViewType(position);

				// The list hands back a recycled convertView only for the same view type, so the
				// ViewHolder in its tag was built for this type and only needs rebinding.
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

		// Each horizontal item follows the same pattern: build a holder once per new view, keep it
		// in the view's tag, and rebind it to the item at this position.
		mTopicsAdapter = new SimpleArrayAdapter<Topic>(mModelActivity, 0, mTopics) {

			public View getView(int position, View convertView, ViewGroup parent)
			{
				Topic item = getItem(position);

				ViewTopicHolder viewHolder;
				if (convertView == null) {
					viewHolder = new ViewTopicHolder();
					convertView = viewHolder.mConvertView;
				} else {
					viewHolder = (ViewTopicHolder) convertView.getTag();
				}
				viewHolder.handleItem(item);

				return convertView;
			}
		};

		mUsersAdapter = new SimpleArrayAdapter<User>(mModelActivity, 0, mUsers) {

			public View getView(int position, View convertView, ViewGroup parent)
			{
				User item = getItem(position);

				ViewUserHolder viewHolder;
				if (convertView == null) {
					viewHolder = new ViewUserHolder();
					convertView = viewHolder.mConvertView;
				} else {
					viewHolder = (ViewUserHolder) convertView.getTag();
				}
				viewHolder.handleItem(item);

				return convertView;
			}
		};

		mCardsAdapter = new SimpleArrayAdapter<Card>(mModelActivity, 0, mCards) {

			public View getView(int position, View convertView, ViewGroup parent)
			{
				Card item = getItem(position);

				ViewCardHolder viewHolder;
				if (convertView == null) {
					viewHolder = new ViewCardHolder();
					convertView = viewHolder.mConvertView;
				} else {
					viewHolder = (ViewCardHolder) convertView.getTag();
				}
				viewHolder.handleItem(item);

				return convertView;
			}
		};
	}

	private void initView(View view)
	{
		initPullToRefresh(view);
	}

	private void initPullToRefresh(View view)
	{
		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		// DISABLED turns off both pull directions. The listener below still sets mPullDownOrUp, so
		// a pull-down would rebuild from scratch and a pull-up would append new sections.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// True makes the next update(response) clear all rows and lists; false appends the
				// response's sections after the existing rows.
				mPullDownOrUp = true;
				update();
			}

			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				mPullDownOrUp = false;
				update();
			}
		});

		mPullRefreshListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

			public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id)
			{
				// the list's header view takes position 0
				DataHolder dataHolder = mDataHolders.get(position - 1);

				// Only the search row reacts here; header and section rows handle clicks through
				// their own buttons and horizontal lists. For example, after a fresh rebuild,
				// tapping the first row gives position 1, index 0, which is the search holder.
				switch (dataHolder.mType) {
				case DataHolder.TYPE_SEARCH:
					Intent intent = new Intent(mModelActivity, SearchActivity.class);
					startActivity(intent);
					break;
				}
			}
		});

		mPullRefreshListView.setAdapter(mAdapter);
	}

	private void refreshComplete()
	{
		// Delays completion by 100 ms through mRefreshHandler, whose handleMessage ignores the
		// message and calls onRefreshComplete.
		mRefreshHandler.sendEmptyMessageDelayed(1, 100);
	}

	private void update()
	{
		mDiscoveryRequest.discovery();
	}

	private void update(DiscoveryResponse reponse)
	{
		// Worked example: a fresh response yields search, header, divider, topics, divider, users,
		// divider, cards, divider, which is 9 rows at indices 0..8. Each appended response adds 6
		// more.
		if (mPullDownOrUp) {
			mDataHolders.clear();
			mTopics.clear();
			mUsers.clear();
			mCards.clear();
			// The same three holder instances are reused on every rebuild; all dividers share
			// mDividerDataHolder because it carries no label.
			mDataHolders.add(mSearchDataHolder);
			mDataHolders.add(mHeaderDataHolder);
			mDataHolders.add(mDividerDataHolder);
		}

		DataHolder topicsDataHolder = new DataHolder(DataHolder.TYPE_TOPICS);
		// Each section gets a new holder with the response's label, and the handle* methods read
		// mLabel.title from it when binding.
		mTopics.addAll(reponse.topics);
		topicsDataHolder.mLabel = reponse.topicLabel;
		mDataHolders.add(topicsDataHolder);
		mDataHolders.add(mDividerDataHolder);

		DataHolder usersDataHolder = new DataHolder(DataHolder.TYPE_USERS);
		mUsers.addAll(reponse.users);
		usersDataHolder.mLabel = reponse.userLabel;
		mDataHolders.add(usersDataHolder);
		mDataHolders.add(mDividerDataHolder);

		DataHolder cardsDataHolder = new DataHolder(DataHolder.TYPE_CARDS);
		mCards.addAll(reponse.cards);
		cardsDataHolder.mLabel = reponse.cardLabel;
		mDataHolders.add(cardsDataHolder);
		mDataHolders.add(mDividerDataHolder);

		// Only the outer adapter is notified; the inner adapters show new list contents when
		// handleTopics, handleUsers or handleCards set them again during rebinding.
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Holds one outer row view built for a single type; only the three section types fill the
	 * title, more button and horizontal list fields.
	 */
	class ViewHolder
	{

		HListView mHListView;
		View mLabelImage;
		TextView mTitleText;
		View mMoreButton;

		View mConvertView;

		public ViewHolder(int viewType) {

			switch (viewType) {
			case DataHolder.TYPE_SEARCH:
				createSearch();
				break;
			case DataHolder.TYPE_HEADER:
				createHeader();
				break;
			case DataHolder.TYPE_DIVIDER:
				createDivider();
				break;
			case DataHolder.TYPE_TOPICS:
				createTopics();
				break;
			case DataHolder.TYPE_USERS:
				createUsers();
				break;
			case DataHolder.TYPE_CARDS:
				createCards();
				break;
			}
			// Stored as the view's tag so getView can reuse this holder when the list recycles the
			// view.
			mConvertView.setTag(this);
		}

		public void handleView(int position, View convertView, ViewGroup parent)
		{
			// Dispatches on the current holder at this position, which has the same type the view
			// was built for.
			DataHolder dataHolder = mDataHolders.get(position);

			switch (dataHolder.mType) {
			case DataHolder.TYPE_SEARCH:
				handleSearch(dataHolder, position);
				break;
			case DataHolder.TYPE_HEADER:
				handleHeader(dataHolder, position);
				break;
			case DataHolder.TYPE_DIVIDER:
				handleDivider(dataHolder, position);
				break;
			case DataHolder.TYPE_TOPICS:
				handleTopics(dataHolder, position);
				break;
			case DataHolder.TYPE_USERS:
				handleUsers(dataHolder, position);
				break;
			case DataHolder.TYPE_CARDS:
				handleCards(dataHolder, position);
				break;
			}
		}

		private void createSearch() {
			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			// Inflated without a parent, so layout params are set explicitly as AbsListView params
			// for the list to size the row.
			mConvertView = inflater.inflate(R.layout.layout_search_text, null);
			mConvertView.setLayoutParams(params);
		}

		private void createHeader() {
			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			mConvertView = inflater.inflate(R.layout.layout_discovery_header, null);
			mConvertView.setLayoutParams(params);

			// Each category button's tag is its localized title, which onClick forwards to
			// LabelActivity.
			View foodButton = mConvertView.findViewById(R.id.food_button);
			foodButton.setTag(mModelActivity.getString(R.string.yz_food));
			foodButton.setOnClickListener(DiscoveryFragment.this);
			View clothesButton = mConvertView.findViewById(R.id.clothes_button);
			clothesButton.setTag(mModelActivity.getString(R.string.yz_clothes));
			clothesButton.setOnClickListener(DiscoveryFragment.this);
			View gameButton = mConvertView.findViewById(R.id.game_button);
			gameButton.setTag(mModelActivity.getString(R.string.yz_game));
			gameButton.setOnClickListener(DiscoveryFragment.this);
			View sportButton = mConvertView.findViewById(R.id.sport_button);
			sportButton.setTag(mModelActivity.getString(R.string.yz_sport));
			sportButton.setOnClickListener(DiscoveryFragment.this);
			View studyButton = mConvertView.findViewById(R.id.study_button);
			studyButton.setTag(mModelActivity.getString(R.string.yz_study));
			studyButton.setOnClickListener(DiscoveryFragment.this);
			View psychologyButton = mConvertView.findViewById(R.id.psychology_button);
			psychologyButton.setTag(mModelActivity.getString(R.string.yz_psychology));
			psychologyButton.setOnClickListener(DiscoveryFragment.this);
			View healthButton = mConvertView.findViewById(R.id.health_button);
			healthButton.setTag(mModelActivity.getString(R.string.yz_health));
			healthButton.setOnClickListener(DiscoveryFragment.this);
			View storyButton = mConvertView.findViewById(R.id.story_button);
			storyButton.setTag(mModelActivity.getString(R.string.yz_story));
			storyButton.setOnClickListener(DiscoveryFragment.this);
		}

		private void createDivider() {
			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			// Divider rows are a fixed 20 dp high, converted to pixels for the current screen
			// density.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mModelActivity, 20));

			mConvertView = inflater.inflate(R.layout.layout_divider, null);
			mConvertView.setLayoutParams(params);
		}

		/**
		 * Shared setup for the three section types: this fragment receives both the more-button
		 * clicks and the horizontal item clicks. Callers then set the more tag and the inner
		 * adapter.
		 */
		private void createDiscovery() {
			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			mConvertView = inflater.inflate(R.layout.layout_discovery, null);
			mConvertView.setLayoutParams(params);

			mLabelImage = mConvertView.findViewById(R.id.label_image);
			mMoreButton = mConvertView.findViewById(R.id.more_button);
			mMoreButton.setOnClickListener(DiscoveryFragment.this);
			mTitleText = (TextView) mConvertView.findViewById(R.id.title_text);
			mHListView = (HListView) mConvertView.findViewById(R.id.h_listview);
			mHListView.setOnItemClickListener(DiscoveryFragment.this);
		}

		private void createTopics() {
			createDiscovery();
			mMoreButton.setTag("topics");
			mHListView.setAdapter(mTopicsAdapter);
		}

		private void createUsers() {
			createDiscovery();
			mMoreButton.setTag("users");
			mHListView.setAdapter(mUsersAdapter);
		}

		private void createCards() {
			createDiscovery();
			mMoreButton.setTag("cards");
			mHListView.setAdapter(mCardsAdapter);
		}

		/**
		 * Search, header and divider rows have fixed content, so binding them changes nothing.
		 */
		private void handleSearch(DataHolder dataHolder, int position)
		{

		}

		private void handleHeader(DataHolder dataHolder, int position)
		{

		}

		private void handleDivider(DataHolder dataHolder, int position)
		{

		}

		private void handleTopics(DataHolder dataHolder, int position)
		{
			// mLabel is set for every section holder in update(response); the adapter is set again
			// so the horizontal list shows the shared list's current contents.
			mTitleText.setText(dataHolder.mLabel.title);
			mHListView.setAdapter(mTopicsAdapter);
		}

		private void handleUsers(DataHolder dataHolder, int position)
		{
			mTitleText.setText(dataHolder.mLabel.title);
			mHListView.setAdapter(mUsersAdapter);
		}

		private void handleCards(DataHolder dataHolder, int position)
		{
			mTitleText.setText(dataHolder.mLabel.title);
			mHListView.setAdapter(mCardsAdapter);
		}
	}

	/**
	 * Fields for one horizontal item; card and topic items use the image, title and subtitle,
	 * while user items use the image, title and three label texts.
	 */
	class DiscoveryHolder
	{

		View mConvertView;
		ImageView mImage;
		TextView mTitleText;
		TextView mSubtitleText;

		TextView mSub1Text;
		TextView mSub2Text;
		TextView mSub3Text;
	}

	class ViewCardHolder extends DiscoveryHolder
	{

		public ViewCardHolder() {
			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			// Items are 180 dp wide and fill the horizontal list's height, with 5 dp padding on
			// every side.
			AbsHListView.LayoutParams params = new AbsHListView.LayoutParams(DisplayUtils.dpToPxInt(mModelActivity,
					180), ViewGroup.LayoutParams.MATCH_PARENT);

			int padding = DisplayUtils.dpToPxInt(mModelActivity, 5);
			mConvertView = inflater.inflate(R.layout.layout_cards, null);
			mConvertView.setLayoutParams(params);
			mConvertView.setPadding(padding, padding, padding, padding);

			mImage = (ImageView) mConvertView.findViewById(R.id.image);
			mTitleText = (TextView) mConvertView.findViewById(R.id.title_text);
			mSubtitleText = (TextView) mConvertView.findViewById(R.id.subtitle_text);

			// Tag lets the inner adapter reuse this holder for a recycled item view.
			mConvertView.setTag(this);
		}

		public void handleItem(Card item)
		{
			// A card with an empty steps list shows no image.
			mModelActivity.displayImage(item.steps.isEmpty() ? null : item.steps.get(0).imgUrl, mImage, mOptions);

			mTitleText.setText(item.title);
			mSubtitleText.setText(item.subTitle);
		}
	}

	class ViewTopicHolder extends DiscoveryHolder
	{

		public ViewTopicHolder() {
			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			AbsHListView.LayoutParams params = new AbsHListView.LayoutParams(DisplayUtils.dpToPxInt(mModelActivity,
					180), ViewGroup.LayoutParams.MATCH_PARENT);

			int padding = DisplayUtils.dpToPxInt(mModelActivity, 5);
			mConvertView = inflater.inflate(R.layout.layout_topics, null);
			mConvertView.setLayoutParams(params);
			mConvertView.setPadding(padding, padding, padding, padding);
			mImage = (ImageView) mConvertView.findViewById(R.id.image);
			mTitleText = (TextView) mConvertView.findViewById(R.id.title_text);
			mSubtitleText = (TextView) mConvertView.findViewById(R.id.subtitle_text);

			mConvertView.setTag(this);
		}

		public void handleItem(Topic item)
		{
			// Topics show their cover image; cards use their first step's image instead.
			mModelActivity.displayImage(item.cover, mImage, mOptions);

			mTitleText.setText(item.title);
			mSubtitleText.setText(item.subTitle);
		}
	}

	class ViewUserHolder extends DiscoveryHolder
	{

		public ViewUserHolder() {
			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			AbsHListView.LayoutParams params = new AbsHListView.LayoutParams(DisplayUtils.dpToPxInt(mModelActivity,
					180), ViewGroup.LayoutParams.MATCH_PARENT);

			int padding = DisplayUtils.dpToPxInt(mModelActivity, 5);
			mConvertView = inflater.inflate(R.layout.layout_users, null);
			mConvertView.setLayoutParams(params);
			mConvertView.setPadding(padding, padding, padding, padding);
			mImage = (ImageView) mConvertView.findViewById(R.id.image);
			mTitleText = (TextView) mConvertView.findViewById(R.id.title_text);
			mSub1Text = (TextView) mConvertView.findViewById(R.id.sub1_text);
			mSub2Text = (TextView) mConvertView.findViewById(R.id.sub2_text);
			mSub3Text = (TextView) mConvertView.findViewById(R.id.sub3_text);

			mConvertView.setTag(this);
		}

		public void handleItem(User item)
		{
			mModelActivity.displayImage(item.avatar, mImage, mOptions);

			mTitleText.setText(item.nickname);

			// ListUtils.getSize counts a null list as 0, so a user without labels hides all three
			// label views.
			int size = ListUtils.getSize(item.labels);

			// Shows up to three labels. For example, with size 2, sub1 and sub2 are shown and sub3
			// is GONE. Hiding the unused ones keeps recycled views from showing an earlier user's
			// labels. Color.parseColor throws IllegalArgumentException for a color string it
			// cannot parse.
			if (size > 0) {
				mSub1Text.setVisibility(View.VISIBLE);
				mSub1Text.setText(item.labels.get(0).title);
				mSub1Text.setBackgroundColor(Color.parseColor(item.labels.get(0).getColor()));
			} else {
				mSub1Text.setVisibility(View.GONE);
			}

			if (size > 1) {
				mSub2Text.setVisibility(View.VISIBLE);
				mSub2Text.setText(item.labels.get(1).title);
				mSub2Text.setBackgroundColor(Color.parseColor(item.labels.get(1).getColor()));
			} else {
				mSub2Text.setVisibility(View.GONE);
			}

			if (size > 2) {
				mSub3Text.setVisibility(View.VISIBLE);
				mSub3Text.setText(item.labels.get(2).title);
				mSub3Text.setBackgroundColor(Color.parseColor(item.labels.get(2).getColor()));
			} else {
				mSub3Text.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Row model for the outer list; mType picks the layout, and mLabel is only set on section
	 * rows.
	 */
	class DataHolder
	{

		/**
		 * These values double as adapter view types, so they must stay contiguous from 0 and match
		 * getViewTypeCount's 6.
		 */
		public static final int TYPE_SEARCH = 0;
		public static final int TYPE_HEADER = 1;
		public static final int TYPE_DIVIDER = 2;
		public static final int TYPE_TOPICS = 3;
		public static final int TYPE_USERS = 4;
		public static final int TYPE_CARDS = 5;

		int mType;

		Label mLabel;

		public DataHolder(int type) {
			mType = type;
		}
	}

	/**
	 * Backs mAdapter and is indexed by list position in getItemViewType, ViewHolder.handleView and
	 * the row click listener.
	 */
	private final List<DataHolder> mDataHolders = new ArrayList<DataHolder>();

	private final Handler mRefreshHandler = new Handler() {

		public void handleMessage(Message msg) {
			mPullRefreshListView.onRefreshComplete();
		}
	};

	private final DataHolder mSearchDataHolder = new DataHolder(DataHolder.TYPE_SEARCH);
	private final DataHolder mHeaderDataHolder = new DataHolder(DataHolder.TYPE_HEADER);
	private final DataHolder mDividerDataHolder = new DataHolder(DataHolder.TYPE_DIVIDER);

	/**
	 * Passed to the inner adapters in initDatas, so they are refilled in place and never replaced.
	 */
	private final List<User> mUsers = new ArrayList<User>();
	private final List<Topic> mTopics = new ArrayList<Topic>();
	private final List<Card> mCards = new ArrayList<Card>();

	/**
	 * Set by the pull callbacks; chooses between rebuilding and appending in update(response).
	 */
	private boolean mPullDownOrUp = true;
}
