/*
 * Shows a list of circles, with an optional label row at the top and an empty-state placeholder.
 * The data comes in as a list of typed holders. getItemViewType reports each holder's type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder and fills
 * it. Row clicks come back to this adapter's onItemClick. That method records the clicked index in
 * select, posts an EventBus ActionEvent, and redraws the whole list. CircleViewHolder.bind reads
 * select to highlight one row.
 */
package com.evveria.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.model.Circle;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ImageUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CircleOfChoiceAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {
    /**
     * Backing list for every row. The index here is the adapter position used by getItemViewType,
     * onBindViewHolder and onItemClick.
     */
    private final List<CircleDataHolder> mDatas = new ArrayList<CircleDataHolder>();
    private Context mContext;
    /**
     * Chooses the click behaviour in onItemClick. When false, the adapter also starts with index 1
     * preselected.
     */
    private boolean mType;
    /**
     * Adapter position of the highlighted row; -1 highlights nothing. A row is drawn highlighted
     * only if it is at this index and its circle is joined.
     */
    private int select = -1;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Read only when the divider row is bound; true blanks the divider label.
     */
    private boolean mJoin;
    private List<Integer> selects = new ArrayList<>();

    /**
     * The holders are wired to this adapter itself as their click listener, so their clicks reach
     * onItemClick below.
     */
    public CircleOfChoiceAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener, boolean type) {
        mContext = context;
        mOnItemClickListener = this;
        mType = type;
        // In the non-join mode, index 1 starts selected. With a divider at index 0, that is the
        // first circle.
        if (!type) {
            select=1;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        View v = null;
        switch (viewType) {
            case CircleDataHolder.ITEM_CIRCLE:
                v = View.inflate(mContext, R.layout.layout_circle, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new CircleViewHolder(v);
                break;
            case CircleDataHolder.ITEM_IMAGE:
                v = View.inflate(mContext, R.layout.layout_join_circle_divider, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                viewHolder = new DividerViewHolder(v);
                break;
            case CircleDataHolder.ITEM_EMPTY:
                v = View.inflate(mContext, R.layout.layout_empty, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(v);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        CircleDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case CircleDataHolder.ITEM_CIRCLE: {
                CircleViewHolder eventViewHolder = (CircleViewHolder) holder;
                eventViewHolder.bind(mContext, datHolder, position);
                break;
            }
            case CircleDataHolder.ITEM_IMAGE: {
                DividerViewHolder dividerViewHolder = (DividerViewHolder) holder;
                dividerViewHolder.bind(mContext, datHolder, position);
                break;
            }
            case CircleDataHolder.ITEM_EMPTY: {
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.bind(mContext, datHolder, position);
                break;
            }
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
        final CircleDataHolder dataHolder = mDatas.get(position);
        switch (dataHolder.getType()) {
            case CircleDataHolder.ITEM_CIRCLE:
                // Non-join mode posts "select_circle" carrying the whole Circle object.
                if (!mType) {
                    select = position;
                    ActionEvent actionEvent = new ActionEvent("select_circle");
                    actionEvent.setData(dataHolder.getCircle());
                    EventBus.getDefault().post(actionEvent);
                    notifyDataSetChanged();
                }else {
                    // Join mode posts only the circle id. The event is "circle_select_join" for a
                    // circle not yet joined and "circle_article" for one already joined.
                    if (!dataHolder.getCircle().isJoined()){
                        select = position;
                        ActionEvent actionEvent = new ActionEvent("circle_select_join");
                        actionEvent.setData(dataHolder.getCircle().getCircleId());
                        EventBus.getDefault().post(actionEvent);
                        notifyDataSetChanged();
                    }else {
                        select = position;
                        ActionEvent actionEvent = new ActionEvent("circle_article");
                        actionEvent.setData(dataHolder.getCircle().getCircleId());
                        EventBus.getDefault().post(actionEvent);
                        notifyDataSetChanged();
                    }
                }
                break;
            default:
                break;
        }
    }


    public class CircleViewHolder extends BaseViewHolder {

        @Bind(R.id.icon)
        SimpleDraweeView mIcon;
        @Bind(R.id.circle)
        LinearLayout mCircle;
        @Bind(R.id.select)
        ImageView mSelect;
        @Bind(R.id.circle_name)
        TextView mCircleName;

        /**
         * Shapes the icon as a circle once per holder, so rebinding only has to change the image.
         */
        CircleViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
            ImageUtils.setRoundAsCircle(mIcon);
        }

        /**
         * Fills one circle row and decides whether it is highlighted. For example, with select 3,
         * the row at 3 whose circle is joined shows the check mark and pink name. An unjoined row
         * at 3, or any other row, shows the grey name and no mark.
         */
        public void bind(Context context, CircleDataHolder dataHolder, int position) {
            final Circle circle = dataHolder.getCircle();
            ImageUtils.setImageByUrl(mIcon, circle.getCover());
            // Stores the adapter position on the row container.
            mCircle.setTag(position);
            mCircleName.setText(circle.getName());
            if (select==position&&circle.isJoined()){
                mSelect.setVisibility(View.VISIBLE);
                mCircleName.setTextColor(context.getResources().getColor(R.color.user_pink));
            }else {
                mSelect.setVisibility(View.GONE);
                mCircleName.setTextColor(context.getResources().getColor(R.color.warmGrey));
            }
        }

    }

    public class DividerViewHolder extends BaseViewHolder {
        @Bind(R.id.text)
        TextView mText;

        DividerViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * The label is chosen when the row is bound. Calling setJoin only changes it after the
         * next rebind.
         */
        public void bind(Context context, CircleDataHolder dataHolder, int position) {
            mText.setVisibility(View.VISIBLE);
            if (!mJoin) {
                mText.setText("我加入的圈子");
            } else {
                mText.setText("");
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
         * The icon is a drawable resource id and the title is the stored message. The secondary
         * text is always hidden.
         */
        public void bind(Context context, CircleDataHolder dataHolder, int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }

    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list. The divider label changes only when the row is bound again.
     */
    public void setJoin() {
        mJoin = true;
    }

    /**
     * Marks the circle at this position as joined and redraws, so that row can now be highlighted.
     * The position must point to a circle row, since other rows hold no Circle. The entry is
     * removed and put back at the same index, so the list order is unchanged.
     */
    public void addCircleId(int position) {
        selects.add(position);
        CircleDataHolder circle = mDatas.get(position);
        mDatas.remove(position);
        circle.getCircle().setJoined(true);
        mDatas.add(position,circle);
        notifyDataSetChanged();
    }
    /**
     * Shifts the index by one to skip the row that addDivider puts at index 0. For example,
     * setSelect(0) gives select 1, the first circle after the divider.
     */
    public void setSelect(int position){
        select = position+1;
        notifyDataSetChanged();
    }

    /**
     * Appends to the end of the list and redraws everything.
     */
    public void addCircle(Circle circle) {
        CircleDataHolder data = new CircleDataHolder(CircleDataHolder.ITEM_CIRCLE);
        data.setCircle(circle);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    public void addEmpty(int image, String empty) {
        CircleDataHolder data = new CircleDataHolder(CircleDataHolder.ITEM_EMPTY);
        data.setImage(image);
        data.setEmpty(empty);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Inserts at index 0, pushing every existing row down by one, so select values set earlier now
     * point one row higher.
     */
    public void addDivider() {
        CircleDataHolder data = new CircleDataHolder(CircleDataHolder.ITEM_IMAGE);
        mDatas.add(0, data);
        notifyDataSetChanged();
    }

    /**
     * One list entry. The type fixed in the constructor decides which of circle, Image and empty
     * are used: circle rows use circle, and the empty row uses Image and empty.
     */
    public class CircleDataHolder extends BaseDataHolder {

        /**
         * The three constants only need to be distinct, because they serve as both holder types
         * and RecyclerView view types.
         */
        public static final int ITEM_CIRCLE = 0x00;
        public static final int ITEM_EMPTY = 0x07;
        public static final int ITEM_IMAGE = 0x02;

        public int Image;
        public Circle circle;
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
