/*
 * Collects the first page of a new event: title, start and end time, age range, free or paid with
 * a price, participant counts and a place. Each input has a boolean flag that its text watcher or
 * picker callback updates, and checkSubmit combines the flags to enable the submit button, with
 * different sets for free and paid events. Values are copied into one ActivityParams object as
 * they change, and onNextButton fills in the rest and hands it to EventContentActivity through the
 * application's messenger.
 */
package com.evveria.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.api.params.ActivityParams;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.DateWheelDialogFragment;
import com.evveria.app.dialog.SlideOneDialogFragment;
import com.evveria.app.dialog.SlideTwoDialogFragment;
import com.evveria.app.dialog.TimeWheelDialogFragment;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.TimeUtils;
import com.evveria.app.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements both picker listener interfaces: the cost picker reports back through onApplySelected
 * and the age picker through onApplySelectedTwo.
 */
public class EventInformationActivity extends BaseActivity implements SlideOneDialogFragment.OnApplyListener, SlideTwoDialogFragment.OnApplyListener {
    private static final String TAG = EventInformationActivity.class.getSimpleName();

    @Bind(R.id.title_text)
    TextView mTitleText;

    @Bind(R.id.event_title)
    EditText mEventTitle;

    @Bind(R.id.event_start_time)
    TextView mEventStartTime;

    @Bind(R.id.event_end_time)
    TextView mEventEndTime;

    @Bind(R.id.event_age)
    TextView mEventAge;

    @Bind(R.id.event_free)
    TextView mEventFree;

    @Bind(R.id.event_min)
    EditText mEventMin;

    @Bind(R.id.event_max)
    EditText mEventMax;

    @Bind(R.id.payment_amount)
    LinearLayout mPaymentAmount;

    @Bind(R.id.event_pay)
    EditText mEventPay;

    @Bind(R.id.submit_button)
    TextView mSubmitButton;

    @Bind(R.id.address)
    TextView mAddress;

    @Bind(R.id.event_free_line)
    View mLine;

    @Bind(R.id.step1) View mStep1Layout;
    @Bind(R.id.step2) View mStep2Layout;
    @Bind(R.id.step3) View mStep3Layout;
    @Bind(R.id.step4) View mStep4Layout;
    @Bind(R.id.step5) View mStep5Layout;

    /**
     * Each flag records whether one input currently passes its check, and checkSubmit requires all
     * of the relevant ones; mInspectionFee is only ever set to true, so in free mode it never
     * blocks submission.
     */
    private boolean mInspectionFee;
    private boolean mCheckChildren;
    private boolean mClickPay;
    private boolean mChickNumber;
    private boolean mChickTime;
    private boolean mChickTitle;
    private boolean mChickMaxNumber;
    private boolean mChickMinNumber;
    private boolean mChickCity;

    /**
     * Filled piece by piece: title, strategy id and cover in onCreate, ages and price in the
     * picker and price callbacks, location from the place event, times and participant counts in
     * onNextButton.
     */
    ActivityParams mEvent = new ActivityParams();
    private static final String[] num = {"0岁", "1岁", "2岁", "3岁", "4岁", "5岁", "6岁", "7岁", "8岁", "9岁", "10岁", "11岁", "12岁"};
    /**
     * Free and paid labels; onApplySelected and checkSubmit compare against these exact strings,
     * so the displayed cost text also serves as the current mode.
     */
    private static final String[] GROUPS = {"免费", "付费"};
    EventPlaceActivity.Address mAddressCity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_information);
        ButterKnife.bind(this);
        mTitleText.setText("基本信息");
        // Binding attached a click listener, which made the button clickable, so it is disabled
        // only afterwards; checkSubmit enables it again once every required flag holds.
        mSubmitButton.setClickable(false);
        mInspectionFee =true;
        mEventTitle.setText(getIntent().getStringExtra("strategy_title"));
        Editable etext = mEventTitle.getText();
        Selection.setSelection(etext, etext.length());
        // The title watcher is attached later in initView, so this prefill does not reach it; the
        // title is copied and mChickTitle set by hand instead.
        mEvent.setTitle(etext.toString().trim());
        mEvent.setStrategyId(getIntent().getStringExtra("strategy_id"));
        mEvent.setCover(getIntent().getStringExtra("strategy_cover"));
        mChickTitle=true;
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.submit_button)
    public void onNextButton() {
        // Title, times and participant counts are read fresh from the fields here; price, ages and
        // location were already stored by their callbacks.
        mEvent.setTitle(mEventTitle.getText().toString().trim());
        mEvent.setStartDate(TimeUtils.converDateTime(mEventStartTime.getText().toString()));
        mEvent.setEndDate(TimeUtils.converDateTime(mEventEndTime.getText().toString()));
        mEvent.setMinNumber(Integer.parseInt(mEventMin.getText().toString().trim()));
        mEvent.setNumber(Integer.parseInt(mEventMax.getText().toString().trim()));
        // The filled object travels through the application's messenger under the key "addEvent"
        // rather than as an intent extra.
        YZApplication.getInstance().getMessager().put("addEvent", mEvent);
        Intent intent = IntentGenerator.generateIntent(this, EventContentActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.event_free)
    public void onCost(View view) {
        SlideOneDialogFragment medalDialog = SlideOneDialogFragment.newInstance(GROUPS);
        medalDialog.setSlideOneDialogFragmentListener(this);
        medalDialog.show(getSupportFragmentManager(), "groups");
    }

    @OnClick(R.id.event_age)
    public void onAge(View view) {
        SlideTwoDialogFragment slideDialog = SlideTwoDialogFragment.newInstance(num);
        slideDialog.setSlideTwoDialogFragmentListener(this);
        slideDialog.show(getSupportFragmentManager(), "nums");
    }

    /**
     * Shared by the start and end fields: the tapped view is captured and carried through the date
     * dialog and then the time dialog, so the result lands in whichever field opened them.
     */
    @OnClick({R.id.event_start_time, R.id.event_end_time})
    public void onStartEndTime(final View view) {
        DateWheelDialogFragment dialog = DateWheelDialogFragment.newInstance();
        dialog.setOnDateListener(new DateWheelDialogFragment.OnDateListener() {
            @Override
            public void onDateSelected(String year, String month, String day) {
                // Year, month and day strings are joined as given; together with the hour and
                // minute appended in getTime they must match the parse pattern used in setTime.
                getTime(view, year + month + day);

            }
        });
        dialog.show(getSupportFragmentManager(), "date");

    }


    public void getTime(final View view, final String date) {
        TimeWheelDialogFragment dialog = TimeWheelDialogFragment.newInstance();
        dialog.setOnTimeListener(new TimeWheelDialogFragment.OnTimeListener() {
            @Override
            public void onTimeSelected(String hour, String minute) {
                setTime(date + hour + minute, view);


            }
        });
        dialog.show(getSupportFragmentManager(), "time");
    }

    public void setTime(String time, View view) {
        // Display format; dateToLong parses field text with this same pattern, so anything written
        // to the time fields must use it.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");//初始化Formatter的转换格式。
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy 年MM 月dd 日HH 时mm 分");
        Date date = new Date();

        try {
            // If the joined picker text does not match the unit-labelled pattern, date keeps its
            // initial value, the current moment; as a start time that then fails checkTime, since
            // the displayed minute is never after the current time.
            date = sdf.parse(time);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        String str = formatter.format(date);
        TextView tv = (TextView) view;
        tv.setText(str);
        // Both fields are rechecked after every pick, and checkTime may clear one of them.
        mChickTime = checkTime();
        checkSubmit();
    }

    /**
     * Returns true only when the start is strictly after now and the end strictly after the start;
     * when a check fails it clears the offending field and shows a message.
     */
    public boolean checkTime() {
        boolean flag = false;
        long timeYear = System.currentTimeMillis();
        String str1 = mEventStartTime.getText().toString();
        String str2 = mEventEndTime.getText().toString();
        // An empty start also lands in the else branch, so picking the end time first clears the
        // empty start and shows the start-time message, returning false.
        if (!TextUtils.isEmpty(str1) && timeYear < dateToLong(str1)) {
            if (!TextUtils.isEmpty(mEventStartTime.getText().toString()) && !TextUtils.isEmpty(mEventEndTime.getText().toString())) {
                // Strict comparison at minute precision: a start and end showing the same minute
                // clear the end field.
                if (dateToLong(str1) < dateToLong(str2)) {
                    flag = true;
                } else {
                    mEventEndTime.setText("");
                    ToastUtils.show(this, "活动结束时间必须大于活动开始时间");
                }
            }
        } else {
            mEventStartTime.setText("");
            ToastUtils.show(this, "活动开始时间必须大于当前时间");
        }
        return flag;
    }

    /**
     * Parses text in the display format written by setTime; callers pass only non-empty field
     * text.
     */
    public long dateToLong(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        Date date = null;
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.getTimeInMillis();
    }

    /**
     * Called with the label chosen in the cost picker; a tag matching neither label changes
     * nothing.
     */
    @Override
    public void onApplySelected(String tag) {
        // Choosing free overwrites any stored price with "0"; the typed amount stays in the hidden
        // field and is validated again if paid is chosen later.
        if (tag.equals("免费")) {
            mEventFree.setText(tag);
            mPaymentAmount.setVisibility(View.GONE);
            mEvent.setPrice("0");
            mInspectionFee = true;
            mLine.setVisibility(View.GONE);
            checkSubmit();
        } else if (tag.equals("付费")) {
            mEventFree.setText(tag);
            mPaymentAmount.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
            // Switching to paid re-validates whatever is already typed with the same rules as the
            // price watcher: empty text or more than one dot is invalid, and the amount must lie
            // strictly between 0 and 100000000.
            if (TextUtils.isEmpty(mEventPay.getText().toString()) || mEventPay.getText().toString().indexOf(".") != mEventPay.getText().toString().lastIndexOf(".")) {
                mClickPay = false;
                checkSubmit();

            } else {
                if (Float.parseFloat(mEventPay.getText().toString()) > 0) {
                    if (Float.parseFloat(mEventPay.getText().toString()) < 100000000) {
                        mClickPay = true;
                        checkSubmit();
                        // The price is kept in hundredths as a float string: "12.5" becomes 1250.0
                        // and is stored as "1250.0".
                        mEvent.setPrice(String.valueOf(Float.parseFloat(mEventPay.getText().toString()) * 100));


                    } else {
                        ToastUtils.show(this, "付费活动金额超出限定金额最大值");
                        // Clearing the field runs the price watcher again, which sees empty text
                        // and sets mClickPay false.
                        mEventPay.setText("");
                        mClickPay = false;
                        checkSubmit();
                    }
                } else {
                    ToastUtils.show(this, "付费活动金额不可小于0");
                    mClickPay = false;
                    checkSubmit();
                }
            }

            checkSubmit();
        }

    }

    /**
     * Returns true only when the text parses as a double greater than zero; empty, null or
     * non-numeric text is caught and yields false.
     */
    public boolean chickFee(String str) {
        boolean flag = false;
        try {
            if (Double.parseDouble(str) > 0) {
                flag = true;
            }
        } catch (Exception e) {
        }
        return flag;
    }


    /**
     * Sets the initial layout state and attaches the watchers that keep the flags current; called
     * once from onCreate after binding.
     */
    private void initView() {
        mSubmitButton.setText("下一步");
        //初始可见的页面
        mStep1Layout.setVisibility(View.VISIBLE);

        mStep2Layout.setVisibility(View.INVISIBLE);
        mStep3Layout.setVisibility(View.INVISIBLE);
        mStep4Layout.setVisibility(View.INVISIBLE);
        mStep5Layout.setVisibility(View.GONE);


        // Runs only if both count fields already hold text from the layout; the checkSubmit call
        // at the end of this method can override the button state set here.
        if (!TextUtils.isEmpty(mEventMin.getText().toString()) && !TextUtils.isEmpty(mEventMax.getText().toString())) {
            int min = Integer.parseInt(mEventMin.getText().toString());
            int max = Integer.parseInt(mEventMax.getText().toString());
            if (min > max) {
                mSubmitButton.setBackgroundResource(R.drawable.button_bg_unable);
                mSubmitButton.setClickable(false);
            } else {
                mSubmitButton.setBackgroundResource(R.drawable.button_bg);
                mSubmitButton.setClickable(true);
            }
        }
        // Limits keys to digits and '.'; text with a second '.', such as "1.2.3", is refused before
        // the Float.parseFloat calls.
        mEventPay.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.'};
            }

            @Override
            public int getInputType() {
                // getAcceptedChars filters what is typed, so '.' is still accepted; the input type
                // only chooses the numeric soft keyboard.
                return InputType.TYPE_CLASS_NUMBER;
            }
        });

        // setText calls inside this watcher re-enter it, so the nested call validates the
        // shortened text before the outer call continues; the checks below read the field, not s,
        // so they see the normalized text.
        mEventPay.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String newContent;
                if (s == null) {
                    newContent = "";
                } else {
                    newContent = s.toString();
                }
                mClickPay = !TextUtils.isEmpty(newContent.trim());
                int posDot = newContent.indexOf(".");
                int posSot = newContent.indexOf("0");
                // Matches exactly "00" and collapses it to "0".
                if (posSot == 0 && newContent.substring(1).equals("0")) {
                    mEventPay.setText("0");
                    mEventPay.setSelection(1);
                }

                // a leading dot clears the field; otherwise keep at most two decimal places
                if (posDot <= 0) {
                    if (posDot == 0) {
                        mEventPay.setText("");
                    }
                } else {
                    // Keeps the dot plus two digits: for "12.345" the dot is at 2, the length 6
                    // exceeds 5, and the text becomes "12.34".
                    if (newContent.length() > posDot + 3) {
                        String str = newContent.substring(0, posDot + 3);
                        mEventPay.setText(str);
                        mEventPay.setSelection(str.length());
                    }
                }

                if (!TextUtils.isEmpty(mEventPay.getText().toString()) && mEventPay.getText().toString().indexOf(".") == mEventPay.getText().toString().lastIndexOf(".")) {
                    // Zero also takes the below-zero message, so typing "0.5" shows it for "0" and
                    // "0." before "0.5" is accepted.
                    if (Float.parseFloat(mEventPay.getText().toString()) > 0) {
                        if (Float.parseFloat(mEventPay.getText().toString()) < 100000000) {
                            // mClickPay is set even in free mode, where checkSubmit ignores it.
                            mClickPay = true;
                            checkSubmit();
                            // Only accepted amounts update the stored price; rejected input leaves
                            // the previous price in mEvent.
                            mEvent.setPrice(String.valueOf(Float.parseFloat(mEventPay.getText().toString()) * 100));


                        } else {
                            ToastUtils.show(EventInformationActivity.this, "付费活动金额超出限定金额最大值");
                            mEventPay.setText("");
                            mClickPay = false;
                            checkSubmit();
                        }
                    } else {
                        ToastUtils.show(EventInformationActivity.this, "付费活动金额不可小于0");
                        mClickPay = false;
                        checkSubmit();
                    }
                } else {
                    mClickPay = false;
                    checkSubmit();
                }

                checkSubmit();
            }
        });

        mEventTitle.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String newContent;
                if (s == null) {
                    newContent = "";
                } else {
                    newContent = s.toString();
                }

                // The flag uses trimmed text but the raw text is stored; onNextButton trims it
                // again before submission.
                mChickTitle = !TextUtils.isEmpty(newContent.trim());
                mEvent.setTitle(newContent);
                checkSubmit();
            }
        });
        // Also fires when onEvent writes a place, so mChickCity follows the displayed address.
        mAddress.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String newContent;
                if (s == null) {
                    newContent = "";
                } else {
                    newContent = s.toString();
                }

                mChickCity = !TextUtils.isEmpty(newContent.trim());
                checkSubmit();
            }
        });
        mEventMin.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String newContent;
                if (s == null) {
                    newContent = "";
                } else {
                    newContent = s.toString();
                }
                mChickMinNumber = !TextUtils.isEmpty(newContent.trim());
                chickNumber();
                checkSubmit();
            }
        });
        mEventMax.addTextChangedListener(new SimpleEditWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String newContent;
                if (s == null) {
                    newContent = "";
                } else {
                    newContent = s.toString();
                }
                mChickMaxNumber = !TextUtils.isEmpty(newContent.trim());

                chickNumber();
                checkSubmit();
            }
        });

        // Applies the flags as they stand after onCreate, where mChickTitle and mInspectionFee are
        // already true.
        checkSubmit();


    }




    /**
     * Sets mChickNumber true only when the minimum is 1 to 9999, the maximum is below 10000 and
     * the maximum is at least the minimum; for example a minimum of 5 and a maximum of 3 shows the
     * order message and fails.
     */
    public void chickNumber() {
        if (!TextUtils.isEmpty(mEventMin.getText().toString().trim()) && Integer.parseInt(mEventMin.getText().toString().trim()) > 0 && Integer.parseInt(mEventMin.getText().toString().trim()) < 10000) {
            if (!TextUtils.isEmpty(mEventMax.getText().toString().trim())) {
                if (Integer.parseInt(mEventMax.getText().toString()) < 10000) {
                    if (Integer.parseInt(mEventMax.getText().toString().trim()) >= Integer.parseInt(mEventMin.getText().toString().trim())) {
                        mChickNumber = true;
                        checkSubmit();
                    } else {
                        ToastUtils.show(this, "最少参与人数不可大于最多参与人数");
                        mChickNumber = false;
                        checkSubmit();
                    }
                } else {
                    ToastUtils.show(this, "最多参与人数超出限定人数最大值");
                    // Clearing the maximum re-enters its watcher, which runs this method again and
                    // reaches the empty-maximum branch, failing without a message.
                    mEventMax.setText("");
                    mChickNumber = false;
                }

            } else {

                mChickNumber = false;
            }
        } else {

            // Reached when the minimum is empty, not above zero, or 10000 or more; empty text
            // leaves number at 0, so clearing the minimum shows the cannot-be-0 message, as does
            // the re-entry after the clear below.
            int number = 0;
            try {
                number = Integer.parseInt(mEventMin.getText().toString().trim());
            } catch (Exception e) {

            }
            if (number == 0) {
                ToastUtils.show(this, "最少参与人数不可为0");
            } else if (number >= 10000) {
                mEventMin.setText("");
                ToastUtils.show(this, "最少参与人数超出限定人数最大值");
            }
            mChickNumber = false;
            checkSubmit();
        }
        checkSubmit();
    }

    /**
     * The two values must rise: 3 and 5 show "3-5岁", while 3 and 3 are rejected and the previous
     * range and flag stay as they were.
     */
    @Override
    public void onApplySelectedTwo(int first, int second) {
        if (first < second) {
            mEventAge.setText(first + "-" + second + "岁");
            mCheckChildren = true;

            mEvent.setMinAge(first);
            mEvent.setMaxAge(second);
            checkSubmit();
        } else {
            ToastUtils.show(this, "第二个选项所选数值不能小于第一个选项");
        }
    }


    /**
     * Enables the button only when every flag for the current mode holds: free uses
     * mInspectionFee, paid uses mClickPay. If the cost text matches neither label, the button
     * keeps its current state.
     */
    private void checkSubmit() {
        String str = mEventFree.getText().toString();
        if (str.equals("免费")) {
            if (mCheckChildren && mInspectionFee && mChickNumber && mChickTime && mChickTitle && mChickMaxNumber && mChickMinNumber && mChickCity) {
                mSubmitButton.setBackgroundResource(R.drawable.button_bg);
                mSubmitButton.setClickable(true);
            } else {
                mSubmitButton.setBackgroundResource(R.drawable.button_bg_unable);
                mSubmitButton.setClickable(false);
            }
        } else if (str.equals("付费")) {
            if (mCheckChildren && mChickNumber && mChickTime && mChickTitle && mChickMaxNumber && mChickMinNumber && mChickCity && mClickPay) {
                mSubmitButton.setBackgroundResource(R.drawable.button_bg);
                mSubmitButton.setClickable(true);
            } else {
                mSubmitButton.setBackgroundResource(R.drawable.button_bg_unable);
                mSubmitButton.setClickable(false);
            }
        }

    }


    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            if (actionEvent.getAction().equals("create_event")) {
                finish();
            }else if(actionEvent.getAction().equals("place")){
                // Data of a "place" action is an EventPlaceActivity.Address; the displayed text
                // and stored location are the city and area joined without a separator.
                mAddressCity = (EventPlaceActivity.Address) actionEvent.getData();
                mAddress.setText(mAddressCity.getCity() + mAddressCity.getArea());
                if(!TextUtils.isEmpty(mAddress.getText().toString())){
                    mChickCity = true;
                }
                mEvent.setLocation(mAddressCity.getCity() + mAddressCity.getArea());
            }

        }


    }

    @OnClick(R.id.add_address)
    public void onAddress(View v) {
        // In this class mAddress is only filled from the place event, which also sets
        // mAddressCity, so the else branch can read it; the current city and area go to the place
        // screen as extras.
        if (TextUtils.isEmpty(mAddress.getText().toString())) {
            startActivity(IntentGenerator.generateIntent(this, EventPlaceActivity.class));
        } else {
            Intent intent = IntentGenerator.generateIntent(this, EventPlaceActivity.class);
            intent.putExtra("event_city", mAddressCity.getCity());
            intent.putExtra("event_area", mAddressCity.getArea());
            startActivity(intent);
        }

    }


}
