/*
 * Shows a user's profile header: avatar, nickname, level badge, follow and fan counts, and a
 * circle button. onAttach reads the user id and builds the requester. onCreateView fetches the
 * user, and every onResume fetches it again. Each success stores the User and, while views are
 * bound, repaints them through updateOwner. The two counts and the circle open activities that
 * carry the same id. A "fan_follow_success" ActionEvent rewrites the fan label straight from the
 * event's data.
 */
package com.evveria.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.activity.FansActivity;
import com.evveria.app.activity.JoinCircleActivity;
import com.evveria.app.api.Constants;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.User;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ExperienceUtils;

public class OwnerHeaderFragment extends BaseFragment{
    private final static String TAG = OwnerHeaderFragment.class.getSimpleName();


    @Bind(R.id.icon)
    SimpleDraweeView mIcon;


    @Bind(R.id.title1)
    TextView mTitle1;


    @Bind(R.id.title2)
    TextView mTitle2;


    @Bind(R.id.owner_circle)
    ImageView mOwnerCircle;


    @Bind(R.id.user_level)
    ImageView mUserLevel;


    @Bind(R.id.user_name)
    TextView mUserName;

    /**
     * Holds the latest fetched user. It is null until the first onSuccess, and updateOwner reads
     * it without checking.
     */
    User mUser;

    private String mUserId;
    private AppRequester<User> mUsersRequester;

    /**
     * Stores the id under "user_id", the key onAttach reads back.
     */
    public static OwnerHeaderFragment newInstance(String userId) {
        OwnerHeaderFragment fragment = new OwnerHeaderFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() is null for an instance not built through newInstance, and that call
        // would throw here.
        mUserId = getArguments().getString("user_id");
        initRequester();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_user_header, container, false);
        ButterKnife.bind(this, v);

        // On first display both this call and onResume run, so two requests for the same user go
        // out.
        mUsersRequester.get(String.format(Constants.USERS_USER_URL, mUserId));
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment returns to the foreground, so counts changed in
        // FansActivity show once the user comes back.
        mUsersRequester.get(String.format(Constants.USERS_USER_URL, mUserId));
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @OnClick(R.id.owner_circle)
    public void onOwnerCircleClick(View v){
        // Without an id the click does nothing.
        if(!TextUtils.isEmpty(mUserId)){
            Intent intent = IntentGenerator.generateIntent(mBaseActivity, JoinCircleActivity.class);
            intent.putExtra("user_id", mUserId);
            startActivity(intent);
        }
    }

    @OnClick(R.id.title1)
    public void onFollowsButtonClick(View v){
        if(!TextUtils.isEmpty(mUserId)){
            Intent intent = IntentGenerator.generateIntent(mBaseActivity, FansActivity.class);
            intent.putExtra("user_id", mUserId);
            // The follows list sends relationship 2. onFansButtonClick opens the same activity
            // with 1.
            intent.putExtra("relationship", 2);
            startActivity(intent);
        }
    }

    @OnClick(R.id.title2)
    public void onFansButtonClick(View v){
        if(!TextUtils.isEmpty(mUserId)){
            Intent intent = IntentGenerator.generateIntent(mBaseActivity, FansActivity.class);
            intent.putExtra("user_id", mUserId);
            intent.putExtra("relationship", 1);
            startActivity(intent);
        }
    }

    @Override
    public void onEvent(Object eventObj){
        super.onEvent(eventObj);
        if (eventObj instanceof ActionEvent){
            ActionEvent event = (ActionEvent) eventObj;
            String action = event.getAction();
            if (action.equals("fan_follow_success")){
                // The event data is cast to Integer, so any other payload type throws
                // ClassCastException.
                int mFansCount = (Integer) event.getData();
                mTitle2.setText(mFansCount + " 粉丝");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view. The requester's onSuccess treats a null mIcon as the sign that
        // the views are gone.
        ButterKnife.unbind(this);
    }

    private void initRequester(){
        // onSuccess can arrive after onDestroyView has nulled the bound views; updateOwner is
        // then skipped.
        mUsersRequester = new AppRequester<User>(mBaseActivity, User.class){
            @Override
            public void onSuccess(User response) {
                super.onSuccess(response);
                // mUser is assigned before the view check, so it keeps the newest response even
                // when the repaint is skipped.
                mUser = response;

                // bind and unbind set all six views together, so checking mIcon alone stands for
                // all of them.
                if (mIcon == null) {
                    return;
                }
                updateOwner();
            }
        };
    }

    /**
     * Requires mUser to be non-null and the views to be bound. Only onSuccess calls it, after both
     * hold.
     */
    private void updateOwner(){
        mUser.loadAvatar(mIcon);
        mIcon.getHierarchy().setPlaceholderImage(mBaseActivity.getResources().getDrawable(R.drawable.icon_user_avatar), ScalingUtils.ScaleType.FIT_CENTER);
        mIcon.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);

        mUserName.setText(mUser.getNickname());

        // The level image wins whenever the level is above 0. Level 3 with increase 0 gives the
        // level-3 image. Level 0 with increase 5 gives the grade image for 5. Level 3 with
        // increase 5 still gives the level-3 image. Both 0 hides the badge, and INVISIBLE keeps
        // its space in the layout.
        if (mUser.getIncreasedValue() == 0 && mUser.getLevel() > 0){
            mUserLevel.setVisibility(View.VISIBLE);
            mUserLevel.setImageResource(ExperienceUtils.getLevelImage(mUser.getLevel()));
        } else if (mUser.getIncreasedValue() > 0 && mUser.getLevel() == 0){
            mUserLevel.setVisibility(View.VISIBLE);
            mUserLevel.setImageResource(ExperienceUtils.getGradeImage(mUser.getIncreasedValue()));
        } else if (mUser.getIncreasedValue() > 0 && mUser.getLevel() > 0){
            mUserLevel.setVisibility(View.VISIBLE);
            mUserLevel.setImageResource(ExperienceUtils.getLevelImage(mUser.getLevel()));
        } else {
            mUserLevel.setVisibility(View.INVISIBLE);
        }

        mOwnerCircle.setImageResource(R.drawable.icon_owner_circle);

        // title1 shows the followers count and title2 the fans count, matching the click handlers
        // bound to each.
        mTitle1.setText("关注 " + mUser.getFollowersCount());
        mTitle2.setText("粉丝 " + mUser.getFansCount());
    }
}
