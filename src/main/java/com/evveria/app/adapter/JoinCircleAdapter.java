/*
 * Feeds a RecyclerView from a list of CircleDataHolder rows, each tagged with a type code: 0 for a
 * circle, 2 for a five-dp divider and 7 for an empty-state message. getItemViewType returns a
 * row's code, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * casts to that holder and fills it. The add methods change the list and refresh the whole view.
 * Each holder is built with the adapter as its click listener, so a tap on a circle row goes to
 * onItemClick, which opens that circle's detail screen.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.activity.CircleDetailedActivity;
import com.evveria.app.api.model.Circle;
import com.evveria.app.api.model.Owner;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class JoinCircleAdapter extends RecyclerView.Adapter<BaseViewHolder>
        implements OnRecyclerViewItemClickListener {

    /**
     * Row order as shown; addDivider inserts at the front while addTopic and addEmpty append.
     */
    private final List<CircleDataHolder> mDatas = new ArrayList<>();
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private String mUserId;//当前访问的用户信息

    public JoinCircleAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener, String userId) {
        mContext = context;
        // The holders receive mOnItemClickListener at construction, so item taps are handled by
        // this adapter's onItemClick.
        mOnItemClickListener = this;
        mUserId = userId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v = null;
        // 0: circle item, 2: divider, 7: empty view
        switch (viewType) {
            case 0:
                // View.inflate with no parent keeps no layout params from the XML, so each case
                // sets RecyclerView.LayoutParams itself.
                v = View.inflate(mContext, R.layout.layout_circle_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewHolder = new CircleViewHolder(v);
                break;
            case 2:
                v = View.inflate(mContext, R.layout.layout_divider5_bg, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext, 5.0F)));
                viewHolder = new DividerViewHolder(v);
                break;
            case 7:
                v = View.inflate(mContext, R.layout.layout_empty, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(v);
                break;
        }
        // A type other than 0, 2 or 7 falls through and returns null.
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        CircleDataHolder datHolder = mDatas.get(position);

        // The type read here is the same one getItemViewType returned for this position, so each
        // cast matches the holder onCreateViewHolder built for it.
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0:
                CircleViewHolder eventViewHolder = (CircleViewHolder) holder;
                eventViewHolder.bind(mContext, datHolder, position);
                break;
            case 2:
                DividerViewHolder dividerViewHolder = (DividerViewHolder) holder;
                dividerViewHolder.bind(mContext, datHolder, position);
                break;
            case 7:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.bind(mContext, datHolder, position);
                break;
        }
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDatas.get(position).getType();
    }

    @Override
    public void onItemClick(View view, int position) {
        CircleDataHolder dataHolder = mDatas.get(position);

        // Only circle rows react; divider and empty rows ignore taps.
        switch (dataHolder.getType()) {
            case 0:
                Circle circle = dataHolder.getCircle();
                Intent intent = IntentGenerator.generateIntent(mContext, CircleDetailedActivity.class);
                // The detail screen receives the circle's id, name and whether it is joined as
                // extras.
                intent.putExtra("circle_id", circle.getCircleId());
                intent.putExtra("circle_name", circle.getName());
                intent.putExtra("circle_isjoin", circle.isJoined());
                mContext.startActivity(intent);
                break;
        }
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }


    /**
     * Each call appends one circle row and redraws the whole list, so adding n circles triggers n
     * full refreshes.
     */
    public void addTopic(Circle circle) {
        CircleDataHolder data = new CircleDataHolder(0);
        data.setCircle(circle);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addEmpty(int image, String empty) {
        CircleDataHolder data = new CircleDataHolder(7);
        data.setImage(image);
        data.setEmpty(empty);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addDivider() {
        CircleDataHolder data = new CircleDataHolder(2);
        // Index 0 places the divider above every row already in the list.
        mDatas.add(0, data);
        notifyDataSetChanged();
    }

    public class CircleViewHolder extends BaseViewHolder {
        @Bind(R.id.icon)
        SimpleDraweeView mImage;
        @Bind(R.id.name)
        TextView mTitle;
        @Bind(R.id.post)
        TextView mPost;
        @Bind(R.id.number)
        TextView mArticlesCount;
        @Bind(R.id.introduce)
        TextView mSummary;
        @Bind(R.id.circle_button)
        TextView mCircleButton;
        @Bind(R.id.nick_name)
        TextView mNickName;
        @Bind(R.id.owner)
        TextView mOwner;

        CircleViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            ImageUtils.setRoundAsCircle(mImage);
        }

        /**
         * Fills the row from the circle; the button appears only when the signed-in user's id
         * equals mUserId, and the button and nick name carry the circle and its owner as tags for
         * the click handlers.
         */
        public void bind(Context context, CircleDataHolder dataHolder, int position) {
            Circle circle = dataHolder.getCircle();
            ImageUtils.setImageByUrl(mImage, circle.getCover());
            User user = YZApplication.getInstance().getCurrentUser();
            String userId;
            // With no current user an empty id is used so the equals call below has a non-null
            // receiver.
            if (user == null) {
                userId = "";
            } else {
                userId = user.getUserId();
            }
            boolean isMe = userId.equals(mUserId);
            if (isMe) {
                mCircleButton.setVisibility(View.VISIBLE);
            } else {
                mCircleButton.setVisibility(View.GONE);
            }
            String number = "圈主";
            mOwner.setText(number);
            // Names longer than eight characters keep their first seven plus three dots: a
            // ten-character name shows as seven characters and "...", while an eight-character
            // name is shown whole.
            if (circle.getOwner().getNickname().length() > 8) {//对用户昵称进行控制
                String name = circle.getOwner().getNickname().substring(0, 7) + "...";
                mNickName.setText(name);
            } else {
                mNickName.setText(circle.getOwner().getNickname());
            }
            String postCount = "帖子";
            mPost.setText(postCount);
            mTitle.setText(circle.getName());
            // Appending an empty string passes text to setText; an int argument would be read as a
            // string resource id.
            mArticlesCount.setText(circle.getArticlesCount() + "");
            mSummary.setText(circle.getSummary());
            mCircleButton.setTag(circle);
            mNickName.setTag(circle.getOwner());
        }

        @OnClick(R.id.circle_button)
        public void onCircleButton(View view) {
            Circle circle = (Circle) view.getTag();
            ActionEvent event = new ActionEvent("circle_exit");
            event.setData(circle.getCircleId());
            EventBus.getDefault().post(event);
            notifyDataSetChanged();
        }

        @OnClick(R.id.nick_name)
        public void onNickName(View view) {
            // The tag is set in bind; a null tag leaves the tap without effect.
            Owner owner = (Owner) view.getTag();
            if (owner != null) {
                Intent intent = IntentGenerator.getOwnerIntent(mContext, owner.getUserId(), MasterUtils.getOwnerMaster(owner));
                mContext.startActivity(intent);
            }
        }
    }

    public class EmptyViewHolder extends BaseViewHolder {
        @Bind(R.id.empty_icon)
        ImageView mEmptyIcon;
        @Bind(R.id.empty_title)
        TextView mEmptyTitle;
        @Bind(R.id.empty_text)
        TextView mEmptyText;
        @Bind(R.id.empty_view)
        LinearLayout mEmptyView;

        EmptyViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Shows the container with the row's image resource and message, and hides the secondary
         * text line.
         */
        public void bind(Context context, CircleDataHolder dataHolder, int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }
    }

    public class DividerViewHolder extends BaseViewHolder {
        DividerViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Nothing to fill: the divider is only its layout and the height set at creation.
         */
        public void bind(Context context, CircleDataHolder dataHolder, int position) {
        }
    }

    /**
     * circle is used by type 0 rows; Image and empty only by type 7 rows.
     */
    public class CircleDataHolder extends BaseDataHolder {
        public Circle circle;
        public int Image;
        public String empty;

        public CircleDataHolder(int type) {
            super(type);
        }

        public Circle getCircle() {
            return circle;
        }

        public void setCircle(Circle circle) {
            this.circle = circle;
        }

        public int getImage() {
            return Image;
        }

        public void setImage(int image) {
            Image = image;
        }

        public String getEmpty() {
            return empty;
        }

        public void setEmpty(String empty) {
            this.empty = empty;
        }
    }
}
