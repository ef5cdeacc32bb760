/*
 * Holds the app's REST endpoint addresses as public static String templates, most built by
 * appending a path to HOST. Positional specifiers such as %1$s and %2$d are left in for callers to
 * fill with String.format. Families of templates extend a base such as STRATEGIES_LIST_URL or
 * PHOTOS_URL, so each base must be set before the templates built from it. The class initializer
 * builds every template once from the application-level host. The String constructor rebuilds them
 * all from that host, which is how a new host reaches the templates.
 */
package com.evveria.app.api;

import android.util.Log;

/**
 * Every field is a static, non-final String, so every instance and caller shares one set of URLs,
 * and reassigning a field affects all later readers.
 */
public class Constants
{
    /**
     * Copied from the application-level Constants when this class is initialized. Paths are
     * appended with no separator, so HOST must end in "/" for "oauth/token" to become a separate
     * path segment.
     */
    public static String HOST = com.evveria.app.Constants.HOST;
   
    /**
     * Static fields are initialized in textual order, so HOST already holds its value here; a
     * template placed above the base it uses would not compile as a forward reference.
     */
    public static String OAUTH_LOGIN_URL = HOST + "oauth/token";
    public static String OAUTH_REGISTER_URL = HOST + "oauth/register";
    /**
     * One %s argument, so String.format(OAUTH_EXIST_URL, "123") gives HOST +
     * "oauth/ismobileexists?mobile=123", with the value inserted unencoded.
     */
    public static String OAUTH_EXIST_URL = HOST + "oauth/ismobileexists?mobile=%1$s";
    /**
     * These three absolute addresses do not depend on HOST, so changing the host leaves them as
     * they are.
     */
    public static String OAUTH_API_URL = "https://api-host.example/api/auth";
    public static String OAUTH_API_TEST = "https://api-host.example/api/test";
    public static String OAUTH_API_RECORD = "https://api-host.example/api/records";
    
    /**
     * Base of the strategy family; every STRATEGIES_*_URL below is this string plus a suffix, so
     * all of them follow a host change only when rebuilt after this base.
     */
    public static String STRATEGIES_LIST_URL = HOST + "strategies";
    public static String STRATEGIES_DETAIL_URL = STRATEGIES_LIST_URL + "/%1$s";
    public static String STRATEGIES_QUESTION_URL =  STRATEGIES_LIST_URL + "/%1$s/questions";
    public static String STRATEGIES_COLLECT_LIST_URL = STRATEGIES_LIST_URL + "?collectUser=%1$s";
    /**
     * Takes two arguments in order: the collecting user, then the folder.
     */
    public static String STRATEGIES_FOLDER_COLLECT_LIST_URL = STRATEGIES_LIST_URL + "?collectUser=%1$s&folder=%2$s";
    public static String STRATEGIES_LABEL_TITLE_URL = STRATEGIES_LIST_URL + "?labelTitle=%1$s";
    /**
     * The %2$d specifier needs an integer argument; a String there makes String.format throw
     * IllegalFormatConversionException.
     */
    public static String STRATEGIES_LABEL_TITLE_AGE_URL = STRATEGIES_LIST_URL + "?labelTitle=%1$s&scope=%2$d";
    public static String STRATEGIES_OWNER_URL = STRATEGIES_LIST_URL + "?owner=%1$s";
    public static String STRATEGIES_COLLECT_URL = STRATEGIES_LIST_URL + "/%1$s/collect";
    public static String STRATEGIES_COMMENTS_URL = STRATEGIES_LIST_URL + "/%1$s/comments";
    public static String STRATEGIES_REPORT_URL = STRATEGIES_LIST_URL + "/%1$s/report";
    public static String STRATEGIES_SCORE_URL = STRATEGIES_LIST_URL + "/%1$s/score";
    /**
     * Two ids: format(STRATEGIES_ANSWER_URL, "7", "9") yields HOST +
     * "strategies/7/questions/9/answers".
     */
    public static String STRATEGIES_ANSWER_URL =  STRATEGIES_LIST_URL + "/%1$s/questions/%2$s/answers";
    public static String STRATEGIES_SHARE_URL = STRATEGIES_LIST_URL + "/%1$s/share";
    public static String STRATEGIES_PRAISE_URL = STRATEGIES_LIST_URL + "/%1$s/praises";

    /**
     * Built straight from HOST rather than from USERS_USER_URL, so reordering the user templates
     * does not affect these.
     */
    public static String INCOME = HOST + "users/%1$s/income";
    public static String SERVICESFEE = HOST + "users/%1$s/tips";
    public static String STRATEGIES_COMMENT_PRAISE_URL = HOST + "comments/%1$s/praises";
    public static String STRATEGIES_COMMENT_REPORT_URL = HOST + "comments/%1$s/reports";

    
    /**
     * Base of the photo family, which every PHOTOS_*_URL below extends.
     */
    public static String PHOTOS_URL = HOST + "photos";
    public static String PHOTOS_OWNER_URL = PHOTOS_URL + "?owner=%1$s";
    public static String PHOTOS_COMMENT_URL = PHOTOS_URL + "/%1$s/comments";
    public static String PHOTOS_REPORT_URL = PHOTOS_URL + "/%1$s/report";
    public static String PHOTOS_PHOTO_URL = PHOTOS_URL + "/%1$s";
    public static String PHOTOS_SHARE_URL = PHOTOS_URL + "/%1$s/share";
    public static String PHOTOS_STRATEGY_URL = PHOTOS_URL + "?strategy=%1$s";
    public static String PHOTOS_PRAISES_URL = PHOTOS_URL + "/%1$s/praises";
    /**
     * Produces the same string as PHOTOS_PHOTO_URL; callers tell the two uses apart only by which
     * field they read.
     */
    public static String PHOTOS_DELETE_URL = PHOTOS_URL + "/%1$s";

    public static String BANNERS_LIST_URL = HOST + "banners";
   
    /**
     * The query string is fixed here, so these two take no format arguments.
     */
    public static String USER_PUBLISH_URL = HOST + "users?stateType=publish";
    public static String USER_DRAFT_URL = HOST + "users?stateType=draft";
    public static String USERS_USER_URL = HOST + "users/%1$s";
    public static String USERS_USER_URL_POST = HOST + "users";
    /**
     * Inherits the %1$s user id placeholder from USERS_USER_URL, so it needs exactly one argument.
     */
    public static String USERS_SHARE_URL = USERS_USER_URL + "/communions";
    public static String PASSWORD_CHECK_CODE_URL = HOST + "users/checkdynamic";
    public static String USERS_DYNAMICCODE_URL = HOST + "users/dynamiccode?mobile=%1$s";
    /**
     * Three arguments in order: user id, type and subType, for example ("5", "a", "b") gives HOST
     * + "users/5/notices?type=a&subType=b".
     */
    public static String USERS_NOTICIE_URL = HOST + "users/%1$s/notices?type=%2$s&subType=%3$s";
    public static String USERS_FOLLOWERS_URL = HOST + "users/%1$s/followers";
    public static String USERS_FANS_URL = HOST + "users/%1$s/fans";
    public static String USERS_FORK_URL = HOST + "users/%1$s/followed";
    /**
     * Same path as USERS_FORK_URL but ends in "?", so whatever is appended lands directly in the
     * query string.
     */
    public static String USERS_DELETE_FORK_URL = HOST + "users/%1$s/followed?";
    public static String USER_PASSWORD_URL = HOST + "users/password";
    public static String USER_USERNAME_URL = HOST + "users/username?username=%1$s";
    /**
     * Mixes specifiers: %1$s comes from USERS_USER_URL and %2$d is integer, so
     * format(USER_ANALYSES, "u1", 3) gives HOST + "users/u1/analyses?scope=3".
     */
    public static String USER_ANALYSES= USERS_USER_URL + "/analyses?scope=%2$d";
    
    /**
     * Base of the topic family; "/recommend" below is a fixed path with no arguments.
     */
    public static String TOPICS_LIST_URL = HOST + "topics";
    public static String TOPICS_TOPIC_URL = TOPICS_LIST_URL + "/%1$s";
    public static String TOPICS_OWNER_URL = TOPICS_LIST_URL + "?owner=%1$s";
    public static String TOPICS_COLLECT_LIST_URL = TOPICS_LIST_URL + "?collectUser=%1$s";
    public static String TOPICS_COLLECT_URL = TOPICS_LIST_URL +"/%1$s/collect";
    public static String TOPICS_SHARE_URL = TOPICS_LIST_URL + "/%1$s/share";
    public static String TOPICS_DAILY_RECOMMENDED_URL = TOPICS_LIST_URL + "/recommend";

    public static String NOTICE_READ_URL = HOST + "notices/read";
    
    public static String LABEL_LIST_URL = HOST + "labels";
    /**
     * Extends LABEL_LIST_URL with a circle id filter, so it needs one argument while
     * LABEL_LIST_URL needs none.
     */
    public static String LABELS_LIST_URL = LABEL_LIST_URL + "?circleId=%1$s";
    
    public static String FOLDER_URL = HOST + "folders";
    /**
     * The folder id goes into the path; the HTTP method that does the rename is chosen by the
     * caller.
     */
    public static String FOLDER_RENAME_URL = FOLDER_URL + "/%1$s";

    public static String FEEDBACKS_URL = HOST + "feedbacks";
    public static String APPLY_LOVER_URL = HOST + "talents/apply";
    public static String RECORDS_URL = HOST + "records";
    public static String CONTACTS_URL = HOST + "contacts";
    public static String CONTACTS_CONTACT_URL = CONTACTS_URL + "/%1$s";
    
    public static String EVENTS_URL = HOST + "events";
    /**
     * Query-filtered event lists and the path-based event templates below share EVENTS_URL as
     * their base.
     */
    public static String EVENTS_LIST_URL = EVENTS_URL + "?strategyId=%1$s";
    public static String EVENTS_BANNERS_URL = EVENTS_URL+"?isBanner=true";
    public static String EVENTS_USER_URL = EVENTS_URL+"?userId=%1$s";
    public static String EVENTS_DETAIL_URL = EVENTS_URL + "/%1$s";
    public static String EVENTS_PLAYER_URL = EVENTS_URL + "/%1$s/participants";
    public static String EVENTS_COMMENT_URL = EVENTS_URL + "/%1$s/comments";
    public static String EVENTS_SHARE_URL = EVENTS_URL + "/%1$s/share";
    public static String EVENTS_REPORT_URL = EVENTS_URL + "/%1$s/report";

    public static String ORDERS_URL = HOST + "orders";
    public static String ORDERS_DETAIL_URL = ORDERS_URL + "/%1$s";
    /**
     * Order status is an integer specifier, for example format(ORDERS_STATUS_URL, 2) gives HOST +
     * "orders?orderStatus=2".
     */
    public static String ORDERS_STATUS_URL = ORDERS_URL + "?orderStatus=%1$d";
    public static String ORDERS_REFUND_URL = ORDERS_URL + "/%1$s/refund";
    public static String PAYMENT_URL = HOST + "payment";
    /**
     * Both the query and the type are plain %s and inserted as given, so the caller must encode
     * spaces or "&" in the query itself.
     */
    public static String SEARCH_URL = HOST + "search?q=%1$s&type=%2$s";

    public static String CIRCLES_URL = HOST + "circles";
    /**
     * Built from HOST directly but yields the same string as CIRCLES_BANNERS_URL.
     */
    public static String CIRCLES_MAIN_URL = HOST + "circles?isBanner=true";
    public static String CIRCLES_BANNERS_URL = CIRCLES_URL + "?isBanner=true";
    public static String CIRCLE_JOIN_URL = CIRCLES_URL + "?userId=%1$s";
    public static String CIRCLES_LIST_URL = CIRCLES_URL + "/%1$s";
    public static String CIRCLES_FOLLOW_URL = CIRCLES_URL + "/%1$s/follow";

    
    /**
     * Declared after CIRCLES_URL, which it extends, while the article family below starts from
     * HOST.
     */
    public static String CIRCLES_ARTICLES_URL = CIRCLES_URL + "/%1$s/articles";
    public static String ARTICLES_URL = HOST + "articles";
    public static String ARTICLES_COLLECT_LIST_URL = ARTICLES_URL + "?collectUser=%1$s";
    public static String ARTICLES_COMMENT_URL = ARTICLES_URL + "/%1$s/comments";
    public static String ARTICLES_PRAISES_URL = ARTICLES_URL + "/%1$s/praises";
    public static String ARTICLES_DELETE_URL = ARTICLES_URL + "/%1$s";
    public static String ARTICLES_REPORT_URL = ARTICLES_URL + "/%1$s/report";
    public static String ARTICLES_COLLECT_URL = ARTICLES_URL + "/%1$s/collect";
    public static String ARTICLES_SHARE_URL = ARTICLES_URL + "/%1$s/share";
    public static String ARTICLES_OWNER_URL = ARTICLES_URL + "?userId=%1$s";
    public static String ARTICLES_LABEL_TITLE_URL = ARTICLES_URL + "?labelTitle=%1$s";
    /**
     * Two string arguments: label title, then location.
     */
    public static String ARTICLES_LABEL_LOCATION_URL = ARTICLES_URL + "?labelTitle=%1$s&loc=%2$s";
    
    public static String CLASS_URL = HOST + "podcasts";
    /**
     * Integer scope argument, the same %d rule as the strategy and analyses templates.
     */
    public static String CLASS_AGE_URL =   CLASS_URL + "?scope=%1$d";
    public static String CLASS_LABEL_TITLE_URL = CLASS_URL + "?labelTitle=%1$s";
    /**
     * Label title is a string and scope an integer, in that order.
     */
    public static String CLASS_LABEL_AGE_URL =  CLASS_URL + "?labelTitle=%1$s&scope=%2$d";
    public static String CLASS_DETAILS_URL = CLASS_URL + "/%1$s";
    public static String CLASS_DELETE_URL = CLASS_URL + "/%1$s/participant";
    public static String CLASS_COMMENT_URL = CLASS_URL + "/%1$s/comments";
    public static String CLASS_COLLECT_URL = CLASS_URL + "/%1$s/collect";
    public static String CLASS_SCORE_URL = CLASS_URL + "/%1$s/score";
    public static String CLASS_SHARE_URL = CLASS_URL + "/%1$s/share";
    public static String CLASS_BANNERS_URL = CLASS_URL + "?isBanner=true";
    public static String CLASS_COLLECT_LIST_URL = CLASS_URL + "?collectUser=%1$s";
    public static String CLASS_OWNER_URL = CLASS_URL + "?userId=%1$s";
    public static String CLASS_USER_URL =  CLASS_URL + "?lecturerId=%1$s";
    
    /**
     * Holds the same absolute address as OAUTH_API_RECORD; neither depends on HOST.
     */
    public static String RECORD = "https://api-host.example/api/records";
    public static String TASKS = "https://api-host.example/api/tasks";
    
    public static String COUPONS = HOST + "coupons";
    /**
     * Adds a fixed query to COUPONS, so it takes no arguments.
     */
    public static String GET_COUPONS = COUPONS + "?used=false";

    /**
     * No "/" is added between HOST and the path, so this relies on the same trailing-slash rule as
     * the other templates.
     */
    public static String VIDEO_URL_POST = HOST+"public/realvideo";
    
    /**
     * Replaces only HOST; templates already built keep the previous host until they are rebuilt.
     * The String constructor reads the application-level host instead of this field, so it
     * overwrites what was set here.
     */
    public static void setHOST(String str){
    	HOST = str;
    }
    
    Constants mContants;
    
    /**
     * Leaves every static template unchanged; only the String constructor rebuilds them.
     */
    public Constants(){
    
    }
    
    
    // Rebuilds the URLs from the application's current host.
    public Constants(String type){
    	
    	 // Takes the current application-level host, so the templates built below follow that
    	 // value rather than any earlier setHOST call.
    	 HOST = com.evveria.app.Constants.HOST;
    	   
          // Each base is assigned before the templates that extend it; assigning a derived
          // template first would concatenate the old base and keep the previous host.
          OAUTH_LOGIN_URL = HOST + "oauth/token";
          OAUTH_REGISTER_URL = HOST + "oauth/register";
          OAUTH_EXIST_URL = HOST + "oauth/ismobileexists?mobile=%1$s";
          OAUTH_API_URL = "https://api-host.example/api/auth";
          OAUTH_API_TEST = "https://api-host.example/api/test";
          OAUTH_API_RECORD = "https://api-host.example/api/records";
          
          	  // STRATEGIES_LIST_URL is reassigned first so the strategy templates below pick up
          	  // the new host.
          	  STRATEGIES_LIST_URL = HOST + "strategies";
        	  STRATEGIES_DETAIL_URL = STRATEGIES_LIST_URL + "/%1$s";
        	  STRATEGIES_QUESTION_URL =  STRATEGIES_LIST_URL + "/%1$s/questions";
              STRATEGIES_COLLECT_LIST_URL = STRATEGIES_LIST_URL + "?collectUser=%1$s";
              STRATEGIES_FOLDER_COLLECT_LIST_URL = STRATEGIES_LIST_URL + "?collectUser=%1$s&folder=%2$s";
              STRATEGIES_LABEL_TITLE_URL = STRATEGIES_LIST_URL + "?labelTitle=%1$s";
              STRATEGIES_LABEL_TITLE_AGE_URL = STRATEGIES_LIST_URL + "?labelTitle=%1$s&scope=%2$d";
              STRATEGIES_OWNER_URL = STRATEGIES_LIST_URL + "?owner=%1$s";
              STRATEGIES_COLLECT_URL = STRATEGIES_LIST_URL + "/%1$s/collect";
              STRATEGIES_COMMENTS_URL = STRATEGIES_LIST_URL + "/%1$s/comments";
              STRATEGIES_REPORT_URL = STRATEGIES_LIST_URL + "/%1$s/report";
              STRATEGIES_SCORE_URL = STRATEGIES_LIST_URL + "/%1$s/score";
              STRATEGIES_ANSWER_URL =  STRATEGIES_LIST_URL + "/%1$s/questions/%2$s/answers";
              STRATEGIES_SHARE_URL = STRATEGIES_LIST_URL + "/%1$s/share";
              STRATEGIES_PRAISE_URL = STRATEGIES_LIST_URL + "/%1$s/praises";

              // These come directly from HOST, so their position in the sequence does not matter.
              INCOME = HOST + "users/%1$s/income";
              SERVICESFEE = HOST + "users/%1$s/tips";
              STRATEGIES_COMMENT_PRAISE_URL = HOST + "comments/%1$s/praises";
              STRATEGIES_COMMENT_REPORT_URL = HOST + "comments/%1$s/reports";

              // PHOTOS_URL precedes its derived templates for the same reason as the strategy
              // base.
              PHOTOS_URL = HOST + "photos";
              PHOTOS_OWNER_URL = PHOTOS_URL + "?owner=%1$s";
              PHOTOS_COMMENT_URL = PHOTOS_URL + "/%1$s/comments";
              PHOTOS_REPORT_URL = PHOTOS_URL + "/%1$s/report";
              PHOTOS_PHOTO_URL = PHOTOS_URL + "/%1$s";
              PHOTOS_SHARE_URL = PHOTOS_URL + "/%1$s/share";
              PHOTOS_STRATEGY_URL = PHOTOS_URL + "?strategy=%1$s";
              PHOTOS_PRAISES_URL = PHOTOS_URL + "/%1$s/praises";
              PHOTOS_DELETE_URL = PHOTOS_URL + "/%1$s";

              BANNERS_LIST_URL = HOST + "banners";
        
              USER_PUBLISH_URL = HOST + "users?stateType=publish";
              USER_DRAFT_URL = HOST + "users?stateType=draft";
              // USERS_USER_URL must be rebuilt before USERS_SHARE_URL and USER_ANALYSES, which
              // both append to it.
              USERS_USER_URL = HOST + "users/%1$s";
              USERS_USER_URL_POST = HOST + "users";
              USERS_SHARE_URL = USERS_USER_URL + "/communions";
              PASSWORD_CHECK_CODE_URL = HOST + "users/checkdynamic";
              USERS_DYNAMICCODE_URL = HOST + "users/dynamiccode?mobile=%1$s";
              USERS_NOTICIE_URL = HOST + "users/%1$s/notices?type=%2$s&subType=%3$s";
              USERS_FOLLOWERS_URL = HOST + "users/%1$s/followers";
              USERS_FANS_URL = HOST + "users/%1$s/fans";
              USERS_FORK_URL = HOST + "users/%1$s/followed";
              USERS_DELETE_FORK_URL = HOST + "users/%1$s/followed?";
              USER_PASSWORD_URL = HOST + "users/password";
              USER_USERNAME_URL = HOST + "users/username?username=%1$s";
              USER_ANALYSES= USERS_USER_URL + "/analyses?scope=%2$d";
    
              TOPICS_LIST_URL = HOST + "topics";
              TOPICS_TOPIC_URL = TOPICS_LIST_URL + "/%1$s";
              TOPICS_OWNER_URL = TOPICS_LIST_URL + "?owner=%1$s";
              TOPICS_COLLECT_LIST_URL = TOPICS_LIST_URL + "?collectUser=%1$s";
              TOPICS_COLLECT_URL = TOPICS_LIST_URL +"/%1$s/collect";
              TOPICS_SHARE_URL = TOPICS_LIST_URL + "/%1$s/share";
              TOPICS_DAILY_RECOMMENDED_URL = TOPICS_LIST_URL + "/recommend";

              NOTICE_READ_URL = HOST + "notices/read";
        
              LABEL_LIST_URL = HOST + "labels";
              LABELS_LIST_URL = LABEL_LIST_URL + "?circleId=%1$s";
        
              FOLDER_URL = HOST + "folders";
              FOLDER_RENAME_URL = FOLDER_URL + "/%1$s";

              FEEDBACKS_URL = HOST + "feedbacks";
              APPLY_LOVER_URL = HOST + "talents/apply";
              RECORDS_URL = HOST + "records";
              CONTACTS_URL = HOST + "contacts";
              CONTACTS_CONTACT_URL = CONTACTS_URL + "/%1$s";
        
              EVENTS_URL = HOST + "events";
              EVENTS_LIST_URL = EVENTS_URL + "?strategyId=%1$s";
              EVENTS_BANNERS_URL = EVENTS_URL+"?isBanner=true";
              EVENTS_USER_URL = EVENTS_URL+"?userId=%1$s";
              EVENTS_DETAIL_URL = EVENTS_URL + "/%1$s";
              EVENTS_PLAYER_URL = EVENTS_URL + "/%1$s/participants";
              EVENTS_COMMENT_URL = EVENTS_URL + "/%1$s/comments";
              EVENTS_SHARE_URL = EVENTS_URL + "/%1$s/share";
              EVENTS_REPORT_URL = EVENTS_URL + "/%1$s/report";

              ORDERS_URL = HOST + "orders";
              ORDERS_DETAIL_URL = ORDERS_URL + "/%1$s";
              ORDERS_STATUS_URL = ORDERS_URL + "?orderStatus=%1$d";
              ORDERS_REFUND_URL = ORDERS_URL + "/%1$s/refund";
              PAYMENT_URL = HOST + "payment";
              SEARCH_URL = HOST + "search?q=%1$s&type=%2$s";

              // CIRCLES_URL is set before the circle templates, including CIRCLES_ARTICLES_URL.
              CIRCLES_URL = HOST + "circles";
              CIRCLES_MAIN_URL = HOST + "circles?isBanner=true";
              CIRCLES_BANNERS_URL = CIRCLES_URL + "?isBanner=true";
              CIRCLE_JOIN_URL = CIRCLES_URL + "?userId=%1$s";
              CIRCLES_LIST_URL = CIRCLES_URL + "/%1$s";
              CIRCLES_FOLLOW_URL = CIRCLES_URL + "/%1$s/follow";
              CIRCLES_ARTICLES_URL = CIRCLES_URL + "/%1$s/articles";
              
              // ARTICLES_URL is assigned before the article templates that extend it.
              ARTICLES_URL = HOST + "articles";
              ARTICLES_COLLECT_LIST_URL = ARTICLES_URL + "?collectUser=%1$s";
              ARTICLES_COMMENT_URL = ARTICLES_URL + "/%1$s/comments";
              ARTICLES_PRAISES_URL = ARTICLES_URL + "/%1$s/praises";
              ARTICLES_DELETE_URL = ARTICLES_URL + "/%1$s";
              ARTICLES_REPORT_URL = ARTICLES_URL + "/%1$s/report";
              ARTICLES_COLLECT_URL = ARTICLES_URL + "/%1$s/collect";
              ARTICLES_SHARE_URL = ARTICLES_URL + "/%1$s/share";
              ARTICLES_OWNER_URL = ARTICLES_URL + "?userId=%1$s";
              ARTICLES_LABEL_TITLE_URL = ARTICLES_URL + "?labelTitle=%1$s";
              ARTICLES_LABEL_LOCATION_URL = ARTICLES_URL + "?labelTitle=%1$s&loc=%2$s";
              
              // CLASS_URL leads the podcast family in the same way.
              CLASS_URL = HOST + "podcasts";
              CLASS_AGE_URL =   CLASS_URL + "?scope=%1$d";
              CLASS_LABEL_TITLE_URL = CLASS_URL + "?labelTitle=%1$s";
              CLASS_LABEL_AGE_URL =  CLASS_URL + "?labelTitle=%1$s&scope=%2$d";
              CLASS_DETAILS_URL = CLASS_URL + "/%1$s";
              CLASS_DELETE_URL = CLASS_URL + "/%1$s/participant";
              CLASS_COMMENT_URL = CLASS_URL + "/%1$s/comments";
              CLASS_COLLECT_URL = CLASS_URL + "/%1$s/collect";
              CLASS_SCORE_URL = CLASS_URL + "/%1$s/score";
              CLASS_SHARE_URL = CLASS_URL + "/%1$s/share";
              CLASS_BANNERS_URL = CLASS_URL + "?isBanner=true";
              CLASS_COLLECT_LIST_URL = CLASS_URL + "?collectUser=%1$s";
              CLASS_OWNER_URL = CLASS_URL + "?userId=%1$s";
              CLASS_USER_URL =  CLASS_URL + "?lecturerId=%1$s";
    
             // Absolute addresses are reassigned to the same values, so these fields stay
             // host-independent after a rebuild.
             RECORD = "https://api-host.example/api/records";
             TASKS = "https://api-host.example/api/tasks";
        
             // COUPONS is rebuilt before GET_COUPONS, which extends it.
             COUPONS = HOST + "coupons";
             GET_COUPONS = COUPONS + "?used=false";

             VIDEO_URL_POST = HOST+"public/realvideo";
             
             // Writes an info-level log entry under the tag "TAGGG" after the rebuild finishes.
             Log.i("TAGGG","改变了");
    }
    

}
