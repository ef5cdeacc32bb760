/*
 * Shows one card's details and its comments in a list of typed rows. onAttach builds the adapter
 * and reads the card id, and onCreateView then fires a card-detail request and a comments request.
 * Each response rewrites its own rows in mDataHolders, and the adapter picks a ViewHolder layout
 * from each row's type. Clicks toggle the card's praise, start or pause its sound story through a
 * music service, or open the comments screen. MusicEvents move the progress bar on the card row.
 */
package com.evveria.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evveria.activity.CommentsActivity;
import com.evveria.activity.SampleWebViewClient;
import com.evveria.api.cards.ActionResponse;
import com.evveria.api.cards.CardsRequest;
import com.evveria.api.cards.CommentsResponse;
import com.evveria.api.cards.model.Card;
import com.evveria.api.cards.model.Comment;
import com.evveria.app.R;
import com.evveria.app.YZApplication;
import com.evveria.base.ModelFragment;
import com.evveria.dialog.TipDialogFragment;
import com.evveria.event.CardEvent;
import com.evveria.event.CommentEvent;
import com.evveria.event.MusicEvent;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.utils.GsonUtils;
import com.evveria.utils.IntentUtils;
import cn.trinea.android.common.util.ListUtils;
import com.evveria.app.utils.TimeUtils;
import com.evveria.app.utils.ToastUtils;
import com.evveria.widget.SimpleArrayAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class CardFragment extends ModelFragment implements View.OnClickListener {
	private static final String TAG = CardFragment.class.getSimpleName();
	/**
	 * Sent with page index 1 on every comments request in this class, so no later page is ever
	 * asked for here.
	 */
	private static final int MAX_PAGE = 5;
	private String mCardId;
	private ImageView mMoreButton;
	/**
	 * Set to true by a pull-down and false by a pull-up; both directions reload the same data
	 * through update().
	 */
	private boolean mPullDownOrUp;

	/**
	 * Image options for the card picture: cached in memory and on disk, decoded as RGB_565.
	 */
	public DisplayImageOptions mOptions;
	private SimpleArrayAdapter<DataHolder> mAdapter;
	private ViewHolder mCardViewHolder;
	private PullToRefreshListView mPullRefreshListView;

	/**
	 * Backing list of the adapter, in this row order: card (type 0), description (1), comment
	 * count (2), then comments (4) and a single "more" row (3) last.
	 */
	private final List<DataHolder> mDataHolders = new ArrayList<DataHolder>();
	/**
	 * Card-detail request: parses the response into a Card and rebuilds the header rows through
	 * update(Card).
	 */
	private final CardsRequest mCardsRequest = new CardsRequest() {
		@Override
		public void handleFinish() {
			super.handleFinish();
			// Schedules the end of the pull-to-refresh animation after this request finishes.
			refreshComplete();
		}

		@Override
		public void handleError(VolleyError error) {
			handleEror(mModelActivity, error);
		}

		@Override
		public void handleResponse(String response) {
			super.handleResponse(response);
			Card card = GsonUtils.fromJson(response, Card.class);
			update(card);
		}

	};
	/**
	 * Comments request: parses a CommentsResponse and rebuilds the comment rows through
	 * update(CommentsResponse).
	 */
	private final CardsRequest mCardsCommentRequest = new CardsRequest() {

		@Override
		public void handleResponse(String response) {
			CommentsResponse commentsResponse = GsonUtils.fromJson(response, CommentsResponse.class);
			update(commentsResponse);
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
	 * Sends praise and play actions, and shows the server's message from each reply as a toast.
	 */
	private final CardsRequest mCardActionRequest = new CardsRequest() {

		@Override
		public void handleResponse(String response) {
			super.handleResponse(response);
			ActionResponse cardsResponse = GsonUtils.fromJson(response, ActionResponse.class);
			ToastUtils.showSuperToast(mModelActivity, cardsResponse.message, 0);
		}

		@Override
		public void handleError(VolleyError error) {
			handleEror(mModelActivity, error);
		}

	};

	/**
	 * Ends the pull-to-refresh animation; the message's content is ignored.
	 */
	private final Handler mRefreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mPullRefreshListView.onRefreshComplete();
		}
	};

	/**
	 * The same type-0 holder is reused for every card response, so onClick and onEvent can read
	 * the current card through it.
	 */
	private final DataHolder mCardDataHolder = new DataHolder(0);
	/**
	 * Type-2 holder shared by both responses: update(Card) sets its count from the card and
	 * update(CommentsResponse) overwrites it with totalCount, so the response that arrives last
	 * wins.
	 */
	private final DataHolder mCommentCountDataHolder = new DataHolder(2);

	/**
	 * Stores the card id under "cardId", which initRequest reads back in onAttach.
	 */
	public static Fragment newInstance(String cardId) {
		Fragment fragment = new CardFragment();
		Bundle bundle = new Bundle();
		bundle.putString("cardId", cardId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Runs before onCreateView, so mAdapter and mCardId exist when the view is built and the
		// first requests are sent.
		initDatas();
		initRequest();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ptr_list, container, false);
		initView(view);
		// Must come after initView, because update(Card) sets the icon of mMoreButton.
		update();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		// Receives clicks from the like button, from the play and progress buttons of the card
		// row, and from the text of the "more" row.
		switch (v.getId()) {
		case R.id.more_button:
			if (mCardDataHolder.mCard == null) break;
			// When cardAction returns true, the praise flag and count flip locally without waiting
			// for the reply: an unpraised card with 4 praises becomes praised with 5, and a second
			// click takes it back to 4. When it returns false, a tip dialog is shown with this
			// fragment as its listener.
			if (mCardActionRequest.cardAction(mCardDataHolder.mCard.cardId, "praises")) {
				mCardDataHolder.mCard.isPraised = !mCardDataHolder.mCard.isPraised;
				mCardDataHolder.mCard.praiseCount = mCardDataHolder.mCard.praiseCount + (mCardDataHolder.mCard.isPraised ? 1 : -1);
				mMoreButton.setImageResource(mCardDataHolder.mCard.isPraised ? R.drawable.yz_icon_favorite_selected : R.drawable.yz_icon_favorite_normal);
				if (mCardDataHolder.mCard.isPraised) {
					ToastUtils.showSuperToast(mModelActivity, "+1", R.drawable.yz_label_liked);
				}
				mAdapter.notifyDataSetChanged();
			} else {
				FragmentManager fm = mModelActivity.getSupportFragmentManager();
				TipDialogFragment tipDialogFragment = TipDialogFragment.newInstance("请登录");
				tipDialogFragment.setOnClickListener(this);
				tipDialogFragment.show(fm, "tip");
			}
			break;
		case R.id.play_button:
		case R.id.progress_button:
			// These buttons exist only on the card row, which is created only after update(Card)
			// has set mCard. If the app-wide current card is this card, the click pauses playback;
			// otherwise this card becomes current, the play is reported, and its soundStory URL
			// goes to the player.
			if (YZApplication.getInstance().mCard != null && YZApplication.getInstance().mCard.cardId.equals(mCardDataHolder.mCard.cardId)) {
				YZApplication.getInstance().mCard = null;
				Intent intent = new Intent("com.evveria.musicplayer.action.PAUSE");
				mModelActivity.startService(IntentUtils.createExplicitFromImplicitIntent(mModelActivity, intent));
			} else {
				YZApplication.getInstance().mCard = mCardDataHolder.mCard;
				mCardActionRequest.cardAction(mCardId, "play");
				// Counted locally, so the play count shown on the card row goes up at once.
				++mCardDataHolder.mCard.playCount;
				mAdapter.notifyDataSetChanged();

				Intent intent = new Intent("com.evveria.musicplayer.action.URL");
				Uri uri = Uri.parse(mCardDataHolder.mCard.soundStory);
				intent.setData(uri);
				mModelActivity.startService(IntentUtils.createExplicitFromImplicitIntent(mModelActivity, intent));
			}
			// Redraws the card row so handleProgress switches between the play and pause states.
			mAdapter.notifyDataSetChanged();
			break;
		// Only the "more" row's text registers this listener. It opens the comments screen with
		// the card title (empty before the card loads), the card id and the current comment count.
		case R.id.title:
			Intent intent = new Intent(mModelActivity, CommentsActivity.class);
			intent.putExtra("title", mCardDataHolder.mCard == null ? "" : mCardDataHolder.mCard.title);
			intent.putExtra("cardId", mCardId);
			intent.putExtra("commentCount", mCommentCountDataHolder.mCommentCount);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onEvent(Object event) {
		if (event instanceof CommentEvent) {
			// A CommentEvent reloads the first page of comments, up to MAX_PAGE of them, in place
			// of the rows that are already there.
			mCardsCommentRequest.cardComments(mCardId, 1, MAX_PAGE);
		} else if (event instanceof MusicEvent) {
			MusicEvent musicEvent = (MusicEvent) event;
			Log.i(TAG, event.toString());
			// The event's position is divided by 1000, so 90500 becomes 90.
			mCurrent = musicEvent.mCurrent / 1000L;
			// mCardViewHolder is set only once the card row's view has been created, so a
			// MusicEvent that arrives before the card row is first shown is skipped.
			if (mCardViewHolder != null && mCardDataHolder.mCard != null) {
				// Updates the card row's views directly, without a full adapter refresh.
				mCardViewHolder.handleProgress(mCardDataHolder.mCard);
			}
		}
	}

	private void initDatas() {
		mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// Maps each DataHolder to one of five row layouts chosen by its mType.
		mAdapter = new SimpleArrayAdapter<DataHolder>(mModelActivity, 0, mDataHolders) {
			@Override
			public int getItemViewType(int position) {
				return mDataHolders.get(position).mType;
			}

			@Override
			public int getViewTypeCount() {
				// Must match the row types 0 to 4; adding a new type needs this count raised.
				return 5;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				int viewType = getItemViewType(position);
				ViewHolder viewHolder;
				// A new row view gets a ViewHolder for its type; a recycled view already carries
				// its holder in the tag set by the ViewHolder constructor.
				if (convertView == null) {
					viewHolder = new ViewHolder(viewType);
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
		Bundle bundle = getArguments();
		// Expects the arguments set by newInstance; without them getArguments returns null.
		mCardId = bundle.getString("cardId");
	}

	private void initView(View view) {
		// The like button is looked up in the host activity's layout, not in this fragment's view,
		// and shows "not liked" until the card response arrives.
		mMoreButton = (ImageView) mModelActivity.findViewById(R.id.more_button);
		mMoreButton.setImageResource(R.drawable.yz_icon_favorite_normal);
		mMoreButton.setOnClickListener(this);
		initPullToRefresh(view);
	}

	private void initPullToRefresh(View view) {
		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		// With mode DISABLED the list offers no pull gestures; the listeners below run only if the
		// mode is changed.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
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
				DataHolder dataHolder = mDataHolders.get(position - 1);
			}
		});
		mPullRefreshListView.setAdapter(mAdapter);
	}

	private void refreshComplete() {
		// Ends the refresh animation 100 ms later through mRefreshHandler.
		mRefreshHandler.sendEmptyMessageDelayed(1, 100);
	}

	private void update() {
		// Both requests go out together and may answer in either order. Each update removes only
		// its own row types, so both orders give the same list: for example, comments arriving
		// first give [comments, more], and the card then inserts its rows at 0, 1 and 2 in front
		// of them.
		mCardsRequest.cardDetail(mCardId);
		mCardsCommentRequest.cardComments(mCardId, 1, MAX_PAGE);
	}

	private void update(Card response) {
		synchronized (mDataHolders) {
			mCardDataHolder.mCard = response;
			mMoreButton.setImageResource(response.isPraised ? R.drawable.yz_icon_favorite_selected : R.drawable.yz_icon_favorite_normal);
			// The header rows are inserted at fixed positions 0, 1 and 2, while the comment rows
			// and the "more" row are appended. Header rows from an earlier card response are
			// removed first, so a second card response does not repeat them.
			for (int i = mDataHolders.size() - 1; i >= 0; i--) {
				if (mDataHolders.get(i).mType <= 2) mDataHolders.remove(i);
			}
			mDataHolders.add(0, mCardDataHolder);

			// A new description row is made for each card response, holding the card's description
			// string.
			DataHolder dataHolder = new DataHolder(1);
			dataHolder.mDescription = response.description;
			mDataHolders.add(1, dataHolder);

			mCommentCountDataHolder.mCommentCount = response.commentCount;
			mDataHolders.add(2, mCommentCountDataHolder);
			mAdapter.notifyDataSetChanged();
			// Posts the loaded card as a CardEvent for other listeners.
			CardEvent cardEvent = new CardEvent("card");
			cardEvent.mCard = response;
			postEvent(cardEvent);
		}
	}

	private void update(CommentsResponse response) {
		synchronized (mDataHolders) {
			// Removes the previous comment rows and the "more" row, types 3 and 4, and leaves the
			// header rows.
			for (int i = mDataHolders.size() - 1; i >= 0; i--) {
				if (mDataHolders.get(i).mType > 2) mDataHolders.remove(i);
			}
			mCommentCountDataHolder.mCommentCount = response.totalCount;
			mCommentCountDataHolder.mCommentIndex = response.pageIndex;
			List<Comment> comments = response.comments;
			// ListUtils.getSize counts a null comments list as empty, so only the "more" row is
			// added.
			for (int i = 0, size = ListUtils.getSize(comments); i < size; i++) {
				DataHolder dataHolder = new DataHolder(4);
				dataHolder.mComment = comments.get(i);
				mDataHolders.add(dataHolder);
			}
			// The "more" row is appended after the comments, even when there are none.
			DataHolder dataHolder = new DataHolder(3);
			mDataHolders.add(dataHolder);
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Holds the views of one row; only the fields that belong to its type are filled, and the rest
	 * stay null. getView reuses a holder only for a row of the same type, which handleView relies
	 * on.
	 */
	class ViewHolder {
		View mConvertView;

		View mContentView;
		ImageView mImage;
		TextView mDateText;
		TextView mTitleText;
		TextView mPlayText;
		ImageView mPlayButton;
		View mProgressView;
		ImageView mProgressButton;
		TextView mProgressText;

		WebView mWebView;

		RelativeTimeTextView mTimeText;
		TextView mCommentText;

		public ViewHolder(int type) {
			switch (type) {
			case 0:
				createCard();
				// Remembers the most recently created card row, so onEvent can update its
				// progress.
				mCardViewHolder = this;
				break;
			case 1:
				createDescription();
				break;
			case 2:
				createCommentCount();
				break;
			case 3:
				createMore();
				break;
			case 4:
				createComment();
				break;
			}

			mConvertView.setTag(this);
		}

		public void handleView(int position, View convertView, ViewGroup parent) {
			// The type is read again from the data at this position; it matches the type the
			// holder was built for.
			DataHolder dataHolder = mDataHolders.get(position);
			switch (dataHolder.mType) {
			case 0:
				handleCard(dataHolder, position);
				break;
			case 1:
				handleDescription(dataHolder, position);
				break;
			case 2:
				handleCommentCount(dataHolder, position);
				break;
			case 3:
				handleMore(dataHolder, position);
				break;
			case 4:
				handleComment(dataHolder, position);
				break;
			}
		}

		private void createCard() {
			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			// The layout is inflated without a parent, so list-row layout params are set by hand.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			mConvertView = inflater.inflate(R.layout.layout_card_detail, null);
			mConvertView.setLayoutParams(lp);
			mDateText = (TextView) mConvertView.findViewById(R.id.date_label);
			mContentView = mConvertView.findViewById(R.id.content_layout);
			mImage = (ImageView) mConvertView.findViewById(R.id.image);
			mPlayButton = (ImageView) mConvertView.findViewById(R.id.play_button);
			mProgressView = mConvertView.findViewById(R.id.progress_view);
			mProgressButton = (ImageView) mConvertView.findViewById(R.id.progress_button);
			mProgressText = (TextView) mConvertView.findViewById(R.id.progress_text);
			mPlayText = (TextView) mConvertView.findViewById(R.id.play_text);
			mTitleText = (TextView) mConvertView.findViewById(R.id.title_text);

			mProgressButton.setOnClickListener(CardFragment.this);
			mPlayButton.setOnClickListener(CardFragment.this);

			// Makes the picture a square as wide as the screen: a display 1080 pixels wide gives
			// 1080 by 1080.
			ViewGroup.LayoutParams params = mImage.getLayoutParams();
			params.width = DisplayUtils.getDisplayMetrics(mModelActivity).widthPixels;
			params.height = params.width;
			mImage.setLayoutParams(params);
		}

		private void createDescription() {
			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
			mConvertView = inflater.inflate(R.layout.layout_web, null);
			mConvertView.setLayoutParams(lp);
			mWebView = (WebView) mConvertView.findViewById(R.id.web);
			WebSettings settings = mWebView.getSettings();
			// JavaScript and DOM storage are enabled for the page shown in the description row.
			settings.setJavaScriptEnabled(true);
			settings.setDomStorageEnabled(true);
			mWebView.setWebViewClient(new SampleWebViewClient());
		}

		private void createCommentCount() {
			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			mConvertView = inflater.inflate(R.layout.layout_title, null);
			mConvertView.setLayoutParams(lp);
			mTitleText = (TextView) mConvertView.findViewById(R.id.title);
		}

		private void createComment() {
			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			mConvertView = inflater.inflate(R.layout.layout_comment, null);
			mConvertView.setLayoutParams(lp);
			mImage = (ImageView) mConvertView.findViewById(R.id.image);
			mTitleText = (TextView) mConvertView.findViewById(R.id.title);
			mCommentText = (TextView) mConvertView.findViewById(R.id.text);
			mTimeText = (RelativeTimeTextView) mConvertView.findViewById(R.id.time_text);
		}

		private void createMore() {
			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			mConvertView = inflater.inflate(R.layout.layout_more_button, null);
			mConvertView.setLayoutParams(lp);
			mTitleText = (TextView) mConvertView.findViewById(R.id.title);
		}

		private void handleCard(DataHolder dataHolder, int position) {
			Card item = dataHolder.mCard;
			mPlayButton.setTag(item);
			mProgressButton.setTag(item);
			// Color.parseColor reads the card's color string. The progress view adds 0x050505 to
			// each channel, so #FF336699 becomes #FF386B9E.
			mContentView.setBackgroundColor(Color.parseColor(item.getColor()));
			mProgressView.setBackgroundColor(Color.parseColor(item.getColor()) + 0x050505);
			mTitleText.setText(item.title);
			// A card with no steps shows no image. updatedAt must be at least 10 characters long;
			// the first 10 characters are shown as the date.
			mModelActivity.displayImage(item.steps.isEmpty() ? null : item.steps.get(0).imgUrl, mImage, mOptions);
			mDateText.setText(item.updatedAt.substring(0, 10));
			// Shows the play count in the "播放%1$d" format.
			mPlayText.setText(String.format("播放%1$d", item.playCount));
			// The host activity's title bar takes the card's color.
			mModelActivity.setTitleBarBackgroundColor(item.getColor());
			handleProgress(item);
		}

		private void handleProgress(Card card) {
			// When this card is the app-wide current card, the big play button is hidden and the
			// progress bar shows mCurrent against the story length. Otherwise the bar shows 00:00
			// and a weight of 0.
			if (YZApplication.getInstance().mCard != null && YZApplication.getInstance().mCard.cardId.equals(card.cardId)) {
				mPlayButton.setVisibility(View.GONE);
				mProgressButton.setImageResource(R.drawable.yz_play_bar_pause);
				mProgressText.setText(TimeUtils.getTime(mCurrent) + "/" + TimeUtils.getTime(card.soundStoryLength));
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mProgressView.getLayoutParams();
				// The weight is the percent played, in whole numbers. mCurrent is in seconds, so
				// 90 seconds of a 300-second story gives 90 * 100 / 300 = 30. A zero length gives a
				// weight of 0.
				lp.weight = card.soundStoryLength > 0 ? mCurrent * 100 / card.soundStoryLength : 0;
				mProgressView.setLayoutParams(lp);
			} else {
				mPlayButton.setVisibility(View.VISIBLE);
				mProgressButton.setImageResource(R.drawable.yz_play_bar_play);
				mProgressText.setText("00:00/" + TimeUtils.getTime(card.soundStoryLength));
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mProgressView.getLayoutParams();
				lp.weight = 0;
				mProgressView.setLayoutParams(lp);
			}
		}

		private void handleDescription(DataHolder dataHolder, int position) {
			String url = dataHolder.mDescription;
			// The description string is loaded as a URL, and each bind of this row reloads it.
			mWebView.loadUrl(url);
		}

		private void handleCommentCount(DataHolder dataHolder, int position) {
			int commentCount = dataHolder.mCommentCount;
			// Shows the comment count in the "评论(%1$d条)" format.
			mTitleText.setText(String.format("评论(%1$d条)", commentCount));
		}

		private void handleMore(DataHolder dataHolder, int position) {
			mTitleText.setText(R.string.yz_more_comment);
			// Routes clicks on this text to the R.id.title case of onClick.
			mTitleText.setOnClickListener(CardFragment.this);
		}

		private void handleComment(DataHolder dataHolder, int position) {
			Comment comment = dataHolder.mComment;
			// A comment with no user shows a bundled avatar drawable and a fixed name.
			if (comment.commentUser != null) {
				mModelActivity.displayImage(comment.commentUser.avatar, mImage, mModelActivity.mRoundOptions);
				mTitleText.setText(comment.commentUser.nickname);
			} else {
				mModelActivity.displayImage("drawable://" + R.drawable.icon_user_avatar, mImage, mModelActivity.mRoundOptions);
				mTitleText.setText("元子育儿");
			}
			mCommentText.setText(comment.content);
			// createdAt is parsed into the reference time that RelativeTimeTextView displays as a
			// relative time.
			mTimeText.setReferenceTime(TimeUtils.parseDate(comment.createdAt).getTime());
		}
	}

	/**
	 * One list row. mType picks which fields are filled: mCard for 0, mDescription for 1, the
	 * counts for 2, nothing for 3, and mComment for 4.
	 */
	class DataHolder {
		int mType;

		Card mCard;

		String mDescription;

		Comment mComment;

		int mCommentCount;

		int mCommentIndex;

		public DataHolder(int type) {
			mType = type;
		}
	}
	/**
	 * Playback position of the current sound story in seconds; MusicEvent sets it and
	 * handleProgress reads it.
	 */
	private long mCurrent;
}
