// Stand-in for LeanChat lib's ThirdPartUserUtils (com.avoscloud.leanchatlib.utils): the app's user profiles for
// chat ids, asked from the app's provider and kept once answered.
package com.avoscloud.leanchatlib.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThirdPartUserUtils {

    private static ThirdPartUserUtils sInstance;
    private static ThirdPartDataProvider sProvider;

    private final Map<String, ThirdPartUser> mUsers = new HashMap<>();

    public static synchronized ThirdPartUserUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ThirdPartUserUtils();
        }
        return sInstance;
    }

    public static void setThirdPartUserProvider(ThirdPartDataProvider provider) {
        sProvider = provider;
    }

    public ThirdPartUser getSelf() {
        return sProvider.getSelf();
    }

    /** The user's name, or the id while the provider has not answered. */
    public String getUserName(String userId) {
        ThirdPartUser user = getUser(userId);
        return user != null ? user.name : userId;
    }

    /** The user's avatar URL, or null while the provider has not answered. */
    public String getUserAvatar(String userId) {
        ThirdPartUser user = getUser(userId);
        return user != null ? user.avatarUrl : null;
    }

    private ThirdPartUser getUser(String userId) {
        if (!mUsers.containsKey(userId) && sProvider != null) {
            // Asked once per id; the entry stays null until the provider answers.
            mUsers.put(userId, null);
            sProvider.getFriend(userId, (users, e) -> {
                if (users != null) {
                    for (ThirdPartUser user : users) {
                        mUsers.put(user.userId, user);
                    }
                }
            });
        }
        return mUsers.get(userId);
    }

    public interface ThirdPartDataProvider {
        ThirdPartUser getSelf();

        void getFriend(String userId, FetchUserCallBack callBack);

        void getFriends(List<String> list, FetchUserCallBack callBack);

        void getFriends(int skip, int limit, FetchUserCallBack callBack);
    }

    public interface FetchUserCallBack {
        void done(List<ThirdPartUser> userList, Exception e);
    }

    public static class ThirdPartUser {
        public String userId;
        public String name;
        public String avatarUrl;

        public ThirdPartUser(String userId, String name, String avatarUrl) {
            this.userId = userId;
            this.name = name;
            this.avatarUrl = avatarUrl;
        }
    }
}
