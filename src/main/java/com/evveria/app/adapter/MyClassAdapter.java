/*
 * Shows podcast classes in a RecyclerView, either as swipe-to-delete rows (view type 0) or as
 * placeholder rows (type 7) added with addEmpty. Callers fill the list through clear, addClass and
 * addEmpty, and each of them refreshes the whole list. Class rows are wrapped in a
 * SwipeMenuViewHolder: the RecyclerView keeps its drag holder, and binding unwraps it back to the
 * ClassViewHolder. Tapping a row opens the podcast detail screen, the delete button posts a
 * "podcast_delete" ActionEvent with the podcast id, and checkItemOpen tracks one row swiped open
 * at a time.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.easydone.swipemenuviewholder.SwipeMenuViewHolder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.evveria.app.R;
import com.evveria.app.activity.PodcastsDetailedActivity;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.FormatUtil;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.NumberFormatUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyClassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnRecyclerViewItemClickListener {
    private final List<ClassDataHolder> mDatas = new ArrayList<ClassDataHolder>();
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * The row last recorded as swiped open; checkItemOpen closes it before recording a new one.
     */
    private SwipeMenuViewHolder mOpenedViewHolder;

    public MyClassAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
        mContext = context;
        // Holders get this adapter as their listener, and its onItemClick is empty, so class rows
        // react only through their @OnClick methods.
        mOnItemClickListener = this;
    }

    /**
     * 创建 ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v;

        // Type 0 pairs two inflated layouts, with the item content as the top view and the delete
        // menu as the background view; type 7 builds the placeholder, and any other type returns
        // null.
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(mContext).inflate(R.layout.layout_my_class_item, parent, false);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));

                View swipeMenuView = LayoutInflater.from(mContext).inflate(R.layout.layout_swipe_delete_menu_view, parent, false);
                swipeMenuView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));

                // The RecyclerView stores the drag holder returned here, not the ClassViewHolder,
                // which is why onBindViewHolder recovers it with getHolder.
                holder = new ClassViewHolder(mContext, (ViewGroup) swipeMenuView, (ViewGroup) v, 2).getDragViewHolder();
                break;
            case 7:
                v = View.inflate(mContext, R.layout.layout_empty, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                holder = new EmptyViewHolder(v);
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();

        switch (itemViewType) {
            case 0:
                // Gets back the ClassViewHolder that owns the drag holder stored by the
                // RecyclerView.
                ClassViewHolder headerViewHolder = (ClassViewHolder) ClassViewHolder.getHolder(holder);
                headerViewHolder.bind(mContext, datHolder, position);
                break;
            case 7:
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.bind(mContext, datHolder, position);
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

    /**
     * Left empty: class rows handle taps in onClassItemButton and onDeleteButton, and taps on the
     * placeholder do nothing.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    public class ClassViewHolder extends SwipeMenuViewHolder {
        @Bind(R.id.icon)
        SimpleDraweeView mImage;

        @Bind(R.id.podcast_title)
        TextView mTitle;

        @Bind(R.id.time)
        RelativeTimeTextView mTime;

        @Bind(R.id.money)
        TextView mMoney;

        @Bind(R.id.name)
        TextView mName;

        @Bind(R.id.join_count)
        TextView mJoinCount;

        @Bind(R.id.delete_button)
        TextView mDeleteButton;

        @Bind(R.id.my_class_item)
        LinearLayout myClassItemView;

        public ClassViewHolder(Context context, ViewGroup bgView, ViewGroup topView, int mTrackingEdges) {
            super(context, bgView, topView, mTrackingEdges);
        }

        @OnClick(R.id.delete_button)
        public void onDeleteButton(View v) {
            // The id comes from the tag bind put on this button, so it names the podcast of the
            // row last bound to this holder.
            String podcastId = (String) v.getTag();

            ActionEvent ae = new ActionEvent("podcast_delete");
            ae.setData(podcastId);
            EventBus.getDefault().post(ae);

            // The entry stays in mDatas; this only rebinds rows, and the list itself changes only
            // through clear, addClass and addEmpty.
            MyClassAdapter.this.notifyDataSetChanged();
        }

        @OnClick(R.id.my_class_item)
        public void onClassItemButton(View v) {
            // The tag is the ClassDataHolder set in bind, so the detail screen gets that row's
            // podcast through the "podcast_id" and "title" extras.
            ClassDataHolder dataHolder = (ClassDataHolder) v.getTag();
            Podcasts podcasts = dataHolder.getPodcasts();

            Intent intent = IntentGenerator.generateIntent(mContext, PodcastsDetailedActivity.class);
            intent.putExtra("podcast_id", podcasts.getPodcastId());
            intent.putExtra("title", podcasts.getTitle());
            mContext.startActivity(intent);
        }

        @Override
        public void initView(View itemView) {
            // Fills the @Bind fields through the ClassViewHolder binder, which also attaches the
            // two @OnClick handlers.
            ButterKnife.bind(this, itemView);
        }

        public void bind(Context context, ClassDataHolder dataHolder, int position) {
            Podcasts podcast = dataHolder.getPodcasts();
            ImageUtils.setImageByUrl(mImage, podcast.getCover());
            mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
            mTitle.setText(podcast.getTitle());
            mTime.setText(podcast.getCreatedAtTime());

            // A price string of exactly "0.00" or "0" shows "免费"; any other string goes through
            // moneyCurrencyFormat.
            if (podcast.getPriceString().equals("0.00") || podcast.getPriceString().equals("0")) {
                mMoney.setText("免费");
            } else {
                mMoney.setText(FormatUtil.moneyCurrencyFormat(podcast.getPriceString()));
            }

            mName.setText(podcast.getUser().getNickname());

            // Counts below 1000 print as they are, so 42 gives "42 人学过". Larger counts use
            // NumberFormatUtils.intFormat, and a ".0k" ending is trimmed: "2.0k" becomes "2k 人学过"
            // while "2.5k" becomes "2.5k 人学过". A count of zero or less hides the text with
            // INVISIBLE, which keeps its space in the layout.
            if (podcast.getEnrollCount() > 0) {
                mJoinCount.setVisibility(View.VISIBLE);
                if (podcast.getEnrollCount() < 1000) {
                    mJoinCount.setText(podcast.getEnrollCount() + " 人学过");
                } else {
                    String number = NumberFormatUtils.intFormat(podcast.getEnrollCount());
                    if (number.endsWith(".0k")) {
                        number = number.substring(0, number.length() - 3) + "k 人学过";
                    } else {
                        number = number + " 人学过";
                    }
                    mJoinCount.setText(number);
                }
            } else {
                mJoinCount.setVisibility(View.INVISIBLE);
            }

            // These tags carry the row's data to the click handlers; they are rewritten on every
            // bind because holders are reused across positions.
            mDeleteButton.setTag(podcast.getPodcastId());
            myClassItemView.setTag(dataHolder);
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
            // The holder gets this adapter as its listener, and the ButterKnife call then fills
            // the four @Bind fields from the inflated view.
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Always shows the container and hides the secondary text; the icon and title come from
         * the values given to addEmpty.
         */
        public void bind(Context context, ClassDataHolder dataHolder, int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }
    }

    /**
     * 添加空视图
     */
    public void addEmpty(int image, String empty) {
        // Appends a type 7 entry without touching existing rows, so a placeholder can follow class
        // rows or appear twice; call clear first to show it alone.
        ClassDataHolder data = new ClassDataHolder(7);
        data.setImage(image);
        data.setEmpty(empty);

        mDatas.add(data);
        MyClassAdapter.this.notifyDataSetChanged();
    }

    /**
     * 增加一个课程
     */
    public void addClass(Podcasts podcasts) {
        // Appends one type 0 row per call with no duplicate check, and refreshes the whole list.
        ClassDataHolder data = new ClassDataHolder(0);
        data.setPodcasts(podcasts);

        mDatas.add(data);
        MyClassAdapter.this.notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clear() {
        mDatas.clear();
        MyClassAdapter.this.notifyDataSetChanged();
    }

    /**
     * 设置当前被打开的 item view holder ，判断是否要关闭上一个 item view
     */
    public void checkItemOpen(SwipeMenuViewHolder data) {
        // With nothing open, only the assignment runs; otherwise the old row is closed first, and
        // passing the same holder again closes it and keeps it recorded.
        if (mOpenedViewHolder != null) {
            mOpenedViewHolder.scrollToClose();
        }
        mOpenedViewHolder = data;
    }

    /**
     * Data class for podcasts.
     */
    public class ClassDataHolder extends BaseDataHolder {
        /**
         * Only type 0 entries set podcasts and only type 7 entries set image and empty; the rest
         * stay null or zero.
         */
        public Podcasts podcasts;
        public int image;
        public String empty;

        public ClassDataHolder(int type) {
            super(type);
        }

        public Podcasts getPodcasts() {
            return podcasts;
        }

        public void setPodcasts(Podcasts podcasts) {
            this.podcasts = podcasts;
        }

        public int getImage() {
            return image;
        }

        public void setImage(int image) {
            this.image = image;
        }

        public String getEmpty() {
            return empty;
        }

        public void setEmpty(String empty) {
            this.empty = empty;
        }
    }
}
