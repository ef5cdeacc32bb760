/*
 * Shows the list of works for the strategy id passed in the intent and handles uploading and
 * sharing them. Sharing is driven by events from the list: "works_share" stores the chosen Photo
 * in mWork, fills the inherited share fields and opens mDialog. onShareComplete and
 * "circle_share_works" then read mWork, and onShareComplete also uses mDialog, so both expect that
 * event to have come first. After a completed share, mPhotoShareRequester posts the photo id to
 * the share endpoint.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.model.Img;
import com.evveria.app.api.model.Photo;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.ShareFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.WorksFragment;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.LoggerUtils;
import com.evveria.app.utils.Login;
import com.evveria.app.utils.TCAgentUtil;

import java.util.HashMap;
import java.util.Map;

public class WorksActivity extends ShareActivity {

    private static final String TAG = WorksActivity.class.getSimpleName();
    Photo mWork;
    @Bind(R.id.right_button)
    ImageView mRightButton;

    @Bind(R.id.title_text)
    TextView mTitleText;

    private WorksFragment mWorksFragment;
    private ShareFragmentDialog mDialog;
    private final LoggerUtils logger = new LoggerUtils();
    private AppRequester<Response> mPhotoShareRequester;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works);
        ButterKnife.bind(this);
        // Created before anything else, so the requester exists by the time any share completes.
        initRequester();
        mRightButton.setVisibility(View.INVISIBLE);
        mTitleText.setText("全部作品");
        // The strategy id extra is passed on unchanged, possibly null, to the fragment and later
        // to the upload screen.
        mWorksFragment = WorksFragment.newInstance(getIntent().getStringExtra("strategy_id"), "");
        replace(R.id.content_frame, mWorksFragment);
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

    @OnClick(R.id.add_photo_button)
    public void onAddPhotoButtonClick(View view) {
        // A null current user means nobody is logged in, so the login dialog is shown instead of
        // the upload screen and no analytics event is sent.
        User user = YZApplication.getInstance().getCurrentUser();
        if (user != null) {
            Map<String, Object> kv = new HashMap<String, Object>();
            kv.put("Android-上传作品按钮", 1);
            TCAgentUtil.onEvent(this, "Android-上传作品按钮", "", kv);
            Intent intent = IntentGenerator.generateIntent(this, UploadWorkActivity.class);
            intent.putExtra("strategy_id", getIntent().getStringExtra("strategy_id"));
            startActivity(intent);
        } else {
            Login.show(getSupportFragmentManager());
        }
    }

    @Override
    public void onShareComplete() {
        super.onShareComplete();
        mDialog.dismiss();
        mPhotoShareRequester.post(String.format(Constants.PHOTOS_SHARE_URL,mWork.getPhotoId()));
    }

    @Override
    public TextView getTitleText() {
        return mTitleText;
    }

    /**
     * The count argument only picks the branch. When it is positive, the title shows the total
     * reported by the fragment's callback rather than count itself: count 3 with a reported total
     * of 12 shows "12". Zero or a negative count restores the default title.
     */
    public void setTitleSize(int count) {
        if (count > 0) {
            mWorksFragment.getCount(new WorksFragment.GetAll() {
                @Override
                public void allCount(int count) {
                    mTitleText.setText(String.valueOf(count));
                }
            });

        } else {
            mTitleText.setText("全部作品");
        }
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object instanceof ActionEvent) {
            ActionEvent event = (ActionEvent) object;
            switch (event.getAction()) {
                case "works_share":
                    mWork = (Photo) event.getData();
                    // The share title is the owner's nickname and the image is the owner's avatar,
                    // not the photo itself.
                    setShareTitle(mWork.getOwner().getNickname());
                    setContent("分享了一个作品来自『元子育儿』");
                    setLink(String.format(com.evveria.app.Constants.SHARE_URL,"photos",mWork.getPhotoId()));
                    setImageUrl(mWork.getOwner().getAvatar());
                    mDialog = ShareFragmentDialog.getInstance("works_share");
                    mDialog.show(getSupportFragmentManager(), "share");
                    // The share is logged only for a logged-in user, whose id goes into the log
                    // entry.
                    if (YZApplication.getInstance().getCurrentUser()!=null){
                        logger.logShare(TAG, mWork.getPhotoId(), YZApplication.getInstance().getCurrentUser().getUserId());
                    }
                    break;
                case "circle_share_works":
                    CommentParameter parameter;
                    String content = "分享了一个作品";
                    // Uses the first content item's description when it is non-empty, otherwise
                    // the fixed default text; that item's image goes with it into the
                    // CommentParameter.
                    if (!TextUtils.isEmpty(mWork.getContent().get(0).getDesc())) {
                        content = mWork.getContent().get(0).getDesc();
                    }
                    parameter = new CommentParameter(1, 6, mWork.getPhotoId(), content, mWork.getContent().get(0).getImg());
                    // The parameter is stored in the application's shared messenger under the key
                    // "parameter" just before CommentActivity is started.
                    YZApplication.getInstance().getMessager().put("parameter", parameter);
                    startActivity(IntentGenerator.generateIntent(this, CommentActivity.class));
                    overridePendingTransition(R.anim.activity_open, 0);
                    break;
                case "article_share_success":
                    // mDialog is null unless "works_share" opened a dialog on this screen.
                    if (mDialog != null) mDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }
    private void initRequester() {
        mPhotoShareRequester = new AppRequester<Response>(this,Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
            }
        };
    }
}
