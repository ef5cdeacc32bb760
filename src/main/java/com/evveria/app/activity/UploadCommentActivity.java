/*
 * Lets the user write a comment, a question, a circle post or a share, attach up to nine local
 * images, and post the result as JSON to the backend. onCreate reads the share_mark extra: a
 * recognised share type builds the share preview through shareInitView, and any other value reads
 * target ids from the intent and sets up the editor through initView. On submit, images in mPaths
 * are uploaded one at a time. onUploadSuccess adds each URL it receives to mArticles or mReply and
 * starts the next upload; once the list is empty it posts the body. mCommentRequester's success
 * callback picks the EventBus event and closes the screen, and a share also posts a record whose
 * reward mRequester shows. The mTextEditEnable and mImageEditEnable flags, updated by text
 * watchers, image edits and uploads, decide whether the save button is enabled.
 */
package com.evveria.app.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.evveria.app.api.model.Additional;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.CheckIn;
import com.evveria.app.api.model.Circle;
import com.evveria.app.api.model.Event;
import com.evveria.app.api.model.ExperiencesServer;
import com.evveria.app.api.model.Img;
import com.evveria.app.api.model.Labels;
import com.evveria.app.api.model.Photo;
import com.evveria.app.api.model.Podcasts;
import com.evveria.app.api.model.Reply;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.api.model.Topic;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.request.CustomRequester;
import com.evveria.app.api.response.PhotoResponse;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.SignAndShareFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.Edition;
import com.evveria.app.utils.ExperienceServerUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.PictureUtil;
import com.evveria.app.utils.PreferencesUtils;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class UploadCommentActivity extends UploadActivity implements View.OnClickListener {

    private static final String TAG = UploadCommentActivity.class.getSimpleName();
    /**
     * Request code for the image selector; only a result with this code is handled in
     * onActivityResult.
     */
    private final static int REQUEST_IMAGE = 1000;
    /**
     * Request code for the camera permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 1;
    @Bind(R.id.save_button)
    TextView mRightButton;
    @Bind(R.id.input_edit)
    EditText mInputEdit;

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
    @Bind(R.id.all_images2)
    LinearLayout mAllImages2;
    @Bind(R.id.images_layout)
    LinearLayout mImagesLayout;
    @Bind(R.id.save)
    LinearLayout mSave;
    @Bind(R.id.change_number)
    TextView mChangeNumber;
    @Bind(R.id.sum_number)
    TextView mSumNumber;
    /**
     * Body of a circle post. save and saveShare set its title, labels or additional item, and
     * onUploadSuccess appends image URLs before it is posted as JSON.
     */
    Article mArticles = new Article();
    @Bind(R.id.select_topic)
    TextView mSelectTopic;
    @Bind(R.id.article_add)
    LinearLayout mArticleAdd;

    @Bind(R.id.share_comment)
    LinearLayout mShareComment;
    @Bind(R.id.select_circle)
    LinearLayout mSelectCircle;
    @Bind(R.id.share_image)
    SimpleDraweeView mShareImage;
    @Bind(R.id.share_text)
    TextView mShareText;
    @Bind(R.id.share_circle)
    TextView mShareCircle;
    /**
     * Share sources. onCreate replaces these defaults with the objects stored in the application
     * messager under fixed keys, in share mode and in ordinary mode alike.
     */
    Strategy mStrategy=new Strategy();
    Podcasts mPodcasts = new Podcasts();
    Event mEvent=new Event();
    Topic mTopics=new Topic();
    Photo mPhoto=new Photo();
    /**
     * The slot arrays hold indices 0 to 8. initView fills them from the bound fields, and
     * updateImages needs all nine entries set before it runs.
     */
    SimpleDraweeView[] mImages = new SimpleDraweeView[9];
    ImageView[] mDeleteImage = new ImageView[9];

    /**
     * The circle chosen as the share target. While it is null, setSaveButton keeps saving disabled
     * in share mode.
     */
    Circle circle;
    /**
     * Circles loaded by shareInitView; outside share mode nothing assigns this list.
     */
    List<Circle> circles;
    /**
     * Labels chosen for a circle post. onEvent keeps at most one entry, and a non-empty list means
     * mTopic is at the front of the editor text.
     */
    List<Labels> list = new ArrayList<>();
    RelativeLayout[] mRlImages = new RelativeLayout[9];


    /**
     * Posts the share record, then shows any coins or experience that the response reports.
     */
    private CustomRequester<CheckIn> mRequester;
    private String mPhotoId;
    private String mStrategyId;
    private String mCommenName;
    private String mEventId;
    private String mPodcastsId;
    private String mArticleId;
    private String mCircleId;
    /**
     * Whether the editor holds text beyond the mention and topic prefixes. Once no images remain,
     * mTextEditEnable is set back to this value.
     */
    private boolean mTextComment;
    /**
     * Defaults to an empty string rather than null, so the equals calls and the switch in
     * onRightButtonClick never see null; a switch on a null String throws.
     */
    private String mType="";
    /**
     * Character limit enforced by the active text watcher: 140 for circle posts, 200 for comments
     * and 150 for shares.
     */
    private int mMaxLen;
    /**
     * If this or mImageEditEnable is true, checkEdits and checkCircleEdits enable the save button.
     */
    private boolean mTextEditEnable;
    private boolean mImageEditEnable;
    /**
     * Request body for comments. Its target user and comment ids come from the intent, and
     * onUploadSuccess appends image URLs to it.
     */
    private final Reply mReply = new Reply();
    /**
     * Value of the callback extra, sent back as the data of the comments event after a plain
     * comment succeeds.
     */
    private String mCallback;
    /**
     * Local paths of images not yet uploaded. updateImages shows them as thumbnails, and the
     * upload chain removes them from the front.
     */
    private final List<String> mPaths = new ArrayList<>();
    private AppRequester<PhotoResponse> mCommentRequester;
    /**
     * Editor text saved when the topic selector opens, with the old topic removed; onEvent puts it
     * back after the new topic.
     */
    private String mInputText;
    private String mTopic;
    /**
     * JSON of the circle last shared to; putCircle writes it and getCircle parses it.
     */
    private String mCircle_text;
    /**
     * Set by shareInitView when the stored circle's id matches one of the loaded circles;
     * initCircle then prefers the stored circle.
     */
    private boolean existenceCircle;


    /**
     * Sets the mode from share_mark and builds either the share layout or the editor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mType = intent.getStringExtra("share_mark");
        if (TextUtils.isEmpty(mType)){
            mType="";
        }
        // initRequester runs first, so both requesters exist before any view callback can submit.
        initRequester();
        mCircle_text = PreferencesUtils.getString(UploadCommentActivity.this, "text_circle");

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.activity_upload_comment);
        // Binding must follow setContentView and come before shareInitView or initView, because
        // both use the bound views.
        ButterKnife.bind(this);
        // Each share type loads only its own source object and builds the share layout. initView
        // is not called in this mode, so the slot arrays stay empty and the image area is hidden.
        if(mType.equals("strategy")){
            mStrategy= (Strategy) YZApplication.getInstance().getMessager().get("Strategy");
            shareInitView();
        }else if(mType.equals("podcast")){
            mPodcasts= (Podcasts) YZApplication.getInstance().getMessager().get("Podcast");
            shareInitView();
        }else if(mType.equals("topic")){
            mTopics= (Topic) YZApplication.getInstance().getMessager().get("Topic");
            shareInitView();
        }else if (mType.equals("photo")){
            mPhoto= (Photo) YZApplication.getInstance().getMessager().get("Photo");
            shareInitView();
        }else if (mType.equals("event")){
            mEvent= (Event) YZApplication.getInstance().getMessager().get("Event");
            shareInitView();
        } else {
            // Ordinary mode: whichever id extra is non-empty later selects the endpoint, the
            // character limit and the success event.
            mStrategyId = intent.getStringExtra("strategy_id");
            mEventId = intent.getStringExtra("event_id");
            mPhotoId = intent.getStringExtra("photo_id");
            mCircleId = intent.getStringExtra("circle_id");
            mArticleId = intent.getStringExtra("article_id");
            mPodcastsId = intent.getStringExtra("podcasts_id");
            mReply.setTargetUserId(intent.getStringExtra("targetUserId"));
            mReply.setCommentId(intent.getStringExtra("commentId"));
            mCallback = intent.getStringExtra("callback");
            // Example: commentName "abc" gives mCommenName "@abc ", trailing space included, which
            // initView puts at the start of the editor.
            if (!TextUtils.isEmpty(intent.getStringExtra("commentName"))) {
                mCommenName = "@" + intent.getStringExtra("commentName") + " ";
            }
            mStrategy= (Strategy) YZApplication.getInstance().getMessager().get("Strategy");
            mPodcasts= (Podcasts) YZApplication.getInstance().getMessager().get("Podcast");
            mTopics= (Topic) YZApplication.getInstance().getMessager().get("Topic");
            mPhoto= (Photo) YZApplication.getInstance().getMessager().get("Photo");
            mEvent= (Event) YZApplication.getInstance().getMessager().get("Event");
            initView();
        }
    }

    /**
     * Registers this screen with the application as the current activity each time it returns to
     * the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    /**
     * Each selected path is replaced by the file that PictureUtil.generateSamllPicture returns
     * before it is stored, and updateImages then redraws the slots. A cancelled selection or
     * another request code changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            List<String> paths = IntentGenerator.parseMultiImageSelectorData(data);
            List<String> newPaths = new ArrayList<>();
            int size = ListUtils.getSize(paths);
            for (int i = 0; i < size; i++) {
                String path = PictureUtil.generateSamllPicture(paths.get(i), 50);
                newPaths.add(path);
            }
            // New paths are added after the existing ones. camera limits the selector to nine
            // minus the current count, so the total stays at most nine.
            mPaths.addAll(newPaths);
            updateImages();
        }
    }



    /**
     * finish comes first, then overridePendingTransition sets the animation used for this closing
     * transition.
     */
    @OnClick(R.id.close_button)
    public void onBackButtonClick(View view) {
        finish();
        this.overridePendingTransition(R.anim.activity_close, R.anim.activity_close);
    }

    /**
     * Back closes the screen with a closing animation only on exit, unlike the close button, which
     * uses it for both sides.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is the value of KeyEvent.KEYCODE_BACK. Returning true consumes the key, so the default
        // back handling does not also run.
        int KEYCODE_BACK = 4;
        if (keyCode == KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.activity_close);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Submits the screen's content.
     */
    @OnClick(R.id.save)
    public void onRightButtonClick(View view) {
        // Share types first post the share article through saveShare. save then runs for every
        // type, share types included.
        switch (mType){
            case "strategy":
            case "podcast":
            case "topic":
            case "photo":
            case "event":
                saveShare();
                break;
        }
        save();
    }

    /**
     * Continues the upload chain that save starts, or finishes it by posting the body.
     */
    @Override
    public void onUploadSuccess(String url) {
        super.onUploadSuccess(url);
        // A non-empty mCircleId means a circle post, so the URL goes into mArticles; otherwise it
        // goes into mReply.
        if (!TextUtils.isEmpty(mCircleId)) {
            mArticles.addImage(url);
            // Example with three paths: save uploads the first and two remain. The first success
            // uploads the second, leaving one; the second success uploads the third, leaving none.
            // The third success finds mPaths empty and posts. Each step recomputes the flags from
            // what is left.
            if (mPaths.size() > 0) {
                String path = mPaths.get(0);
                upload(path);
                mPaths.remove(path);
                mImageEditEnable = ListUtils.getSize(mPaths) > 0;
                if (ListUtils.getSize(mPaths) <= 0) {
                    mTextEditEnable = mTextComment;
                }
                checkCircleEdits();
                // The button is greyed and made unclickable again after checkCircleEdits, so it
                // stays disabled while uploads continue.
                mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
                mSave.setClickable(false);
            } else {
                // Every image is uploaded, so the post is sent with all URLs collected in
                // mArticles.
                mImageEditEnable = true;
                mCommentRequester.post(String.format("https://api.app-backend.example/circles/%1$s/articles",
                        mCircleId), JSON.toJSONString(mArticles));
            }
        } else {
            // Comment images build up on mReply the same way, and uploadComment sends it once the
            // list is empty.
            mReply.addImage(url);
            if (mPaths.size() > 0) {
                String path = mPaths.get(0);
                upload(path);
                mPaths.remove(path);
                mImageEditEnable = ListUtils.getSize(mPaths) > 0;
                if (ListUtils.getSize(mPaths) <= 0) {
                    mTextEditEnable = mTextComment;
                }
                checkCircleEdits();
                mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
                mSave.setClickable(false);
            } else {
                uploadComment();
            }
        }
    }

    /**
     * updateImages sets the tags that drive this method. The add tile carries "add" and opens the
     * picker; a delete icon carries its image path, which is removed. Example: removing the middle
     * one of three images redraws the other two in slots 0 and 1 and moves the add tile to slot 2.
     */
    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        if (tag.equals("add")) {
            // From API level 23 the camera permission is checked at runtime; on older versions the
            // picker opens directly.
            if (Edition.getSDKVersionNumber() >= 23) {
                testCamera();
            }else{
                camera();
            }
        } else {
            // remove(Object) drops the first entry equal to the tagged path.
            mPaths.remove(tag);
            updateImages();
            mImageEditEnable = ListUtils.getSize(mPaths) > 0;
            if (ListUtils.getSize(mPaths) <= 0) {
                mTextEditEnable = mTextComment;
            }
            checkCircleEdits();
        }

    }
    /**
     * Asks for camera permission when it is not granted, and the answer comes back in
     * onRequestPermissionsResult. When it is already granted, the picker opens at once.
     */
    public void testCamera(){
       int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);

        if (permissionCheck!=PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,
                    new String[]{ Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
        } else {
            camera();
        }
    }
    /**
     * rest is how many more images fit. With 4 selected, rest is 5 and the selector opens with
     * that limit; with 9 selected, rest is 0 and a toast is shown instead.
     */
    public void camera(){
        int size=mPaths.size();
        int rest=9-size;
        if (rest>0){
            Intent intent=IntentGenerator.generateMultiImageSelectorIntent(UploadCommentActivity.this,true,rest,false);
            startActivityForResult(intent, REQUEST_IMAGE);
        }else {
            ToastUtils.show(this,"最多选择9张照片！");
        }
    }

    /**
     * The picker opens only when the camera request was granted. A denied or cancelled request,
     * which gives empty arrays, does nothing, and other request codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    camera();
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Removes the leading mention so only the typed words become the comment, then posts mReply to
     * the podcast comments endpoint when mPodcastsId is set.
     */
    private void uploadComment() {
        String comment = mInputEdit.getText().toString();
        if (!TextUtils.isEmpty(mCommenName) && comment.indexOf(mCommenName) == 0) {
            comment = comment.replace(mCommenName, "");
        }
        mReply.setComment(comment);
        if (!TextUtils.isEmpty(mPodcastsId)) {
            mReply.setPodcastId(mPodcastsId);
            mCommentRequester.post(String.format("https://api.app-backend.example/podcasts/%1$s/comments", mPodcastsId), JSON.toJSONString(mReply));
        }
    }

    /**
     * Handles the label and circle choices that arrive on the event bus after the superclass has
     * handled the event.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            if ("label_select".equals(action)) {
                Labels label = (Labels) actionEvent.getData();

                // Clearing first keeps a single label, so choosing a new topic replaces the old
                // one.
                if (list.size() != 0) {
                    list.clear();
                }
                list.add(label);
                // Example with title X: mTopic becomes "# X # ", and the editor is rebuilt as the
                // pink topic followed by the text saved when the selector opened.
                mTopic = "# " + label.getTitle() + " # ";
                mInputEdit.setText("");
                mInputEdit.append(pink(mTopic));
                mInputEdit.append(mInputText);
                mSelectTopic.setText(mTopic);
                // setText and append ran the text watcher before this line. This line overwrites
                // the flag that the watcher set and does not call checkCircleEdits.
                mTextEditEnable = ListUtils.getSize(mPaths) > 0 || !TextUtils.isEmpty(mInputText);
            } else if ("select_circle".equals(action)) {
                // Stores the chosen share circle, shows its name and enables saving.
                circle = (Circle) actionEvent.getData();
                mShareCircle.setText(pink(circle.getName()));
                setSaveButton();
            }

        }
    }

    /**
     * Sets up the editor for ordinary mode: hint, topic row, mention prefix, image area and the
     * text watcher that fits the target, then lays out the image slots.
     */
    private void initView() {
        mRightButton.setText("发布");
        if (!TextUtils.isEmpty(mPodcastsId)) {
            mInputEdit.setHint("提问...");
        }
        // Circle posts show the topic row. Its click saves the current text without the existing
        // topic, then opens SelectTopicActivity with the circle id; onEvent's label_select branch
        // later rebuilds the text from mInputText.
        if (!TextUtils.isEmpty(mCircleId)) {
            mArticleAdd.setVisibility(View.VISIBLE);
            mSelectTopic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mInputText = mInputEdit.getText().toString();
                    if (ListUtils.getSize(list) != 0) {
                        if (mInputText.indexOf(mTopic) >= 0) {
                            mInputText = mInputText.replace(mTopic, "");
                        }
                    }
                    Intent intent = IntentGenerator.generateIntent(UploadCommentActivity.this, SelectTopicActivity.class);
                    intent.putExtra("circle_id",mCircleId);
                    startActivity(intent);
                }
            });
        } else {
            mArticleAdd.setVisibility(View.GONE);
        }
        // The mention goes in first and the cursor is placed after it, so typing starts after
        // "@name ".
        if (!TextUtils.isEmpty(mCommenName)) {
            mInputEdit.append(pink(mCommenName));
            mInputEdit.setSelection(mCommenName.length());
        }

        // The image area is shown only when no photo, article, strategy or event id is set, that
        // is for circle posts, podcast questions and plain comments.
        if (TextUtils.isEmpty(mPhotoId) && TextUtils.isEmpty(mArticleId) && TextUtils.isEmpty(mStrategyId) && TextUtils.isEmpty(mEventId)) {
            mImagesLayout.setVisibility(View.VISIBLE);
        } else {
            mImagesLayout.setVisibility(View.GONE);
        }
        // No target id but a circle id makes this a post limited to 140 characters; any target id
        // makes it a comment limited to 200. When neither applies, no watcher is attached.
        if (TextUtils.isEmpty(mStrategyId) && TextUtils.isEmpty(mEventId) && TextUtils.isEmpty(mPodcastsId) && TextUtils.isEmpty(mPhotoId) && TextUtils.isEmpty(mArticleId)) {
            if (!TextUtils.isEmpty(mCircleId)) {
                mMaxLen = 140;
                mSumNumber.setText("/140");
                mInputEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String str = s.toString();
                        // The mention and topic prefixes are removed before the flags are set, so
                        // a post that holds only them counts as empty.
                        if (!TextUtils.isEmpty(mCommenName) && str.indexOf(mCommenName) == 0) {
                            str = str.replace(mCommenName, "");
                        }
                        if (list.size() != 0) {
                            if (str.indexOf(mTopic) == 0) {
                                str = str.replace(mTopic, "");
                            }
                        }
                        if (str == null) {
                            str = "";
                        }
                        // Text or any pending image enables posting. mTextComment keeps the text
                        // part alone for when images are later removed.
                        mTextEditEnable = ListUtils.getSize(mPaths) > 0 || !TextUtils.isEmpty(str);
                        mTextComment = !TextUtils.isEmpty(str);
                        checkCircleEdits();
                        // The counter shows the trimmed length, while the limit check uses the
                        // untrimmed length.
                        mChangeNumber.setText(str.trim().length() + "");
                        int len = str.length();
                        // Example with the 140 limit: text that reaches 145 characters shows a
                        // toast and keeps the first 140, with the cursor at the end. That setText
                        // fires this watcher again, which now finds 140 and stops.
                        if (len > mMaxLen) {
                            ToastUtils.show(UploadCommentActivity.this, "超出帖子最大字数限制");
                            mInputEdit.setText(str.subSequence(0, mMaxLen));
                            mInputEdit.setSelection(mMaxLen);
                        }
                    }
                });

                // Sets the starting button state, disabled until text or an image is present.
                checkEdits();
                checkCircleEdits();
            }
        } else {
            mMaxLen = 200;
            mSumNumber.setText("/200");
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
                    if (!TextUtils.isEmpty(mCommenName) && str.indexOf(mCommenName) == 0) {
                        str = str.replace(mCommenName, "");
                    }
                    // For comments, only non-blank text enables sending; the mention alone does
                    // not.
                    if (!TextUtils.isEmpty(str.trim())) {
                        mRightButton.setTextColor(getResources().getColor(R.color.user_pink));
                        mSave.setClickable(true);
                    } else {
                        mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
                        mSave.setClickable(false);
                    }
                    mChangeNumber.setText(str.trim().length() + "");
                    int len = str.length();
                    if (len > mMaxLen) {
                        ToastUtils.show(UploadCommentActivity.this, "超出评论最大字数限制");
                        // Cuts the editable itself, so the mention prefix stays at the front.
                        mInputEdit.setText(s.subSequence(0, mMaxLen));
                        mInputEdit.setSelection(mMaxLen);
                    }
                }
            });
        }

        // The arrays let updateImages reach slots by index, and their order must follow the
        // numbered views.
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

        // Every slot and delete icon uses this activity's onClick, which tells them apart by tag.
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

        // Draws the starting state: with no paths, slot 0 becomes the add tile.
        updateImages();
    }

    /**
     * Example with three paths: slots 0 to 2 show the images with delete icons, slot 3 shows the
     * add tile and slots 4 to 8 are invisible. mAllImages2 is shown only from five images on. With
     * nine paths no index equals size, so no add tile appears.
     */
    private void updateImages() {
        int size = mPaths.size();
        if (size > 0) {
            if (!TextUtils.isEmpty(mCircleId)) {
                mImageEditEnable = true;
                checkCircleEdits();
            }
            if (size < 5) {
                mAllImages2.setVisibility(View.GONE);
            } else {
                mAllImages2.setVisibility(View.VISIBLE);
            }
        } else {
            mAllImages2.setVisibility(View.GONE);
        }

        for (int i = 0; i < 9; i++) {
            if (i < size) {
                mImages[i].setTag(mPaths.get(i));
                mImages[i].setVisibility(View.VISIBLE);
                // Filled slots are not clickable, so only their delete icons reach onClick, with
                // the path as tag.
                mImages[i].setClickable(false);
                mDeleteImage[i].setTag(mPaths.get(i));
                mDeleteImage[i].setVisibility(View.VISIBLE);
                mRlImages[i].setVisibility(View.VISIBLE);
                ImageUtils.setImageByFile(mImages[i], mPaths.get(i));
            } else if (i == size) {
                mImages[i].setTag("add");
                mImages[i].setVisibility(View.VISIBLE);
                mImages[i].setClickable(true);
                mDeleteImage[i].setVisibility(View.GONE);
                mRlImages[i].setVisibility(View.VISIBLE);
                ImageUtils.setImageByRes(mImages[i], R.drawable.add_image);
            } else {
                mImages[i].setVisibility(View.INVISIBLE);
                mDeleteImage[i].setVisibility(View.INVISIBLE);
                mRlImages[i].setVisibility(View.INVISIBLE);
                // Hidden slots get an empty tag, so no old path stays on them.
                mImages[i].setTag("");
            }
        }
    }

    /**
     * Makes the save button pink and clickable when text or images are present, and grey and
     * unclickable otherwise.
     */
    private void checkEdits() {
        if (mTextEditEnable || mImageEditEnable) {
            mRightButton.setTextColor(getResources().getColor(R.color.user_pink));
            mSave.setClickable(true);
        } else {
            mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
            mSave.setClickable(false);
        }
    }

    /**
     * Same rule as checkEdits; the circle-post and image-edit paths call this one.
     */
    private void checkCircleEdits() {
        if (mTextEditEnable || mImageEditEnable) {
            mRightButton.setTextColor(getResources().getColor(R.color.user_pink));
            mSave.setClickable(true);
        } else {
            mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
            mSave.setClickable(false);
        }
    }

    /**
     * Creates the comment requester, which handles success and failure of every post from this
     * screen, and the share-record requester.
     */
    private void initRequester() {
        mCommentRequester = new AppRequester<PhotoResponse>(this, PhotoResponse.class) {

            @Override
            public void onSuccess(PhotoResponse photoResponse) {
                super.onSuccess(photoResponse);
                mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
                mSave.setClickable(false);
                // The first non-empty id picks the outcome, in this order: photo, circle, article,
                // podcast, share type, then plain comment. Each case posts its own EventBus event,
                // shows a toast and closes the screen.
                if (!TextUtils.isEmpty(mPhotoId)) {
                    EventBus.getDefault().post(new ActionEvent("photo_comments"));
                    ToastUtils.show(UploadCommentActivity.this, "评论成功");
                    finish();
                    overridePendingTransition(0, R.anim.activity_close);
                } else if (!TextUtils.isEmpty(mCircleId)) {
                    ActionEvent event = new ActionEvent("article_released");
                    EventBus.getDefault().post(event);
                    ToastUtils.show(UploadCommentActivity.this, "帖子发布成功");
                    finish();
                    overridePendingTransition(0, R.anim.activity_close);
                } else if (!TextUtils.isEmpty(mArticleId)) {
                    ActionEvent event = new ActionEvent("article_comment");
                    EventBus.getDefault().post(event);
                    ToastUtils.show(UploadCommentActivity.this, "评论成功");
                    finish();
                    overridePendingTransition(0, R.anim.activity_close);
                } else if (!TextUtils.isEmpty(mPodcastsId)) {
                    ActionEvent event = new ActionEvent("podcasts_comment");
                    EventBus.getDefault().post(event);
                    ToastUtils.show(UploadCommentActivity.this, "提问成功");
                    finish();
                    overridePendingTransition(0, R.anim.activity_close);
                }else if(mType!=null&&!TextUtils.isEmpty(mType)){
                    ToastUtils.show(UploadCommentActivity.this, "分享成功");
                    ActionEvent event = new ActionEvent("article_comment");
                    EventBus.getDefault().post(event);
                    sendShare();
                    finish();
                    overridePendingTransition(0, R.anim.activity_close);
                }else{
                    // A plain comment sends mCallback as the event data.
                    ActionEvent event = new ActionEvent("comments");
                    event.setData(mCallback);
                    EventBus.getDefault().post(event);

                    ToastUtils.show(UploadCommentActivity.this, "评论成功");
                    finish();
                    overridePendingTransition(0, R.anim.activity_close);
                }


            }

            // Only clickability is restored; the grey text color set on submit stays.
            @Override
            public void onError() {
                super.onError();
                mSave.setClickable(true);
            }
        };
        // Runs after sendShare's record is posted and needs a current user to show the dialog.
        mRequester = new CustomRequester<CheckIn>(UploadCommentActivity.this, CheckIn.class) {
            @Override
            public void onSuccess(CheckIn growth) {
                super.onSuccess(growth);
                User user = YZApplication.getInstance().getCurrentUser();
                if (user != null) {
                    // Only show the reward dialog when the share earned coins or experience
                    if (growth.getCoin() != 0 || growth.getExp() != 0) {
                        SignAndShareFragmentDialog fragment = SignAndShareFragmentDialog.getInstance("share",growth.getExp(), growth.getCoin(), 0);
                        fragment.show(getSupportFragmentManager(), "share");

                    }
                }
            }
        };
    }
    /**
     * Posts a record of the shared item through mRequester, with a fixed integer for each type and
     * the item's id and title.
     */
    public void sendShare(){
        if(mType.equals("strategy")){
            ExperiencesServer strategy= ExperienceServerUtils.newInstance().sendShare(1,mStrategy.getStrategyId(),mStrategy.getTitle());
            mRequester.post("https://neo.app-backend.example/api/records", JSON.toJSONString(strategy));
        }else if(mType.equals("podcast")){
            ExperiencesServer strategy= ExperienceServerUtils.newInstance().sendShare(4,mPodcasts.getPodcastId(),mPodcasts.getTitle());
            mRequester.post("https://neo.app-backend.example/api/records", JSON.toJSONString(strategy));
        }else if(mType.equals("topic")){
            ExperiencesServer strategy= ExperienceServerUtils.newInstance().sendShare(5,mTopics.getTopicId(),mTopics.getTitle());
            mRequester.post("https://neo.app-backend.example/api/records", JSON.toJSONString(strategy));
        }else if(mType.equals("event")){
            ExperiencesServer strategy= ExperienceServerUtils.newInstance().sendShare(2,mEvent.getEventId(),mEvent.getTitle());
            mRequester.post("https://neo.app-backend.example/api/records", JSON.toJSONString(strategy));
        }
    }

    /**
     * Wraps the text in an HTML font tag with a fixed color and parses it, so appended or set text
     * appears colored.
     */
    private Spanned pink(String string) {
        return Html.fromHtml(String.format("<font color='#ff989e'>%1$s</font>", string));
    }

    /**
     * shareInitView calls this only when circles is non-empty and no loaded circle is owned by the
     * user. It prefers the stored circle if it is still among the loaded ones, otherwise it takes
     * the first circle.
     */
    private void initCircle() {
        if (!TextUtils.isEmpty(mCircle_text) && existenceCircle){
            circle = getCircle();
        }else {
            circle = circles.get(0);

        }

        setSaveButton();
    }
    /**
     * Picks a default share circle and builds the share layout with its preview and text watcher.
     */
    private void shareInitView() {
        String circle_id = "";
        // The stored circle's id is read so the loop below can tell whether that circle is still
        // loaded.
        if (!TextUtils.isEmpty(mCircle_text)) {
            Circle c=getCircle();

            if (c!=null){
                circle_id=c.getCircleId();
                }else {
                    circle_id="";
            }
        }
        circles = YZApplication.getInstance().getCircles();

        // getCurrentUser must be non-null here. The user's id picks owned circles, and when
        // several are owned, the last one in list order is kept.
        String userId = YZApplication.getInstance().getCurrentUser().getUserId();
        if (ListUtils.getSize(circles) > 0) {
            for (int i = 0; i < ListUtils.getSize(circles); i++) {
                if (userId.equals(circles.get(i).getOwner().getUserId())) {
                    circle = circles.get(i);
                    setSaveButton();
                }
                if (circle_id.equals(circles.get(i).getCircleId())){
                    existenceCircle=true;
                }
            }
            // No owned circle was found, so the choice falls back to the stored circle or the
            // first loaded one.
            if (circle==null){
                initCircle();
            }
        }


        // Share layout: the preview card replaces the image slots and the topic row, and text is
        // limited to 150 characters.
        mRightButton.setText("分享");
        mInputEdit.setHint("这一刻的想法...");
        mImagesLayout.setVisibility(View.GONE);
        mArticleAdd.setVisibility(View.GONE);
        mShareComment.setVisibility(View.VISIBLE);
        mMaxLen = 150;
        mSumNumber.setText("/150");
        if (circle!=null){
            mShareCircle.setText(pink(circle.getName()));
        }

        if(mType.equals("strategy")){
            ImageUtils.setImageByUrl(mShareImage,mStrategy.getCover());
            mShareText.setText(mStrategy.getTitle());
        }else if(mType.equals("podcast")){
            ImageUtils.setImageByUrl(mShareImage,mPodcasts.getCover());
            mShareText.setText(mPodcasts.getTitle());
        }else if(mType.equals("topic")){
            ImageUtils.setImageByUrl(mShareImage,mTopics.getCover());
            mShareText.setText(mTopics.getTitle());
        }else if (mType.equals("photo")){
            // For photos, the first content item gives the image and, when it has one, the
            // description.
            ImageUtils.setImageByUrl(mShareImage,mPhoto.getContent().get(0).getImg());
            if (!TextUtils.isEmpty(mPhoto.getContent().get(0).getDesc())){
                mShareText.setText(mPhoto.getContent().get(0).getDesc());
            }else {
                mShareText.setText("分享了一个作品");
            }
        }else if (mType.equals("event")){
            ImageUtils.setImageByUrl(mShareImage,mEvent.getCover());
            mShareText.setText(mEvent.getTitle());
        }

        mInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Share mode enables saving when a circle is chosen, whatever the text, so empty
                // text can still be shared.
                setSaveButton();
                mChangeNumber.setText(str.trim().length() + "");
                int len = str.length();
                if (len > mMaxLen) {
                    ToastUtils.show(UploadCommentActivity.this, "超出输入最大字数限制");
                    mInputEdit.setText(s.subSequence(0, mMaxLen));
                    mInputEdit.setSelection(mMaxLen);
                }
            }
        });
    }
    /**
     * Enables saving exactly when a circle is chosen.
     */
    public void setSaveButton(){
        if (circle != null) {
            mRightButton.setTextColor(getResources().getColor(R.color.user_pink));
            mSave.setClickable(true);
        } else {
            mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
            mSave.setClickable(false);
        }
    }
    /**
     * With loaded circles this opens CircleOfChoiceActivity with the current circle's id, so
     * circle must already be set; otherwise it opens CircleActivity.
     */
    @OnClick(R.id.select_circle)
    public void onSelectCircle(View view) {
        if (ListUtils.getSize(circles) > 0) {
            Intent intent = new Intent(UploadCommentActivity.this, CircleOfChoiceActivity.class);
            intent.putExtra("circle_id",circle.getCircleId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(UploadCommentActivity.this, CircleActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Validates the input and submits it along one of three paths: circle post, comment that may
     * have images, or comment on a specific item.
     */
    private void save(){
        String comment = mInputEdit.getText().toString();
        if (!TextUtils.isEmpty(mCommenName) && comment.indexOf(mCommenName) == 0) {
            comment = comment.replace(mCommenName, "");
        }

        // No photo, article, strategy or event id means either a circle post or a comment that may
        // have images.
        if (TextUtils.isEmpty(mPhotoId) && TextUtils.isEmpty(mArticleId) && TextUtils.isEmpty(mStrategyId) && TextUtils.isEmpty(mEventId)) {
            if (!TextUtils.isEmpty(mCircleId)) {
                if (!mTextEditEnable && !mImageEditEnable) {
                    ToastUtils.show(UploadCommentActivity.this, "发布帖子的内容和图片不能都为空哦!");
                } else {
                    // The topic is removed from the title because the labels carry it separately.
                    if (!TextUtils.isEmpty(comment)) {
                        if (ListUtils.getSize(list) != 0) {
                            if (comment.indexOf(mTopic) >= 0) {
                                comment = comment.replace(mTopic, "");
                            }
                        }
                        mArticles.setTitle(comment);
                    }
                    mArticles.setLabels(list);
                    mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
                    mSave.setClickable(false);
                    // Making the slots unclickable stops the add tile from opening the picker
                    // during submission.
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
                        mCommentRequester.post(String.format("https://api.app-backend.example/circles/%1$s/articles",
                                mCircleId), JSON.toJSONString(mArticles));
                    } else {
                        // Starts the upload chain, which onUploadSuccess continues until the post
                        // is sent.
                        String path = mPaths.get(0);
                        upload(path);
                        mPaths.remove(path);
                        mImageEditEnable = ListUtils.getSize(mPaths) > 0;
                        if (ListUtils.getSize(mPaths) <= 0) {
                            mTextEditEnable = mTextComment;
                        }
                        checkCircleEdits();
                        mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
                        mSave.setClickable(false);
                    }
                }

            } else {
                // Comments need non-blank text even when images are attached.
                if (TextUtils.isEmpty(comment.trim())) {
                    if (!TextUtils.isEmpty(mPodcastsId)) {
                        ToastUtils.show(UploadCommentActivity.this, "请输入提问内容");
                    } else {
                        ToastUtils.show(UploadCommentActivity.this, "请输入评论内容");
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

                        // The same upload chain; onUploadSuccess finishes it through uploadComment
                        // once mPaths is empty.
                        String path = mPaths.get(0);
                        upload(path);
                        mPaths.remove(path);
                        mImageEditEnable = ListUtils.getSize(mPaths) > 0;
                        checkEdits();
                        mRightButton.setTextColor(getResources().getColor(R.color.gray_white));
                        mSave.setClickable(false);

                    }
                }
            }
        } else {
            // Comments on an item: the first non-empty id picks the endpoint. The image area is
            // hidden for these, so mReply is posted without images.
            if (!TextUtils.isEmpty(comment)) {
                mReply.setComment(comment);
                if (!TextUtils.isEmpty(mPhotoId)) {
                    mCommentRequester.post(String.format("https://api.app-backend.example/photos/%1$s/comments", mPhotoId), JSON.toJSONString(mReply));
                } else if (!TextUtils.isEmpty(mArticleId)) {
                    mCommentRequester.post(String.format("https://api.app-backend.example/articles/%1$s/comments", mArticleId), JSON.toJSONString(mReply));
                } else if (!TextUtils.isEmpty(mStrategyId)) {
                    mCommentRequester.post(String.format("https://api.app-backend.example/strategies/%1$s/comments", mStrategyId), JSON.toJSONString(mReply));
                } else if (!TextUtils.isEmpty(mEventId)) {
                    mCommentRequester.post(String.format("https://api.app-backend.example/events/%1$s/comments", mEventId), JSON.toJSONString(mReply));
                }
            } else {
                ToastUtils.show(UploadCommentActivity.this, "请输入评论内容");
            }
        }

    }

    /**
     * Builds the share post from the editor text and an Additional that names the shared item by a
     * fixed integer per type and its id. It then saves the chosen circle and posts to that
     * circle's articles. Nothing is sent while no circle is chosen.
     */
    private void saveShare(){
        String comment = mInputEdit.getText().toString();
        mArticles.setTitle(comment);
        Additional additional=new Additional();
        if (circle!=null){
            if (mType.equals("strategy")){
                additional.setType(1);
                additional.setAdditionalId(mStrategy.getStrategyId());
                mArticles.setAdditional(additional);
            }else if (mType.equals("podcast")){
                additional.setType(2);
                additional.setAdditionalId(mPodcasts.getPodcastId());
                mArticles.setAdditional(additional);
            }else if (mType.equals("topic")){
                additional.setType(4);
                additional.setAdditionalId(mTopics.getTopicId());
                mArticles.setAdditional(additional);
            }else if (mType.equals("photo")) {
                additional.setType(5);
                additional.setAdditionalId(mPhoto.getPhotoId());
                mArticles.setAdditional(additional);
            }else if (mType.equals("event")){
                additional.setType(3);
                additional.setAdditionalId(mEvent.getEventId());
                mArticles.setAdditional(additional);
            }else {
                // An unrecognised type clears additional, so no request is made.
                additional=null;
                ToastUtils.show(UploadCommentActivity.this,"分享失败");
            }
           if (additional!=null){
               putCircle();
               mCommentRequester.post(String.format("https://api.app-backend.example/circles/%1$s/articles",circle.getCircleId()),JSON.toJSONString(mArticles));
           }
        }

    }
    /**
     * Stores the chosen circle as JSON under text_circle, which onCreate reads back so it can be
     * chosen again next time; a null circle stores an empty string.
     */
    public void putCircle(){
        String circle_text ="";
        if (circle!=null){
            circle_text= JSON.toJSONString(circle);
        }
        PreferencesUtils.putString(UploadCommentActivity.this, "text_circle", circle_text);
    }
    /**
     * Parses the stored circle JSON with fastjson into a Circle, separate from the objects in the
     * loaded list.
     */
    public Circle getCircle(){
        Circle circle = JSON.parseObject(mCircle_text,Circle.class);
        return circle;
    }
}
