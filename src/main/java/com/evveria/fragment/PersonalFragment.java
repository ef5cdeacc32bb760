/*
 * Shows and edits the signed-in user's profile as a list with one header row for the avatar and
 * five title/text rows. initDatas fills fixed DataHolder rows from the application's cached User,
 * and ViewHolder turns each holder into a row view. Tapping a row opens a select, area, date or
 * edit dialog whose callback writes into the matching holder and redraws the list. Photo choices
 * come back through onActivityResult, which records the image file. A UserEvent of type "back"
 * sends the holders' values and any new avatar to usersForm, and success posts an
 * AuthEvent("login").
 */
package com.evveria.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import auggie.library.displayers.CircleBitmapDisplayer;

import com.android.volley.VolleyError;
import com.dmitriy.tarasov.android.intents.IntentUtils;
import com.fivehundredpx.android.blur.BlurringView;
import com.evveria.api.Constants;
import com.evveria.api.user.UserRequest;
import com.evveria.api.user.model.User;
import com.evveria.app.R;
import com.evveria.app.YZApplication;
import com.evveria.base.ModelFragment;
import com.evveria.app.dialog.AreaDialogFragment;
import com.evveria.dialog.DateDialogFragment;
import com.evveria.dialog.EditDialogFragment;
import com.evveria.dialog.SelectDialogFragment;
import com.evveria.event.AuthEvent;
import com.evveria.event.UserEvent;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.utils.GsonUtils;
import com.evveria.app.utils.TimeUtils;
import com.evveria.widget.SimpleArrayAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class PersonalFragment extends ModelFragment implements View.OnClickListener, AreaDialogFragment.OnAreaListener,
    DateDialogFragment.OnDateListener, EditDialogFragment.OnEditListener {

    private static final String TAG = PersonalFragment.class.getSimpleName();
    /**
     * Request codes that let onActivityResult tell a camera result from a gallery pick.
     */
    private static final int TAKE_IMAGE_REQUEST_CODE = 1000;
    private static final int PICK_IMAGE_REQUEST_CODE = 1001;

    private ListView mListView;
    private SimpleArrayAdapter<DataHolder> mAdapter;

    /**
     * Handles the "me" request sent by update(): the JSON body is parsed into a User, stored on
     * the application and the list is redrawn.
     */
    private final UserRequest mUserRequest = new UserRequest() {
        @Override
        public void handleFinish() {
            super.handleFinish();

        };

        @Override
        public void handleResponse(String response) {
            super.handleResponse(response);
            User user = GsonUtils.fromJson(response, User.class);
            YZApplication.getInstance().setUser(user);
            update(user);
        };

        @Override
        public void handleError(VolleyError error) {
            // Errors are passed to the base class helper together with the host activity.
            handleEror(mModelActivity, error);
        }
    };

    private ImageView mImage;
    /**
     * Points at whichever gender row was tapped last, so the gender branches of onClick write into
     * that row.
     */
    private DataHolder mGenderDataHolder;
    /**
     * Stays null until a photo is taken or picked, and is then sent with the profile form.
     */
    private File mAvatarImage;
    /**
     * Built in initDatas and used by handleHeader for the circular header avatar.
     */
    public DisplayImageOptions mOptions;

    /**
     * Arguments bundle is empty; the fragment reads all its data from the application user
     * instead.
     */
    public static Fragment newInstance() {
        Fragment fragment = new PersonalFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Builds the holders and the adapter here so mAdapter already exists when onCreateView
        // hands it to the list view.
        initDatas();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View v = inflater.inflate(R.layout.fragment_list, container, false);
        initView(v);
        // Asks the server for the current user; the list redraws when the response arrives.
        update();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera or gallery screen leaves the avatar
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TAKE_IMAGE_REQUEST_CODE) {
                mAvatarImage = new File(Constants.HEADER_ICON_PATH);
                mHeaderDataHolder.mImageUrl = "file://" + Constants.HEADER_ICON_PATH;
                mAdapter.notifyDataSetChanged();
            }
            else if (requestCode == PICK_IMAGE_REQUEST_CODE) {
                String picturePath = null;

                // Resolves the returned content URI to a file path through the MediaStore DATA
                // column; any exception, such as from a null cursor, is logged and picturePath
                // stays null.
                try {
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };
                    Uri selectedImage = data.getData();

                    Cursor cursor =
                            mModelActivity.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    cursor.moveToFirst();
                    picturePath = cursor.getString(columnIndex);
                    cursor.close();
                } catch (Exception e) {
                    Log.e(TAG, "pickImage", e);
                }

                // With no path the header and mAvatarImage keep their previous values.
                if (picturePath != null) {
                    mAvatarImage = new File(picturePath);
                    mHeaderDataHolder.mImageUrl = "file://" + picturePath;
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only views with id R.id.button are handled, and their String tag picks the action.
        switch (v.getId()) {
        case R.id.button:
            String tag = (String) v.getTag();
            if (tag.equals("m")) {
                String[] items = mModelActivity.getResources().getStringArray(R.array.gender);
                // Index 0, 1 and 2 of R.array.gender go with tags "m", "f" and "n"; only the text
                // before the first ':' is shown, so an item "A:B" displays as "A" while the tag
                // keeps the letter sent to the server.
                mGenderDataHolder.mText = items[0].split(":")[0];
                mGenderDataHolder.mTag = tag;
                mAdapter.notifyDataSetChanged();
            }
            else if (tag.equals("f")) {
                String[] items = mModelActivity.getResources().getStringArray(R.array.gender);
                mGenderDataHolder.mText = items[1].split(":")[0];
                mGenderDataHolder.mTag = tag;
                mAdapter.notifyDataSetChanged();
            }
            else if (tag.equals("n")) {
                String[] items = mModelActivity.getResources().getStringArray(R.array.gender);
                mGenderDataHolder.mText = items[2].split(":")[0];
                mGenderDataHolder.mTag = tag;
                mAdapter.notifyDataSetChanged();
            }
            else if (tag.equals("take")) {
                // Camera output goes to the fixed header path, which the TAKE_IMAGE_REQUEST_CODE
                // branch reads back.
                Intent intent = IntentUtils.photoCapture(Constants.HEADER_ICON_PATH);
                startActivityForResult(intent, TAKE_IMAGE_REQUEST_CODE);
            }
            else if (tag.equals("pick")) {
                Intent intent = IntentUtils.pickExternalImage();
                startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
            }
            break;

        default:
            break;
        }
    }

    @Override
    public void onAreaSelected(String province, String city, String area) {
        // Joins the three parts with spaces, so "P", "C", "A" display as "P C A"; this text is
        // sent as the city.
        mCityDataHolder.mText = String.format("%1$s %2$s %3$s", province, city, area);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDateSelected(String year, String month, String day) {
        // The visible text is year-month-day joined by '-', while mTag keeps TimeUtils.convertDate
        // of that text, and the tag is what goes to the server as the birthday.
        mAgeDataHolder.mText = String.format("%1$s-%2$s-%3$s", year, month, day);
        mAgeDataHolder.mTag = TimeUtils.convertDate(mAgeDataHolder.mText);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEdit(String result) {
        // The edited nickname is kept as text and later sent as the name field.
        mNameDataHolder.mText = result;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Event bus handler; only the "back" type acts, finishing the activity and then submitting the
     * form.
     */
    public void onEvent(UserEvent event) {
        if (event.mType.equals("back")) {
            mModelActivity.finish();

            // Fields sent in order: user id, nickname text, user gender tag, birthday tag, baby
            // gender tag, city text and avatar file, which is null if no photo was chosen.
            mUserRequest.usersForm(YZApplication.getInstance().mUser.userId, 
                mNameDataHolder.mText, mUserGenderDataHolder.mTag, mAgeDataHolder.mTag, 
                mBabyGenderDataHolder.mTag, mCityDataHolder.mText, mAvatarImage, mUserFormResonseHandler);
        }
    }

    private void update() {
        mUserRequest.userMe("me");
    }

    /**
     * Redraws the list from the existing holders; the user argument is not read.
     */
    private void update(User user) {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * One list row: mType picks the view type (0 header, 1 title/text), mTitle is shown and also
     * matched in onItemClick, mText is what the row displays and mTag holds the value sent to the
     * server.
     */
    class DataHolder {
        int mType;

        String mText;
        String mTag;
        String mTitle;
        String mImageUrl;

        public DataHolder(int type) {
            mType = type;
        }
    }

    /**
     * Fixed row holders; the order in which initDatas adds them to mDataHolders sets the row
     * order.
     */
    private final DataHolder mHeaderDataHolder = new DataHolder(0);
    private final DataHolder mNameDataHolder = new DataHolder(1);
    private final DataHolder mAgeDataHolder = new DataHolder(1);
    private final DataHolder mUserGenderDataHolder = new DataHolder(1);
    private final DataHolder mBabyGenderDataHolder = new DataHolder(1);
    private final DataHolder mCityDataHolder = new DataHolder(1);
    private final List<DataHolder> mDataHolders = new ArrayList<DataHolder>();

    /**
     * Needs YZApplication's mUser and its baby to be set, because their fields are read without
     * null checks.
     */
    private void initDatas() {
        mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.yz_header_icon)
                .showImageForEmptyUri(R.drawable.yz_header_icon).showImageOnFail(R.drawable.yz_header_icon)
                .displayer(new CircleBitmapDisplayer())
                .build();

        User user = YZApplication.getInstance().mUser;
        mHeaderDataHolder.mImageUrl = user.avatar;
        mHeaderDataHolder.mTitle = "更换头像";
        mDataHolders.add(mHeaderDataHolder);

        mNameDataHolder.mTitle = "昵称";
        mNameDataHolder.mText = user.nickname;
        mDataHolders.add(mNameDataHolder);

        mUserGenderDataHolder.mTitle = "性别";
        mUserGenderDataHolder.mTag = user.gender;
        // "n" and "f" map to their own labels; any other value, including null, shows the third
        // label.
        mUserGenderDataHolder.mText = "n".equals(user.gender) ? "未知" : ("f".equals(user.gender) ? "女" : "男");
        mDataHolders.add(mUserGenderDataHolder);

        mAgeDataHolder.mTitle = "宝宝生日";
        mAgeDataHolder.mTag = user.baby.birth;
        // The raw birth string stays in mTag for submission and is reparsed only to format the
        // displayed text.
        mAgeDataHolder.mText = TimeUtils.SIMPLE_TIME_FORMAT.format(TimeUtils.parseDate(user.baby.birth));
        mDataHolders.add(mAgeDataHolder);

        mBabyGenderDataHolder.mTitle = "宝宝性别";
        mBabyGenderDataHolder.mTag = user.baby.gender;
        mBabyGenderDataHolder.mText = "n".equals(user.baby.gender) ? "未知" : ("f".equals(user.baby.gender) ? "女" : "男");
        mDataHolders.add(mBabyGenderDataHolder);

        mCityDataHolder.mTitle = "所在城市";
        mCityDataHolder.mText = user.location;
        mDataHolders.add(mCityDataHolder);

        // The adapter shares mDataHolders, so changing a holder and calling notifyDataSetChanged
        // is enough to update a row.
        mAdapter = new SimpleArrayAdapter<DataHolder>(mModelActivity, 0, mDataHolders) {
            @Override
            public int getItemViewType(int position) {
                // Using mType as the view type keeps ListView from handing a header view to a text
                // row or the reverse.
                return getItem(position).mType;
            }

            @Override
            public int getViewTypeCount() {
                return 3;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder holder = null;
                int type = getItemViewType(position);

                // A new ViewHolder builds the row for this type; a recycled view gets its holder
                // back from the tag set in the ViewHolder constructor.
                if (convertView == null) {
                    holder = new ViewHolder(type);
                    convertView = holder.mConvertView;
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                holder.handleView(position, convertView, parent);
                return convertView;
            }
        };

    }

    private void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.list);
        mListView.setBackgroundResource(R.drawable.round_rect_nopadding);
        // mAdapter must already have been built by initDatas in onAttach.
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mItemClickListener);
    }

    /**
     * Dispatches on the row title, so the titles checked here must match those set in initDatas.
     */
    private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            DataHolder dataHolder = mAdapter.getItem(position);
            String title = dataHolder.mTitle;

            if (title.equals("性别")) {
                // Choosing the target row before the dialog opens is how onClick knows which
                // gender row to update.
                mGenderDataHolder = mUserGenderDataHolder;
                String[] items = getResources().getStringArray(R.array.gender);
                showSelectDialog(items);
            }
            else if (title.equals("宝宝性别")) {
                mGenderDataHolder = mBabyGenderDataHolder;
                String[] items = getResources().getStringArray(R.array.gender);
                showSelectDialog(items);
            }
            else if (title.equals("更换头像")) {
                // Photo choices from this dialog reach onClick through the shared click listener,
                // where the "take" and "pick" tags start the camera or gallery.
                String[] items = getResources().getStringArray(R.array.photo_select);
                showSelectDialog(items);
            }
            else if (title.equals("所在城市")) {
                showAreaDialog();
            }
            else if (title.equals("宝宝生日")) {
                showDateDialog();
            }
            else if (title.equals("昵称")) {
                showEditDialog(title);
            }
        }
    };

    private void showSelectDialog(String[] items) {
        FragmentManager fm = mModelActivity.getSupportFragmentManager();
        SelectDialogFragment dialog = (SelectDialogFragment) SelectDialogFragment.newInstance(items);
        // The fragment itself receives the dialog's clicks in onClick.
        dialog.setOnClickListener(this);
        dialog.show(fm, "select");
    }

    private void showAreaDialog() {
        FragmentManager fm = mModelActivity.getSupportFragmentManager();
        AreaDialogFragment dialog = AreaDialogFragment.newInstance();
        dialog.setOnAreaListener(this);
        dialog.show(fm, "area");
    }

    private void showDateDialog() {
        FragmentManager fm = mModelActivity.getSupportFragmentManager();
        DateDialogFragment dialog = DateDialogFragment.newInstance();
        dialog.setOnDateListener(this);
        dialog.show(fm, "date");
    }

    private void showEditDialog(String title) {
        FragmentManager fm = mModelActivity.getSupportFragmentManager();
        EditDialogFragment dialog = EditDialogFragment.newInstance(title);
        dialog.setOnEditListener(this);
        dialog.show(fm, "edit");
    }

    /**
     * Builds and caches the subviews of one row; the constructor stores itself as the view's tag
     * so getView can reuse it.
     */
    class ViewHolder {
        View mConvertView;

        TextView mTitle;
        TextView mText;
        ImageView mIcon;
        private BlurringView mBlurringView;

        public ViewHolder(int type) {
            switch (type) {
            case 0:
                createHeader();
                break;

            case 1:
                createTitleText();
                break;

            default:
                break;
            }

            mConvertView.setTag(this);
        }

        public void handleView(int position, View convertView, ViewGroup parent) {
            // Reads the holder by position from mDataHolders, the same list the adapter uses.
            DataHolder dataHolder = mDataHolders.get(position);
            int type = dataHolder.mType;

            switch (type) {
            case 0:
                handleHeader(dataHolder);
                break;

            case 1:
                handleTitleText(dataHolder);
                break;
            }
        }

        private void createHeader() {
            LayoutInflater inflater = mModelActivity.getLayoutInflater();
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 
                (int) mModelActivity.getResources().getDimension(R.dimen.yz_header_height));
            // Inflated with no parent, so the list-specific layout params with the header height
            // are set explicitly below.
            mConvertView = inflater.inflate(R.layout.layout_header, null);
            mConvertView.setLayoutParams(params);

            mTitle = (TextView) mConvertView.findViewById(R.id.title);
            mIcon = (ImageView) mConvertView.findViewById(R.id.icon);
            // Writes the fragment-level mImage, which the blurring view and the image loader
            // callback both use.
            mImage = (ImageView) mConvertView.findViewById(R.id.image);

            mBlurringView = (BlurringView) mConvertView.findViewById(R.id.blurring_view);
            mBlurringView.setBlurredView(mImage);
        }

        private void createTitleText() {
            LayoutInflater inflater = mModelActivity.getLayoutInflater();
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 
                (int) mModelActivity.getResources().getDimension(R.dimen.yz_item_height));
            // Same pattern as the header, with the item height and 10dp horizontal padding on the
            // root LinearLayout.
            mConvertView = inflater.inflate(R.layout.layout_title_text_divider, null);
            LinearLayout layout = (LinearLayout) mConvertView;
            layout.setGravity(Gravity.CENTER_VERTICAL);
            int padding = DisplayUtils.dpToPxInt(mModelActivity, 10.0F);
            layout.setPadding(padding, 0, padding, 0);

            mConvertView.setLayoutParams(params);

            mTitle = (TextView) mConvertView.findViewById(R.id.title);
            mText = (TextView) mConvertView.findViewById(R.id.text);
        }

        private void handleHeader(DataHolder dataHolder) {
            // The same URL is shown twice: as the circular avatar in mIcon and as the full image
            // in mImage behind the blur.
            mModelActivity.displayImage(dataHolder.mImageUrl, mIcon, mOptions);
            ImageLoader.getInstance().displayImage(dataHolder.mImageUrl, mImage, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {}
                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Setting the blurred view again after the bitmap arrives makes the blur take
                    // in the loaded image.
                    mBlurringView.setBlurredView(mImage);
                }
                @Override
                public void onLoadingCancelled(String imageUri, View view) {}
            });
        }

        private void handleTitleText(DataHolder dataHolder) {
            mTitle.setText(dataHolder.mTitle);
            mText.setText(dataHolder.mText);
        }
    }

    /**
     * Receives the usersForm result: success posts a "login" AuthEvent, while failure logs the
     * status code and shows a long toast.
     */
    private AsyncHttpResponseHandler mUserFormResonseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            postEvent(new AuthEvent("login"));
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Log.e(TAG, "usersForm " + statusCode, error);
            Toast.makeText(mModelActivity.getApplicationContext(), "保存失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onRetry(int retryNo) {
        }
    };
}
