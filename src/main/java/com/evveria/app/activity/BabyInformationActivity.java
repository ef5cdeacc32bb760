/*
 * Lets the user set the baby's nickname, gender, birthday and photo, and then saves them to the
 * server. onCreate requests the "me" user, and when it arrives mUser is set, the text watchers are
 * attached and the birthday defaults to today. Later edits write into mUser directly. Gender and
 * photo come through selection dialogs handled in onClick, the birthday through a date wheel, and
 * the nickname through an ActionEvent received in onEvent. The start button is enabled once the
 * required fields are filled. Pressing it either uploads a new photo first or PUTs mUser as JSON
 * at once; a successful save posts a "me" event and finishes.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.DateWheelDialogFragment;
import com.evveria.app.dialog.SelectFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.CheckPermission;
import com.evveria.app.utils.CropImageUtils;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BabyInformationActivity extends UploadActivity implements View.OnClickListener {
    private static final String TAG = BabyInformationActivity.class.getSimpleName();

    @Bind(R.id.baby_icon)
    SimpleDraweeView mBabyIcon;
    @Bind(R.id.baby_info_nickname)
    TextView mBabyInfoNickname;
    @Bind(R.id.baby_info_gender)
    TextView mBabyInfoGender;
    @Bind(R.id.baby_info_birthday)
    TextView mBabyInfoBirthday;
    @Bind(R.id.baby_start_button)
    TextView mBabyStartButton;

    /**
     * Each flag is true while the nickname or gender label is non-empty; checkEdits combines them
     * to enable or disable the start button.
     */
    private boolean mNicknameEditEnable;
    private boolean mGenderEditEnable;

    /**
     * Tag of the gender selection dialog, set only by onBabyInfoGenderClick; onClick uses it to
     * find and dismiss that dialog and to know the choice is a gender.
     */
    private String mDialogTag;
    /**
     * This is null until the "me" request succeeds. The text watchers are attached only then; the
     * photo, gender, birthday and start handlers do nothing while it is null.
     */
    User mUser;
    /**
     * Screen width in pixels, passed to cropPicture for every crop.
     */
    private int mWidth;

    /**
     * Local path of the last cropped photo; when non-empty, the start button uploads the photo
     * before saving.
     */
    private String mPicturePath;

    /**
     * Saves the user with PUT; its success toasts, posts a "me" event and closes the screen.
     */
    private AppRequester<User> mUserRequester;
    /**
     * Loads the current user with GET; its success fills the form and attaches the watchers.
     */
    private AppRequester<User> mUsersRequester;
    private CheckPermission mCheckPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_information);
        ButterKnife.bind(this);

        mWidth = DisplayUtils.getDisplayMetrics(this).widthPixels;
        // The requesters must exist before the GET on the next line, and its response later calls
        // initView on the views bound just above.
        initRequester();
        this.mUsersRequester.get(String.format(Constants.USERS_USER_URL, "me"));

        // Used only from onClick on API 23 and above; a granted permission starts the camera, and
        // a refusal shows a toast.
        mCheckPermission = new CheckPermission(this) {
            @Override
            public void permissionSuccess() {
                CropImageUtils.getInstance().takePhoto(BabyInformationActivity.this);
            }

            @Override
            public void negativeButton() {
                ToastUtils.show(BabyInformationActivity.this, "权限申请失败！");
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();

        YZApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // CropImageUtils picks the callback from the request code. A photo taken with the camera
        // and one picked from the album both go on to cropping at screen width, and only the crop
        // result is kept.
        CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
            @Override
            public void takePhotoFinish(String imagePath) {
                CropImageUtils.getInstance().cropPicture(BabyInformationActivity.this, imagePath, mWidth);
            }

            @Override
            public void selectPictureFinish(String imagePath) {
                CropImageUtils.getInstance().cropPicture(BabyInformationActivity.this, imagePath, mWidth);
            }

            @Override
            public void cropPictureFinish(String imagePath) {
                // A crop result that arrives before the user has loaded is dropped, since it is
                // written into mUser.
                if (mUser == null) {
                    return;
                }
                mPicturePath = imagePath;
                ImageUtils.setImageByFile(mBabyIcon, mPicturePath);
                // The avatar holds the local path until onUploadSuccess replaces it with the
                // uploaded URL.
                mUser.setAvatar(mPicturePath);
            }
        });
    }

    /**
     * Called once from the load callback after mUser is set, because both watchers and checkEdits
     * dereference mUser.
     */
    private void initView() {
        ImageUtils.setRoundAsCircle(mBabyIcon);

        mBabyInfoNickname.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = (s == null) ? "" : s.toString();
                mNicknameEditEnable = !TextUtils.isEmpty(text);
                mUser.setNickname(text);
                checkEdits();
            }
        });

        mBabyInfoGender.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = (s == null) ? "" : s.toString();
                mGenderEditEnable = !TextUtils.isEmpty(text);
                // "男宝" maps to "m", "女宝" to "f", and any other text, including empty, to "n"; for
                // example, choosing 女宝 stores "f".
                mUser.getBaby().setGender("男宝".equals(text) ? "m" : "女宝".equals(text) ? "f" : "n");
                checkEdits();
            }
        });

        // Runs before any label text is set, so both flags are still false and the button starts
        // disabled.
        checkEdits();
    }

    @Override
    public void onClick(View v) {
        // Receives the clicks of the selection dialogs and tells the options apart by their label
        // text.
        if (v instanceof TextView) {
            TextView textView = (TextView) v;
            String text = textView.getText().toString();
            // Both photo options dismiss the dialog shown under tag "select" before opening the
            // camera or the album.
            if ("拍照".equals(text)) {//拍照
                SelectFragmentDialog dialog = (SelectFragmentDialog) getSupportFragmentManager().findFragmentByTag("select");
                dialog.dismiss();
                // On API 23 (M) and above the camera starts only through the permission callback;
                // below that it starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mCheckPermission.permission(101);
                } else {
                    CropImageUtils.getInstance().takePhoto(BabyInformationActivity.this);
                }
            } else if ("从手机相册选择".equals(text)) {//从手机相册选择
                SelectFragmentDialog dialog = (SelectFragmentDialog) getSupportFragmentManager().findFragmentByTag("select");
                dialog.dismiss();
                CropImageUtils.getInstance().openAlbum(this);
            } else if ("男宝".equals(text) || "女宝".equals(text)) {
                SelectFragmentDialog dialog = (SelectFragmentDialog) getSupportFragmentManager().findFragmentByTag(mDialogTag);
                dialog.dismiss();
                // Gender is stored only when the dialog came from the gender picker and the user
                // has loaded. Setting the label also fires the gender watcher, which writes the
                // same code again and rechecks the button.
                if (mDialogTag.equals("gender") && mUser != null) {//性别
                    mUser.getBaby().setGender("男宝".equals(text) ? "m" : "女宝".equals(text) ? "f" : "n");

                    mBabyInfoGender.setText(text);
                }
            }
        }
    }

    @Override
    public void onUploadSuccess(String photoUrl) {
        super.onUploadSuccess(photoUrl);
        mUser.setAvatar(photoUrl);
        usersForm();
    }

    @OnClick(R.id.baby_info_close)
    public void onBabyInfoCloseClick(View view) {
        finish();
    }

    @OnClick(R.id.baby_camera)
    public void onBabyInfoHeaderClick(View view) {
        String[] items = new String[]{"拍照", "从手机相册选择"};
        SelectFragmentDialog dialog = SelectFragmentDialog.getInstance(items);
        dialog.setOnClickListener(this);
        dialog.show(getSupportFragmentManager(), "select");
    }

    @OnClick(R.id.baby_info_nickname)
    public void onBabyInfoNameClick(View view) {
        // No result is awaited here; the nickname label changes when onEvent receives an
        // ActionEvent with the action "昵称".
        Intent intent=new Intent(BabyInformationActivity.this,EditContentActivity.class);
        intent.putExtra("text",mBabyInfoNickname.getText().toString());
        intent.putExtra("title","昵称");
        intent.putExtra("edit","保存");
        startActivity(intent);
    }

    @OnClick(R.id.baby_info_gender)
    public void onBabyInfoGenderClick(View view) {
        String[] items = new String[]{"男宝", "女宝"};
        SelectFragmentDialog dialog = SelectFragmentDialog.getInstance(items);
        dialog.setOnClickListener(this);
        mDialogTag = "gender";
        dialog.show(getSupportFragmentManager(), this.mDialogTag);
    }

    @OnClick(R.id.baby_info_birthday)
    public void onBabyInfoBirthdayClick(View view) {
        DateWheelDialogFragment dialog = DateWheelDialogFragment.newInstance();
        dialog.setOnDateListener(new DateWheelDialogFragment.OnDateListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                // The parts are joined with no separator and parsed with the pattern below, so the
                // joined text must match it. For example, "2020 年", "05 月" and "01 日" give "2020
                // 年05 月01 日". A ParseException is only printed, and nothing changes.
                String mDate = year + month + day;

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy 年MM 月dd 日");
                try {
                    Date mMydate = sdf.parse(mDate);

                    Calendar mCalendar = Calendar.getInstance();
                    mCalendar.setTime(mMydate);

                    // A birthday later than the current moment is rejected with a toast; today
                    // passes, because the parsed date is midnight.
                    if (Calendar.getInstance().before(mCalendar)) {
                        ToastUtils.show(BabyInformationActivity.this, "宝贝生日错误！");
                    } else if (mUser != null) {
                        mBabyInfoBirthday.setText(mUser.setBirthday(mMydate));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show(BabyInformationActivity.this.getSupportFragmentManager(), "date");
    }

    @OnClick(R.id.baby_start_button)
    public void onBabyInfoStartClick(View view) {
        // Before the user has loaded there is nothing to save.
        if (mUser == null) {
            return;
        }
        // A non-empty crop path means a new photo: the avatar path in mUser is uploaded first and
        // saved in onUploadSuccess; otherwise the user is saved at once.
        if (!TextUtils.isEmpty(this.mPicturePath)) {//修改头像
            upload(this.mUser.getAvatar());
        } else {
            usersForm();
        }
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);

        if (event instanceof ActionEvent) {
            ActionEvent mActionEvent = (ActionEvent) event;
            // Only the nickname action is handled, and mUser must already be loaded. Setting the
            // label fires the nickname watcher, which rechecks the button.
            if (mActionEvent.getAction().equals("昵称")) {
                this.mUser.setNickname((String) mActionEvent.getData());
                this.mBabyInfoNickname.setText(this.mUser.getNickname());
            }
        }
    }

    private void checkEdits() {
        // For the platform "mobile", both nickname and gender must be filled. For any other
        // platform, gender alone decides, since the load callback marks the nickname as filled.
        // Enabled means the button_bg background and clickable; otherwise button_bg_unable and not
        // clickable.
        if (this.mUser.getAccount().getPlatform().equals("mobile")) {
            if (this.mNicknameEditEnable && this.mGenderEditEnable) {
                this.mBabyStartButton.setBackgroundResource(R.drawable.button_bg);
                this.mBabyStartButton.setClickable(true);
            } else {
                this.mBabyStartButton.setBackgroundResource(R.drawable.button_bg_unable);
                this.mBabyStartButton.setClickable(false);
            }
        } else if (this.mGenderEditEnable) {
            this.mBabyStartButton.setBackgroundResource(R.drawable.button_bg);
            this.mBabyStartButton.setClickable(true);
        } else {
            this.mBabyStartButton.setBackgroundResource(R.drawable.button_bg_unable);
            this.mBabyStartButton.setClickable(false);
        }
    }

    public void usersForm() {
        // Sends the whole of mUser as JSON to that user's own URL; mUserRequester handles the
        // reply.
        this.mUserRequester.put(String.format(Constants.USERS_USER_URL, this.mUser.getUserId()), JSON.toJSONString(this.mUser));
    }

    private void initRequester() {
        this.mUsersRequester = new AppRequester<User>(this, User.class) {
            @Override
            public void onSuccess(User response) {
                super.onSuccess(response);
                YZApplication.getInstance().putUser(response);
                // mUser must be set before initView, which dereferences it.
                mUser = response;

                initView();

                // get current time
                long l = System.currentTimeMillis();
                // The birthday defaults to now: the label shows today as yyyy-MM-dd, and the baby
                // gets the same moment in the timestamp pattern below.
                SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(l);
                String currentTime = simpleDateformat.format(date);

                String birth = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(Calendar.getInstance().getTime());

                mBabyInfoBirthday.setText(currentTime);
                mUser.getBaby().setBirth(birth);

                // Accounts on platforms other than "mobile" get their nickname and avatar from the
                // loaded user and count the nickname as already filled.
                if (mUser.getAccount().getPlatform().equals("mobile")) {
                    mUser.getBaby().setBirth(birth);
                } else {
                    mBabyInfoNickname.setText(mUser.getNickname());
                    mNicknameEditEnable = true;
                    checkEdits();

                    mUser.loadAvatar(mBabyIcon);
                }
            }
        };

        this.mUserRequester = new AppRequester<User>(this, User.class) {
            @Override
            public void onSuccess(User response) {
                super.onSuccess(response);
                // After a successful save, a "me" ActionEvent goes out on the default EventBus and
                // the screen closes.
                mBabyStartButton.setClickable(true);
                ToastUtils.show(BabyInformationActivity.this, "上传成功");
                EventBus.getDefault().post(new ActionEvent("me"));
                finish();
            }
        };
    }
}
