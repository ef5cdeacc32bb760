/*
 * Gathers the string keys and small integer codes that the rest of the program refers to by name,
 * so one edit here changes a value everywhere it is referenced. Every member is a public static
 * final field set from a literal, which makes each one a compile-time constant that javac copies
 * into every class using it; a class compiled against an old value keeps that old value until it
 * is rebuilt. Most strings are lower-case tag words, two are Chinese display text, and the
 * integers form several small numbering groups whose values overlap from one group to the next.
 */
package com.evveria.app.utils;

/**
 * Holds no state and declares no constructor, so the implicit public constructor still allows
 * instances even though only the static fields carry meaning.
 */
public class UtilConstants {

    public static final String SIGN = "sign";
    /**
     * SUCCESS and FAIL are distinct lower-case values; String.equals is case-sensitive, so
     * "Success" or "FAIL" would match neither.
     */
    public static final String SUCCESS = "success";
    public static final String FAIL = "fail";
    /**
     * Unlike most keys here this value is camel case, "onPageFinished", so it has to be matched
     * with exactly that casing.
     */
    public static final String PAGE_FINISHED = "onPageFinished";

    /**
     * TOPIC_ID and TOPIC_TITLE are separate strings from the TOPIC_LABEL_* keys below, and a value
     * stored under one is never found under another.
     */
    public static final String TOPIC_ID = "topic_id";
    public static final String TOPIC_TITLE = "topic_title";

    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String TEXT = "text";

    public static final String TOPIC_LABEL = "topic_label";
    public static final String TOPIC_COUNT = "topic_count";
    public static final String TOPIC_LABEL_ID = "topic_label_id";
    public static final String TOPIC_LABEL_PROPERTY = "topic_label_property";

    // user login
    public static final String LOGIN_TAG = "login";
    public static final String LOGIN_ME = "me";
    /**
     * The name says LOGOUT but the value is "logout_success", so anything searching by value must
     * use the full string.
     */
    public static final String LOGOUT = "logout_success";
    public static final String LOGOUT_PASSWORD = "logout_password";


    public static final String PRAISE = "praise";
    /**
     * The only int among these string keys; its value 2 equals TEST and EVENT below, so the number
     * alone cannot show which constant produced it.
     */
    public static final int COMMENT = 2;
    public static final String SHARE = "share";
    public static final String CANCEL = "cancel";
    public static final String DONE = "done";
    public static final String UNDONE = "undone";
    public static final String UNDERWAY = "underway";
    public static final String WAITTING = "waitting";
    public static final String REJECTED = "rejected";
    public static final String EDIT = "edit";
    public static final String CHECK_EDIT = "check_edit";
    public static final String COLLECT = "collect";

    public static final String USER_ID = "user_id";
    public static final String USER_DATA_TYPE = "user_data_type";

    public static final String EVENTS = "events";
    public static final String STRATEGIES = "strategies";
    public static final String ARTICLES = "articles";
    public static final String PODCASTS = "podcasts";
    public static final String CIRCLES = "circles";
    /**
     * "circleid" and CIRCLE_ID's "circle_id" are different strings; data written under one key is
     * not read back through the other.
     */
    public static final String CIRCLEID = "circleid";
    public static final String TOPICS = "topics";
    public static final String PHOTOS = "photos";
    public static final String USERS = "users";
    public static final String OPEN_GPS = "open_gps";
    public static final String SELECT_LOCATION = "select_location";
    public static final String LOCATION_TYPE = "location_type";

    public static final String USER = "user";
    public static final String PHOTO_ID = "photo_id";
    public static final String WEB_TITLE = "web_title";
    public static final String HEIGHT = "height";
    public static final String DIALOG_REFRESH_MAIN = "dialog_refresh_main";

    // search
    public static final String SEARCH_CONTENT = "search_content";
    public static final String SEARCH_EVENT = "search_event";
    public static final String SEARCH_PODCASTS = "search_podcasts";
    public static final String SEARCH_STRATEGY = "search_strategy";
    public static final String SEARCH_TOPIC = "search_topic";
    public static final String SEARCH_USER = "search_user";

    // event
    public static final String EVENT_ID = "event_id";
    public static final String EVENT_SHARE = "event_share";
    public static final String EVENT_REFUND_SUCCESS = "event_refund_success";
    public static final String EVENT_CANCEL_SUCCESS = "event_cancel_success";
    /**
     * Holds Chinese display text rather than an identifier-style key, so changing it changes what
     * the user sees, not a lookup.
     */
    public static final String REPORT_STRING = "举报成功";

    // strategy
    public static final String STRATEGY_ID = "strategy_id";

    // podcasts
    public static final String PODCAST_ID = "podcast_id";
    public static final String PODCAST_SHARE = "podcast_share";
    public static final String PODCAST_DELETE = "podcast_delete";
    public static final String PODCASTS_AGE_TYPE = "podcasts_age_type";
    public static final String PODCASTS_COMMENT_SUCCESS = "podcasts_comment_success";
    public static final String LECTURER = "lecturer";
    public static final String DESCRIPTION = "description";
    public static final String TYPE = "type";

    // article
    public static final String ARTICLE_ID = "article_id";
    public static final String ARTICLE_RELEASED = "article_released";
    public static final String ARTICLE_DETAIL_COLLECT = "article_detail_collect";
    public static final String ARTICLE_DETAIL_PRAISE = "article_detail_praise";
    public static final String ARTICLE_DETAIL_SHARE = "article_detail_share";
    public static final String CONTENT = "content";
    public static final String IMAGES = "images";

    // circle
    public static final String CIRCLE_ID = "circle_id";
    public static final String CIRCLE_NAME = "circle_name";
    public static final String CIRCLE_TITLE = "circle_title";
    public static final String CIRCLE_ARTICLE = "circle_article";
    public static final String CIRCLE_EXIT = "circle_exit";

    public static final String TOPIC_SHARE = "topic_share";
    public static final String TOPIC_BACK = "topic_back";
    /**
     * PARAMETER is a generic key, so its meaning comes only from where it is read and written.
     */
    public static final String PARAMETER = "parameter";

    public static final String TAG = "tag";
    /**
     * API 0, STAGING 1 and TEST 2 are declared out of numeric order; any comparison or indexing on
     * these follows the numbers, so STAGING sorts between API and TEST.
     */
    public static final int API = 0;
    public static final int TEST = 2;
    public static final int STAGING = 1;

    public static final String REST = "rest";
    public static final String HOST = "host";
    public static final String COVER = "cover";
    /**
     * "roomNumber" is camel case while ROOMID's value "roomid" is all lower case, so the two keys
     * differ in casing style as well as in text.
     */
    public static final String ROOMNUMBER = "roomNumber";
    public static final String ROOMID = "roomid";

    public static final String PARTICIPANT_PHONE = "participant_phone";
    public static final String PARTICIPANT_FOLLOW = "participant_follow";
    /**
     * The name reads FANS_FORK but the value is "fan_follow_success"; match on the value, not on a
     * guess from the name.
     */
    public static final String FANS_FORK = "fan_follow_success";

    public static final String RECOMMEND_USER_FORK = "recommend_user_fork";

    /**
     * Chinese display text, like REPORT_STRING, not a lookup key.
     */
    public static final String PHONE_NUMBER_ERROR = "手机号码不正确";

    public static final String MEMBERSHIP = "membership";
    public static final String ARTICLES_COLLECT_PRAISE = "articles_collect_praise";
    public static final String COMMENT_PRAISE = "comment_praise";
    public static final String RELATIONSHIP = "relationship";
    public static final String CIRCLE_SHARE_EVENT = "circle_share_event";
    public static final String ORDER_DELETE = "order_delete";

    public static final String ARTICLE_PRAISE_SUCCESS = "article_praise_success";
    public static final String ARTICLE_COLLECT_SUCCESS = "article_collect_success";
    public static final String ARTICLE_COLLECT_CANCEL = "article_collect_cancel";
    public static final String ARTICLE_COLLECT_SHARE = "article_collect_share";
    public static final String PAY_SUCCESS = "pay_success";
    public static final String PAY_RESULT = "pay_result";
    public static final String PLAY_CONTROL = "play_control";
    public static final String PLAYER_FORK = "player_fork";
    public static final String NOTICE_CLOSE_TIP = "notice_close_tip";
    public static final String STATE_OPEN = "STATE_OPNE";
    public static final String ARTICLE_SHARE_SUCCESS = "article_share_success";
    public static final String REPORT_PHOTO = "report_photo";
    public static final String REPORT_EVENT = "report_event";
    public static final String REPORT_STRATEGY = "report_strategy";
    /**
     * The name is plural but the value is "report_article", singular, unlike the other REPORT_*
     * values that simply repeat the name.
     */
    public static final String REPORT_ARTICLES = "report_article";
    public static final String COMMENT_WORKS = "comment_works";
    public static final String COMMENT_ARTICLE = "comment_article";
    public static final String COMMENT_PODCASTS = "comment_podcasts";
    public static final String METHOD_SCORE_SUCCESS = "method_score_success";
    public static final String WORKS_COMMENT = "works_comment";
    public static final String WORKS_UPLOAD_SUCCESS = "works_upload_success";
    public static final String WORKS_PRAISE = "works_praise";
    public static final String WORKS_DELETE = "works_delete";
    public static final String MAIN_FORK = "main_fork";
    public static final String CIRCLE_HAIR_POST = "circle_hair_post";
    public static final String CIRCLE_MAIN = "circle_main";
    public static final String CIRCLE_LABEL_ADD = "circle_label_add";
    public static final String CIRCLE_SHARE_TOPIC = "circle_share_topic";
    public static final String CIRCLE_SHARE_STRATEGY = "circle_share_strategy";
    public static final String CIRCLE_SHARE_PODCAST = "circle_share_podcast";
    public static final String CIRCLE_SHARE_WORKS = "circle_share_works";
    public static final String CIRCLE_JOIN = "circle_join";
    public static final String CIRCLE_JOINED = "circle_joined";
    /**
     * CIRCLE_JOINED1 is a separate value from CIRCLE_JOINED; the trailing digit makes
     * "circle_joined1" a different key, not a variant of the same one.
     */
    public static final String CIRCLE_JOINED1 = "circle_joined1";
    public static final String CIRCLE_OUT = "circle_out";
    public static final String CIRCLE_ISJOIN = "circle_isjoin";
    public static final String CIRCLE_SELECT_JOIN = "circle_select_join";
    public static final String ORDER_STATUS = "order_status";
    public static final String ORDER_ID = "order_id";
    public static final String COMMENT_METHOD = "comment_method";
    /**
     * This string ARTICLE_COMMENTS ("article_comment") and the int ARTICLE_COMMENT (4) further
     * down differ in type and name, so mixing them up fails to compile rather than silently
     * matching.
     */
    public static final String ARTICLE_COMMENTS = "article_comment";
    public static final String PODCASTS_SCORE = "podcasts_score";
    public static final String PODCASTS_OTHER = "podcasts_other";
    public static final String PODCASTS_COLLECT_SUCCESS = "podcasts_collect_success";
    public static final String PODCASTS_COLLECT_CANCEL = "podcasts_collect_cancel";
    public static final String PODCASTS_JOIN = "podcasts_join";
    public static final String ORDER_REFRESH = "order_refresh";
    public static final String ORDER_PODCAST_CANCEL = "order_podcast_cancel";
    public static final String ORDER_EVENT_CANCEL = "order_event_cancel";
    /**
     * The words are reversed relative to the name, "select_circle", unlike the circle_* pattern
     * used by the neighbouring CIRCLE_* values.
     */
    public static final String CIRCLE_SELECT = "select_circle";
    public static final String CIRCLE_HAVE_LABEL = "circle_have_label";
    public static final String PODCASTS_TIME_DELAY = "podcasts_time_delay";
    public static final String PODCASTS_ALARM = "podcasts_alarm";
    public static final String PODCASTS_COUNT_DOWN = "podcasts_count_down";
    public static final String VIDEO_UPLOAD = "video_upload";
    public static final String FILEPATH = "filepath";
    public static final String PAY_PODCAST_SUCCESS = "pay_podcast_success";
    public static final String RECOMMEND_LOGIN = "recommend_login";
    public static final String COUPON_CODE = "coupon_code";
    public static final String COUPON_SUCCESS = "coupon_success";
    public static final String PODCASTS_TITLE = "podcasts_title";
    public static final String METHOD_AUDIO_UPLOAD = "method_audio_upload";
    public static final String METHOD_COLLECT_SUCCESS = "method_collect_success";
    public static final String METHOD_COLLECT_DELETE = "method_collect_delete";
    public static final String METHOD_COLLECT_CANCEL = "method_collect_cancel";
    public static final String METHOD_REFRESH = "method_refresh";
    public static final String METHOD_DELETE = "method_delete";
    public static final String METHOD_COLLECT = "method_collect";
    public static final String METHOD_SCORE_WEB = "method_score_web";
    public static final String METHOD_CANCEL = "method_cancel";
    /**
     * "addHairPost" is camel case, as are AGE_TYPE, ADD_METHOD, IS_RECOMMEND and FOLDER_TITLE;
     * matching is case-sensitive, so "addhairpost" would not match.
     */
    public static final String ADD_HAIR_POST = "addHairPost";
    public static final String STRATEGY_SHARE = "strategy_share";
    public static final String AGE = "age";
    public static final String AGE_TYPE = "ageType";
    /**
     * The SHARE_* values are bare singular nouns; "topic" here is not the same as TOPICS'
     * "topics", and "circle" is not CIRCLES' "circles".
     */
    public static final String SHARE_TOPIC = "topic";
    public static final String SHARE_STRATEGY = "strategy";
    public static final String SHARE_PODCAST = "podcast";
    public static final String SHARE_EVENT = "event";
    public static final String SHARE_ARTICLE = "article";
    public static final String SHARE_PHOTO = "photo";
    public static final String SHARE_CIRCLE = "circle";
    public static final String SHARE_CONTACT = "contact";
    public static final String LABEL_SELECT = "label_select";
    public static final String LABEL_TITLE = "label_title";
    /**
     * ADD_CONTACT and CHANGE_CONTACT put "contact" first in the value ("contact_add",
     * "contact_change"), the reverse of their names, like CONTACT_NEW and CONTACT_DELETE.
     */
    public static final String ADD_CONTACT = "contact_add";
    public static final String UPDATE_APP = "update_app";
    public static final String CONTACT_TAG = "contact_tag";
    public static final String CONTACT_NEW = "contact_new";
    public static final String CONTACT_DEFAULT = "contact_default";
    public static final String CONTACT_DELETE = "contact_delete";
    public static final String ACTIVITY_TAG = "activity_tag";
    public static final String PODCASTS_PROMPT = "podcasts_prompt";
    public static final String ADD_METHOD = "addMethod";
    public static final String COMMENT_REPORT = "comment_report";
    public static final String IS_RECOMMEND = "isRecommend";
    public static final String PAY_PODCAST_FREE = "pay_podcast_free";
    public static final String CHANGE_CONTACT = "contact_change";
    public static final String CHANGE_USER_INFORMATION = "change_user_information";
    public static final String CHANGE_TOKEN = "change_token";
    public static final String CONTACTS = "contacts";
    public static final String ORDER = "order";
    public static final String ARTICLE_SHARE = "article_share";
    public static final String ARTICLE_DELETE = "article_delete";
    public static final String ARTICLE_DELETE_USER = "article_delete_user";
    public static final String ARTICLE_LIST_LOGIN= "article_list_login";
    public static final String UPDATE_TAG = "update_tag";
    public static final String VIDEO_PATH = "video_path";
    public static final String RECORDS_TASK = "records_task";
    public static final String RECORD_USER = "record_user";
    public static final String METHOD_FOLDER_ADD = "method_folder_add";
    public static final String METHOD_FOLDER_RENAME = "method_folder_rename";
    public static final String METHOD_FOLDER_DELETE = "method_folder_delete";
    public static final String CREATE_METHOD_THREE = "create_method_three";
    public static final String CREATE_STRATEGY = "create_strategy";
    public static final String CREATE_STRATEGY_DESCRIPTION = "create_strategy_description";
    public static final String CREATE_VIDEO_TAG = "create_video_tag";
    public static final String GRADE = "grade";
    public static final String FOLDER = "folder";

    /**
     * FOLDER_ID is snake case ("folder_id") while FOLDER_TITLE on the next line is camel case
     * ("folderTitle"), so the two folder keys do not share one naming pattern.
     */
    public static final String FOLDER_ID = "folder_id";
    public static final String FOLDER_TITLE = "folderTitle";
    public static final String APPLY_TALENT_SUCCESS = "apply_talent_success";

    public static final String EXHIBITION = "exhibition";
    public static final String WITHDRAWALS = "withdrawals";
    public static final String WORKS_SHARE = "works_share";
    public static final String WORKS_LOGIN = "works_login";
    public static final String TOPIC_COLLECT_DELETE = "topic_collect_delete";
    public static final String TOPIC_COLLECT_CANCEL = "topic_collect_cancel";
    public static final String TOPIC_COLLECT_SUCCESS = "topic_collect_success";
    public static final String QUESTION_ID = "question_id";
    public static final String ANSWER_ID = "answer_id";
    public static final String FOLLOW_EACH = "follow_each";

    /**
     * ARTICLE_IMAGE, ARTICLE_IMAGE_1 and ARTICLE_IMAGE_4 are 0, 1 and 3, so the suffix digit is
     * not the value and 2 is never used in this group.
     */
    public static final int ARTICLE_IMAGE = 0;
    public static final int ARTICLE_IMAGE_1 = 1;
    /**
     * Its value 3 equals ARTICLE and HAIRPOST below; two of these can never be separate case
     * labels in one switch, because Java rejects duplicate case constants.
     */
    public static final int ARTICLE_IMAGE_4 = 3;

    /**
     * STRATEGY through CIRCLE_BANNER run 1 to 9 with no gaps, followed by HOT_CIRCLE_IMAGE at 10;
     * a new code that must stay unique within this run needs 11 or higher.
     */
    public static final int STRATEGY = 1;
    public static final int EVENT = 2;
    public static final int HAIRPOST = 3;
    public static final int PODCAST = 4;
    public static final int TOPIC = 5;
    public static final int WORKS = 6;
    public static final int CIRCLE = 7;
    public static final int CIRCLE_SHARE = 8;
    public static final int CIRCLE_BANNER = 9;
    /**
     * CIRCLE_HEADER is 5, the same as TOPIC; for example, a switch holding both case TOPIC and
     * case CIRCLE_HEADER will not compile, and an int value of 5 cannot tell them apart.
     */
    public static final int CIRCLE_HEADER = 5;
    public static final int HOT_CIRCLE_IMAGE = 10;
    /**
     * ARTICLE 3, ARTICLE_COMMENT 4 and ARTICLE_EMPTY 7 reuse the values of HAIRPOST, PODCAST and
     * CIRCLE, so they can only share a switch with those codes if they stand in a separate switch.
     */
    public static final int ARTICLE = 3;
    public static final int ARTICLE_COMMENT = 4;
    public static final int ARTICLE_EMPTY= 7;
    /**
     * SHARES is 1, equal to STRATEGY, STAGING and ARTICLE_IMAGE_1; the number carries no meaning
     * of its own outside the group it is compared against.
     */
    public static final int SHARES = 1;
    /**
     * HOT_CIRCLE_DIVIDER is 6, equal to WORKS, so a switch over these row codes can hold only one
     * of the two values.
     */
    public static final int HOT_CIRCLE_DIVIDER = 6;

}
