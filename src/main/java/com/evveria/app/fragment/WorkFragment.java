/*
 * Shows one photo work and its comments. The work's image, owner, description and time sit in a
 * header attached above a RecyclerView, and the RecyclerView's adapter holds the comments. Loading
 * starts in onViewCreated, which asks the photo endpoint for page mPage+1. Each successful reply
 * refills the header through updateWork, appends comments and advances mPage. Event bus messages
 * trigger a reload or a comment report, and the delete link opens a confirmation dialog whose OK
 * callback sends a DELETE for the work.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.ListUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;
import com.evveria.app.adapter.OnLoadMoreListener;
import com.evveria.app.adapter.WorkCommentsAdapter;
import com.evveria.app.api.model.Comment;
import com.evveria.app.api.model.Img;
import com.evveria.app.api.model.Owner;
import com.evveria.app.api.model.Photo;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.TipFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.TimeUtils;
import com.evveria.app.utils.ToastUtils;
import com.evveria.app.widget.CustomRecyclerViewHeader;

import de.greenrobot.event.EventBus;

import java.util.List;

public class WorkFragment extends BaseFragment implements TipFragmentDialog.OkButtonClickListener {

    private static final String TAG = WorkFragment.class.getSimpleName();

    /**
     * Set by each successful load in updateWork; onOkButtonClick reads its photo id, so it relies
     * on a load having already set it.
     */
    Photo mWork;
    Owner mOwner;
    /**
     * Starts as an empty Comment and is replaced by the comment carried on each comment_report
     * event.
     */
    Comment mComment = new Comment();

    /**
     * Header built from the fragment_work layout; the view fields below are looked up inside it,
     * not in the fragment's own layout.
     */
    CustomRecyclerViewHeader mHeader;
    SimpleDraweeView mImage;
    SimpleDraweeView mIcon;
    TextView mName;
    TextView mTextText;
    TextView mDelete;
    TextView mPhotoContent;
    RelativeTimeTextView mTime;

    TextView mWorkCommentCount;
    TextView mWorkText;
    View mWorkIndicator;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Number of comment pages loaded so far. A request always asks for mPage+1, and zero means the
     * next reply replaces the list instead of appending to it.
     */
    private int mPage = 0;

    private AppRequester<Photo> mPhotosRequester;
    private AppRequester<Response> mDeleteRequester;
    private AppRequester<Response> mReportRequester;
    private WorkCommentsAdapter mAdapter;

    /**
     * Stores the photo id under the photo_id key, which loadPage reads to build the request URL.
     */
    public static WorkFragment newInstance(String photoId) {
        WorkFragment fragment = new WorkFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putString("photo_id", photoId);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The adapter and requesters are built here rather than in onCreateView, so they already
        // exist when onViewCreated attaches the adapter and starts the first load.
        mAdapter = new WorkCommentsAdapter(context, null);
        initRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        ButterKnife.bind(this, view);

        mHeader = CustomRecyclerViewHeader.fromXml(mBaseActivity, R.layout.fragment_work);
        mImage = (SimpleDraweeView) mHeader.findViewById(R.id.image);
        mIcon = (SimpleDraweeView) mHeader.findViewById(R.id.icon);
        mName = (TextView) mHeader.findViewById(R.id.name);
        mTextText = (TextView) mHeader.findViewById(R.id.text);
        mDelete = (TextView) mHeader.findViewById(R.id.delete);
        mPhotoContent = (TextView) mHeader.findViewById(R.id.photo_content);
        mTime = (RelativeTimeTextView) mHeader.findViewById(R.id.time);

        mWorkCommentCount = (TextView) mHeader.findViewById(R.id.work_comment_count);
        mWorkText = (TextView) mHeader.findViewById(R.id.work_text);
        mWorkIndicator = mHeader.findViewById(R.id.work_indicator);

        mRecyclerView.setHasFixedSize(true);
        initRecyclerViewAsListView(mRecyclerView, false, mLoadMoreListener);

        // The work is taken from the application's shared messager under the key work. The owner
        // links below use this object's owner id, not the one later loaded into mOwner.
        final Photo photo = (Photo) YZApplication.getInstance().getMessager().get("work");

        mIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = IntentGenerator.generateOwnerIntent(mBaseActivity, photo.getOwner().getUserId());
                startActivity(intent);
            }
        });

        mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = IntentGenerator.generateOwnerIntent(mBaseActivity, photo.getOwner().getUserId());
                startActivity(intent);
            }
        });

        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipFragmentDialog dialog = TipFragmentDialog.getInstance("提示", "确定删除这个作品么?");
                // The fragment is the dialog's OK listener, so confirming leads to
                // onOkButtonClick, which sends the delete request.
                dialog.setOnOkButtonClickListener(WorkFragment.this);
                dialog.show(getFragmentManager(), "delete_work");
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setAdapter(mAdapter);
        loadPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mRecyclerView. The load callback checks that field, so a reply arriving after the
        // view is gone does not touch the list.
        ButterKnife.unbind(this);
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            // A report is posted only when the carried comment returns true from isReported(); its
            // commentId fills the URL.
            if(actionEvent.getAction().equals("comment_report")) {
                mComment = (Comment)actionEvent.getData();
                if(mComment.isReported()) {
                    String url = String.format("http://www.app.example/comments/%1$s/reports", mComment.commentId);
                    mReportRequester.post(url);
                }
            } else if(actionEvent.getAction().equals("photo_comments")) {
                // Restarts from the first page, so the next reply clears the adapter before adding
                // comments.
                refresh();
            }
        }
    }

    private void initRequester() {
        mPhotosRequester = new AppRequester<Photo>(mBaseActivity, Photo.class) {
            @Override
            public void onSuccess(Photo response) {
                super.onSuccess(response);
                // Null after onDestroyView; the load listener is still told the load finished
                // before returning.
                if (mRecyclerView == null) {
                    mLoadMoreListener.loadFinish();
                    return;
                }
                updateWork(response);
                List<Comment> comments = response.getComments();
                int size = ListUtils.getSize(comments);
                // On the first page, including after refresh, old comments are removed so the
                // reply replaces the list.
                if(mPage == 0) {
                    mAdapter.clear();
                }
                // Example: with mPage 0, a reply of 5 comments sets mPage to 1, so the next
                // loadPage asks for page 2. An empty reply leaves mPage as it is and removes the
                // scroll listener, so scrolling triggers no further pages.
                if(size > 0) {
                    mPage++;
                    for(int i=0; i<size; i++) {
                        mAdapter.addWorkComment(comments.get(i));
                    }
                } else {
                    mRecyclerView.removeOnScrollListener(mLoadMoreListener);
                }
                mLoadMoreListener.loadFinish();
            }

            @Override
            public void onError() {
                super.onError();
                // A failure only ends the load; mPage is unchanged, so a later load asks for the
                // same page again.
                mLoadMoreListener.loadFinish();
            }
        };
        mDeleteRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(getActivity(), "删除作品成功");
                // Other subscribers learn of the deletion through the event bus; this fragment
                // only shows the toast.
                EventBus.getDefault().post(new ActionEvent("delete_work_success"));
            }
        };

        mReportRequester = new AppRequester<Response>(mBaseActivity, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ToastUtils.show(getActivity(), "举报成功");
            }
        };
    }

    private void updateWork(Photo photo) {
        mWork = photo;
        mOwner = photo.getOwner();
        String imgUrl ;
        String iconUrl;
        String description;
        List<Img> content = mWork.getContent();
        // Only the first content item supplies the image and the description, so content must hold
        // at least one entry.
        imgUrl = content.get(0).getImg();
        iconUrl = mOwner.getAvatar();
        description = content.get(0).getDesc();

        mWorkIndicator.setBackgroundColor(mBaseActivity.getResources().getColor(R.color.user_pink));
        mWorkText.setText("评论 ");
        // With zero comments the count text is left unset, so whatever it already shows stays.
        if(mWork.getCommentCount() > 0) {
            mWorkCommentCount.setText("(" + mWork.getCommentCount() + ")");
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            ImageUtils.setImageByUrl(mImage, imgUrl);
            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
        }
        ImageUtils.setRoundAsCircle(mIcon);
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageUtils.setImageByUrl(mIcon, iconUrl);
        }
        if (!TextUtils.isEmpty(description)) {
            mPhotoContent.setVisibility(View.VISIBLE);
            mPhotoContent.setText(description);
        } else {
            mPhotoContent.setVisibility(View.GONE);
        }
        mName.setText(mOwner.getNickname() + " :");
        // createdAt is parsed to a date, and its millisecond time becomes the reference the
        // relative-time view counts from.
        mTime.setReferenceTime(TimeUtils.parseDate(photo.getCreatedAt()).getTime());

        // Only the owner of the work may delete it
        User user_2 = YZApplication.getInstance().getCurrentUser();
        // A missing current user is treated as an empty id in the comparison with the owner's id.
        String myUserId = user_2 == null ? "" : user_2.getUserId();
        String userId = mOwner.getUserId();
        boolean show = myUserId.equals(userId);
        mDelete.setVisibility(show ? View.VISIBLE : View.GONE);

        // The loaded photo is broadcast as a photo event each time a page arrives, not just on the
        // first load.
        ActionEvent actionEvent = new ActionEvent("photo");
        actionEvent.setData(photo);
        EventBus.getDefault().post(actionEvent);

        // Runs after every successful load, so the header is attached again each time with freshly
        // filled views.
        mHeader.attachTo(mRecyclerView);
    }

    @Override
    public void onOkButtonClick(View view) {
        // Targets the same photo URL that loadPage fetches, using the id of the last loaded work,
        // but sends a DELETE.
        String url = String.format("http://www.app.example/photos/%1$s", mWork.getPhotoId());
        mDeleteRequester.delete(url);
    }

    private void loadPage() {
        // Relies on the photo_id argument that newInstance stores.
        String photoId = getArguments().getString("photo_id");
        String url = String.format("http://www.app.example/photos/%1$s", photoId);
        mPhotosRequester.get(url, mPage+1);
    }

    private void refresh() {
        mPage = 0;
        loadPage();
    }

    private final OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            super.loadMore();
        }
    };

    /**
     * Holds the six views that WorkFragment$ViewHolder$$ViewBinder assigns; the constructor
     * triggers that binding against the given view.
     */
    static class ViewHolder {

        @Bind(R.id.image)
        SimpleDraweeView image;
        @Bind(R.id.icon)
        SimpleDraweeView icon;
        @Bind(R.id.name)
        TextView name;
        @Bind(R.id.photo_content)
        TextView photoContent;
        @Bind(R.id.time)
        RelativeTimeTextView time;
        @Bind(R.id.delete)
        TextView delete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
