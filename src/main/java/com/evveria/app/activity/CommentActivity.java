/*
 * One input screen serves three modes picked by the CommentParameter type read from the
 * application messager: 1 shares an item into a circle, 2 comments on content whose contentType
 * picks the endpoint (7 is a circle post with topic and pictures), and 3 writes a circle post
 * whose circle is chosen in another screen. Text watchers keep the counter, length limit and
 * publish button in step, and the leading @name and topic prefixes are edited as whole units.
 * Pictures wait in mPaths and upload one at a time: onUploadSuccess starts the next and posts the
 * JSON after the last. Other screens answer through EventBus ActionEvents handled in onEvent.
 */
package com.evveria.app.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Additional;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.CheckIn;
import com.evveria.app.api.model.Circle;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.model.Labels;
import com.evveria.app.api.model.Location;
import com.evveria.app.api.model.PoiInfo;
import com.evveria.app.api.model.Reply;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.request.CustomRequester;
import com.evveria.app.api.response.CommentResponse;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.SignAndShareFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.CheckPermission;
import com.evveria.app.utils.ExperienceServerUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.PictureUtil;
import com.evveria.app.utils.PreferencesUtils;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论、发言共用页面
 */


public class CommentActivity extends UploadActivity implements View.OnClickListener {
    private static final String TAG = CommentActivity.class.getSimpleName();
    /**
     * Request code for the multi-image picker started in camera and matched in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 1001;
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;
    /**
     * Created in onCreate. On API 23 and later the add tile goes through it; its success callback
     * opens the picker and its negative callback shows a toast.
     */
    private CheckPermission mCheckPermission;
    /**
     * Only a label: its colour shows whether publishing is possible, while clicks land on the
     * mSave container.
     */
    @Bind(R.id.save_button)
    TextView mRightButton;//发布
    @Bind(R.id.input_edit)
    EditText mInputEdit;//录入
    /**
     * The nine image, delete and container views are copied into mImages, mDeleteImage and
     * mRlImages by imageLestener, and slot i then shows entry i of mPaths.
     */
    @Bind(R.id.image1)
    SimpleDraweeView mImage1;
    @Bind(R.id.delete1)
    ImageView mDelete1;
    @Bind(R.id.image2)
    SimpleDraweeView mImage2;
    @Bind(R.id.delete2)
    ImageView mDelete2;
    @Bind(R.id.image3)
    SimpleDraweeView mImage3;
    @Bind(R.id.delete3)
    ImageView mDelete3;
    @Bind(R.id.image4)
    SimpleDraweeView mImage4;
    @Bind(R.id.delete4)
    ImageView mDelete4;
    @Bind(R.id.image5)
    SimpleDraweeView mImage5;
    @Bind(R.id.delete5)
    ImageView mDelete5;
    @Bind(R.id.image6)
    SimpleDraweeView mImage6;
    @Bind(R.id.delete6)
    ImageView mDelete6;
    @Bind(R.id.image7)
    SimpleDraweeView mImage7;
    @Bind(R.id.delete7)
    ImageView mDelete7;
    @Bind(R.id.image8)
    SimpleDraweeView mImage8;
    @Bind(R.id.delete8)
    ImageView mDelete8;
    @Bind(R.id.image9)
    SimpleDraweeView mImage9;
    @Bind(R.id.delete9)
    ImageView mDelete9;
    @Bind(R.id.rl_image1)
    RelativeLayout mRlImage1;
    @Bind(R.id.rl_image2)
    RelativeLayout mRlImage2;
    @Bind(R.id.rl_image3)
    RelativeLayout mRlImage3;
    @Bind(R.id.rl_image4)
    RelativeLayout mRlImage4;
    @Bind(R.id.rl_image5)
    RelativeLayout mRlImage5;
    @Bind(R.id.rl_image6)
    RelativeLayout mRlImage6;
    @Bind(R.id.rl_image7)
    RelativeLayout mRlImage7;
    @Bind(R.id.rl_image8)
    RelativeLayout mRlImage8;
    @Bind(R.id.rl_image9)
    RelativeLayout mRlImage9;
    /**
     * Second row of picture slots, shown by updateImages only when five or more paths are held.
     */
    @Bind(R.id.all_images2)
    LinearLayout mAllImages2;
    @Bind(R.id.images_layout)
    LinearLayout mImagesLayout;
    /**
     * Its clickable flag is the real enable switch for publishing and is toggled by the save
     * paths, the text watchers and both check methods.
     */
    @Bind(R.id.save)
    LinearLayout mSave;//发布按钮
    @Bind(R.id.change_number)
    TextView mChangeNumber;//当前录入字数
    @Bind(R.id.sum_number)
    TextView mSumNumber;//总字数显示
    @Bind(R.id.select_topic)
    TextView mSelectTopic;//话题选择
    @Bind(R.id.article_add)
    LinearLayout mArticleAdd;//话题选择
    @Bind(R.id.share_comment)
    LinearLayout mShareComment;//编辑框
    @Bind(R.id.select_circle)
    LinearLayout mSelectCircle;//圈子选择
    @Bind(R.id.share_circle)
    TextView mShareCircle;//圈子选择
    @Bind(R.id.image)
    SimpleDraweeView mShareImage;//分享图片
    @Bind(R.id.introduce)
    TextView mShareText;//分享文本
    @Bind(R.id.global_jump)
    LinearLayout mGlobalJump;
    @Bind(R.id.image_select_topic)
    ImageView mImageTopic;
    @Bind(R.id.icon_lable)
    ImageView mIconLable;//位置
    @Bind(R.id.article_region)
    LinearLayout mArticleRegion;//位置
    @Bind(R.id.location)
    TextView mLocation;//地址
    /**
     * Body of comment requests: the text and any uploaded image URLs are written into it before it
     * is posted as JSON.
     */
    private Reply mReply;//回复
    /**
     * Read in onCreate from the application messager under "parameter" and dereferenced at once,
     * so it must be stored there before this activity starts. Its type picks the mode and its
     * contentType picks the target.
     */
    private CommentParameter mParameter;
    /**
     * Posts comments, posts and shares; its success handler shows the result for the current mode
     * and closes the screen.
     */
    private AppRequester<CommentResponse> mCommentRequester;
    /**
     * Posts the share record after a share succeeds; its response may open the reward dialog.
     */
    private CustomRequester<CheckIn> mRequester;
    /**
     * Body of circle posts and shares: title, labels, location, additional link and uploaded image
     * URLs gather here before the single POST.
     */
    private Article mArticles = new Article();//发帖
    private SimpleDraweeView[] mImages = new SimpleDraweeView[9];//图片
    private ImageView[] mDeleteImage = new ImageView[9];//每张图片的删除按钮
    /**
     * Holds at most one label: label_select clears it before adding, and deleting the topic or
     * removing it from the text drops index 0.
     */
    private List<Labels> list = new ArrayList<>();//话题集合
    private RelativeLayout[] mRlImages = new RelativeLayout[9];
    /**
     * Set to 200 by setEditText, 140 by setEditTextCircle and 150 by shareInitView.
     */
    private int mMaxLen;//允许输入的字数最大数目
    /**
     * True while mPaths is non-empty; with mTextEditEnable it decides in checkCircleEdits whether
     * publishing is enabled.
     */
    private boolean mImageEditEnable;
    /**
     * True when pictures exist or the text beyond the prefixes is non-empty; recomputed by the
     * circle watcher, by topic changes and when pictures are removed.
     */
    private boolean mTextEditEnable;
    private PoiInfo mPoiInfo;//位置信息
    /**
     * Local picture paths waiting for upload. The upload chain removes each one from the front as
     * it starts, so the list empties while a post is being sent.
     */
    private final List<String> mPaths = new ArrayList<>();//图片集合
    /**
     * Circle the share goes to; while null, setSaveButton keeps the share button disabled.
     */
    private Circle circle;//选中圈子
    private List<Circle> circles;//初始圈子
    /**
     * JSON of the last used circle, read from preferences under "text_circle" in onCreate and
     * written back by putCircle.
     */
    private String mCircle_text;//存放圈子json
    /**
     * Set by shareInitView when the saved circle's id is still in the circle list, so initCircle
     * will not pick a deleted circle.
     */
    private boolean existenceCircle;//判断是否存在该圈子
    private String mCommentName;//@名字
    /**
     * Either empty or "# title # " for the selected label; it is matched and stripped by value in
     * the text.
     */
    private String mTopic;//话题选择
    /**
     * The comment and share watchers set this to false after their first overflow toast, so later
     * overflows are trimmed without a toast; the circle watcher ignores it.
     */
    private boolean isToast = true;//防止吐司重复显示
    private List<String> mCircleIds;                 // 热议选择的圈子Id
    /**
     * Circle id delivered by the circle_hair_post event; type 3 posts go to this circle.
     */
    private String mCircleId;                        // 热议选择的圈子Id
    /**
     * Whether the text without prefixes is non-empty. mTextEditEnable falls back to it once the
     * last picture is removed.
     */
    private boolean mTextComment;//编辑框是否有内容
    /**
     * Optional "type" extra; when set it replaces "article_comment" as the event name sent after a
     * contentType 3 comment succeeds.
     */
    private String mIntentType;
    /**
     * Text captured by the topic selector click, with the old topic removed, so label_select can
     * rebuild the field as the new topic followed by this text.
     */
    private String mInputText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the soft keyboard as soon as the screen shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.activity_upload_comment);
        ButterKnife.bind(this);
        mParameter = (CommentParameter) YZApplication.getInstance().getMessager().get("parameter");//获取传值对象
        mReply = mParameter.getReply() != null ? mParameter.getReply() : new Reply();//获取评论对象
        mIntentType = getIntent().getStringExtra("type");
        // Requesters are built before the mode setup so any later publish click has them ready.
        initRequester();//请求
        // Starts as an empty string rather than null because indexOf and replace are called on
        // mTopic before any topic is chosen.
        mTopic = "";
        mCircle_text = PreferencesUtils.getString(CommentActivity.this, "text_circle");//圈子
        switch (mParameter.getType()) {
            case 1://分享
                shareInitView();
                break;
            case 2://评论
                // The name is prepared before initView so initView can append it to the field as a
                // pink prefix.
                if (!TextUtils.isEmpty(mParameter.getmName())) {
                    mCommentName = "@" + mParameter.getmName() + " ";
                    // For example, a name of "Ann " gives "@Ann  ", which setTrim reduces to "@Ann
                    // ".
                    setTrim(mCommentName);
                }
                initView();
                // A preset topic clears the field, including any @name that initView appended, and
                // puts the pink topic at the start.
                Labels label = mParameter.getTopicLabel();
                if (label != null) {
                    list.add(label);
                    mTopic = "# " + label.getTitle() + " # ";
                    mInputEdit.setText("");
                    mInputEdit.append(pink(mTopic));
                    mSelectTopic.setText(mTopic);
                    // mPaths is still empty and mInputText still null here, so this stays false
                    // until the text watcher runs.
                    mTextEditEnable = ListUtils.getSize(mPaths) > 0 || !TextUtils.isEmpty(mInputText);
                }
                break;
            case 3://发言
                initView();
                break;
        }
        // When permission is granted the picker opens through camera(); when it is refused a toast
        // is shown.
        mCheckPermission = new CheckPermission(CommentActivity.this) {
            @Override
            public void permissionSuccess() {
                  camera();
            }

            @Override
            public void negativeButton() {
                ToastUtils.show(CommentActivity.this, "权限申请失败！");
            }
        };
    }

    private void openGPSSettings() {
        LocationManager alm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
        }
    }

    /**
     * 去除重复空格
     */
    public void setTrim(String trim) {
        String str = trim;
        // Each pass replaces pairs of spaces, so three spaces become two and the recursive call
        // then makes one; the final string is stored in mCommentName. For example "@Ann   "
        // becomes "@Ann  " and then "@Ann ".
        if (str.indexOf("  ") >= 0) {
            String result = str.replace("  ", " ");
            setTrim(result);
        } else {
            mCommentName = str;
        }
    }

    @OnClick(R.id.close_button)
    public void onBackButtonClick(View view) {
        // Closing plays activity_close for both transitions; the back key below uses no enter
        // animation.
        finish();
        overridePendingTransition(R.anim.activity_close, R.anim.activity_close);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // The back key is consumed here and closes the screen; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.activity_close);
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @OnClick(R.id.save)
    public void onRightButtonClick(View view) {
        // Publishing is disabled before dispatch so repeated taps cannot send twice. Paths that
        // reject the input leave it disabled until a watcher or checkCircleEdits enables it again,
        // and onError of the comment requester makes it clickable again.
        mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
        mSave.setClickable(false);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before any toast or screen change that follows.
        imm.hideSoftInputFromWindow(mInputEdit.getWindowToken(), 0);
        // Type 1 shares, type 2 comments or posts, and type 3 only validates and opens the circle
        // chooser.
        switch (mParameter.getType()) {
            case 1:
                saveShare();
                break;
            case 2:
                save();
                break;
            case 3:
                hot();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Tags come from updateImages: the add tile carries "add" and each delete button carries
        // its picture path.
        final String add = (String) v.getTag();
        if (add.equals("add")) {
            // API 23 and later ask for permission with request code 101 first; older versions open
            // the picker directly.
            if (Build.VERSION.SDK_INT >= 23) {
                mCheckPermission.permission(101);
            } else {
                camera();
            }

        } else {
            // Removes the first entry equal to the tagged path, then redraws the slots so later
            // pictures shift one slot forward.
            mPaths.remove(add);
            updateImages();
            // With the last picture gone, the text flag falls back to whether real text exists, so
            // an empty post cannot be published.
            mImageEditEnable = ListUtils.getSize(mPaths) > 0;
            if (ListUtils.getSize(mPaths) <= 0) {
                mTextEditEnable = mTextComment;
            }

            checkCircleEdits();
        }
    }

    private void initView() {
        mRightButton.setText("发布");
        // contentType 4 shows a question hint; its success message also speaks of a question.
        if (mParameter.getContentType() == 4) {
            mInputEdit.setHint("提问...");
        }
        // In type 3 the button reads as a next step and starts pink, since hot() only opens the
        // circle chooser.
        if (mParameter.getType() == 3) {
            mRightButton.setText("下一步");
            mRightButton.setTextColor(getResources().getColor(R.color.user_pink));
        }
        // Circle posts show the topic row only when the parameter allows labels; the location row
        // is hidden in both branches.
        if (mParameter.getContentType() == 7) {
            if (mParameter.isHaveLabel()) {//判断显不显示话题
                mArticleAdd.setVisibility(View.VISIBLE);
            } else {
                mArticleAdd.setVisibility(View.GONE);
            }
            mArticleRegion.setVisibility(View.GONE); //获取位置信息
            mSelectTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves the text minus the current topic so the topic chosen next can be
                    // placed in front of it by the label_select event.
                    mInputText = mInputEdit.getText().toString();
                    if (ListUtils.getSize(list) != 0 && mInputText.indexOf(mTopic) >= 0) {
                        mInputText = mInputText.replace(mTopic, "");
                    }
                    Intent intent = IntentGenerator.generateIntent(CommentActivity.this, SelectTopicActivity.class);
                    intent.putExtra("circle_id", mParameter.getId());
                    startActivity(intent);

                }
            });
        } else {
            mArticleAdd.setVisibility(View.GONE);
            mArticleRegion.setVisibility(View.GONE); //获取位置信息
        }

        // Appending keeps the name at the start of the still empty field, which is where the
        // watchers and listeners look for it.
        if (!TextUtils.isEmpty(mCommentName)) {
            mInputEdit.append(pink(mCommentName));
        }

        // Together with the default branch of the next switch, the picture row ends up visible
        // only for contentType 7.
        switch (mParameter.getContentType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
                mImagesLayout.setVisibility(View.GONE);
                break;
            default:
                mImagesLayout.setVisibility(View.VISIBLE);
        }
        // Types 1 to 4 and 6 get the 200 limit, type 7 gets the 140 limit with the publish state
        // computed at once, and other types get no watcher.
        switch (mParameter.getContentType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
                setEditText();
                break;
            case 7:
                setEditTextCircle();
                checkEdits();
                checkCircleEdits();
                break;
            default:
                mImagesLayout.setVisibility(View.GONE);
                break;
        }
        // The arrays must be filled before updateImages indexes them.
        imageLestener();
        // With no paths, slot 0 shows the add icon and the other eight are invisible.
        updateImages();
    }

    @OnClick(R.id.article_region)
    public void onRegion(View view) {
        // 地址
        Intent intent = new Intent(this, LocationActivity.class);
        // The chosen place comes back as the select_location event handled in onEvent.
        startActivity(intent);

    }

    /**
     * 整体光标管理
     */
    public void setEditTextListener() {
        // A tap inside the @name or topic prefix moves the cursor to its end so the prefix cannot
        // be edited piecemeal. For example, with "@Ann " at 0, a tap at 2 moves the cursor to 5.
        mInputEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cursor_point = ((EditText) v).getSelectionStart();
                int cursor_point_s = 0;
                int mention = 0;
                // When an @name exists the topic is not checked; the topic branch applies only to
                // texts without a name.
                if (!TextUtils.isEmpty(mCommentName)) {
                    mention = mInputEdit.getText().toString().indexOf(mCommentName, cursor_point_s);
                    if (mention != -1) {
                        if (cursor_point >= mention && cursor_point <= mention + mCommentName.length()) {
                            mInputEdit.setSelection(mention + mCommentName.length());
                        }
                    }
                } else {
                    // mTopic may be empty, and then indexOf returns 0, giving a zero-length span
                    // at the start.
                    mention = mInputEdit.getText().toString().indexOf(mTopic, cursor_point_s);
                    if (mention != -1) {
                        if (cursor_point >= mention && cursor_point <= mention + mTopic.length()) {
                            mInputEdit.setSelection(mention + mTopic.length());
                        }
                    }
                }
            }
        });
        // A delete key press with the cursor inside or just after the prefix removes the whole
        // prefix. For example, "@Ann hi" with the cursor at 5 becomes "hi" with the cursor at 0.
        // At position 0 nothing special happens and the key is passed on.
        mInputEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 删除键整体删除@名字或话题
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    int cursor_point = mInputEdit.getSelectionStart();
                    int cursor_point_s = 0;
                    int mention = 0;
                    String inputText = "";
                    if (!TextUtils.isEmpty(mCommentName)) {
                        mention = mInputEdit.getText().toString().indexOf(mCommentName, cursor_point_s);
                        if (mention != -1) {

                            if (cursor_point != 0 && cursor_point >= mention && cursor_point <= mention + mCommentName.length()) {
                                inputText = mInputEdit.getText().toString();
                                mInputEdit.setText(inputText.substring(0, mention) + inputText.substring(mention + mCommentName.length()));
                                mInputEdit.setSelection(mention);
                                return true;
                            } else {
                                cursor_point_s = mention + mCommentName.length();
                            }
                        }
                    } else {
                        mention = mInputEdit.getText().toString().indexOf(mTopic, cursor_point_s);
                        if (mention != -1) {

                            if (cursor_point != 0 && cursor_point >= mention && cursor_point <= mention + mTopic.length()) {
                                inputText = mInputEdit.getText().toString();
                                mInputEdit.setText(inputText.substring(0, mention) + inputText.substring(mention + mTopic.length()));
                                // Deleting the topic also drops its label and clears mTopic and
                                // the selector text, so the post is sent without that label.
                                list.remove(0);
                                mTopic = "";
                                mSelectTopic.setText(mTopic);
                                mInputEdit.setSelection(mention);
                                return true;
                            } else {
                                cursor_point_s = mention + mTopic.length();
                            }
                        }
                    }
                }
                // Returning false lets the key do its normal edit.
                return false;
            }
        });
    }

    public void setEditText() {
        // Limit and watcher for comments of types 1 to 4 and 6.
        mMaxLen = 200;
        mSumNumber.setText("/" + "200");
        setEditTextListener();
        mInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // A leading @name is left out, so the button state and the counter reflect only
                // what the user typed.
                if (!TextUtils.isEmpty(mCommentName)) {
                    if (str.indexOf(mCommentName) == 0) {
                        str = str.replace(mCommentName, "");
                    }
                }
                // Publishing is enabled only when the text after the name holds non-whitespace.
                if (TextUtils.isEmpty(str.trim())) {
                    mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
                    mSave.setClickable(false);
                } else {
                    mRightButton.setTextColor(getResources().getColor(R.color.user_pink));
                    mSave.setClickable(true);
                }
                // The counter shows the trimmed length, while the limit check below uses the
                // untrimmed length.
                mChangeNumber.setText(str.trim().length() + "");
                int len = str.length();
                // The cut keeps the first 200 characters of the whole field, name included: "@Ann
                // " plus 201 typed characters gives 201 over the limit, and the field keeps the
                // name and 195 typed characters. setText runs this watcher again, and the second
                // pass is within the limit, so it stops.
                if (len > mMaxLen) {
                    if (isToast) {
                        ToastUtils.show(CommentActivity.this, "超出评论最大字数限制");
                        isToast = isToast ? false : true;
                    }
                    mInputEdit.setText(s.subSequence(0, mMaxLen));
                    mInputEdit.setSelection(mMaxLen);
                }
            }
        });
    }

    public void setEditTextCircle() {
        // Limit and watcher for circle posts (contentType 7).
        mMaxLen = 140;
        mSumNumber.setText("/" + "140");
        setEditTextListener();
        mInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();

                if (!TextUtils.isEmpty(mCommentName)) {
                    if (str.indexOf(mCommentName) == 0) {
                        str = str.replace(mCommentName, "");
                    }
                }

                // The topic is stripped only when a label is selected and the remaining text
                // starts with it.
                if (list.size() != 0) {
                    if (!TextUtils.isEmpty(str)) {
                        if (str.indexOf(mTopic) == 0) {
                            str = str.replace(mTopic, "");
                        }
                    }
                }


                String edits;
                if (str == null) {
                    edits = "";
                } else {
                    edits = str;
                }


                // Pictures alone are enough to allow publishing; mTextComment records the text
                // part alone for when pictures are removed.
                mTextEditEnable = ListUtils.getSize(mPaths) > 0 || !TextUtils.isEmpty(edits);
                mTextComment = TextUtils.isEmpty(edits) ? false : true;

                // The button is refreshed on every edit.
                checkCircleEdits();

                mChangeNumber.setText(str.trim().length() + "");
                int len = str.length();
                if (len > mMaxLen) {
                    // Unlike the comment watcher, this toast is shown on every overflow.
                    ToastUtils.show(CommentActivity.this, "超出帖子最大字数限制");
                    // The cut keeps any @name or topic prefix and then the first 140 characters
                    // after it. For example, the tag "# a # " followed by 141 characters keeps
                    // the tag and the first 140 of those characters.
                    int keep = s.length() - len + mMaxLen;
                    // setText runs this watcher again; the trimmed text is within the limit on
                    // that pass.
                    mInputEdit.setText(s.subSequence(0, keep));
                    mInputEdit.setSelection(keep);
                }
            }
        });
    }

    private void imageLestener() {
        // Array index i matches view number i plus one, and this activity becomes the click
        // listener for every image and delete button.
        mImages[0] = mImage1;
        mImages[1] = mImage2;
        mImages[2] = mImage3;
        mImages[3] = mImage4;
        mImages[4] = mImage5;
        mImages[5] = mImage6;
        mImages[6] = mImage7;
        mImages[7] = mImage8;
        mImages[8] = mImage9;
        mDeleteImage[0] = mDelete1;
        mDeleteImage[1] = mDelete2;
        mDeleteImage[2] = mDelete3;
        mDeleteImage[3] = mDelete4;
        mDeleteImage[4] = mDelete5;
        mDeleteImage[5] = mDelete6;
        mDeleteImage[6] = mDelete7;
        mDeleteImage[7] = mDelete8;
        mDeleteImage[8] = mDelete9;
        mRlImages[0] = mRlImage1;
        mRlImages[1] = mRlImage2;
        mRlImages[2] = mRlImage3;
        mRlImages[3] = mRlImage4;
        mRlImages[4] = mRlImage5;
        mRlImages[5] = mRlImage6;
        mRlImages[6] = mRlImage7;
        mRlImages[7] = mRlImage8;
        mRlImages[8] = mRlImage9;
        mDeleteImage[0].setOnClickListener(this);
        mDeleteImage[1].setOnClickListener(this);
        mDeleteImage[2].setOnClickListener(this);
        mDeleteImage[3].setOnClickListener(this);
        mDeleteImage[4].setOnClickListener(this);
        mDeleteImage[5].setOnClickListener(this);
        mDeleteImage[6].setOnClickListener(this);
        mDeleteImage[7].setOnClickListener(this);
        mDeleteImage[8].setOnClickListener(this);
        mImages[0].setOnClickListener(this);
        mImages[1].setOnClickListener(this);
        mImages[2].setOnClickListener(this);
        mImages[3].setOnClickListener(this);
        mImages[4].setOnClickListener(this);
        mImages[5].setOnClickListener(this);
        mImages[6].setOnClickListener(this);
        mImages[7].setOnClickListener(this);
        mImages[8].setOnClickListener(this);
    }

    private void updateImages() {
        // Example: with 3 paths, slots 0 to 2 show pictures and delete buttons tagged with their
        // paths, slot 3 shows the add tile tagged "add", slots 4 to 8 are invisible and the second
        // row is hidden. With 9 paths no slot matches i == size, so no add tile appears.
        int size = mPaths.size();

        if (size > 0) {
            // For circle posts any picture enables publishing right away.
            if (mParameter.getContentType() == 7) {
                mImageEditEnable = true;
                checkCircleEdits();
            }
            // The second row shows when there are five or more paths and is hidden for fewer.
            if (size < 5) {
                mAllImages2.setVisibility(View.GONE);
            } else {
                mAllImages2.setVisibility(View.VISIBLE);
            }
        } else {
            mAllImages2.setVisibility(View.GONE);
        }
        for (int i = 0; i < 9; i++) {
            if (i < size) {//显示照片
                mImages[i].setTag(mPaths.get(i));
                mImages[i].setVisibility(View.VISIBLE);
                // Picture slots are made non-clickable, so tapping a picture does nothing; only
                // its delete button removes it.
                mImages[i].setClickable(false);
                mDeleteImage[i].setTag(mPaths.get(i));
                mDeleteImage[i].setVisibility(View.VISIBLE);
                mRlImages[i].setVisibility(View.VISIBLE);
                ImageUtils.setImageByFile(mImages[i], mPaths.get(i));
            } else if (i == size) {
                mImages[i].setTag("add");
                mImages[i].setVisibility(View.VISIBLE);
                mImages[i].setClickable(true);//当前是加号图标，图片也能点击
                mDeleteImage[i].setVisibility(View.GONE);
                mRlImages[i].setVisibility(View.VISIBLE);
                ImageUtils.setImageByRes(mImages[i], R.drawable.icon_add_picture);

            } else {
                // INVISIBLE keeps the layout space of unused slots.
                mImages[i].setVisibility(View.INVISIBLE);
                mDeleteImage[i].setVisibility(View.INVISIBLE);
                mRlImages[i].setVisibility(View.INVISIBLE);
                // An empty tag never equals "add", and removing it from mPaths changes nothing.
                mImages[i].setTag("");
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves mPaths unchanged.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                List<String> paths = IntentGenerator.parseMultiImageSelectorData(data);
                List<String> newPaths = new ArrayList<>();
                int size = ListUtils.getSize(paths);
                for (int i = 0; i < size; i++) {
                    // Each picked path is passed through PictureUtil.generateSamllPicture, and the
                    // path it returns, not the original, is stored.
                    String path = PictureUtil.generateSamllPicture(paths.get(i), 50);
                    newPaths.add(path);
                }
                // camera limits the picker to the free slots, so appending keeps mPaths at nine
                // entries or fewer.
                mPaths.addAll(newPaths);

                updateImages();
            }
        }
    }


    /**
     * 照相机
     */
    public void camera() {
        int size = mPaths.size();
        // For example, with 7 pictures the picker allows 2 more; with 9 it is not opened and a
        // toast appears instead.
        int rest = 9 - size;
        if (rest > 0) {
            Intent intent = IntentGenerator.generateMultiImageSelectorIntent(this, true, rest, false);
            startActivityForResult(intent, REQUEST_IMAGE);//REQUEST_IMAGE请求码
        } else {
            ToastUtils.show(this, "最多选择9张照片！");
        }
    }


    /**
     * 接收eventBus传递过来的事件
     *
     * @param event
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        // Only ActionEvents are handled; other event objects are left to the superclass.
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            switch (action) {
                case "label_select":
                    Labels label = (Labels) actionEvent.getData();  //获取话题
                    // Any earlier label is replaced, so list keeps at most one.
                    if (list.size() != 0) {
                        list.clear();
                    }
                    list.add(label);
                    mTopic = "# " + label.getTitle() + " # ";
                    // The field is rebuilt as pink topic plus the text saved by the topic
                    // selector's click handler, so this event relies on that handler having set
                    // mInputText.
                    mInputEdit.setText("");
                    mInputEdit.append(pink(mTopic));
                    mInputEdit.append(mInputText);

                    mSelectTopic.setText(mTopic);

                    // The same rule as for a preset topic: pictures or saved text allow
                    // publishing.
                    mTextEditEnable = ListUtils.getSize(mPaths) > 0 || !TextUtils.isEmpty(mInputText);
                    break;
                case "select_circle":
                    // Circle picked for a share; setSaveButton enables sharing now that one is
                    // set.
                    circle = (Circle) actionEvent.getData();
                    mShareCircle.setText(pink(circle.getName()));
                    setSaveButton();
                    break;
                case "circle_hair_post":
                    // Second step of type 3: hot() opened the circle chooser, and the id delivered
                    // here is the target hairPost posts to.
                    mCircleId = (String) actionEvent.getData();
                    hairPost();
                    break;
                case "select_location":
                    // The location icon changes, the address is shown, and city, address and
                    // coordinates are copied into the post body.
                    mIconLable.setImageResource(R.drawable.icon_label_select);
                    mPoiInfo = (PoiInfo) actionEvent.getData();
                    mLocation.setText(mPoiInfo.getAddress());
                    Location location = new Location();
                    location.setCity(mPoiInfo.getCity());
                    location.setAddress(mPoiInfo.getAddress());
                    double latiude = mPoiInfo.getLocation().latitude;
                    double longitude = mPoiInfo.getLocation().longitude;
                    location.setLat(latiude);
                    location.setLong(longitude);
                    mArticles.setLocation(location);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 分享初始化界面
     */
    private void shareInitView() {
        // Runs from onCreate and again from every onResume in share mode; the circle search below
        // is skipped once a circle is set, so a choice made on another screen survives the resume.
        mGlobalJump.setVisibility(View.VISIBLE);
        String circle_id = "";//圈子id
        // The local circle only supplies the saved id; the field circle is set below.
        if (!TextUtils.isEmpty(mCircle_text)) {//上次选择圈子
            Circle circle = getCircle();
            if (circle != null) {
                circle_id = circle.getCircleId();
            } else {
                circle_id = "";
            }
        }
        // Without a logged-in user or a loaded circle list, circle stays null and sharing remains
        // disabled.
        if (circle == null) {
            circles = YZApplication.getInstance().getCircles();//获取圈子
            if (YZApplication.getInstance().getCurrentUser() != null) {
                String userId = YZApplication.getInstance().getCurrentUser().getUserId();//当前用户的id
                if (ListUtils.getSize(circles) > 0) {
                    for (int i = 0; i < ListUtils.getSize(circles); i++) {
                        // A circle owned by the current user becomes the selection; if the user
                        // owns several, the last in the list wins.
                        if (userId.equals(circles.get(i).getOwner().getUserId())) {
                            circle = circles.get(i);//获取当前用户创建的圈子
                            setSaveButton();
                        }
                        // Marks that the saved circle still exists, so initCircle may return to
                        // it.
                        if (circle_id.equals(circles.get(i).getCircleId())) {//获取当前用户保存中的圈子
                            existenceCircle = true;
                        }
                    }
                    // With no owned circle, initCircle picks the saved circle if it still exists,
                    // otherwise the first circle in the list.
                    if (circle == null) {//判断用户圈子是否存在
                        initCircle();
                    }
                }
            }
        }
        mRightButton.setText("分享");
        mInputEdit.setHint("说点什么吧...");
        mImagesLayout.setVisibility(View.GONE);
        mArticleAdd.setVisibility(View.GONE);
        mShareComment.setVisibility(View.VISIBLE);
        // Shares allow 150 characters.
        mMaxLen = 150;
        mSumNumber.setText("/" + "150");
        if (circle != null) {
            mShareCircle.setText(pink(circle.getName()));
        }
        if (mParameter.getType() == 1) {//加载分享内容
            ImageUtils.setImageByUrl(mShareImage, mParameter.getCover());
            mShareText.setText(mParameter.getTitle());
        }
        mInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // The button depends only on whether a circle is set, not on the text, so an empty
                // share is allowed.
                setSaveButton();//设置保存按钮的颜色和点击
                mChangeNumber.setText(str.trim().length() + "");
                int len = str.length();
                // The cut keeps the first 150 characters; setText runs this watcher again, and the
                // second pass is within the limit.
                if (len > mMaxLen) {
                    if (isToast) {
                        ToastUtils.show(CommentActivity.this, "超出输入最大字数限制");
                        isToast = !isToast;
                    }
                    mInputEdit.setText(s.subSequence(0, mMaxLen));
                    mInputEdit.setSelection(mMaxLen);
                }
            }
        });
    }

    public void setSaveButton() {
        // Enables sharing exactly when a circle is set.
        if (circle != null) {
            mRightButton.setTextColor(getResources().getColor(R.color.user_pink));
            mSave.setClickable(true);
        } else {
            mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
            mSave.setClickable(false);
        }
    }

    //选择圈子
    @OnClick(R.id.select_circle)
    public void onSelectCircle(View view) {
        // With circles loaded and a user logged in, the chooser opens with the current circle's
        // id. Otherwise the main screen opens and a circle_main event is posted.
        if (ListUtils.getSize(circles) > 0 && YZApplication.getInstance().getCurrentUser() != null) {
            Intent intent = new Intent(this, CircleOfChoiceActivity.class);
            intent.putExtra("circle_id", circle.getCircleId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            EventBus.getDefault().post(new ActionEvent("circle_main"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs closing only.
        Log.i("TAGGG", "我关闭了");
    }

    public String getUrl(int type, String id) {
        // Maps a content type to its comment endpoint and formats the id into it; for example type
        // 3 uses ARTICLES_COMMENT_URL. Types without a case return an empty string.
        String url = "";
        switch (type) {
            case 1:
                url = String.format(Constants.STRATEGIES_COMMENTS_URL, id);
                break;
            case 2:
                url = String.format(Constants.EVENTS_COMMENT_URL, id);
                break;
            case 3:
                url = String.format(Constants.ARTICLES_COMMENT_URL, id);
                break;
            case 6:
                url = String.format(Constants.PHOTOS_COMMENT_URL, id);
                break;
        }
        return url;
    }

    //发布热议
    private void hot() {
        // First step of type 3: text or pictures are required before the circle chooser opens. The
        // circle_hair_post event in onEvent then supplies the circle id and calls hairPost.
        if (!mTextEditEnable && !mImageEditEnable) {
            ToastUtils.show(CommentActivity.this, "发布帖子的内容和图片不能都为空哦!");
        } else {
            startActivity(new Intent(CommentActivity.this, CircleOfChoiceActivity.class));
        }

    }

    //保存热议
    private void hairPost() {
        // Nothing happens until a circle id has arrived.
        if (!TextUtils.isEmpty(mCircleId)) {
            String comment = mInputEdit.getText().toString();
            if (!TextUtils.isEmpty(mCommentName)) {
                // A leading @name is removed before the text becomes the title.
                if (comment.indexOf(mCommentName) == 0) {
                    comment = comment.replace(mCommentName, "");
                }
            }

            comment = comment.trim();

            if (!mTextEditEnable && !mImageEditEnable) {
                ToastUtils.show(CommentActivity.this, "发布帖子的内容和图片不能都为空哦!");
            } else {

                // If the topic is still in the text it is removed from the title and its label is
                // kept; if the user deleted it from the text, the label is dropped too. For
                // example "# Trip # hello" gives the title "hello" with the Trip label.
                if (!TextUtils.isEmpty(comment)) {
                    if (ListUtils.getSize(list) != 0) {
                        if (comment.indexOf(mTopic) >= 0) {
                            comment = comment.replace(mTopic, "");
                        } else {
                            list.remove(0);
                        }
                    }
                    mArticles.setTitle(comment);
                }
                mArticles.setLabels(list);
                // Publishing and picture taps are disabled while the request or the upload chain
                // runs.
                mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
                mSave.setClickable(false);

                mImage1.setClickable(false);
                mImage2.setClickable(false);
                mImage3.setClickable(false);
                mImage4.setClickable(false);
                mImage5.setClickable(false);
                mImage6.setClickable(false);
                mImage7.setClickable(false);
                mImage8.setClickable(false);
                mImage9.setClickable(false);

                // Without pictures the post is sent at once; otherwise the first path is uploaded,
                // and onUploadSuccess uploads the rest and posts after the last one.
                if (ListUtils.getSize(mPaths) == 0) {
                    mCommentRequester.post(String.format(Constants.CIRCLES_ARTICLES_URL, mCircleId), JSON.toJSONString(mArticles));
                } else {
                    String path = mPaths.get(0);//在维持图片压缩的队列中取出一张图片压缩并上传
                    upload(path);
                    // The path is removed right after its upload starts, so mPaths holds only
                    // pictures not yet started.
                    mPaths.remove(path);
                    mImageEditEnable = ListUtils.getSize(mPaths) > 0;

                    if (ListUtils.getSize(mPaths) <= 0) {
                        mTextEditEnable = mTextComment;
                    }
                }


            }

        }
    }

    private void save() {
        // Used by type 2. The text is trimmed after the leading @name is removed.
        String comment = mInputEdit.getText().toString();
        if (!TextUtils.isEmpty(mCommentName)) {
            if (comment.indexOf(mCommentName) == 0) {
                comment = comment.replace(mCommentName, "");
            }
        }
        comment = comment.trim();
        switch (mParameter.getContentType()) {
            case 1:
            case 2:
            case 3:
            case 6:
                // Types 1, 2, 3 and 6 send text only, to the endpoint picked by getUrl.
                if (!TextUtils.isEmpty(comment)) {
                    mReply.setComment(comment);
                    mCommentRequester.post(getUrl(mParameter.getContentType(), mParameter.getId()), JSON.toJSONString(mReply));
                } else {
                    ToastUtils.show(CommentActivity.this, "请输入评论内容");
                }
                break;
            case 7:
                // Circle posts follow the same steps as hairPost but post to the circle id from
                // the parameter.
                if (!mTextEditEnable && !mImageEditEnable) {
                    ToastUtils.show(CommentActivity.this, "发布帖子的内容和图片不能都为空哦!");
                } else {

                    if (!TextUtils.isEmpty(comment)) {
                        if (ListUtils.getSize(list) != 0) {
                            if (comment.indexOf(mTopic) >= 0) {
                                comment = comment.replace(mTopic, "");
                            } else {
                                list.remove(0);
                            }
                        }
                        mArticles.setTitle(comment);
                    }
                    mArticles.setLabels(list);
                    mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
                    mSave.setClickable(false);

                    mImage1.setClickable(false);
                    mImage2.setClickable(false);
                    mImage3.setClickable(false);
                    mImage4.setClickable(false);
                    mImage5.setClickable(false);
                    mImage6.setClickable(false);
                    mImage7.setClickable(false);
                    mImage8.setClickable(false);
                    mImage9.setClickable(false);

                    if (ListUtils.getSize(mPaths) == 0) {
                        mCommentRequester.post(String.format(Constants.CIRCLES_ARTICLES_URL, mParameter.getId()), JSON.toJSONString(mArticles));
                    } else {
                        String path = mPaths.get(0);
                        upload(path);
                        mPaths.remove(path);
                        mImageEditEnable = ListUtils.getSize(mPaths) > 0;

                        if (ListUtils.getSize(mPaths) <= 0) {
                            mTextEditEnable = mTextComment;
                        }

                    }
                }
                break;
            default:
                // Other content types, including 4, need text; pictures are uploaded first if any,
                // otherwise uploadComment posts directly.
                if (TextUtils.isEmpty(comment.trim())) {
                    if (mParameter.getContentType() == 4) {
                        ToastUtils.show(CommentActivity.this, "请输入提问内容");
                    } else {
                        ToastUtils.show(CommentActivity.this, "请输入评论内容");
                    }
                } else {
                    mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
                    mSave.setClickable(false);

                    mImage1.setClickable(false);
                    mImage2.setClickable(false);
                    mImage3.setClickable(false);
                    mImage4.setClickable(false);
                    mImage5.setClickable(false);
                    mImage6.setClickable(false);
                    mImage7.setClickable(false);
                    mImage8.setClickable(false);
                    mImage9.setClickable(false);
                    if (ListUtils.isEmpty(mPaths)) {
                        uploadComment();
                    } else {
                        String path = mPaths.get(0);//在维持图片压缩的队列中取出一张图片压缩并上传
                        upload(path);
                        mPaths.remove(path);
                        mImageEditEnable = ListUtils.getSize(mPaths) > 0;
                    }
                }
        }
    }

    //评论
    private void uploadComment() {
        // Removes the leading @name but does not trim the text.
        String comment = mInputEdit.getText().toString();
        if (!TextUtils.isEmpty(mCommentName)) {
            if (comment.indexOf(mCommentName) == 0) {
                comment = comment.replace(mCommentName, "");
            }
        }
        mReply.setComment(comment);
        // Only contentType 4 leads to a request here, to CLASS_COMMENT_URL with the id also stored
        // as podcastId.
        if (mParameter.getContentType() == 4) {
            mReply.setPodcastId(mParameter.getId());
            mCommentRequester.post(String.format(Constants.CLASS_COMMENT_URL, mParameter.getId()), JSON.toJSONString(mReply));
        }
    }


    @Override
    public void onUploadSuccess(String url) {
        // url is the remote address of the picture just uploaded. Example: with three paths, save
        // uploads the first (two left), each success here starts the next, and the success after
        // the third posts the body.
        super.onUploadSuccess(url);
        if (mParameter.getContentType() == 7) {
            // Circle posts collect URLs in the post body; other types collect them in the reply
            // below.
            mArticles.addImage(url);
            if (mPaths.size() > 0) {
                String path = mPaths.get(0);//在维持图片压缩的队列中取出一张图片压缩并上传
                upload(path);
                mPaths.remove(path);
                mImageEditEnable = ListUtils.getSize(mPaths) > 0;
                if (ListUtils.getSize(mPaths) <= 0) {
                    mTextEditEnable = mTextComment;
                }
            } else {
                // Type 3 posts to the circle chosen through the chooser, and other modes post to
                // the parameter's id.
                if (mParameter.getType() == 3) {
                    mCommentRequester.post(String.format(Constants.CIRCLES_ARTICLES_URL, mCircleId), JSON.toJSONString(mArticles));
                } else {
                    mCommentRequester.post(String.format(Constants.CIRCLES_ARTICLES_URL, mParameter.getId()), JSON.toJSONString(mArticles));
                }

            }
        } else {
            mReply.addImage(url);
            if (mPaths.size() > 0) {
                String path = mPaths.get(0);
                upload(path);
                mPaths.remove(path);
                mImageEditEnable = ListUtils.getSize(mPaths) > 0;

                if (ListUtils.getSize(mPaths) <= 0) {
                    mTextEditEnable = mTextComment;
                }
            } else {
                // Once every picture is uploaded, the reply goes out through uploadComment.
                uploadComment();
            }
        }
    }

    private void checkEdits() {
        // Publishing is enabled when text or pictures exist.
        if (!mTextEditEnable && !mImageEditEnable) {
            mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
            mSave.setClickable(false);
        } else {
            mRightButton.setTextColor(getResources().getColor(R.color.user_pink));
            mSave.setClickable(true);
        }
    }

    private void checkCircleEdits() {
        // Publishing is enabled when text or pictures exist; called after each change to either
        // flag.
        if (!mTextEditEnable && !mImageEditEnable) {
            mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
            mSave.setClickable(false);
        } else {
            mRightButton.setTextColor(getResources().getColor(R.color.user_pink));
            mSave.setClickable(true);
        }
    }

    private void initRequester() {
        mCommentRequester = new AppRequester<CommentResponse>(CommentActivity.this, CommentResponse.class) {
            @Override
            public void onSuccess(CommentResponse response) {
                super.onSuccess(response);
                // The button stays disabled after success because the screen closes next in every
                // known mode.
                mRightButton.setTextColor(CommentActivity.this.getResources().getColor(R.color.gray_white));
                mSave.setClickable(false);
                switch (mParameter.getType()) {
                    case 1: {
                        ToastUtils.show(CommentActivity.this, "分享成功");
                        ActionEvent actionEvent = new ActionEvent("article_share_success");
                        EventBus.getDefault().post(actionEvent);
                        // The share record is sent before the screen closes; its response is
                        // handled by mRequester.
                        CommentActivity.this.sendShare();
                        CommentActivity.this.finish();
                        CommentActivity.this.overridePendingTransition(0, R.anim.activity_close);
                        break;
                    }
                    case 2:
                        switch (mParameter.getContentType()) {
                            case 3:
                                // Without a "type" extra the result is announced as
                                // article_comment; otherwise the extra is used as the event name.
                                // Both carry the returned comment.
                                if (TextUtils.isEmpty(mIntentType)) {
                                    ActionEvent actionEvent = new ActionEvent("article_comment");
                                    actionEvent.setData(response.getComment());
                                    EventBus.getDefault().post(actionEvent);
                                } else {
                                    ActionEvent actionEvent = new ActionEvent(mIntentType);
                                    actionEvent.setData(response.getComment());
                                    EventBus.getDefault().post(actionEvent);
                                }
                                ToastUtils.show(CommentActivity.this, "评论成功");
                                CommentActivity.this.finish();
                                CommentActivity.this.overridePendingTransition(0, R.anim.activity_close);
                                break;
                            case 4:
                                EventBus.getDefault().post(new ActionEvent("podcasts_comment_success"));
                                ToastUtils.show(CommentActivity.this, "提问成功");
                                CommentActivity.this.finish();
                                CommentActivity.this.overridePendingTransition(0, R.anim.activity_close);
                                break;
                            case 6:
                                EventBus.getDefault().post(new ActionEvent("works_comment"));
                                ToastUtils.show(CommentActivity.this, "评论成功");
                                CommentActivity.this.finish();
                                CommentActivity.this.overridePendingTransition(0, R.anim.activity_close);
                                break;
                            case 7:
                                EventBus.getDefault().post(new ActionEvent("article_released"));
                                ToastUtils.show(CommentActivity.this, "帖子发布成功");
                                CommentActivity.this.finish();
                                CommentActivity.this.overridePendingTransition(0, R.anim.activity_close);
                                break;
                            default: {
                                ActionEvent actionEvent = new ActionEvent("comment_method");
                                // Other content types hand the parameter's callback back through a
                                // comment_method event.
                                actionEvent.setData(mParameter.getmCallback());
                                EventBus.getDefault().post(actionEvent);
                                ToastUtils.show(CommentActivity.this, "评论成功");
                                CommentActivity.this.finish();
                                CommentActivity.this.overridePendingTransition(0, R.anim.activity_close);
                                break;
                            }
                        }
                        break;
                    case 3:
                        EventBus.getDefault().post(new ActionEvent("article_released"));
                        ToastUtils.show(CommentActivity.this, "帖子发布成功");
                        CommentActivity.this.finish();
                        CommentActivity.this.overridePendingTransition(0, R.anim.activity_close);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError() {
                super.onError();
                // Makes the container clickable again after a failed request; the label keeps the
                // grey colour set earlier.
                mSave.setClickable(true);
            }
        };
        // The reward dialog appears only when the share record gives coins or experience.
        mRequester = new CustomRequester<CheckIn>(this, CheckIn.class) {
            @Override
            public void onSuccess(CheckIn checkIn) {
                super.onSuccess(checkIn);
                // The dialog is also shown only for a logged-in user.
                User user = YZApplication.getInstance().getCurrentUser();
                if (user != null) {//登录
                    if (checkIn.getCoin() != 0 || checkIn.getExp() != 0) {
                        SignAndShareFragmentDialog signAndShareFragmentDialog = SignAndShareFragmentDialog.getInstance("share", checkIn.getExp(), checkIn.getCoin(), 0);
                        signAndShareFragmentDialog.show(CommentActivity.this.getSupportFragmentManager(), "share");
                        // Tells other screens to refresh after the reward is shown.
                        EventBus.getDefault().post(new ActionEvent("dialog_refresh_main"));//刷新我的界面
                    }
                }
            }
        };
    }


    //分享保存
    public void sendShare() {
        // Builds the share record from the content type, id and title and posts it; it only runs
        // in share mode.
        if (mParameter.getType() == 1) {
            mRequester.post(Constants.OAUTH_API_RECORD, JSON.toJSONString(ExperienceServerUtils.newInstance().sendShare(mParameter.getContentType(), mParameter.getId(), mParameter.getTitle())));
        }
    }

    private Spanned pink(String s) {
        // The text is HTML-escaped before being wrapped in the coloured font tag, so a name such
        // as "a<b" shows literally as "a<b" in pink.
        return Html.fromHtml(String.format("<font color='#ff989e'>%1$s</font>", TextUtils.htmlEncode(s)));
    }

    private void initCircle() {  // 优先显示保存的圈子，否则显示圈子集合的第一个
        // shareInitView calls this only with a non-empty circle list, so taking index 0 is safe
        // from an empty list.
        if (!TextUtils.isEmpty(mCircle_text) && existenceCircle) {//防止删除
            circle = getCircle();
        } else {
            circle = circles.get(0);
        }
        setSaveButton();
    }

    //分享保存
    private void saveShare() {
        // Requires a selected circle; the trimmed text, which may be empty, becomes the title.
        if (circle != null && mParameter.getType() == 1) {
            String comment = mInputEdit.getText().toString();
            comment = comment.trim();
            mArticles.setTitle(comment);

            // The additional record links the post to the shared item by share type and id.
            Additional additional = new Additional();
            additional.setType(mParameter.getShareType());
            additional.setAdditionalId(mParameter.getId());
            mArticles.setAdditional(additional);
            // The chosen circle is saved before posting so the next share starts with it.
            putCircle();
            mCommentRequester.post(String.format(Constants.CIRCLES_ARTICLES_URL, circle.getCircleId()), JSON.toJSONString(mArticles));
        }
    }

    //保存圈子
    public void putCircle() {
        String circle_text = "";
        if (circle != null) {
            // A null circle stores an empty string, which the next start reads as no saved circle.
            circle_text = JSON.toJSONString(circle);
        }

        PreferencesUtils.putString(CommentActivity.this, "text_circle", circle_text);
    }

    //获取保存后的圈子
    public Circle getCircle() {
        // Parses mCircle_text as read in onCreate; putCircle does not update that field, so a
        // later change is seen only after the next onCreate.
        Circle circle = JSON.parseObject(mCircle_text, Circle.class);
        return circle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the application's current activity.
        YZApplication.getInstance().setCurrentActivity(CommentActivity.this);
        switch (mParameter.getType()) {
            case 1:
                shareInitView();
                break;
            case 3:
                // Re-enables publishing for type 3 after returning from the circle chooser, since
                // onRightButtonClick disabled it before hot().
                checkCircleEdits();
                break;
        }
    }

}
