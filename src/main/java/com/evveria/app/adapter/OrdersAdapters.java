/*
 * Feeds a RecyclerView with a list of orders and, optionally, an empty-state row. addOrder and
 * addEmpty wrap each entry in an OrderDataHolder whose type code picks the row kind: 0 and 2 show
 * event orders, 1 and 3 show podcast orders, and 7 shows the empty row. Codes 2 and 3 are wrapped
 * in a swipe menu that reveals a delete button. getItemViewType returns the holder's code,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder back and
 * fills it. Row clicks store the order in the application's messager under "order" and open a
 * detail or pay screen; delete removes the row and posts a "delete_order" event.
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

public class OrdersAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnRecyclerViewItemClickListener {

   /**
    * Backing list shared by every holder: getItemCount, getItemViewType and onBindViewHolder index
    * into it, and the delete handlers remove from it directly.
    */
   private final List<OrderDataHolder> mDatas = new ArrayList<OrderDataHolder>();
   private Context mContext;
   private OnRecyclerViewItemClickListener mOnItemClickListener;
   /**
    * Labels for order statuses 0 to 3, indexed by the status value; the negative refund statuses
    * get their own labels in the bind methods.
    */
   private static final String[] ORDER_STATUS = {"待付款", "已付款", "已关闭", "已完成"};

   /**
    * The swipe holder that checkItemOpen last recorded, kept so its menu can be closed when
    * another one opens.
    */
   private SwipeMenuViewHolder mOpenedViewHolder;

   /**
    * The adapter registers itself as the listener that each BaseViewHolder receives.
    */
   public OrdersAdapters(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
      this.mContext = context;
      mOnItemClickListener = this;
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder viewHolder = null;
      View v = null;

      // The cases must match the codes chosen in addOrder and addEmpty. Each row view gets full
      // width and content height, except the empty row, which fills the parent in both directions.
      switch (viewType) {
         case 0:
            v = View.inflate(mContext, R.layout.layout_order_item, null);
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new OrderViewHolder(v);
            break;
         case 1:
            v = View.inflate(mContext, R.layout.layout_order_podcast_item, null);
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new OrderPodCastViewHolder(v);
            break;
         case 2:

            v = View.inflate(mContext, R.layout.layout_order_item, null);
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Types 2 and 3 build a second view, the swipe menu, and pass it with the row view and
            // an offset of 2 to the swipe holder. RecyclerView is given the holder returned by
            // getDragViewHolder, not the swipe holder itself.
            ViewGroup mSwipeMenuView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_swipe_menu_view, parent, false);
            mSwipeMenuView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

            OrderViewHolder1 viewHolder1 = new OrderViewHolder1(mContext, mSwipeMenuView, (ViewGroup) v, 2);
            viewHolder = viewHolder1.getDragViewHolder();

            break;
         case 3:
            v = View.inflate(mContext, R.layout.layout_order_podcast_item, null);
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Reuses the mSwipeMenuView local declared in case 2, since all switch cases share one
            // scope.
            mSwipeMenuView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.layout_swipe_menu_view, parent, false);
            mSwipeMenuView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

            OrderPodCastViewHolder1 podCastViewHolder1 = new OrderPodCastViewHolder1(mContext, mSwipeMenuView, (ViewGroup) v, 2);
            viewHolder = podCastViewHolder1.getDragViewHolder();
            break;
         case 7:
            v = View.inflate(mContext, R.layout.layout_empty, null);
            v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            viewHolder = new EmptyViewHolder(v);
            break;

      }
      return viewHolder;
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Switches on the data holder's type rather than on the view holder, which agrees because
      // getItemViewType reads the same value.
      OrderDataHolder datHolder = mDatas.get(position);
      int itemViewType = datHolder.getType();
      switch (itemViewType) {
         case 0:
            OrderViewHolder eventViewHolder = (OrderViewHolder) holder;
            eventViewHolder.bind(mContext, datHolder, position);
            break;
         case 1:
            OrderPodCastViewHolder podcastViewHolder = (OrderPodCastViewHolder) holder;
            podcastViewHolder.bind(mContext, datHolder, position);
            break;
         case 2:
            // For swipe rows the RecyclerView holder is the drag holder, so getHolder is used to
            // get back the OrderViewHolder1 that owns the bound fields before casting.
            OrderViewHolder1 viewHolder1 = (OrderViewHolder1) OrderViewHolder1.getHolder(holder);
            viewHolder1.bind(mContext, datHolder, position);
            break;
         case 3:
            OrderPodCastViewHolder1 podCastViewHolder1 = (OrderPodCastViewHolder1) OrderPodCastViewHolder1.getHolder(holder);
            podCastViewHolder1.bind(mContext, datHolder, position);
            break;
         case 7:
            EmptyViewHolder emptyViewHolder=(EmptyViewHolder)holder;
            emptyViewHolder.bind(mContext, datHolder, position);
            break;


      }
   }

   @Override
   public int getItemCount() {
      return mDatas.size();
   }

   /**
    * This is the same code onCreateViewHolder switches on, so each position gets a holder built
    * for its row kind.
    */
   @Override
   public int getItemViewType(int position) {
      return mDatas.get(position).getType();
   }

   @Override
   public void onItemClick(View view, int position) {

   }

   /**
    * Chooses the row type from the order. A podcast order with status 2 or 3 becomes type 3, any
    * other podcast order becomes type 1, a non-podcast order with status 2 or 3 becomes type 2,
    * and the rest become type 0. For example, a non-podcast order with status 3 becomes type 2, a
    * swipe row with a delete button, while one with status 0 becomes type 0 with the pay button
    * shown. Each call appends at the end and refreshes the whole list.
    */
   public void addOrder(Order order) {
      // Comparing with the literal first means a null order type falls to the non-podcast branch
      // instead of throwing.
      if ("podcast".equals(order.getOrderType())) {
         if (order.getOrderStatus() == 2 || order.getOrderStatus() == 3) {
            OrderDataHolder data = new OrderDataHolder(3);
            data.setOrder(order);
            mDatas.add(data);
            notifyDataSetChanged();
         } else {
            OrderDataHolder data = new OrderDataHolder(1);
            data.setOrder(order);
            mDatas.add(data);
            notifyDataSetChanged();
         }
      } else {
         if (order.getOrderStatus() == 2 || order.getOrderStatus() == 3) {
            OrderDataHolder data = new OrderDataHolder(2);
            data.setOrder(order);
            mDatas.add(data);
            notifyDataSetChanged();
         } else {
            OrderDataHolder data = new OrderDataHolder(0);
            data.setOrder(order);
            mDatas.add(data);
            notifyDataSetChanged();
         }
      }
   }

   /**
    * Appends a type 7 row holding a drawable resource id and the title text that EmptyViewHolder
    * shows.
    */
   public void addEmpty(int image, String empty) {
      OrderDataHolder data = new OrderDataHolder(7);
      data.setEmpty(empty);
      data.setImage(image);
      mDatas.add(data);
      notifyDataSetChanged();
   }

   /**
    * Removes every row, including an empty row, and refreshes the list.
    */
   public void clear() {
      mDatas.clear();
      notifyDataSetChanged();
   }

   /**
    * Keeps at most one recorded swipe menu open: the previously recorded holder is scrolled closed
    * before the new one is recorded. Passing the holder already recorded closes it and keeps it
    * recorded.
    */
   public void checkItemOpen(SwipeMenuViewHolder data) {

      if (mOpenedViewHolder != null) {
         mOpenedViewHolder.scrollToClose();
      }
      mOpenedViewHolder = data;

   }

   /**
    * Holder for type 0, an event order shown without the swipe menu.
    */
   public class OrderViewHolder extends BaseViewHolder {

      @Bind(R.id.order_item_view)
      View itemView;

      @Bind(R.id.date)
      TextView date;

      @Bind(R.id.status)
      TextView status;

      @Bind(R.id.icon)
      SimpleDraweeView icon;

      @Bind(R.id.image_count)
      ImageView mImageCount;

      @Bind(R.id.form_count)
      TextView mFormCount;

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

      @Bind(R.id.pay_button)
      View payButton;

      @Bind(R.id.pay_layout)
      LinearLayout payLayout;

      /**
       * As an inner class it reaches the adapter's listener, list and context; the fields are
       * bound right after the base constructor runs.
       */
      OrderViewHolder(View view) {
         super(view, mOnItemClickListener);
         ButterKnife.bind(this, view);
      }

      /**
       * Fills the row from the order and the event it belongs to, and tags the row and the pay
       * button with the order so the click handlers can find it.
       */
      public void bind(Context context, OrderDataHolder dataHolder, final int position) {
         Order order = dataHolder.getOrder();
         Event event = order.getEvent();
         int status_index = order.getOrderStatus();

         mActivityLine.setVisibility(View.GONE);
         date.setText(order.getCreatedAtTime());
         // Refund statuses -1, -2 and -3 get fixed labels; any other status indexes ORDER_STATUS,
         // so status 1, for example, shows the array's second entry.
         if (order.getOrderStatus() == -1) {
            status.setText("申请退款中");
         } else if (order.getOrderStatus() == -2) {
            status.setText("退款申请未通过");
         } else if (order.getOrderStatus() == -3) {
            status.setText("退款申请已通过");
         } else {
            status.setText(ORDER_STATUS[status_index]);
         }

         // A price string of exactly "0.00" or "0" shows the free label; any other string, even
         // "0.0", goes through moneyCurrencyFormat.
         if (event.getPriceString().equals("0.00") || event.getPriceString().equals("0")) {
            price.setText("免费");
         } else {
            price.setText(FormatUtil.moneyCurrencyFormat(event.getPriceString()));
         }

         ImageUtils.setImageByUrl(icon, event.getCover());
         // Placeholder colour the drawee shows until the cover image has loaded.
         icon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());

         title.setText(event.getTitle());

         time.setText(event.getStartTime());

         address.setText(event.getLocation());

         // String.valueOf turns the total into a string so the format helper gets the same kind of
         // input as the price strings.
         totalPrice.setText(FormatUtil.moneyCurrencyFormat(String.valueOf(order.getTotal())));

         mImageCount.setVisibility(View.VISIBLE);

         mFormCount.setText(String.valueOf(order.getOrderCount()));

         // Only unpaid orders, status 0, show the pay button.
         payButton.setVisibility(status_index == 0 ? View.VISIBLE : View.GONE);

         // Both click handlers read the order back from these tags, so the tags must be set on
         // every bind; otherwise a recycled view would open the order it showed before.
         itemView.setTag(order);
         payButton.setTag(order);
      }

      /**
       * Stores the tagged order in the messager under "order" before starting OrderActivity, so
       * the order is already in place when the screen starts.
       */
      @OnClick(R.id.order_item_view)
      public void onItemClick(View v) {
         Order order = (Order) v.getTag();
         YZApplication.getInstance().getMessager().put("order", order);
         mContext.startActivity(IntentGenerator.generateIntent(mContext, OrderActivity.class));
      }

      /**
       * Same hand-off as onItemClick, but opens PayActivity.
       */
      @OnClick(R.id.pay_button)
      public void onPayButtonClick(View v) {
         Order order = (Order) v.getTag();
         YZApplication.getInstance().getMessager().put("order", order);
         mContext.startActivity(IntentGenerator.generateIntent(mContext, PayActivity.class));
      }
   }

   /**
    * Holder for type 2, an event order inside a swipe menu whose delete button removes the row.
    */
   public class OrderViewHolder1 extends SwipeMenuViewHolder {

      @Bind(R.id.order_item_view)
      View itemView;

      @Bind(R.id.date)
      TextView date;

      @Bind(R.id.status)
      TextView status;

      @Bind(R.id.icon)
      SimpleDraweeView icon;

      @Bind(R.id.image_count)
      ImageView mImageCount;

      @Bind(R.id.form_count)
      TextView mFormCount;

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

      @Bind(R.id.pay_button)
      View payButton;

      @Bind(R.id.delete_button)
      TextView deleteButton;

      /**
       * The swipe base receives the menu view, the row view and the offset; the fields are bound
       * in initView rather than here.
       */
      OrderViewHolder1(Context context, ViewGroup mSwipeMenuView1, ViewGroup v, int offset) {
         super(context, mSwipeMenuView1, v, offset);
      }

      /**
       * Binds the fields on the given view and sets the two-line delete label.
       */
      @Override
      public void initView(View view) {
         ButterKnife.bind(this, view);
         deleteButton.setText("删除\n订单");
      }

      /**
       * Fills the row the same way as OrderViewHolder.bind, and also tags the delete button with
       * the data holder so that row can be taken out of mDatas.
       */
      public void bind(Context context, OrderDataHolder dataHolder, final int position) {
         Order order = dataHolder.getOrder();
         Event event = order.getEvent();
         int status_index = order.getOrderStatus();

         mActivityLine.setVisibility(View.GONE);
         date.setText(order.getCreatedAtTime());
         if (order.getOrderStatus() == -1) {
            status.setText("申请退款中");
         } else if (order.getOrderStatus() == -2) {
            status.setText("退款申请未通过");
         } else if (order.getOrderStatus() == -3) {
            status.setText("退款申请已通过");
         } else {
            status.setText(ORDER_STATUS[status_index]);
         }

         if (event.getPriceString().equals("0.00") || event.getPriceString().equals("0")) {
            price.setText("免费");
         } else {
            price.setText(FormatUtil.moneyCurrencyFormat(event.getPriceString()));
         }

         ImageUtils.setImageByUrl(icon, event.getCover());


         title.setText(event.getTitle());

         time.setText(event.getStartTime());

         address.setText(event.getLocation());

         totalPrice.setText(FormatUtil.moneyCurrencyFormat(String.valueOf(order.getTotal())));

         mImageCount.setVisibility(View.VISIBLE);

         mFormCount.setText(String.valueOf(order.getOrderCount()));

         payButton.setVisibility(status_index == 0 ? View.VISIBLE : View.GONE);

         // The delete handler needs the data holder, not the order, because mDatas holds data
         // holders.
         deleteButton.setTag(dataHolder);
         itemView.setTag(order);
         payButton.setTag(order);
      }

      @OnClick(R.id.order_item_view)
      public void onItemClick(View v) {
         Order order = (Order) v.getTag();
         YZApplication.getInstance().getMessager().put("order", order);
         mContext.startActivity(IntentGenerator.generateIntent(mContext, OrderActivity.class));
      }

      @OnClick(R.id.pay_button)
      public void onPayButtonClick(View v) {
         Order order = (Order) v.getTag();
         YZApplication.getInstance().getMessager().put("order", order);
         mContext.startActivity(IntentGenerator.generateIntent(mContext, PayActivity.class));
      }

      /**
       * Removes the tagged data holder from mDatas, then posts a "delete_order" ActionEvent
       * carrying its order on the default EventBus for other code to handle, and finally refreshes
       * the list.
       */
      @OnClick(R.id.delete_button)
      public void onDeleteButtonClick(View v) {
         OrderDataHolder dataHolder = (OrderDataHolder) v.getTag();
         mDatas.remove(dataHolder);

         ActionEvent actionEvent = new ActionEvent("delete_order");
         actionEvent.setData(dataHolder.getOrder());
         EventBus.getDefault().post(actionEvent);

         // notifyDataSetChanged rebinds all rows, so the rows after the removed one move up by one
         // position.
         notifyDataSetChanged();
      }
   }


   /**
    * Holder for type 1, a podcast order shown without the swipe menu.
    */
   public class OrderPodCastViewHolder extends BaseViewHolder {

      @Bind(R.id.order_item_view)
      LinearLayout orderItemView;

      @Bind(R.id.date)
      TextView date;

      @Bind(R.id.status)
      TextView status;

      @Bind(R.id.icon)
      SimpleDraweeView icon;

      @Bind(R.id.podcast_title)
      TextView title;

      @Bind(R.id.time)
      RelativeTimeTextView time;

      @Bind(R.id.money)
      TextView money;

      @Bind(R.id.name)
      TextView name;

      @Bind(R.id.join_count)
      TextView joinCount;

      @Bind(R.id.divider)
      View divider;

      @Bind(R.id.total_price)
      TextView totalPrice;

      @Bind(R.id.pay_button)
      TextView payButton;

      @Bind(R.id.pay_layout)
      LinearLayout payLayout;

      OrderPodCastViewHolder(View view) {
         super(view, mOnItemClickListener);
         ButterKnife.bind(this, view);
      }

      /**
       * Fills the row from the order and its podcast; the divider and the join count are hidden on
       * every bind.
       */
      public void bind(Context context, OrderDataHolder dataHolder, final int position) {
         Order order = dataHolder.getOrder();
         Podcasts podcast = order.getPodcast();
         int status_index = order.getOrderStatus();

         date.setText(order.getCreatedAtTime());
         divider.setVisibility(View.GONE);
         if (order.getOrderStatus() == -1) {
            status.setText("申请退款中");
         } else if (order.getOrderStatus() == -2) {
            status.setText("退款申请未通过");
         } else if (order.getOrderStatus() == -3) {
            status.setText("退款申请已通过");
         } else {
            status.setText(ORDER_STATUS[status_index]);
         }

         ImageUtils.setImageByUrl(icon, podcast.getCover());
         icon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());


         title.setText(podcast.getTitle());

         time.setText(podcast.getCreatedAtTime());

         // Shows the podcast user's nickname when there is a user, otherwise the lecturer, each
         // after two leading spaces.
         if (podcast.getUser() != null) {
            name.setText("  " + podcast.getUser().getNickname());
         } else name.setText("  " + podcast.getLecturer());

         // Same free-price rule as the event rows, applied to the podcast price string.
         if (podcast.getPriceString().equals("0.00") || podcast.getPriceString().equals("0")) {
            money.setText("免费");
         } else {
            money.setText(FormatUtil.moneyCurrencyFormat(podcast.getPriceString()));
         }
         // The price text always uses the gray_light colour, whatever the price.
         money.setTextColor(mContext.getResources().getColor(R.color.gray_light));

         totalPrice.setText(FormatUtil.moneyCurrencyFormat(String.valueOf(order.getTotal())));

         // INVISIBLE rather than GONE keeps the join count's space in the layout.
         joinCount.setVisibility(View.INVISIBLE);
         payButton.setVisibility(status_index == 0 ? View.VISIBLE : View.GONE);

         orderItemView.setTag(order);
         payButton.setTag(order);
      }

      @OnClick(R.id.order_item_view)
      public void onItemClick(View v) {
         Order order = (Order) v.getTag();
         YZApplication.getInstance().getMessager().put("order", order);
         mContext.startActivity(IntentGenerator.generateIntent(mContext, OrderPodcastActivity.class));
      }

      /**
       * Besides storing the order, passes the podcast id as the "podcasts_id" extra to
       * PayActivity.
       */
      @OnClick(R.id.pay_button)
      public void onPayButtonClick(View v) {
         Order order = (Order) v.getTag();
         YZApplication.getInstance().getMessager().put("order", order);
         Intent intent = IntentGenerator.generateIntent(mContext, PayActivity.class);
         intent.putExtra("podcasts_id", order.getPodcast().getPodcastId());

         mContext.startActivity(intent);
      }
   }

   /**
    * Holder for type 3, a podcast order inside a swipe menu with a delete button.
    */
   public class OrderPodCastViewHolder1 extends SwipeMenuViewHolder {

      @Bind(R.id.order_item_view)
      LinearLayout orderItemView;

      @Bind(R.id.date)
      TextView date;

      @Bind(R.id.status)
      TextView status;

      @Bind(R.id.icon)
      SimpleDraweeView icon;

      @Bind(R.id.podcast_title)
      TextView title;

      @Bind(R.id.time)
      RelativeTimeTextView time;

      @Bind(R.id.money)
      TextView money;

      @Bind(R.id.name)
      TextView name;

      @Bind(R.id.join_count)
      TextView joinCount;

      @Bind(R.id.divider)
      View divider;

      @Bind(R.id.total_price)
      TextView totalPrice;

      @Bind(R.id.pay_button)
      TextView payButton;

      @Bind(R.id.pay_layout)
      LinearLayout payLayout;

      @Bind(R.id.delete_button)
      TextView deleteButton;

      OrderPodCastViewHolder1(Context context, ViewGroup mSwipeMenuView1, ViewGroup v, int offset) {
         super(context, mSwipeMenuView1, v, offset);
      }

      /**
       * Binds the fields on the given view and sets the two-line delete label, as OrderViewHolder1
       * does.
       */
      @Override
      public void initView(View view) {
         ButterKnife.bind(this, view);
         deleteButton.setText("删除\n订单");
      }

      /**
       * Fills the row the same way as OrderPodCastViewHolder.bind, and tags the delete button with
       * the data holder for removal.
       */
      public void bind(Context context, OrderDataHolder dataHolder, final int position) {
         Order order = dataHolder.getOrder();
         Podcasts podcast = order.getPodcast();
         int status_index = order.getOrderStatus();

         date.setText(order.getCreatedAtTime());
         divider.setVisibility(View.GONE);
         if (order.getOrderStatus() == -1) {
            status.setText("申请退款中");
         } else if (order.getOrderStatus() == -2) {
            status.setText("退款申请未通过");
         } else if (order.getOrderStatus() == -3) {
            status.setText("退款申请已通过");
         } else {
            status.setText(ORDER_STATUS[status_index]);
         }

         ImageUtils.setImageByUrl(icon, podcast.getCover());
         icon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());


         title.setText(podcast.getTitle());

         time.setText(podcast.getCreatedAtTime());

         if (podcast.getUser() != null) {
            name.setText("  " + podcast.getUser().getNickname());
         } else name.setText("  " + podcast.getLecturer());

         if (podcast.getPriceString().equals("0.00") || podcast.getPriceString().equals("0")) {
            money.setText("免费");
         } else {
            money.setText(FormatUtil.moneyCurrencyFormat(podcast.getPriceString()));
         }
         money.setTextColor(mContext.getResources().getColor(R.color.gray_light));

         totalPrice.setText(FormatUtil.moneyCurrencyFormat(String.valueOf(order.getTotal())));

         joinCount.setVisibility(View.INVISIBLE);
         payButton.setVisibility(status_index == 0 ? View.VISIBLE : View.GONE);

         orderItemView.setTag(order);
         payLayout.setTag(order);
         deleteButton.setTag(dataHolder);
      }

      @OnClick(R.id.order_item_view)
      public void onItemClick(View v) {
         Order order = (Order) v.getTag();
         YZApplication.getInstance().getMessager().put("order", order);
         mContext.startActivity(IntentGenerator.generateIntent(mContext, OrderPodcastActivity.class));
      }

      @OnClick(R.id.pay_button)
      public void onPayButtonClick(View v) {
         Order order = (Order) v.getTag();
         YZApplication.getInstance().getMessager().put("order", order);
         mContext.startActivity(IntentGenerator.generateIntent(mContext, PayActivity.class));
      }

      /**
       * Performs the same removal, "delete_order" event and refresh as
       * OrderViewHolder1.onDeleteButtonClick.
       */
      @OnClick(R.id.delete_button)
      public void onDeleteButtonClick(View v) {
         OrderDataHolder dataHolder = (OrderDataHolder) v.getTag();
         mDatas.remove(dataHolder);

         ActionEvent actionEvent = new ActionEvent("delete_order");
         actionEvent.setData(dataHolder.getOrder());
         EventBus.getDefault().post(actionEvent);

         notifyDataSetChanged();
      }
   }

   /**
    * Holder for type 7, the row added by addEmpty.
    */
   public class EmptyViewHolder extends BaseViewHolder {

      @Bind(R.id.empty_view)
      LinearLayout mEmptyView;

      @Bind(R.id.empty_icon)
      ImageView mEmptyIcon;

      @Bind(R.id.empty_title)
      TextView mEmptyTitle;

      @Bind(R.id.empty_text)
      TextView mEmptyText;


      EmptyViewHolder(View view) {
         super(view, mOnItemClickListener);
         ButterKnife.bind(this, view);
      }

      /**
       * Shows the image and title stored by addEmpty, and hides the secondary text on every bind.
       */
      public void bind(Context context, OrderDataHolder dataHolder, final int position) {
         mEmptyView.setVisibility(View.VISIBLE);
         mEmptyIcon.setImageResource(dataHolder.getImage());
         mEmptyTitle.setText(dataHolder.getEmpty());
         mEmptyText.setVisibility(View.GONE);
      }
   }

   /**
    * One row of the list: the type code picks the holder, order is set for types 0 to 3, and image
    * and empty are set only for type 7.
    */
   public class OrderDataHolder extends BaseDataHolder {

      public Order order;
      public int image;
      public String empty;

      /**
       * The type code is handed to the BaseDataHolder constructor.
       */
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
}
