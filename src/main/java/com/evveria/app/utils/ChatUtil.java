/*
 * Connects the signed-in user to AVOSCloud push and chat and opens chat screens with other users.
 * openClient subscribes to a per-user push channel, tags the installation with the app version,
 * sets up ChatManager with the same client id and then opens the client. startChat either asks the
 * user to log in or caches the peer in CustomUserProvider and launches AVChatActivity with both of
 * the peer's ids.
 */
package com.evveria.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avoscloud.leanchatlib.activity.AVChatActivity;
import com.avoscloud.leanchatlib.controller.ChatManager;
import com.avoscloud.leanchatlib.controller.ConversationEventHandler;
import com.avoscloud.leanchatlib.utils.Constants;
import com.evveria.app.activity.NoticesActivity;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;
import com.evveria.app.intent.IntentGenerator;

public class ChatUtil {

    private static final String TAG = "Chat";

    /**
     * The id is formatted as "user_<id>" (42 gives "user_42") for both the push channel and the
     * chat client, so the two stay matched; pushes on that channel open NoticesActivity.
     */
    public static void openClient(Context context, String userId) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        PushService.subscribe(context, String.format("user_%1$s", userId), NoticesActivity.class);
        AVInstallation installation = AVInstallation.getCurrentInstallation();
        // Records this app's version name on the current installation and saves it asynchronously.
        installation.put("appVersion", info.versionName);
        Log.i(TAG, AVInstallation.getCurrentInstallation().getInstallationId());
        installation.saveInBackground();
        // initChatManager must run first so the shared manager has its context and client id
        // before openClient; the callback ignores the result.
        initChatManager(context, String.format("user_%1$s", userId));
        ChatManager.getInstance().openClient(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {

            }
        });
    }

    /**
     * With no logged-in user, shows the login dialog unless one tagged "login" is already showing;
     * otherwise, once the peer is known, caches it so the chat screen can resolve it without a
     * request.
     */
    public static void startChat(Context context, User who) {
        User user = YZApplication.getInstance().getCurrentUser();
        if (user == null) {
            // Only a FragmentActivity can host the login dialog.
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("login");
                if (fragment == null) {
                    Login.show(activity.getSupportFragmentManager());
                }
            }
        } else if (who != null) {
            // Caching first lets CustomUserProvider answer for this peer from memory, keyed by its
            // third-party id.
            CustomUserProvider.cacheUser(who);
            startChat(context, who.getUserId(), who.getThirdPartUserId());
        }
    }

    /**
     * The chat screen gets the peer's third-party id under Constants.MEMBER_ID and the app's own
     * user id under "user_id".
     */
    private static void startChat(Context context, String userId, String thirdPartId) {
        Intent intent = IntentGenerator.generateIntent(context, AVChatActivity.class);
        intent.putExtra(Constants.MEMBER_ID, thirdPartId);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    /**
     * The client id is applied only when it is non-empty, while the conversation event handler
     * singleton is attached on every call.
     */
    private static void initChatManager(Context context, String userId) {
        ChatManager chatManager = ChatManager.getInstance();
        chatManager.init(context);
        if (!TextUtils.isEmpty(userId)) {
            chatManager.setupManagerWithUserId(context, userId);
        }
        chatManager.setConversationEventHandler(ConversationEventHandler.getInstance());
    }

    /**
     * Same steps as initChatManager.
     */
    private static void initChatMamagers(Context context, String userId) {
        ChatManager chatManager = ChatManager.getInstance();
        chatManager.init(context);
        if (!TextUtils.isEmpty(userId)) {
            chatManager.setupManagerWithUserId(context, userId);
        }
        chatManager.setConversationEventHandler(ConversationEventHandler.getInstance());
    }

}
