/*
 * Shows the User stored under "user" in the application's messager for editing and saves it back
 * to the server. onCreate fills the labels from that object, and hindAdd shows each hint label
 * only while its entry is empty. Each editor writes into the shared mUser and sets mChange: the
 * selection dialogs, the date and area pickers, edits that come back as ActionEvents, and the
 * photo crop flow. Nothing is saved while editing. On leaving by the back button or back key, a
 * new avatar is uploaded first and onUploadSuccess then saves; otherwise usersForm runs only if
 * mChange is set. A contacts request made on create and on every resume decides whether the
 * contact hint shows.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Contact;
import com.evveria.app.api.model.UserRecords;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.ContactsResponse;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.AreaDialogFragment;
import com.evveria.app.dialog.DateWheelDialogFragment;
import com.evveria.app.dialog.SelectFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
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
import java.util.List;

/**
 * 编辑个人信息
 */
public class UpdateUserActivity extends UploadActivity implements View.OnClickListener, AreaDialogFragment.OnAreaListener {

    private static final String TAG = UpdateUserActivity.class.getSimpleName();
    /**
     * Taken from the messager under "user"; every edit writes into this object, and usersForm
     * serializes all of it.
     */
    User mUser;
    private int mGrade;
    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.icon)
    SimpleDraweeView mIcon;
    @Bind(R.id.et_user_information_nickname)
    TextView mNicknameText;
    @Bind(R.id.et_user_information_user_gender)
    TextView mUserGenderText;
    @Bind(R.id.et_user_information_birthday)
    TextView mBirthdayText;
    @Bind(R.id.et_user_information_gender)
    TextView mGenderText;
    @Bind(R.id.et_user_information_city)
    TextView mCityText;
    @Bind(R.id.user_information_signature)
    TextView mSignatureText;
    /**
     * Set by each text or choice edit and by a finished upload; read only on exit to decide
     * whether usersForm must run.
     */
    private boolean mChange;
    /**
     * Null until a crop finishes. A non-empty value on exit means the avatar file must be uploaded
     * before the profile is saved.
     */
    private String mPicturePath;
    /**
     * Screen width in pixels, passed to cropPicture.
     */
    private int mWidth;
    private AppRequester<ContactsResponse> mContactsRequester;
    private AppRequester<User> mUserRequester;
    @Bind(R.id.user_information_level)
    ImageView mUserInformationLevel;
    /**
     * The seven fields from here on are the hint labels, one per entry; hindAdd makes each one
     * visible only while its entry is empty.
     */
    @Bind(R.id.tv_information_nickname_add)
    TextView mInformationNicknameAdd;
    @Bind(R.id.tv_information_gender_add)
    TextView mInformationGenderAdd;
    @Bind(R.id.tv_information_birthday_add)
    TextView mInformationBirthdayAdd;
    @Bind(R.id.tv_information_baby_gender_add)
    TextView mInformationBabyGenderAdd;
    @Bind(R.id.tv_information_city_add)
    TextView mInformationCityAdd;
    @Bind(R.id.tv_information_signature_add)
    TextView mInformationSignatureAdd;
    @Bind(R.id.tv_information_contact_add)
    TextView mInformationContactAdd;
    private CheckPermission mCheckPermission;
    /**
     * May be null; onUserLevelClick checks it before use.
     */
    private UserRecords mRecord;
    /**
     * Tag of the last gender or area dialog shown. onClick uses it both to find the dialog it must
     * dismiss and to tell user gender from baby gender.
     */
    private String mDialogTag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The requesters must exist before the contacts request just below.
        initRequester();
        mContactsRequester.get(Constants.CONTACTS_URL);
        setContentView(R.layout.activity_update_user);
        // Binding must follow setContentView, since every bound view is looked up in that layout.
        ButterKnife.bind(this);
        ImageUtils.setRoundAsCircle(mIcon);

        mRightButton.setVisibility(View.INVISIBLE);
        // Both objects must be in the messager before this activity starts. mUser is dereferenced
        // below without a check, while mRecord may be null.
        mUser = (User) YZApplication.getInstance().getMessager().get("user");
        mRecord = (UserRecords) YZApplication.getInstance().getMessager().get("record_user");

        mTitleText.setText("个人信息");

        // A missing "grade" extra gives 0, which matches no case in setGrade, so the level image
        // keeps its layout default.
        mGrade = getIntent().getIntExtra("grade", 0);
        setGrade(mGrade);

        mWidth = DisplayUtils.getDisplayMetrics(this).widthPixels;

        mUser.loadAvatar(mIcon);
        mNicknameText.setText(mUser.getNickname());
        mUserGenderText.setText(mUser.getGenderText());
        mGenderText.setText(mUser.getBabyGenderText());
        mCityText.setText(mUser.getLocation());
        // An empty birthday or description leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mUser.getBirthday())) {
            mBirthdayText.setText(mUser.getBirthday());
        }
        if (!TextUtils.isEmpty(mUser.getDescription())) {
            mSignatureText.setText(mUser.getDescription());
        }
        // Used only from onClick on API 23 and above. A granted permission opens the camera; a
        // refusal shows a toast.
        mCheckPermission = new CheckPermission(this) {
            @Override
            public void permissionSuccess() {
                CropImageUtils.getInstance().takePhoto(UpdateUserActivity.this);
            }

            @Override
            public void negativeButton() {
                ToastUtils.show(UpdateUserActivity.this, "权限申请失败！");
            }
        };
        // Each call hides a hint when its value is present; an empty description, for example,
        // keeps the signature hint visible.
        hindAdd(mUser.getNickname(), mInformationNicknameAdd);
        hindAdd(mUser.getGenderText(), mInformationGenderAdd);
        hindAdd(mUser.getBirthday(), mInformationBirthdayAdd);
        hindAdd(mUser.getBabyGenderText(), mInformationBabyGenderAdd);
        hindAdd(mUser.getLocation(), mInformationCityAdd);
        hindAdd(mUser.getDescription(), mInformationSignatureAdd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CropImageUtils routes the result to one of three callbacks. Camera and album results are
        // both sent on to cropping at screen width, and the cropped file becomes the new avatar.
        CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
            @Override
            public void takePhotoFinish(String path) {
                CropImageUtils.getInstance().cropPicture(UpdateUserActivity.this, path, mWidth);
            }

            @Override
            public void selectPictureFinish(String path) {
                CropImageUtils.getInstance().cropPicture(UpdateUserActivity.this, path, mWidth);
            }

            @Override
            public void cropPictureFinish(String path) {
                // The avatar now holds a local file path. A non-empty mPicturePath makes the exit
                // path upload this file, and onUploadSuccess then replaces the path with the
                // returned url.
                mPicturePath = path;
                ImageUtils.setImageByFile(mIcon, path);
                mUser.setAvatar(path);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
        // Asking again on each resume refreshes the contact hint after returning from
        // ContactsActivity. On first start this makes two requests, since onCreate already made
        // one.
        mContactsRequester.get(Constants.CONTACTS_URL);
    }

    @Override
    public void onClick(View v) {
        // Serves both the photo-source dialog and the gender dialogs, telling them apart by the
        // tapped text. Non-TextView views and other texts do nothing.
        if (v instanceof TextView) {
            TextView button = (TextView) v;
            String text = button.getText().toString();

            if ("拍照".equals(text)) {
                // The dialog that onIconClick showed under the tag "select" is found and dismissed
                // before the chosen action starts.
                SelectFragmentDialog dialog = (SelectFragmentDialog) getSupportFragmentManager().findFragmentByTag("select");
                dialog.dismiss();
                // From API 23 the runtime permission check runs first with request code 101, and
                // its callback takes the photo; older versions take the photo at once.
                if (Build.VERSION.SDK_INT >= 23) {
                    mCheckPermission.permission(101);
                } else {
                    CropImageUtils.getInstance().takePhoto(UpdateUserActivity.this);
                }
            } else if ("从手机相册选择".equals(text)) {
                SelectFragmentDialog dialog = (SelectFragmentDialog) getSupportFragmentManager().findFragmentByTag("select");
                dialog.dismiss();
                CropImageUtils.getInstance().openAlbum(this);
            } else if ("男".equals(text) || "女".equals(text) || "男宝".equals(text) || "女宝".equals(text)) {
                // mDialogTag still holds the tag of the gender dialog shown last, so the same
                // string finds it here.
                SelectFragmentDialog dialog = (SelectFragmentDialog) getSupportFragmentManager().findFragmentByTag(mDialogTag);
                dialog.dismiss();
                if (mDialogTag.equals("user_gender")) {
                    hindAdd(text, mInformationGenderAdd);
                    // Maps 男 to "m", 女 to "f" and anything else to "n"; picking 女 in the user
                    // dialog stores "f".
                    mUser.setGender("男".equals(text) ? "m" : "女".equals(text) ? "f" : "n");
                    mUserGenderText.setText(text);
                    mChange = true;
                } else if (mDialogTag.equals("gender")) {
                    hindAdd(text, mInformationBabyGenderAdd);
                    // Baby gender uses the same mapping on 男宝 and 女宝: with tag "gender" and text
                    // 男宝, the baby's gender becomes "m".
                    mUser.getBaby().setGender("男宝".equals(text) ? "m" : "女宝".equals(text) ? "f" : "n");
                    mGenderText.setText(text);
                    mChange = true;
                }
            }
        }
    }

    @Override
    public void onUploadSuccess(String url) {
        // Swapping the local path for the returned url before usersForm makes the saved profile
        // point at the uploaded image. Any text edits go out in the same request.
        super.onUploadSuccess(url);
        mChange = true;
        mUser.setAvatar(url);
        usersForm();
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        // With no new picture, save only when something changed; with one, upload it first and let
        // onUploadSuccess save. The screen is left right away, without waiting for either request.
        if (TextUtils.isEmpty(mPicturePath)) {
            if (mChange) {
                usersForm();
            }
        } else {
            upload(mUser.getAvatar());
        }
        onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats the back button's save logic for the hardware back key, then calls finish() and
        // returns true so the default back handling does not run as well. Other keys go to the
        // superclass.
        boolean handled;
        /**
         * 监听退出键
         */
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.isEmpty(mPicturePath)) {
                if (mChange) {
                    usersForm();
                }
            } else {
                upload(mUser.getAvatar());
            }
            finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @OnClick(R.id.user_camera)
    public void onIconClick(View view) {
        // These texts must match the strings onClick compares, since that is how it tells the two
        // choices apart.
        String[] items = {"拍照", "从手机相册选择"};
        SelectFragmentDialog dialog = SelectFragmentDialog.getInstance(items);
        dialog.setOnClickListener(this);
        dialog.show(getSupportFragmentManager(), "select");
    }

    @OnClick(R.id.et_user_information_birthday)
    public void onBirthdayClick(View view) {
        DateWheelDialogFragment dialog = DateWheelDialogFragment.newInstance();
        dialog.setOnDateListener(new DateWheelDialogFragment.OnDateListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                // The three parts are joined with no separator and parsed with the pattern below,
                // so each must already carry its 年, 月 or 日 part with matching spaces, as in "2015
                // 年" + "06 月" + "01 日".
                String time = year + month + day;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy 年MM 月dd 日");
                try {
                    Date date = sdf.parse(time);

                    Calendar c = Calendar.getInstance();
                    c.setTime(date);

                    Calendar calendar = Calendar.getInstance();
                    // If now is before the chosen date, the birthday lies in the future and is
                    // rejected with a toast, not stored. Today itself passes, because it parses to
                    // midnight.
                    if (calendar.before(c)) {
                        ToastUtils.show(UpdateUserActivity.this, "宝贝生日错误！");
                    } else {
                        // Date.toString() is never empty, so this call always hides the birthday
                        // hint.
                        hindAdd(date.toString(), mInformationBirthdayAdd);
                        mBirthdayText.setText(mUser.setBirthday(date));
                        mChange = true;
                    }

                } catch (ParseException e) {
                    // Text that does not fit the pattern only prints the stack trace; nothing is
                    // changed.
                    e.printStackTrace();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "date");
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            // The actions compared here are the same strings passed as "title" by onNicknameClick
            // and onSignatureClick. The data is cast to String, so these events must carry text.
            if ("昵称".equals(action)) {
                mChange = true;
                String data = (String) actionEvent.getData();
                hindAdd(data, mInformationNicknameAdd);
                mUser.setNickname(data);
                mNicknameText.setText(data);
            } else if ("育儿签名".equals(action)) {
                mChange = true;
                String data = (String) actionEvent.getData();
                hindAdd(data, mInformationSignatureAdd);
                mUser.setDescription(data);
                mSignatureText.setText(data);
            }
        }
    }

    @OnClick(R.id.et_user_information_nickname)
    public void onNicknameClick(View view) {
        Intent intent = new Intent(this, EditContentActivity.class);
        intent.putExtra("text", mUser.getNickname());
        // This title doubles as the action onEvent waits for; changing one requires changing the
        // other.
        intent.putExtra("title", "昵称");
        intent.putExtra("edit", "保存");
        startActivity(intent);
    }

    @OnClick(R.id.user_information_signature)
    public void onSignatureClick(View view) {
        Intent intent = new Intent(this, EditContentActivity.class);
        intent.putExtra("text", mUser.getDescription());
        intent.putExtra("title", "育儿签名");
        intent.putExtra("edit", "保存");
        startActivity(intent);
    }

    @OnClick(R.id.et_user_information_contact)
    public void onContactClick(View view) {
        startActivity(IntentGenerator.generateIntent(this, ContactsActivity.class));
    }

    /**
     * 跳转到会员等级页面
     *
     * @param view
     */
    @OnClick(R.id.user_level)
    public void onUserLevelClick(View view) {
        // Without a record nothing happens. With one, it is put back under "record_user" before
        // the grade page opens.
        if (mRecord != null) {
            YZApplication.getInstance().getMessager().put("record_user", mRecord);
            startActivity(IntentGenerator.generateIntent(this, MembershipGradeActivity.class));
        }
    }

    /**
     * 选择用户性别
     *
     * @param v
     */
    @OnClick(R.id.et_user_information_user_gender)
    public void onUserGenderClick(View v) {
        String[] items = {"男", "女"};
        SelectFragmentDialog dialog = SelectFragmentDialog.getInstance(items);
        dialog.setOnClickListener(this);
        // The tag is set before show so that onClick can find this dialog and knows it edits the
        // user's own gender.
        mDialogTag = "user_gender";
        dialog.show(getSupportFragmentManager(), mDialogTag);
    }

    /**
     * 选择宝贝性别
     *
     * @param v
     */
    @OnClick(R.id.et_user_information_gender)
    public void onGenderClick(View v) {
        String[] items = {"男宝", "女宝"};
        SelectFragmentDialog dialog = SelectFragmentDialog.getInstance(items);
        dialog.setOnClickListener(this);
        mDialogTag = "gender";
        dialog.show(getSupportFragmentManager(), mDialogTag);
    }

    /**
     * 选择城市
     *
     * @param v
     */
    @OnClick(R.id.et_user_information_city)
    public void onCityClick(View v) {
        AreaDialogFragment dialog = AreaDialogFragment.newInstance();
        dialog.setOnAreaListener(this);
        mDialogTag = "area";
        dialog.show(getSupportFragmentManager(), mDialogTag);
    }

    @Override
    public void onAreaSelected(String state, String city, String area) {
        // Joins the three parts with single spaces, so ("A", "B", "C") becomes "A B C"; that one
        // string goes to the hint check, the label and the user.
        String location = String.format("%1$s %2$s %3$s", state, city, area);
        hindAdd(location, mInformationCityAdd);
        mCityText.setText(location);
        mUser.setLocation(location);
        mChange = true;
    }

    /**
     * 保存个人信息
     */
    public void usersForm() {
        // Sends the whole user as JSON in a PUT to the URL built from the user id. Success is
        // handled by the requester set up in initRequester.
        mUserRequester.put(String.format(Constants.USERS_USER_URL, mUser.getUserId()), JSON.toJSONString(mUser));
    }

    public void hindAdd(String text, TextView textView) {
        // Hides the hint first and shows it again only for null or empty text: hindAdd("", v)
        // leaves v visible, while hindAdd("Tom", v) hides it.
        textView.setVisibility(View.INVISIBLE);
        if (text == null || text.equals("") || TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void initRequester() {
        // Hides the contact hint when the response lists at least one contact and shows it when
        // the count is zero.
        mContactsRequester = new AppRequester<ContactsResponse>(this, ContactsResponse.class) {
            @Override
            public void onSuccess(ContactsResponse response) {
                super.onSuccess(response);
                List<Contact> contacts = response.getContacts();
                int size = ListUtils.getSize(contacts);
                if (size > 0) {
                    mInformationContactAdd.setVisibility(View.INVISIBLE);
                } else {
                    mInformationContactAdd.setVisibility(View.VISIBLE);
                }
            }
        };
        // Reports a successful save with a toast, then posts a "change_user_information"
        // ActionEvent on the default EventBus for other subscribers.
        mUserRequester = new AppRequester<User>(this, User.class) {
            @Override
            public void onSuccess(User response) {
                super.onSuccess(response);
                ToastUtils.show(UpdateUserActivity.this, "修改个人信息成功");
                EventBus.getDefault().post(new ActionEvent("change_user_information"));
            }
        };
    }

    /**
     * 设置用户等级
     *
     * @param grade 等级级数
     */
    public void setGrade(int grade) {
        // Grades 1 to 5 pick heart icons, 6 to 10 diamonds and 11 to 15 crowns, each numbered from
        // 1, so grade 7 picks diamond2. Any other value, such as the default 0, leaves the image
        // unchanged.
        switch (grade) {
            case 1:
                mUserInformationLevel.setImageResource(R.drawable.icon_grade_heart1);
                break;
            case 2:
                mUserInformationLevel.setImageResource(R.drawable.icon_grade_heart2);
                break;
            case 3:
                mUserInformationLevel.setImageResource(R.drawable.icon_grade_heart3);
                break;
            case 4:
                mUserInformationLevel.setImageResource(R.drawable.icon_grade_heart4);
                break;
            case 5:
                mUserInformationLevel.setImageResource(R.drawable.icon_grade_heart5);
                break;
            case 6:
                mUserInformationLevel.setImageResource(R.drawable.icon_grade_diamond1);
                break;
            case 7:
                mUserInformationLevel.setImageResource(R.drawable.icon_grade_diamond2);
                break;
            case 8:
                mUserInformationLevel.setImageResource(R.drawable.icon_grade_diamond3);
                break;
            case 9:
                mUserInformationLevel.setImageResource(R.drawable.icon_grade_diamond4);
                break;
            case 10:
                mUserInformationLevel.setImageResource(R.drawable.icon_grade_diamond5);
                break;
            case 11:
                mUserInformationLevel.setImageResource(R.drawable.icon_grade_crown1);
                break;
            case 12:
                mUserInformationLevel.setImageResource(R.drawable.icon_grade_crown2);
                break;
            case 13:
                mUserInformationLevel.setImageResource(R.drawable.icon_grade_crown3);
                break;
            case 14:
                mUserInformationLevel.setImageResource(R.drawable.icon_grade_crown4);
                break;
            case 15:
                mUserInformationLevel.setImageResource(R.drawable.icon_grade_crown5);
                break;
        }
    }
}
