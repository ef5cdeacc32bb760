/*
 * Shows an earnings list in a RecyclerView made of typed rows: a header with the total and a
 * withdraw button, income entries, and an empty-state placeholder. Callers fill it through the
 * clear and add methods, each of which appends an IncomeDataHolder whose type (0, 1 or 2) becomes
 * the row's view type. getItemViewType returns that type, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder casts the holder back by the same type and passes it the
 * data. The header button reports a withdrawal by posting an "income" ActionEvent on the default
 * EventBus.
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
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.model.Incomes;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.FormatUtil;
import com.evveria.app.utils.ImageUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyIncomeAdapter extends RecyclerView.Adapter<BaseViewHolder> implements OnRecyclerViewItemClickListener {
	private Context mContext;
	/**
	 * Rows in display order, so a row's index here is its adapter position; each add method
	 * appends to the end.
	 */
	private final List<IncomeDataHolder> mDatas = new ArrayList<>();
	private OnRecyclerViewItemClickListener mOnItemClickListener;

	public MyIncomeAdapter(Context context, OnRecyclerViewItemClickListener listener) {
		mContext = context;
		// Each holder created below is given this adapter as its item click listener.
		mOnItemClickListener = this;
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BaseViewHolder viewHolder = null;
		View v;
		switch (viewType) {
			case 0:
				// Inflating with a null root drops the layout root's own layout params, so they
				// are set here explicitly: full width, with the height wrapping the content.
				v = View.inflate(mContext, R.layout.layout_income_header, null);
				v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				viewHolder = new IncomeHeaderViewHolder(v);
				break;
			case 1:
				v = View.inflate(mContext, R.layout.layout_income_item, null);
				v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				viewHolder = new IncomeViewHolder(v);
				break;
			case 2:
				v = View.inflate(mContext, R.layout.layout_empty, null);
				// The empty row also matches the parent's height, so the placeholder fills the
				// list area.
				v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				viewHolder = new EmptyViewHolder(v);
				break;
		}
		// For any view type other than 0, 1 or 2, this returns null.
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		// getItemViewType returned this same stored type when the holder was created, so the casts
		// below match the holder's class.
		IncomeDataHolder datHolder = mDatas.get(position);
		int itemViewType = datHolder.getType();
		switch (itemViewType) {
			case 0:
				IncomeHeaderViewHolder header = (IncomeHeaderViewHolder) holder;
				header.bind(mContext, datHolder, position);
				break;
			case 1:
				IncomeViewHolder viewHolder = (IncomeViewHolder) holder;
				viewHolder.bind(mContext, datHolder, position);
				break;
			case 2:
				EmptyViewHolder empty = (EmptyViewHolder) holder;
				empty.bind(mContext, datHolder, position);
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
	 * 条目点击回调
	 */
	@Override
	public void onItemClick(View view, int position) {
	}

	public class IncomeHeaderViewHolder extends BaseViewHolder {
		@Bind(R.id.income)
		TextView mIncome;
		@Bind(R.id.button)
		TextView mButton;
		int mPrice;

		IncomeHeaderViewHolder(View view) {
			super(view, mOnItemClickListener);
			ButterKnife.bind(this, view);
		}

		public void bind(Context context, IncomeDataHolder dataHolder, int position) {
			// Divides by 100 before formatting; for example, a summary of 12345 becomes 123.45f,
			// which FormatUtil.doubleFormat turns into text.
			mIncome.setText(FormatUtil.doubleFormat(((float)dataHolder.getIncomeSummary()/100f)));
			// State 0 shows a gray, unclickable button with the requested label, and state 1
			// enables the button depending on the amount. State 2, or any other value, changes
			// nothing on the button.
			switch (dataHolder.getIncomeState()) {
				case 0:
					mButton.setText("提现已申请");
					mButton.setBackgroundResource(R.drawable.button_gray_white5);
					mButton.setClickable(false);
					break;
				case 1:
					mButton.setText("提现");
					// The threshold is 50 * 100 = 5000 and the comparison is strict: a summary of
					// 5000 stays gray, while 5001 is enabled. Only this path stores mPrice for
					// onButton.
					if (dataHolder.getIncomeSummary() > 50 * 100) {
						mButton.setBackgroundResource(R.drawable.button_bg);
						mPrice = dataHolder.getIncomeSummary();
						mButton.setClickable(true);
					} else {
						mButton.setBackgroundResource(R.drawable.button_gray_white5);
						mButton.setClickable(false);
					}
					break;
				case 2:
					break;
			}
		}

		@OnClick(R.id.button)
		public void onButton(View view) {
			ActionEvent actionEvent = new ActionEvent("income");
			// Integer division rounds down to a multiple of 5000, and the result is then divided
			// by 100. For example, 12345 / 5000 = 2, 2 * 5000 = 10000, and 10000 / 100 = 100.
			actionEvent.setData((mPrice / (50 * 100)) * 50 * 100 / 100);
			EventBus.getDefault().post(actionEvent);
		}
	}

	public class IncomeViewHolder extends BaseViewHolder {
		@Bind(R.id.icon)
		SimpleDraweeView mIcon;
		@Bind(R.id.title)
		TextView mTitle;
		@Bind(R.id.price)
		TextView mPrice;

		IncomeViewHolder(View view) {
			super(view, mOnItemClickListener);
			ButterKnife.bind(this, view);
		}

		public void bind(Context context, IncomeDataHolder dataHolder, int position) {
			// Reads through getIncomes().getStrategy(), so this row needs the Incomes set by
			// addIncome, and that object must have a strategy.
			mTitle.setText(dataHolder.getIncomes().getStrategy().getTitle());
			ImageUtils.setImageByUrl(mIcon, dataHolder.getIncomes().getStrategy().getCover());
			// The income is divided by 100 as a float (2550 gives 25.5), and the text of that
			// float is passed to FormatUtil.moneyCurrencyFormat.
			mPrice.setText(FormatUtil.moneyCurrencyFormat(String.valueOf(dataHolder.getIncomes().getIncome()/100f)));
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

		public void bind(Context context, IncomeDataHolder dataHolder, int position) {
			// Forces the container visible and hides the secondary text, so only the icon and
			// title given to addEmpty appear.
			mEmptyView.setVisibility(View.VISIBLE);
			mEmptyIcon.setImageResource(dataHolder.getImage());
			mEmptyTitle.setText(dataHolder.getEmpty());
			mEmptyText.setVisibility(View.GONE);
		}
	}

	/**
	 * One row's data, where only the fields for its type are filled: the header uses summary and
	 * state, an item uses incomes, and the empty row uses image and empty. The constructor passes
	 * the type to BaseDataHolder, which returns it through getType.
	 */
	public class IncomeDataHolder extends BaseDataHolder {
		public Incomes incomes;
		public int incomeSummary;
		public int incomeState;
		public int image;
		public String empty;

		public IncomeDataHolder(int type) {
			super(type);
		}

		public Incomes getIncomes() {
			return incomes;
		}

		public void setIncomes(Incomes incomes) {
			this.incomes = incomes;
		}

		public int getIncomeSummary() {
			return incomeSummary;
		}

		public void setIncomeSummary(int incomeSummary) {
			this.incomeSummary = incomeSummary;
		}

		public int getIncomeState() {
			return incomeState;
		}

		public void setIncomeState(int incomeState) {
			this.incomeState = incomeState;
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

	public void clear() {
		mDatas.clear();
		// Each mutation here and in the add methods redraws the whole list instead of notifying a
		// changed range.
		notifyDataSetChanged();
	}
	/**
	 * The header is appended like any other row, so it appears at the top only when it is added
	 * right after clear.
	 */
	public void addHeader(int incomeSummary, int incomeState) {
		IncomeDataHolder dataHolder = new IncomeDataHolder(0);
		dataHolder.setIncomeSummary(incomeSummary);
		dataHolder.setIncomeState(incomeState);
		mDatas.add(dataHolder);
		notifyDataSetChanged();
	}

	public void addIncome(Incomes incomes) {
		IncomeDataHolder dataHolder = new IncomeDataHolder(1);
		dataHolder.setIncomes(incomes);
		mDatas.add(dataHolder);
		notifyDataSetChanged();
	}

	public void addEmpty(int image, String empty) {
		IncomeDataHolder data = new IncomeDataHolder(2);
		data.setEmpty(empty);
		data.setImage(image);
		mDatas.add(data);
		notifyDataSetChanged();
	}

}
