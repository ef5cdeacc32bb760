/*
 * Offers a full-screen panel that shares a title, text, image URL and link to one of five social
 * platforms through ShareSDK, or copies the link to the clipboard. newInstance puts the four
 * strings into the arguments, onAttach initializes the SDK and copies them into fields, and
 * onCreateView wires each panel button to onClick. onClick closes the dialog, fills one
 * QQ.ShareParams object with the fields the chosen platform expects, and hands it to that platform
 * together with a shared result listener.
 */
package com.evveria.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evveria.app.R;

import java.util.HashMap;

/**
 * 第三方分享好友对话框
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Filled from the arguments in onAttach, which runs before onCreateView and before any click.
     */
    String mTitle;
    String mContent;
    String mImageUrl;
    String mLink;

    /**
     * Used for every platform; only errors are acted on, by printing the stack trace, while
     * completion and cancellation are ignored.
     */
    private final PlatformActionListener mActionListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            throwable.printStackTrace();
        }

        @Override
        public void onCancel(Platform platform, int i) {
        }
    };

    public static DialogFragment newInstance(String title, String content, String imageUrl, String link) {
        DialogFragment dialog = new ShareDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("image_url", imageUrl);
        bundle.putString("link", link);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The SDK is set up here, before any platform lookup in onClick.
        ShareSDK.initSDK(activity);

        Bundle bundle = getArguments();
        mTitle = bundle.getString("title");
        mContent = bundle.getString("content");
        mImageUrl = bundle.getString("image_url");
        mLink = bundle.getString("link");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.SelectDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.dialog_share, container, false);
        initViews(inflater, view);

        return view;
    }

    private void initViews(LayoutInflater inflater, View view) {
        view.findViewById(R.id.qq_share).setOnClickListener(this);
        view.findViewById(R.id.qzone_share).setOnClickListener(this);
        view.findViewById(R.id.weixin_share).setOnClickListener(this);
        view.findViewById(R.id.friends_share).setOnClickListener(this);
        view.findViewById(R.id.sina_share).setOnClickListener(this);
        view.findViewById(R.id.copy_share).setOnClickListener(this);
        // The close button needs no case of its own: its id matches none in onClick, so it only
        // dismisses.
        view.findViewById(R.id.close_share).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the share starts, so the panel closes whichever button was pressed.
        dismiss();

        int id = v.getId();

        // One QQ.ShareParams instance serves every platform; each case sets only the fields that
        // platform reads, and for copy and close it stays unused.
        QQ.ShareParams sp = new QQ.ShareParams();
        Platform platform = null;

        switch (id) {
            case R.id.qq_share:
                sp.setTitle(mTitle);
                sp.setTitleUrl(mLink); // 标题的超链接
                sp.setText(mContent);
                sp.setImageUrl(mImageUrl);
                platform = ShareSDK.getPlatform(QQ.NAME);
                break;
            case R.id.qzone_share:
                sp.setTitle(mTitle);
                sp.setText(mContent);
                sp.setImageUrl(mImageUrl);
                // QZone gets the link three times, as site, title link and site link.
                sp.setSite(mLink);
                sp.setTitleUrl(mLink);
                sp.setSiteUrl(mLink);
                platform = ShareSDK.getPlatform(QZone.NAME);
                break;
            case R.id.weixin_share:
                // Both WeChat targets share as a web page, with the link passed through setUrl
                // rather than setTitleUrl.
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setUrl(mLink);
                sp.setTitle(mTitle);
                sp.setText(mContent);
                sp.setImageUrl(mImageUrl);
                platform = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case R.id.friends_share:
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle(mTitle);
                sp.setText(mContent);
                sp.setUrl(mLink);
                sp.setImageUrl(mImageUrl);
                platform = ShareSDK.getPlatform(WechatMoments.NAME);
                break;
            case R.id.sina_share:
                sp.setTitle(mTitle);
                sp.setTitleUrl(mLink); // 标题的超链接
                sp.setText(mContent);
                sp.setImageUrl(mImageUrl);
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                break;
            case R.id.copy_share:
                // Copying leaves platform null, so the share step below is skipped.
                setClipboard(mLink);
                break;
        }

        // 执行图文分享
        if (platform != null) {
            platform.setPlatformActionListener(mActionListener); // 设置分享事件回调
            platform.share(sp);
        }
    }

    /**
     * Places the data on the clipboard as plain text labelled "share"; it calls getActivity(), so
     * the fragment must still be attached when this runs.
     */
    public void setClipboard(String data) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("share", data);
        clipboard.setPrimaryClip(clip);
    }
}
