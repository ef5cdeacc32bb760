/*
 * Shows a short row of featured users in a RecyclerView, followed by a trailing "more" entry.
 * setUsers turns a user list into data holders: type 2 for each of the first three users, plus one
 * type 3 entry. getItemViewType reports each holder's type, onCreateViewHolder inflates the layout
 * for that type, and onBindViewHolder fills it. Each user card tags its views with the bound User
 * so its click handlers can read it back. The focus button marks a user followed and posts an
 * event, or shows the login dialog when nobody is signed in. Row clicks reach this adapter's
 * onItemClick, which opens the user's owner intent or the recommended-users screen.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.activity.RecommendMasterActivity;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ExperienceUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.Login;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MasterAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

    /**
     * Position n in the RecyclerView is mDatas.get(n), so this list may only change together with
     * a notifyDataSetChanged call, as clear and setUsers do.
     */
    private final List<MasterDataHolder> mDatas = new ArrayList<>();
    private Context mContext;

    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public MasterAdapter(Context context, final OnRecyclerViewItemClickListener l) {
        mContext = context;
        // The adapter registers itself as the listener handed to every holder, so row clicks
        // arrive at onItemClick below.
        mOnItemClickListener = this;
    }

    /**
     * The row type comes from BaseDataHolder. user is set only for type 2 rows; type 3 rows leave
     * it null.
     */
    public class MasterDataHolder extends BaseDataHolder {
        public User user;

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


    /**
     * Type 2 builds a 315 by 100 dp user card in a UserView, and type 3 builds a 315 dp wide
     * "more" card in a DefaultView. Any other type returns null.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v;
        switch (viewType) {
            case 2:
                v = View.inflate(mContext, R.layout.layout_main_master, null);
                // View.inflate with a null parent leaves the view without layout params, so the
                // size is set here; dpToPxInt converts the dp values to pixels for the current
                // screen.
                v.setLayoutParams(new RecyclerView.LayoutParams(DisplayUtils.dpToPxInt(mContext, 315), DisplayUtils.dpToPxInt(mContext, 100)));
                viewHolder = new UserView(v);
                break;
            case 3:
                v = View.inflate(mContext, R.layout.layout_main_more_master, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(DisplayUtils.dpToPxInt(mContext, 315), RecyclerView.LayoutParams.MATCH_PARENT));
                viewHolder = new DefaultView(v);
                break;
        }
        return viewHolder;
    }

    /**
     * Has no bound views; bind only passes the context and position to updateMainUserOneParams.
     */
    public class DefaultViewHolder extends BaseViewHolder {
        DefaultViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, MasterDataHolder dataHolder, int position) {
            updateMainUserOneParams(context, position);
        }

    }

    /**
     * Holder for type 3 rows. Like DefaultViewHolder, it has no views of its own and only runs
     * updateMainUserOneParams.
     */
    public class DefaultView extends BaseViewHolder {
        DefaultView(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, MasterDataHolder dataHolder, int position) {
            updateMainUserOneParams(context, position);

        }
    }


    /**
     * User card with a large picture: bind fills it from the row's User, and onClick handles the
     * focus button.
     */
    public class UserViewHolder extends BaseViewHolder {

        @Bind(R.id.image)SimpleDraweeView mImage;
        @Bind(R.id.icon)SimpleDraweeView mIcon;
        @Bind(R.id.title)TextView mTitle;
        @Bind(R.id.text)TextView mText;

        @Bind(R.id.focus_button)ImageView mBtnFocus;
        @Bind(R.id.user_level)ImageView mUserLevel;
        @Bind(R.id.layout_user)FrameLayout mLayoutUser;
        @Bind(R.id.user_name)LinearLayout mUserName;

        /**
         * This point is reused across binds; bind resets it before passing it to the image
         * hierarchy.
         */
        private PointF mFocusPoint = new PointF();

        UserViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, MasterDataHolder dataHolder, int position) {
            updateMainUserOneParams(context, position);

            final User user = dataHolder.getUser();
            ImageUtils.setImageByUrl(mIcon, user.getAvatar());
            // The placeholder is drawn fit-centered while the avatar URL loads or when it yields
            // nothing.
            mIcon.getHierarchy().setPlaceholderImage(mContext.getResources().getDrawable(R.drawable.icon_user_avatar), ScalingUtils.ScaleType.FIT_CENTER);
            // Setting a listener makes the view clickable, so taps on this area are consumed here
            // instead of reaching the row's item click.
            mLayoutUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            mUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // A recommendation description is shown wrapped in 「」. When the description is null or
            // empty, a fixed fallback text is shown in the same brackets.
            if(user.getIsRecommended() != null) {
                ImageUtils.setImageByUrl(mImage,user.getIsRecommended().getRecommendPicture());
                mText.setText(!TextUtils.isEmpty(user.getIsRecommended().getRecommendDesc()) ? String.format("「%1$s」", user.getIsRecommended().getRecommendDesc()) : String.format("「%1$s」", "这个家伙很懒，什么都没有留下"));
            }
            // Focus-crop the picture anchored at its top-left corner.
            mFocusPoint.set(0f, 0f);
            mImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
            mImage.getHierarchy().setActualImageFocusPoint(mFocusPoint);

            // Badge choice: a level above zero always shows the level image. Only a level of 0
            // with increasedValue above zero shows the grade image; for example, increasedValue 5
            // and level 0 gives getGradeImage(5). Every other combination hides the badge.
            if (user.getIncreasedValue() == 0 && user.getLevel() > 0) {
                mUserLevel.setVisibility(View.VISIBLE);
                mUserLevel.setImageResource(ExperienceUtils.getLevelImage(user.getLevel()));
            } else if (user.getIncreasedValue() > 0 && user.getLevel() == 0) {
                mUserLevel.setVisibility(View.VISIBLE);
                mUserLevel.setImageResource(ExperienceUtils.getGradeImage(user.getIncreasedValue()));
            } else if (user.getIncreasedValue() > 0 && user.getLevel() > 0) {
                mUserLevel.setVisibility(View.VISIBLE);
                mUserLevel.setImageResource(ExperienceUtils.getLevelImage(user.getLevel()));
            } else {
                // INVISIBLE keeps the badge's space, so the card's layout does not shift between
                // rows.
                mUserLevel.setVisibility(View.INVISIBLE);
            }

            mTitle.setText(user.getNickname());
            // These tags carry the row's User to the click handlers, which read it back with
            // getTag.
            mBtnFocus.setTag(user);
            mIcon.setTag(user);
            mTitle.setTag(user);
            mImage.setTag(user);

            // A followed user gets icon_master_focused and any other user gets
            // icon_master_focused_selected; onClick applies the same mapping when it marks a user
            // followed.
            mBtnFocus.setBackgroundResource(user.isFollowed() ? R.drawable.icon_master_focused : R.drawable.icon_master_focused_selected);
        }

        /**
         * With no signed-in user, this shows the login dialog. A tap on one's own card disables
         * the button. A tap on another user's card marks that user followed and posts a
         * "main_fork" ActionEvent carrying the user. Tapping an already followed user changes
         * nothing.
         */
        @Override
        @OnClick(R.id.focus_button)
        public void onClick(View v) {
            User user_2 = YZApplication.getInstance().getCurrentUser();
            User user = (User) v.getTag();
            if(user_2 != null) {
                String current_uid = user_2 == null ? "" : user_2.getUserId();
                String target_uid = user.getUserId();
                // Matching ids mean the card shows the signed-in user, who cannot follow
                // themselves, so the button is made unclickable.
                if(!current_uid.equals(target_uid)) {
                    mBtnFocus.setClickable(true);
                    // Only the unfollowed-to-followed direction is handled here, and the User
                    // object is updated in place, so a rebind shows the followed image.
                    if(!user.isFollowed()) {
                        user.setIsFollowed(true);
                        mBtnFocus.setBackgroundResource(R.drawable.icon_master_focused);

                        ActionEvent event = new ActionEvent("main_fork");
                        event.setData(user);
                        EventBus.getDefault().post(event);
                    }
                }else {
                    mBtnFocus.setClickable(false);
                    mBtnFocus.setBackgroundResource(R.drawable.icon_master_focused_selected);
                }
            }else {
                // The cast requires mContext to be a FragmentActivity; any other context throws
                // ClassCastException here.
                Login.show(((FragmentActivity)mContext).getSupportFragmentManager());
            }
        }
    }


    /**
     * Holder created for type 2 rows. It shows the avatar, name, recommendation text and level
     * badge, and it handles focus and profile clicks.
     */
    public class UserView extends BaseViewHolder {

        @Bind(R.id.icon)SimpleDraweeView mIcon;
        @Bind(R.id.title)TextView mTitle;
        @Bind(R.id.text)TextView mText;

        @Bind(R.id.user_level)ImageView mUserLevel;
        @Bind(R.id.focus_button)ImageView mBtnFocus;

        public UserView(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        public void bind(Context context, MasterDataHolder dataHolder, int position) {
            updateMainUserOneParams(context, position);

            final User user = dataHolder.getUser();
            // The User loads its own avatar into the icon view, and no placeholder is set here.
            user.loadAvatar(mIcon);

            if(user.getIsRecommended() != null) {
                mText.setText(!TextUtils.isEmpty(user.getIsRecommended().getRecommendDesc()) ? String.format("「%1$s」", user.getIsRecommended().getRecommendDesc()) : String.format("「%1$s」", "这个家伙很懒，什么都没有留下"));
            }

            if (user.getIncreasedValue() == 0 && user.getLevel() > 0) {
                mUserLevel.setVisibility(View.VISIBLE);
                mUserLevel.setImageResource(ExperienceUtils.getLevelImage(user.getLevel()));
            } else if (user.getIncreasedValue() > 0 && user.getLevel() == 0) {
                mUserLevel.setVisibility(View.VISIBLE);
                mUserLevel.setImageResource(ExperienceUtils.getGradeImage(user.getIncreasedValue()));
            } else if (user.getIncreasedValue() > 0 && user.getLevel() > 0) {
                mUserLevel.setVisibility(View.VISIBLE);
                mUserLevel.setImageResource(ExperienceUtils.getLevelImage(user.getLevel()));
            } else {
                mUserLevel.setVisibility(View.INVISIBLE);
            }

            mTitle.setText(user.getNickname());
            mBtnFocus.setTag(user);
            mIcon.setTag(user);
            mTitle.setTag(user);
            mText.setTag(user);

            mBtnFocus.setBackgroundResource(user.isFollowed() ? R.drawable.icon_master_focused : R.drawable.icon_master_focused_selected);
        }

        @Override
        @OnClick(R.id.focus_button)
        public void onClick(View v) {
            User user_2 = YZApplication.getInstance().getCurrentUser();
            User user = (User) v.getTag();
            if(user_2 != null) {
                // The tag is null until bind has run, and in that case the click does nothing.
                if(user != null) {
                    String current_uid = user_2 == null ? "" : user_2.getUserId();
                    String target_uid = user.getUserId();
                    if(!current_uid.equals(target_uid)) {
                        mBtnFocus.setClickable(true);
                        if(!user.isFollowed()) {
                            user.setIsFollowed(true);
                            mBtnFocus.setBackgroundResource(R.drawable.icon_master_focused);

                            ActionEvent event = new ActionEvent("main_fork");
                            event.setData(user);
                            EventBus.getDefault().post(event);
                        }
                    }else {
                        mBtnFocus.setClickable(false);
                        mBtnFocus.setBackgroundResource(R.drawable.icon_master_focused_selected);
                    }
                }
            }else {
                Login.show(((FragmentActivity)mContext).getSupportFragmentManager());
            }
        }

        /**
         * The target user comes from the tag set in bind. The intent from getOwnerIntent with that
         * user id and true is then started from mContext.
         */
        @OnClick({R.id.icon, R.id.title, R.id.text})
        public void onIconClick(View v) {
            User user = (User) v.getTag();
            Intent intent = IntentGenerator.getOwnerIntent(mContext, user.getUserId(), true);
            mContext.startActivity(intent);
        }
    }



    /**
     * The cast works because onCreateViewHolder built the holder class that matches the same type,
     * which getItemViewType reads from this data holder.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        MasterDataHolder dataHolder = mDatas.get(position);
        int itemViewType = dataHolder.getType();
        switch (itemViewType) {
            case 2:
                UserView userView = (UserView) holder;
                userView.bind(mContext, dataHolder, position);
                break;
            case 3:
                DefaultView defaultView = (DefaultView) holder;
                defaultView.bind(mContext, dataHolder, position);
                break;

        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * The holder's own type decides which layout onCreateViewHolder inflates for this position.
     */
    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    /**
     * Type 2 opens the owner intent for that row's user. Type 3 opens RecommendMasterActivity with
     * a fixed "title" extra.
     */
    @Override
    public void onItemClick(View view, int position) {
        MasterDataHolder dataHolder = mDatas.get(position);
        switch (dataHolder.getType()) {
            case 2:
                User user = dataHolder.getUser();
                Intent intent = IntentGenerator.getOwnerIntent(mContext, user.getUserId(), true);
                mContext.startActivity(intent);
                break;
            case 3:
                Intent i = IntentGenerator.generateIntent(mContext, RecommendMasterActivity.class);
                i.putExtra("title", "往期达人");
                mContext.startActivity(i);
                break;
        }
    }

    /**
     * Empties the list and redraws it, leaving zero rows.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds every row from scratch. For example, 5 users give 3 user rows plus the "more" row,
     * 4 in all; 2 users give just 2 user rows.
     */
    public void setUsers(List<User> users) {
        mDatas.clear();

        int size = ListUtils.getSize(users);
        MasterDataHolder data;
        for (int i=0; i<size; i++) {
            // The loop walks the whole list, but only indices 0 to 2 become rows.
            if( i < 3) {
                User user = users.get(i);
                data = new MasterDataHolder(2);
                data.setUser(user);
                mDatas.add(data);
            }
        }
        // add the "more masters" entry.

        if(size > 2){
            // Added only when more than two users were passed in, so with 3 or more users the
            // "more" entry is always the fourth and last row.
            data = new MasterDataHolder(3);
            mDatas.add(data);
        }

        // A full refresh is used because both the row count and the row types may change.
        notifyDataSetChanged();
    }
}
