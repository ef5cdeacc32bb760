/*
 * Keeps the signed-in session and a few one-time flags for the whole process, copying each
 * persisted value into a field at startup and mirroring it back to shared preferences. onCreate
 * calls one init method per value, each reading its preference key once. Each put method writes
 * the preference first and then the field, so the stored copy and the in-memory copy stay equal.
 * Getters only read fields. The user, circle list and access token are stored as JSON text, with
 * an empty string standing for null. The coordinate and current activity live only in memory and
 * are not restored at startup.
 */
package com.evveria.app.app;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.PushService;
import com.facebook.common.file.FileUtils;
import com.evveria.app.Constants;
import com.evveria.app.api.model.Circle;
import com.evveria.app.api.model.Coordinate;
import com.evveria.app.api.response.AccessToken;
import com.evveria.app.api.response.User;
import com.evveria.app.utils.ChatUtil;
import com.evveria.app.utils.CustomUserProvider;
import com.evveria.app.utils.ObjectCache;
import com.evveria.app.utils.PreferencesUtils;
import com.youzan.sdk.YouzanSDK;

import java.io.File;
import java.util.List;

import org.hybridsquad.android.library.CropHelper;

public class ModelApplication extends MultiDexApplication{

    private static final String TAG = "yuanzi";

    /**
     * Fields are filled by the init methods during onCreate and changed only through the put and
     * set methods below, so a value is valid only after onCreate has run.
     */
    User mUser;
    Coordinate mCoordinate;
    List<Circle> mCircles;
    String mAuthToken;
    AccessToken mAccessToken;
    boolean mSplashed;
    String mVersion;
    boolean mPopUped;
    boolean mMethodPopUped;
    int mRecommendDayOfYear;
    Activity mCurrentActivty;

    @Override
    public void onCreate() {
        super.onCreate();

        initSplashed();
        initMethodPopuped();
        initPopuped();
        // Creates the object cache and the image cache folder before the user and circle data are
        // loaded.
        initCache();
        initRecommendDayOfYear();
        initVersion();
        initUser();
        initCircle();
        initAccessToken();
        initAuthToken();
    }

    private void initCache(){
        ObjectCache.init(this);


        try {
            // A failure to create the folder is only logged, and the crop helper is still pointed
            // at the same path on the next line.
            FileUtils.mkdirs(new File(Constants.IMAGE_CACHE_ROOT));
        } catch (FileUtils.CreateDirectoryException e) {
            Log.e(TAG, "initCache", e);
        }
        CropHelper.setCacheFolder(Constants.IMAGE_CACHE_ROOT);
    }

    private void initVersion(){
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            // If the lookup throws, mVersion stays null, so callers of getVersion can receive
            // null.
            mVersion = pi.versionName;
        }catch (PackageManager.NameNotFoundException e){

        }
    }

    private void initRecommendDayOfYear(){
        this.mRecommendDayOfYear = PreferencesUtils.getInt(this, "recommend_day_of_year");
    }

    public int getRecommendDayOfYear(){
        return this.mRecommendDayOfYear;
    }

    public void putRecommendDayOfYear(int dayOfYear){
        // The preference is written before the field so that a value read back after a restart
        // matches what callers saw in memory.
        PreferencesUtils.putInt(this, "recommend_day_of_year", dayOfYear);
        this.mRecommendDayOfYear = dayOfYear;
    }

    /**
     * The push channel name needs the user id, so unsubscribing has to happen before putUser(null)
     * clears mUser; for example, user id 42 gives the channel "user_42".
     */
    public void logout(){
        if (mUser != null) {
            PushService.unsubscribe(this, String.format("user_%1$s", mUser.getUserId()));
        }
        YouzanSDK.userLogout(this);
        putAccessToken(null);
        putUser(null);
    }

    private void initUser(){
        String user_text = PreferencesUtils.getString(this, "user_text");
        // An empty string, which putUser writes for a null user, reads back as null rather than
        // being handed to the parser.
        if (!TextUtils.isEmpty(user_text)) {
            this.mUser = JSON.parseObject(user_text, User.class);
        }else{
            this.mUser = null;
        }
    }

    public void putUser(User user){
        // Empty text is the stored marker for a null user and matches the isEmpty check in
        // initUser.
        String user_text = "";
        if (user != null) {
            user_text = JSON.toJSONString(user);

            // Only a non-null user is cached for the chat user provider and opens a chat client
            // under its id; clearing the user does neither.
            CustomUserProvider.cacheUser(user);
            ChatUtil.openClient(this, user.getUserId());
        }

        PreferencesUtils.putString(this, "user_text", user_text);

        this.mUser = user;
    }

    public User getCurrentUser(){
        return this.mUser;
    }

    private void initCircle(){
        String circle_text = PreferencesUtils.getString(this, "circle_text");
        if (!TextUtils.isEmpty(circle_text)) {
            // The text is the JSON array written by putCircle, so the list order is kept across
            // restarts.
            this.mCircles = JSON.parseArray(circle_text, Circle.class);
        }else {
            this.mCircles = null;
        }
    }

    public void putCircle(List<Circle> circles){
        // An empty string is stored for null so that initCircle restores null rather than an empty
        // list.
        String circle_text = "";
        if (circles != null) {
            circle_text = JSON.toJSONString(circles);
        }
        PreferencesUtils.putString(this, "circle_text", circle_text);
        this.mCircles = circles;
    }

    public List<Circle> getCircles(){
        return this.mCircles;
    }

    private void initAccessToken(){
        String access_token = PreferencesUtils.getString(this, "access_token");
        if (!TextUtils.isEmpty(access_token)) {
            this.mAccessToken = JSON.parseObject(access_token, AccessToken.class);
        }else {
            this.mAccessToken = null;
        }
    }

    private void initAuthToken(){
        // Stored as plain text with no JSON step; a missing value is handled by getAuthToken.
        this.mAuthToken = PreferencesUtils.getString(this, "auth_token");
    }

    public void putAuthToken(String authToken){
        PreferencesUtils.putString(this, "auth_token", authToken);
        this.mAuthToken = authToken;
    }

    public void putAccessToken(AccessToken accessToken){
        // The same empty-string-for-null rule as putUser applies, so logout's putAccessToken(null)
        // makes initAccessToken restore null.
        String access_token = "";
        if (accessToken != null) {
            access_token = JSON.toJSONString(accessToken);
        }
        PreferencesUtils.putString(this, "access_token", access_token);
        this.mAccessToken = accessToken;
    }

    public Coordinate getCoordinate() {
        return mCoordinate;
    }

    /**
     * Kept in memory only, so the coordinate is null after each process start until it is set.
     */
    public void setCoordinate(Coordinate mCoordinate) {
        this.mCoordinate = mCoordinate;
    }

    public String getAuthToken(){
        // Null or empty gives the literal "unsign", so callers always receive a non-empty string.
        return TextUtils.isEmpty(mAuthToken) ? "unsign" : mAuthToken;
    }

    public AccessToken getAccessToken(){
        return this.mAccessToken;
    }

    private void initSplashed(){
        // The put method writes the same "splashed5.3.1" key, so the two keys must change
        // together.
        mSplashed = PreferencesUtils.getBoolean(this, "splashed5.3.1");
    }

    public boolean getSplashed(){
        return this.mSplashed;
    }

    public void putSplashed(boolean splashed){
        PreferencesUtils.putBoolean(this, "splashed5.3.1", splashed);
        this.mSplashed = splashed;
    }

    public String getAuthorization(){
        // With no token, the header is the fixed "Bearer unsign"; otherwise the token builds its
        // own header text.
        return this.mAccessToken == null ? "Bearer unsign" : this.mAccessToken.getAuthorization();
    }

    public String getVersion(){
        return this.mVersion;
    }

    private void initPopuped(){
        mPopUped = PreferencesUtils.getBoolean(this, "popuped");
    }

    public boolean getPopuped(){
        return this.mPopUped;
    }

    public void putPopuped(boolean popuped){
        PreferencesUtils.putBoolean(this, "popuped", popuped);
        this.mPopUped = popuped;
    }

    private void initMethodPopuped(){
        mMethodPopUped = PreferencesUtils.getBoolean(this, "methodPopuped");
    }

    public boolean getMethodPopuped(){
        return this.mMethodPopUped;
    }

    public void putMethodPopuped(boolean popuped){
        PreferencesUtils.putBoolean(this, "methodPopuped", popuped);
        this.mMethodPopUped = popuped;
    }

    public void setCurrentActivity(Activity activity){
        // Kept in memory only and never cleared here, so callers must set it again whenever the
        // foreground activity changes.
        this.mCurrentActivty = activity;
    }

    public Activity getCurrentActivity(){
        return this.mCurrentActivty;
    }

}
