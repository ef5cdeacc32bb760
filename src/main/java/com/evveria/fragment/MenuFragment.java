/*
 * Builds the navigation drawer's list: a header row showing the signed-in user or a login prompt,
 * a row of like, download and notice buttons, and three navigation rows. initDatas runs from
 * onAttach, fills mDataHolders and creates mAdapter, so it must come before onCreateView, which
 * hands that adapter to the list and calls update(). update() either asks the server for the
 * current user or resets the header to the login prompt. A user reply is stored app-wide,
 * subscribed for push and shown in the header. Clicks and bus events switch the content fragment,
 * move the highlight kept in mSelectionIndex, or re-tint icons with the title-bar color.
 */
package com.evveria.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import auggie.library.displayers.CircleBitmapDisplayer;

import com.android.volley.VolleyError;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.PushService;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evveria.activity.DrawerActivity;
import com.evveria.app.activity.LoginActivity;
import com.evveria.activity.PersonalActivity;
import com.evveria.activity.SettingsActivity;
import com.evveria.api.user.UserRequest;
import com.evveria.api.user.model.User;
import com.evveria.app.R;
import com.evveria.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.event.AuthEvent;
import com.evveria.event.MenuEvent;
import com.evveria.utils.BitmapUtils;
import com.evveria.utils.GsonUtils;
import com.evveria.app.utils.ToastUtils;
import com.evveria.widget.SimpleArrayAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends DrawerFragment implements View.OnClickListener {
	
protected static final String TAG = MenuFragment.class.getSimpleName();
	
	/**
	 * Each entry is "label:tag". initDatas splits it on the colon, shows the label, and turns the
	 * tag into a drawable name, e.g. "cards" becomes yz_cards_icon_s. The labels must match the
	 * three names onItemClick accepts; any other label only shows a toast when tapped.
	 */
	private static final String []DATA_HOLDER_ARRAY = {
		"首页:cards",
		"发现:find",
		"达人:gun"
		};

	public static DrawerFragment newInstance() {
		DrawerFragment fragment = new MenuFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Rows in display order: index 0 is the header, 1 the buttons row, and 2 to 4 the navigation
	 * rows. update() and update(User) rely on the header being at index 0.
	 */
	private final List<DataHolder> mDataHolders = new ArrayList<DataHolder>();
	private PullToRefreshListView mPullRefreshListView;
	private SimpleArrayAdapter<DataHolder> mAdapter;
	/**
	 * Ends the pull-to-refresh spinner on the looper this Handler was created on. refreshComplete
	 * posts to it with a 100 ms delay.
	 */
	private final Handler mRefreshHandler = new Handler() {
		public void handleMessage(Message msg) {
			mPullRefreshListView.onRefreshComplete();
		};
	};
	/**
	 * The request shared by every update() call. Each reply replaces the app-wide user and the
	 * header contents, and handleFinish ends the refresh spinner.
	 */
	private final UserRequest mUserRequest = new UserRequest() {
		@Override
		public void handleFinish() {
			super.handleFinish();
			refreshComplete();
		}

		@Override
		public void handleResponse(String response) {
			super.handleResponse(response);
			User user = GsonUtils.fromJson(response, User.class);
			YZApplication.getInstance().setUser(user);
			// The channel name embeds the user id, e.g. userId 42 subscribes to "user_42";
			// notifications on it open DrawerActivity.
			PushService.subscribe(mModelActivity, String.format("user_%1$s", user.userId), DrawerActivity.class);
			Log.i(TAG, AVInstallation.getCurrentInstallation().getInstallationId());
			// The installation record is saved in the background, so this callback does not wait
			// for it.
			AVInstallation.getCurrentInstallation().saveInBackground();
			update(user);
		}

		@Override
		public void handleError(VolleyError error) {
			// Errors go to handleEror with mModelActivity rather than changing the header here.
			handleEror(mModelActivity, error);
		}
	};
	/**
	 * The untinted settings icon is kept so each MenuEvent tints it from the original image, not
	 * from an already tinted one.
	 */
	private Bitmap mSettingBitmap;
	/**
	 * Adapter index of the highlighted navigation row. The value 2 is the first navigation row,
	 * "首页". A value of -1 highlights nothing, because no row has that index.
	 */
	private int mSelectionIndex = 2;	// checked index
	
	public DisplayImageOptions mOptions;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This must run before onCreateView, because initPullToRefresh sets mAdapter on the list
		// and the adapter has to exist by then.
		initDatas();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu, container, false);
		initView(view);
		// Fills the header at once: a request when signed in, otherwise the login prompt.
		update();
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onEvent(final Object event) {
		// Login, logout and register all lead to update(), which reads the current sign-in state
		// itself. Any other AuthEvent type is ignored.
		if (event instanceof AuthEvent) {
			AuthEvent authEvent = (AuthEvent) event;
			if (authEvent.mType.equals("login")) {
				update();
			} else if (authEvent.mType.equals("logout")) {
				update();
			} else if (authEvent.mType.equals("register")) {
				update();
			}
		} else if (event instanceof ActionEvent && "me".equals(((ActionEvent) event).getAction())) {
			// the current LoginActivity, where the header sends a user who is not signed in
			update();
		} else if (event instanceof MenuEvent) {
			// A MenuEvent re-tints the settings icon with the current title-bar color. It also
			// redraws every row, so the arrow, the button icons and the highlight pick up the new
			// color too. The color is read as hex digits with "#" prepended.
			mSettingsIcon.setImageBitmap(BitmapUtils.getAlphaBitmap(mSettingBitmap, Color.parseColor("#" + mModelActivity.getTitleBarBackgroundColor())));
			mAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.settings_button:
			mDrawerActivity.closeDrawer();
			startActivity(new Intent(mModelActivity, SettingsActivity.class));
			break;
		// Like and notice open content that has no navigation row, so mSelectionIndex becomes -1
		// to clear the highlight.
		case R.id.like_button:
			mDrawerActivity.closeDrawer();
			mDrawerActivity.replaceContentFragment("收藏的卡片");
			mSelectionIndex = -1;
			mAdapter.notifyDataSetChanged();
			break;
		case R.id.notice_button:
			mDrawerActivity.closeDrawer();
			mDrawerActivity.replaceContentFragment(mModelActivity.getString(R.string.yz_notices));
			mSelectionIndex = -1;
			mAdapter.notifyDataSetChanged();
			break;
		// The download button only closes the drawer and opens nothing.
		case R.id.download_button:
			mDrawerActivity.closeDrawer();
			break;
		}
	}
	
	private void initDatas() {
		// Header avatar options: cached in memory and on disk, decoded as RGB_565 and drawn as a
		// circle. yz_header_icon is shown while loading, for an empty URI and on failure.
		mOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showImageOnLoading(R.drawable.yz_header_icon)
		.showImageForEmptyUri(R.drawable.yz_header_icon)
		.showImageOnFail(R.drawable.yz_header_icon)
		.displayer(new CircleBitmapDisplayer())
		.build();
		
		// The header row (type 0) starts with the login prompt; update() later swaps in the user
		// or resets it.
		DataHolder headerDataHolder = new DataHolder(0);
		headerDataHolder.mArrowImage = BitmapFactory.decodeResource(mModelActivity.getResources(), R.drawable.yz_item_arrow);
		headerDataHolder.mText = mModelActivity.getString(R.string.yz_login);
		mDataHolders.add(headerDataHolder);
		
		// The buttons row (type 1) holds the three untinted icons; handleButtons tints them on
		// every bind.
		DataHolder buttonsDataHolder = new DataHolder(1);
		buttonsDataHolder.mDownloadImage = BitmapFactory.decodeResource(mModelActivity.getResources(), R.drawable.yz_download_icon);
		buttonsDataHolder.mLikeImage = BitmapFactory.decodeResource(mModelActivity.getResources(), R.drawable.yz_like_icon);
		buttonsDataHolder.mNoticeImage = BitmapFactory.decodeResource(mModelActivity.getResources(), R.drawable.yz_messages_icon);
		mDataHolders.add(buttonsDataHolder);
		
		// Navigation rows (type 2) are built from DATA_HOLDER_ARRAY and land at indexes 2 to 4.
		for (int i = 0, size = DATA_HOLDER_ARRAY.length; i < size; i++) {
			DataHolder itemDataHolder = new DataHolder(2);
			String []array = DATA_HOLDER_ARRAY[i].split(":");
			itemDataHolder.mText = array[0];
			itemDataHolder.mTag = array[1];
			// The drawable is looked up by name at runtime, e.g. "find" gives yz_find_icon_s.
			// getIdentifier returns 0 when no drawable has that name.
			int resId = mModelActivity.getResources().getIdentifier(String.format("yz_%1$s_icon_s", array[1]), "drawable", mModelActivity.getPackageName());
			itemDataHolder.mImage = BitmapFactory.decodeResource(mModelActivity.getResources(), resId);
			mDataHolders.add(itemDataHolder);
		}
		
		// Rows are recycled by view type. A new ViewHolder builds and tags a view only when none
		// is supplied; otherwise the holder tagged on the recycled view is reused and rebound.
		mAdapter = new SimpleArrayAdapter<DataHolder>(mModelActivity, 0, mDataHolders) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				int type = getItemViewType(position);
				ViewHolder viewHolder;
				if (convertView == null) {
					viewHolder = new ViewHolder(type);
					convertView = viewHolder.mConvertView;
				} else {
					viewHolder = (ViewHolder) convertView.getTag();
				}
				viewHolder.handleView(position, convertView, parent);
				return convertView;
			}
			@Override
			public int getItemViewType(int position) {
				// A row's mType is its view type and has to stay within 0 to 2 to match
				// getViewTypeCount. That way the list only hands back a recycled view of the same
				// kind.
				return getItem(position).mType;
			}
			@Override
			public int getViewTypeCount() {
				return 3;
			}
		};		
	}
	
	private ImageView mSettingsIcon;

	private void initView(View view) {
		initPullToRefresh(view);
		
		// The settings button sits outside the list rows, so it is wired here rather than in a
		// ViewHolder.
		mSettingsIcon = (ImageView) view.findViewById(R.id.settings_button);
		mSettingBitmap = BitmapFactory.decodeResource(mModelActivity.getResources(), R.drawable.yz_settings_icon);
		mSettingsIcon.setOnClickListener(this);
	}

	private void initPullToRefresh(View view) {
		mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		// Pulling is disabled. The listener below still calls update() if a refresh does start.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
				update();
			}
		});
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions from this list run one ahead of the adapter index, so one is
				// subtracted. Tapping "首页" arrives as 3 and reads mDataHolders index 2.
				position -= 1;
				DataHolder dataHolder = mDataHolders.get(position);
				boolean intent = false;
				// Only the three known labels switch content and move the highlight. Any other
				// navigation label shows the toast and keeps the old highlight.
				if (dataHolder.mType == 2) {
					if (dataHolder.mText.equals("首页") || dataHolder.mText.equals("发现") || dataHolder.mText.equals("达人")) {
						intent = true;
						mDrawerActivity.replaceContentFragment(dataHolder.mText);
					}
					else {
						ToastUtils.showSuperToast(mModelActivity, "开发中...", 0);
					}
					if (intent) {
						mSelectionIndex = position;
						mAdapter.notifyDataSetChanged();
					}
				} else if (dataHolder.mType == 0) {
					if (YZApplication.getInstance().mAccessToken.hasLogin()) {
						startActivity(new Intent(mModelActivity, PersonalActivity.class));
					} else {
						mModelActivity.startActivity(new Intent(mModelActivity, LoginActivity.class));
					}
				}
				// The drawer closes for every row type, including after the toast.
				mDrawerActivity.closeDrawer();
			}
		});
		mPullRefreshListView.setAdapter(mAdapter);
	}

	private void refreshComplete() {
		// Delays the spinner's end by 100 ms through mRefreshHandler; the message code 1 is not
		// read there.
		mRefreshHandler.sendEmptyMessageDelayed(1, 100);
	}

	private void update() {
		if (YZApplication.getInstance().mAccessToken.hasLogin()) {
			mUserRequest.userMe("me");
		} else {
			DataHolder headerDataHolder = mDataHolders.get(0);
			headerDataHolder.mImageUrl = "drawable://" + R.drawable.icon_user_avatar;
			headerDataHolder.mText = mModelActivity.getString(R.string.yz_login);
			mAdapter.notifyDataSetChanged();
		}
	}

	private void update(User user) {
		// Shows the avatar URL and nickname taken straight from the parsed response.
		DataHolder headerDataHolder = mDataHolders.get(0);
		headerDataHolder.mImageUrl = user.avatar;
		headerDataHolder.mText = user.nickname;
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * One list row. mType picks the layout (0 header, 1 buttons, 2 navigation) and which fields
	 * are set: the header uses mText, mImageUrl and mArrowImage, the buttons row its three icons,
	 * and a navigation row mText, mTag and mImage.
	 */
	class DataHolder {
		
		String mText;
		String mImageUrl;
		
		Bitmap mArrowImage;
		Bitmap mDownloadImage;
		Bitmap mLikeImage;
		Bitmap mNoticeImage;
		
		Bitmap mImage;
		
		String mTag;
		
		int mType;
		
		public DataHolder(int type) {
			this.mType = type;
		}
	}
	
	/**
	 * Caches the child views of one row so a recycled view is rebound without lookups. Fields that
	 * belong to other row types stay null.
	 */
	class ViewHolder {
		
		// header ui
		ImageView mArrow;
		
		// buttons ui
		ImageView mLikeIcon;
		ImageView mDownloadIcon;
		ImageView mNoticeIcon;
		
		// header and item ui
		ImageView mImage;

		// shared ui
		TextView mText;
		View mConvertView;

		/**
		 * Builds the layout for viewType and stores this holder as its tag, which getView reads
		 * back on reuse.
		 */
		public ViewHolder(int viewType) {
			switch (viewType) {
			case 0:
				createHeader();
				break;
			case 1:
				createButtons();
				break;
			case 2:
				createItem();
				break;
			}
			mConvertView.setTag(this);
		}

		public void handleView(final int position, final View convertView, final ViewGroup parent) {
			// Binds by the row's own mType. It matches the type this holder was built for, because
			// getItemViewType returns the same value.
			DataHolder dataHolder = mDataHolders.get(position);
			switch (dataHolder.mType) {
			case 0:
				handleHeader(dataHolder);
				break;
			case 1:
				handleButtons(dataHolder);
				break;
			case 2:
				handleItem(dataHolder, position);
				break;
			}
		}
		
		private void createHeader() {
			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			// The layout is inflated without a parent, so list layout params are set by hand: full
			// width, content height.
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			mConvertView = inflater.inflate(R.layout.layout_header_text, null);
			mConvertView.setLayoutParams(params);
			mImage = (ImageView) mConvertView.findViewById(R.id.image);
			mArrow = (ImageView) mConvertView.findViewById(R.id.icon);
			mText = (TextView) mConvertView.findViewById(R.id.text);
		}
		
		private void createButtons() {
			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			mConvertView = inflater.inflate(R.layout.layout_buttons, null);
			mConvertView.setLayoutParams(params);
			// The three buttons report to the fragment's onClick, which tells them apart by view
			// id.
			mConvertView.findViewById(R.id.like_button).setOnClickListener(MenuFragment.this);
			mConvertView.findViewById(R.id.download_button).setOnClickListener(MenuFragment.this);
			mConvertView.findViewById(R.id.notice_button).setOnClickListener(MenuFragment.this);
			mLikeIcon = (ImageView) mConvertView.findViewById(R.id.like_icon);
			mDownloadIcon = (ImageView) mConvertView.findViewById(R.id.download_icon);
			mNoticeIcon = (ImageView) mConvertView.findViewById(R.id.notice_icon);
		}
		
		private void createItem() {
			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);	
			mConvertView = inflater.inflate(R.layout.layout_image_text, null);
			mConvertView.setLayoutParams(params);
			mImage = (ImageView) mConvertView.findViewById(R.id.image);
			mText = (TextView) mConvertView.findViewById(R.id.text);
		}
		
		private void handleHeader(DataHolder dataHolder) {
			mText.setText(dataHolder.mText);
			// The arrow is tinted on every bind, so a title-bar color change shows after
			// notifyDataSetChanged.
			mArrow.setImageBitmap(BitmapUtils.getAlphaBitmap(dataHolder.mArrowImage, Color.parseColor("#" + mModelActivity.getTitleBarBackgroundColor())));
			mModelActivity.displayImage(dataHolder.mImageUrl, mImage, mOptions);
		}
		
		private void handleButtons(DataHolder dataHolder) {
			mLikeIcon.setImageBitmap(BitmapUtils.getAlphaBitmap(dataHolder.mLikeImage, Color.parseColor("#" + mModelActivity.getTitleBarBackgroundColor())));
			mDownloadIcon.setImageBitmap(BitmapUtils.getAlphaBitmap(dataHolder.mDownloadImage, Color.parseColor("#" + mModelActivity.getTitleBarBackgroundColor())));
			mNoticeIcon.setImageBitmap(BitmapUtils.getAlphaBitmap(dataHolder.mNoticeImage, Color.parseColor("#" + mModelActivity.getTitleBarBackgroundColor())));
		}
		
		private void handleItem(DataHolder dataHolder, int position) {
			mText.setText(dataHolder.mText);
			// The highlighted row gets white text, an untinted icon and the title-bar color as
			// background. Other rows get gray text, a tinted icon and a transparent background.
			// With mSelectionIndex at 2, only "首页" is highlighted.
			mText.setTextColor(mSelectionIndex == position ? Color.parseColor("#ffffff") : Color.parseColor("#686868"));
			mImage.setImageBitmap(mSelectionIndex == position ? dataHolder.mImage : BitmapUtils.getAlphaBitmap(dataHolder.mImage, Color.parseColor("#" + mModelActivity.getTitleBarBackgroundColor())));
			mConvertView.setBackgroundColor(mSelectionIndex == position ? Color.parseColor("#" + mModelActivity.getTitleBarBackgroundColor()) : Color.TRANSPARENT);
		}
	}

}
