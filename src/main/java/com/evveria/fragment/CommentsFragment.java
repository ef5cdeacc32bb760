/*
 * Shows a card's comments in a pull-to-refresh list, paged twelve at a time, with a count header
 * row above them. onAttach reads the arguments from newInstance and builds the two-type adapter
 * over mDataHolders. onCreateView then wires the list and issues the first request. Each pull, or
 * a CommentEvent, calls update(), which picks a page from the number of loaded rows and the
 * direction in mPullDownOrUp. The request callbacks feed update(CommentsResponse), which either
 * rebuilds the rows with the shared header at index 0 or appends after the rows already loaded.
 */
package com.evveria.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evveria.api.cards.CardsRequest;
import com.evveria.api.cards.CommentsResponse;
import com.evveria.api.cards.model.Comment;
import com.evveria.app.R;
import com.evveria.base.ModelFragment;
import com.evveria.event.CommentEvent;
import com.evveria.utils.GsonUtils;
import cn.trinea.android.common.util.ListUtils;
import com.evveria.app.utils.TimeUtils;
import com.evveria.widget.SimpleArrayAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class CommentsFragment extends ModelFragment implements
        View.OnClickListener {

    private static final String TAG = CommentsFragment.class.getSimpleName();

    /**
     * Page size sent to the server, and the divisor update() uses to turn the loaded row count
     * into a page number.
     */
    private static final int MAX_PAGE = 12;

    private PullToRefreshListView mPullRefreshListView;

    private SimpleArrayAdapter<DataHolder> mAdapter;

    private String mCardId;

    private int mCommentCount;

    public DisplayImageOptions mOptions;

    /**
     * Request whose callbacks drive the list: a reply goes to update(CommentsResponse), completion
     * schedules the end of the refresh animation, and errors go to handleEror with the host
     * activity.
     */
    private final CardsRequest mCardsCommentsRequest = new CardsRequest() {

        @Override
        public void handleResponse(String response) {
            // The raw JSON string is parsed into a CommentsResponse before rows are rebuilt or
            // extended.
            CommentsResponse commentsResponse = GsonUtils.fromJson(
                    response, CommentsResponse.class);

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
     * Backing list shared with the adapter; index 0 holds the count header and each later entry
     * holds one comment. It is changed only in update(CommentsResponse), which then calls
     * notifyDataSetChanged.
     */
    private final List<DataHolder> mDataHolders = new ArrayList<DataHolder>();

    /**
     * Created without an explicit Looper, so it runs on the thread that constructed the fragment;
     * it ends the refresh animation whatever message arrives.
     */
    private final Handler mRefreshHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            mPullRefreshListView.onRefreshComplete();
        }

    };

    /**
     * Single header row reused across reloads; each response overwrites its count fields instead
     * of a new holder being made.
     */
    private final DataHolder mCommentCountDataHolder = new DataHolder(0);

    /**
     * true：下拉刷新，false：上拉更新
     */
    private boolean mPullDownOrUp = true;

    /**
     * Stores the card id and count under the keys initDatas reads back, so the fragment must be
     * created here for onAttach to find its arguments.
     */
    public static Fragment newInstance(String cardId, int commentCount) {
        Fragment fragment = new CommentsFragment();
        Bundle args = new Bundle();
        args.putString("cardId", cardId);
        args.putInt("commentCount", commentCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Data and adapter are prepared here, before onCreateView, because initPullToRefresh hands
     * mAdapter to the list.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        initDatas();
        initRequest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ptr_list, container,
                false);

        initView(view);
        // The direction flag starts as true, so this first load asks for page 1 and the reply adds
        // the header row.
        update();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        default:
            break;
        }
    }

    @Override
    public void onEvent(Object event) {
        // A CommentEvent reloads from page 1, replacing the current rows with a fresh first page.
        if (event instanceof CommentEvent) {
            mPullDownOrUp = true;
            update();
        }
    }

    private void initDatas() {
        mCommentCount = getArguments().getInt("commentCount");
        mCardId = getArguments().getString("cardId");
        // Images are cached in memory and on disk, rotated by their EXIF data, and decoded as
        // RGB_565 at two bytes per pixel.
        mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        // Type 0 is the count header and type 1 a comment. Because getViewTypeCount reports 2, the
        // list recycles a convertView only into a row of the same type, so the cached ViewHolder
        // fits the row.
        mAdapter = new SimpleArrayAdapter<CommentsFragment.DataHolder>(
                mModelActivity, 0, mDataHolders) {
            @Override
            public int getItemViewType(int position) {
                return mDataHolders.get(position).mType;
            }

            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public View getView(int position, View convertView,
                    ViewGroup parent) {
                int type = getItemViewType(position);

                ViewHolder viewHolder = null;

                // A new view gets a ViewHolder built for this row type, which tags itself on the
                // view; recycled views reuse that tag instead of looking up children again.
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

    private void initPullToRefresh(View view) {
        mPullRefreshListView = (PullToRefreshListView) view
                .findViewById(R.id.pull_refresh_list);

        // Mode.BOTH enables both gestures: pulling down reloads page 1 and pulling up asks for the
        // next page, each setting the direction flag before update().
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        mPullDownOrUp = true;
                        CommentsFragment.this.update();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        mPullDownOrUp = false;
                        CommentsFragment.this.update();
                    }
                });

        mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                DataHolder holder = mDataHolders.get(position - 1);
            }
        });

        mPullRefreshListView.setAdapter(mAdapter);
    }

    private void refreshComplete() {
        // Ends the refresh 100 ms after the request finishes, through mRefreshHandler; the handler
        // ignores the message code.
        mRefreshHandler.sendEmptyMessageDelayed(1, 100);
    }

    private void update() {
        // One subtraction removes the header and the second makes a full page map to its own
        // number. A header plus 24 comments gives 25, then 23, and 23 / 12 + 1 = 2, so a pull-up
        // requests page 3. A header plus 12 comments gives 11 / 12 + 1 = 1, so a pull-up requests
        // page 2.
        int total = ListUtils.getSize(mDataHolders);
        total = total > 0 ? total - 1 : 0;
        total = total > 0 ? total - 1 : 0;
        int pageIndex = (total / MAX_PAGE) + 1;

        // A pull-down discards the computed value and asks for page 1.
        if (mPullDownOrUp) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        // The page and size go to the server request, whose callbacks above handle the reply.
        mCardsCommentsRequest.cardComments(mCardId, pageIndex, MAX_PAGE);
    }

    /**
     * A pull-down reply replaces every row with the header followed by the new comments. A pull-up
     * reply appends its comments after the existing rows, leaving the header in front.
     */
    private void update(CommentsResponse response) {
        List<Comment> comments = response.comments;
        int size = ListUtils.getSize(comments);

        if (mPullDownOrUp) {
            mDataHolders.clear();
            mDataHolders.add(mCommentCountDataHolder);
        }

        // The header text is drawn from the server's total stored here.
        mCommentCountDataHolder.mPageIndex = response.pageIndex;
        mCommentCountDataHolder.mCommentCount = response.totalCount;

        // Each comment is wrapped in a type 1 holder so the adapter picks the comment layout for
        // it.
        for (int i = 0; i < size; i++) {
            DataHolder itemDataHolder = new DataHolder(1);
            itemDataHolder.mComment = comments.get(i);
            mDataHolders.add(itemDataHolder);
        }

        // One notification after the whole batch redraws the header count and the new rows
        // together.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Caches the child views of one row; the constructor's view type decides which fields are set,
     * so a header holder has only mTitleText.
     */
    class ViewHolder {
        View mConvertView;
        ImageView mImage;
        TextView mTitleText;
        TextView mCommentText;
        RelativeTimeTextView mTimeText;

        public ViewHolder(int viewType) {
            switch (viewType) {
            case 0:
                createCommentCount();
                break;
            case 1:
                createComment();
                break;
            default:
                break;
            }

            mConvertView.setTag(this);
        }

        public void handleView(int position, View convertView, ViewGroup parent) {
            DataHolder dataHolder = mDataHolders.get(position);

            // The holder's type matches the type this ViewHolder was built for, because the
            // adapter reports the same value from getItemViewType.
            switch (dataHolder.mType) {
            case 0:
                handleCommentCount(dataHolder, position);
                break;
            case 1:
                handleComment(dataHolder, position);
                break;
            }
        }

        private void createCommentCount() {
            LayoutInflater inflater = mModelActivity.getLayoutInflater();
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            // Inflating with a null parent drops the root's layout parameters, so full-width,
            // wrap-content AbsListView params are set before the view enters the list.
            mConvertView = inflater.inflate(R.layout.layout_title, null);
            mConvertView.setLayoutParams(params);

            mTitleText = (TextView) mConvertView.findViewById(R.id.title);
        }

        private void createComment() {
            LayoutInflater inflater = mModelActivity.getLayoutInflater();
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            mConvertView = inflater.inflate(R.layout.layout_comment, null);
            mConvertView.setLayoutParams(params);

            mImage = (ImageView) mConvertView.findViewById(R.id.image);
            mTitleText = (TextView) mConvertView.findViewById(R.id.title);
            mCommentText = (TextView) mConvertView.findViewById(R.id.text);
            mTimeText = (RelativeTimeTextView) mConvertView
                    .findViewById(R.id.time_text);
        }

        /**
         * Shows the server's comment total from the latest response.
         */
        private void handleCommentCount(DataHolder dataHolder, int position) {
            // The count comes from the shared header holder, which each response updates, not from
            // the commentCount argument.
            int totalCount = dataHolder.mCommentCount;
            mTitleText.setText(String.format("评论(%1$d条)", totalCount));
        }

        private void handleComment(DataHolder dataHolder, int position) {
            Comment comment = dataHolder.mComment;

            // Comments without a commentUser fall back to a bundled avatar drawable and a fixed
            // display name.
            if (comment.commentUser != null) {
                mModelActivity.displayImage(comment.commentUser.avatar, mImage,
                        mModelActivity.mRoundOptions);
                mTitleText.setText(comment.commentUser.nickname);
            } else {
                mModelActivity.displayImage("drawable://" + R.drawable.icon_user_avatar, mImage,
                        mModelActivity.mRoundOptions);
                mTitleText.setText("晓月家园");
            }

            mCommentText.setText(comment.content);
            // createdAt is parsed to a Date and passed in milliseconds, so the view shows time
            // elapsed since then.
            mTimeText.setReferenceTime(TimeUtils.parseDate(comment.createdAt)
                    .getTime());
        }
    }

    /**
     * Row model for the adapter: type 0 rows use the count fields and type 1 rows use mComment.
     */
    class DataHolder {
        Comment mComment;
        int mType;
        int mPageIndex = 1;
        int mCommentCount;

        public DataHolder(int type) {
            mType = type;
        }
    }

}
