/*
 * Shows a pull-to-refresh list of cards fetched in pages through the card request and keeps a
 * play-progress strip on the row of the card that is playing. Pulling down sets mPullDownOrUp and
 * reloads page 1, replacing mDataHolders. Pulling up asks for the page after those already loaded
 * and appends to it. mDataHolders backs the adapter, and rows reuse a ViewHolder kept as the row's
 * tag. Row buttons carry their card as a tag and send clicks to onClick, music events redraw the
 * progress, and an idle scroll recolours the title bar from the top visible card.
 */
package com.evveria.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evveria.activity.CardActivity;
import com.evveria.api.cards.CardsRequest;
import com.evveria.api.cards.CardsResponse;
import com.evveria.api.cards.model.Card;
import com.evveria.app.R;
import com.evveria.app.YZApplication;
import com.evveria.base.ModelFragment;
import com.evveria.event.MusicEvent;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.utils.GsonUtils;
import cn.trinea.android.common.util.ListUtils;
import com.evveria.app.utils.TimeUtils;
import com.evveria.widget.SimpleArrayAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class PraisesFragment extends ModelFragment implements View.OnClickListener {
	/**
	 * Number of cards asked for per request, and also the divisor that turns the loaded count into
	 * the next page number in update().
	 */
	private static final int		MAX_PAGE		= 12;

	private static final String	TAG				= PraisesFragment.class.getSimpleName();

	private PullToRefreshListView	mPullRefreshListView;
	private SimpleArrayAdapter<DataHolder>	mAdapter;

	/**
	 * Playback position in whole seconds from the latest MusicEvent, read by handleCard for the
	 * row of the playing card.
	 */
	private long					mCurrent;

	/**
	 * Response callbacks run the whole load cycle: parse the JSON into a CardsResponse, merge it
	 * into the list through update(CardsResponse), and end the refresh animation when the request
	 * finishes.
	 */
	private final CardsRequest	mCardRequest	= new CardsRequest() {
													@Override
													public void handleFinish() {
														super.handleFinish();
														// Called on every finish, so the pull indicator is
														// released however the request ended.
														refreshComplete();
													}

													@Override
													public void handleResponse(String response) {
														super.handleResponse(response);
														CardsResponse reponse = GsonUtils.fromJson(response, CardsResponse.class);
														update(reponse);
													}

													@Override
													public void handleError(VolleyError error) {
														handleEror(mModelActivity, error);
													}
												};

	/**
	 * Single list shared by the adapter, the scroll listener and each ViewHolder, so it must only
	 * change alongside notifyDataSetChanged.
	 */
	private final List<DataHolder>	mDataHolders	= new ArrayList<DataHolder>();
	public DisplayImageOptions		mOptions;

	/**
	 * Ends the pull indicator on the message that refreshComplete posts; the message code is not
	 * inspected.
	 */
	private final Handler			mRefreshHandler	= new Handler() {
														@Override
														public void handleMessage(Message msg) {
															mPullRefreshListView.onRefreshComplete();
														};
													};
	/**
	 * True means reload from page 1 and replace the list, false means fetch the next page and
	 * append. It starts true, so the first load from onCreateView asks for page 1.
	 */
	private boolean					mPullDownOrUp	= true;

	public static ModelFragment newInstance() {
		ModelFragment fragment = new PraisesFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Building the adapter here, before onCreateView, means it already exists when
		// initPullToRefresh sets it on the list.
		initDatas();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ptr_list, container, false);
		initView(view);
		// Starts the first load as soon as the view is built.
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
		case R.id.read_button:
			Card card = (Card) v.getTag();
			// Every extra is copied from the Card tagged on the button by handleCard.
			Intent intent = new Intent(mModelActivity, CardActivity.class);
			intent.putExtra("cardId", card.cardId);
			intent.putExtra("title", card.title);
			intent.putExtra("subTitle", card.subTitle);
			// The first step's image is used as the card image; a card with no steps has none.
			intent.putExtra("imgUrl", card.steps.isEmpty() ? null : card.steps.get(0).imgUrl);
			// The description extra holds an address built from the card id, not text.
			intent.putExtra("description", String.format("http://www.cards.example/cards/%1$s/view?version=v2", card.cardId));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void initDatas() {
		// Images are cached in memory and on disk, and decoded as RGB_565, two bytes per pixel
		// with no alpha, which halves memory against ARGB_8888.
		mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		mAdapter = new SimpleArrayAdapter<DataHolder>(mModelActivity, 0, mDataHolders) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A null convertView gets a fresh ViewHolder, which tags itself on its row. A
				// reused row gets its holder back from the tag, and handleView then rebinds it to
				// the new position.
				int type = getItemViewType(position);
				ViewHolder viewHolder = null;
				if (null == convertView) {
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
				position--;
			}
		});

		mPullRefreshListView.setOnScrollListener(new MyScrollListener());
		mPullRefreshListView.setAdapter(mAdapter);
	}

	private void refreshComplete() {
		// Delays the end of the refresh by 100 ms through mRefreshHandler instead of ending it
		// directly.
		mRefreshHandler.sendEmptyMessageDelayed(1, 100);
	}

	private void update() {
		int page = 0;
		if (mPullDownOrUp) {
			page = 1;
		} else {
			int size = ListUtils.getSize(mDataHolders);
			// number of pages already loaded, rounded up
			page = (size + MAX_PAGE - 1) / MAX_PAGE;
			// Example: with 25 holders loaded, (25 + 11) / 12 = 3, so page 4 is requested. An
			// empty list gives 0, so page 1 is requested.
			page++;
		}
		mCardRequest.cards(true, page, MAX_PAGE);
	}

	private void update(CardsResponse reponse) {
		List<Card> cards = reponse.cards;
		int size = ListUtils.getSize(cards);

		// The flag is read when the response arrives, not when the request was sent. A reload
		// clears the list even if the response holds no cards.
		if (mPullDownOrUp) {
			mDataHolders.clear();
		}

		for (int i = 0; i < size; i++) {
			DataHolder itemDataHolder = new DataHolder(0);
			itemDataHolder.mCard = cards.get(i);
			mDataHolders.add(itemDataHolder);
		}
		// Every response ends in a redraw, including one that only cleared the list.
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onEvent(Object event) {
		// The playing card's row shows the position in whole seconds.
		if (event instanceof MusicEvent) {
			// Dividing milliseconds by 1000 truncates, so 61999 ms becomes 61 s.
			// notifyDataSetChanged then rebinds every visible row through handleCard.
			mCurrent = ((MusicEvent) event).mCurrent / 1000;
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * One list entry, holding the view type that picks the row layout and the card it shows; only
	 * type 0 is built or bound.
	 */
	class DataHolder {
		int					mType;
		Card				mCard;

		public DataHolder(int type) {
			mType = type;
		}
	}

	/**
	 * Tracks the first visible position while scrolling and, once the list settles, sets the title
	 * bar colour from that card.
	 */
	class MyScrollListener implements AbsListView.OnScrollListener {
		int	mFirstVisibleItem;

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			Log.i(TAG, "onScroll " + firstVisibleItem);
			mFirstVisibleItem = firstVisibleItem;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			Log.i(TAG, "onScrollStateChanged " + scrollState);
			if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
				if (ListUtils.getSize(mDataHolders) > 0) {
					// Moves the position back by one and clamps it at 0 before indexing
					// mDataHolders. Position 3 reads card 2, and positions 0 and 1 both read card
					// 0.
					mFirstVisibleItem = mFirstVisibleItem > 0 ? mFirstVisibleItem - 1 : 0;
					Card card = mDataHolders.get(mFirstVisibleItem).mCard;
					mModelActivity.setTitleBarBackgroundColor(card.getColor());
				}
			}
		}
	}

	/**
	 * Caches the child views of one card row, so binding a reused row needs no further view
	 * lookups.
	 */
	class ViewHolder {
		View		mConvertView;
		TextView	mDateText;

		View		mContentView, mProgressView;
		ImageView	mImage, mPlayButton, mProgressButton;
		TextView	mTitleText, mProgressText, mPlayText;

		View		mLikeButton, mShareButton, mDownloadButton, mCommentButton, mReadButton;
		ImageView	mLikeIcon;
		TextView	mLikeText, mShareText, mDownloadText, mCommentText;

		public ViewHolder(int viewType) {
			switch (viewType) {
			case 0:
				createCard();
				break;
			default:
				break;
			}
			// The tag is what getView reads back when this row is reused.
			mConvertView.setTag(this);
		}

		public void handleView(int position, View convertView, ViewGroup parent) {
			// The view type is taken from the DataHolder at the position, not from the type the
			// row was created with.
			DataHolder dataHolder = mDataHolders.get(position);
			switch (dataHolder.mType) {
			case 0:
				handleCard(dataHolder, position);
				break;
			default:
				break;
			}
		}

		private void createCard() {
			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			mConvertView = inflater.inflate(R.layout.layout_card, null);
			mConvertView.setLayoutParams(params);

			mDateText = (TextView) mConvertView.findViewById(R.id.date_label);

			mContentView = mConvertView.findViewById(R.id.content_layout);
			mImage = (ImageView) mConvertView.findViewById(R.id.image);
			mPlayButton = (ImageView) mConvertView.findViewById(R.id.play_button);

			mProgressView = mConvertView.findViewById(R.id.progress_view);
			mProgressButton = (ImageView) mConvertView.findViewById(R.id.progress_button);
			mProgressText = (TextView) mConvertView.findViewById(R.id.progress_text);

			mPlayText = (TextView) mConvertView.findViewById(R.id.play_text);
			mTitleText = (TextView) mConvertView.findViewById(R.id.title_text);

			mLikeButton = mConvertView.findViewById(R.id.like_button);
			mShareButton = mConvertView.findViewById(R.id.share_button);
			mDownloadButton = mConvertView.findViewById(R.id.download_button);
			mCommentButton = mConvertView.findViewById(R.id.comment_button);

			mLikeIcon = (ImageView) mConvertView.findViewById(R.id.like_icon);
			mLikeText = (TextView) mConvertView.findViewById(R.id.like_text);
			mShareText = (TextView) mConvertView.findViewById(R.id.share_text);
			mDownloadText = (TextView) mConvertView.findViewById(R.id.download_text);
			mCommentText = (TextView) mConvertView.findViewById(R.id.comment_text);

			mReadButton = mConvertView.findViewById(R.id.read_button);

			// Every action button reports to the fragment's onClick, which acts only on the read
			// button and reads the card from the button's tag.
			mPlayButton.setOnClickListener(PraisesFragment.this);
			mLikeButton.setOnClickListener(PraisesFragment.this);
			mShareButton.setOnClickListener(PraisesFragment.this);
			mDownloadButton.setOnClickListener(PraisesFragment.this);
			mCommentButton.setOnClickListener(PraisesFragment.this);
			mReadButton.setOnClickListener(PraisesFragment.this);

			// Makes the image square, the screen width less 20 dp wide and just as tall. For
			// example, on a 1080 px screen where 20 dp is 60 px, the image is 1020 by 1020.
			ViewGroup.LayoutParams imageParams = mImage.getLayoutParams();
			imageParams.width = DisplayUtils.getDisplayMetrics(mModelActivity).widthPixels - DisplayUtils.dpToPxInt(mModelActivity, 20);
			imageParams.height = imageParams.width;
			mImage.setLayoutParams(imageParams);
		}

		private void handleCard(DataHolder dataHolder, int position) {
			Card card = dataHolder.mCard;
			// Tags are set again on every bind because rows are reused, so a button must not keep
			// the card from an earlier position.
			mPlayButton.setTag(card);
			mProgressButton.setTag(card);
			mLikeButton.setTag(card);
			mShareButton.setTag(card);
			mDownloadButton.setTag(card);
			mCommentButton.setTag(card);
			mReadButton.setTag(card);
			mContentView.setBackgroundColor(Color.parseColor(card.getColor()));
			mProgressView.setBackgroundColor(Color.parseColor(card.getColor()) + 0x050505);
			mProgressText.setText("");
			mLikeIcon.setImageResource(card.isPraised ? R.drawable.yz_label_liked : R.drawable.yz_label_like);
			mLikeText.setText(String.valueOf(card.praiseCount));
			mShareText.setText(String.valueOf(card.sharedCount));
			mDownloadText.setText(String.valueOf(card.downloadCount));
			mCommentText.setText(String.valueOf(card.commentCount));
			mTitleText.setText(card.title);
			mModelActivity.displayImage(card.steps.isEmpty() ? null : card.steps.get(0).imgUrl, mImage, mOptions);
			mDateText.setText(TimeUtils.SIMPLE_DATE_FORMAT.format(TimeUtils.parseDate(card.updatedAt)));
			mPlayText.setText(String.format("播放%1$d", card.playCount));

			// A row counts as playing when its card id matches the card held by the application;
			// that row hides its play button and shows elapsed time over total length.
			if (YZApplication.getInstance().mCard != null && YZApplication.getInstance().mCard.cardId.equals(card.cardId)) {
				mPlayButton.setVisibility(View.GONE);
				mProgressButton.setImageResource(R.drawable.yz_play_bar_pause);
				mProgressText.setText(new StringBuilder(String.valueOf(TimeUtils.getTime(mCurrent))).append("/").append(TimeUtils.getTime(card.soundStoryLength)).toString());
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mProgressView.getLayoutParams();
				// The weight runs from 0 to 100, the share of the story already played. Example:
				// mCurrent 30 of length 120 gives 30 * 100 / 120 = 25. The result is whole-number
				// division of longs; a zero length gives 0.
				lp.weight = card.soundStoryLength > 0 ? mCurrent * 100L / card.soundStoryLength : 0;
				mProgressView.setLayoutParams(lp);
			} else {
				mPlayButton.setVisibility(View.VISIBLE);
				mProgressButton.setImageResource(R.drawable.yz_play_bar_play);
				mProgressText.setText("00:00/" + TimeUtils.getTime(card.soundStoryLength));
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mProgressView.getLayoutParams();
				// Reused rows may still carry the weight from a playing card, so a card that is
				// not playing resets its strip to empty.
				lp.weight = 0;
				mProgressView.setLayoutParams(lp);
			}
		}

	}

}
