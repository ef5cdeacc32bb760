/*
 * Shows a pull-to-refresh list of users for the label passed to newInstance, loaded page by page
 * through UserRequest. onAttach reads the label and builds the adapter over mDataHolders.
 * onCreateView then binds the list and asks for the first page. Pulling down reloads from page 1
 * and pulling up asks for the page after the loaded rows. The shared mPullDownOrUp flag is set
 * before each request and, when the reply arrives, decides whether rows are replaced or appended.
 * Each row is a square card with avatar, name, fan count and up to three colored labels, and
 * tapping it opens UserActivity.
 */
package com.evveria.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evveria.activity.UserActivity;
import com.evveria.api.user.UserRequest;
import com.evveria.api.user.UsersResponse;
import com.evveria.api.user.model.User;
import com.evveria.app.R;
import com.evveria.base.ModelFragment;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.utils.GsonUtils;
import cn.trinea.android.common.util.ListUtils;
import com.evveria.widget.SimpleArrayAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class UsersFragment extends ModelFragment implements View.OnClickListener {
	private static final String TAG = UsersFragment.class.getSimpleName();

	/**
	 * Sent as the page size with every request, and used as the divisor when working out which
	 * page to load next.
	 */
	private static final int MAX_PAGE = 12;

	private String mLabelTitle;
	/**
	 * Options for every avatar: cached in memory and on disk, rotated by EXIF data, and decoded as
	 * RGB_565 at 2 bytes per pixel instead of 4.
	 */
	public DisplayImageOptions mOptions;
	private SimpleArrayAdapter<DataHolder> mAdapter;
	private PullToRefreshListView mPullRefreshListView;
	/**
	 * One request object serves every page load; its callbacks turn each reply into rows and stop
	 * the refresh indicator.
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

			UsersResponse usersResponse = GsonUtils.fromJson(response,
					UsersResponse.class);

			update(usersResponse);
		}

		@Override
		public void handleError(VolleyError error) {
			// Errors go to the inherited handleEror with the host activity; nothing here clears
			// the rows already shown.
			handleEror(mModelActivity, error);
		}
	};

	/**
	 * Backing list that the adapter reads directly, so every change must be followed by
	 * notifyDataSetChanged.
	 */
	private final List<DataHolder> mDataHolders = new ArrayList<DataHolder>();

	/**
	 * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
	 * the fragment; any message ends the refresh animation.
	 */
	private final Handler mRefreshHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			mPullRefreshListView.onRefreshComplete();
		}
	};

	/**
	 * True for the first load and for pull-down, false for pull-up; update() reads it to pick the
	 * page, and update(UsersResponse) reads it to choose between replacing and appending.
	 */
	private boolean mPullDownOrUp = true;

	public UsersFragment() {
	}

	public static ModelFragment newInstance(String label) {
		ModelFragment fragment = new UsersFragment();
		Bundle args = new Bundle();
		args.putString("label", label);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// Runs before onCreateView, so mAdapter and mLabelTitle exist when initView attaches the
		// adapter and update() sends the first request.
		initDatas();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_ptr_list,
				container, false);

		initView(view);
		update();

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
	}

	private void initDatas() {
		mLabelTitle = getArguments().getString("label");

		mOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		mAdapter = new SimpleArrayAdapter<DataHolder>(mModelActivity, 0,
				mDataHolders) {

			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {

				int type = this.getItemViewType(position);
				ViewHolder viewHolder = null;
				// A new row builds a holder, which inflates the layout for its type and tags the
				// view with itself; a recycled row gets that holder back from its tag.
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
		// 初始化PullToRefresh
		initPullToRefresh(view);
	}

	private void initPullToRefresh(View view) {
		mPullRefreshListView = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The flag is set before update() because both the page requested and the
						// way the reply is merged depend on it.
						mPullDownOrUp = true;
						update();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						mPullDownOrUp = false;
						update();
					}
				});
		mPullRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// the list's header row shifts positions by one
				User user = mDataHolders.get(position - 1).mUser;

				startActivity(new Intent(mModelActivity, UserActivity.class)
						.putExtra("owner", user.userId));
			}
		});

		mPullRefreshListView.setAdapter(mAdapter);
	}

	private void refreshComplete() {
		// Hides the indicator 100 ms later through mRefreshHandler rather than at once; the
		// message value 1 is never read.
		mRefreshHandler.sendEmptyMessageDelayed(1, 100);
	}

	private void update() {

		int page = 1;
		if (!mPullDownOrUp) {
			// Pages needed for the loaded rows, rounded up: 24 rows give (24 + 11) / 12 = 2, so
			// page 3 is requested; with no rows, page 1 is requested.
			int itemSize = ListUtils.getSize(mDataHolders);
			int maxPage = (itemSize + MAX_PAGE - 1) / MAX_PAGE;
			page = maxPage + 1;
		}

		mUserRequest.users(page, MAX_PAGE, mLabelTitle);
	}

	private void update(UsersResponse response) {
		final List<User> users = response.users;
		final int size = ListUtils.getSize(users);

		// Pull-down replaces the list, while pull-up keeps it and adds the new page at the end.
		if (mPullDownOrUp) {
			mDataHolders.clear();
		}

		for (int i = 0; i < size; i++) {
			DataHolder itemDataHolder = new DataHolder(0);
			itemDataHolder.mUser = users.get(i);

			mDataHolders.add(itemDataHolder);
		}

		mAdapter.notifyDataSetChanged();
	}

	class DataHolder {
		int mType;
		User mUser;

		public DataHolder(int type) {
			mType = type;
		}
	}

	class ViewHolder {
		View mConvertView;

		View mContentView;
		ImageView mImage;
		TextView mNameText;

		TextView mSub1Text;
		TextView mSub2Text;
		TextView mSub3Text;
		TextView mFanText;

		public ViewHolder(int viewType) {
			switch (viewType) {
			case 0:
				createUser();
				break;
			}

			mConvertView.setTag(this);
		}

		public void handleView(int position, View convertView, ViewGroup parent) {
			DataHolder dataHolder = mDataHolders.get(position);

			switch (dataHolder.mType) {
			case 0:
				handleUser(dataHolder, position);
				break;
			}
		}

		private void createUser() {
			// Each row is a square as wide as the screen, for example 1080 by 1080 pixels on a
			// 1080-pixel-wide display.
			int size = DisplayUtils.getDisplayMetrics(mModelActivity).widthPixels;
			LayoutInflater inflater = mModelActivity.getLayoutInflater();
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					size, size);

			mConvertView = inflater.inflate(R.layout.layout_user, null);
			mConvertView.setLayoutParams(params);

			mContentView = mConvertView.findViewById(R.id.content_layout);
			mImage = (ImageView) mConvertView.findViewById(R.id.image);
			mNameText = (TextView) mConvertView.findViewById(R.id.name_text);
			mSub1Text = (TextView) mConvertView.findViewById(R.id.sub1_text);
			mSub2Text = (TextView) mConvertView.findViewById(R.id.sub2_text);
			mSub3Text = (TextView) mConvertView.findViewById(R.id.sub3_text);
			mFanText = (TextView) mConvertView.findViewById(R.id.fan_text);

			ViewGroup.LayoutParams layoutParams = mContentView
					.getLayoutParams();
			// The inner card is 10dp narrower than the screen and as tall as it is wide, so it
			// stays square inside the row.
			layoutParams.width = DisplayUtils.getDisplayMetrics(mModelActivity).widthPixels
					- DisplayUtils.dpToPxInt(mModelActivity, 10);
			layoutParams.height = layoutParams.width;
			mContentView.setLayoutParams(layoutParams);
		}

		private void handleUser(DataHolder dataHolder, int position) {
			final User user = dataHolder.mUser;

			mNameText.setText(user.nickname);
			// The fan count follows a fixed Chinese label meaning fans.
			mFanText.setText(String.format("粉丝 %1$d", user.fansCount));

			mModelActivity.displayImage(user.avatar, mImage, mOptions);

			// Up to three labels are shown in order, and any further labels are ignored. An empty
			// slot is set to GONE so that a recycled row does not keep the previous user's labels.
			// Each color string must be one that Color.parseColor accepts.
			int size = ListUtils.getSize(user.labels);
			if (size > 0) {
				mSub1Text.setVisibility(View.VISIBLE);
				mSub1Text.setText(user.labels.get(0).title);
				mSub1Text.setBackgroundColor(Color.parseColor(user.labels.get(0)
						.getColor()));
			} else {
				mSub1Text.setVisibility(View.GONE);
			}
			if (size > 1) {
				mSub2Text.setVisibility(View.VISIBLE);
				mSub2Text.setText(user.labels.get(1).title);
				mSub2Text.setBackgroundColor(Color.parseColor(user.labels.get(1)
						.getColor()));
			} else {
				mSub2Text.setVisibility(View.GONE);
			}
			if (size > 2) {
				mSub3Text.setVisibility(View.VISIBLE);
				mSub3Text.setText(user.labels.get(2).title);
				mSub3Text.setBackgroundColor(Color.parseColor(user.labels.get(2)
						.getColor()));
			} else {
				mSub3Text.setVisibility(View.GONE);
			}
		}
	}
}
