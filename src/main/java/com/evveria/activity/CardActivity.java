/*
 * Shows one card's detail screen: a CardFragment for the card id from the intent, a comment bar,
 * and a share button in the title bar. When the user is logged in, a comment is sent as JSON
 * through a CardsRequest; otherwise a tip dialog leads to login. Sharing first reports a share
 * action, then opens a share dialog. The dialog's fields start as intent extras and are replaced
 * by the card data carried in a CardEvent.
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
import com.evveria.dialog.ShareDialogFragment;
import com.evveria.dialog.TipDialogFragment;
import com.evveria.event.CardEvent;
import com.evveria.event.CommentEvent;
import com.evveria.fragment.CardFragment;
import com.evveria.utils.GsonUtils;
import com.evveria.app.utils.ToastUtils;

public class CardActivity extends ModelActivity {

	private View mReleaseLayout;
	private EditText mReleaseEdit;
	/**
	 * Unlike the other fields this one is package-visible. It is set once from the cardId extra
	 * and used for the fragment, for comments and for share counting.
	 */
	String mCardId;

	private String title;
	private String subTitle;
	private String imgUrl;
	private String description;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card);

		// Must run before the fragment is created, since CardFragment.newInstance takes the
		// mCardId read here.
		initData();

		replaceFragment(R.id.content_frame, CardFragment.newInstance(mCardId));

		initViews();
	}

	private void initData() {
		mCardId = getIntent().getStringExtra("cardId");
		title = getIntent().getStringExtra("title");
		subTitle = getIntent().getStringExtra("subTitle");
		imgUrl = getIntent().getStringExtra("imgUrl");
		description = getIntent().getStringExtra("description");
	}

	@Override
	public void initViews() {
		super.initViews();

		mRightButton.setImageResource(R.drawable.yz_share);

		mTitleText.setText(getIntent().getStringExtra("title"));

		mReleaseLayout = findViewById(R.id.release_layout);

		mReleaseEdit = (EditText) findViewById(R.id.edit);
		mReleaseEdit.setHint(R.string.yz_release_edit_hint);

		TextView textView = (TextView) findViewById(R.id.release_button);
		textView.setText(R.string.yz_release);
		textView.setOnClickListener(this);
	}

	/**
	 * Posts comments; on success it clears the input, shows a toast and broadcasts a CommentEvent
	 * carrying "success".
	 */
	private final CardsRequest mCardsReleaseRequest = new CardsRequest() {

		@Override
		public void handleResponse(String response) {
			mReleaseEdit.setText("");
			ToastUtils.showSuperToast(CardActivity.this, "评论成功！", 0);

			postEvent(new CommentEvent("success"));
		}

		@Override
		public void handleFinish() {
		}

		@Override
		public void handleError(final VolleyError error) {
			handleEror(CardActivity.this, error);
		}
	};

	@Override
	public void onClick(final View v) {
		final int id = v.getId();
		if (id == R.id.release_button) {
			if (YZApplication.getInstance().mAccessToken.hasLogin()) {
				final String content = mReleaseEdit.getText().toString();
				// The typed text is sent as it stands, including an empty string, serialized from
				// a Comment object to JSON.
				final String json = GsonUtils.toJson(new Comment(content), Comment.class);
				mCardsReleaseRequest.cardComment(mCardId, json);

			} else {
				final FragmentManager manager = getSupportFragmentManager();
				final TipDialogFragment dialogFragment = TipDialogFragment.newInstance("请登录");
				// Clicks in the dialog come back to this onClick, where the ok_button branch below
				// opens LoginActivity.
				dialogFragment.setOnClickListener(this);
				dialogFragment.show(manager, "tip");
			}

		} else if (id == R.id.ok_button) {
			final Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);

		} else if (id == R.id.right_button) {
			// 统计分享次数
			mCardActionRequest.cardAction(mCardId, "share");

			final FragmentManager manager = getSupportFragmentManager();
			final ShareDialogFragment dialogFragment = (ShareDialogFragment) ShareDialogFragment.newInstance(title,
					subTitle, imgUrl, description);
			dialogFragment.show(manager, "share");

		} else {
			super.onClick(v);

		}
	}

	/**
	 * Only reports share counts: a response goes to the base handling and errors are ignored, and
	 * the share dialog opens right after the call in either case.
	 */
	private final CardsRequest mCardActionRequest = new CardsRequest() {

		@Override
		public void handleResponse(String response) {
			super.handleResponse(response);
		}

		@Override
		public void handleError(VolleyError error) {
		}
	};

	@Override
	public void setTitleBarBackgroundColor(final String color) {
		// Accepts a color with or without a leading '#'. Both "#3399ff" and "3399ff" store the tag
		// "3399ff" and parse as "#3399ff", tinting the title bar and the comment bar alike.
		String color16 = color;
		if (color.startsWith("#")) {
			color16 = color.substring(1);
		}
		mTitleBar.setTag(color16);
		mTitleBar.setBackgroundColor(Color.parseColor("#" + color16));
		mReleaseLayout.setBackgroundColor(Color.parseColor("#" + color16));
	}

	@Override
	public void onEvent(Object event) {
		super.onEvent(event);

		// Keeps the share fields in step with the loaded card, replacing the values first taken
		// from the intent.
		if (event instanceof CardEvent) {
			final CardEvent cardEvent = (CardEvent) event;
			title = cardEvent.mCard.title;
			subTitle = cardEvent.mCard.subTitle;
			// Uses the first step's image; a card with no steps keeps the previous image.
			if (!cardEvent.mCard.steps.isEmpty()) {
				imgUrl = cardEvent.mCard.steps.get(0).imgUrl;
			}
			description = cardEvent.mCard.description;
		}
	}

}
