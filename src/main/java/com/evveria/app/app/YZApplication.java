/*
 * Builds on the session state loaded by the parent class, then starts the map, crash, analytics,
 * chat, push, shop, download, object-storage, networking and image-loading libraries once per
 * process. After that it publishes itself through a static field and chooses a cache directory.
 * Other code reaches the shared HTTP client, Volley queue, messager, storage client and the
 * current message popup through getInstance(). getInstance() and getAppCacheDir() return null
 * until onCreate has reached its final steps.
 */
package com.evveria.app.app;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.utils.ThirdPartUserUtils;
import com.baidu.mapapi.SDKInitializer;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.devspark.appmsg.AppMsg;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.evveria.app.BuildConfig;
import com.evveria.app.Constants;
import com.evveria.app.message.Messager;
import com.evveria.app.utils.CustomUserProvider;
import com.evveria.app.utils.ImagePipelineConfigFactory;
import com.liulishuo.filedownloader.FileDownloader;
import com.loopj.android.http.AsyncHttpClient;
import com.microquation.linkedme.android.LinkedME;
import com.pingplusplus.android.PingppLog;
import com.tendcloud.tenddata.TCAgent;
import com.youzan.sdk.YouzanSDK;

import io.fabric.sdk.android.Fabric;
import io.intercom.android.sdk.Intercom;

public class YZApplication extends ModelApplication{

    public static boolean isRelease = true;

    /**
     * Both objects are created with the instance, before onCreate, so their getters never return
     * null.
     */
    private final Messager mMessager = new Messager();
    private final AsyncHttpClient mClient = new AsyncHttpClient();

    private RequestQueue mQueue;
    private AppMsg mAppMsg;
    private OSS mOss;

    /**
     * Both statics are assigned only at the end of onCreate, so library callbacks that run during
     * setup see null.
     */
    private static YZApplication sApplication;
    private static String sCacheDir;

    public static YZApplication getInstance() {
        return sApplication;
    }
    @Override
    public void onCreate() {
        // Calling the parent first loads the stored user, tokens and flags before any library
        // below is started.
        super.onCreate();
        Constants.setServiceType(this);

        SDKInitializer.initialize(this);

        // Both branches create the link instance; debug builds also switch it to debug mode.
        if (BuildConfig.DEBUG) {
            LinkedME.getInstance(this).setDebug();
        }else{
            LinkedME.getInstance(this);
        }

        Fabric.with(this, new Crashlytics(), new Answers());

        FileDownloader.init(this);
        Intercom.initialize(this, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID");
        Intercom.client().handlePushMessage();
        YouzanSDK.init(this, "YOUR_YOUZAN_CLIENT_ID");
        AVOSCloud.initialize(this, Constants.AVOSAppID, Constants.AVOSAppKey);

        AVOSCloud.setLastModifyEnabled(true);
        // 开启 log
        AVOSCloud.setDebugLogEnabled(true);

        AVIMClient.setOfflineMessagePush(true);
        // 设置调试模式
        ChatManager.setDebugEnabled(true);
        ThirdPartUserUtils.setThirdPartUserProvider(new CustomUserProvider());

        // Timeouts are 15 * 1000 = 15000 ms for connecting and for socket reads, with at most 5
        // requests at once and up to 2 retries after a failed request.
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(Constants.sAccessKeyId, Constants.sAccessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        mOss = new OSSClient(getApplicationContext(), Constants.sEndPoint, credentialProvider, conf);

        mQueue = Volley.newRequestQueue(this);
        Fresco.initialize(this, ImagePipelineConfigFactory.getImagePipelineConfig(this));

        TCAgent.LOG_ON = true;

        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Analytics starts only when the manifest metadata holds a non-empty TD_CHANNEL_ID, which
        // is passed as the channel; its reporting of uncaught exceptions is turned off.
        if (!TextUtils.isEmpty(appInfo.metaData.getString("TD_CHANNEL_ID"))) {
            TCAgent.init(getApplicationContext(), "YOUR_TALKINGDATA_APP_ID", appInfo.metaData.getString("TD_CHANNEL_ID"));
            TCAgent.setReportUncaughtExceptions(false);
        }

        PingppLog.DEBUG = true;
        // From this point on, getInstance() returns this object.
        sApplication = this;
        // External cache storage is used only when its directory exists and the storage is mounted
        // writable; otherwise the internal cache directory is used.
        if(getApplicationContext().getExternalCacheDir() != null && ExistSDCard()){
            sCacheDir = getApplicationContext().getExternalCacheDir().toString();
        }else{
            sCacheDir = getApplicationContext().getCacheDir().toString();
        }
    }

    public RequestQueue getRequestQueue(){
        return this.mQueue;
    }

    public Messager getMessager(){
        return this.mMessager;
    }

    public AsyncHttpClient getHttpClient(){
        return this.mClient;
    }

    public OSS getmOss() {
        return mOss;
    }

    public AppMsg getAppMsg(){
        return this.mAppMsg;
    }

    /**
     * Holds one shared message popup; getAppMsg returns null until a caller sets it.
     */
    public void setAppMsg(AppMsg appMsg){
        this.mAppMsg = appMsg;
    }

    public static String getAppCacheDir(){
        return sCacheDir;
    }

    private boolean ExistSDCard() {
        // Only MEDIA_MOUNTED counts as present, so read-only or removed storage falls back to
        // internal cache.
        return Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

}
