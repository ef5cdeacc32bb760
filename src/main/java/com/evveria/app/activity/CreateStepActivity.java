/*
 * Lets the user compose numbered steps, each with optional text and picture, for a Strategy shared
 * through the application's messager under "addMethod". Rows are kept in two parallel lists,
 * mSteps for data and mStepLayouts for views; entries at the same position describe the same step.
 * mIndex remembers which row last asked for text or a picture. The later result, a crop callback
 * in onActivityResult or an ActionEvent in onEvent, is applied to that row. On submit, the
 * non-empty steps are copied into the strategy and CreateReleaseActivity is started.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evveria.app.R;
import com.evveria.app.api.model.Step;
import com.evveria.app.api.model.Strategy;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.SelectFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.CheckPermission;
import com.evveria.app.utils.CropImageUtils;
import com.evveria.app.utils.DisplayUtils;
import com.evveria.app.utils.ImageUtils;
import com.evveria.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateStepActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = CreateStepActivity.class.getSimpleName();

    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.step1)
    View mStep1Layout;
    @Bind(R.id.step2)
    View mStep2Layout;
    @Bind(R.id.step3)
    View mStep3Layout;
    @Bind(R.id.step4)
    View mStep4Layout;
    @Bind(R.id.step5)
    View mStep5Layout;
    @Bind(R.id.step6)
    View mStep6Layout;
    @Bind(R.id.step7)
    View mStep7Layout;
    @Bind(R.id.submit_button)
    TextView mSubmitButton;

    @Bind(R.id.steps_layout)
    LinearLayout mStepsLayout;
    /**
     * Rows are only ever appended, so position i here, in mStepLayouts and in the row's DataHolder
     * index always agree.
     */
    private final List<DataHolder> mSteps = new ArrayList<>();

    private final List<ViewHolder> mStepLayouts = new ArrayList<ViewHolder>();

    /**
     * Its step list is replaced with a new empty list in onCreate and again on every onResume, so
     * steps are filled in only at submit time.
     */
    Strategy mAddMethod;//添加步骤和内容

    /**
     * Holds the "label_title" extra. Whether it is empty chooses the titles in initView, and it is
     * passed on as "tag" at submit.
     */
    String mTag;
    /**
     * Screen width in pixels, used as the crop size for photos taken or picked.
     */
    private int mPixWidth;
    /**
     * Row that started the latest text or picture request; it stays 0 until a row handler sets it.
     */
    private int mIndex;
    private CheckPermission mCheckPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_method_step);

        ButterKnife.bind(this);

        // Assumes a Strategy is already stored under "addMethod"; the cast and setSteps depend on
        // it.
        mAddMethod = (Strategy) YZApplication.getInstance().getMessager().get("addMethod");
        mAddMethod.setSteps(new ArrayList<Step>());

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
        // Steps copied by an earlier submit are dropped when the user returns here, so the next
        // submit starts from an empty list.
        mAddMethod.setSteps(new ArrayList<Step>());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Taken and picked photos are both cropped to the screen width first. Only the cropped
        // path reaches the row at mIndex.
        CropImageUtils.getInstance().onActivityResult(this, requestCode, resultCode, data, new CropImageUtils.OnResultListener() {
            @Override
            public void takePhotoFinish(String imagePath) {
                CropImageUtils.getInstance().cropPicture(CreateStepActivity.this, imagePath, mPixWidth);
            }

            @Override
            public void selectPictureFinish(String imagePath) {
                CropImageUtils.getInstance().cropPicture(CreateStepActivity.this, imagePath, mPixWidth);
            }

            @Override
            public void cropPictureFinish(String imagePath) {
                updateImageStepLayout(imagePath);
            }
        });

    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if(event instanceof ActionEvent){
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            // The returned text replaces row mIndex's text, and the submit state is re-checked.
            // "create_strategy" closes this screen.
            if(action.equals("create_strategy_description")){//步骤或者介绍
                String data = (String) actionEvent.getData();
                updateStepLayout(data);
            }else  if (action.equals("create_strategy")){
                finish();
            }
        }
    }


    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view){
        onBackPressed();
    }


    @Override
    public void onClick(View v) {
        // Receives taps from the picture-source dialog shown in onAddPictureClick. The choice is
        // read from the tapped option's label text, so these cases must match the values passed to
        // that dialog.
        if(v instanceof TextView){
            TextView view = (TextView) v;
            String data = view.getText().toString();
            switch (data){
                case "拍照":
                    // The dialog is found by the "select" tag it was shown with, and it is
                    // dismissed before the camera or album opens.
                    SelectFragmentDialog pictureFragment = (SelectFragmentDialog) getSupportFragmentManager().findFragmentByTag("select");
                    pictureFragment.dismiss();
                    // On API 23 and later, the camera is opened from the permissionSuccess
                    // callback set up in initView instead of directly. Request code 101 is passed
                    // on.
                    if(Build.VERSION.SDK_INT >= 23) {
                        mCheckPermission.permission(101);
                    }else{
                        CropImageUtils.getInstance().takePhoto(this);
                    }
                    break;
                case "从手机相册选择":
                    SelectFragmentDialog selectFragment = (SelectFragmentDialog) getSupportFragmentManager().findFragmentByTag("select");
                    selectFragment.dismiss();
                    CropImageUtils.getInstance().openAlbum(this);
                    break;
            }

        }
    }

    @OnClick(R.id.submit_button)
    public void onBaseNextClick(View view){
        // Steps are appended in row order, and a row is skipped only when both text and picture
        // are empty. Example: rows ("a", none), (empty, empty) and (empty, "p") add two Steps.
        List<Step> steps = mAddMethod.getSteps();
        int count = mSteps.size();
        for(int i = 0; i < count; i++){
            DataHolder holder = mSteps.get(i);
            String text = holder.getText();
            String picture = holder.getPicture();
            if(!(TextUtils.isEmpty(text) && TextUtils.isEmpty(picture))){
                Step step = new Step();

                step.setDescription(text);
                step.setImgPath(picture);

                steps.add(step);
            }
        }

        Intent intent = IntentGenerator.generateIntent(this, CreateReleaseActivity.class);
        intent.putExtra("tag", mTag);
        startActivity(intent);
    }

    @OnClick(R.id.add_step_button)
    public void onAddStepClick(View view){
        // The new row's index is the current row count, which keeps it equal to its list position.
        int index = mStepLayouts.size();
        addStepLayout(index);
    }

    private void initView(){

        mSubmitButton.setText("下一步");

        mTag = getIntent().getStringExtra("label_title");

        // The label and whether the strategy has a video choose one of four titles and indicator
        // patterns. VISIBLE indicators show, INVISIBLE ones keep their space blank, and GONE ones
        // take no space. For example, with a label and no video, indicators 1 and 2 show, 3 is
        // blank, and 4 to 7 are removed.
        if(!TextUtils.isEmpty(mTag)){
            if(TextUtils.isEmpty(mAddMethod.getVideo())){//有视频时是第三步，否则第二步
                mTitleText.setText("第二步(步骤)");
                mStep1Layout.setVisibility(View.VISIBLE);
                mStep2Layout.setVisibility(View.VISIBLE);
                mStep3Layout.setVisibility(View.INVISIBLE);
                mStep4Layout.setVisibility(View.GONE);
                mStep5Layout.setVisibility(View.GONE);
                mStep6Layout.setVisibility(View.GONE);
                mStep7Layout.setVisibility(View.GONE);
            }else {
                mTitleText.setText("第三步(描述)");
                mStep1Layout.setVisibility(View.VISIBLE);
                mStep2Layout.setVisibility(View.VISIBLE);
                mStep3Layout.setVisibility(View.VISIBLE);
                mStep4Layout.setVisibility(View.INVISIBLE);
                mStep5Layout.setVisibility(View.INVISIBLE);
                mStep6Layout.setVisibility(View.INVISIBLE);
                mStep7Layout.setVisibility(View.INVISIBLE);
            }

        }else{

            if(TextUtils.isEmpty(mAddMethod.getVideo())){//有视频时是第五步，否则第四步
                mTitleText.setText("第四步(步骤)");
                mStep1Layout.setVisibility(View.VISIBLE);
                mStep2Layout.setVisibility(View.VISIBLE);
                mStep3Layout.setVisibility(View.VISIBLE);
                mStep4Layout.setVisibility(View.VISIBLE);
                mStep5Layout.setVisibility(View.INVISIBLE);
                mStep6Layout.setVisibility(View.GONE);
                mStep7Layout.setVisibility(View.GONE);
            }else {
                mTitleText.setText("第五步(描述)");
                mStep1Layout.setVisibility(View.VISIBLE);
                mStep2Layout.setVisibility(View.VISIBLE);
                mStep3Layout.setVisibility(View.VISIBLE);
                mStep4Layout.setVisibility(View.VISIBLE);
                mStep5Layout.setVisibility(View.VISIBLE);
                mStep6Layout.setVisibility(View.INVISIBLE);
                mStep7Layout.setVisibility(View.INVISIBLE);
            }

        }

        // Two rows exist from the start, and submit begins disabled until checkEdits finds text in
        // both.
        addStepLayout(0);
        addStepLayout(1);
        updateEdits(false);

        mPixWidth = DisplayUtils.getDisplayMetrics(this).widthPixels;

        // The success callback opens the camera, and the negative callback shows a failure toast.
        mCheckPermission = new CheckPermission(this){
            @Override
            public void permissionSuccess() {
                CropImageUtils.getInstance().takePhoto(CreateStepActivity.this);
            }

            @Override
            public void negativeButton() {
                ToastUtils.show(CreateStepActivity.this, "权限申请失败！");
            }
        };
    }

    /**
     * Appends the data and view holders to the parallel lists and the row view to mStepsLayout,
     * then calls handleView. handleView also sets the index tags that the row's click handlers
     * unbox, so it must run before the row can be tapped.
     */
    private void addStepLayout(int index){

        DataHolder holder = new DataHolder(index);

        View view = generateStepLayout(index);

        ViewHolder stepHolder = new ViewHolder(view);

        mSteps.add(holder);
        mStepLayouts.add(stepHolder);

        mStepsLayout.addView(view);
        stepHolder.handleView(holder);
    }


    /**
     * Stores the cropped image path on row mIndex and redraws that row. Submit is not re-checked,
     * since only text counts for it.
     */
    private void updateImageStepLayout(String picture){
        DataHolder holder = mSteps.get(mIndex);
        holder.setPicture(picture);

        ViewHolder stepHolder = mStepLayouts.get(mIndex);
        stepHolder.handleView(holder);

    }

    private void updateStepLayout(String text){

        DataHolder holder = mSteps.get(mIndex);
        holder.setText(text);

        ViewHolder stepHolder = mStepLayouts.get(mIndex);
        stepHolder.handleView(holder);

        checkEdits();
    }

    /**
     * Row 0 uses layout_step and later rows use layout_step_next. The picture is square, the
     * screen width minus 31dp, and the row adds 120dp below it. Example: on a 1080 px screen where
     * 31dp is 93 px and 120dp is 360 px, the picture is 987 px square and the row is 1347 px tall.
     */
    private View generateStepLayout(int index){
        int layout;
        if(index == 0){
            layout = R.layout.layout_step;
        }else {
            layout = R.layout.layout_step_next;
        }
        View view = LayoutInflater.from(this).inflate(layout, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.picture);

        int margin = DisplayUtils.dpToPxInt(this, 31);
        int display = DisplayUtils.getDisplayMetrics(this).widthPixels;
        int pictureWidth = display - margin;
        imageView.getLayoutParams().width = pictureWidth;
        imageView.getLayoutParams().height = pictureWidth;

        int itemHeight = DisplayUtils.dpToPxInt(this, 120);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pictureWidth + itemHeight);
        view.setLayoutParams(params);

        return view;
    }

    /**
     * Only rows 0 and 1 are checked, and both must hold non-empty text. Extra rows never affect
     * the submit button.
     */
    private void checkEdits(){
        boolean edit1 = mSteps.get(0).available();
        boolean edit2 = mSteps.get(1).available();

        updateEdits(edit1 && edit2);
    }

    /**
     * Besides the background, clickability decides whether taps on submit reach onBaseNextClick.
     */
    private void updateEdits(boolean canNext){
        if(canNext){
            mSubmitButton.setBackgroundResource(R.drawable.button_bg);
            mSubmitButton.setClickable(true);
        }else{
            mSubmitButton.setBackgroundResource(R.drawable.button_bg_unable);
            mSubmitButton.setClickable(false);
        }
    }


    /**
     * index is the row's list position and number its 1-based label, so index 0 shows "1".
     */
    class DataHolder{
        int index;
        String number;
        String text;
        String picture;

        public DataHolder(int index){
            this.index = index;
            this.number = String.valueOf(index + 1);
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        /**
         * A picture counts as present when the path is non-empty; onDeletePictureClick sets it to
         * "" rather than null.
         */
        public boolean isPicture(){
            return !TextUtils.isEmpty(picture);
        }

        /**
         * Text limit handed to the content editor: 80 characters with a picture, 270 without.
         */
        public int getTextCount(){
            return isPicture() ? 80 : 270;
        }

        /**
         * True when the text length is at most 80, with null or empty text counted as 0. For
         * example, 81 characters blocks adding a picture.
         */
        public boolean getIsPicture(){
            int count = 0;
            if(TextUtils.isEmpty(text)){
                count = 0;
            }else {
                count = text.length();
            }
            return count <= 80;
        }

        /**
         * Only text decides whether a row counts toward enabling submit; a picture does not.
         */
        public boolean available(){
            return !TextUtils.isEmpty(text);
        }

        /**
         * Keeps the displayed number in step with the new index.
         */
        public void setIndex(int index) {
            this.index = index;
            number = String.valueOf(index + 1);
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * As an inner class, its handlers reach the activity's lists, mIndex and fragment manager
     * directly.
     */
    class ViewHolder{
        @Bind(R.id.delete_picture)
        ImageView mDeletePicture;
        @Bind(R.id.add_picture)
        ImageView mAddPicture;
        @Bind(R.id.add_step_content)
        TextView mAddStepContent;
        @Bind(R.id.picture)
        SimpleDraweeView mPicture;
        @Bind(R.id.step_number)
        TextView mStepNumber;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }

        /**
         * Records the row in mIndex before the dialog opens, because the crop result is later
         * applied to mIndex. When the text is over 80 characters, a toast is shown instead of the
         * dialog.
         */
        @OnClick(R.id.add_picture)
        public void onAddPictureClick(View view){
            int index = (Integer) view.getTag();
            mIndex = index;
            DataHolder holder = mSteps.get(index);
            if(holder.getIsPicture()) {
                String values[] = {"拍照", "从手机相册选择"};
                SelectFragmentDialog fragment = SelectFragmentDialog.getInstance(values);
                fragment.setOnClickListener(CreateStepActivity.this);
                fragment.show(getSupportFragmentManager(), "select");
            }else{
                ToastUtils.show(CreateStepActivity.this, "含图片的步骤，文字需在80个以内");
            }
        }

        /**
         * Clears the picture to an empty path and redraws the row; mIndex is left unchanged.
         */
        @OnClick(R.id.delete_picture)
        public void onDeletePictureClick(View view){
            int index = (Integer) view.getTag();
            DataHolder holder = mSteps.get(index);
            ViewHolder stepHolder = mStepLayouts.get(index);

            holder.setPicture("");
            stepHolder.handleView(holder);
        }

        /**
         * Opens the editor with this row's text limit and, if the row already has text, that text
         * under "create_strategy_description". onEvent applies a returned event of that name to
         * mIndex, which is why it is set first.
         */
        @OnClick(R.id.add_step_content)
        public void onAddContentClick(View view){
            int index = (Integer) view.getTag();
            mIndex = index;

            DataHolder holder = mSteps.get(index);
            if(!TextUtils.isEmpty(holder.getText())){
                Intent intent = IntentGenerator.generateIntent(CreateStepActivity.this, CreateAddContentActivity.class);
                intent.putExtra("create_strategy_description", holder.getText());
                intent.putExtra("textCount", holder.getTextCount());
                startActivity(intent);
            }else {
                Intent intent = IntentGenerator.generateIntent(CreateStepActivity.this, CreateAddContentActivity.class);
                intent.putExtra("textCount", holder.getTextCount());
                startActivity(intent);
            }
            CreateStepActivity.this.overridePendingTransition(R.anim.activity_open, 0);
        }


        /**
         * Redraws the row from its DataHolder and writes the row index as the tag on the three
         * clickable views. The delete button shows only while a picture path is set.
         */
        public void handleView(DataHolder holder){
            String number = holder.getNumber();
            String content = holder.getText();
            String picture = holder.getPicture();

            ImageUtils.setImageByFile(mPicture, picture);
            mStepNumber.setText(number);
            mAddStepContent.setText(content);

            int index = holder.getIndex();
            mDeletePicture.setVisibility(TextUtils.isEmpty(picture) ? View.GONE : View.VISIBLE);

            mAddPicture.setTag(index);
            mDeletePicture.setTag(index);
            mAddStepContent.setTag(index);
        }
    }
}
