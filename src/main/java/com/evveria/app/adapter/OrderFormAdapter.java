/*
 * Feeds a RecyclerView with the user's orders as a flat list of OrderDataHolder items, each tagged
 * with a numeric view type. addOrder, addEmpty and addDivider append or insert items into mDatas
 * and refresh the whole list. getItemViewType, onCreateViewHolder and onBindViewHolder read that
 * type to pick an event row, a podcast or strategy row, a swipeable variant of either with a
 * delete button, a divider or an empty-state view. Row clicks open detail or payment screens, and
 * swipeable rows remove their item and broadcast an order_delete event. checkItemOpen keeps at
 * most one swipe row open.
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
import com.evveria.app.activity.OrderEventActivity;
import com.evveria.app.activity.OrderPodcastActivity;
import com.evveria.app.activity.PayCheckActivity;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.model.Order;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.ColorUtils;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.FormatUtil;
import com.evveria.app.utils.ImageUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表 adapter
 */

public class OrderFormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements OnRecyclerViewItemClickListener {

	/**
	 * Used for inflation, resources and every activity launch made by the inner holders, which
	 * reach it through the outer adapter instance.
	 */
	private Context mContext;

	/**
	 * Handed to each BaseViewHolder subclass when it is constructed.
	 */
	private OnRecyclerViewItemClickListener mOnItemClickListener;

	/**
	 * Labels indexed by a non-negative order status: 0 awaiting payment, 1 paid, 2 closed, 3
	 * completed. The bind methods handle -1 to -3 separately and index this array for every other
	 * value, so statuses must stay within -3 to 3.
	 */
	private static final String[] ORDER_STATUS = new String[]{"待付款", "已付款", "已关闭", "已完成"};

	/**
	 * Backing list for the rows: row i shows mDatas.get(i), and its type decides both which holder
	 * is created and how it is bound.
	 */
	private final List<OrderDataHolder> mDatas = new ArrayList<>();

	public OrderFormAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
		this.mContext = context;
		// The adapter itself serves as the item listener given to holders; its own onItemClick is
		// empty, and row taps are handled by the holders' @OnClick methods.
		this.mOnItemClickListener = this;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		RecyclerView.ViewHolder viewHolder = null;
		View v;
		// The type codes here must match those written by addOrder (0 to 3), addDivider (4) and
		// addEmpty (7). Any other code matches no case and the method returns null.
		switch (viewType) {
			case 0:
				// Inflating without a parent drops the root layout's own layout_ parameters, so
				// the next line sets full width and wrap-content height explicitly.
				v = View.inflate(mContext, R.layout.layout_order_item, null);
				v.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				viewHolder = new OrderViewHolder(v);
				break;
			case 1:
				v = View.inflate(mContext, R.layout.layout_order_podcast_item, null);
				v.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				viewHolder = new OrderPodCastViewHolder(v);
				break;
			case 2:
				// Swipeable rows inflate against the parent without attaching. OrderViewHolder1
				// takes the swipe menu as its background and the order row as its top view, and 2
				// goes through as its tracking-edges argument. getDragViewHolder supplies the
				// holder that is returned to RecyclerView.
				v = LayoutInflater.from(mContext).inflate(R.layout.layout_order_item, parent, false);
				v.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				View swipeMenuView = LayoutInflater.from(mContext).inflate(R.layout.layout_swipe_menu_view, parent, false);
				// The swipe menu takes only the width its content needs and the full height of the
				// row.
				swipeMenuView.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
				viewHolder = new OrderViewHolder1(mContext, (ViewGroup) swipeMenuView, (ViewGroup) v, 2).getDragViewHolder();
				break;
			case 3:
				v = LayoutInflater.from(mContext).inflate(R.layout.layout_order_podcast_item, parent, false);
				v.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				View swipeMenuView1 = LayoutInflater.from(mContext).inflate(R.layout.layout_swipe_menu_view, parent, false);
				swipeMenuView1.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
				// Same construction as case 2, with the podcast row layout as the top view.
				viewHolder = new OrderPodCastViewHolder1(mContext, (ViewGroup) swipeMenuView1, (ViewGroup) v, 2).getDragViewHolder();
				break;
			case 4:
				v = View.inflate(mContext, R.layout.layout_divider5_bg, null);
				// The divider height is fixed in code at 5 dp converted to pixels, regardless of
				// what the layout declares.
				v.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(mContext, 5.0F)));
				viewHolder = new DividerViewHolder(v);
				break;
			case 7:
				v = View.inflate(mContext, R.layout.layout_empty, null);
				// The empty view fills the RecyclerView in both directions.
				v.setLayoutParams(new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				viewHolder = new EmptyViewHolder(v);
				break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The type is read from the data again rather than from the holder. It agrees with the
		// holder's type because getItemViewType returns this same value for the position.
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
				// For swipeable rows RecyclerView returns the drag holder, and getHolder maps it
				// back to the OrderViewHolder1 that onCreateViewHolder built with it.
				OrderViewHolder1 eventViewHolder1 = (OrderViewHolder1) OrderViewHolder1.getHolder(holder);
				eventViewHolder1.bind(mContext, datHolder, position);
				break;
			case 3:
				OrderPodCastViewHolder1 podcastViewHolder1 = (OrderPodCastViewHolder1) OrderPodCastViewHolder1.getHolder(holder);
				podcastViewHolder1.bind(mContext, datHolder, position);
				break;
			case 4:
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


	/**
	 * Event orders become type 0 and every other order type becomes type 1. Statuses 2 and 3
	 * switch them to the swipeable types 2 and 3, which carry a delete button. For example, an
	 * event order with status 3 becomes type 2, and a podcast order with status 0 becomes type 1.
	 * A null order type falls into the non-event branch.
	 */
	public void addOrder(Order order) {
		if ("event".equals(order.getOrderType())) {
			if (order.getOrderStatus() != 2 && order.getOrderStatus() != 3) {
				OrderDataHolder data = new OrderDataHolder(0);
				data.setOrder(order);
				mDatas.add(data);
				// Each addition refreshes the whole list rather than notifying a single inserted
				// position.
				notifyDataSetChanged();
			} else {
				OrderDataHolder data = new OrderDataHolder(2);
				data.setOrder(order);
				mDatas.add(data);
				notifyDataSetChanged();
			}
		} else {
			if (order.getOrderStatus() != 2 && order.getOrderStatus() != 3) {
				OrderDataHolder data = new OrderDataHolder(1);
				data.setOrder(order);
				mDatas.add(data);
				notifyDataSetChanged();
			} else {
				OrderDataHolder data = new OrderDataHolder(3);
				data.setOrder(order);
				mDatas.add(data);
				notifyDataSetChanged();
			}
		}
	}

	/**
	 * Appends a type 7 row showing the given drawable resource id and title. Rows already in the
	 * list stay in place, so the empty row lands after any orders.
	 */
	public void addEmpty(int image, String empty) {
		OrderDataHolder data = new OrderDataHolder(7);
		data.setEmpty(empty);
		data.setImage(image);
		mDatas.add(data);
		notifyDataSetChanged();
	}


	/**
	 * Inserts the divider at index 0, shifting every existing row down by one. Calling it twice
	 * stacks two dividers at the top.
	 */
	public void addDivider() {
		OrderDataHolder data = new OrderDataHolder(4);
		mDatas.add(0, data);
		notifyDataSetChanged();
	}

	public void clear() {
		mDatas.clear();
		notifyDataSetChanged();
	}

	@Override
	public void onItemClick(View view, int position) {
	}

	private SwipeMenuViewHolder mOpenedViewHolder;

	/**
	 * Closes the previously opened swipe row, if any, before remembering the new one, so at most
	 * one row stays open. Passing the row that is already open closes it and then records it
	 * again.
	 */
	public void checkItemOpen(SwipeMenuViewHolder data) {
		if (mOpenedViewHolder != null) {
			mOpenedViewHolder.scrollToClose();
		}
		mOpenedViewHolder = data;
	}

	/**
	 * Plain event order row for statuses other than 2 and 3, bound through the ButterKnife fields
	 * below.
	 */
	public class OrderViewHolder extends BaseViewHolder {

		/**
		 * Declaring itemView here hides the final itemView inherited from RecyclerView.ViewHolder;
		 * the click handler and bind use this bound child.
		 */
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

		@Bind(R.id.pay_button)
		View payButton;

		@Bind(R.id.pay_layout)
		LinearLayout payLayout;

		@Bind(R.id.form_count)
		TextView mFormCount;

		@Bind(R.id.image_count)
		ImageView mImageCount;

		OrderViewHolder(View view) {
			super(view, mOnItemClickListener);
			ButterKnife.bind(this, view);
		}

		@OnClick(R.id.order_item_view)
		public void onItemClick(View v) {
			// The tag is the order id that bind stored on this view, and it travels to
			// OrderEventActivity as the "order_id" extra.
			String orderId = (String) v.getTag();
			Intent intent = IntentGenerator.generateIntent(mContext,OrderEventActivity.class);
			intent.putExtra("order_id", orderId);
			mContext.startActivity(intent);
		}

		/**
		 * Fills the row from the Order and its Event. The event must be non-null, and
		 * getPriceString must not return null, since both are dereferenced.
		 */
		public void bind(Context context, OrderDataHolder dataHolder, int position) {
			Order order = dataHolder.getOrder();
			Event event = order.getEvent();
			int orderStatus = order.getOrderStatus();
			mActivityLine.setVisibility(View.GONE);
			date.setText(order.getCreatedAtTime());
			// Negative statuses are refund states: -1 refund requested, -2 refund rejected, -3
			// refund approved. Other statuses index ORDER_STATUS, so status 1, for example, shows
			// the paid label.
			if (order.getOrderStatus() == -1) {
				status.setText("申请退款中");
			} else if (order.getOrderStatus() == -2) {
				status.setText("退款申请未通过");
			} else if (order.getOrderStatus() == -3) {
				status.setText("退款申请已通过");
			} else {
				status.setText(ORDER_STATUS[orderStatus]);
			}
			// Only a price string of exactly "0.00" or "0" shows the free label. A value such as
			// "0.0" does not match and goes through the currency formatter.
			if (event.getPriceString().equals("0.00") ||  event.getPriceString().equals("0")) {
				price.setText("免费");
			} else {
				price.setText(FormatUtil.moneyCurrencyFormat(event.getPriceString()));
			}
			ImageUtils.setImageByUrl(icon, event.getCover());
			icon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
			title.setText(event.getTitle());
			time.setText(event.getStartTime());
			address.setText(event.getLocation());
			// The total comes from order.getTotal() turned into a string, independent of the unit
			// price shown above.
			totalPrice.setText(FormatUtil.moneyCurrencyFormat(String.valueOf(order.getTotal())));
			mImageCount.setVisibility(View.VISIBLE);
			mFormCount.setText(String.valueOf(order.getOrderCount()));
			// Only status 0, awaiting payment, shows the pay button; GONE also removes its space
			// from the layout.
			payButton.setVisibility(orderStatus == 0 ? View.VISIBLE : View.GONE);
			// The tags carry what the click handlers read: the order id for the row, and the whole
			// Order for the pay button.
			itemView.setTag(order.getOrderId());
			payButton.setTag(order);
		}

		@OnClick(R.id.pay_button)
		public void onPayButtonClick(View view) {
			// The Order reaches PayCheckActivity through the application messenger under the key
			// "order" rather than as an intent extra.
			Order order = (Order) view.getTag();
			YZApplication.getInstance().getMessager().put("order", order);
			Intent intent = IntentGenerator.generateIntent(mContext,PayCheckActivity.class);
			mContext.startActivity(intent);
		}

	}

	/**
	 * Swipeable event row, used for orders with status 2 or 3. It shows the same content as
	 * OrderViewHolder and adds a delete button.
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

		@Bind(R.id.form_count)
		TextView mFormCount;

		@Bind(R.id.image_count)
		ImageView mImageCount;

		/**
		 * No views are bound here. Binding happens in initView, and bind needs initView to have
		 * run first.
		 */
		OrderViewHolder1(Context context, ViewGroup bgView, ViewGroup topView, int mTrackingEdges) {
			super(context, bgView, topView, mTrackingEdges);
		}

		@Override
		public void initView(View itemView) {
			ButterKnife.bind(this, itemView);
			deleteButton.setText("删除\n订单");
		}

		@OnClick(R.id.order_item_view)
		public void onItemClick(View v) {
			String orderId = (String) v.getTag();
			Intent intent = IntentGenerator.generateIntent(mContext, OrderEventActivity.class);
			intent.putExtra("order_id", orderId);
			mContext.startActivity(intent);
		}

		/**
		 * Same steps as OrderViewHolder.bind, without the icon placeholder. It also tags the
		 * delete button with this row's OrderDataHolder so deletion can find the list entry.
		 */
		public void bind(Context context, OrderDataHolder dataHolder, int position) {
			Order order = dataHolder.getOrder();
			Event event = order.getEvent();
			int orderStatus = order.getOrderStatus();
			mActivityLine.setVisibility(View.GONE);
			date.setText(order.getCreatedAtTime());
			if (order.getOrderStatus() == -1) {
				status.setText("申请退款中");
			} else if (order.getOrderStatus() == -2) {
				status.setText("退款申请未通过");
			} else if (order.getOrderStatus() == -3) {
				status.setText("退款申请已通过");
			} else {
				status.setText(ORDER_STATUS[orderStatus]);
			}
			if (event.getPriceString().equals("0.00") ||  event.getPriceString().equals("0")) {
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
			payButton.setVisibility(orderStatus == 0 ? View.VISIBLE : View.GONE);
			deleteButton.setTag(dataHolder);
			itemView.setTag(order.getOrderId());
			payButton.setTag(order);
		}

		@OnClick(R.id.pay_button)
		public void onPayButtonClick(View view) {
			Order order = (Order) view.getTag();
			YZApplication.getInstance().getMessager().put("order", order);
			Intent intent = IntentGenerator.generateIntent(mContext,PayCheckActivity.class);
			mContext.startActivity(intent);
		}

		@OnClick(R.id.delete_button)
		public void onDeleteButtonClick(View view) {
			// Removes the tagged holder from mDatas and posts an "order_delete" ActionEvent
			// carrying the Order on the default EventBus for subscribers elsewhere to handle. The
			// list is then refreshed so the row disappears.
			OrderDataHolder dataHolder = (OrderDataHolder) view.getTag();
			mDatas.remove(dataHolder);
			ActionEvent actionEvent = new ActionEvent("order_delete");
			actionEvent.setData(dataHolder.getOrder());
			EventBus.getDefault().post(actionEvent);
			notifyDataSetChanged();
		}
	}

	/**
	 * Row for any non-event order: an order of type "podcast" shows its Podcasts details, and any
	 * other type is shown from its Strategy.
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

		@Bind(R.id.bg_divider)
		View divider;

		@Bind(R.id.total_price)
		TextView totalPrice;

		@Bind(R.id.pay_button)
		TextView payButton;

		@Bind(R.id.pay_layout)
		LinearLayout payLayout;

		/**
		 * Registers the adapter as item listener and binds the fields from the inflated podcast
		 * row.
		 */
		OrderPodCastViewHolder(View view) {
			super(view, mOnItemClickListener);
			ButterKnife.bind(this, view);
		}

		@OnClick(R.id.order_item_view)
		public void onItemClick(View v) {
			// Opens OrderPodcastActivity with the order id that bind stored in the row's tag.
			String orderId = (String) v.getTag();
			Intent intent = IntentGenerator.generateIntent(mContext, OrderPodcastActivity.class);
			intent.putExtra("order_id", orderId);
			mContext.startActivity(intent);
		}

		/**
		 * podcast must be non-null when the order type is "podcast", and strategy with its owner
		 * otherwise, because each branch dereferences them.
		 */
		public void bind(Context context, OrderDataHolder dataHolder, int position) {
			Order order = dataHolder.getOrder();
			Podcasts podcast = order.getPodcast();
			Strategy strategy = order.getStrategy();
			int orderStatus = order.getOrderStatus();
			String orderType = order.getOrderType();
			date.setText(order.getCreatedAtTime());
			divider.setVisibility(View.GONE);
			if (order.getOrderStatus() == -1) {
				status.setText("申请退款中");
			} else if (order.getOrderStatus() == -2) {
				status.setText("退款申请未通过");
			} else if (order.getOrderStatus() == -3) {
				status.setText("退款申请已通过");
			} else {
				status.setText(ORDER_STATUS[orderStatus]);
			}
			// The cover, title, time, name and price all come from the same source, chosen by the
			// order type.
			if ("podcast".equals(orderType)) {
				ImageUtils.setImageByUrl(icon, podcast.getCover());
				icon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
				title.setText(podcast.getTitle());
				time.setText(podcast.getCreatedAtTime());
				// Uses the attached user's nickname when there is one, otherwise the lecturer
				// field; both get a two-space prefix.
				if (podcast.getUser() != null) {
					name.setText("  " + podcast.getUser().getNickname());
				} else {
					name.setText("  " + podcast.getLecturer());
				}
				if (podcast.getPriceString().equals("0.00") || podcast.getPriceString().equals("0")) {
					money.setText("免费");
				} else {
					money.setText(FormatUtil.moneyCurrencyFormat(podcast.getPriceString()));
				}
			} else {
				ImageUtils.setImageByUrl(icon, strategy.getCover());
				icon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
				title.setText(strategy.getTitle());
				time.setText(order.getCreatedAtTime());
				name.setText("  " + strategy.getOwner().getNickname());
				// The strategy branch shows the order amount as its price.
				money.setText(FormatUtil.moneyCurrencyFormat(String.valueOf(order.getTotal())));
			}
			// Both branches end with the price text in the light gray color.
			money.setTextColor(mContext.getResources().getColor(R.color.gray_light));
			totalPrice.setText(FormatUtil.moneyCurrencyFormat(String.valueOf(order.getTotal())));
			// INVISIBLE hides the join count but keeps its space in the layout.
			joinCount.setVisibility(View.INVISIBLE);
			// The pay button appears only for status 0.
			payButton.setVisibility(orderStatus == 0 ? View.VISIBLE : View.GONE);
			orderItemView.setTag(order.getOrderId());
			payButton.setTag(order);
		}

		@OnClick(R.id.pay_button)
		public void onPayButtonClick(View view) {
			// The Order is taken from the pay button's tag, set in bind, and handed over through
			// the application messenger under the key "order".
			Order order = (Order) view.getTag();
			YZApplication.getInstance().getMessager().put("order", order);
			Intent intent = IntentGenerator.generateIntent(mContext,PayCheckActivity.class);
			// For podcast orders the podcast id travels in the intent as well as the order in the messenger.
			if (order.getPodcast() != null) {
				intent.putExtra("podcast_id", order.getPodcast().getPodcastId());
			}
			mContext.startActivity(intent);
		}

	}

	/**
	 * Swipeable counterpart of OrderPodCastViewHolder, used for orders with status 2 or 3; it adds
	 * a delete button.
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

		@Bind(R.id.bg_divider)
		View divider;

		@Bind(R.id.total_price)
		TextView totalPrice;

		@Bind(R.id.pay_button)
		TextView payButton;

		@Bind(R.id.delete_button)
		TextView deleteButton;

		@Bind(R.id.pay_layout)
		LinearLayout payLayout;

		/**
		 * Views are bound later, in initView, which bind depends on.
		 */
		OrderPodCastViewHolder1(Context context, ViewGroup bgView, ViewGroup topView, int mTrackingEdges) {
			super(context, bgView, topView, mTrackingEdges);
		}

		/**
		 * Binds the fields against the given view and sets the two-line delete order label.
		 */
		@Override
		public void initView(View itemView) {
			ButterKnife.bind(this, itemView);
			deleteButton.setText("删除\n订单");
		}

		@OnClick(R.id.order_item_view)
		public void onItemClick(View v) {
			// Opens OrderPodcastActivity with the order id from the row's tag.
			String orderId = (String) v.getTag();
			Intent intent = IntentGenerator.generateIntent(mContext, OrderPodcastActivity.class);
			intent.putExtra("order_id", orderId);
			mContext.startActivity(intent);
		}

		/**
		 * Same display rules as OrderPodCastViewHolder.bind, with the same non-null needs on
		 * podcast or strategy. It also tags the delete button with the row's OrderDataHolder.
		 */
		public void bind(Context context, OrderDataHolder dataHolder, int position) {
			Order order = dataHolder.getOrder();
			Podcasts podcast = order.getPodcast();
			Strategy strategy = order.getStrategy();
			int orderStatus = order.getOrderStatus();
			String orderType = order.getOrderType();
			date.setText(order.getCreatedAtTime());
			divider.setVisibility(View.GONE);
			if (order.getOrderStatus() == -1) {
				status.setText("申请退款中");
			} else if (order.getOrderStatus() == -2) {
				status.setText("退款申请未通过");
			} else if (order.getOrderStatus() == -3) {
				status.setText("退款申请已通过");
			} else {
				status.setText(ORDER_STATUS[orderStatus]);
			}
			if ("podcast".equals(orderType)) {
				ImageUtils.setImageByUrl(icon, podcast.getCover());
				icon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
				title.setText(podcast.getTitle());
				time.setText(podcast.getCreatedAtTime());
				if (podcast.getUser() != null) {
					name.setText("  " + podcast.getUser().getNickname());
				} else {
					name.setText("  " + podcast.getLecturer());
				}
				if (podcast.getPriceString().equals("0.00") || podcast.getPriceString().equals("0")) {
					money.setText("免费");
				} else {
					money.setText(FormatUtil.moneyCurrencyFormat(podcast.getPriceString()));
				}
			} else {
				ImageUtils.setImageByUrl(icon, strategy.getCover());
				icon.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
				title.setText(strategy.getTitle());
				time.setText(order.getCreatedAtTime());
				name.setText("  " + strategy.getOwner().getNickname());
				money.setText(FormatUtil.moneyCurrencyFormat(String.valueOf(order.getTotal())));
			}
			money.setTextColor(mContext.getResources().getColor(R.color.gray_light));
			totalPrice.setText(FormatUtil.moneyCurrencyFormat(String.valueOf(order.getTotal())));
			joinCount.setVisibility(View.INVISIBLE);
			payButton.setVisibility(orderStatus == 0 ? View.VISIBLE : View.GONE);
			deleteButton.setTag(dataHolder);
			orderItemView.setTag(order.getOrderId());
			payLayout.setTag(order);
		}

		@OnClick(R.id.pay_button)
		public void onPayButtonClick(View view) {
			Order order = (Order) view.getTag();
			// Hands the Order to PayCheckActivity through the application messenger under the key
			// "order" before starting it.
			YZApplication.getInstance().getMessager().put("order", order);
			Intent intent = IntentGenerator.generateIntent(mContext,PayCheckActivity.class);
			mContext.startActivity(intent);
		}

		@OnClick(R.id.delete_button)
		public void onDeleteButtonClick(View view) {
			// Removes the tagged holder from mDatas and announces the deletion with an
			// "order_delete" ActionEvent carrying the Order. The list is then refreshed.
			OrderDataHolder dataHolder = (OrderDataHolder) view.getTag();
			mDatas.remove(dataHolder);
			ActionEvent actionEvent = new ActionEvent("order_delete");
			actionEvent.setData(dataHolder.getOrder());
			EventBus.getDefault().post(actionEvent);
			notifyDataSetChanged();
		}
	}

	/**
	 * Spacer row: it has no bound fields and its bind does nothing. Its height is set in
	 * onCreateViewHolder.
	 */
	public class DividerViewHolder extends BaseViewHolder {

		DividerViewHolder(View view) {
			super(view, mOnItemClickListener);
			ButterKnife.bind(this, view);
		}

		public void bind(Context context, OrderDataHolder dataHolder, int position) {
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
		 * Shows the empty view with the drawable and title stored by addEmpty, and hides the
		 * secondary text line.
		 */
		public void bind(Context context, OrderDataHolder dataHolder, int position) {
			mEmptyView.setVisibility(View.VISIBLE);
			mEmptyIcon.setImageResource(dataHolder.getImage());
			mEmptyTitle.setText(dataHolder.getEmpty());
			mEmptyText.setVisibility(View.GONE);
		}
	}

	/**
	 * One list entry. The type given to BaseDataHolder becomes the view type. order is set for
	 * types 0 to 3, image and empty only for type 7, and a divider carries none.
	 */
	public class OrderDataHolder extends BaseDataHolder {

		public Order order;

		/**
		 * Drawable resource id shown as the empty-state icon.
		 */
		public int image;

		/**
		 * Title text for the empty-state row.
		 */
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
}
