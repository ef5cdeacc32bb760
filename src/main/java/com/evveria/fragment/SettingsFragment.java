/*
 * Builds a settings list of fixed rows: a cache-size row, a Wi-Fi-only switch, a divider and three
 * link rows, each described by a DataHolder and drawn by a ViewHolder chosen by its type. Tapping
 * the cache row or the logout view opens a tip dialog whose confirm button calls back into
 * onClick. That callback either clears the image loader's disk cache and measures its size again,
 * or unsubscribes from the user's push channel, logs out and posts a logout event. The link rows
 * open web or feedback screens matched by title, and initDatas runs in onAttach so the adapter
 * exists when initView attaches it.
 */
package com.evveria.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.PushService;
import com.evveria.app.activity.FeedbackActivity;
import com.evveria.app.activity.WebActivity;
import com.evveria.app.R;
import com.evveria.app.YZApplication;
import com.evveria.base.ModelFragment;
import com.evveria.dialog.TipDialogFragment;
import com.evveria.event.AuthEvent;
import com.evveria.app.utils.DataCleanManager;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ToastUtils;
import com.evveria.widget.SimpleArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.imid.view.SwitchButton;

public class SettingsFragment extends ModelFragment implements
		View.OnClickListener {

	private ListView mListView;
	private SimpleArrayAdapter<DataHolder> mAdapter;
	private final List<DataHolder> mDataHolders = new ArrayList<DataHolder>();
	/**
	 * The logout view is hidden when no one is logged in and again right after a logout.
	 */
	private View mLogoutButton;
	/**
	 * Kept as a field so onClick can update its size text after the cache is cleared.
	 */
	final DataHolder clearCacheDataHolder = new DataHolder(
			ViewHolder.TYPE_TITLE_TEXT);

	public static Fragment newInstance() {
		Fragment fragment = new SettingsFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		initDatas();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_settings, container,
				false);

		initView(view);

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		switch (id) {
		// Confirm button of the tip dialog, which uses this fragment as its listener. The view's
		// tag is compared with the clean_memory and exit strings, the two tips showTipDialog is
		// given, to decide what was confirmed.
		case R.id.ok_button:
			String tag = (String) v.getTag();
			if (getString(R.string.clean_memory).equals(tag)) {
				// After clearing, the folder is measured again and its formatted size becomes the
				// cache row's text. If measuring throws, the toast is skipped, but the list is
				// still redrawn.
				ImageLoader.getInstance().getDiskCache().clear();
				try {
					clearCacheDataHolder.mText = DataCleanManager
							.getFormatSize(DataCleanManager.getFolderSize(ImageLoader
									.getInstance().getDiskCache()
									.getDirectory()));

					ToastUtils.showSuperToast(mModelActivity, "清除缓存成功!", 0);

				} catch (Exception e) {
					e.printStackTrace();
				}
				mAdapter.notifyDataSetChanged();
			} else if (getString(R.string.exit).equals(tag)) {

				// 取消订阅
				PushService.unsubscribe(mModelActivity,
						String.format("user_%1$s", mModelActivity.mUserId));

				// Saves the installation after the unsubscribe, then logs out locally, hides the
				// logout view and posts an AuthEvent announcing the logout.
				AVInstallation.getCurrentInstallation().saveInBackground();
				YZApplication.getInstance().logout();
				mLogoutButton.setVisibility(View.GONE);
				postEvent(new AuthEvent("logout"));
			}

			break;

		// Tapping the logout view only asks for confirmation; the logout itself happens in the
		// ok_button branch.
		case R.id.title_text:
			showTipDialog(getResources().getString(R.string.exit));
			break;

		}
	}

	private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Rows are matched by title, so these strings must equal those set in initDatas. The
			// switch and divider rows match none and do nothing.
			DataHolder dataHolder = mAdapter.getItem(position);
			String title = dataHolder.mTitle;

			if ("关于元子".equals(title)) {
				startActivity(new Intent(mModelActivity, WebActivity.class)
						.putExtra("title", title).putExtra("url",
								"http://www.app-home.example/about"));
			} else if ("隐私条款".equals(title)) {

				startActivity(new Intent(mModelActivity, WebActivity.class)
						.putExtra("title", title).putExtra("url",
								"http://app-home.example/agreement.html"));

			} else if ("意见反馈".equals(title)) {

				startActivity(new Intent(mModelActivity, FeedbackActivity.class)
						.putExtra("title", title));
			} else if ("清除缓存".equals(title)) {
				showTipDialog(getString(R.string.clean_memory));
			}

		}
	};

	private void initDatas() {

		// The order of adds is the list order, and each row's rounded background is chosen for its
		// place in its group.
		clearCacheDataHolder.mTitle = "清除缓存";

		// If the size cannot be read, the exception is printed and mText stays null, so the row
		// shows no size.
		try {

			clearCacheDataHolder.mText = DataCleanManager.getFormatSize(DataCleanManager
					.getFolderSize(ImageLoader.getInstance().getDiskCache()
							.getDirectory()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		clearCacheDataHolder.mBackground = R.drawable.round_rect_top;

		mDataHolders.add(clearCacheDataHolder);

		DataHolder wifiDataHolder = new DataHolder(ViewHolder.TYPE_TEXT_SWITCH);
		wifiDataHolder.mTitle = "仅wifi下载";
		wifiDataHolder.mBackground = R.drawable.round_rect_center;
		wifiDataHolder.mChecked = false;
		mDataHolders.add(wifiDataHolder);

		// The divider has no title or background, and handleView has no case for its type, so its
		// view is never rebound.
		DataHolder dividerDataHolder = new DataHolder(
				ViewHolder.TYPE_LINE_DIVIDER);
		mDataHolders.add(dividerDataHolder);

		DataHolder aboutDataHolder = new DataHolder(ViewHolder.TYPE_TEXT_ARROW);
		aboutDataHolder.mTitle = "关于元子";
		aboutDataHolder.mBackground = R.drawable.round_rect_top;
		mDataHolders.add(aboutDataHolder);

		DataHolder privateDataHolder = new DataHolder(ViewHolder.TYPE_TEXT_ARROW);
		privateDataHolder.mTitle = "隐私条款";
		privateDataHolder.mBackground = R.drawable.round_rect_center;
		mDataHolders.add(privateDataHolder);
		
		DataHolder feedbackDataHolder = new DataHolder(ViewHolder.TYPE_TEXT_ARROW);
		feedbackDataHolder.mTitle = "意见反馈";
		feedbackDataHolder.mBackground = R.drawable.round_rect_bottom;
		mDataHolders.add(feedbackDataHolder);

		mAdapter = new SimpleArrayAdapter<DataHolder>(mModelActivity, 0,
				mDataHolders) {
			@Override
			public int getItemViewType(int position) {
				DataHolder dataHolder = this.getItem(position);
				return dataHolder.mType;
			}

			@Override
			public int getViewTypeCount() {
				// ViewHolder types run from 0 to 3, which needs four view types; adding a type
				// constant means raising this count.
				return 4;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				int type = getItemViewType(position);
				ViewHolder viewHolder = null;
				if (convertView == null) {
					viewHolder = new ViewHolder(type);
					convertView = viewHolder.mConvertView;
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}

				viewHolder.handleView(position, convertView, parent);
				return convertView;
			}

		};
	}

	private void initView(View view) {

		mListView = (ListView) view.findViewById(R.id.settings_layout)
				.findViewById(R.id.list);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(mItemClickListener);
		mLogoutButton = view.findViewById(R.id.title_text);
		// Shows the login state as it is when the view is created; after a logout, onClick hides
		// the view directly.
		mLogoutButton.setVisibility(YZApplication.getInstance().mAccessToken
				.hasLogin() ? View.VISIBLE : View.GONE);
		mLogoutButton.setOnClickListener(this);
	}

	private void showTipDialog(String tip) {

		// Both dialogs pass this fragment as their click listener, so their confirm button arrives
		// in onClick; each is shown under the fragment tag tip.
		FragmentManager fm = mModelActivity.getSupportFragmentManager();
		TipDialogFragment dialog = TipDialogFragment.newInstance(tip);
		dialog.setOnClickListener(this);
		dialog.show(fm, "tip");
	}

	/**
	 * Inflates one of four row layouts by type and keeps the child views that row needs.
	 */
	class ViewHolder {

		static final int TYPE_TEXT_ARROW = 0;
		static final int TYPE_TEXT_SWITCH = 1;
		static final int TYPE_TITLE_TEXT = 2;
		static final int TYPE_LINE_DIVIDER = 3;

		View mConvertView;
		TextView mTitle;
		TextView mText;
		ImageView mImage;
		SwitchButton mSwitchButton;

		public ViewHolder(int viewType) {
			switch (viewType) {
			case TYPE_TEXT_ARROW:
				createTextArrow();
				break;
			case TYPE_TEXT_SWITCH:
				createTextSwitch();
				break;
			case TYPE_TITLE_TEXT:
				createTitleText();
				break;
			case TYPE_LINE_DIVIDER:
				createDividerLine();
				break;
			default:
				break;
			}
			// Tagging the view lets getView recover this holder from a recycled convertView.
			mConvertView.setTag(this);
		}

		public void handleView(int position, View convertView, ViewGroup parent) {

			DataHolder dataHolder = mDataHolders.get(position);
			switch (dataHolder.mType) {
			case TYPE_TEXT_ARROW:
				handleTextArrow(dataHolder);
				break;
			case TYPE_TEXT_SWITCH:
				handleTextSwitch(dataHolder);
				break;
			case TYPE_TITLE_TEXT:
				handleTitleText(dataHolder);
				break;
			}
		}

		private void createTextArrow() {

			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			// Item rows take their height from yz_item_height; only the divider uses a fixed 10 dp
			// height.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					(int) mModelActivity.getResources().getDimension(R.dimen.yz_item_height));

			mConvertView = inflater.inflate(R.layout.layout_text_arrow, null);
			mConvertView.setLayoutParams(params);
			mTitle = (TextView) mConvertView.findViewById(R.id.title);
		}

		private void createTextSwitch() {

			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					(int) mModelActivity.getResources().getDimension(R.dimen.yz_item_height));

			mConvertView = inflater.inflate(R.layout.layout_text_switch, null);
			mConvertView.setLayoutParams(params);
			mTitle = (TextView) mConvertView.findViewById(R.id.title);
			mSwitchButton = (SwitchButton) mConvertView
					.findViewById(R.id.switch_button);
		}

		private void createTitleText() {

			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					(int) mModelActivity.getResources().getDimension(R.dimen.yz_item_height));

			mConvertView = inflater.inflate(R.layout.layout_title_text, null);
			mConvertView.setLayoutParams(params);
			mTitle = (TextView) mConvertView.findViewById(R.id.title);
			mText = (TextView) mConvertView.findViewById(R.id.text);
		}

		private void createDividerLine() {

			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					DisplayUtils.dpToPxInt(mModelActivity, 10));
			mConvertView = inflater.inflate(R.layout.layout_divider_line, null);
			mConvertView.setLayoutParams(params);
		}

		private void handleTextArrow(DataHolder dataHolder) {
			mConvertView.setBackgroundResource(dataHolder.mBackground);
			mTitle.setText(dataHolder.mTitle);
		}

		private void handleTextSwitch(DataHolder dataHolder) {

			mTitle.setText(dataHolder.mTitle);
			mSwitchButton.setChecked(dataHolder.mChecked);
			mConvertView.setBackgroundResource(dataHolder.mBackground);
		}

		private void handleTitleText(DataHolder dataHolder) {
			mConvertView.setBackgroundResource(dataHolder.mBackground);
			mTitle.setText(dataHolder.mTitle);
			mText.setText(dataHolder.mText);
		}
	}

	/**
	 * Row description: the type picks the layout and mBackground is a drawable resource id. mText
	 * is read only by the title-text row and mChecked only by the switch row.
	 */
	class DataHolder {

		boolean mChecked;
		String mTitle;
		String mText;
		int mBackground;
		int mType;

		public DataHolder(int type) {
			mType = type;
		}

	}
}
