/*
 * Hosts the main screen, a four-page pager whose selected page decides which bottom tab is
 * highlighted and which title bar is shown. onCreate starts Baidu push, builds the network
 * requesters, binds views, asks for coarse location permission and starts location once it is
 * held, and registers the current user, or an anonymous one, with Intercom. Location fixes go from
 * the Baidu listener through a Handler that stores the coordinate in YZApplication and refreshes
 * the page 1 CircleGroupFragment; an area picked in LocationDialogFragment ends in the same
 * refresh. EventBus ActionEvents drive profile reload, logout push unsubscription, article sharing
 * and circle list reloads. The profile requester's success handler issues the auth and circle list
 * requests in turn.
 */
package com.evveria.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.PushService;
import com.baidu.android.pushservice.PushManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.push.example.Utils;
import com.evveria.app.R;
import com.evveria.app.api.Constants;
import com.evveria.app.api.listener.SimpleDownloadListener;
import com.evveria.app.api.model.Article;
import com.evveria.app.api.model.Auth;
import com.evveria.app.api.model.CheckIn;
import com.evveria.app.api.model.Circle;
import com.evveria.app.api.model.CommentParameter;
import com.evveria.app.api.model.Coordinate;
import com.evveria.app.api.model.ExperiencesServer;
import com.evveria.app.api.model.Topic;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.request.CustomRequester;
import com.evveria.app.api.response.AccessToken;
import com.evveria.app.api.response.CirclesResponse;
import com.evveria.app.api.response.Response;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.dialog.LocationDialogFragment;
import com.evveria.app.dialog.SelectFragmentDialog;
import com.evveria.app.dialog.ShareFragmentDialog;
import com.evveria.app.dialog.SignAndShareFragmentDialog;
import com.evveria.app.dialog.UpdateDialogFragment;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.fragment.CircleFragment;
import com.evveria.app.fragment.CircleGroupFragment;
import com.evveria.app.fragment.MainFragment;
import com.evveria.app.fragment.UserFragment;
import com.evveria.app.guideview.Guide;
import com.evveria.app.guideview.GuideBuilder;
import com.evveria.app.guideview.MutiComponent;
import com.evveria.app.intent.IntentGenerator;
import com.evveria.app.utils.DoubleBackUtils;
import com.evveria.app.utils.ExperienceServerUtils;
import com.evveria.app.utils.GeoCoderUtil;
import com.evveria.app.utils.IGetGeoCoderResultListener;
import com.evveria.app.utils.LoggerUtils;
import com.evveria.app.utils.Login;
import com.evveria.app.widget.CustomViewPager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import de.greenrobot.event.EventBus;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.identity.Registration;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends ShareActivity implements View.OnClickListener, LocationDialogFragment.OnAreaListener {
    /**
     * Serves as the log tag and is also passed to CircleGroupFragment.newInstance and to
     * logger.logShare as the calling screen's name.
     */
    private static final String TAG = MainActivity.class.getSimpleName();

    @Bind(R.id.pager) CustomViewPager mPager;
    @Bind(R.id.home_text) TextView mHomeText;
    @Bind(R.id.activity_text) TextView mActivityText;
    @Bind(R.id.my_text) TextView mMyText;
    @Bind(R.id.main_title) ViewGroup mMainTitleLayout;
    @Bind(R.id.podcast_title) ViewGroup mPodcastTitleLayout;
    @Bind(R.id.hot_title) ViewGroup mHotTitle;
    @Bind(R.id.layout_main)
    LinearLayout mLayoutMain;
    @Bind(R.id.location)
    LinearLayout mLocation;
    /**
     * Request code sent with the ACCESS_COARSE_LOCATION request in startLocation and matched again
     * in onRequestPermissionsResult.
     */
    private static final int BAIDU_READ_PHONE_STATE =1000;
    /**
     * Target of refresh() after every coordinate change, both from the location handler and from
     * onAreaSelected.
     */
    CircleGroupFragment mCircleGroupFragment;
    private float mTextSize = 17f;
    private AppRequester<Topic> mTopicRequester;
    private AppRequester<User> mUsersRequester;
    private CustomRequester<Auth> mAuthRequester;
    private AppRequester<CirclesResponse> mJoinCircleRequester;
    private AppRequester<Response> mShareRequester;
    /**
     * Posts the experience record built in onShareComplete; its CheckIn reply may open a reward
     * dialog.
     */
    private CustomRequester<CheckIn> mRequester;
    TextView mTvLocation;
    /**
     * Last coordinate set from a location fix, from geocoding a chosen city, or set to 0.0/0.0 for
     * a province-only choice; each path also publishes it to YZApplication.
     */
    Coordinate mCoordinate;
    /**
     * mDialog and mArticle are set by the "article_share" event and read back in onShareComplete,
     * so a share completion relies on that event having run first.
     */
    private ShareFragmentDialog mDialog;
    private Article mArticle;
    private final LoggerUtils logger = new LoggerUtils();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaiduPush();
        initRequester();
        setContentView(R.layout.activity_main);
        // Must precede any use of the @Bind fields; mHotTitle is read on the next line.
        ButterKnife.bind(this);
        // The location label sits inside the hot title bar, so it is looked up there instead of
        // being bound directly.
        mTvLocation = (TextView) mHotTitle.findViewById(R.id.tv_location);
        // The adapter keeps mCircleGroupFragment pointing at the page 1 fragment the pager actually
        // shows, so location updates can call refresh() on it.
        mCircleGroupFragment = CircleGroupFragment.newInstance("","热门帖子",false,TAG);
        mPager.setAdapter(new MyAdapter(getSupportFragmentManager(),mCircleGroupFragment));
        mPager.setNoScroll(true);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page indices match MyAdapter.getItem: 0 main, 1 circle group, 2 circle, 3 user.
                // Page 2 uses updateCircleButton, which highlights the same activity tab as page 1
                // and only moves the underline.
                switch (position) {
                    case 0:
                        updateHomeButton();
                        break;
                    case 1:
                        updateActivityButton();
                        break;
                    case 2:
                        updateCircleButton();
                        break;
                    case 3:
                        updateMyButton();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The location chip starts hidden and unclickable, and both outcomes of the permission
        // request set this same state again.
        mLocation.setVisibility(View.INVISIBLE);
        mLocation.setClickable(false);
        // The client is created here and started by initMap once coarse location permission is
        // known to be held; startLocation asks for it.
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(mListener);
        // Called after the listener is registered so the first fix delivered by the client reaches
        // mListener.
        startLocation();
        User user = YZApplication.getInstance().getCurrentUser();
        if (user != null) {
            // A signed-in user is registered with Intercom by user id, then the profile is updated
            // with the nickname, an empty email and an avatar attribute map.
            Registration registration = Registration.create().withUserId(user.getUserId());
            Intercom.client().registerIdentifiedUser(registration);
            io.intercom.android.sdk.User.Builder builder = new io.intercom.android.sdk.User.Builder();
            Map<String, Object> avatar = new HashMap<String, Object>();
            avatar.put("image_url", user.getAvatar());
            avatar.put("type", "avatar");
            Intercom.client().updateUser(builder
                    .withEmail("")
                    .withName(user.getNickname())
                    .withCustomAttributes(avatar)
                    .build());
        } else {
            // Without a current user an unidentified Intercom user is registered; mUsersRequester
            // registers the identified user once a profile is loaded.
            Intercom.client().registerUnidentifiedUser();
        }
        // Page 0 is the pager's starting page, so the home styling is applied here to match it.
        updateHomeButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but showDailyRecommend only requests when the stored day differs,
        // and that day is stored only after the cover download completes.
        showDailyRecommend();
        YZApplication.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back presses go to DoubleBackUtils.doubleFinish in place of the default finish.
        DoubleBackUtils.doubleFinish(this);
    }

    @Override
    public void onShareComplete() {
        super.onShareComplete();
        mDialog.dismiss();
        mShareRequester.post(String.format(Constants.ARTICLES_SHARE_URL, mArticle.getArticleId()));

        ExperiencesServer experiencesServer = ExperienceServerUtils.newInstance().sendShare(3,
                mArticle.getArticleId(),
                mArticle.getTitle());
        mRequester.post(Constants.RECORD, JSON.toJSONString(experiencesServer));
    }

    @Override
    public void onEvent(Object event) {
        // super runs first so ShareActivity also sees every event before the actions below.
        super.onEvent(event);
        if (event instanceof ActionEvent) {
            ActionEvent actionEvent = (ActionEvent) event;
            String action = actionEvent.getAction();
            // "me" reloads the profile, whose success handler then issues the auth token and
            // circle list requests.
            if (action.equals("me")) {
                me();
            } else if (action.equals("logout_success")) {
                // Logout returns to page 0 and unsubscribes each stored circle's "circle_" + id
                // push channel, the same names mJoinCircleRequester subscribed.
                mPager.setCurrentItem(0);
                List<Circle> circles = YZApplication.getInstance().getCircles();
                int size = ListUtils.getSize(circles);
                for (int i = 0; i < size; i++) {
                    PushService.unsubscribe(this, "circle_" + circles.get(i).getCircleId());
                }
            } else if (action.equals("message_unread")) {
                // Records an unread flag in the shared messager map under "unread".
                YZApplication.getInstance().getMessager().put("unread", true);
            } else if ("push".equals(action)) {
                String data = (String) actionEvent.getData();
            } else if (action.equals("article_share")) {
                // Fills the ShareActivity title, link, content and image from the article and its
                // owner, then shows the share dialog; onShareComplete later reads mArticle and
                // mDialog.
                mArticle = (Article) actionEvent.getData();
                setShareTitle(mArticle.getOwner().getNickname());
                setLink(String.format(com.evveria.app.Constants.SHARE_URL, "articles", mArticle.getArticleId()));
                setContent("分享了一个帖子来自『元子育儿』");
                setImageUrl(mArticle.getOwner().getAvatar());
                mDialog = ShareFragmentDialog.getInstance("article_share");
                mDialog.show(getSupportFragmentManager(), "share");
                // The share is logged only when a user is signed in.
                if (YZApplication.getInstance().getCurrentUser() != null) {
                    logger.logShare(TAG,mArticle.getArticleId(),YZApplication.getInstance().getCurrentUser().getUserId());
                }
            } else if (action.equals("circle_joined") || action.equals("circle_out")) {
                // Joining or leaving a circle requests the user's circle list again with arguments
                // 1 and 100; the success handler resubscribes push channels and stores the list.
                String params = String.format(Constants.CIRCLE_JOIN_URL, YZApplication.getInstance().getCurrentUser().getUserId());
                mJoinCircleRequester.get(params, 1, 100);
            } else if (action.equals("circle_main")) {
                // Jumps to page 2 without the scroll animation.
                mPager.setCurrentItem(2,false);
            }
        }
    }

    @OnClick(R.id.home)
    public void onHomeButtonClick(View view) {
        // A null view, as from a direct call, leaves the page unchanged; the same guard appears in
        // the other tab handlers.
        if (view == null) return;
        mPager.setCurrentItem(0,false);
    }

    @OnClick({R.id.activity,R.id.hot})
    public void onActivityButtonClick(View view) {
        // Shared by the activity and hot buttons; both open page 1.
        if (view == null) return;
        mPager.setCurrentItem(1,false);
    }

    @OnClick(R.id.circle)
    public void onCircle(View view){
        if (view == null) return;
        mPager.setCurrentItem(2,false);
    }


    public void showGuideView(){
        // Builds an overlay that highlights the location chip over layout_main, with alpha 204 and
        // corner 10, no overlay on the target and outside touches blocked. The visibility listener
        // does nothing on show or dismiss, and the Guide is kept in the guide field after show.
        final GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(mLocation)
                .setFullingViewId(R.id.layout_main)
                .setAlpha(204)
                .setHighTargetCorner(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }
            @Override
            public void onDismiss() {
            }
        });
        builder.addComponent(new MutiComponent());
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show(MainActivity.this);
    }
    Guide guide;
    @OnClick(R.id.hair_post)
    public void onHairPost(View view){
        // The login check comes before the null-view check, so a signed-out user gets the login
        // prompt whatever the view.
        User user = YZApplication.getInstance().getCurrentUser();
        if (user == null) {
            login();
            return;
        }
        if (view == null) return;
        CommentParameter parameter = new CommentParameter(3,7,"");
        // The CommentParameter goes into the shared messager under "parameter" before
        // CommentActivity starts.
        YZApplication.getInstance().getMessager().put("parameter",parameter);
        startActivity(IntentGenerator.generateIntent(this, CommentActivity.class));
        overridePendingTransition(R.anim.activity_open, 0);
    }

    @OnClick(R.id.location)
    public void onLocation(View view){
        // This activity receives the picked area through onAreaSelected; the dialog tag is also
        // kept in mDialogTag.
        LocationDialogFragment dialog = LocationDialogFragment.newInstance();
        dialog.setOnAreaListener(this);
        mDialogTag = "area_circle";
        dialog.show(getSupportFragmentManager(), mDialogTag);
    }
    private void startLocation() {
        // With coarse permission already held location starts at once; otherwise the request's
        // result arrives in onRequestPermissionsResult, which calls initMap on grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, BAIDU_READ_PHONE_STATE);
        }else{
            initMap();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                //如果请求被取消，grantResults可能为空.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mLocation.setVisibility(View.INVISIBLE);
                    mLocation.setClickable(false);
                    // On grant location starts; on denial or a cancelled request initMap is never
                    // called, so no fix is delivered from the location client.
                    initMap();
                }else{
                    mLocation.setVisibility(View.INVISIBLE);
                    mLocation.setClickable(false);
                }

                break;
            default:
                break;
        }
    }

    private void initMap(){
        // Requests GPS, bd09ll coordinates, a 1000 ms scan span, and address, location description
        // and POI list. The scan repeats until handleMessage stops the client after the first fix
        // that carries a district.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }
    public LocationClient mLocationClient;
    /**
     * Registered on mLocationClient in onCreate before startLocation.
     */
    public MyLocationListener mListener = new MyLocationListener();
    /**
     * Longitude, latitude and district of the last handled fix, written only by the handler.
     */
    private double mLongitude;
    private double mLatitude;
    private String mDistrict;

    /**
     * Receives fixes from the Baidu client and forwards them as a Bundle through handler, so label
     * and field updates run on the thread that owns handler.
     */
    public class MyLocationListener implements BDLocationListener{

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes without a district are dropped, so such a fix neither updates the label nor
            // stops the client and scanning continues.
            if (null != location && location.getDistrict() != null) {
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putString("district", location.getDistrict());
                bundle.putDouble("longitude", location.getLongitude());
                bundle.putDouble("latitude", location.getLatitude());
                // The address and description are packed too, but handleMessage reads only
                // district, longitude and latitude.
                bundle.putString("addtrss", location.getAddrStr());
                bundle.putString("describe",location.getLocationDescribe());
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it uses the
     * main thread's looper and may touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage (Message msg){
            // 处理定位的信息
            Bundle data = msg.getData();
            mTvLocation.setText(data.getString("district"));
            mLongitude = data.getDouble("longitude");
            mLatitude = data.getDouble("latitude");
            mDistrict = data.getString("district");
            mCoordinate = new Coordinate();
            mCoordinate.setLatitude( mLatitude);
            mCoordinate.setLongitude(mLongitude);
            Log.i("定位经度1", mLatitude + "");
            Log.i("定位经度2", mCoordinate.getLatitude()+"");
            Log.i("定位纬度1", mLongitude+"");
            Log.i("定位纬度2", mCoordinate.getLongitude()+"");
            // Publishing the coordinate to YZApplication lets other screens read it; a fix with
            // district "X" at latitude 31.2 sets the label to "X" and the stored latitude to 31.2.
            YZApplication.getInstance().setCoordinate(mCoordinate);
            // Stopping after the first handled fix turns the repeating scan from initMap into a
            // single fix; later changes come only from onAreaSelected.
            mLocationClient.stop();
            // Uses the current page 1 instance, which MyAdapter.instantiateItem keeps up to date.
            mCircleGroupFragment.refresh();
        }
    };

    @OnClick(R.id.my)
    public void onMyButtonClick(View view) {
        User user = YZApplication.getInstance().getCurrentUser();
        // Page 3 needs a signed-in user; when signed out a tap shows login, and only when signed
        // in does a null view return early.
        if (user != null) {
            if (view == null) return;
            mPager.setCurrentItem(3,false);
        } else {
            login();
        }
    }

    @OnClick(R.id.search)
    public void onSearchClick(View view) {
        startActivity(IntentGenerator.generateIntent(this, SearchActivity.class));
    }

    @OnClick(R.id.edit_button)
    public void onCreateMethodClick(View view) {
        User user = YZApplication.getInstance().getCurrentUser();
        if (user != null) {
            // These two labels must match the strings onClick compares, because onClick tells the
            // options apart by text.
            String[] collection = {"图文妙招", "视频妙招"};
            SelectFragmentDialog dialog = SelectFragmentDialog.getInstance(collection);
            dialog.setOnClickListener(this);
            dialog.show(getSupportFragmentManager(), "select");
        } else {
            login();
        }
    }

    @Override
    public void onClick(View v) {
        // Only TextViews whose text equals one of the two labels react; the dialog is found by the
        // "select" tag it was shown with, dismissed, and the matching create screen started.
        if (v instanceof TextView) {
            TextView button = (TextView) v;
            String text = button.getText().toString();
            if ("图文妙招".equals(text)) {
                SelectFragmentDialog dialog = (SelectFragmentDialog) getSupportFragmentManager().findFragmentByTag("select");
                dialog.dismiss();
                startActivity(IntentGenerator.generateIntent(this, CreateBaseActivity.class));
            } else if ("视频妙招".equals(text)) {
                SelectFragmentDialog dialog = (SelectFragmentDialog) getSupportFragmentManager().findFragmentByTag("select");
                dialog.dismiss();
                startActivity(IntentGenerator.generateIntent(this, CreateBaseVideoActivity.class));
            }
        }
    }

    /**
     * Each update method sets all three tab texts and every title bar it handles, so the result
     * does not depend on which page was shown before.
     */
    private void updateHomeButton() {
        mHomeText.setTextColor(getResources().getColor(R.color.user_pink));
        mHomeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_toolbar_home_selected, 0, 0);

        mActivityText.setTextColor(getResources().getColor(R.color.black_light));
        mActivityText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_toolbar_article, 0, 0);

        mMyText.setTextColor(getResources().getColor(R.color.black_light));
        mMyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_toolbar_user, 0, 0);

        mMainTitleLayout.setVisibility(View.VISIBLE);
        mPodcastTitleLayout.setVisibility(View.GONE);
        mHotTitle.setVisibility(View.GONE);

        mMainTitleLayout.findViewById(R.id.edit_button).setVisibility(View.VISIBLE);
        ((TextView)mMainTitleLayout.findViewById(R.id.home_title)).setText("首页");
    }

    /**
     * Page 1 shows the hot title bar with the hot underline and the post button.
     */
    private void updateActivityButton() {
        mHomeText.setTextColor(getResources().getColor(R.color.black_light));
        mHomeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_toolbar_home, 0, 0);

        mActivityText.setTextColor(getResources().getColor(R.color.user_pink));
        mActivityText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_toolbar_article_selected, 0, 0);

        mMyText.setTextColor(getResources().getColor(R.color.black_light));
        mMyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_toolbar_user, 0, 0);

        mMainTitleLayout.setVisibility(View.GONE);
        mPodcastTitleLayout.setVisibility(View.GONE);
        mHotTitle.setVisibility(View.VISIBLE);
        mHotTitle.findViewById(R.id.circle_line).setVisibility(View.INVISIBLE);
        mHotTitle.findViewById(R.id.hot_line).setVisibility(View.VISIBLE);
        mHotTitle.findViewById(R.id.hair_post).setVisibility(View.VISIBLE);
    }

    /**
     * Page 2 shares the hot title bar and the activity tab highlight; only the underline moves to
     * the circle line, and the post button goes INVISIBLE so the bar keeps its layout.
     */
    private void updateCircleButton() {
        mHomeText.setTextColor(getResources().getColor(R.color.black_light));
        mHomeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_toolbar_home, 0, 0);

        mActivityText.setTextColor(getResources().getColor(R.color.user_pink));
        mActivityText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_toolbar_article_selected, 0, 0);

        mMyText.setTextColor(getResources().getColor(R.color.black_light));
        mMyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_toolbar_user, 0, 0);

        mMainTitleLayout.setVisibility(View.GONE);
        mPodcastTitleLayout.setVisibility(View.GONE);
        mHotTitle.setVisibility(View.VISIBLE);
        mHotTitle.findViewById(R.id.circle_line).setVisibility(View.VISIBLE);
        mHotTitle.findViewById(R.id.hot_line).setVisibility(View.INVISIBLE);
        mHotTitle.findViewById(R.id.hair_post).setVisibility(View.INVISIBLE);
    }

    private void updateLessonButton() {
        mHomeText.setTextColor(getResources().getColor(R.color.black_light));
        mHomeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_toolbar_home, 0, 0);

        mActivityText.setTextColor(getResources().getColor(R.color.black_light));
        mActivityText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_toolbar_article, 0, 0);

        mMyText.setTextColor(getResources().getColor(R.color.black_light));
        mMyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_toolbar_user, 0, 0);

        mMainTitleLayout.setVisibility(View.VISIBLE);
        mPodcastTitleLayout.setVisibility(View.GONE);

        mMainTitleLayout.findViewById(R.id.edit_button).setVisibility(View.INVISIBLE);
        ((TextView)mMainTitleLayout.findViewById(R.id.home_title)).setText("微课");
    }

    /**
     * Page 3 hides all three title bars.
     */
    private void updateMyButton() {
        mHomeText.setTextColor(getResources().getColor(R.color.black_light));
        mHomeText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_toolbar_home, 0, 0);

        mActivityText.setTextColor(getResources().getColor(R.color.black_light));
        mActivityText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_toolbar_article, 0, 0);

        mMyText.setTextColor(getResources().getColor(R.color.user_pink));
        mMyText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_toolbar_user_selected, 0, 0);

        mMainTitleLayout.setVisibility(View.GONE);
        mPodcastTitleLayout.setVisibility(View.GONE);
        mHotTitle.setVisibility(View.GONE);
    }

    private void initRequester() {
        // All requesters are built here in onCreate before setContentView, so they exist by the
        // time onResume or any event issues a request.
        mTopicRequester = new AppRequester<Topic>(this, Topic.class) {
            @Override
            public void onSuccess(final Topic topic) {
                super.onSuccess(topic);
                // The cover is saved to a path formatted with today's day of year, e.g. day 45
                // gives the path for 45. The day is stored only in completed, so a failed download
                // leaves it unchanged and the next resume tries again.
                final int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                String path = String.format(com.evveria.app.Constants.DAILAY_IMAGE_CACHE_FORMAT, dayOfYear);
                FileDownloader.getImpl().create(topic.getCover())
                        .setPath(path)
                        .setListener(new SimpleDownloadListener() {
                            @Override
                            protected void completed(BaseDownloadTask task) {
                                super.completed(task);
                                YZApplication.getInstance().putRecommendDayOfYear(dayOfYear);
                                YZApplication.getInstance().getMessager().put("topic", topic);
                                startActivity(IntentGenerator.generateIntent(MainActivity.this, DailyRecommendActivity.class));
                            }
                        })
                        .start();
            }
        };

        mUsersRequester = new AppRequester<User>(this, User.class) {
            @Override
            public void onSuccess(User response) {
                super.onSuccess(response);
                // Stores the profile, registers it with Intercom using the nickname attribute,
                // posts the auth request and requests the circle list, in that order.
                YZApplication.getInstance().putUser(response);
                JSONObject obj = new JSONObject();
                try {
                    obj.put("secret", "YOUR_SECRET");
                    obj.put("userId", response.getUserId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Map<String, Object> map = Registration.create().getAttributes();
                map.put("name", response.getNickname());
                Registration registration = Registration.create().withUserId(response.getUserId()).withUserAttributes(map);
                Intercom.client().registerIdentifiedUser(registration);
                mAuthRequester.post(Constants.OAUTH_API_URL, obj.toString());
                String params = String.format(Constants.CIRCLE_JOIN_URL, response.getUserId());
                mJoinCircleRequester.get(params, 1, 100);
            }
        };

        mAuthRequester = new CustomRequester<Auth>(this, Auth.class) {
            @Override
            public void onSuccess(Auth response) {
                // Stores the new token and broadcasts "change_token" so other listeners can react
                // to it.
                super.onSuccess(response);
                YZApplication.getInstance().putAuthToken(response.getToken());
                EventBus.getDefault().post(new ActionEvent("change_token"));
            }
        };

        mJoinCircleRequester = new AppRequester<CirclesResponse>(this, CirclesResponse.class) {
            @Override
            public void onSuccess(CirclesResponse response) {
                super.onSuccess(response);
                // Subscribes each returned circle to the "circle_" + id push channel with
                // MainActivity as the target, then stores the list in YZApplication for the logout
                // unsubscription.
                List<Circle> circle = response.getCircles();
                int size = circle.size();
                for (int i = 0; i < size; i++) {
                    PushService.subscribe(MainActivity.this, "circle_" + circle.get(i).getCircleId(), MainActivity.class);
                }
                YZApplication.getInstance().putCircle(circle);
            }
        };
        mShareRequester = new AppRequester<Response>(this, Response.class) {
            @Override
            public void onSuccess(Response response) {
                super.onSuccess(response);
            }
        };
        mRequester = new CustomRequester<CheckIn>(MainActivity.this, CheckIn.class) {
            @Override
            public void onSuccess(CheckIn checkIn) {
                super.onSuccess(checkIn);
                User user = YZApplication.getInstance().getCurrentUser();
                if (user != null) {
                    // The reward dialog appears only for a signed-in user when the check-in grants
                    // a nonzero coin or experience amount, e.g. coin 0 and exp 5 shows it;
                    // "dialog_refresh_main" is posted right after.
                    if (checkIn.getCoin() != 0 || checkIn.getExp() != 0 ) {
                        SignAndShareFragmentDialog signAndShareFragmentDialog = SignAndShareFragmentDialog.getInstance("share",checkIn.getExp(),checkIn.getCoin(),0);
                        signAndShareFragmentDialog.show(getSupportFragmentManager(),"share");
                        EventBus.getDefault().post(new ActionEvent("dialog_refresh_main"));
                    }
                }
            }
        };
    }

    private void initBaiduPush() {
        // Starts Baidu push with a 0 mode argument and the key read by Utils.getMetaValue under
        // "api_key".
        PushManager.startWork(getApplicationContext(),
                0,
                Utils.getMetaValue(this, "api_key"));
    }

    private void showDailyRecommend() {
        int dayOfYear = YZApplication.getInstance().getRecommendDayOfYear();
        // This compares day-of-year only, so any day other than the stored one requests a new
        // recommendation, including after the year rolls over.
        if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) != dayOfYear) {
            loadPage();
        }
    }

    public void me() {
        AccessToken accessToken = YZApplication.getInstance().getAccessToken();
        // Without an access token nothing is requested, so the "me" action does nothing for a
        // signed-out user.
        if (accessToken != null) {
            String params = String.format(Constants.USERS_USER_URL, "me");
            mUsersRequester.get(params);
        }
    }

    private void loadPage() {
        mTopicRequester.get(Constants.TOPICS_DAILY_RECOMMENDED_URL);
    }

    private void login() {
        Login.show(getSupportFragmentManager());
    }

    /**
     * Written in onLocation; no other code in this class reads it.
     */
    private String mDialogTag;
    @Override
    public void onAreaSelected(String state, String city) {
        String location;
        // An empty or null city means a province-only choice: the coordinate becomes 0.0/0.0 and
        // page 1 refreshes at once. With a city, geocoding runs and the refresh happens in its
        // location callback, while the label is updated right away in both cases.
        if (TextUtils.isEmpty(city)) {
            location = String.format("%1$s", state);
            mCoordinate = new Coordinate();
            mCoordinate.setLatitude(0.0);
            mCoordinate.setLongitude(0.0);
            YZApplication.getInstance().setCoordinate(mCoordinate);
            Log.i("定位经度5", mCoordinate.getLatitude()+"");
            Log.i("定位纬度5", mCoordinate.getLongitude()+"");
            mCircleGroupFragment.refresh();
        } else {
            location = String.format("%1$s", city);
            GeoCoderUtil geoCoderUtil = new GeoCoderUtil(this, new IGetGeoCoderResultListener() {
                @Override
                public void error(String msg) {

                }

                @Override
                public void location(double latitude, double longitude) {
                    mCoordinate = new Coordinate();
                    mCoordinate.setLatitude( latitude);
                    mCoordinate.setLongitude(longitude);
                    Log.i("定位经度3", latitude+"");
                    Log.i("定位经度4", mCoordinate.getLatitude()+"");
                    Log.i("定位纬度3", longitude + "");
                    Log.i("定位纬度4", mCoordinate.getLongitude()+ "");
                    YZApplication.getInstance().setCoordinate(mCoordinate);
                    mCircleGroupFragment.refresh();
                }

                @Override
                public void city(String cityName) {

                }
            });
            geoCoderUtil.getGeoCode(city);
        }
        mTvLocation.setText(location);
    }
    /**
     * 获取渠道号
     *
     * @param ctx activity
     * @return 如果没有获取成功（没有对应值，或者异常），则返回值为空
     */
    public static String getChannelName(Activity ctx) {
        // Returns null for a null activity, "" when the package lookup fails or there is no
        // metadata, and the Bundle.getString result otherwise, which is null when TD_CHANNEL_ID is
        // absent.
        if (ctx == null) {
            return null;
        }
        String channelName = "";
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = applicationInfo.metaData.getString("TD_CHANNEL_ID");
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * 获得版本号
     */
    public int getVersionCode() {
        // Stays 0 when the package lookup throws NameNotFoundException.
        int versionCode = 0;
        try {
            //获取软件版本号，对应AndroidManifest.xml下android:versionCode
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public void updateApp() {
        // Shows the update dialog under the "update_tag" tag.
        UpdateDialogFragment updateDialogFragment = UpdateDialogFragment.getInstance();
        updateDialogFragment.show(getSupportFragmentManager(), "update_tag");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the Intercom client, ending the user registration done in onCreate.
        Intercom.client().reset();
    }

    public class MyAdapter extends FragmentStatePagerAdapter {
        /**
         * Page 1 always returns this same instance from getItem; pages 0, 2 and 3 get a new
         * fragment on each getItem call.
         */
        CircleGroupFragment cgf;
        public MyAdapter(FragmentManager fm,CircleGroupFragment circleGroupFragment) {
            super(fm);
            cgf = circleGroupFragment;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fm = null;
            switch (position) {
                case 0:
                    fm = MainFragment.newInstance();
                    break;
                case 1:
                    fm = cgf;
                    break;
                case 2:
                    fm = CircleFragment.newInstance("");
                    break;
                case 3:
                    fm = UserFragment.newInstance();
                    break;
            }
            return fm;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment the FragmentManager already holds instead of one from
            // getItem, so the page 1 result is copied into mCircleGroupFragment.
            Object item = super.instantiateItem(container, position);
            if (position == 1) {
                mCircleGroupFragment = (CircleGroupFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            // Four pages match the cases in getItem and onPageSelected; any other position would
            // make getItem return null.
            return 4;
        }
    }
}
