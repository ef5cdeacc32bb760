/*
 * Feeds a RecyclerView a user's strategies, an empty-state row and a thin divider, all held in one
 * list of typed data holders. Callers fill the list with addStrategy, addEmpty and addDivider, and
 * each of these refreshes the whole view. The type stored in each holder picks both the row layout
 * in onCreateViewHolder and the holder that binds it in onBindViewHolder. Strategy rows show
 * cover, title, owner and interest count. onItemClick opens the strategy screen, the name opens
 * the owner's screen, and the delete button posts an event on the bus.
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
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.MasterUtils;
import com.evveria.app.utils.NumberFormatUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyMethodAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {

	/**
	 * Rows in display order, so position n in the RecyclerView is element n; each holder's type is
	 * 0 for a strategy, 1 for the empty state or 2 for the divider.
	 */
	private final List<UserMethodDataHolder> mDatas = new ArrayList<>();
	private Context mContext;
	private OnRecyclerViewItemClickListener mOnItemClickListener;
	private boolean mHasHeader;

	public MyMethodAdapter(Context context, OnRecyclerViewItemClickListener onItemClickListener) {
		mContext = context;
		// Every holder built here gets this adapter itself as its click listener.
		mOnItemClickListener = this;
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseViewHolder viewHolder = null;
		View v = null;
		switch (viewType) {

			case 0:
				// Inflating with no parent leaves the root without layout params, so they are set
				// here: -1 makes it MATCH_PARENT wide and -2 makes it WRAP_CONTENT tall.
				v = View.inflate(mContext, R.layout.layout_user_method_item, null);
				v.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
				viewHolder = new UserMethodViewHolder(v);
				break;
			case 1:
				v = View.inflate(mContext, R.layout.layout_empty, null);
				v.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
				viewHolder = new EmptyViewHolder(v);
				break;
			case 2:
				v = View.inflate(mContext, R.layout.layout_divider5_bg, null);
				// The divider is 5 dp tall, converted to pixels for the screen density.
				v.setLayoutParams(new RecyclerView.LayoutParams(-1, DisplayUtils.dpToPxInt(mContext, 5f)));
				viewHolder = new DividerViewHolder(v);
				break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		// The holder was created for this position's type through getItemViewType, so the cast in
		// each case matches the holder.
		UserMethodDataHolder datHolder = mDatas.get(position);
		int itemViewType = datHolder.getType();

		switch (itemViewType) {
			case 0:
				final UserMethodViewHolder menuHeaderViewHolder = (UserMethodViewHolder) holder;
				menuHeaderViewHolder.bind(mContext, datHolder, position);

				break;
			case 1:
				final EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
				emptyViewHolder.bind(mContext, datHolder, position);

				break;
			case 2:
				final DividerViewHolder dividerViewHolder = (DividerViewHolder) holder;
				dividerViewHolder.bind(mContext, datHolder, position);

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
	 * Only strategy rows react here; empty and divider rows fall through the switch. The strategy
	 * id is passed to MethodActivity under the strategy_id extra.
	 */
	@Override
	public void onItemClick(View view, int position) {
		UserMethodDataHolder dataHolder = mDatas.get(position);

		switch (dataHolder.getType()) {
			case 0:
				Strategy strategy = dataHolder.getStrategy();
				Intent intent = IntentGenerator.generateIntent(mContext, MethodActivity.class);
				intent.putExtra("strategy_id", strategy.getStrategyId());
				mContext.startActivity(intent);

				break;
		}
	}

	/**
	 * Strategy rows read this when they are bound, so a change only shows once rows bind again.
	 */
	public void setHasHeader(boolean has) {
		this.mHasHeader = has;
	}

	public void addStrategy(Strategy strategy) {
		UserMethodDataHolder data = new UserMethodDataHolder(0);
		data.setStrategy(strategy);
		mDatas.add(data);
		notifyDataSetChanged();
	}

	public void addEmpty(int drawable, String des) {
		UserMethodDataHolder data = new UserMethodDataHolder(1);
		data.setEmpty(des);
		data.setImage(drawable);
		mDatas.add(data);
		notifyDataSetChanged();
	}

	/**
	 * Unlike the other add methods, this one inserts at position 0, so the divider sits above any
	 * rows already added.
	 */
	public void addDivider() {
		UserMethodDataHolder data = new UserMethodDataHolder(2);
		mDatas.add(0, data);
		notifyDataSetChanged();
	}

	public void clear() {
		mDatas.clear();
		notifyDataSetChanged();
	}

	public class UserMethodViewHolder extends BaseViewHolder {

		@Bind(R.id.image)
		SimpleDraweeView mImage;
		@Bind(R.id.title)
		TextView mTitleText;
		@Bind(R.id.text)
		TextView mTextText;
		@Bind(R.id.name)
		TextView mNameText;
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

		@OnClick(R.id.name)
		public void onNameClick(View v){
			// The tag is the Owner that bind stored on the name view, so this handler needs bind
			// to have run for the row first.
			Owner user = (Owner) v.getTag();
			Intent intent = IntentGenerator.getOwnerIntent(mContext, user.getUserId(), MasterUtils.getOwnerMaster(user));
			mContext.startActivity(intent);
		}

		public void bind(Context context, UserMethodDataHolder dataHolder, int position) {
			// updateItemViewParams from the base holder runs only when the adapter has been told
			// it has a header.
			if(mHasHeader) {
				updateItemViewParams(context, position);
			}

			Strategy strategy = dataHolder.getStrategy();
			Owner owner = strategy.getOwner();

			ImageUtils.setImageByUrl(mImage, strategy.getCoverThumb(mContext));
			mImage.getHierarchy().setPlaceholderImage(ColorUtils.getColorResource());
			mExName.setText("by  ");
			// Titles longer than 20 characters are cut to their first 20 plus an ellipsis, so a
			// 25-character title shows as 23 characters.
			if(strategy.getTitle().length() > 20) {
				mTitleText.setText(strategy.getTitle().substring(0, 20) + "...");
			} else {
				mTitleText.setText(strategy.getTitle());
			}
			
			// The shadow overlay marks strategies whose recommendation state is rejected. Any
			// other state hides it, which also resets a recycled row that showed it.
			if("rejected".equals(strategy.getIsRecommended().getStateType())) {
				mImageShadow.setVisibility(View.VISIBLE);
			} else {
				mImageShadow.setVisibility(View.GONE);
			}
			
			mNameText.setText(owner.getNickname());

			// Counts below 1000 are shown as they are, for example 999. Larger counts go through
			// NumberFormatUtils.intFormat, and a result that ends in .0k loses the .0, so 2.0k
			// would read 2k.
			if(strategy.getTryCount() < 1000) {
				mTextText.setText(strategy.getTryCount() + " 人感兴趣");
			} else {
				String number = NumberFormatUtils.intFormat(strategy.getTryCount());
				mTextText.setText(number.endsWith(".0k") ? number.substring(0, number.length() - 3) + "k 人感兴趣" : number + " 人感兴趣");
			}

			// The two click handlers read these tags back.
			mNameText.setTag(owner);
			mStrategyDeleteButton.setTag(dataHolder);
		}
		
		@OnClick(R.id.strategy_delete_button)
		public void onStrategyDeleteClick(View view) {
			UserMethodDataHolder dataHolder = (UserMethodDataHolder) view.getTag();
			// The event carries the strategy to whatever handles method_delete. The item stays in
			// mDatas, so notifyDataSetChanged only redraws the current list.
			ActionEvent event = new ActionEvent("method_delete");
			event.setData(dataHolder.getStrategy());
			EventBus.getDefault().post(event);
			notifyDataSetChanged();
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

		public void bind(Context context, UserMethodDataHolder dataHolder, int position) {
			// The view is made visible and the secondary text hidden on every bind, so only the
			// icon and title from the data holder show.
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
		 * Dividers carry no data, so there is nothing to bind.
		 */
		public void bind(Context context, UserMethodDataHolder dataHolder, int position) {
		}
	}

	/**
	 * The type decides which fields are used: strategy for type 0, image and empty for type 1, and
	 * none for the divider.
	 */
	public class UserMethodDataHolder extends BaseDataHolder {
		public Strategy strategy;
		public int image;
		public String empty;

		public UserMethodDataHolder(int type) {
			super(type);
		}

		public Strategy getStrategy() {
			return strategy;
		}

		public void setStrategy(Strategy strategy) {
			this.strategy = strategy;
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
