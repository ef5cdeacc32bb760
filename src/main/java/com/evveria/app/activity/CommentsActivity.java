/*
 * Lists the comments for either an event or a strategy, chosen by the "tag" extra, and opens the
 * comment-writing screen when the comment button is pressed. The tag is read in onCreate and
 * checked again on each click, so both paths must agree on its value.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.fragment.CommentsFragment;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.Login;

public class CommentsActivity extends BaseActivity {
    private static final String TAG = CommentsActivity.class.getSimpleName();

    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;
    /**
     * All three come from intent extras in onCreate; only the id that matches the tag is used.
     */
    String mEventId;
    String mStrategyId;
    String mTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        mEventId = getIntent().getStringExtra("event_id");
        mStrategyId = getIntent().getStringExtra("strategy_id");
        mTag = getIntent().getStringExtra("tag");
        mRightButton.setVisibility(View.INVISIBLE);
        mTitleText.setText("全部评论");
        // The "tag" extra is required, since it is dereferenced here; any value other than "event"
        // or "strategy" leaves the content frame empty.
        if (mTag.equals("event")) {
            // The event id goes in the second argument and the strategy id in the first, with the
            // unused slot set to "".
            replace(R.id.content_frame, CommentsFragment.newInstance("", mEventId));
        } else if (mTag.equals("strategy")){
            replace(R.id.content_frame, CommentsFragment.newInstance(mStrategyId, ""));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    /**
     * Without a signed-in user this shows the login dialog instead. With one, it builds a
     * CommentParameter whose second argument is 2 for an event and 1 for a strategy, stores it in
     * the application messenger under "parameter" and opens CommentActivity; a null id does
     * nothing.
     */
    @OnClick(R.id.comment)
    public void onCommentClick(View view) {
        if (mTag.equals("event")) {
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                if (mEventId != null) {
                    CommentParameter parameter = new CommentParameter(2, 2, mEventId);
                    //通过全局变量传递参数
                    YZApplication.getInstance().getMessager().put("parameter", parameter);
                    startActivity(IntentGenerator.generateIntent(this, CommentActivity.class));
                    overridePendingTransition(R.anim.activity_open, 0);
                }
            } else {Login.show(getSupportFragmentManager());
            }
        } else if (mTag.equals("strategy")){
            User user = YZApplication.getInstance().getCurrentUser();
            if (user != null) {
                if (mStrategyId != null) {
                    CommentParameter parameter = new CommentParameter(2, 1, mStrategyId);
                    //通过全局变量传递参数
                    YZApplication.getInstance().getMessager().put("parameter", parameter);
                    startActivity(IntentGenerator.generateIntent(this, CommentActivity.class));
                    overridePendingTransition(R.anim.activity_open, 0);
                }
            } else {Login.show(getSupportFragmentManager());
            }
        }
    }

    /**
     * Returns the bound title view to callers that use the title through this override.
     */
    @Override
    public TextView getTitleText() {
        return mTitleText;
    }
}
