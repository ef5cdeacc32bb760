/*
 * Activity that holds one set of share fields (title, link, content and image URL) and sends them
 * to QQ, Weibo or WeChat. Callers fill the fields through the setters, then call a share method,
 * which builds content for that platform and passes it to share. share gets a ShareService from
 * the factory, sets it up with this activity and an app id or key, and keeps it in mShare so later
 * activity results reach the QQ callback. Weibo results arrive instead as an event bus message.
 * Only a successful share gives feedback, as a toast.
 */
package com.evveria.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evveria.app.event.ActionEvent;
import com.evveria.app.platform.share.QQShareContent;
import com.evveria.app.platform.share.QQShareType;
import com.evveria.app.platform.share.ShareContent;
import com.evveria.app.platform.share.ShareService;
import com.evveria.app.platform.share.ShareServiceFactory;
import com.evveria.app.platform.share.SinaWeiBoShareService;
import com.evveria.app.platform.share.WeiXinShareContent;
import com.evveria.app.platform.share.WeiXinShareType;
import com.evveria.app.platform.util.AuthPlatFrom;
import com.evveria.app.platform.util.ShareType;
import com.evveria.app.utils.PlatformInstalled;
import com.evveria.app.utils.ToastUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;

public class ShareActivity extends BaseActivity{
	private static final String TAG = ShareActivity.class.getSimpleName();
	private String mShareTitle;

	private String mLink;
	private String mContent;
	private String mImageUrl;
	private ShareService mShare;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onShareComplete(){
    	ToastUtils.show(this, "分享成功");
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// mShare is only assigned by share(); a result arriving before any share call is not
		// forwarded.
		if (mShare != null) {
			mShare.setQQShareCallBack(requestCode, resultCode, data);
		}
	};

	//判断是否安装微信
	public boolean isWXInstalled(Context context){
		 return PlatformInstalled.isWechatAvailable(context);
	}

	//判断是否安装QQ
	public boolean isQQInstalled(Context context){
		return PlatformInstalled.isQQClientAvailable(context);
	}

	//QQshare
	public void shareQQ(){
    	// Any exception from building or starting the share is caught, and its text is shown as a
    	// toast instead of reaching the caller.
    	try {
			// QQ passes its id as app_id with an empty key; Weibo below does the reverse and
			// passes only the key.
			share("YOUR_QQ_APP_ID",
					"",
					AuthPlatFrom.QQ,
					getQQShareContent(QQShareType.QQ));
		} catch (Exception e) {
			ToastUtils.show(this, e.toString());
		}
    }

	public void shareWeibo(){
    	try {
			share("",
					"YOUR_WEIBO_APP_KEY",
					AuthPlatFrom.SINA_WEIBO,
					getShareContent());
		} catch (Exception e) {
			ToastUtils.show(this, e.toString());
		}
    }

    public void shareWechat(){
    	try {
			share("YOUR_WECHAT_APP_ID",
					"",
					AuthPlatFrom.WEIXIN,
					getWeiXinShareContent(WeiXinShareType.WEIXIN));
    	} catch (Exception e) {
			ToastUtils.show(this, e.toString());
		}
    }

    /**
     * Differs from shareWechat only by the WEIXIN_FRIENDS type; both use the same app id and the
     * same content fields.
     */
    public void shareWechatMoments(){
    	try {
			share("YOUR_WECHAT_APP_ID",
					"",
					AuthPlatFrom.WEIXIN,
					getWeiXinShareContent(WeiXinShareType.WEIXIN_FRIENDS));
    	} catch (Exception e) {
			ToastUtils.show(this, e.toString());
		}
    }

    /**
     * WeChat content is sent as a web page that carries all four fields.
     */
    private WeiXinShareContent getWeiXinShareContent(WeiXinShareType type){
    	WeiXinShareContent weiXinShareContent =
    			new WeiXinShareContent(type,ShareType.SHARE_WEB_PAGE);
		weiXinShareContent.setTitle(mShareTitle);
		weiXinShareContent.setContent(mContent);
		weiXinShareContent.setWab_page_url(mLink);
		weiXinShareContent.setImage_url(mImageUrl);
    	return weiXinShareContent;
    }

    /**
     * Typed as text, yet for either share type the same title, content, link and image are set.
     */
    private QQShareContent getQQShareContent(QQShareType type){
    	QQShareContent qqShareContent =
    			new QQShareContent(type, ShareType.SHARE_TEXT);
    	if(type == QQShareType.QQ){
    		qqShareContent.setTitle(mShareTitle);
        	qqShareContent.setContent(mContent);
        	qqShareContent.setWab_page_url(mLink);
        	qqShareContent.setImage_url(mImageUrl);
    	}else{
    		qqShareContent.setTitle(mShareTitle);
        	qqShareContent.setContent(mContent);
        	qqShareContent.setWab_page_url(mLink);
        	qqShareContent.setImage_url(mImageUrl);
    	}

    	return qqShareContent;
    }

    /**
     * Weibo content uses the title as its body text; mContent is not sent.
     */
    private ShareContent getShareContent() {
		ShareContent shareContent = new ShareContent(ShareType.SHARE_TEXT);
		shareContent.setContent(mShareTitle);
		shareContent.setImage_url(mImageUrl);
		shareContent.setWab_page_url(mLink);
		return shareContent;
	}

    public String getShareTitle() {
		return mShareTitle;
	}

	public void setShareTitle(String mTitle) {
		this.mShareTitle = mTitle;
	}

	public String getLink() {
		return mLink;
	}

	public void setLink(String mLink) {
		this.mLink = mLink;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String mContent) {
		this.mContent = mContent;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public void setImageUrl(String mImageUrl) {
		this.mImageUrl = mImageUrl;
	}

	// QQ/微信/新浪 分享时调用
	private void share(@Nullable String app_id,@Nullable String key,
			AuthPlatFrom param, ShareContent shareContent){
		// Each call replaces mShare, so onActivityResult forwards results only to the service of
		// the latest share.
		mShare = ShareServiceFactory.getShareService(param);
		mShare.setApp_key(key);
		mShare.setApp_id(app_id);
		mShare.setmActivity(this);
		// Only success is acted on; the start, error and cancel callbacks do nothing, so a failed
		// or cancelled share shows no message.
		mShare.share(shareContent, new ShareService.ShareListener() {

			@Override
			public void onShareStart() {
			}

			@Override
			public void onShareSuccess() {
				onShareComplete();
			}

			@Override
			public void onShareError(String msg) {
			}

			@Override
			public void onShareCancel() {
			}
		});
	}

    @Override
    public void onEvent(Object object){
        super.onEvent(object);
        if(object instanceof ActionEvent){
        	ActionEvent event = (ActionEvent) object;
            final String action = event.getAction();
            // A shareBaseResponse event carries the Weibo BaseResponse that SinaEntryActivity
            // posts. Its errCode is handed to SinaWeiBoShareService through a static setter.
            if(action.equals("shareBaseResponse")){
                BaseResponse baseResponse = (BaseResponse) event.getData();
                SinaWeiBoShareService.setWeiboShareResult(baseResponse.errCode);
            }
        }
    }

}
