/*
 * Shows the list for the label title passed in the intent, with an age filter. onCreate turns the
 * logged-in user's birthday into whole years and maps them to an age bucket. It highlights the
 * matching tab and hosts StrategiesFragment with the title and that bucket. Tapping the header
 * opens or closes the dropdown of age tabs. Tapping a tab restyles all five tabs and posts an
 * "agetype" ActionEvent with the bucket index on the default EventBus. The right button opens the
 * create screen for a logged-in user and otherwise shows the login dialog.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.LoginFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.StrategiesFragment;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.TimeUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;

/**
 * ageType and age are set only in onCreate. Later tab taps restyle the views and post events, but
 * they never update ageType.
 */
public class LabelTitleActivity extends BaseActivity {
    private static final String TAG = LabelTitleActivity.class.getSimpleName();

    @Bind(R.id.right_button)
    ImageView mRightButton;

    @Bind(R.id.title_text)
    TextView mTitleText;

    /**
     * Comes from the "label_title" extra. It is shown as the page title, passed to
     * StrategiesFragment and forwarded to the create screen.
     */
    String mLabelTitle;

    @Bind(R.id.age_type)
    TextView mAgeType;
    @Bind(R.id.age0)
    TextView mAge0;
    @Bind(R.id.age1)
    TextView mAge1;
    @Bind(R.id.age2)
    TextView mAge2;
    @Bind(R.id.age3)
    TextView mAge3;
    @Bind(R.id.age4)
    TextView mAge4;
    @Bind(R.id.age_all)
    LinearLayout mAgeAll;
    /**
     * True while the dropdown panel and its mBackColor backdrop are shown. Each ageType method
     * closes the panel and resets this to false, so the header toggle stays in step.
     */
    private boolean ageall = false;
    /**
     * Bucket numbering: 0 is under one year, 1 is 1–2, 2 is 3–4, 3 is five and over, 4 is all
     * ages. onClick posts the same numbers in its agetype events.
     */
    int ageType;
    @Bind(R.id.back_color)
    RelativeLayout mBackColor;
    //已登录用户的信息
    User mUser;
    /**
     * Whole years from getAge. It is only computed when the user has a non-empty birthday.
     */
    long age;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_title);
        // Binding must come after setContentView so the ids resolve, and before the field uses
        // below.
        ButterKnife.bind(this);

        //获取已登录用户信息
        mUser = YZApplication.getInstance().getCurrentUser();

        // A logged-in user with an empty birthday leaves ageType at its default 0 without
        // highlighting any tab. No user selects bucket 4, also without a highlight call.
        if(mUser != null){
            String time = mUser.getBirthday();
            Log.i("TAGGG","" + time);
            if(!TextUtils.isEmpty(time)) {
                // A birthday that fails to parse gives 0 from getAge and so picks bucket 0. A
                // birthday more than a year in the future gives a negative age that matches no
                // branch, leaving ageType at 0.
                age = getAge(time);
                // Each whole-year age maps to one bucket and its highlight method; 5 or more years
                // maps to bucket 3, the five-and-over tab.
                if(age == 0){
                    ageType = 0;
                    ageType1();
                }else if(age == 1 || age == 2){
                    ageType = 1;
                    ageType2();
                }
                else if(age == 3 || age == 4){
                    ageType = 2;
                    ageType3();
                }
                else if(age > 4){
                    ageType = 3;
                    ageType4();
                }
            }
        }
        else{
            ageType = 4;
        }
        // Read after the age logic, and passed on unchanged, null included, if the extra is
        // missing.
        mLabelTitle = getIntent().getStringExtra("label_title");


        mRightButton.setImageResource(R.drawable.menu_edit);
        mTitleText.setText(mLabelTitle);

        // The fragment starts with the bucket chosen above. Later tab taps do not replace it; they
        // only post agetype events.
        replace(R.id.content_frame, StrategiesFragment.newInstance(mLabelTitle,"",ageType));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen as the application's current activity each time it returns to the
        // foreground.
        YZApplication.getInstance().setCurrentActivity(this);

    }

    /**
     * Parses the birthday with TimeUtils.SIMPLE_DATE_FORMAT and divides the elapsed milliseconds
     * by a fixed year. Integer division truncates, so 3 years and 200 days gives 3.
     */
    public long getAge(String time){
        long age = 0;
        long begin = 0;
        long end = 0;
        // One 365-day year is 1000*24*60*60*365 = 31,536,000,000 ms. The L keeps the product in
        // long, since it is beyond int range. Leap days are ignored, so the count reaches a new
        // year about a day early for every four years lived.
        long year = 1000L*24*60*60*365;
        try {
            java.util.Date beginDate = TimeUtils.SIMPLE_DATE_FORMAT.parse(time);
            begin = beginDate.getTime();
            end = System.currentTimeMillis();
            age = (end-begin)/year;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return age;
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        // Behaves the same as the system back key.
        onBackPressed();
    }

    @OnClick(R.id.right)
    public void onCreateMethodClick(View view) {
        // Reads the user again instead of using mUser, so a login made after onCreate is taken
        // into account.
        User user = YZApplication.getInstance().getCurrentUser();
        if (user != null) {
            Intent intent = IntentGenerator.generateIntent(this, CreateBaseActivity.class);
            intent.putExtra("label_title",mLabelTitle);
            startActivity(intent);
        } else {
            // With no logged-in user, the login dialog is shown under the tag "login" and the
            // create screen is not opened.
            LoginFragmentDialog loginDialog = LoginFragmentDialog.getInstance();
            loginDialog.show(getSupportFragmentManager(), "login");
        }
    }

    @OnClick({R.id.age_type,R.id.age0,R.id.age1,R.id.age2,R.id.age3,R.id.age4,R.id.age_all})
    public void onClick(View view){
        // age_all is routed here but has no case, so taps on the panel area fall through the
        // switch with no effect.
        switch (view.getId()){
            case R.id.age_type:
                // Toggles the panel and backdrop together and swaps the header arrow. The
                // drop-down icon shows when closed and the pull-up icon when open.
                if(ageall){
                    mAgeAll.setVisibility(View.GONE);
                    mBackColor.setVisibility(View.GONE);
                    mAgeType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_drop_down,0);
                    ageall = false;
                }
                else{
                    mAgeAll.setVisibility(View.VISIBLE);
                    mBackColor.setVisibility(View.VISIBLE);
                    mAgeType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_pull_up,0);
                    ageall = true;
                }
                break;
            // Each option first restyles the tabs, which also closes the panel. It then posts
            // "agetype" with its bucket index, so age0 sends 0 and age3 sends 3.
            case R.id.age0:
                ageType1();
                ActionEvent event0 = new ActionEvent("agetype");
                event0.setData(0);
                EventBus.getDefault().post(event0);
                break;
            case R.id.age1:
                ageType2();
                ActionEvent event1 = new ActionEvent("agetype");
                event1.setData(1);
                EventBus.getDefault().post(event1);
                break;
            case R.id.age2:
                ageType3();
                ActionEvent event2 = new ActionEvent("agetype");
                event2.setData(2);
                EventBus.getDefault().post(event2);
                break;
            case R.id.age3:
                ageType4();
                ActionEvent event3 = new ActionEvent("agetype");
                event3.setData(3);
                EventBus.getDefault().post(event3);
                break;
            // The fifth tab means all ages. It calls ageTypeAll and posts 4, the same bucket
            // onCreate uses when nobody is logged in.
            case R.id.age4:
                ageTypeAll();
                ActionEvent event4 = new ActionEvent("agetype");
                event4.setData(4);
                EventBus.getDefault().post(event4);
                break;
        }
    }

    //1岁以下
    public void ageType1(){
        // Sets the header text for this bucket, then paints its own tab pink with the selected
        // background and the other four grey. The other four ageType methods do the same for their
        // own tab.
        mAgeType.setText("1 岁以下");
        mAge0.setTextColor(getResources().getColor(R.color.user_pink));
        mAge1.setTextColor(getResources().getColor(R.color.warmGrey));
        mAge2.setTextColor(getResources().getColor(R.color.warmGrey));
        mAge3.setTextColor(getResources().getColor(R.color.warmGrey));
        mAge4.setTextColor(getResources().getColor(R.color.warmGrey));
        mAge0.setBackgroundResource(R.drawable.cancel_pay_bg);
        mAge1.setBackgroundResource(R.drawable.cancel_pay_grey_bg);
        mAge2.setBackgroundResource(R.drawable.cancel_pay_grey_bg);
        mAge3.setBackgroundResource(R.drawable.cancel_pay_grey_bg);
        mAge4.setBackgroundResource(R.drawable.cancel_pay_grey_bg);
        // Each ageType method ends by hiding the panel and backdrop, restoring the drop-down arrow
        // and clearing ageall, so choosing any option closes the dropdown.
        mAgeAll.setVisibility(View.GONE);
        mBackColor.setVisibility(View.GONE);
        mAgeType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_drop_down,0);
        ageall = false;
    }
    //1-2岁
    public void ageType2(){
        mAgeType.setText("1~2 岁");
        mAge0.setTextColor(getResources().getColor(R.color.warmGrey));
        mAge1.setTextColor(getResources().getColor(R.color.user_pink));
        mAge2.setTextColor(getResources().getColor(R.color.warmGrey));
        mAge3.setTextColor(getResources().getColor(R.color.warmGrey));
        mAge4.setTextColor(getResources().getColor(R.color.warmGrey));
        mAge0.setBackgroundResource(R.drawable.cancel_pay_grey_bg);
        mAge1.setBackgroundResource(R.drawable.cancel_pay_bg);
        mAge2.setBackgroundResource(R.drawable.cancel_pay_grey_bg);
        mAge3.setBackgroundResource(R.drawable.cancel_pay_grey_bg);
        mAge4.setBackgroundResource(R.drawable.cancel_pay_grey_bg);
        mAgeAll.setVisibility(View.GONE);
        mBackColor.setVisibility(View.GONE);
        mAgeType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_drop_down,0);
        ageall = false;
    }
    //3-4岁
    public void ageType3(){
        mAgeType.setText("3~4 岁");
        mAge0.setTextColor(getResources().getColor(R.color.warmGrey));
        mAge1.setTextColor(getResources().getColor(R.color.warmGrey));
        mAge2.setTextColor(getResources().getColor(R.color.user_pink));
        mAge3.setTextColor(getResources().getColor(R.color.warmGrey));
        mAge4.setTextColor(getResources().getColor(R.color.warmGrey));
        mAge0.setBackgroundResource(R.drawable.cancel_pay_grey_bg);
        mAge1.setBackgroundResource(R.drawable.cancel_pay_grey_bg);
        mAge2.setBackgroundResource(R.drawable.cancel_pay_bg);
        mAge3.setBackgroundResource(R.drawable.cancel_pay_grey_bg);
        mAge4.setBackgroundResource(R.drawable.cancel_pay_grey_bg);
        mAgeAll.setVisibility(View.GONE);
        mBackColor.setVisibility(View.GONE);
        mAgeType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_drop_down,0);
        ageall = false;
    }
    //5岁以上
    public void ageType4(){
        mAgeType.setText("5 岁以上");
        mAge0.setTextColor(getResources().getColor(R.color.warmGrey));
        mAge1.setTextColor(getResources().getColor(R.color.warmGrey));
        mAge2.setTextColor(getResources().getColor(R.color.warmGrey));
        mAge3.setTextColor(getResources().getColor(R.color.user_pink));
        mAge4.setTextColor(getResources().getColor(R.color.warmGrey));
        mAge0.setBackgroundResource(R.drawable.cancel_pay_grey_bg);
        mAge1.setBackgroundResource(R.drawable.cancel_pay_grey_bg);
        mAge2.setBackgroundResource(R.drawable.cancel_pay_grey_bg);
        mAge3.setBackgroundResource(R.drawable.cancel_pay_bg);
        mAge4.setBackgroundResource(R.drawable.cancel_pay_grey_bg);
        mAgeAll.setVisibility(View.GONE);
        mBackColor.setVisibility(View.GONE);
        mAgeType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_drop_down,0);
        ageall = false;
    }
    //全部年龄
    public void ageTypeAll(){
        mAgeType.setText("全部年龄");
        mAge0.setTextColor(getResources().getColor(R.color.warmGrey));
        mAge1.setTextColor(getResources().getColor(R.color.warmGrey));
        mAge2.setTextColor(getResources().getColor(R.color.warmGrey));
        mAge3.setTextColor(getResources().getColor(R.color.warmGrey));
        mAge4.setTextColor(getResources().getColor(R.color.user_pink));
        mAge0.setBackgroundResource(R.drawable.cancel_pay_grey_bg);
        mAge1.setBackgroundResource(R.drawable.cancel_pay_grey_bg);
        mAge2.setBackgroundResource(R.drawable.cancel_pay_grey_bg);
        mAge3.setBackgroundResource(R.drawable.cancel_pay_grey_bg);
        mAge4.setBackgroundResource(R.drawable.cancel_pay_bg);
        mAgeAll.setVisibility(View.GONE);
        mBackColor.setVisibility(View.GONE);
        mAgeType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_drop_down,0);
        ageall = false;
    }
}
