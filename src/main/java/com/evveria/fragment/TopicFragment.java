/*
 * Shows a topic's web page through the WebFragment base and, under it, a list of the topic's
 * comments. Taps inside the page arrive as JSON in handleData and open either a user screen or a
 * card screen. The comment list is requested when the view is created and again on every
 * CommentEvent. Each response replaces all comment rows and resets the count label to the number
 * of comments returned. mTopicId is read in onAttach, which runs before onCreateView triggers the
 * first request.
 */
package com.evveria.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.fangjian.WebViewJavascriptBridge;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.activity.CardActivity;
import com.evveria.activity.UserActivity;
import com.evveria.api.cards.CommentsResponse;
import com.evveria.api.cards.model.Comment;
import com.evveria.api.topics.TopicsRequest;
import com.evveria.api.topics.model.WebData;
import com.evveria.app.R;
import com.evveria.event.CommentEvent;
import com.evveria.utils.GsonUtils;
import cn.trinea.android.common.util.ListUtils;
import com.evveria.app.utils.TimeUtils;

import java.util.List;

public class TopicFragment extends WebFragment {

	private static final String TAG = TopicFragment.class.getSimpleName();
	/**
	 * Sent with page 1 on every comments request, so only that first page of comments is ever
	 * loaded.
	 */
	private static final int MAX_PAGE = 5;
	private LinearLayout mCommentsLayout;
	private String mTopicId;
	private TextView mCountText;

	/**
	 * Stores the three values in the arguments bundle, which Android keeps across fragment
	 * re-creation; onAttach and initView read them back by the same keys.
	 */
	public static Fragment newInstance(String topicId, String url, int commentCount) {
		Fragment fragment = new TopicFragment();
		Bundle args = new Bundle();
		args.putString("topicId", topicId);
		args.putString("url", url);
		args.putInt("commentCount", commentCount);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Read here so that update(), called from onCreateView, already has the id.
		mTopicId = getArguments().getString("topicId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_topic, container, false);
		initView(view);
		update();
		return view;
	}

	@Override
	public void initView(View view) {
		super.initView(view);
		mCountText = (TextView) view.findViewById(R.id.title);
		// The count passed in by the caller is shown only until the first response arrives, when
		// it is replaced by the size of the returned list.
		mCountText.setText(String.format("评论(%1$d条)", getArguments().getInt("commentCount")));
		mCommentsLayout = (LinearLayout) view.findViewById(R.id.comments);
	}

	@Override
	public void handleData(String data, WebViewJavascriptBridge bridge) {
		super.handleData(data, bridge);
		// The payload is JSON parsed into WebData, and a null result or a missing data object is
		// ignored. Type "user" opens UserActivity with the id as owner, type "card" opens
		// CardActivity with an empty title, and any other type does nothing.
		WebData webData = GsonUtils.fromJson(data, WebData.class);
		if (webData != null && webData.data != null) {
			if (webData.data.type.equals("user")) {
				Intent intent = new Intent(mModelActivity, UserActivity.class).putExtra("owner", webData.data.id);
				startActivity(intent);
			} else if (webData.data.type.equals("card")) {
				Intent intent = new Intent(mModelActivity, CardActivity.class).putExtra("cardId", webData.data.id)
						.putExtra("title", "");
				startActivity(intent);
			}
		}
	}

	@Override
	public void onEvent(Object event) {
		// Any CommentEvent reloads the first page, so both the rows and the count follow the
		// change.
		if (event instanceof CommentEvent) {
			update();
		}
	}

	private void update() {
		mTopicCommentRequest.topicsComments(mTopicId, 1, MAX_PAGE);
	}

	/**
	 * Existing rows are removed first, so a repeated load does not duplicate comments. The label
	 * then shows how many comments were returned, not the total the caller passed in.
	 */
	private void update(CommentsResponse response) {
		List<Comment> comments = response.comments;
		int size = ListUtils.getSize(comments);
		mCommentsLayout.removeAllViews();
		mCountText.setText(String.format("评论(%1$d条)", size));

		LayoutInflater inflater = mModelActivity.getLayoutInflater();
		for (int i = 0; i < size; ++i) {
			handleComment(inflater, comments.get(i));
		}
	}

	private void handleComment(LayoutInflater inflater, Comment comment) {
		// Inflated without a parent, so layout params are built here and handed to addView
		// explicitly.
		View convertView = inflater.inflate(R.layout.layout_comment, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ImageView mImage;
		TextView mTitleText;
		TextView mCommentText;
		RelativeTimeTextView mTimeText;
		mImage = (ImageView) convertView.findViewById(R.id.image);
		mTitleText = (TextView) convertView.findViewById(R.id.title);
		mCommentText = (TextView) convertView.findViewById(R.id.text);
		mTimeText = (RelativeTimeTextView) convertView.findViewById(R.id.time_text);

		convertView.setLayoutParams(params);
		// A comment with no user shows the bundled default avatar and a fixed display name
		// instead.
		if (comment.commentUser != null) {
			mModelActivity.displayImage(comment.commentUser.avatar, mImage, mModelActivity.mRoundOptions);
			mTitleText.setText(comment.commentUser.nickname);
		} else {
			mModelActivity.displayImage("drawable://" + R.drawable.icon_user_avatar, mImage, mModelActivity.mRoundOptions);
			mTitleText.setText("示例家园");
		}
		mCommentText.setText(comment.content);
		// TimeUtils turns createdAt into a Date, and its milliseconds become the reference the
		// view counts relative time from.
		mTimeText.setReferenceTime(TimeUtils.parseDate(comment.createdAt).getTime());

		mCommentsLayout.addView(convertView, params);
	}

	/**
	 * Responses are parsed into CommentsResponse and rendered. Errors go to the shared error
	 * handler together with the host activity.
	 */
	private final TopicsRequest mTopicCommentRequest = new TopicsRequest() {

		@Override
		public void handleResponse(String response) {
			CommentsResponse commentsResponse = GsonUtils.fromJson(response, CommentsResponse.class);
			update(commentsResponse);
		}

		@Override
		public void handleError(VolleyError error) {
			handleEror(mModelActivity, error);

		}
	};

}
