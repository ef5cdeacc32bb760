/*
 * Shows content for a label filtered by an age bracket. onCreate works the bracket out from the
 * current user's birthday, highlights the matching option and gives the label title and bracket to
 * LabelMethodFragment. Tapping the age row opens or closes a dropdown. Picking an option
 * highlights it and posts an "ageType" ActionEvent carrying bracket 0 to 4 on the default
 * EventBus. The right-hand action opens a two-item dialog for a logged-in user, or the login
 * screen otherwise. The activity is that dialog's click listener and starts a create screen chosen
 * by the tapped item's text.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.evveria.app.dialog.SelectFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.LabelMethodFragment;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.Login;
import com.evveria.app.utils.TimeUtils;

import de.greenrobot.event.EventBus;

import java.text.ParseException;

public class LabelMethodActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = LabelMethodActivity.class.getSimpleName();
    @Bind(R.id.right_button)
    ImageView mRightButton;
    @Bind(R.id.title_text)
    TextView mTitleText;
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
    @Bind(R.id.back_color)
    RelativeLayout mBackColor;

    /**
     * Read from the "label_title" extra; shown as the title and passed to the fragment and to both
     * create screens.
     */
    String mLabelTitle;
    /**
     * Whole years from getAge; set only when the user has a non-empty birthday, otherwise it stays
     * 0.
     */
    long age;
    /**
     * Bracket code given to the fragment once, in onCreate: 0 to 3 from the age, 4 when no user is
     * logged in. Later option taps post events but do not write back here.
     */
    int ageType;

    /**
     * True while the dropdown (mAgeAll plus mBackColor) is shown; every highlight method sets it
     * back to false.
     */
    private boolean ageall = false;

    User mUser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_title);
        ButterKnife.bind(this);
        mUser = YZApplication.getInstance().getCurrentUser();
        if (mUser != null) {
            String time = mUser.getBirthday();
            // With a user but an empty birthday no branch runs, so ageType keeps its default 0 and
            // nothing is highlighted.
            if (!TextUtils.isEmpty(time)) {
                age = getAge(time);
                // Maps years to a bracket: 0 -> 0, 1 or 2 -> 1, 3 or 4 -> 2, 5 and up -> 3. A birthday
                // in the future gives a negative age that matches no branch, leaving ageType at 0
                // with no highlight applied.
                if (age == 0) {
                    ageType = 0;
                    ageType1();
                } else if (age == 1 || age == 2) {
                    ageType = 1;
                    ageType2();
                } else if (age == 3 || age == 4) {
                    ageType = 2;
                    ageType3();
                } else if (age >= 5) {
                    ageType = 3;
                    ageType4();
                }
            }
        } else {
            // No logged-in user gives bracket 4, the same code the age4 option posts, but no
            // highlight method is called here.
            ageType = 4;
        }
        mLabelTitle = getIntent().getStringExtra("label_title");
        mRightButton.setImageResource(R.drawable.icon_main_edit_method);
        mTitleText.setText(mLabelTitle);

        replace(R.id.content_frame, LabelMethodFragment.newInstance(mLabelTitle, ageType));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the application always points at the activity
        // now showing.
        YZApplication.getInstance().setCurrentActivity(this);
    }

    /**
     * Divides the elapsed milliseconds by a fixed 365-day year, and integer division drops the
     * remainder. For example, a birthday 800 days ago gives 800 / 365 = 2, which onCreate maps to
     * bracket 1. If the text cannot be parsed, the stack trace is printed and 0 is returned.
     */
    public long getAge(String time){
        long age = 0;
        // 365 * 24 * 60 * 60 * 1000 = 31,536,000,000, which is more than an int holds; the L on
        // the first factor makes the whole product a long.
        long year = 365L*24*60*60*1000;
        try {
            // Parsing uses the shared TimeUtils.SIMPLE_DATE_FORMAT, so the birthday text must
            // match that pattern or ParseException is thrown.
            long birthday = TimeUtils.SIMPLE_DATE_FORMAT.parse(time).getTime();
            long curTime = System.currentTimeMillis();
            age = (curTime - birthday)/year;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return age;
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.right)
    public void onCreateMethodClick(View view) {
        // Reads the current user again instead of using mUser, so a login made after onCreate is
        // taken into account.
        User user = YZApplication.getInstance().getCurrentUser();
        if (user != null) {
            String [] items = {"图文妙招","视频妙招"};
            SelectFragmentDialog dialog = SelectFragmentDialog.getInstance(items);
            // The activity itself receives the item taps in onClick; the tag "select" is how
            // onClick finds this dialog again.
            dialog.setOnClickListener(this);
            dialog.show(getSupportFragmentManager(),"select");
        } else {
            Login.show(getSupportFragmentManager());
        }
    }

    @Override
    public void onClick(View v) {
        // Chooses the action by the tapped item's text, so the two literals here must match the
        // items array in onCreateMethodClick exactly. Any other view or text is ignored.
        if (v instanceof TextView) {
            TextView button = (TextView) v;
            String text = button.getText().toString();
            if ("图文妙招".equals(text)) {
                // Finds the dialog by the tag it was shown with, then dismisses it before starting
                // the next screen.
                SelectFragmentDialog dialog = (SelectFragmentDialog) getSupportFragmentManager().findFragmentByTag("select");
                dialog.dismiss();
                Intent intent = IntentGenerator.generateIntent(LabelMethodActivity.this, CreateBaseActivity.class);
                intent.putExtra("label_title", mLabelTitle);
                startActivity(intent);
            } else if ("视频妙招".equals(text)) {
                SelectFragmentDialog dialog = (SelectFragmentDialog) getSupportFragmentManager().findFragmentByTag("select");
                dialog.dismiss();
                Intent intent = IntentGenerator.generateIntent(LabelMethodActivity.this, CreateBaseVideoActivity.class);
                intent.putExtra("label_title", mLabelTitle);
                startActivity(intent);
            }
        }
    }

    @OnClick({R.id.age_type, R.id.age0, R.id.age1, R.id.age2, R.id.age3, R.id.age4, R.id.age_all})
    public void onAgeClick(View view) {
        // Each option posts the same number as the bracket code onCreate uses: age0 to age3 send 0
        // to 3, and age4 sends 4 together with the all-ages highlight.
        switch (view.getId()){
            case R.id.age_type:
                // Flips the dropdown and swaps the arrow icon: up while it is open, down while it
                // is closed.
                if(ageall == true){
                    mAgeAll.setVisibility(View.GONE);
                    mBackColor.setVisibility(View.GONE);
                    mAgeType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_pull_down, 0);
                    ageall = false;
                } else {
                    mAgeAll.setVisibility(View.VISIBLE);
                    mBackColor.setVisibility(View.VISIBLE);
                    mAgeType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_pull_up,0);
                    ageall = true;
                }
                break;
            case R.id.age0:
                ageType1();
                // The event goes to any subscriber on the default EventBus; ageType itself is left
                // unchanged.
                ActionEvent event0 = new ActionEvent("ageType");
                event0.setData(0);
                EventBus.getDefault().post(event0);
                break;
            case R.id.age1:
                ageType2();
                ActionEvent event1 = new ActionEvent("ageType");
                event1.setData(1);
                EventBus.getDefault().post(event1);
                break;
            case R.id.age2:
                ageType3();
                ActionEvent event2 = new ActionEvent("ageType");
                event2.setData(2);
                EventBus.getDefault().post(event2);
                break;
            case R.id.age3:
                ageType4();
                ActionEvent event3 = new ActionEvent("ageType");
                event3.setData(3);
                EventBus.getDefault().post(event3);
                break;
            case R.id.age4:
                ageTypeAll();
                ActionEvent event4 = new ActionEvent("ageType");
                event4.setData(4);
                EventBus.getDefault().post(event4);
                break;
        }
    }

    /**
     * Each highlight method sets the summary text, colours the chosen option pink on the selected
     * background, greys the other four, and closes the dropdown. This one selects age0, used for
     * age 0 from onCreate or a tap on age0.
     */
    public void ageType1(){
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
        mAgeAll.setVisibility(View.GONE);
        mBackColor.setVisibility(View.GONE);
        mAgeType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_pull_down,0);
        ageall = false;
    }

    /**
     * Selects age1; onCreate calls it for ages 1 and 2.
     */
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
        mAgeType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_pull_down,0);
        ageall = false;
    }

    /**
     * Highlights bracket 2 (age2) only. onCreate sends ages 3 and 4 here.
     */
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
        // Closing the dropdown here and resetting ageall keeps the next age_type tap opening it,
        // whichever option was chosen.
        mAgeAll.setVisibility(View.GONE);
        mBackColor.setVisibility(View.GONE);
        mAgeType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_pull_down,0);
        ageall = false;
    }

    /**
     * Highlights bracket 3 (age3) only. onCreate sends every age of 5 or more here.
     */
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
        mAgeType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_pull_down,0);
        ageall = false;
    }

    /**
     * Selects age4, the option that posts bracket 4; onCreate never calls this, even when it sets
     * ageType to 4.
     */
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
        mAgeType.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_pull_down,0);
        ageall = false;
    }
}
