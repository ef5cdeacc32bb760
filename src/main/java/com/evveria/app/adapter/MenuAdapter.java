/*
 * Drives a navigation drawer list of six fixed rows: a user header, then home, tips, collect,
 * record and setting entries. Each row is a MenuDataHolder whose type picks the layout (0 for the
 * header, 1 for an item) and whose tag picks the action. Every view holder is built with this
 * adapter as its click listener, so clicks come back to onItemClick. onItemClick opens an activity
 * by tag and sends users who are not logged in to LoginActivity for every row except home and
 * setting. After each click a "menu_item_click" ActionEvent is posted on the default EventBus; the
 * highlight in mSelectedTag and the tips dot in mHasMessage are read only while rows bind.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.activity.CollectActivity;
import com.evveria.app.activity.LoginActivity;
import com.evveria.app.activity.NoticesActivity;
import com.evveria.app.activity.RecordActivity;
import com.evveria.app.activity.SettingActivity;
import com.evveria.app.activity.UserCenterActivity;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ImageUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {
    /**
     * The constructor is the only place this list is filled, so row order is fixed and position 0
     * is the header.
     */
    private final List<MenuDataHolder> mDatas = new ArrayList<MenuDataHolder>();
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Tag of the highlighted row; it starts as "home" and only the home branch of onItemClick
     * writes it.
     */
    private String mSelectedTag = "home";
    /**
     * Whether the tips row shows its dot; set through setHasMessage and applied on the next bind.
     */
    private boolean mHasMessage;

    public MenuAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        mContext = context;
        // Both holder classes hand mOnItemClickListener to BaseViewHolder, so row clicks reach
        // this adapter's own onItemClick.
        mOnItemClickListener = this;

        // menu header 用户信息
        MenuDataHolder h = new MenuDataHolder(0);
        h.setTag("header");
        mDatas.add(h);

        // menu home
        MenuDataHolder item = new MenuDataHolder(1);
        item.setTag("home");
        item.setTitle("首页");
        mDatas.add(item);

        // 消息
        item = new MenuDataHolder(1);
        item.setTag("tips");
        item.setTitle("消息");
        mDatas.add(item);

        // 收藏
        item = new MenuDataHolder(1);
        item.setTag("collect");
        item.setTitle("收藏");
        mDatas.add(item);

        // 记录
        item = new MenuDataHolder(1);
        item.setTag("record");
        item.setTitle("记录");
        mDatas.add(item);

        // setting
        item = new MenuDataHolder(1);
        item.setTag("setting");
        item.setTitle("设置");
        mDatas.add(item);
    }

    /**
     * 创建 ViewHolder
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View v;

        // Any type other than 0 or 1 leaves holder null, so getItemViewType must only report the
        // types the constructor uses.
        switch (viewType) {
            case 0:
                v = View.inflate(mContext, R.layout.layout_menu_header, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                holder = new MenuHeaderViewHolder(v);
                break;
            case 1:
                v = View.inflate(mContext, R.layout.layout_menu_item, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                holder = new MenuItemViewHolder(v);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * 绑定数据到 View
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The type is read from the same list entry that getItemViewType reported, so each cast
        // below matches the holder onCreateViewHolder built for it.
        MenuDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();

        switch (itemViewType) {
            case 0:
                MenuHeaderViewHolder headerViewHolder = (MenuHeaderViewHolder) holder;
                headerViewHolder.bind(mContext, datHolder, position);
                break;
            case 1:
                MenuItemViewHolder itemViewHolder = (MenuItemViewHolder) holder;
                itemViewHolder.bind(mContext, datHolder, position);
                break;
            default:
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
        // Dispatch goes by tag, not position; a tag with no branch does nothing here but still
        // posts the event at the end.
        String selectedTag = mDatas.get(position).getTag();
        // Read once per click; null means no user is logged in.
        User user = YZApplication.getInstance().getCurrentUser();

        // Setting is the only row that opens a screen without checking the user.
        if (selectedTag.equals("setting")) {
            Intent intent = IntentGenerator.generateIntent(mContext, SettingActivity.class);
            mContext.startActivity(intent);
        } else if (selectedTag.equals("tips")) {
            if (user != null) {
                Intent intent = IntentGenerator.generateIntent(mContext, NoticesActivity.class);
                mContext.startActivity(intent);
            } else {
                Intent intent = IntentGenerator.generateIntent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        } else if (selectedTag.equals("collect")) {
            if (user != null) {
                Intent intent = IntentGenerator.generateIntent(mContext, CollectActivity.class);
                mContext.startActivity(intent);
            } else {
                Intent intent = IntentGenerator.generateIntent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        } else if (selectedTag.equals("record")) {
            if (user != null) {
                Intent intent = IntentGenerator.generateIntent(mContext, RecordActivity.class);
                mContext.startActivity(intent);
            } else {
                Intent intent = IntentGenerator.generateIntent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        } else if (selectedTag.equals("home")) {
            // Home starts no activity; it marks itself selected and rebinds every row so the
            // colours and icons redraw.
            mSelectedTag = selectedTag;
            this.notifyDataSetChanged();
        } else if (selectedTag.equals("header")) {
            // A logged-in user is first put under the "user" key of the application messager, and
            // only then is UserCenterActivity started.
            if (user != null) {
                // 跳转到 UserCenterActivity
                YZApplication.getInstance().getMessager().put("user", user);
                Intent intent = IntentGenerator.generateIntent(mContext, UserCenterActivity.class);
                mContext.startActivity(intent);
            } else {
                Intent intent = IntentGenerator.generateIntent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        }

        // 触发 EB 事件，通知菜单项被点击
        ActionEvent action = new ActionEvent("menu_item_click");
        // Posted after whichever branch ran, including login redirects and taps on home.
        EventBus.getDefault().post(action);
    }

    /**
     * 给 menu header 设置头像和用户名
     */
    public class MenuHeaderViewHolder extends BaseViewHolder {
        private TextView mTitle;
        private SimpleDraweeView mImage;

        public MenuHeaderViewHolder(View view) {
            super(view, mOnItemClickListener);
            mTitle = (TextView) view.findViewById(R.id.title);
            mImage = (SimpleDraweeView) view.findViewById(R.id.image);
            ImageUtils.setRoundAsCircle(mImage);
        }

        /**
         * The current user is fetched on every bind rather than kept, so a login or logout shows
         * once the adapter rebinds; with no user the row shows "未登录" and the bundled avatar.
         */
        public void bind(Context context, MenuDataHolder dataHolder, int position) {
            User user = YZApplication.getInstance().getCurrentUser();
            if (null == user) {
                mTitle.setText("未登录");
                ImageUtils.setImageByRes(mImage, R.drawable.icon_user_avatar);
            } else {
                mTitle.setText(user.getNickname());
                user.loadAvatar(mImage);
            }
        }
    }

    /**
     * Row for the five plain entries, with a title, an icon and the dot view mPoint.
     */
    public class MenuItemViewHolder extends BaseViewHolder {
        private TextView mTitle;
        private ImageView mImage;
        private View mPoint;

        public MenuItemViewHolder(View view) {
            super(view, mOnItemClickListener);
            mTitle = (TextView) view.findViewById(R.id.title);
            mImage = (ImageView) view.findViewById(R.id.image);
            mPoint = view.findViewById(R.id.point);
        }

        public void bind(Context context, MenuDataHolder dataHolder, int position) {
            String tag = dataHolder.getTag();

            mTitle.setText(dataHolder.getTitle());
            // Both branches set text colour, background and icon, because a reused holder would
            // otherwise keep the previous row's look. Icons are found by name from the tag: tag
            // "collect" gives "menu_icon_collect_pressed" when selected and
            // "menu_icon_collect_normal" otherwise, so each tag needs both drawables.
            if (tag.equals(mSelectedTag)) {
                mTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                mItemView.setBackgroundColor(mContext.getResources().getColor(R.color.user_pink));
                mImage.setImageResource(mContext.getResources().getIdentifier(String.format("menu_icon_%1$s_pressed", tag), "drawable", context.getPackageName()));
            } else {
                mTitle.setTextColor(mContext.getResources().getColor(R.color.black_light));
                mImage.setImageResource(mContext.getResources().getIdentifier(String.format("menu_icon_%1$s_normal", tag), "drawable", context.getPackageName()));
                mItemView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
            }

            // Only the tips row may show the dot; the else branch hides it elsewhere because
            // holders move between positions.
            if(tag.equals("tips")) {
                mPoint.setVisibility(mHasMessage ? View.VISIBLE : View.GONE);
            }else {
                mPoint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The argument is unboxed into the primitive field, so null throws NullPointerException.
     * Nothing is refreshed here, so the caller must notify the adapter before the dot changes.
     */
    public void setHasMessage(Boolean hasMessage) {
        mHasMessage = hasMessage;
    }

    /**
     * Menu view data class
     */
    public class MenuDataHolder extends BaseDataHolder {

        /**
         * Text for item rows; the header entry leaves it null.
         */
        private String title;
        /**
         * Key used by onItemClick for dispatch, by the item holder for highlight matching, and to
         * build icon resource names.
         */
        private String tag;

        /**
         * The type goes to BaseDataHolder; its getType, read by getItemViewType, must give 0 or 1
         * to match onCreateViewHolder.
         */
        public MenuDataHolder(int type) {
            super(type);
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
