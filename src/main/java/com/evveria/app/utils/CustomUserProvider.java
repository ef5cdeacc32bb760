/*
 * Supplies user profiles to the chat library from a static in-memory list keyed by third-party
 * user id and shared by all instances. cacheUser adds users without duplicates. getFriend answers
 * from that list or, on a miss, fetches the user from the app server, caches it and answers. Both
 * getFriends overloads read only the list, and getSelf converts the signed-in user.
 */
package com.evveria.app.utils;

import android.util.Log;

import com.avoscloud.leanchatlib.utils.ThirdPartUserUtils;
import com.evveria.app.api.Constants;
import com.evveria.app.api.model.LetterUser;
import com.evveria.app.api.model.UserData;
import com.evveria.app.api.request.AppRequester;
import com.evveria.app.api.response.User;
import com.evveria.app.app.YZApplication;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomUserProvider implements ThirdPartUserUtils.ThirdPartDataProvider {

    private static final String TAG = "CustomUserProvider";
    /**
     * Kept for the life of the process, with insertion order being what the paged getFriends walks
     * through.
     */
    private static List<ThirdPartUserUtils.ThirdPartUser> sPartUsers = new ArrayList<>();
    private AppRequester<UserData> mUsersRequester;

    /**
     * Linear search by third-party id; a user already present stays as it is, so a later call with
     * newer data does not replace it.
     */
    public static void cacheUser(User who) {
        String thirdPartUserId = who.getThirdPartUserId();
        Log.i(TAG, "cacheUser: " + thirdPartUserId);
        for (ThirdPartUserUtils.ThirdPartUser user : sPartUsers) {
            if (user.userId.equals(thirdPartUserId)) {
                return;
            }
        }
        Log.i(TAG, who.getThirdPartUserId());
        sPartUsers.add(who.toThirdPartUser());
    }

    @Override
    public ThirdPartUserUtils.ThirdPartUser getSelf() {
        // Requires a signed-in user.
        return YZApplication.getInstance().getCurrentUser().toThirdPartUser();
    }

    @Override
    public void getFriend(String userId, final ThirdPartUserUtils.FetchUserCallBack callBack) {
        Log.i(TAG, "getFriend: " + userId);
        for (ThirdPartUserUtils.ThirdPartUser user : sPartUsers) {
            if (user.userId.equals(userId)) {
                // A cache hit answers synchronously with a one-element list.
                callBack.done(Arrays.asList(user), null);
                return;
            }
        }
        // Each cache miss replaces mUsersRequester with a new requester, and the callback runs
        // when the response arrives.
        mUsersRequester = new AppRequester<UserData>(UserData.class) {

            @Override
            public void onSuccess(UserData response) {
                super.onSuccess(response);
                // An empty response answers with an empty list.
                if (response.getData().isEmpty()) {
                    callBack.done(new ArrayList<ThirdPartUserUtils.ThirdPartUser>(), null);
                    return;
                }
                // Only the first entry is used; it is copied into a User so it can be cached and
                // converted like any other user.
                LetterUser letterUser = response.getData().get(0);
                User u = new User();
                u.setTalent(letterUser.isTalent());
                u.setUserId(letterUser.getUserId());
                u.setNickname(letterUser.getNickname());
                u.setAvatar(letterUser.getAvatar());
                u.setFansCount(letterUser.getFansCount());
                u.setFollowersCount(letterUser.getFollowersCount());
                cacheUser(u);
                callBack.done(Arrays.asList(u.toThirdPartUser()), null);
            }
        };
        // Strips a five-character prefix to match the "user_<id>" client ids from ChatUtil:
        // "user_42" becomes "42" and is sent as {"ids":"42"}, with the id JSON-quoted.
        String user_id = userId.substring(5);
        Log.i(TAG, "userId" + userId + ", user_id" + user_id);
        mUsersRequester.post(Constants.USERS_USER_URL_POST, "{\"ids\":" + JSONObject.quote(user_id) + "}");
    }

    @Override
    public void getFriends(List<String> list, ThirdPartUserUtils.FetchUserCallBack callBack) {
        Log.i(TAG, "getFriends: " + list.toString());
        // The result keeps the order of the requested ids; ids that are not cached are dropped
        // without a request, so the list may be shorter.
        List<ThirdPartUserUtils.ThirdPartUser> userList = new ArrayList<>();
        for (String userId : list) {
            for (ThirdPartUserUtils.ThirdPartUser user : sPartUsers) {
                if (user.userId.equals(userId)) {
                    userList.add(user);
                    break;
                }
            }
        }
        callBack.done(userList, null);
    }

    @Override
    public void getFriends(int skip, int limit, ThirdPartUserUtils.FetchUserCallBack callBack) {
        Log.i(TAG, "getFriends: " + skip + "," + limit);
        // Both bounds are clamped to the list size: with 5 cached, skip 3 and limit 10 give
        // subList(3,5), while skip 8 gives (5,5), which is empty. The result is a view backed by
        // sPartUsers.
        int begin = sPartUsers.size() > skip ? skip : sPartUsers.size();
        int end = sPartUsers.size() > skip + limit ? skip + limit : sPartUsers.size();
        callBack.done(sPartUsers.subList(begin, end), null);
    }

}
