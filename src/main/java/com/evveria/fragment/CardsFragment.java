/*
 * Shows a paged, pull-to-refresh list of cards fetched from the server, filtered by a label title,
 * by an owner, or by neither. Each card can be liked, shared, commented on, read or played.
 * Arguments are read and the adapter is built in onAttach; onCreateView wires the list to that
 * adapter and requests the first page. Each JSON response goes to update(CardsResponse), which
 * replaces or extends mDataHolders depending on whether the last pull was down or up. Row buttons
 * carry their Card as the view tag, so onClick handles them all. The playing card is kept on the
 * application instance, and player events set mCurrent, which drives that card's progress bar.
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
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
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
import com.evveria.activity.CommentsActivity;
import com.evveria.app.activity.LoginActivity;
import com.evveria.api.cards.CardsRequest;
import com.evveria.api.cards.CardsResponse;
import com.evveria.api.cards.model.Card;
import com.evveria.app.R;
import com.evveria.app.YZApplication;
import com.evveria.base.ModelFragment;
import com.evveria.dialog.ShareDialogFragment;
import com.evveria.dialog.TipDialogFragment;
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

public class CardsFragment extends ModelFragment implements View.OnClickListener {

    private static final String TAG = CardsFragment.class.getSimpleName();

    /**
     * Page size: every request asks for this many cards, and update() uses it to work out which
     * page comes next.
     */
    private static final int MAX_PAGE = 12;

    /**
     * The label and owner are read back from this bundle in onAttach by initDatas, so the fragment
     * must be created here; without arguments getArguments() returns null there.
     */
    public static ModelFragment newInstance(String label, String owner) {
        ModelFragment fragment = new CardsFragment();
        Bundle args = new Bundle();
        args.putString("label", label);
        args.putString("owner", owner);
        fragment.setArguments(args);
        return fragment;
    }

    private PullToRefreshListView mPullRefreshListView;
    private SimpleArrayAdapter<DataHolder> mAdapter;
    /**
     * Request for the list itself. When it finishes, the refresh indicator is ended; a response is
     * parsed with Gson and merged into the list by update(CardsResponse).
     */
    private final CardsRequest mCardRequest = new CardsRequest() {
        @Override
        public void handleFinish() {
            super.handleFinish();
            refreshComplete();
        }

        @Override
        public void handleResponse(String response) {
            super.handleResponse(response);
            CardsResponse cardsResponse = GsonUtils.fromJson(response, CardsResponse.class);
            update(cardsResponse);
        }

        @Override
        public void handleError(VolleyError error) {
            handleEror(mModelActivity, error);
        }
    };
    private String mOwner;

    /**
     * Request for per-card actions such as praises, share and play. Its response is not read here,
     * so the counts shown are changed locally by onClick rather than taken from the server.
     */
    private final CardsRequest mCardActionRequest = new CardsRequest() {
        @Override
        public void handleResponse(String response) {
            super.handleResponse(response);
        }

        @Override
        public void handleError(VolleyError error) {
            handleEror(mModelActivity, error);
        }
    };
    /**
     * Backing list of mAdapter, changed in place; clearing or appending here and then calling
     * notifyDataSetChanged is how the list redraws.
     */
    private final List<DataHolder> mDataHolders = new ArrayList<DataHolder>();
    private String mLabelTitle;
    /**
     * Image options shared by every row: memory and disk caching, EXIF orientation applied,
     * RGB_565 bitmaps.
     */
    public DisplayImageOptions mOptions;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before onCreateView, which needs mAdapter for the list and the label and owner for
        // update().
        initDatas();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ptr_list, container, false);
        initView(view);
        // mPullDownOrUp starts true, so this first load requests page 1 and replaces any existing
        // items.
        update();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // A single listener serves every row button and the login tip dialog; row buttons get
        // their Card through setTag in handleCard.
        final int id = v.getId();
        switch (id) {
        // The tip dialog's button opens the login screen.
        case R.id.ok_button:
            Intent intent = new Intent(mModelActivity, LoginActivity.class);
            startActivity(intent);
            break;
        case R.id.like_button:
            final Card card2 = (Card) v.getTag();
            // A false return is treated as "not logged in" and shows the login tip. Only a true
            // return flips the card's praise and its count locally, as the server does.
            boolean r = mCardActionRequest.cardAction(card2.cardId, "praises");
            if (r) {
                card2.isPraised = !card2.isPraised;
                card2.praiseCount += card2.isPraised ? 1 : -1;
                if (card2.isPraised) {
                    ToastUtils.showSuperToast(mModelActivity, "+1", R.drawable.yz_label_liked);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                FragmentManager manager = mModelActivity.getSupportFragmentManager();
                TipDialogFragment dialog = TipDialogFragment.newInstance("请登录");
                dialog.setOnClickListener(this);
                dialog.show(manager, "tip");
            }
            break;
        case R.id.download_button:
            // Download only shows a toast; no request is made.
            ToastUtils.showSuperToast(mModelActivity, "功能尚未开通", 0);
            break;
        case R.id.read_button:
            Card card6 = (Card) v.getTag();

            intent = new Intent(mModelActivity, CardActivity.class);
            intent.putExtra("cardId", card6.cardId);
            intent.putExtra("title", card6.title);
            intent.putExtra("subTitle", card6.subTitle);
            // Uses the first step's image; a card with no steps passes null.
            intent.putExtra("imgUrl", ListUtils.getSize(card6.steps) > 0 ? card6.steps.get(0).imgUrl : null);
            // The description extra is a page address built from the card id, not the card's own
            // description text.
            intent.putExtra("description", String.format("http://www.cards-site.example/cards/%1$s/view?version=v2", card6.cardId));
            startActivity(intent);
            break;
        case R.id.share_button:
            final Card card3 = (Card) v.getTag();
            // The share action is sent without checking its result, and unlike praise the local
            // sharedCount is left unchanged.
            mCardActionRequest.cardAction(card3.cardId, "share");

            FragmentManager manager = mModelActivity.getSupportFragmentManager();
            ShareDialogFragment shareDialogFragment = (ShareDialogFragment) ShareDialogFragment.newInstance(card3.title,
                    card3.subTitle, ListUtils.getSize(card3.steps) > 0 ? card3.steps.get(0).imgUrl : null, card3.description);
            shareDialogFragment.show(manager, "share");

            break;
        case R.id.comment_button:
            Card card4 = (Card) v.getTag();

            intent = new Intent(mModelActivity, CommentsActivity.class);
            intent.putExtra("title", card4.title);
            intent.putExtra("cardId", card4.cardId);
            // The current comment count is passed along so the comments screen can show it.
            intent.putExtra("commentCount", card4.commentCount);
            startActivity(intent);
            break;
        case R.id.play_button:
        case R.id.progress_button:
            Card card5 = (Card) v.getTag();
            // Cards are matched by cardId. Tapping the card that is playing pauses it and clears
            // the shared current card; tapping any other card makes it current and starts its
            // sound. handleCard reads the same field to choose between the play and pause views.
            if (YZApplication.getInstance().mCard != null && YZApplication.getInstance().mCard.cardId.equals(card5.cardId)) {
                YZApplication.getInstance().mCard = null;
                // pause the card that is playing
                Intent i2 = new Intent("com.evveria.musicplayer.action.PAUSE");
                // IntentUtils turns the implicit action intent into an explicit one before
                // startService is called.
                mModelActivity.startService(IntentUtils.createExplicitFromImplicitIntent(mModelActivity, i2));
            } else {
                // new card
                YZApplication.getInstance().mCard = card5;
                // count
                mCardActionRequest.cardAction(card5.cardId, "play");
                // playCount is raised locally so the row's play label changes before the next
                // reload.
                card5.playCount++;
                mAdapter.notifyDataSetChanged();

                final Intent i = new Intent("com.evveria.musicplayer.action.URL");
                // soundStory is the audio address handed to the player service as the intent data.
                final Uri uri = Uri.parse(card5.soundStory);
                i.setData(uri);
                mModelActivity.startService(IntentUtils.createExplicitFromImplicitIntent(mModelActivity, i));
            }

            mAdapter.notifyDataSetChanged();
            break;
        }
    }

    /**
     * Reads the arguments, then builds the image options and an adapter over mDataHolders.
     */
    private void initDatas() {
        mLabelTitle = getArguments().getString("label");
        mOwner = getArguments().getString("owner");

        mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // Resource id 0 is passed because getView inflates its own row layout.
        mAdapter = new SimpleArrayAdapter<DataHolder>(mModelActivity, 0, mDataHolders) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int type = getItemViewType(position);
                final ViewHolder viewHolder;
                // A new row builds a ViewHolder, which inflates its view and stores itself as the
                // view's tag; a recycled row gets its holder back from that tag. Either way
                // handleView rebinds it to the given position.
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
        // BOTH lets a pull-down reload page 1 and a pull-up fetch the next page. Each side sets
        // mPullDownOrUp before calling update(), so the response knows whether to replace or
        // append.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView
                .setOnRefreshListener(new com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>() {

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

    /**
     * True for a pull-down or the first load. It is read both when the page is chosen and again
     * when the response arrives, so it must not change in between.
     */
    private boolean mPullDownOrUp = true;
    /**
     * Playback position of the current card in seconds, set from MusicEvent milliseconds in
     * onEvent.
     */
    private long mCurrent;

    /**
     * Ends the refresh indicator 100 ms after a request finishes, by way of refreshComplete; the
     * message's what value is not checked.
     */
    private final Handler mRefreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mPullRefreshListView.onRefreshComplete();
        }
    };

    private void refreshComplete() {
        mRefreshHandler.sendEmptyMessageDelayed(1, 100);
    }

    /**
     * Pages start at 1. A pull-down asks for page 1. A pull-up asks for one past the number of
     * pages already held, rounding up: with 24 cards, (24 + 11) / 12 = 2, so page 3 is requested.
     * A label title takes precedence over an owner; with neither, the general card list is
     * requested.
     */
    private void update() {
        int mPage = 0;
        mPage = mPullDownOrUp ? 1 : 1 + ((ListUtils.getSize(mDataHolders) + MAX_PAGE - 1) / MAX_PAGE);
        if (!TextUtils.isEmpty(mLabelTitle)) {
            mCardRequest.cardsByLabelTitle(mPage, MAX_PAGE, mLabelTitle);
        } else if (!TextUtils.isEmpty(mOwner)) {
            mCardRequest.cardsByOwner(mPage, MAX_PAGE, mOwner);
        } else {
            mCardRequest.cards(false, mPage, MAX_PAGE);
        }
    }

    /**
     * A pull-down clears the list first, so page 1 replaces it; a pull-up appends.
     * ListUtils.getSize counts a null list as 0, so a response without cards adds nothing, though
     * a pull-down still empties the list.
     */
    private void update(CardsResponse reponse) {

        List<Card> cards = reponse.cards;
        int size = ListUtils.getSize(cards);

        if (mPullDownOrUp) {
            mDataHolders.clear();
        }

        for (int i = 0; i < size; i++) {
            // Every card gets row type 0, the only type ViewHolder builds.
            DataHolder itemDataHolder = new DataHolder(0);
            itemDataHolder.mCard = cards.get(i);
            mDataHolders.add(itemDataHolder);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Once scrolling stops, tints the title bar with the color of the card at the top of the list.
     */
    class MyScrollListener implements AbsListView.OnScrollListener {

        int mFirstVisibleItem;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            Log.i(TAG, "onScrollStateChanged " + scrollState);
            // 0 is SCROLL_STATE_IDLE.
            if (scrollState == 0) {
                if (ListUtils.getSize(mDataHolders) > 0) {
                    // The list position is moved back by one to index mDataHolders, never going
                    // below 0.
                    mFirstVisibleItem = mFirstVisibleItem > 0 ? mFirstVisibleItem - 1 : 0;
                    Card card = mDataHolders.get(mFirstVisibleItem).mCard;
                    mModelActivity.setTitleBarBackgroundColor(card.getColor());
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            Log.i(TAG, "onScroll " + firstVisibleItem);
            // Keeps the latest first visible position for use when scrolling goes idle.
            mFirstVisibleItem = firstVisibleItem;
        }
    }

    /**
     * One list entry: a row type and the card it shows.
     */
    class DataHolder {
        public DataHolder(int type) {
            mType = type;
        }

        int mType;
        Card mCard;
    }

    /**
     * Holds one row's views so findViewById runs once per inflated row. handleView rebinds them
     * for each position the row is reused at.
     */
    class ViewHolder {
        View mConvertView;

        TextView mTitleText;
        TextView mProgressText;
        ImageView mImage;
        TextView mDateText;

        ImageView mPlayButton;
        ImageView mProgressButton;

        View mLikeButton;
        View mShareButton;
        View mDownloadButton;
        View mCommentButton;
        View mReadButton;

        View mProgressView;

        ImageView mLikeIcon;
        TextView mLikeText;
        TextView mShareText;
        TextView mDownloadText;
        TextView mCommentText;
        TextView mPlayText;

        View mContentView;

        /**
         * Only type 0 builds views; the holder stores itself as the row's tag so getView can reuse
         * it.
         */
        public ViewHolder(int viewType) {
            switch (viewType) {
            case 0:
                createCard();
                break;
            }
            mConvertView.setTag(this);
        }

        public void handleView(int position, View convertView, ViewGroup parent) {
            DataHolder dataHolder = mDataHolders.get(position);
            switch (dataHolder.mType) {
            case 0:
                handleCard(dataHolder, position);
                break;
            }
        }

        private void createCard() {
            LayoutInflater inflater = mModelActivity.getLayoutInflater();
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The row is inflated with no parent, so its AbsListView params are set by hand: full
            // width, wrapped height.
            mConvertView = inflater.inflate(R.layout.layout_card, null);
            mConvertView.setLayoutParams(params);

            mDateText = (TextView) mConvertView.findViewById(R.id.date_label);
            mContentView = mConvertView.findViewById(R.id.content_layout);
            mImage = (ImageView) mConvertView.findViewById(R.id.image);
            mPlayButton = (ImageView) mConvertView.findViewById(R.id.play_button);
            // The progress button is looked up inside the content layout rather than the whole
            // row.
            mProgressButton = (ImageView) mContentView.findViewById(R.id.progress_button);
            mProgressText = (TextView) mConvertView.findViewById(R.id.progress_text);
            mProgressView = mConvertView.findViewById(R.id.progress_view);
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

            mPlayButton.setOnClickListener(CardsFragment.this);
            mProgressButton.setOnClickListener(CardsFragment.this);

            mLikeButton.setOnClickListener(CardsFragment.this);
            mShareButton.setOnClickListener(CardsFragment.this);
            mDownloadButton.setOnClickListener(CardsFragment.this);
            mCommentButton.setOnClickListener(CardsFragment.this);

            mReadButton.setOnClickListener(CardsFragment.this);

            // Makes the image square at the display width minus 20 dp. On a 1080 px screen at
            // density 3 that is 1080 - 60 = 1020, so the image is 1020 by 1020.
            android.view.ViewGroup.LayoutParams imageParams = mImage.getLayoutParams();
            imageParams.width = DisplayUtils.getDisplayMetrics(mModelActivity).widthPixels
                    - DisplayUtils.dpToPxInt(mModelActivity, 20);
            imageParams.height = imageParams.width;
            mImage.setLayoutParams(imageParams);
        }

        private void handleCard(DataHolder dataHolder, int position) {
            Card card = dataHolder.mCard;

            // Tags tie each button to this row's card. Rows are recycled, so the tags are set
            // again on every bind.
            mPlayButton.setTag(card);
            mProgressButton.setTag(card);

            mLikeButton.setTag(card);
            mShareButton.setTag(card);
            mDownloadButton.setTag(card);
            mCommentButton.setTag(card);

            mReadButton.setTag(card);

            mContentView.setBackgroundColor(Color.parseColor(card.getColor()));

            // Adds 5 to each of the red, green and blue bytes of the card color, since 65536 and
            // 256 shift into the red and green bytes. For example #FF102030 becomes #FF152535, a
            // slightly lighter bar.
            mProgressView.setBackgroundColor(Color.parseColor(card.getColor()) + 5 * 65536 + 5 * 256 + 5);
            mProgressText.setText("");

            int resid = card.isPraised ? R.drawable.yz_label_liked : R.drawable.yz_label_like;
            mLikeIcon.setImageResource(resid);

            mLikeText.setText(String.valueOf(card.praiseCount));
            mShareText.setText(String.valueOf(card.sharedCount));
            mDownloadText.setText(String.valueOf(card.downloadCount));

            mCommentText.setText(String.valueOf(card.commentCount));
            mTitleText.setText(card.title);

            // Shows the first step's image. With no steps the image is cleared, so a recycled row
            // does not keep the previous card's picture.
            if (ListUtils.getSize(card.steps) > 0) {
                mModelActivity.displayImage(card.steps.get(0).imgUrl, mImage, mOptions);
            } else {
                mImage.setImageDrawable(null);
            }

            // updatedAt is parsed, then reformatted with the shared simple date format.
            mDateText.setText(TimeUtils.SIMPLE_DATE_FORMAT.format(TimeUtils.parseDate(card.updatedAt)));
            // The play label is the format string filled with the card's play count.
            mPlayText.setText(String.format("播放%1$d", card.playCount));

            // The current card's row hides the large play button and shows pause, elapsed and
            // total time, and a filled bar. Every other row shows play, zero elapsed time and an
            // empty bar.
            if (YZApplication.getInstance().mCard != null && YZApplication.getInstance().mCard.cardId.equals(card.cardId)) {
                mPlayButton.setVisibility(View.GONE);
                mProgressButton.setImageResource(R.drawable.yz_play_bar_pause);
                mProgressText.setText(TimeUtils.getTime(mCurrent) + "/" + TimeUtils.getTime(card.soundStoryLength));
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mProgressView.getLayoutParams();
                // Weight is the percent played, 0 to 100. mCurrent is in seconds, so
                // soundStoryLength must be in seconds too. With mCurrent 30 and length 120 the
                // weight is 25. A zero length gives a weight of 0.
                lp.weight = card.soundStoryLength > 0 ? mCurrent * 100 / card.soundStoryLength : 0;
                mProgressView.setLayoutParams(lp);
            } else {
                mPlayButton.setVisibility(View.VISIBLE);
                mProgressButton.setImageResource(R.drawable.yz_play_bar_play);
                mProgressText.setText("00:00/" + TimeUtils.getTime(card.soundStoryLength));
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mProgressView.getLayoutParams();
                // The weight is reset because a recycled row may have shown the playing card
                // before.
                lp.weight = 0;
                mProgressView.setLayoutParams(lp);
            }
        }
    }

    /**
     * Player position events arrive here. Every row is redrawn, but only the current card's row
     * uses mCurrent.
     */
    @Override
    public void onEvent(Object event) {
        if (event instanceof MusicEvent) {
            Log.i(TAG, event.toString());
            // Milliseconds become whole seconds: 45500 ms gives 45.
            mCurrent = ((MusicEvent) event).mCurrent / 1000;
            mAdapter.notifyDataSetChanged();
        }
    }
}
