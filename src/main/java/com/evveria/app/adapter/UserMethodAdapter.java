/*
 * Shows a user's strategies as a RecyclerView list with a single row type. Callers fill the list
 * with addStrategy, which wraps each Strategy in a type-0 UserMethodDataHolder, or empty it with
 * clear; both refresh the whole list. For type 0, onCreateViewHolder inflates
 * layout_user_method_item and onBindViewHolder passes the row to UserMethodViewHolder.bind, which
 * fills the cover, title, owner and interest count and tags the name and delete views. A row tap
 * reaches onItemClick and opens MethodActivity for that strategy, a name tap opens the owner's
 * page, and a delete tap posts a "strategy_delete" ActionEvent on the default EventBus.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.activity.MethodActivity;
import com.evveria.app.api.model.Owner;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.NumberFormatUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户页面相关心法的adapter
 */
public class UserMethodAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {
    /**
     * Rows in display order; RecyclerView positions index straight into this list.
     */
    private final List<UserMethodDataHolder> mDatas = new ArrayList<>();
    private Context mContext;
    // Item点击的监听器
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private boolean mHasHeader;

    /**
     * Pairs the row's view type from BaseDataHolder with its strategy; addStrategy always creates
     * type 0.
     */
    public class UserMethodDataHolder extends BaseDataHolder {
        public  Strategy strategy;

        public UserMethodDataHolder(int type) {
            super(type);
        }

        public Strategy getStrategy() {
            return strategy;
        }

        public void setStrategy(Strategy strategy) {
            this.strategy = strategy;
        }
    }

    /**
     * The item-click listener is this adapter itself, so row taps passed to each holder end up in
     * onItemClick below.
     */
    public UserMethodAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        this.mContext = context;
        this.mOnItemClickListener = this;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        BaseViewHolder viewHolder = null;
        // Only view type 0, the only type addStrategy creates, has a layout here.
        switch (viewType) {
            case 0:
                View v = View.inflate(mContext, R.layout.layout_user_method_item, null);
                // Inflating with a null parent leaves the view without layout params, so they are
                // set here: full width, height taken from the content.
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new UserMethodViewHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type is read from the same data holder as in getItemViewType, so the holder cast
        // below matches the one created for that type.
        UserMethodDataHolder datHolder = mDatas.get(position);
        final int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                UserMethodViewHolder menuHeaderViewHolder = (UserMethodViewHolder) holder;
                menuHeaderViewHolder.bind(mContext, datHolder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = mDatas.get(position).getType();
        return type;
    }

    @Override
    public void onItemClick(View view, int position) {

        // The position indexes mDatas directly, and the strategy is the one stored by addStrategy.
        Strategy strategy = mDatas.get(position).getStrategy();

        Intent intent = IntentGenerator.generateIntent(mContext, MethodActivity.class);
        // MethodActivity receives the strategy to show under the "strategy_id" extra.
        intent.putExtra("strategy_id",strategy.getStrategyId());
        mContext.startActivity(intent);
    }

    public void setHasHeader(boolean has) {
        this.mHasHeader = has;
    }

    public void addStrategy(Strategy strategy) {
        UserMethodDataHolder data = new UserMethodDataHolder(0);
        data.setStrategy(strategy);
        mDatas.add(data);
        // Every single add refreshes the whole list, so adding n strategies in a loop triggers n
        // full rebinds.
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }


    // ----------------------------Data Binding-----------------------------------

    public class UserMethodViewHolder extends BaseViewHolder {

        
        /**
         * Strategy image
         */
        @Bind(R.id.image)
        SimpleDraweeView mImage;

        /**
         * Strategy title
         */
        @Bind(R.id.title)
        TextView mTitleText;

        /**
         * 感兴趣人数
         */
        @Bind(R.id.text)
        TextView mTextText;

        /**
         * 创造者名字
         */
        @Bind(R.id.name)
        TextView mNameText;

        /**
         * 创造者名字前缀
         */
        @Bind(R.id.ex_name)
        TextView mExName;

        @Bind(R.id.author_name)
        LinearLayout mAuthorName;
        @Bind(R.id.strategy_delete_button)
        ImageView mStrategyDeleteButton;

    @Bind(R.id.image_shadow)
    SimpleDraweeView mImageShadow;

    @Bind(R.id.image_bg)
    FrameLayout mImageBg;

        public UserMethodViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }


        /**
         * 作者名字点击事件
         * @param v
         */
        @OnClick(R.id.name)
        public void onNameClick(View v) {
        	// The Owner comes from the tag set in bind, so the tap reflects whichever row this
        	// reused holder currently shows.
        	Owner user = (Owner) v.getTag();
            final Intent intent = IntentGenerator.getOwnerIntent(mContext, user.getUserId(),MasterUtils.getOwnerMaster(user));
            mContext.startActivity(intent);
        }

        public void bind(final Context context, final UserMethodDataHolder dataHolder, final int position) {
        	final Strategy strategy = dataHolder.getStrategy();
        	final Owner owner = strategy.getOwner();
            // The cover thumbnail is loaded by URL, and the placeholder colour is shown until it
            // arrives.
            ImageUtils.setImageByUrl(mImage,strategy.getCoverThumb(mContext));
            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            // This is the fixed "by" prefix, followed by two spaces, shown before the owner's
            // nickname.
            mExName.setText("by"+"  ");


            // Titles over 20 characters are cut to their first 20 plus "...", so a 25-character
            // title shows 20 characters and the dots, while a title of exactly 20 is shown whole.
            if (strategy.getTitle().length()>20){
                mTitleText.setText(strategy.getTitle().substring(0,20)+"...");
            }else{
                mTitleText.setText(strategy.getTitle());
            }

            // The shadow overlay appears only when the recommendation state type is "rejected".
            // Both branches set visibility because holders are reused across rows.
            if("rejected".equals(strategy.getIsRecommended().getStateType())){
                mImageShadow.setVisibility(View.VISIBLE);
            }else{
                mImageShadow.setVisibility(View.GONE);
            }


            mNameText.setText(owner.getNickname());
            // Counts below 1000 are shown as the plain number; for example, 999 becomes "999
            // 人感兴趣".
            if (strategy.getTryCount() < 1000) {
            	mTextText.setText(strategy.getTryCount() + " 人感兴趣");
            } else {
                String content = NumberFormatUtils.intFormat(strategy.getTryCount());
                // From 1000 up, the formatted text from intFormat is used, and a trailing ".0k" is
                // trimmed, so a result such as "1.0k" becomes "1k 人感兴趣" while "1.5k" stays as it
                // is.
                if (content.endsWith(".0k")) {
                    content = content.substring(0, content.length() - 3) + "k 人感兴趣";
                } else {
                    content = content + " 人感兴趣";
                }
                mTextText.setText(content);
            }
            // These tags are what onNameClick and onStrategyDeleteClick read back, so they must be
            // refreshed on every bind.
            mNameText.setTag(owner);
            mStrategyDeleteButton.setTag(dataHolder);
        }

        @OnClick(R.id.strategy_delete_button)
        public void onStrategyDeleteClick(View view){
            // The handler itself leaves mDatas unchanged: the subscriber to the event receives the
            // Strategy, and notifyDataSetChanged only rebinds the current rows.
            UserMethodDataHolder dataHolder = (UserMethodDataHolder) view.getTag();
            //事件处理。
            ActionEvent event = new ActionEvent("strategy_delete");
            event.setData(dataHolder.getStrategy());
            EventBus.getDefault().post(event);
            notifyDataSetChanged();
        }

    }
}
