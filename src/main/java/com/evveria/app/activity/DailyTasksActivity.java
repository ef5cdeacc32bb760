/*
 * Shows the daily tasks screen: a check-in, a reading and a sharing task with their experience and
 * coin rewards, plus the user's total coins and experience. onCreate renders the cached task
 * record or the logged-out layout and, when a user is logged in, fetches a fresh record from the
 * tasks endpoint. Every rendering goes through setLogin, which reads the shared records and the
 * counters ExpCount, CoinCount and count, so those counters are reset before each call. A sign tap
 * posts a check-in through a second requester whose success and error callbacks store today's date
 * in preferences and reload the page. EventBus events for login state or token changes trigger a
 * reload or a re-render.
 */
package com.evveria.app.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.Check;
import com.evveria.app.api.model.ExperiencesServer;
import com.evveria.app.api.model.RecordsTask;
import com.evveria.app.api.request.CustomRequester;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.SignAndShareFragmentDialog;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.ExperienceUtils;
import com.evveria.app.utils.Login;
import com.evveria.app.utils.NumberScrollTextView;
import com.evveria.app.utils.PreferencesUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DailyTasksActivity extends BaseActivity {
    private static final String TAG = DailyTasksActivity.class.getSimpleName();
    @Bind(R.id.title_text)
    TextView mTitleText;
    @Bind(R.id.already)
    LinearLayout mAlready;
    @Bind(R.id.not_logged_in)
    LinearLayout mNotLoggedIn;
    @Bind(R.id.type_image)
    ImageView mTypeImage;
    @Bind(R.id.sign_currency)
    TextView mSignCurrency;
    @Bind(R.id.sign_button)
    ImageView mSignButton;
    @Bind(R.id.sign_exp)
    TextView mSignExp;
    @Bind(R.id.read_exp)
    TextView mReadExp;
    @Bind(R.id.read_currency)
    TextView mReadCurrency;
    @Bind(R.id.read_complete)
    TextView mReadComplete;
    @Bind(R.id.share_exp)
    TextView mShareExp;
    @Bind(R.id.share_currency)
    TextView mShareCurrency;
    @Bind(R.id.share_complete)
    TextView mShareComplete;
    @Bind(R.id.all_exp)
    NumberScrollTextView mAllExp;
    @Bind(R.id.all_currency)
    NumberScrollTextView mAllCurrency;
    @Bind(R.id.prompt)
    TextView mPrompt;
    /**
     * Fetches the task record from Constants.TASKS; its onSuccess replaces records and re-renders.
     */
    private CustomRequester<RecordsTask> mReordResponse;
    /**
     * Latest task record, from the application cache at start and from the tasks request
     * afterwards; setLogin dereferences it whenever a user is logged in.
     */
    private RecordsTask records;
    private CustomRequester<Check> mSignRequester;
    /**
     * Number of the three tasks marked completed in the current rendering; 3 selects the complete
     * image.
     */
    int count =0;
    /**
     * ExpCount and CoinCount are summed with += inside setLogin, so every caller resets them to 0
     * first or the prompt totals would grow on each re-render.
     */
    int ExpCount = 0;
    int CoinCount = 0;
    /**
     * Server totals for the user, kept so setNumber can save them as the start of the next
     * animation.
     */
    int mCoin;
    int mExp;
    private User mUser;
    private String mUserId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_tasks);
        ButterKnife.bind(this);
        initRequester();
        mTitleText.setText("日常任务");
         // A record already cached in the application's messager under "records_task" lets the
         // screen render before the network reply arrives.
         records = (RecordsTask) YZApplication.getInstance().getMessager().get("records_task");
        mUser = YZApplication.getInstance().getCurrentUser();
        if(records != null){
            ExpCount = 0;
            CoinCount = 0;
            setLogin();

        }
        // Only a logged-in user has an id for the preference keys and a record to fetch; otherwise
        // the logged-out layout is drawn without any request.
        if(mUser!=null){
            mUserId = mUser.getUserId();
            loadPage();
        }else{
            ExpCount = 0;
            CoinCount = 0;
            setLogin();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @OnClick(R.id.back_button)
    public void onBackButton(View veiw){
        onBackPressed();
    }
    @OnClick(R.id.login)
    public void onLogin(){
        Login.show(getSupportFragmentManager());
    }
    @OnClick(R.id.sign_button)
    public void onSign(View view){
        // The user is read at tap time, so a login that happened after the screen opened is
        // honoured here.
        User user = YZApplication.getInstance().getCurrentUser();
        if (user!=null){
            ExperiencesServer experiencesServer =  new ExperiencesServer();
            experiencesServer.setActionType(1);
            mSignRequester.post(Constants.OAUTH_API_RECORD, JSON.toJSONString(experiencesServer));

        }else{
            Login.show(getSupportFragmentManager());
        }
    }
    /**
     * Renders the whole task panel from the current user and records. When logged out it shows
     * fixed reward texts; when logged in it sums per-task rewards into ExpCount and CoinCount,
     * counts completed tasks, sets the sign button state and the per-task texts, then animates the
     * totals.
     */
    public void setLogin(){
        count = 0;
        User user = YZApplication.getInstance().getCurrentUser();
        if(user == null){
            //未登陆
            mPrompt.setText("完成日常任务每日最多可获取 ");
            mPrompt.append(pink("20"));
            mPrompt.append(" 个经验值 ");
            mPrompt.append(""+4);
            mPrompt.append(" 个元子币");
            mAlready.setVisibility(View.GONE);
            mNotLoggedIn.setVisibility(View.VISIBLE);
            mTypeImage.setBackgroundResource(R.drawable.image_unregistered);
            mSignButton.setBackgroundResource(R.drawable.icon_task_sign);
            mSignButton.setClickable(true);
            mSignCurrency.setVisibility(View.GONE);
            mSignExp.setText("签到可获取经验值 ");
            mSignExp.append(pink("+1"));
            mReadCurrency.setVisibility(View.GONE);
            mReadExp.setText("阅读可获取经验值 ");
            mReadExp.append(pink("+2"));
            mReadComplete.setText("未完成");
            mShareCurrency.setText("元子币 ");
            mShareCurrency.append(pink("+2"));
            mShareExp.setText("分享可获取经验值 ");
            mShareExp.append(pink("+3"));
            mShareComplete.setText("未完成");

        }
        else{
            //已登陆
            mAlready.setVisibility(View.VISIBLE);
            mNotLoggedIn.setVisibility(View.GONE);

            // A check-in record adds its day-based coin and experience to the totals whether or
            // not it is completed; completing it also marks the button as signed and stores
            // today's date for this user.
            if(records.getCheckin()!= null){
                if(records.getCheckin().completed){
                    count ++;
                    mSignButton.setBackgroundResource(R.drawable.icon_task_signed);
                    mSignButton.setClickable(false);
                    CoinCount +=ExperienceUtils.getCheckCoin(records.getCheckin().getDays());
                    ExpCount +=ExperienceUtils.getCheckExp(records.getCheckin().getDays());
                    String str = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                    PreferencesUtils.putString(this, user.getUserId(), str);

                }else{
                    mSignButton.setBackgroundResource(R.drawable.icon_task_sign);
                    mSignButton.setClickable(true);
                    CoinCount += ExperienceUtils.getCheckCoin(records.getCheckin().getDays());
                    ExpCount += ExperienceUtils.getCheckExp(records.getCheckin().getDays());
                }
            }else{
                // Without a check-in record, 1 experience is counted; with no read and no share
                // record as well, the totals become 1+2+3 = 6 experience and 0+0+1 = 1 coin.
                ExpCount++;
            }
            // Reading contributes 2 experience on every branch.
            if(records.getRead()!=null){
                if(records.getRead().completed){
                    count ++;
                    ExpCount+=2;
                }else{
                    ExpCount += 2;
                }
            }else{
                ExpCount += 2;
            }
            // Sharing contributes 3 experience, plus a day-based coin amount when a share record
            // exists or 1 coin when it does not.
            if(records.getShare()!=null){
                if(records.getShare().completed){
                   count ++;
                    CoinCount +=ExperienceUtils.getShareCoin(records.getShare().getDays());
                    ExpCount+=3;
                }
                else{
                     CoinCount +=ExperienceUtils.getShareCoin(records.getShare().getDays());
                    ExpCount+=3;
                }
            }else{

                CoinCount +=1;
                ExpCount+=3;

            }
            // All three tasks completed means count is 3 and the complete image is shown.
            if(count==3){
                mTypeImage.setBackgroundResource(R.drawable.image_complete);

            }else{

                mTypeImage.setBackgroundResource(R.drawable.image_unfinished);
            }
            mPrompt.setText("完成日常任务每日最多可获取 ");
            mPrompt.append(pink(""+ExpCount));
            mPrompt.append(" 个经验值和 ");
            mPrompt.append(pink(""+CoinCount));
            mPrompt.append(" 个元子币");
            // The stored date decides the final sign button state, overriding what the check-in
            // branch set above: if the date saved under the user id equals today's yyyy-MM-dd
            // string the button is shown as signed and made unclickable.
            String chick = PreferencesUtils.getString(this, user.getUserId());
            String str = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
            if(str.equals(chick)){
                mSignButton.setBackgroundResource(R.drawable.icon_task_signed);
                mSignButton.setClickable(false);
            }else{
                mSignButton.setBackgroundResource(R.drawable.icon_task_sign);
                mSignButton.setClickable(true);
            }

            if(records.getCheckin()!= null) {
                if (records.getCheckin().completed) {

                    mSignExp.setText("已连续签到 ");
                    mSignExp.append(pink("" + records.getCheckin().getDays()));
                    mSignExp.append("天,经验值 ");
                    mSignExp.append(pink("" + ExperienceUtils.getCheckExp(records.getCheckin().getDays())));
                    // Fewer than 8 consecutive days hides the coin line for a completed check-in;
                    // from 8 days on it shows the day-based coin amount.
                    if (records.getCheckin().getDays()<8) {
                        mSignCurrency.setVisibility(View.GONE);
                    } else {
                        mSignCurrency.setVisibility(View.VISIBLE);
                        mSignCurrency.setText("元子币 ");
                        mSignCurrency.append(pink("" + ExperienceUtils.getCheckCoin(records.getCheckin().getDays())));
                    }

                } else {

                    // Before signing, the coin line is hidden whenever the day-based coin for the
                    // current streak is 0.
                    if (ExperienceUtils.getCheckCoin(records.getCheckin().getDays()) == 0) {
                        mSignCurrency.setVisibility(View.GONE);
                    } else {
                        mSignCurrency.setVisibility(View.VISIBLE);
                        mSignCurrency.setText("元子币 ");
                        mSignCurrency.append(pink("+" + ExperienceUtils.getCheckCoin(records.getCheckin().getDays())));
                    }

                    mSignExp.setText("签到可获取经验值 ");
                    mSignExp.append(pink("+" + ExperienceUtils.getCheckExp(records.getCheckin().getDays())));

                }

            }else{

                mSignExp.setText("签到可获取经验值 ");
                mSignExp.append(pink("+ 1"));
            }

            // A completed read shows the streak length and a fixed 2 experience; otherwise the
            // prompt text is shown and the coin line is hidden but keeps its space.
            if(records.getRead() != null){
                if(records.getRead().completed){
                    mReadCurrency.setVisibility(View.GONE);
                    mReadExp.setText("已连续阅读 ");
                    mReadExp.append(pink(""+records.getRead().getDays()));
                    mReadComplete.setText("已完成");
                    mReadComplete.setTextColor(getResources().getColor(R.color.brownishGrey));

                        mReadExp.append("天,经验值 ");
                        mReadExp.append(pink("2"));


                }else{

                    mReadExp.setText("阅读可获取经验值 ");
                    mReadExp.append(pink("+2"));
                    mReadComplete.setText("未完成");

                    mReadCurrency.setVisibility(View.INVISIBLE);
                }
            }else{

                mReadExp.setText("阅读可获取经验值 ");
                mReadExp.append(pink("+2"));
                mReadComplete.setText("未完成");

                mReadCurrency.setVisibility(View.INVISIBLE);
            }
            if(records.getShare()!=null){
                if(records.getShare().completed){

                    // A share coin amount of 0 hides the coin line with INVISIBLE, so the row
                    // layout keeps its space.
                    if(ExperienceUtils.getShareCoin(records.getShare().getDays())==0){
                        mShareCurrency.setVisibility(View.INVISIBLE);
                    }else{
                        mShareCurrency.setVisibility(View.VISIBLE);
                        mShareCurrency.setText("元子币 ");
                        mShareCurrency.append(pink("" + ExperienceUtils.getShareCoin(records.getShare().getDays())));
                    }

                    mShareExp.setText("已连续分享 ");
                    mShareExp.append(pink(""+records.getShare().getDays()));
                    mShareExp.append("天,经验值 ");
                    mShareExp.append(pink("" + records.getShare().getExp()));
                    mShareComplete.setText("已完成");
                    mShareComplete.setTextColor(getResources().getColor(R.color.brownishGrey));
                }
                else{

                    mShareExp.setText("分享可获取经验值 ");
                    mShareExp.append(pink("+3"));
                    mShareComplete.setText("未完成");
                    if(ExperienceUtils.getShareCoin(records.getShare().getDays())==0){
                        mShareCurrency.setVisibility(View.INVISIBLE);
                    }else{
                        mShareCurrency.setVisibility(View.VISIBLE);
                        mShareCurrency.setText("元子币 ");
                        mShareCurrency.append(pink(""+ExperienceUtils.getShareCoin(records.getShare().getDays())));
                    }
                }
            }else{

                mShareExp.setText("分享可获取经验值 ");
                mShareExp.append(pink("+3"));
                mShareComplete.setText("未完成");
                mShareCurrency.setText("元子币 ");
                mShareCurrency.append(pink("+ 2"));
            }
            // The user's totals in the record drive the total counters.
            mCoin = records.getUser().getCoin();
            mExp = records.getUser().getExp();
            setNumber(mCoin,mExp);
        }
        }
    /**
     * Animates both totals from the last values saved for this user to the values passed in, then
     * saves the new values. For example, a stored 10 coins and a server value of 15 animate 10 to
     * 15 over 1000 ms and store 15 for next time.
     */
    public void setNumber(int coin1,int exp1) {
        // Keys combine a prefix with mUserId, so each user keeps separate previous totals.
        int coin = PreferencesUtils.getInt(this, "currency" + mUserId);
        int exp = PreferencesUtils.getInt(this, "allExp" + mUserId);
        mAllCurrency.setFromAndEndNumber(coin,coin1);
        mAllCurrency.setDuration(1000);
        mAllCurrency.setTextColor(getResources().getColor(R.color.user_pink));
        mAllCurrency.start();
        mAllExp.setFromAndEndNumber(exp,exp1);
        mAllExp.setDuration(1000);
        mAllExp.setTextColor(getResources().getColor(R.color.user_pink));
        mAllExp.start();
        PreferencesUtils.putInt(this, "currency" + mUserId, mCoin);
        PreferencesUtils.putInt(this, "allExp" + mUserId, mExp);

    }
    /**
     * Builds both requesters; onCreate calls this before loadPage and before any click can reach
     * onSign, because both use these fields.
     */
    public void initRequester(){
        mReordResponse = new CustomRequester<RecordsTask>(this, RecordsTask.class) {
            @Override
            public void onSuccess(RecordsTask recordResponse) {
                super.onSuccess(recordResponse);
                records = recordResponse;
                // Counters are reset before setLogin because it adds to them.
                ExpCount = 0;
                CoinCount = 0;
                setLogin();
            }

        };
        mSignRequester = new CustomRequester<Check>(this, Check.class) {
            @Override
            public void onSuccess(Check check) {
                super.onSuccess(check);
                User user = YZApplication.getInstance().getCurrentUser();
                // The sign dialog is fed the experience, coins and streak days from the reply, and
                // a main screen refresh is announced before the task record is reloaded.
                if(check!=null){
                    SignAndShareFragmentDialog fragmentDialog = SignAndShareFragmentDialog.getInstance("sign",check.getExp(),check.getCoin(),check.getDays());
                    fragmentDialog.show(getSupportFragmentManager(), "sign");
                    EventBus.getDefault().post(new ActionEvent("dialog_refresh_main"));
                    loadPage();
                    // Stores today's date under the user id, the same key setLogin compares
                    // against.
                    String str = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                    PreferencesUtils.putString(DailyTasksActivity.this, user.getUserId(), str);
                    mSignButton.setBackgroundResource(R.drawable.icon_task_sign);
                    mSignButton.setClickable(true);
                }

            }
            @Override
            public void onRequestError() {
                super.onRequestError();
                // On a failed sign request, today's date is also stored under mUserId and the page
                // is reloaded.
                String str = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
                PreferencesUtils.putString(DailyTasksActivity.this, mUserId, str);
                mSignButton.setBackgroundResource(R.drawable.icon_task_signed);
                mSignButton.setClickable(true);
                loadPage();

            }
        };
    }
    /**
     * Wraps the text in an HTML font tag with a fixed pink colour and parses it into a Spanned, so
     * TextView.append keeps the colour for that segment only.
     */
    private Spanned pink(String string) {
        return Html.fromHtml(String.format("<font color='#ff989e'>%1$s</font>",string));
    }
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            // "me" and "change_token" refetch the task record; "logout_success" re-renders without
            // fetching, and setLogin then takes the logged-out path because the current user is
            // gone.
            if (action.equals("me")) {
                loadPage();
            }else if(action.equals("logout_success")){
                    setLogin();
            }else if(action.equals("change_token")){
                    loadPage();
            }
        }
    }

    /**
     * Results arrive asynchronously through mReordResponse.onSuccess, which stores the record and
     * calls setLogin.
     */
    public void loadPage() {
        mReordResponse.get(Constants.TASKS);
    }
}
