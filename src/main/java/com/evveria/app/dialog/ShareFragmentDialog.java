/*
 * Offers share targets for content whose kind is given as a type string, and hands each choice to
 * the hosting ShareActivity or, for the in-app circle, to an EventBus event. onCreate reads the
 * host activity and the type before the parent's onCreate runs. onCreateView binds the buttons and
 * hides those that do not apply: the circle button for article shares or no type, and the WeChat
 * and QQ buttons when the host reports those apps missing. Each share handler acts only when the
 * network check passes, and otherwise shows a toast. The WeChat, Moments, QQ and blog handlers
 * also record an analytics event before calling the host.
 */
package com.evveria.app.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evveria.app.R;
import com.evveria.app.activity.ShareActivity;
import com.evveria.app.event.ActionEvent;
import com.evveria.app.utils.HttpNetUtil;
import com.evveria.app.utils.TCAgentUtil;
import com.evveria.app.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ShareFragmentDialog extends AbSampleDialogFragment {
    private static final String TAG = ShareFragmentDialog.class.getSimpleName();

    // 分享圈子按钮
    @Bind(R.id.circle_button)
    TextView mCircleButton;
    // 微信朋友圈按钮
    @Bind(R.id.friends_button)
    TextView mFriendsButton;
    // 微信按钮
    @Bind(R.id.wechat_button)
    TextView mWechatButton;
    // QQ按钮
    @Bind(R.id.qq_button)
    TextView mQQButton;

    /**
     * Set by casting the activity in onCreate, so this dialog must be hosted by a ShareActivity or
     * that cast fails.
     */
    private ShareActivity mShareActivity;

    /**
     * A null or empty value hides the circle button, so onCircleButtonClick only runs with a
     * non-empty type.
     */
    private String type;

    public static ShareFragmentDialog getInstance(String type) {
        ShareFragmentDialog fragment = new ShareFragmentDialog();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mStyle = 0;
        mTheme = android.R.style.Theme_NoTitleBar;
        mGravity = Gravity.CENTER;
        // Both fields are filled before super.onCreate, so they are ready for onCreateView.
        mShareActivity = (ShareActivity)getActivity();
        type = getArguments().getString("type");
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        ButterKnife.bind(this, view);
        // For example, "article_share" or a null type hides the circle button, while "topic_share"
        // shows it.
        if("article_share".equals(type) || TextUtils.isEmpty(type)) {
            mCircleButton.setVisibility(View.GONE);
        }else {
            mCircleButton.setVisibility(View.VISIBLE);
        }
        // Both WeChat buttons follow the same rule, and isWXInstalled is asked once for each of
        // them.
        mFriendsButton.setVisibility(mShareActivity.isWXInstalled(getContext()) ? View.VISIBLE : View.GONE);
        mWechatButton.setVisibility(mShareActivity.isWXInstalled(getContext()) ? View.VISIBLE : View.GONE);
        mQQButton.setVisibility(mShareActivity.isQQInstalled(getContext()) ? View.VISIBLE : View.GONE);
        return view;
    }

    @Nullable
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.out_layout)
    @Override
    public void onOutLayoutClick(View v) {
        // Tapping outside the buttons closes the dialog without sharing.
        dismiss();
    }

    @OnClick(R.id.wechat_button)
    public void onWechatButtonClick(View view) {
        // A value above 0 from getAPNType counts as connected, and 0 or less shows the no-network
        // toast.
        if(HttpNetUtil.getAPNType(getContext()) > 0) {
            //统计分享到微信
            Map<String, Object> shareWx = new HashMap<String, Object>();
            // The event name is also the map key, with a count of 1 for each tap.
            shareWx.put("Android-微信", 1);
            TCAgentUtil.onEvent(getActivity(), "Android-微信", "", shareWx);
            mShareActivity.shareWechat();
        }else {
            ToastUtils.show(getContext(), "似乎没有连接到网络，请检查您的网络设置");
        }
    }

    @OnClick(R.id.friends_button)
    public void onFriendsButtonClick(View view) {
        // Same network check and analytics pattern as the WeChat handler, but it ends in the
        // Moments share.
        if(HttpNetUtil.getAPNType(getContext()) > 0) { // 打开分享到微信朋友圈
            //统计分享到微信朋友圈
            Map<String, Object> shareFriendCircle = new HashMap<String, Object>();
            shareFriendCircle.put("Android-朋友圈", 1);
            TCAgentUtil.onEvent(getActivity(), "Android-朋友圈", "", shareFriendCircle);
            mShareActivity.shareWechatMoments();
        }else {
            ToastUtils.show(getContext(), "似乎没有连接到网络，请检查您的网络设置");
        }
    }

    @OnClick(R.id.qq_button)
    public void onQQButtonClick(View view) {
        if(HttpNetUtil.getAPNType(getContext()) > 0) {   // 打开分享到QQ
            //统计分享QQ事件
            Map<String, Object> shareQQ = new HashMap<String, Object>();
            shareQQ.put("Android-QQ", 1);
            TCAgentUtil.onEvent(getActivity(), "Android-QQ", "", shareQQ);
            mShareActivity.shareQQ();
        }else {
            ToastUtils.show(getContext(), "似乎没有连接到网络，请检查您的网络设置");
        }
    }

    @OnClick(R.id.bolg_button)
    public void onBolgButtonClick(View view) {
        // Bound to the blog button, which the binder attaches without storing it in a field.
        if(HttpNetUtil.getAPNType(getContext()) > 0) {  // 打开分享到微博
            //统计分享到微博
            Map<String, Object> shareWeibo = new HashMap<String, Object>();
            shareWeibo.put("Android-微博", 1);
            TCAgentUtil.onEvent(getActivity(), "Android-微博", "", shareWeibo);
            mShareActivity.shareWeibo();
        }else {
            ToastUtils.show(getContext(), "似乎没有连接到网络，请检查您的网络设置");
        }
    }

    @OnClick(R.id.circle_button)
    public void onCircleButtonClick(View view) { // 打开分享到本地圈子
        if(HttpNetUtil.getAPNType(getContext()) > 0) {
            // Each known type posts its own circle action on the default EventBus, and any other
            // type does nothing. Unlike the other share buttons, this one records no analytics
            // event.
            if(type.equals("strategy_share")) {
                // 攻略
                EventBus.getDefault().post(new ActionEvent("circle_share_strategy"));
            }else if(type.equals("podcast_share")) {
                // 播客
                EventBus.getDefault().post(new ActionEvent("circle_share_podcast"));
            }else if(type.equals("event_share")) {
                // 活动
                EventBus.getDefault().post(new ActionEvent("circle_share_event"));
            }else if(type.equals("topic_share")) {
                // 话题
                EventBus.getDefault().post(new ActionEvent("circle_share_topic"));
            } else if (type.equals("works_share")) {
                // 作品
                EventBus.getDefault().post(new ActionEvent("circle_share_works"));
            }
        }else {
            ToastUtils.show(getContext(), "似乎没有连接到网络，请检查您的网络设置");
        }
    }
}
