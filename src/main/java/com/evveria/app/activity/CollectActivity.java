/*
 * Shows the signed-in user's saved items in four tabs on a pager, where each tab button recolors
 * the labels, moves the indicator and selects the matching page. Only the first tab shows the
 * add-folder button and lets its container take clicks. Sharing runs in two steps through shared
 * state: an "article_collect_share" event stores the article and opens a share dialog, and when
 * the inherited share flow reports completion, the dialog is dismissed and two requests are
 * posted, one reporting the share and one recording it. The record response can pop a reward
 * dialog and broadcast a refresh event. onShareComplete reads mArticles and mDialog, so it needs
 * that event to have arrived first.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.CheckIn;
import com.evveria.app.api.model.ExperiencesServer;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.request.CustomRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.AddFolderDialog;
import com.evveria.app.dialog.ShareFragmentDialog;
import com.evveria.app.dialog.SignAndShareFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.MyArticleCollectFragment;
import com.evveria.app.fragment.MyClassCollectFragment;
import com.evveria.app.fragment.MyMethodFolderFragment;
import com.evveria.app.fragment.MyTopicCollectFragment;
import com.evveria.app.utils.ExperienceServerUtils;
import com.evveria.app.widget.CustomViewPager;

import de.greenrobot.event.EventBus;

public class CollectActivity extends ShareActivity {
    private static final String TAG = CollectActivity.class.getSimpleName();

    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.collect_method_text)
    TextView mCollectMethodText;
    @Bind(R.id.collect_method_indicator)
    View mCollectMethodIndicator;
    @Bind(R.id.collect_strategy_text)
    TextView mCollectStrategyText;
    @Bind(R.id.collect_strategy_indicator)
    View mCollectStrategyIndicator;
    @Bind(R.id.collect_posts_text)
    TextView mCollectPostsText;
    @Bind(R.id.collect_posts_indicator)
    View mCollectPostsIndicator;
    @Bind(R.id.collect_class_text)
    TextView mCollectClassText;
    @Bind(R.id.collect_class_indicator)
    View mCollectClassIndicator;
    @Bind(R.id.pager)
    CustomViewPager mPager;
    @Bind(R.id.right)
    LinearLayout mRight;

    /**
     * Read once in onCreate and dereferenced by the adapter whenever it builds a page, so the
     * screen expects a signed-in user.
     */
    User mUser;

    /**
     * Posts the share report; its onSuccess only defers to the base class.
     */
    private AppRequester<Response> mShareRequester;
    /**
     * Posts the share record and reacts to the returned coin and experience amounts.
     */
    private CustomRequester<CheckIn> mRequester;
    /**
     * Set in onEvent and dismissed in onShareComplete.
     */
    private ShareFragmentDialog mDialog;
    /**
     * The article being shared; set in onEvent and read in onShareComplete for the share URL, id
     * and title.
     */
    private Article mArticles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        // Binding must come before any bound field is used below.
        ButterKnife.bind(this);
        initRequest();
        // Has to be set before the pager starts building pages, since getItem reads it.
        mUser = YZApplication.getInstance().getCurrentUser();
        mTitleText.setText("我的收藏");
        mRightButton.setImageResource(R.drawable.icon_collect_add_folder);
        mPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        mPager.setNoScroll(true);
        // Starts on the first tab by calling its handler directly; the handler ignores its view
        // argument, so this applies page 0, its highlight and the add-folder button state.
        onCollectMethodButtonClick(findViewById(R.id.collect_method_button));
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
     * Only reacts while the first tab is selected, because the other tab handlers make this
     * container non-clickable.
     */
    @OnClick(R.id.right)
    public void onAddFolderClick(View view) {
        AddFolderDialog dialog = AddFolderDialog.getInstance();
        dialog.show(getSupportFragmentManager(), "method_folder_add");
    }

    /**
     * Dismisses the dialog opened in onEvent, reports the share for the stored article, then
     * records it with the article id and title; the record response decides whether a reward
     * dialog appears.
     */
    @Override
    public void onShareComplete() {
        super.onShareComplete();
        mDialog.dismiss();
        mShareRequester.post(String.format(Constants.ARTICLES_SHARE_URL, mArticles.getArticleId()));
        ExperiencesServer server = ExperienceServerUtils.newInstance().sendShare(3, mArticles.getArticleId(), mArticles.getTitle());
        mRequester.post(Constants.RECORD, JSON.toJSONString(server));
    }

    /**
     * Builds both requesters once, before anything can trigger a share.
     */
    private void initRequest() {
        mShareRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
            }
        };
        mRequester = new CustomRequester<CheckIn>(this, CheckIn.class) {
            @Override
            public void onSuccess(CheckIn checkIn) {
                super.onSuccess(checkIn);
                User user = YZApplication.getInstance().getCurrentUser();
                // Shows the reward dialog only for a signed-in user when at least one amount is
                // nonzero; for example coin 0 and exp 5 still shows it, while 0 and 0 shows
                // nothing.
                if (user != null && (checkIn.getCoin() != 0 || checkIn.getExp() != 0)) {
                    SignAndShareFragmentDialog dialog = SignAndShareFragmentDialog.getInstance("share", checkIn.getExp(),
                            checkIn.getCoin(), 0);
                    dialog.show(CollectActivity.this.getSupportFragmentManager(), "share");
                    // Broadcasts a refresh action to other event subscribers after the reward
                    // dialog is shown.
                    EventBus.getDefault().post(new ActionEvent("dialog_refresh_main"));
                }
            }
        };
    }


    /**
     * The base class handles the event first; only the "article_collect_share" action is handled
     * here, and other events pass through super alone.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            if (actionEvent.getAction().equals("article_collect_share")) {
                mArticles = (Article) actionEvent.getData();
                // The share title, link, text and image must be set before the dialog is shown,
                // since the share flow uses them; title and image come from the article owner.
                // This Constants is the app-level class, not the imported api one.
                setShareTitle(mArticles.getOwner().getNickname());
                setLink(String.format(com.evveria.app.Constants.SHARE_URL, "articles", mArticles.getArticleId()));
                setContent("分享了一个帖子来自『元子育儿』");
                setImageUrl(mArticles.getOwner().getAvatar());
                mDialog = ShareFragmentDialog.getInstance("article_share");
                mDialog.show(getSupportFragmentManager(), "share");
            }
        }
    }

    /**
     * The four tab handlers share one pattern: the chosen label turns user_pink and its indicator
     * becomes VISIBLE, while the rest turn black_light with INVISIBLE indicators, which keeps
     * their layout space. Each then selects its page: method 0, strategy 1, posts 2, class 3.
     * Adding a tab means editing every handler and the adapter.
     */
    @OnClick(R.id.collect_method_button)
    public void onCollectMethodButtonClick(View view) {
        // Only this tab shows the add-folder icon and makes its container clickable.
        mRightButton.setVisibility(View.VISIBLE);
        mRight.setClickable(true);
        mCollectMethodText.setTextColor(getResources().getColor(R.color.user_pink));
        mCollectMethodIndicator.setVisibility(View.VISIBLE);
        mCollectStrategyText.setTextColor(getResources().getColor(R.color.black_light));
        mCollectStrategyIndicator.setVisibility(View.INVISIBLE);
        mCollectPostsText.setTextColor(getResources().getColor(R.color.black_light));
        mCollectPostsIndicator.setVisibility(View.INVISIBLE);
        mCollectClassText.setTextColor(getResources().getColor(R.color.black_light));
        mCollectClassIndicator.setVisibility(View.INVISIBLE);
        mPager.setCurrentItem(0);
    }

    @OnClick(R.id.collect_strategy_button)
    public void onCollectStrategyButtonClick(View view) {
        // Hides the add-folder icon and disables its container so onAddFolderClick cannot fire on
        // this tab.
        mRightButton.setVisibility(View.INVISIBLE);
        mRight.setClickable(false);
        mCollectMethodText.setTextColor(getResources().getColor(R.color.black_light));
        mCollectMethodIndicator.setVisibility(View.INVISIBLE);
        mCollectStrategyText.setTextColor(getResources().getColor(R.color.user_pink));
        mCollectStrategyIndicator.setVisibility(View.VISIBLE);
        mCollectPostsText.setTextColor(getResources().getColor(R.color.black_light));
        mCollectPostsIndicator.setVisibility(View.INVISIBLE);
        mCollectClassText.setTextColor(getResources().getColor(R.color.black_light));
        mCollectClassIndicator.setVisibility(View.INVISIBLE);
        mPager.setCurrentItem(1);
    }

    @OnClick(R.id.collect_posts_button)
    public void onCollectPostButtonClick(View view) {
        mRightButton.setVisibility(View.INVISIBLE);
        mRight.setClickable(false);
        mCollectMethodText.setTextColor(getResources().getColor(R.color.black_light));
        mCollectMethodIndicator.setVisibility(View.INVISIBLE);
        mCollectStrategyText.setTextColor(getResources().getColor(R.color.black_light));
        mCollectStrategyIndicator.setVisibility(View.INVISIBLE);
        mCollectPostsText.setTextColor(getResources().getColor(R.color.user_pink));
        mCollectPostsIndicator.setVisibility(View.VISIBLE);
        mCollectClassText.setTextColor(getResources().getColor(R.color.black_light));
        mCollectClassIndicator.setVisibility(View.INVISIBLE);
        mPager.setCurrentItem(2);
    }

    @OnClick(R.id.collect_class_button)
    public void onCollectClassButtonClick(View view) {
        mRightButton.setVisibility(View.INVISIBLE);
        mRight.setClickable(false);
        mCollectMethodText.setTextColor(getResources().getColor(R.color.black_light));
        mCollectMethodIndicator.setVisibility(View.INVISIBLE);
        mCollectStrategyText.setTextColor(getResources().getColor(R.color.black_light));
        mCollectStrategyIndicator.setVisibility(View.INVISIBLE);
        mCollectPostsText.setTextColor(getResources().getColor(R.color.black_light));
        mCollectPostsIndicator.setVisibility(View.INVISIBLE);
        mCollectClassText.setTextColor(getResources().getColor(R.color.user_pink));
        mCollectClassIndicator.setVisibility(View.VISIBLE);
        mPager.setCurrentItem(3);
    }

    /**
     * The state pager adapter may discard fragments for off-screen pages and call getItem again to
     * rebuild them, so each call creates a fresh fragment for the user's id.
     */
    public class MyAdapter extends FragmentStatePagerAdapter{

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0 to 3 would return null; getCount keeps the pager within that
            // range.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = MyMethodFolderFragment.newInstance(mUser.getUserId());
                    break;
                case 1:
                    fragment = MyTopicCollectFragment.newInstance(mUser.getUserId());
                    break;
                case 2:
                    // 文章集合
                    fragment = MyArticleCollectFragment.newInstance(mUser.getUserId());
                    break;
                case 3:
                    fragment = MyClassCollectFragment.newInstance(mUser.getUserId());
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the switch cases in getItem and the four tab handlers.
            return 4;
        }
    }
}
