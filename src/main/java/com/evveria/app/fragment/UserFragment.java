/*
 * Shows the signed-in user's profile screen from two chained server requests. onViewCreated calls
 * me(); the user callback stores the user in the application and calls updateOwner, which renders
 * avatar, name, counts and role-dependent entries, then requests the user's record. The record
 * callback fills coin, experience progress and the grade badge, setting master before
 * userLoverStatus reads it to configure the apply-for-talent button. onResume separately fetches
 * unread-notice state, swaps the message icon and posts the flag on EventBus. Click handlers open
 * other screens with the user id, or with objects placed in the application's messager.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.activity.ApplyLoverActivity;
import com.evveria.app.activity.CollectActivity;
import com.evveria.app.activity.DataAnalysisActivity;
import com.evveria.app.activity.FansActivity;
import com.evveria.app.activity.JoinCircleActivity;
import com.evveria.app.activity.MembershipGradeActivity;
import com.evveria.app.activity.MyClassActivity;
import com.evveria.app.activity.MyEventActivity;
import com.evveria.app.activity.MyIncomeActivity;
import com.evveria.app.activity.NoticesActivity;
import com.evveria.app.activity.OrderFormActivity;
import com.evveria.app.activity.ReleasedActivity;
import com.evveria.app.activity.SettingActivity;
import com.evveria.app.activity.UpdateUserActivity;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.MessageCount;
import com.evveria.app.api.model.UserRecords;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.request.CustomRequester;
import com.evveria.app.api.response.AccessToken;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ExperienceUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.TCAgentUtil;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import io.intercom.android.sdk.Intercom;

import java.util.HashMap;
import java.util.Map;

/**
 * Every view field below is null outside the window between ButterKnife.bind in onCreateView and
 * unbind in onDestroyView.
 */
public class UserFragment extends BaseFragment {

    private static final String TAG=UserFragment.class.getSimpleName();
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.right_button)
    TextView mRightButton;
    @Bind(R.id.order_target)
    TextView mOrderTarget;
    @Bind(R.id.user_name)
    TextView mUserName;
    @Bind(R.id.left_button)
    ImageView mLeftButton;
    @Bind(R.id.message_button)
    TextView mMessageButton;
    @Bind(R.id.icon)
    SimpleDraweeView mIcon;
    @Bind(R.id.title1)
    TextView mTitle1;
    @Bind(R.id.title2)
    TextView mTitle2;
    @Bind(R.id.right)
    LinearLayout mRight;
    @Bind(R.id.member_level)
    ImageView mMemberLevel;
    @Bind(R.id.title3)
    TextView mTitle3;
    @Bind(R.id.my_level_count)
    TextView mMyLevelCount;
    @Bind(R.id.all_level_count)
    TextView mAllLevelCount;
    @Bind(R.id.rest_level_count)
    TextView mRestLevelCount;
    @Bind(R.id.progress)
    ProgressBar mProgress;
    @Bind(R.id.select_image)
    ImageView mSelectImage;
    @Bind(R.id.select_divider)
    View mSelectDivider;
    @Bind(R.id.select_text)
    TextView mSelectText;
    @Bind(R.id.select_layout)
    LinearLayout mSelectLayout;
    @Bind(R.id.class_layout)
    LinearLayout mClassLayout;

    /**
     * The arguments are an empty Bundle and nothing shown reads them, so each instance loads its
     * data from the application state.
     */
    public static UserFragment newInstance() {
        UserFragment fragment = new UserFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created once in onAttach and reused for every request, so repeated me() or onResume calls
     * all go through the same callback.
     */
    private AppRequester<User> mUsersRequester;
    private AppRequester<MessageCount> mReadRequester;
    /**
     * Record requests are issued only from updateOwner, so a record is requested only after a user
     * response has been handled.
     */
    private CustomRequester<UserRecords> mReordResponse;

    /**
     * Set from the application's cached user in onViewCreated and replaced by each user response.
     * It may be null before then, which is why most click handlers check it.
     */
    private User mUser;
    /**
     * Last record response, or null until one arrives; onEditClick and onMember read it.
     */
    private UserRecords mRecord;
    /**
     * True when the record's grade is above 5. userLoverStatus reads it, so it must be assigned
     * before that call.
     */
    private boolean master;

    /**
     * The requesters are made before the view exists. Their callbacks touch bound views, so the
     * notice and user requests are cancelled in onDestroyView, and the record callback returns
     * early once unbind has set the fields to null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mUsersRequester = new AppRequester<User>(context, User.class) {
            @Override
            public void onSuccess(User response) {
                super.onSuccess(response);
                // The response is stored through putUser and read back through getCurrentUser, so
                // mUser is whatever the application holds. A null there is replaced with an empty
                // User so that updateOwner can still dereference it.
                YZApplication.getInstance().putUser(response);
                mUser = YZApplication.getInstance().getCurrentUser();
                if (mUser == null) {
                    mUser = new User();
                }
                updateOwner();
            }
        };
        mReadRequester = new AppRequester<MessageCount>(getActivity(), MessageCount.class) {
            @Override
            public void onSuccess(MessageCount response) {
                super.onSuccess(response);
                // hasUnread picks the unread or plain message icon. The same flag is posted as an
                // ActionEvent named message for other EventBus subscribers; this fragment's
                // onEvent has no case for that action.
                boolean hasUnread = response.hasUnreadNotices();
                if (hasUnread) {
                    mMessageButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_user_message_unread, 0, 0, 0);
                } else {
                    mMessageButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_user_message, 0, 0, 0);
                }
                ActionEvent actionEvent = new ActionEvent("message");
                actionEvent.setData(hasUnread);
                EventBus.getDefault().post(actionEvent);
            }
        };

        mReordResponse = new CustomRequester<UserRecords>(context, UserRecords.class) {
            @Override
            public void onSuccess(UserRecords recordResponse) {
                super.onSuccess(recordResponse);
                // mRecord is stored before the view check, so the edit and grade screens still get
                // the record even when the views are already gone.
                mRecord = recordResponse;
                if (mProgress == null) {
                    return;
                }
                // The max is set to 100 before setProgress, so the value from getProgress is read
                // on a 0 to 100 scale; ProgressBar clamps progress to whatever max is in effect.
                mProgress.setMax(100);
                // The %1$d placeholder needs getCoin to return an integral type; otherwise
                // String.format throws.
                mTitle3.setText(String.format("元子币 %1$d", recordResponse.getUser().getCoin()));
                mProgress.setProgress(ExperienceUtils.getProgress(recordResponse.getUser().getExp()));
                mAllLevelCount.setText(ExperienceUtils.getExperienceValue(recordResponse.getUser().getExp()) + "");
                mMyLevelCount.setText(recordResponse.getUser().getExp() + "");
                mRestLevelCount.setText(ExperienceUtils.getPromotionTips(recordResponse.getUser().getExp()));

                // For example, grade 5 leaves master false and grade 6 sets it true.
                if (ExperienceUtils.getGrade(recordResponse.getUser().getExp()) > 5) {
                    //升为钻石会员
                    master = true;
                } else {
                    master = false;
                }
                // Called after master is assigned and before the badge switch, so the apply button
                // follows this response's grade. It also relies on mUser having been set by the
                // user callback.
                userLoverStatus();

                // For talent users the badge is ciamond1 for grades 1 to 6, ciamond2 to ciamond5
                // for 7 to 10, and crown1 to crown5 for 11 to 15. Other users get hear1 to hear5
                // for 1 to 5, diamond1_new to diamond5_new for 6 to 10, and crown5_new for every
                // grade from 11 to 15. A grade outside 1 to 15 matches no case and keeps the
                // previous image. For example, grade 8 shows lab_level_ciamond3 for a talent user
                // and lab_level_diamond3_new otherwise.
                switch (ExperienceUtils.getGrade(recordResponse.getUser().getExp())) {
                    case 1:
                        //1级红心
                        mMemberLevel.setImageResource(mUser.isTalent()?R.drawable.lab_level_ciamond1:R.drawable.lab_level_hear1);
                        break;
                    case 2:
                        //2级红心
                        mMemberLevel.setImageResource(mUser.isTalent()?R.drawable.lab_level_ciamond1:R.drawable.lab_level_hear2);
                        break;

                    case 3:
                        //3级红心
                        mMemberLevel.setImageResource(mUser.isTalent()?R.drawable.lab_level_ciamond1:R.drawable.lab_level_hear3);
                        break;
                    case 4:
                        //4级红心
                        mMemberLevel.setImageResource(mUser.isTalent()?R.drawable.lab_level_ciamond1:R.drawable.lab_level_hear4);
                        break;
                    case 5:
                        //5级红心
                        mMemberLevel.setImageResource(mUser.isTalent()?R.drawable.lab_level_ciamond1:R.drawable.lab_level_hear5);
                        break;
                    case 6:
                        //1级钻石 这里比较特别，不同的身份显示不同的图片
                        mMemberLevel.setImageResource(mUser.isTalent()?R.drawable.lab_level_ciamond1:R.drawable.lab_level_diamond1_new);
                        break;
                    case 7:
                        //2级钻石
                        mMemberLevel.setImageResource(mUser.isTalent()?R.drawable.lab_level_ciamond2:R.drawable.lab_level_diamond2_new);
                        break;

                    case 8:
                        //3级钻石
                        mMemberLevel.setImageResource(mUser.isTalent()?R.drawable.lab_level_ciamond3:R.drawable.lab_level_diamond3_new);
                        break;

                    case 9:
                        //4级钻石
                        mMemberLevel.setImageResource(mUser.isTalent()?R.drawable.lab_level_ciamond4:R.drawable.lab_level_diamond4_new);
                        break;
                    case 10:
                        //5级钻石
                        mMemberLevel.setImageResource(mUser.isTalent()?R.drawable.lab_level_ciamond5:R.drawable.lab_level_diamond5_new);
                        break;
                    case 11:
                        //1级皇冠
                        mMemberLevel.setImageResource(mUser.isTalent()?R.drawable.lab_level_crown1:R.drawable.lab_level_crown5_new);
                        break;
                    case 12:
                        //2级皇冠
                        mMemberLevel.setImageResource(mUser.isTalent()?R.drawable.lab_level_crown2:R.drawable.lab_level_crown5_new);
                        break;
                    case 13:
                        //3级皇冠
                        mMemberLevel.setImageResource(mUser.isTalent()?R.drawable.lab_level_crown3:R.drawable.lab_level_crown5_new);
                        break;
                    case 14:
                        //4级皇冠
                        mMemberLevel.setImageResource(mUser.isTalent()?R.drawable.lab_level_crown4:R.drawable.lab_level_crown5_new);
                        break;
                    case 15:
                        //5级皇冠
                        mMemberLevel.setImageResource(mUser.isTalent()?R.drawable.lab_level_crown5:R.drawable.lab_level_crown5_new);
                        break;
                }


            }
        };
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates without attaching to container, then runs the generated binder, so the view
        // fields are non-null from here until onDestroyView.
        View view = inflater.inflate(R.layout.activity_user, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @Nullable
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cached user is taken first so that click handlers can work before me() answers. It
        // may still be null, and the request result replaces it.
        mUser = YZApplication.getInstance().getCurrentUser();
        me();
        // The avatar is made round here and again in updateOwner.
        ImageUtils.setRoundAsCircle(mIcon);
        // INVISIBLE rather than GONE keeps the left button's space in the title bar.
        mLeftButton.setVisibility(View.INVISIBLE);
        mTitleText.setText("我的");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the notices screen re-reads unread state from
        // the server. No request is sent without an access token.
        showNoticesRead();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            // change_user_information, me and fan_follow_success all refetch through me(); any
            // other action is ignored here.
            switch (actionEvent.getAction()) {
                case "apply_talent_success":
                    // Sets the same waitting status and pending label that userLoverStatus would
                    // show, and disables the row, without a refetch.
                    mUser.setTalentStatus("waitting");
                    mRightButton.setText("申请达人审核中");
                    mRight.setClickable(false);
                    break;
                case "change_user_information":
                    me();
                    break;
                case "me":
                    me();
                    break;
                case "昵称":
                    // The cast assumes this action carries a String. The value is patched into
                    // mUser and the name label without a request.
                    String data = (String) actionEvent.getData();
                    mUser.setNickname(data);
                    mUserName.setText(data);
                    break;
                case "fan_follow_success":
                    me();
                    break;
            }
        }
    }

    @OnClick(R.id.release_button)
    public void onReleaseButtonClick(View view) {

        // Handlers that need a user id do nothing while mUser is null. The topic count travels
        // with the id.
        if(mUser!=null){
            Intent intent = IntentGenerator.generateIntent(mBaseActivity, ReleasedActivity.class);
            intent.putExtra("user_id",mUser.getUserId());
            intent.putExtra("topic_count",mUser.getTopicsCount());
            startActivity(intent);
        }

    }

    @OnClick(R.id.select_layout)
    public void onSelectButtonClick(View view) {
        if(mUser!=null){
            // Talent users reach data analysis here. Other users get the same class screen that
            // class_layout opens, and updateOwner hides that row for them.
            if (mUser.isTalent()) {
                Intent intent = IntentGenerator.generateIntent(mBaseActivity, DataAnalysisActivity.class);
                startActivity(intent);
            } else {
                Intent intent = IntentGenerator.generateIntent(mBaseActivity, MyClassActivity.class);
                intent.putExtra("user_id",mUser.getUserId());
                startActivity(intent);
            }
        }

    }


    @OnClick(R.id.order_form_button)
    public void onOrderFormButtonClick(View view) {
        startActivity(IntentGenerator.generateIntent(mBaseActivity, OrderFormActivity.class));
    }

    @OnClick(R.id.collect_button)
    public void onCollectButtonClick(View view) {
        startActivity(IntentGenerator.generateIntent(mBaseActivity, CollectActivity.class));
    }

    @OnClick(R.id.income)
    public void onIncome(View view) {
        if(mUser!=null){
            Intent intent = IntentGenerator.generateIntent(mBaseActivity, MyIncomeActivity.class);
            intent.putExtra("user_id",mUser.getUserId());
            startActivity(intent);
        }

    }

    @OnClick(R.id.class_layout)
    public void onMyClassItemClick(View view) {
        if(mUser!=null){
            Intent intent = IntentGenerator.generateIntent(mBaseActivity, MyClassActivity.class);
            intent.putExtra("user_id",mUser.getUserId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.circle_layout)
    public void onCircletButtonClick(View view) {
        if(mUser!=null){
            Intent intent = IntentGenerator.generateIntent(mBaseActivity, JoinCircleActivity.class);
            intent.putExtra("user_id",mUser.getUserId());
            startActivity(intent);
        }

    }

    @OnClick(R.id.event_layout)
    public void onActivityButtonClick(View view) {
        if(mUser!=null){
            Intent intent = IntentGenerator.generateIntent(mBaseActivity, MyEventActivity.class);
            intent.putExtra("user_id",mUser.getUserId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.message_layout)
    public void onMessageItemClick(View view) {
        startActivity(IntentGenerator.generateIntent(mBaseActivity, NoticesActivity.class));
        // The plain icon is set right on tap; the next onResume fetch sets the icon again from the
        // server state.
        mMessageButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_user_message, 0, 0, 0);
    }

    @OnClick(R.id.feedback_layout)
    public void onContactItemClick(View view) {
        Intercom.client().displayMessenger();
    }

    @OnClick(R.id.settings_layout)
    public void onSettingsItemClick(View view) {
        startActivity(IntentGenerator.generateIntent(mBaseActivity, SettingActivity.class));
    }

    @OnClick(R.id.user_follow)
    public void onFollowsButtonClick(View view) {
        if(mUser!=null){
            Intent intent = IntentGenerator.generateIntent(mBaseActivity, FansActivity.class);
            intent.putExtra("user_id",mUser.getUserId());
            // The same FansActivity serves both lists: relationship 2 here for follows, 1 in
            // onFansButtonClick for fans.
            intent.putExtra("relationship", 2);
            startActivity(intent);
        }
    }

    @OnClick(R.id.user_fans)
    public void onFansButtonClick(View view) {
        if(mUser!=null){
            Intent intent = IntentGenerator.generateIntent(mBaseActivity, FansActivity.class);
            intent.putExtra("user_id",mUser.getUserId());
            intent.putExtra("relationship", 1);
            startActivity(intent);
        }
    }

    @OnClick(R.id.edit_button)
    public void onEditClick(View view) {
        if(mUser!=null){
            // Objects travel through the application's messager map by key instead of intent
            // extras. record_user and the grade extra are added only once a record has arrived.
            YZApplication.getInstance().getMessager().put("user", mUser);
            Intent intent = IntentGenerator.generateIntent(mBaseActivity, UpdateUserActivity.class);
            if (mRecord != null) {
                YZApplication.getInstance().getMessager().put("record_user", mRecord);
                intent.putExtra("grade", ExperienceUtils.getGrade(mRecord.getUser().getExp()));
            }
            startActivity(intent);
        }
    }

    @OnClick(R.id.member_level)
    public void onMember(View view) {
        // Without a loaded record the tap does nothing. The record is passed under the same
        // messager key that onEditClick uses.
        if (mRecord != null) {
            YZApplication.getInstance().getMessager().put("record_user", mRecord);
            Intent intent = IntentGenerator.generateIntent(getActivity(), MembershipGradeActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Requests the current user by formatting USERS_USER_URL with me. Without an access token
     * nothing is sent, and mUser and the views keep their current values.
     */
    public void me() {
        AccessToken accessToken = YZApplication.getInstance().getAccessToken();
        if (accessToken != null) {
            mUsersRequester.get(String.format(Constants.USERS_USER_URL, "me"));
        }
    }

    private void showNoticesRead() {
        AccessToken accessToken = YZApplication.getInstance().getAccessToken();
        if (accessToken != null) {
            mReadRequester.get(Constants.NOTICE_READ_URL);
        }
    }


    /**
     * Relies on mUser being non-null, which the user callback ensures before calling. Ends by
     * requesting the record, which drives the grade badge and apply button.
     */
    private void updateOwner() {
        ImageUtils.setRoundAsCircle(mIcon);
        mUser.loadAvatar(mIcon);
        mUserName.setText(mUser.getNickname());

        mTitle1.setText(String.valueOf(mUser.getFollowersCount()));// 关注数
        mTitle2.setText(String.valueOf(mUser.getFansCount()));// 粉丝数

        // Talent users see the select entry as data analysis, plus the class row and divider.
        // Other users see it as their class entry, with the separate class row and divider removed
        // through GONE.
        if (mUser.isTalent()) {
            mSelectText.setText("数据分析");
            mSelectImage.setImageResource(R.drawable.icon_user_statistics1);
            mSelectLayout.setVisibility(View.VISIBLE);
            mClassLayout.setVisibility(View.VISIBLE);
            mSelectDivider.setVisibility(View.VISIBLE);
        } else {
            mSelectText.setText("我的微课");
            mSelectImage.setImageResource(R.drawable.icon_user_podcast1);
            mSelectLayout.setVisibility(View.VISIBLE);
            mClassLayout.setVisibility(View.GONE);
            mSelectDivider.setVisibility(View.GONE);
        }

        // A count of zero or less hides the badge with INVISIBLE, keeping its space; a count of 3
        // shows "3".
        if (mUser.getOrderCount() > 0) {
            mOrderTarget.setVisibility(View.VISIBLE);
            mOrderTarget.setText(String.valueOf(mUser.getOrderCount()));
        } else {
            mOrderTarget.setVisibility(View.INVISIBLE);
        }

        mReordResponse.get(Constants.OAUTH_API_RECORD);
    }

    /**
     * Only non-talent users with master set can start an application, and getTalentStatus must be
     * non-null here because equals is called on it. undone or rejected enables the apply row with
     * an analytics event. waitting shows the pending label and disables the row. done hides the
     * button. Any other status leaves the row as it was.
     */
    public void userLoverStatus() {
        //如果mUser是普通用户
        if (!mUser.isTalent()) {
            //判断是否为钻石会员
            if (master) {
                if (mUser.getTalentStatus().equals("undone") || mUser.getTalentStatus().equals("rejected")) {
                    mRightButton.setVisibility(View.VISIBLE);
                    mRightButton.setText("申请达人");
                    mRight.setClickable(true);
                    // Each record response installs a fresh listener, replacing the earlier one.
                    // The analytics event uses the button label as its name, with a count of 1.
                    mRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, Object> kv = new HashMap<String, Object>();
                            kv.put("Android-申请达人按钮", 1);
                            TCAgentUtil.onEvent(getActivity(), "Android-申请达人按钮", "", kv);
                            startActivity(IntentGenerator.generateIntent(mBaseActivity, ApplyLoverActivity.class));
                        }
                    });

                } else if (mUser.getTalentStatus().equals("waitting")) {
                    //正在等待审核
                    mRightButton.setVisibility(View.VISIBLE);
                    mRight.setClickable(false);

                    mRightButton.setText("申请达人审核中");
                } else if (mUser.getTalentStatus().equals("done")) {
                    //审核通过
                    mRightButton.setVisibility(View.INVISIBLE);
                    mRight.setClickable(false);

                }
            } else {
                // Below the master grade the row is shown but only explains the requirement in a
                // toast. setOnClickListener makes the row clickable again even if an earlier pass
                // disabled it.
                mRightButton.setVisibility(View.VISIBLE);
                mRightButton.setText("申请达人");
                mRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.show(mBaseActivity,"您的等级需要达到1钻才可以申请达人哦,快去做任务赚经验值吧");
                    }
                });
            }
        }else{
            // Talent users never see the apply button, and the row takes no clicks.
            if(mUser.isTalent()){
                mRightButton.setVisibility(View.INVISIBLE);
                mRight.setClickable(false);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The notice and user requests are cancelled. A late record callback returns early once
        // the views are unbound.
        mReadRequester.cancelAll();
        mUsersRequester.cancelAll();
        // Runs after super and both cancels, and nulls the 21 bound fields through the generated
        // unbind.
        ButterKnife.unbind(this);
    }
}
