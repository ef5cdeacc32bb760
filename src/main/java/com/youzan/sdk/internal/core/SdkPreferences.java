/*
 * Stores shop, cart, token and user data in one private SharedPreferences file through a lazily
 * created singleton. initialize must run first, because it opens the file and creates the single
 * shared editor that every put helper uses. The nested ShopPrefs, TokenPrefs and UserPrefs classes
 * are static facades. Each of their accessors goes through getInstance and a typed private helper,
 * pairing a fixed key constant with a default of null, 0 or 0L. Every write commits on its own, so
 * a multi-field save such as saveUser issues one commit per field.
 */
package com.youzan.sdk.internal.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.youzan.sdk.YouzanUser;

public class SdkPreferences {

    /**
     * Name of the single preferences file that holds every key in this class; clearAll empties all
     * of it.
     */
    private static final String PREFERENCES_NAME = "com.youzan.open.sdk.preferences";

    /**
     * Shop keys; the prefixes keep the shop, token and user groups apart within the one file.
     */
    private static final String SHOP_SID_KEY = "shop.sid";
    private static final String SHOP_NAME_KEY = "shop.name";
    private static final String SHOP_LOGO_KEY = "shop.logo";
    private static final String SHOP_URL_KEY = "shop.url";
    private static final String SHOP_CERT_TYPE_KEY = "shop.cert_type";
    private static final String SHOP_PHYSICAL_URL_KEY = "shop.physical_url";

    /**
     * Holds the cart address that refreshCartUrl builds from the stored sid.
     */
    private static final String CAR_URL_KEY = "car.url";

    /**
     * Token keys; expires_in is stored as a long, and the others as strings.
     */
    private static final String TOKEN_ACCESS_TOKEN_KEY = "token.access_token";
    private static final String TOKEN_SESSION_ID_KEY = "token.session_id";
    private static final String TOKEN_REFRESH_TOKEN_KEY = "token.refresh_token";
    private static final String TOKEN_EXPIRES_IN_KEY = "token.expires_in";

    /**
     * User profile keys, written together by saveUser and cleared together by clearUser.
     */
    private static final String USER_ID_KEY = "user.user_id";
    private static final String USER_NICK_NAME_KEY = "user.nick_name";
    private static final String USER_NAME_KEY = "user.user_name";
    private static final String USER_GENDER_KEY = "user.gender";
    private static final String USER_TELEPHONE_KEY = "user.telephone";
    private static final String USER_AVATAR_KEY = "user.avatar";
    private static final String USER_CUSTOMER_TYPE_KEY = "user.customer_type";

    /**
     * Created on the first getInstance call; the fields below stay null until initialize runs.
     */
    private static SdkPreferences instance;

    /**
     * Set only in initialize; every getter reads through it.
     */
    private SharedPreferences preferences;

    /**
     * One editor shared by all setters, created once in initialize and committed after every put.
     */
    private SharedPreferences.Editor editor;

    private SdkPreferences() {
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls construct only one
     * instance; after that no lock is taken.
     */
    public static SdkPreferences getInstance() {
        if (null == instance) {
            synchronized (SdkPreferences.class) {
                if (null == instance) {
                    instance = new SdkPreferences();
                }
            }
        }
        return instance;
    }

    public void initialize(Context context) {
        // Prefers the application context so the preferences are not opened through a
        // shorter-lived context, and falls back to the given context when getApplicationContext
        // returns null.
        Context appCtx = context.getApplicationContext();
        if (null == appCtx) {
            appCtx = context;
        }

        // MODE_PRIVATE keeps the file readable only by the calling app.
        preferences = appCtx.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();

        // This must come after preferences and editor are assigned, since refreshCartUrl reads the
        // sid and writes through them.
        ShopPrefs.refreshCartUrl();
    }

    public void clearAll() {
        // Removes every key in the file across all three groups, in one commit.
        editor.clear().commit();
    }

    private String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    private void putString(String key, String value) {
        // Android's putString treats a null value as removing the key, so a later get returns its
        // default.
        editor.putString(key, value);
        // commit writes synchronously on the calling thread before returning.
        editor.commit();
    }

    private int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    private void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    private long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    private void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 所有商城内公用的信息
     */
    public static class ShopPrefs {

        // ----------------------------------------
        // --  sid
        // ----------------------------------------
        public static String getSid() {
            // Returns null when no sid has been stored; the same null-default pattern holds for
            // every string getter below.
            return null != SdkPreferences.getInstance() ? SdkPreferences.getInstance().getString(SHOP_SID_KEY, null) : null;
        }

        public static void setSid(String sid) {
            if (null != SdkPreferences.getInstance()) {
                SdkPreferences.getInstance().putString(SHOP_SID_KEY, sid);
            }
        }

        // ----------------------------------------
        // --  name
        // ----------------------------------------
        public static String getName() {
            return null != SdkPreferences.getInstance() ? SdkPreferences.getInstance().getString(SHOP_NAME_KEY, null) : null;
        }

        public static void setName(String name) {
            if (null != SdkPreferences.getInstance()) {
                SdkPreferences.getInstance().putString(SHOP_NAME_KEY, name);
            }
        }

        // ----------------------------------------
        // --  logo
        // ----------------------------------------
        public static String getLogo() {
            return null != SdkPreferences.getInstance() ? SdkPreferences.getInstance().getString(SHOP_LOGO_KEY, null) : null;
        }

        public static void setLogo(String logo) {
            if (null != SdkPreferences.getInstance()) {
                SdkPreferences.getInstance().putString(SHOP_LOGO_KEY, logo);
            }
        }

        // ----------------------------------------
        // --  url
        // ----------------------------------------
        public static String getUrl() {
            return null != SdkPreferences.getInstance() ? SdkPreferences.getInstance().getString(SHOP_URL_KEY, null) : null;
        }

        public static void setUrl(String url) {
            if (null != SdkPreferences.getInstance()) {
                SdkPreferences.getInstance().putString(SHOP_URL_KEY, url);
            }
        }

        // ----------------------------------------
        // --  physical_url
        // ----------------------------------------
        public static String getPhysicalUrl() {
            return null != SdkPreferences.getInstance() ? SdkPreferences.getInstance().getString(SHOP_PHYSICAL_URL_KEY, null) : null;
        }

        public static void setPhysicalUrl(String url) {
            if (null != SdkPreferences.getInstance()) {
                SdkPreferences.getInstance().putString(SHOP_PHYSICAL_URL_KEY, url);
            }
        }

        // ----------------------------------------
        // --  cert_type
        // ----------------------------------------
        public static int getCertType() {
            // Returns 0 when no certificate type has been stored.
            return null != SdkPreferences.getInstance() ? SdkPreferences.getInstance().getInt(SHOP_CERT_TYPE_KEY, 0) : 0;
        }

        public static void setCertType(int type) {
            if (null != SdkPreferences.getInstance()) {
                SdkPreferences.getInstance().putInt(SHOP_CERT_TYPE_KEY, type);
            }
        }

        // ----------------------------------------
        // --  physical_url
        // ----------------------------------------
        public static String getShopPhysicalUrl() {
            // Reads the same key as getPhysicalUrl, so the two always return the same value.
            return null != SdkPreferences.getInstance() ? SdkPreferences.getInstance().getString(SHOP_PHYSICAL_URL_KEY, null) : null;
        }

        // ----------------------------------------
        // --  car_url
        // ----------------------------------------
        public static void setCarUrl(String url) {
            if (null != SdkPreferences.getInstance()) {
                SdkPreferences.getInstance().putString(CAR_URL_KEY, url);
            }
        }

        public static void refreshCartUrl() {
            // With sid "123" this stores ".../v2/cart/123". The cart URL is stored rather than
            // computed, so it must be refreshed after the sid changes.
            setCarUrl("https://wap.store.example/v2/cart/" + getSid());
        }

        // ----------------------------------------
        // --  methods
        // ----------------------------------------
        public boolean isCurrentShop(String sid) {
            // TextUtils.equals treats two nulls as equal. With no sid stored, a null argument
            // therefore matches, and the result then depends only on a non-empty stored url.
            return TextUtils.equals(sid, getSid()) && !TextUtils.isEmpty(getUrl());
        }
    }

    /**
     * Token及其他一些账户信息
     */
    public static class TokenPrefs {

        // ----------------------------------------
        // --  access_token
        // ----------------------------------------
        public static String getAccessToken() {
            // Returns null when no access token has been stored.
            return null != SdkPreferences.getInstance() ? SdkPreferences.getInstance().getString(TOKEN_ACCESS_TOKEN_KEY, null) : null;
        }

        public static void setAccessToken(String value) {
            if (null != SdkPreferences.getInstance()) {
                SdkPreferences.getInstance().putString(TOKEN_ACCESS_TOKEN_KEY, value);
            }
        }

        // ----------------------------------------
        // --  session_id
        // ----------------------------------------
        public static String getSessionId() {
            return null != SdkPreferences.getInstance() ? SdkPreferences.getInstance().getString(TOKEN_SESSION_ID_KEY, null) : null;
        }

        public static void setSessionId(String value) {
            if (null != SdkPreferences.getInstance()) {
                SdkPreferences.getInstance().putString(TOKEN_SESSION_ID_KEY, value);
            }
        }

        // ----------------------------------------
        // --  refresh_token
        // ----------------------------------------
        public static String getRefreshToken() {
            return null != SdkPreferences.getInstance() ? SdkPreferences.getInstance().getString(TOKEN_REFRESH_TOKEN_KEY, null) : null;
        }

        public static void setRefreshToken(String value) {
            if (null != SdkPreferences.getInstance()) {
                SdkPreferences.getInstance().putString(TOKEN_REFRESH_TOKEN_KEY, value);
            }
        }

        // ----------------------------------------
        // --  expires_in
        // ----------------------------------------
        public static long getExpiresIn() {
            // Returns 0L when no expiry has been stored.
            return null != SdkPreferences.getInstance() ? SdkPreferences.getInstance().getLong(TOKEN_EXPIRES_IN_KEY, 0L) : 0L;
        }

        public static void setExpiresIn(long value) {
            if (null != SdkPreferences.getInstance()) {
                SdkPreferences.getInstance().putLong(TOKEN_EXPIRES_IN_KEY, value);
            }
        }

        /**
         * The null values remove the three string keys, and expires_in is reset to 0. Each of the
         * four writes commits separately.
         */
        public static void clear() {
            setAccessToken(null);
            setSessionId(null);
            setRefreshToken(null);
            setExpiresIn(0L);
        }
    }

    /**
     * 保存当前用户信息
     */
    public static class UserPrefs {
        // ----------------------------------------
        // --  user_id
        // ----------------------------------------
        public static String getUserId() {
            // Returns null when no user id has been stored; the other user getters follow the same
            // pattern.
            return null != SdkPreferences.getInstance() ? SdkPreferences.getInstance().getString(USER_ID_KEY, null) : null;
        }

        public static void setUserId(String value) {
            if (null != SdkPreferences.getInstance()) {
                SdkPreferences.getInstance().putString(USER_ID_KEY, value);
            }
        }

        // ----------------------------------------
        // --  nick_name
        // ----------------------------------------
        public static String getNickName() {
            return null != SdkPreferences.getInstance() ? SdkPreferences.getInstance().getString(USER_NICK_NAME_KEY, null) : null;
        }

        public static void setNickName(String value) {
            if (null != SdkPreferences.getInstance()) {
                SdkPreferences.getInstance().putString(USER_NICK_NAME_KEY, value);
            }
        }

        // ----------------------------------------
        // --  user_name
        // ----------------------------------------
        public static String getUserName() {
            return null != SdkPreferences.getInstance() ? SdkPreferences.getInstance().getString(USER_NAME_KEY, null) : null;
        }

        public static void setUserName(String value) {
            if (null != SdkPreferences.getInstance()) {
                SdkPreferences.getInstance().putString(USER_NAME_KEY, value);
            }
        }

        // ----------------------------------------
        // --  gender
        // ----------------------------------------
        public static String getGender() {
            return null != SdkPreferences.getInstance() ? SdkPreferences.getInstance().getString(USER_GENDER_KEY, null) : null;
        }

        public static void setGender(String value) {
            if (null != SdkPreferences.getInstance()) {
                SdkPreferences.getInstance().putString(USER_GENDER_KEY, value);
            }
        }

        // ----------------------------------------
        // --  telephone
        // ----------------------------------------
        public static String getTelephone() {
            return null != SdkPreferences.getInstance() ? SdkPreferences.getInstance().getString(USER_TELEPHONE_KEY, null) : null;
        }

        public static void setTelephone(String value) {
            if (null != SdkPreferences.getInstance()) {
                SdkPreferences.getInstance().putString(USER_TELEPHONE_KEY, value);
            }
        }

        // ----------------------------------------
        // --  avatar
        // ----------------------------------------
        public static String getAvatar() {
            return null != SdkPreferences.getInstance() ? SdkPreferences.getInstance().getString(USER_AVATAR_KEY, null) : null;
        }

        public static void setAvatar(String value) {
            if (null != SdkPreferences.getInstance()) {
                SdkPreferences.getInstance().putString(USER_AVATAR_KEY, value);
            }
        }

        // ----------------------------------------
        // --  customer_type
        // ----------------------------------------
        public static String getCustomerType() {
            return null != SdkPreferences.getInstance() ? SdkPreferences.getInstance().getString(USER_CUSTOMER_TYPE_KEY, null) : null;
        }

        public static void setCustomerType(String value) {
            if (null != SdkPreferences.getInstance()) {
                SdkPreferences.getInstance().putString(USER_CUSTOMER_TYPE_KEY, value);
            }
        }

        // ----------------------------------------
        // --  methods
        // ----------------------------------------
        public static void saveUser(YouzanUser user) {
            // Clears all seven user keys first, then writes each field from user. A null field in
            // user leaves its key removed, and a null user throws after the clear.
            clearUser();
            setUserId(user.getUserId());
            setNickName(user.getNickName());
            setUserName(user.getUserName());
            setGender(user.getGender());
            setTelephone(user.getTelephone());
            setCustomerType(user.getCustomerType());
            setAvatar(user.getAvatar());
        }

        public static YouzanUser loadUser() {
            // Builds a new YouzanUser from five stored fields: user id, nick name, user name,
            // gender and telephone. Fields that were never stored come back as null.
            YouzanUser user = new YouzanUser();
            user.setUserId(getUserId());
            user.setNickName(getNickName());
            user.setUserName(getUserName());
            user.setGender(getGender());
            user.setTelephone(getTelephone());
            return user;
        }

        public static void clearUser() {
            // Each null write removes its key and commits on its own.
            setUserId(null);
            setNickName(null);
            setUserName(null);
            setGender(null);
            setTelephone(null);
            setCustomerType(null);
            setAvatar(null);
        }

    }
}
