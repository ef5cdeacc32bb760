/*
 * Shows one article inside an ArticleFragment and drives the bottom toolbar and a report menu
 * around it. The article id arrives as the "article_id" intent extra and goes into every server
 * URL. The Article is fetched from the fragment once in onCreate. After that, the click handlers,
 * requester callbacks and event handler all read and change its praised, collected and reported
 * flags. Praise, collect, comment and report need a logged-in user and otherwise open the login
 * dialog. Server calls go through three AppRequesters created in onCreate, and successful praise
 * and collect results are broadcast on the default EventBus.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.LoginFragmentDialog;
import com.evveria.app.dialog.ShareFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.ArticleFragment;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ExperienceServerUtils;
import com.evveria.app.utils.Logger;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class ArticleActivity extends ShareActivity {

    private final static String TAG = ArticleActivity.class.getSimpleName();
    /**
     * Article returned by the fragment in onCreate; the handlers below read and change its flags
     * and praise count.
     */
    Article mArticle;
    private String mArticleId;
    private AppRequester<Response> mPostsShareRequester;
    private AppRequester<Response> mPostsPraiseRequester;
    private AppRequester<Response> mCollectRequester;
    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.post_praise_button)
    TextView mPostPraiseButton;
    @Bind(R.id.post_collect_button)
    TextView mPostCollectButton;
    @Bind(R.id.report)
    RelativeLayout mReport;
    /**
     * True while the report menu mReport is open; it is toggled by onReportButtonClick and cleared
     * when the back key closes the menu.
     */
    private boolean mRlReport;
    private final Logger logger = new Logger();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles);
        // bind must follow setContentView, because the views it looks up exist only once the
        // layout is inflated; mTitleText and mRightButton are used just after.
        ButterKnife.bind(this);
        // Null if the extra is missing; String.format would then put "null" into each URL built
        // below.
        mArticleId = getIntent().getStringExtra("article_id");
        initRequester();
        mTitleText.setText("");
        mRightButton.setImageResource(R.drawable.nav_circle_more);
        // The fragment is looked up in the container right after the replace, and its article is
        // stored in mArticle.
        replace(R.id.content_frame, ArticleFragment.newInstance(mArticleId));
        ArticleFragment fragment = (ArticleFragment) getFragmentById(R.id.content_frame);
        mArticle = fragment.getArticle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes this activity to setCurrentActivity each time it comes back to the foreground.
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View v) {
        logger.logBack(TAG);
        onBackPressed();
    }

    @OnClick(R.id.report)
    public void onReportClick(View v) {
        // The menu is hidden before the login check, so tapping it closes it whether or not a
        // report follows.
        mReport.setVisibility(View.GONE);
        User user = YZApplication.getInstance().getCurrentUser();
        if (user != null) {
            // isReported turns true through onEvent on a "report_article" action; after that, a
            // second tap only shows a toast.
            if (mArticle.isReported() == false) {
                Intent intent = IntentGenerator.generateIntent(this, ReportActivity.class);
                intent.putExtra("article_id", mArticleId);
                startActivity(intent);
            } else {
                ToastUtils.show(this, "很抱歉,您已举报过该帖子!");
            }
        } else {
            login();
        }
    }

    @OnClick(R.id.right)
    public void onReportButtonClick(View v) {
        // Each tap flips the menu between visible and gone and keeps mRlReport matching it.
        if (mRlReport == false) {
            mReport.setVisibility(View.VISIBLE);
            mRlReport = true;
        } else {
            mReport.setVisibility(View.GONE);
            mRlReport = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Only the first back event counts here; held-key repeats (repeat count above 0) go
        // straight to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // With the menu open, back only closes it: super is skipped and false is returned, so
            // the key isn't tracked for the default back action.
            if (mRlReport) {
                mReport.setVisibility(View.GONE);
                mRlReport = false;
            } else {
                flag = super.onKeyDown(keyCode, event);
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @OnClick(R.id.post_comment_button)
    public void onCommentButtonClick(View v) {
        User user = YZApplication.getInstance().getCurrentUser();
        if (user != null) {
            // The comment parameters are passed through the application's shared messager under
            // the key "parameter", not as intent extras; CommentActivity has to read that same key.
            CommentParameter parmeter = new CommentParameter(2, 3, mArticleId);
            YZApplication.getInstance().getMessager().put("parameter", parmeter);
            Intent intent = IntentGenerator.generateIntent(this, CommentActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_open, 0);
        } else {
            login();
        }
    }

    @OnClick(R.id.post_share_button)
    public void onShareButtonClick(View v) {
        // The share fields are set on the ShareActivity base before the dialog opens; the owner's
        // nickname and avatar become the title and image.
        setShareTitle(mArticle.getOwner().getNickname());
        setContent("分享了一个帖子来自『示例应用』");
        setLink(String.format("https://share.app.example/%1$s/%2$s/view?version=v2", "articles", mArticleId));
        setImageUrl(mArticle.getOwner().getAvatar());
        ShareFragmentDialog dialog = ShareFragmentDialog.getInstance("article_share");
        dialog.show(getSupportFragmentManager(), "share");
        // Sharing works without login; only the log entry needs a user id.
        if (YZApplication.getInstance().getCurrentUser() != null) {
            logger.logShare(TAG, mArticleId, YZApplication.getInstance().getCurrentUser().getUserId());
        }
    }

    @Override
    public void onShareComplete() {
        // The share count is sent to the server only from this callback, not when the dialog opens
        // in onShareButtonClick.
        super.onShareComplete();
        mPostsShareRequester.post(String.format("https://api.app.example/articles/%1$s/share", mArticleId));
        ExperienceServerUtils.newInstance().sendShare(3, mArticleId, "");
    }

    @OnClick(R.id.post_praise_button)
    public void onTextClick(View v) {
        User user = YZApplication.getInstance().getCurrentUser();
        if (user != null) {
            // The article changes before the request is sent. With 5 praises and not praised, the
            // count becomes 6, praised becomes true, the button is redrawn and a POST follows.
            // Starting from praised, the count drops by one and a DELETE is sent.
            boolean praised = mArticle.isPraised();
            mArticle.setPraisesCount(mArticle.getPraisesCount() + (praised ? -1 : 1));
            mArticle.setPraised(!praised);
            uploadPraise();
            // praised still holds the state from before the toggle, which is what picks DELETE to
            // remove an existing praise and POST to add one.
            if (praised == true) {
                mPostsPraiseRequester.delete(String.format("https://api.app.example/articles/%1$s/praises", mArticleId));
            } else {
                mPostsPraiseRequester.post(String.format("https://api.app.example/articles/%1$s/praises", mArticleId));
            }
        } else {
            login();
        }
    }

    @OnClick(R.id.post_collect_button)
    public void onCollectButtonClick(View v) {
        User user = YZApplication.getInstance().getCurrentUser();
        if (user != null) {
            // Unlike praise, nothing changes locally here; the collected flag flips only when
            // mCollectRequester's onSuccess runs.
            if (mArticle != null) {
                if (mArticle.isCollected() == true) {
                    mCollectRequester.delete(String.format("https://api.app.example/articles/%1$s/collect", mArticleId));
                } else {
                    mCollectRequester.post(String.format("https://api.app.example/articles/%1$s/collect", mArticleId));
                }
            }
        } else {
            login();
        }
    }

    /**
     * Redraws the collect button from mArticle.isCollected(): highlighted icon, "已收藏" and pink
     * text when collected; plain icon, "收藏" and light black text otherwise.
     */
    private void updateCollect() {
        if (mArticle.isCollected()) {
            mPostCollectButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.method_toolbar_collect_selected, 0, 0);
            mPostCollectButton.setText("已收藏");
            mPostCollectButton.setTextColor(getResources().getColor(R.color.user_pink));
        } else if (mArticle.isCollected() == false) {
            mPostCollectButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.method_toolbar_collect, 0, 0);
            mPostCollectButton.setText("收藏");
            mPostCollectButton.setTextColor(getResources().getColor(R.color.black_light));
        }
    }

    /**
     * Redraws the praise button: the count as text when nonzero, the label "点赞" at zero, and the
     * icon and text color from the praised flag.
     */
    public void uploadPraise() {
        if (mArticle.getPraisesCount() != 0) {
            mPostPraiseButton.setText(String.valueOf(mArticle.getPraisesCount()));
        } else if (mArticle.getPraisesCount() == 0) {
            mPostPraiseButton.setText("点赞");
        }
        if (mArticle.isPraised()) {
            mPostPraiseButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.method_toolbar_like_selected, 0, 0);
            mPostPraiseButton.setTextColor(getResources().getColor(R.color.user_pink));
        } else if (mArticle.isPraised() == false) {
            mPostPraiseButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.method_toolbar_like, 0, 0);
            mPostPraiseButton.setTextColor(getResources().getColor(R.color.black_light));
        }
    }

    /**
     * Opened by each action that needs a user when none is logged in; the dialog is tagged "login"
     * in the support fragment manager.
     */
    private void login() {
        LoginFragmentDialog loginDialog = LoginFragmentDialog.getInstance();
        loginDialog.show(getSupportFragmentManager(), "login");
    }

    @Override
    public void onEvent(Object event) {
        // super runs first so the base class still handles the event; here only the
        // "report_article" action is acted on.
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent e = (ActionEvent) event;
            if (e.getAction().equals("report_article")) {
                mArticle.setReported(true);
            }
        }
    }

    private void initRequester() {
        // The share requester adds nothing to the base success handling.
        mPostsShareRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
            }
        };

        mPostsPraiseRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                ActionEvent e = new ActionEvent("article_praise_success");
                // The event carries the article id so listeners can tell which article changed.
                e.setData(mArticleId);
                // mArticle was already toggled in onTextClick, so isPraised() gives the new state:
                // "已点赞" after a POST, "取消赞" after a DELETE.
                ToastUtils.show(ArticleActivity.this, mArticle.isPraised() ? "已点赞" : "取消赞");
                EventBus.getDefault().post(e);
            }
        };

        mCollectRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                // The collected flag is toggled only here, after the request succeeds; the button
                // and toast then show the new value, and the broadcast event carries no data.
                mArticle.setCollected(!mArticle.isCollected());
                updateCollect();
                ToastUtils.show(ArticleActivity.this,
                        mArticle.isCollected() ? "收藏成功" : "取消收藏");
                EventBus.getDefault().post(new ActionEvent("article_collect_success"));
            }
        };
    }

}
