/*
 * Shows a RecyclerView list of recommended users, each row holding an avatar, cover picture,
 * nickname, description, level badge and follow button. addUser wraps each User in a type-0
 * MasterDataHolder and clear empties the list, and both refresh the whole list. Each row is a
 * MasterViewHolder: ButterKnife injects its views, and its bind copies one user into them and tags
 * the clickable views with that User. Its click handlers read the tag back, then either follow the
 * user through an EventBus event or open the user's page.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ExperienceUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.Login;
import com.evveria.app.utils.MasterUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RecommendMasterAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    /**
     * Rows in display order; the RecyclerView position indexes straight into this list.
     */
    private final List<MasterDataHolder> mDatas = new ArrayList<>();
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public RecommendMasterAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        mContext = context;
        // Holders get this adapter as their item click listener, so row clicks reach only its
        // empty onItemClick.
        this.mOnItemClickListener = this;
    }


    /**
     * The adapter keeps RecyclerView's default getItemViewType, which returns 0, so this case runs
     * for every row; any other type yields no holder.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View view = View.inflate(mContext, R.layout.layout_recommend_master, null);
                // Inflating with a null parent leaves the view without layout params, so full
                // width and content height are set here.
                view.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                viewHolder = new MasterViewHolder(view);
                break;
            default:
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Position must be below getItemCount; only data holders of type 0 are bound.
        MasterDataHolder masterDataHolder = mDatas.get(position);
        int type = masterDataHolder.getType();
        switch (type) {
            case 0:
                MasterViewHolder masterViewHolder = (MasterViewHolder) holder;
                masterViewHolder.bind(mContext, masterDataHolder, position);
                break;
        }
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }


    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * 添加用户
     *
     * @param user {@link User}
     */
    public void addUser(User user) {
        // Every added user becomes a type-0 holder, the only type onCreateViewHolder and
        // onBindViewHolder handle.
        MasterDataHolder dataHolder = new MasterDataHolder(0);
        dataHolder.setUser(user);
        mDatas.add(dataHolder);
        // notifyDataSetChanged rebinds every visible row even though only one was appended.
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * As a non-static inner class, the holder reads the adapter's mContext and
     * mOnItemClickListener directly.
     */
    public class MasterViewHolder extends BaseViewHolder {


        /**
         * Allocated once per holder and reset to (0, 0) on each bind.
         */
        private PointF mFocusPoint;
        @Bind(R.id.button)
        ImageView mButton;
        @Bind(R.id.content)
        TextView mContent;
        @Bind(R.id.nick_name)
        TextView mNickName;
        @Bind(R.id.user_level)
        ImageView mUserLevel;
        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.cover)
        SimpleDraweeView mCover;
        @Bind(R.id.layout_fork)
        LinearLayout mLayoutFork;

        public MasterViewHolder(View view) {
            super(view, mOnItemClickListener);
            this.mFocusPoint = new PointF();
            // ButterKnife.bind runs the generated binder, which fills the @Bind fields and hooks
            // the @OnClick methods; those fields stay null until this call.
            ButterKnife.bind(this, view);
        }


        public void bind(Context context, MasterDataHolder masterDataHolder, int position) {
            User user = masterDataHolder.getUser();
            ImageUtils.setImageByUrl(mIcon, masterDataHolder.getUser().getAvatar());
            mIcon.getHierarchy().setPlaceholderImage(mContext.getResources().getDrawable(R.drawable.icon_user_avatar), ScalingUtils.ScaleType.FIT_CENTER);
            ImageUtils.setImageByUrl(mCover, masterDataHolder.getUser().getIsRecommended().getRecommendPicture());
            // Fresco focus points are fractions of the image size, so (0, 0) with FOCUS_CROP keeps
            // the cover's top-left corner in view when it is cropped.
            mFocusPoint.set(0, 0);
            mCover.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
            mCover.getHierarchy().setActualImageFocusPoint(mFocusPoint);
            mNickName.setText(masterDataHolder.getUser().getNickname());
            mContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            mLayoutFork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Picks the button drawable from the followed flag: icon_master_focused when followed,
            // icon_master_focused_selected otherwise.
            mButton.setBackgroundResource(user.isFollowed() ? R.drawable.icon_master_focused : R.drawable.icon_master_focused_selected);


            // A null or empty description falls back to a fixed placeholder text, and both are
            // wrapped in 「」, so a description "hello" shows as 「hello」.
            if (!TextUtils.isEmpty(user.getIsRecommended().getRecommendDesc())) {
                mContent.setText(String.format("「%1$s」", masterDataHolder.getUser().getIsRecommended().getRecommendDesc()));
            } else {
                mContent.setText(String.format("「%1$s」", "这个家伙很懒，什么都没有留下"));
            }

            // A level above zero always wins; the grade image from the increased value is used
            // only when level is 0 and that value is positive. For example, level 3 with value 5
            // shows the level-3 image, level 0 with value 5 shows the grade image for 5, and both
            // zero hide the badge. INVISIBLE keeps the badge's space in the row.
            if ((user.getIncreasedValue() == 0) && (user.getLevel() > 0)) {
                mUserLevel.setVisibility(View.VISIBLE);
                mUserLevel.setImageResource(ExperienceUtils.getLevelImage(user.getLevel()));
            } else if ((user.getIncreasedValue() > 0) && (user.getLevel() == 0)) {
                mUserLevel.setVisibility(View.VISIBLE);
                mUserLevel.setImageResource(ExperienceUtils.getGradeImage(user.getIncreasedValue()));
            } else if ((user.getIncreasedValue() > 0) && (user.getLevel() > 0)) {
                mUserLevel.setVisibility(View.VISIBLE);
                mUserLevel.setImageResource(ExperienceUtils.getLevelImage(user.getLevel()));
            } else {
                mUserLevel.setVisibility(View.INVISIBLE);
            }
            // Each clickable view carries the same User object held in mDatas, so handlers read it
            // from the tag and their changes to it survive rebinds.
            mNickName.setTag(masterDataHolder.getUser());
            mIcon.setTag(masterDataHolder.getUser());
            mButton.setTag(masterDataHolder.getUser());
            mCover.setTag(masterDataHolder.getUser());
        }


        @Override
        @OnClick(R.id.button)
        public void onClick(View view) {
            // With no logged-in user the login dialog is shown, which needs mContext to be a
            // FragmentActivity or the cast fails.
            User user = YZApplication.getInstance().getCurrentUser();
            User biuUser = (User) view.getTag();
            if (user != null) {
                String java = user == null ? "" : user.getUserId();

                // Tapping the button on the current user's own row makes it unclickable and shows
                // the not-followed drawable, then stops.
                boolean isMe = java.equals(biuUser.getUserId());
                if (isMe) {
                    mButton.setClickable(false);
                    mButton.setBackgroundResource(R.drawable.icon_master_focused_selected);
                    return;
                } else {
                    mButton.setClickable(true);
                }

                // For a user not yet followed, the flag is flipped and the button redrawn before
                // "recommend_user_fork" is posted with that user; subscribers to the event do the
                // follow. An already followed user gets no action.
                if (!biuUser.isFollowed()) {
                    biuUser.setIsFollowed(true);
                    mButton.setBackgroundResource(R.drawable.icon_master_focused);
                    ActionEvent event = new ActionEvent("recommend_user_fork");
                    event.setData(biuUser);
                    EventBus.getDefault().post(event);
                    return;
                }
            } else {
                Login.show(((FragmentActivity) mContext).getSupportFragmentManager());
            }

        }

        @OnClick({R.id.icon, R.id.cover, R.id.nick_name})
        public void onIconClick(View view) {
            User user = (User) view.getTag();
            // Opens the tapped user's page using the User tagged in bind, passing its id and
            // MasterUtils.getUserMaster's result.
            Intent intent = IntentGenerator.getOwnerIntent(mContext, user.getUserId(), MasterUtils.getUserMaster(user));
            mContext.startActivity(intent);
        }
    }

    /**
     * Pairs the row type kept by BaseDataHolder with the User that row shows.
     */
    public class MasterDataHolder extends BaseDataHolder {

        User user;

        public MasterDataHolder(int type) {
            super(type);
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }
}
