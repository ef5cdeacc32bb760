/*
 * Shows a single photo "work" under a toolbar that offers back, report, praise, comment and share.
 * onCreate takes the work from the application messager under "work" if it is cached, and
 * otherwise starts WorkFragment from the "photo_id" extra; in that case a "photo" ActionEvent or
 * the photos requester's success later sets mWork and calls initView. Praise taps update the local
 * Photo and the toolbar at once, then send a POST or DELETE, and a successful reply broadcasts
 * "praise_success". Each toolbar handler returns early while mWork is null, and initView expects
 * mWork to be set.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.api.model.Photo;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.LoginFragmentDialog;
import com.evveria.app.dialog.ShareFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.WorkFragment;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.Logger;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class WorkActivity extends ShareActivity {
    /**
     * Tag passed to the logger for back and share events.
     */
    private final static String TAG = "Work";

    private final Logger logger = new Logger();

    /**
     * Shared by every handler; stays null until a cached work, a "photo" event or the photos
     * requester supplies one.
     */
    Photo mWork;
    /**
     * Read once in onCreate, so the report and comment taps still see the user from creation time,
     * while onTextClick and the share logging read the current user again.
     */
    User mUser;

    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.text)
    TextView mTextText;
    @Bind(R.id.right)
    LinearLayout mRight;
    @Bind(R.id.right_button)
    ImageView mRightButton;

    /**
     * All three requesters are created in initRequester at the end of onCreate.
     */
    private AppRequester<Response> mPhotoShareRequester;
    private AppRequester<Response> mPhotosPraiseRequester;
    private AppRequester<Photo> mPhotosRequester;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work);
        ButterKnife.bind(this);
        mUser = YZApplication.getInstance().getCurrentUser();
        // Cast to Photo, so anything else stored under "work" fails here.
        mWork = (Photo) YZApplication.getInstance().getMessager().get("work");

        // Without a cached work the header is not filled in here; initView runs later, when a
        // "photo" event or the photos requester delivers one. Until then mWork stays null and the
        // toolbar handlers ignore taps.
        if (mWork == null) {
            // The fragment gets only the id from the intent, because no Photo object is available
            // yet.
            replace(R.id.content_frame, WorkFragment.newInstance(getIntent().getStringExtra("photo_id")));
        } else {
            initView();
            replace(R.id.content_frame, WorkFragment.newInstance(mWork.getPhotoId()));
        }

        initRequester();
    }

    @Override
    public TextView getTitleText() {
        return mTitleText;
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        logger.logBack(TAG);
        onBackPressed();
    }

    /**
     * Checks run in this order: login, then that the work has loaded, then the reported flag,
     * which a "photo_report" event sets so that a second tap shows a toast instead of opening
     * ReportActivity again.
     */
    @OnClick(R.id.right)
    public void onReportButtonClick(View view) {
        if (mUser != null) {
            if (mWork == null) {
                return;
            }
            if (!mWork.isReported()) {
                Intent intent = IntentGenerator.generateIntent(WorkActivity.this, ReportActivity.class);
                intent.putExtra("photo_id", mWork.getPhotoId());
                Log.i("photoId", mWork.getPhotoId());
                startActivity(intent);
            } else {
                ToastUtils.show(this, "您已举报过该妙招!");
            }
        } else {
            LoginFragmentDialog loginDialog = LoginFragmentDialog.getInstance();
            loginDialog.show(getSupportFragmentManager(), "login");
        }
    }

    @OnClick(R.id.photo_comment_button)
    public void onCommentButtonClick(View view) {
        if (mUser != null) {
            if (mWork == null) {
                return;
            }
            Intent intent = IntentGenerator.generateIntent(this, UploadCommentActivity.class);
            intent.putExtra("photo_id", mWork.getPhotoId());
            startActivity(intent);
            overridePendingTransition(R.anim.activity_open, 0);
        } else {
            LoginFragmentDialog loginDialog = LoginFragmentDialog.getInstance();
            loginDialog.show(getSupportFragmentManager(), "login");
        }
    }

    /**
     * Sharing needs no login; only the share log entry at the end depends on a current user.
     */
    @OnClick(R.id.photo_share_button)
    public void onShareButtonClick(View view) {
        if (mWork == null) {
            return;
        }
        setShareTitle(mWork.getOwner().getNickname());
        setContent("分享了一个作品来自『宝宝乐园』");
        // The photo id fills the second format slot, after the fixed "photos" segment.
        setLink(String.format("http://share.parenting.example/%1$s/%2$s/view?version=v2", "photos", mWork.getPhotoId()));
        setImageUrl(mWork.getOwner().getAvatar());

        ShareFragmentDialog dialog = ShareFragmentDialog.getInstance("");
        dialog.show(getSupportFragmentManager(), "share");

        if (YZApplication.getInstance().getCurrentUser() != null) {
            logger.logShare(TAG, mWork.getPhotoId(), YZApplication.getInstance().getCurrentUser().getUserId());
        }
    }

    /**
     * Dereferences mWork directly, so it relies on mWork being set whenever a share completes.
     */
    @Override
    public void onShareComplete() {
        super.onShareComplete();
        mPhotoShareRequester.post(String.format("http://www.parenting.example/photos/%1$s/share", mWork.getPhotoId()));
    }

    /**
     * Optimistic toggle. For example, a work that is not praised and has 3 praises becomes praised
     * with 4, turns pink, shows "4" and sends a POST. A praised work with 1 praise drops to 0,
     * shows the fallback label and sends a DELETE.
     */
    @OnClick(R.id.text)
    public void onTextClick(View v) {
        User user = YZApplication.getInstance().getCurrentUser();
        if (user != null) {
            final Photo photo = mWork;
            if (photo == null) {
                return;
            }

            final boolean isPraised = photo.isPraised();
            final String data = photo.getPhotoId();

            int praiseCount = photo.getPraiseCount();
            praiseCount = isPraised ? praiseCount - 1 : praiseCount + 1;
            photo.setPraiseCount(praiseCount);
            photo.setIsPraised(!isPraised);

            if (photo.isPraised()) {
                ToastUtils.show(this, "已点赞");
                mTextText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.method_toolbar_like_selected, 0, 0);
                mTextText.setTextColor(getResources().getColor(R.color.user_pink));
            } else {
                ToastUtils.show(this, "取消赞");
                mTextText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.method_toolbar_like, 0, 0);
                mTextText.setTextColor(getResources().getColor(R.color.black_light));
            }
            // A count of zero or less shows a word instead of the number.
            if (photo.getPraiseCount() > 0) {
                mTextText.setText(String.valueOf(photo.getPraiseCount()));
            } else {
                mTextText.setText("赞");
            }
            // The previous state picks the HTTP method: a praise that existed is deleted, and a
            // new one is posted.
            if (isPraised) {
                mPhotosPraiseRequester.delete(String.format("http://www.parenting.example/photos/%1$s/praises", data));
            } else {
                mPhotosPraiseRequester.post(String.format("http://www.parenting.example/photos/%1$s/praises", data));
            }
        } else {
            LoginFragmentDialog loginDialog = LoginFragmentDialog.getInstance();
            loginDialog.show(getSupportFragmentManager(), "login");
        }
    }

    /**
     * Handles the actions this screen reacts to after the superclass has seen the event. A delete
     * closes the screen, "photo" supplies or replaces the work and redraws the header, and
     * "photo_report" sets the reported flag that onReportButtonClick checks.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            if ("delete_work_success".equals(action)) {
                finish();
            } else if ("photo".equals(action)) {
                mWork = (Photo) actionEvent.getData();
                initView();
            } else if ("photo_report".equals(action)) {
                // mWork is used without a null check, so this action assumes the work has already
                // loaded.
                mWork.setIsReported(true);

            }
        }
    }

    private void initRequester() {
        mPhotoShareRequester = new AppRequester<Response>(this, Response.class) {

            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
            }

        };

        // Posts the current mWork on the default EventBus only after the server accepts the praise
        // change, not at tap time.
        mPhotosPraiseRequester = new AppRequester<Response>(this, Response.class) {

            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);

                ActionEvent actionEvent = new ActionEvent("praise_success");
                actionEvent.setData(mWork);
                EventBus.getDefault().post(actionEvent);
            }

        };

        // On success the fragment is replaced with one for the returned id before the header is
        // redrawn, so both show the same work.
        mPhotosRequester = new AppRequester<Photo>(this, Photo.class) {
            @Override
            public void onSuccess(Photo response) {
                super.onSuccess(response);
                mWork = response;
                replace(R.id.content_frame, WorkFragment.newInstance(mWork.getPhotoId()));
                initView();
            }

        };
    }

    /**
     * Needs mWork and its owner to be non-null. A logged-out viewer gets an empty id instead of
     * null so that equals can be called. For the viewer's own work the report icon is hidden and
     * its container made non-clickable, so reporting your own work is blocked.
     */
    private void initView() {
        String userId = mUser == null ? "" : mUser.getUserId();
        boolean isMe = userId.equals(mWork.getOwner().getUserId());
        mTitleText.setText(isMe ? "个人作品" : "作品");
        if (isMe) {
            mRightButton.setVisibility(View.INVISIBLE);
            mRight.setClickable(false);
        } else {
            mRightButton.setVisibility(View.VISIBLE);
            mRight.setClickable(true);
            mRightButton.setImageResource(R.drawable.icon_works_report);
        }

        if (mWork.isPraised()) {
            mTextText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.method_toolbar_like_selected, 0, 0);
            mTextText.setTextColor(getResources().getColor(R.color.user_pink));
        } else {
            mTextText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.method_toolbar_like, 0, 0);
            mTextText.setTextColor(getResources().getColor(R.color.black_light));
        }
        // A count of zero shows a placeholder label instead of "0".
        if (mWork.getPraiseCount() > 0) {
            mTextText.setText(String.valueOf(mWork.getPraiseCount()));
        } else {
            mTextText.setText("点赞");
        }
    }
}
