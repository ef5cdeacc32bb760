/*
 * Sends share content to QQ or QQ Zone through the Tencent SDK and passes the result to the
 * caller's ShareListener. share stores the listener and content, creates a Tencent instance, then
 * takes the QQ or Zone path from the content's QQ share type. Both paths build a Bundle and post
 * the SDK call to the main handler. The hosting activity must forward its activity results to
 * setQQShareCallBack, so that mIUiListener can report success, error or cancel.
 */
package com.evveria.app.platform.share;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QQShareService extends ShareService {

    public Tencent mTencent;

    private ShareService.ShareListener callBack;

    private QQShareContent qqShareContent;


    @Override
    public void share(ShareContent shareContent, final ShareListener shareListener) {
        this.callBack = shareListener;

        // The cast throws ClassCastException unless the caller passes a QQShareContent.
        qqShareContent = (QQShareContent) shareContent;

        // Created again on every share with the inherited app id; setQQShareCallBack forwards
        // nothing to the SDK while this is still null.
        mTencent = Tencent.createInstance(this.getApp_id(), this.getmActivity().getApplicationContext());

        if (qqShareContent.getQqShareType() == QQShareType.QQ) {
            shareQQ();
        } else {
            shareQQZone();
        }
    }

    @Override
    public void setQQShareCallBack(int requestCode, int resultCode, Intent data) {
        super.setQQShareCallBack(requestCode, resultCode, data);
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
        // 10100：API 请求；10103：QQ 分享；10104：QQ 空间分享
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104) {
                // Both share result codes are routed to mIUiListener, the same listener that was
                // given to the share call.
                Tencent.handleResultData(
                        data,
                        mIUiListener
                );
            }
        }
    }

    /**
     * Reports to the listener stored by the most recent share call.
     */
    IUiListener mIUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            callBack.onShareSuccess();
        }

        @Override
        public void onError(UiError uiError) {
            callBack.onShareError(uiError.toString());
        }

        @Override
        public void onCancel() {
            callBack.onShareCancel();
        }
    };

    private void shareQQ() {
        final Bundle params = new Bundle();
        params.putString("title", qqShareContent.getTitle());// 标题
        params.putString("targetUrl", qqShareContent.getWab_page_url());// 内容的连接
        params.putString("summary", qqShareContent.getContent());// 内容
        params.putString("imageUrl", qqShareContent.getImage_url());// 小图标的连接
        params.putInt("req_type", 1);
        // The SDK call is posted to the main thread's handler, so share returns before the QQ
        // share screen is launched.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQQ(getmActivity(), params, mIUiListener);
            }
        });
    }

    private void shareQQZone() {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", qqShareContent.getTitle());//qzone分享内容的标题
        params.putString("summary", qqShareContent.getContent());//qzone分享内容的描述
        params.putString("targetUrl", qqShareContent.getWab_page_url());//qzone分享内容跳转的链接
        // Zone takes a list of image URLs; only the single content image is added to it.
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(qqShareContent.getImage_url());//qzone分享内容，图片的链接
        params.putStringArrayList("imageUrl", imageUrls);
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQzone(getmActivity(), params, mIUiListener);
            }
        });
    }


}
