/*
 * Shows one topic and lets the user comment on it. The topic id, content and comment count arrive
 * as intent extras and go to a TopicFragment in the content frame, while a release bar holds the
 * comment text. Tapping release sends the comment as JSON when logged in; otherwise it shows a
 * login tip whose OK button routes back through onClick to the login screen. A successful post
 * clears the box, shows a toast and posts a CommentEvent, and the share button shares the title,
 * cover and content extras.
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
import com.evveria.api.cards.Comment;
import com.evveria.api.topics.TopicsRequest;
import com.evveria.app.R;
import com.evveria.app.activity.LoginActivity;
import com.evveria.app.YZApplication;
import com.evveria.base.ModelActivity;
import com.evveria.dialog.ShareDialogFragment;
import com.evveria.dialog.TipDialogFragment;
import com.evveria.event.CommentEvent;
import com.evveria.fragment.TopicFragment;
import com.evveria.utils.GsonUtils;
import com.evveria.app.utils.ToastUtils;

public class TopicActivity extends ModelActivity {
    private View mReleaseLayout;
    private EditText mReleaseEdit;

    private String mTopicId;
    private String mContent;
    private int mCommentCount;

    /**
     * Callbacks for the comment post: handleFinish is left empty, and errors go to the shared
     * handleEror helper with this activity as context.
     */
    private final TopicsRequest mCardsReleaseRequest = new TopicsRequest() {

        @Override
        public void handleResponse(String response) {
            mReleaseEdit.setText("");

            ToastUtils.showSuperToast(TopicActivity.this, "评论成功！", 0);

            TopicActivity.this.postEvent(new CommentEvent("success"));
        }

        @Override
        public void handleFinish() {

        }

        @Override
        public void handleError(VolleyError error) {
            handleEror(TopicActivity.this, error);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_topic);

        // commentCount defaults to 0 when the extra is absent; missing string extras stay null and
        // are passed to the fragment as they are.
        mTopicId = getIntent().getStringExtra("topicId");
        mContent = getIntent().getStringExtra("content");
        mCommentCount = getIntent().getIntExtra("commentCount", 0);

        replaceFragment(R.id.content_frame, TopicFragment.newInstance(mTopicId, mContent, mCommentCount));

        initViews();
    }

    @Override
    public void initViews() {
        super.initViews();

        mRightButton.setImageResource(R.drawable.yz_share);
        mTitleText.setText(R.string.yz_topic);

        mReleaseEdit = (EditText) findViewById(R.id.edit);
        mReleaseEdit.setHint(R.string.yz_release_edit_hint);

        mReleaseLayout = findViewById(R.id.release_layout);
        final TextView releaseButton = (TextView) findViewById(R.id.release_button);
        releaseButton.setText(R.string.yz_release);
        releaseButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.release_button) {
            if (YZApplication.getInstance().mAccessToken.hasLogin()) {
                final String text = mReleaseEdit.getText().toString();

                // The edit text is wrapped in a Comment and serialized to JSON before it is sent
                // together with the topic id.
                final String content = GsonUtils.toJson(new Comment(text), Comment.class);
                mCardsReleaseRequest.topicsComment(mTopicId, content);
            } else {
                final FragmentManager fm = getSupportFragmentManager();
                final TipDialogFragment df = TipDialogFragment.newInstance("请登录");
                // Registering this activity as the listener makes the dialog's ok_button click
                // arrive in this onClick, which then opens LoginActivity.
                df.setOnClickListener(this);
                df.show(fm, "tip");
            }
        } else if (view.getId() == R.id.ok_button) {
            final Intent intent = new Intent(TopicActivity.this, LoginActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.right_button) {
            final String title = getIntent().getStringExtra("title");
            final String icon = getIntent().getStringExtra("cover");
            // The title extra fills both of the first two share arguments, followed by the cover
            // image and the topic content.
            final ShareDialogFragment df = (ShareDialogFragment) ShareDialogFragment.newInstance(title, title, icon, mContent);
            df.show(getSupportFragmentManager(), "share");
        } else {
            super.onClick(view);
        }
    }

    /**
     * Strips one leading '#', keeps the bare hex as the title bar's tag, and paints both the title
     * bar and the release bar. For example, "#FF8800" and "FF8800" both store "FF8800" and parse
     * "#FF8800". It needs initViews to have run first, so that mReleaseLayout is set.
     */
    @Override
    public void setTitleBarBackgroundColor(String color) {
        if (color.startsWith("#")) {
            color = color.substring(1);
        }

        mTitleBar.setTag(color);
        mTitleBar.setBackgroundColor(Color.parseColor("#" + color));
        mReleaseLayout.setBackgroundColor(Color.parseColor("#" + color));
    }
}
