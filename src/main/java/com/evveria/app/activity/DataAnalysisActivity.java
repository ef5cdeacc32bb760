/*
 * Shows the current user's data analysis over one of three ranges: today, the last 7 days or the
 * last 30 days. onCreate starts in the today state and puts a DataAnalysisFragment, built with the
 * user id and 1, into the content frame. Tapping the title opens or closes the mSelect panel.
 * Picking a range updates the title, the pink underline and the date label, and posts a
 * "user_data_type" ActionEvent on the default EventBus carrying the day count. The codes 1, 7 and
 * 30 are shared by setLine, setEvent and the fragment argument.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.app.YZApplication;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.DataAnalysisFragment;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DataAnalysisActivity extends BaseActivity {

    @Bind(R.id.title_text) TextView mTitleText;
    @Bind(R.id.date_text) TextView mDateText;
    @Bind(R.id.content_frame) FrameLayout mFontentFrame;
    @Bind(R.id.today) TextView mToday;
    @Bind(R.id.week) TextView mWeek;
    @Bind(R.id.month) TextView mMonth;
    @Bind(R.id.today_line) View mTodayLine;
    @Bind(R.id.week_line) View mWeekLine;
    @Bind(R.id.month_line) View mMonthLine;
    @Bind(R.id.select) LinearLayout mSelect;
    /**
     * Tracks whether the mSelect panel is showing; every call to onTitleText flips it.
     */
    private boolean onSwatch;
    /**
     * dateFormat formats the single-day label and dateFormat1 formats the range ends. calendar is
     * shared by getDate and onTitleText, so each use first resets it to now.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
    SimpleDateFormat dateFormat1 =new SimpleDateFormat("MM/dd");
    Calendar calendar =Calendar.getInstance();
    String date1,date2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_analysis);
        ButterKnife.bind(this);
        mTitleText.setText("今天");
        setLine(1);
        mTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.combined_down, 0);
        mDateText.setText(dateFormat.format(new Date()));
        // The argument 1 is the same today code that setLine and setEvent use.
        replace(R.id.content_frame, DataAnalysisFragment.newInstance(YZApplication.getInstance().getCurrentUser().getUserId(),1));
    }
    @OnClick(R.id.back_button)
    public void onBackButton(View veiw) {
        onBackPressed();
    }
    @OnClick({R.id.title_text, R.id.today, R.id.week, R.id.month})
    public void onTitleText(View view) {
        // title_text matches no case, so tapping the title only toggles the panel below.
        switch (view.getId()) {
            case R.id.today:
                mTitleText.setText("今天");
                setLine(1);
                setEvent(1);
                mTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.combined_down, 0);
                mDateText.setText(dateFormat.format(new Date()));
                break;
            case R.id.week:
                mTitleText.setText("7天");
                setLine(7);
                setEvent(7);
                // getDate fills date2 before calendar is reset and moved back 7 days for date1. On
                // March 10 the label reads 03/03~03/09, from seven days ago to yesterday.
                getDate();
                mTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.combined_down, 0);
                calendar.setTime(new Date());
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                date1 = dateFormat1.format(calendar.getTime());
                mDateText.setText(date1+"~"+date2);
                break;
            case R.id.month:
                mTitleText.setText("30天");
                setLine(30);
                setEvent(30);
                getDate();
                mTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.combined_down, 0);
                calendar.setTime(new Date());
                calendar.add(Calendar.DAY_OF_MONTH, -30);
                date1 = dateFormat1.format(calendar.getTime());
                mDateText.setText(date1+"~"+date2);
                break;
        }
        // This runs after every case, so choosing a range while the panel is open closes it and
        // sets the arrow back to down.
        if (onSwatch) {
            onSwatch = false;
            mSelect.setVisibility(View.GONE);
            mTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.combined_down, 0);
        } else {
            onSwatch = true;
            mSelect.setVisibility(View.VISIBLE);
            mTitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.combined_up, 0);
        }

    }

    /**
     * Only 1, 7 or 30 turns an underline pink and leaves the other two white; any other value
     * leaves all three white.
     */
    private void setLine(int state) {
        mTodayLine.setBackgroundColor(getResources().getColor((state == 1) ? R.color.user_pink : R.color.white));
        mWeekLine.setBackgroundColor(getResources().getColor((state == 7) ? R.color.user_pink : R.color.white));
        mMonthLine.setBackgroundColor(getResources().getColor((state == 30) ? R.color.user_pink : R.color.white));
    }

    /**
     * The day count is the event's data, so listeners on the default bus can load the matching
     * range.
     */
    private void setEvent(int type) {
        ActionEvent event = new ActionEvent("user_data_type");
        event.setData(type);
        EventBus.getDefault().post(event);
    }


    /**
     * Sets date2 to yesterday in MM/dd form, as the end of a range.
     */
    private void getDate(){
        calendar.setTime(new Date());
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        date2=dateFormat1.format(calendar.getTime());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this screen as the application's current activity each time it comes to the
        // front.
        YZApplication.getInstance().setCurrentActivity(this);
    }

}
