/*
 * Feeds a RecyclerView with order rows and empty-state rows, each kept as an OrderDataHolder. Its
 * type code, 0 for an order and 7 for an empty row, is returned by getItemViewType and switched on
 * again in onCreateViewHolder and onBindViewHolder. Callers fill the list through addOrder,
 * addEmpty and clear, each refreshing the whole list. Order rows fill their views from a podcast
 * or an event order and store the Order or its data holder as view tags. The click handlers read
 * these tags back to open a detail or pay screen or to delete the row.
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
import com.evveria.app.R;
import com.evveria.app.activity.OrderActivity;
import com.evveria.app.activity.OrderPodcastActivity;
import com.evveria.app.activity.PayActivity;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.model.Order;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.FormatUtil;
import com.evveria.app.utils.ImageUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnRecyclerViewItemClickListener {

    /**
     * Labels for non-negative order status codes, indexed by the code. Status 0 picks the first
     * entry and is also the only status that shows the pay button; the negative refund codes are
     * handled before this array is read.
     */
    private static final String[] ORDER_STATUS = new String[]{"待付款", "已付款", "已关闭", "已完成"};
    /**
     * Backing rows in display order; every position RecyclerView passes indexes straight into this
     * list.
     */
    private final List<OrderDataHolder> mDatas = new ArrayList<OrderDataHolder>();
    private Context mContext;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * The swipe holder last passed to checkItemOpen, or null before the first call.
     */
    private SwipeMenuViewHolder mOpenedViewHolder;

    public OrdersAdapter(Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        this.mContext = context;
        // Empty rows receive the adapter itself as their click listener, whose onItemClick does
        // nothing; order rows handle their own clicks through @OnClick methods.
        this.mOnItemClickListener = this;
    }

    @Override
    public void onItemClick(View view, int position) {
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only types 0 and 7 build a holder; for any other type viewHolder stays null.
        switch (viewType) {
            case 0: {
                // An order row is built from two inflated views: the order layout at full width,
                // and the swipe menu as wide as its content. OrderViewHolder combines them, and
                // getDragViewHolder supplies the RecyclerView holder that is returned.
                View captureView = LayoutInflater.from(mContext).inflate(R.layout.layout_order_item, parent, false);
                captureView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                View swipeMenuView = LayoutInflater.from(mContext).inflate(R.layout.layout_swipe_menu_view, parent, false);
                swipeMenuView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
                viewHolder = new OrderViewHolder(mContext, (ViewGroup) swipeMenuView, (ViewGroup) captureView, 2).getDragViewHolder();
                break;
            }
            case 7: {
                View v = View.inflate(mContext, R.layout.layout_empty, null);
                v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
                viewHolder = new EmptyViewHolder(v);
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderDataHolder datHolder = mDatas.get(position);
        int itemViewType = datHolder.getType();
        switch (itemViewType) {
            case 0: {
                // The holder passed in is the one from getDragViewHolder, so
                // OrderViewHolder.getHolder maps it back and the result is cast to OrderViewHolder
                // before binding.
                OrderViewHolder menuHeaderViewHolder = (OrderViewHolder) OrderViewHolder.getHolder(holder);
                menuHeaderViewHolder.bind(mContext, datHolder, position);
                break;
            }
            case 7: {
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.bind(mContext, datHolder, position);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored type code, so holder creation and binding both follow the same 0 or 7
        // value for a position.
        return mDatas.get(position).getType();
    }


    /**
     * Appends one order row after any rows already present and refreshes the whole list.
     */
    public void addOrder(Order order) {
        OrderDataHolder data = new OrderDataHolder(0);
        data.setOrder(order);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Appends an empty-state row showing the given drawable resource and title text. Existing rows
     * are kept, so it appears after any orders already added.
     */
    public void addEmpty(int image, String empty) {
        OrderDataHolder data = new OrderDataHolder(7);
        data.setEmpty(empty);
        data.setImage(image);
        mDatas.add(data);
        notifyDataSetChanged();
    }

    /**
     * Removes every row, orders and empty rows alike, and refreshes the list.
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    /**
     * Row data for both row types: order is set only for type 0, while image and empty are set
     * only for type 7.
     */
    public class OrderDataHolder extends BaseDataHolder {
        public Order order;
        public int image;
        public String empty;

        public OrderDataHolder(int type) {
            super(type);
        }

        public Order getOrder() {
            return order;
        }

        public void setOrder(Order order) {
            this.order = order;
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

    /**
     * A swipeable order row whose view fields are filled by ButterKnife when initView runs.
     */
    public class OrderViewHolder extends SwipeMenuViewHolder {

        @Bind(R.id.order_item_view)
        View itemView;

        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.status)
        TextView status;
        @Bind(R.id.icon)
        SimpleDraweeView icon;
        @Bind(R.id.event_title)
        TextView title;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.address)
        TextView address;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.total_price)
        TextView totalPrice;

        @Bind(R.id.activity_line)
        View mActivityLine;

        @Bind(R.id.delete_button)
        TextView deleteButton;
        @Bind(R.id.pay_button)
        View payButton;

        @Bind(R.id.form_count)
        TextView mFormCount;
        @Bind(R.id.image_count)
        ImageView mImageCount;

        public OrderViewHolder(Context context, ViewGroup contentView, ViewGroup menuView, int mTrackingEdges) {
            super(context, contentView, menuView, mTrackingEdges);
        }

        @Override
        public void initView(View itemView) {
            // The annotated fields are null until this bind has run, so the delete label can only
            // be set after it; the label is split over two lines with a newline.
            ButterKnife.bind(this, itemView);
            deleteButton.setText("删除\n订单");
        }


        /**
         * Fills the row from dataHolder's order, branching on its order type. Podcast orders show
         * the podcast's cover, title and creation time; other orders show the event's cover,
         * title, start time and location. getOrder must not return null, and for non-podcast
         * orders getEvent must return an event.
         */
        public void bind(Context context, OrderDataHolder dataHolder, int position) {
            Order order = dataHolder.getOrder();
            Event event = order.getEvent();
            if ("podcast".equals(order.getOrderType())){
                Podcasts item = order.getPodcast();
                int status = order.getOrderStatus();
                mActivityLine.setVisibility(View.GONE);
                date.setText(order.getCreatedAtTime());
                // Codes -1, -2 and -3 are refund states with their own labels. Any other code
                // indexes ORDER_STATUS, so for example status 3 shows the fourth label.
                if (order.getOrderStatus() == -1) {
                    this.status.setText("申请退款中");
                } else if (order.getOrderStatus() == -2) {
                    this.status.setText("退款申请未通过");
                } else if (order.getOrderStatus() == -3) {
                    this.status.setText("退款申请已通过");
                } else {
                    this.status.setText(ORDER_STATUS[status]);
                }
                ImageUtils.setImageByUrl(icon, item.getCover());
                icon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                title.setText(item.getTitle());
                time.setText(item.getSimpleCreatedAtTime());
                // In podcast rows the address view carries the price, and the price view carries
                // the lecturer with a teacher icon. A price string of exactly "0.00" or "0" shows
                // the free label; any other string, such as "12.50", goes through
                // moneyCurrencyFormat.
                if (!item.getPriceString().equals("0.00") && !item.getPriceString().equals("0")) {
                    address.setText(FormatUtil.moneyCurrencyFormat(item.getPriceString()));
                } else {
                    address.setText("免费");
                }
                address.setTextColor(mContext.getResources().getColor(R.color.gray_light));

                price.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_teacher, 0, 0, 0);
                price.setTextColor(mContext.getResources().getColor(R.color.gray_light));
                // The podcast user's nickname is preferred, with the lecturer text as the fallback
                // when there is no user. Both get two leading spaces to set them off from the
                // icon.
                if (item.getUser()!=null){
                    price.setText("  " + item.getUser().getNickname());
                }else{
                    price.setText("  " +item.getLecturer());
                }
                totalPrice.setText(FormatUtil.moneyCurrencyFormat(String.valueOf(order.getTotal())));
                // Podcast rows show no counts, so both count views are hidden but keep their space
                // in the layout.
                mImageCount.setVisibility(View.INVISIBLE);
                mFormCount.setVisibility(View.INVISIBLE);
                // The pay button shows only for status 0; every other status removes it from the
                // layout.
                payButton.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
            }else{
                int status = order.getOrderStatus();
                mActivityLine.setVisibility(View.GONE);
                date.setText(order.getCreatedAtTime());
                if (order.getOrderStatus() == -1) {
                    this.status.setText("申请退款中");
                } else if (order.getOrderStatus() ==-2) {
                    this.status.setText("退款申请未通过");
                } else if (order.getOrderStatus() ==-3) {
                    this.status.setText("退款申请已通过");
                } else {
                    this.status.setText(ORDER_STATUS[status]);
                }
                // Event rows use the views as named: price holds the event price under the same
                // zero check as podcasts, and address holds the location.
                if (!event.getPriceString().equals("0.00")&&! event.getPriceString().equals("0")){
                    price.setText(FormatUtil.moneyCurrencyFormat(event.getPriceString()));
                }else{
                    price.setText("免费");
                }
                price.setTextColor(mContext.getResources().getColor(R.color.black_light));
                ImageUtils.setImageByUrl(icon, event.getCover());
                icon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
                title.setText(event.getTitle());
                time.setText(event.getStartTime());
                address.setText(event.getLocation());
                address.setTextColor(mContext.getResources().getColor(R.color.gray_light));
                totalPrice.setText(FormatUtil.moneyCurrencyFormat(String.valueOf(order.getTotal())));
                mImageCount.setVisibility(View.VISIBLE);
                // Only the event branch fills the order count.
                mFormCount.setText(String.valueOf(order.getOrderCount()));
                payButton.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
            }
            // These tags are what the click handlers read back. Row and pay clicks get the Order,
            // while delete gets the whole data holder so it can be removed from mDatas.
            payButton.setTag(order);
            itemView.setTag(order);
            deleteButton.setTag(dataHolder);
        }

        @OnClick(R.id.order_item_view)
        public void onItemClick(View v) {
            // Reads the Order that bind stored on the row view and puts it into the application
            // messager under "order". It then opens the podcast or the event order screen
            // depending on the order type.
            Order order = (Order) v.getTag();
            if ("podcast".equals(order.getOrderType())){
                YZApplication.getInstance().getMessager().put("order", order);
                mContext.startActivity(IntentGenerator.generateIntent(mContext, OrderPodcastActivity.class));
            }else{
                YZApplication.getInstance().getMessager().put("order", order);
                mContext.startActivity(IntentGenerator.generateIntent(mContext, OrderActivity.class));
            }

        }

        @OnClick(R.id.delete_button)
        public void onDeleteButtonClick(View view) {
            OrderDataHolder dataHolder = (OrderDataHolder) view.getTag();
            // Removes the tagged holder, then posts a delete_order ActionEvent carrying the order
            // on the default EventBus. The list is refreshed last, so the RecyclerView sees the
            // shorter list.
            mDatas.remove(dataHolder);
            ActionEvent actionEvent = new ActionEvent("delete_order");
            actionEvent.setData(dataHolder.getOrder());
            EventBus.getDefault().post(actionEvent);
            notifyDataSetChanged();
        }

        @OnClick(R.id.pay_button)
        public void onPayButtonClick(View view) {
            Order order = (Order) view.getTag();
            // Hands the order over through the messager under the same "order" key that
            // onItemClick uses, before PayActivity is started.
            YZApplication.getInstance().getMessager().put("order", order);
            Intent intent = IntentGenerator.generateIntent(mContext, PayActivity.class);
            // The podcast id is passed only when the order has a podcast.
            if (order.getPodcast() != null) {
                intent.putExtra("podcasts_id",order.getPodcast().getPodcastId());
            }
            mContext.startActivity(intent);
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

        /**
         * The holder receives the adapter as its listener, and then ButterKnife fills the four
         * fields from view.
         */
        EmptyViewHolder(View view) {
            super(view, mOnItemClickListener);
            ButterKnife.bind(this, view);
        }

        /**
         * Shows the empty container with the holder's image resource and title text; the secondary
         * text is always hidden.
         */
        public void bind(Context context, OrderDataHolder dataHolder, int position) {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyIcon.setImageResource(dataHolder.getImage());
            mEmptyTitle.setText(dataHolder.getEmpty());
            mEmptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the previously recorded swipe holder, if there is one, before recording data. Passing
     * the same holder twice closes it and then records it again.
     */
    public void checkItemOpen(SwipeMenuViewHolder data) {
        if (mOpenedViewHolder != null) {
            mOpenedViewHolder.scrollToClose();
        }
        mOpenedViewHolder = data;
    }
}
