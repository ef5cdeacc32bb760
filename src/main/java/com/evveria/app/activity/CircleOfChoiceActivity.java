/*
 * Lets the user pick a circle to post into, hands the choice back over EventBus as a
 * circle_hair_post event and saves it under the comment_circle preference. Choices arrive as
 * events: circle_article picks a circle outright, while circle_select_join first asks to join,
 * posts the follow and, on success, publishes the circle that was waiting. mCircleId holds the
 * selection that save and hairPost send, and mGOCircleId holds a circle that is waiting on a join.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.Response;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.TipFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.CircleOfChoiceFragment;
import com.evveria.app.utils.PreferencesUtils;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CircleOfChoiceActivity extends BaseActivity {

    private static final String TAG = JoinCircleActivity.class.getSimpleName();

    @Bind(R.id.right_button)
    ImageView mRightButton;

    @Bind(R.id.title_text)
    TextView mTitleText;

    @Bind(R.id.right_save)
    LinearLayout mRightSave;

    private AppRequester<Response> mCircleFollowRequest;

    private String mCircleId;

    private String mGOCircleId;
    private List<String> mCircles = new ArrayList<>();
    CircleOfChoiceFragment mFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        ButterKnife.bind(this);
        initRequester();
        mTitleText.setText("选择圈子");
        mRightButton.setVisibility(View.INVISIBLE);
        // With no circle_id extra, the save button is shown and the last saved circle is
        // preselected from preferences; with one, save is hidden and the preference is not read.
        String circleId = getIntent().getStringExtra("circle_id");
        String circle  = "";
        if (TextUtils.isEmpty(circleId)) {
            mRightSave.setVisibility(View.VISIBLE);
            circle = PreferencesUtils.getString(this,"comment_circle");
        } else {
            mRightSave.setVisibility(View.INVISIBLE);
        }

        replace(R.id.content_frame, CircleOfChoiceFragment.newInstance(circleId,circle));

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

    @OnClick(R.id.right_save)
    public void onRightSave(View view) {
        // Save needs a selection; while a join is pending mCircleId is null, so a toast shows
        // instead.
        if (mCircleId != null) {
            hairPost();
        } else {
            ToastUtils.show(this, "请选择一个圈子");
        }
    }

    public void initRequester() {
        mCircleFollowRequest = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
                EventBus.getDefault().post(new ActionEvent("circle_joined"));
                ToastUtils.show(CircleOfChoiceActivity.this, "已加入");
                // The join succeeded, so the waiting circle becomes the selection and is published
                // at once, which closes the screen.
                mCircleId = mGOCircleId;
                hairPost();
            }
        };
    }

    /**
     * Broadcasts the chosen id, stores it as the next default and finishes; callers set mCircleId
     * first.
     */
    public void hairPost() {
        ActionEvent event = new ActionEvent("circle_hair_post");
        event.setData(mCircleId);
        EventBus.getDefault().post(event);
        PreferencesUtils.putString(this, "comment_circle", mCircleId);
        finish();
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        if (object instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) object;
            switch (actionEvent.getAction()) {
                case "circle_select_join": {
                    mGOCircleId = (String) actionEvent.getData();
                    // Clears any earlier pick so save cannot publish a circle the user has not
                    // joined yet.
                    mCircleId = null;
                    TipFragmentDialog fragmentDialog = TipFragmentDialog.getInstance("提示", "发布帖子，同时加入此圈群");
                    fragmentDialog.show(getSupportFragmentManager(), "works_delete");
                    fragmentDialog.setOnOkButtonClickListener(new TipFragmentDialog.OkButtonClickListener() {
                        @Override
                        public void onOkButtonClick(View v) {
                            // Reads mGOCircleId at click time, so a later circle_select_join event
                            // that arrives before OK changes which circle is followed.
                            mCircleFollowRequest.post(String.format(Constants.CIRCLES_FOLLOW_URL, mGOCircleId));
                        }
                    });
                    break;
                }

                case "circle_article": {
                    mCircleId = (String) actionEvent.getData();
                    break;
                }

            }
        }
    }

    public void setCircleId(String circleid){
        this.mCircleId= circleid;
    }

    /**
     * Adds an id only once; a duplicate is ignored.
     */
    public void addCircleId(String id) {
        if (!mCircles.contains(id)) {
            mCircles.add(id);
        }
    }

    /**
     * Removing an id that is not in the list does nothing.
     */
    public void deleteCircleId(String id) {
        if (mCircles.contains(id)) {
            mCircles.remove(id);
        }
    }
}
