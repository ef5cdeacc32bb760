/*
 * Shows the comments list for one card, with a comment bar at the bottom. The card id and comment
 * count come from the intent and go to CommentsFragment. When the user is logged in, the text is
 * sent as JSON, and on success the input is cleared and a CommentEvent is posted. Otherwise a tip
 * dialog appears whose OK button leads to LoginActivity.
 */
package com.evveria.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.evveria.api.cards.CardsRequest;
import com.evveria.api.cards.Comment;
import com.evveria.app.R;
import com.evveria.app.activity.LoginActivity;
import com.evveria.app.YZApplication;
import com.evveria.base.ModelActivity;
import com.evveria.dialog.TipDialogFragment;
import com.evveria.event.CommentEvent;
import com.evveria.fragment.CommentsFragment;
import com.evveria.utils.GsonUtils;
import com.evveria.app.utils.ToastUtils;

public class CommentsActivity extends ModelActivity {
	private View mReleaseLayout;
	private EditText mReleaseEdit;
	private String mCardId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comments);

		initViews();

		mCardId = getIntent().getStringExtra("cardId");
		// A missing commentCount extra is passed as 0.
		replaceFragment(R.id.content_frame,
				CommentsFragment.newInstance(mCardId, getIntent().getIntExtra("commentCount", 0)));
	}

	@Override
	public void initViews() {
		super.initViews();

		mTitleText.setText(getIntent().getStringExtra("title"));

		mReleaseEdit = (EditText) findViewById(R.id.edit);
		mReleaseEdit.setHint(R.string.yz_release_edit_hint);

		mReleaseLayout = findViewById(R.id.release_layout);

		// Clicks on the send button and on the tip dialog's OK button both land in onClick below.
		final TextView textView = (TextView) findViewById(R.id.release_button);
		textView.setText(R.string.yz_release);
		textView.setOnClickListener(this);
	}

	private final CardsRequest mCardsReleaseRequest = new CardsRequest() {

		@Override
		public void handleResponse(final String response) {
			mReleaseEdit.setText("");
			ToastUtils.showSuperToast(CommentsActivity.this, "评论成功！", 0);

			// Broadcasts success instead of touching the fragment directly; the list changes only
			// through whatever handles CommentEvent.
			postEvent(new CommentEvent("success"));
		}

		@Override
		public void handleFinish() {
		}

		@Override
		public void handleError(final VolleyError error) {
			handleEror(CommentsActivity.this, error);
		}
	};

	@Override
	public void onClick(final View v) {
		final int id = v.getId();
		if (id == R.id.release_button) {
			if (YZApplication.getInstance().mAccessToken.hasLogin()) {
				final String content = mReleaseEdit.getText().toString();
				final String json = GsonUtils.toJson(new Comment(content), Comment.class);
				// Sends whatever is in the box, including an empty string; mCardId is null if the
				// intent had no cardId extra.
				mCardsReleaseRequest.cardComment(mCardId, json);

			} else {
				final FragmentManager manager = getSupportFragmentManager();
				final TipDialogFragment dialogFragment = TipDialogFragment.newInstance("请登录");
				dialogFragment.setOnClickListener(this);
				dialogFragment.show(manager, "tip");
			}

		} else if (id == R.id.ok_button) {
			final Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);

		} else {
			super.onClick(v);

		}
	}

	@Override
	public void setTitleBarBackgroundColor(final String color) {
		// Strips an optional leading '#', so "#3399ff" and "3399ff" both become the tag "3399ff"
		// and parse as "#3399ff". Needs initViews to have run first, since mReleaseLayout is set
		// there.
		String color16 = color;
		if (color.startsWith("#")) {
			color16 = color.substring(1);
		}
		mTitleBar.setTag(color16);
		mTitleBar.setBackgroundColor(Color.parseColor("#" + color16));
		mReleaseLayout.setBackgroundColor(Color.parseColor("#" + color16));
	}

}
