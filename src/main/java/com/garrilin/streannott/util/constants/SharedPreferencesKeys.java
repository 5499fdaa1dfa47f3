/*
 * Collects the string keys under which the app stores and reads its persisted values. Every reader
 * and writer of an entry must use the same constant. The string, not the Java name, is what is
 * stored, so changing a string's value leaves data saved under the old one unread. Each string in
 * the class is distinct, since two constants sharing one string would read and overwrite the same
 * entry.
 */
package com.garrilin.streannott.util.constants;

public class SharedPreferencesKeys {
    public static final String USER_USERNAME = "userUsername";
    public static final String USER_PASSWORD = "userPassword";
    public static final String FCM_TOKEN = "fcmToken";
    public static final String GEO_IP = "geoIp";
    public static final String REFRESH_TOKEN_TIME = "refreshTokenTime";
    public static final String SENT_DEVICE = "sentDevice";
    public static final String DEBUG_MODE = "debugMode";
    /**
     * The stored string differs from the constant's name. Keep it exactly as written, spelling
     * included, so existing saved values stay readable.
     */
    public static final String GEO_RETRIEVAL_TIME = "timeGeoRetreivalMs";
    public static final String GEO_RETRIEVED_COUNTRY_CODE = "geoRetrievedCountryCode";
    public static final String GEO_RETRIEVED_FULL_COUNTRY = "geoFullCountry";
    public static final String SHOW_PLANS_INTRODUCTION = "showPlansIntroduction";
    public static final String LAST_SYNC_TIME = "lastSyncTime";
    public static final String EPG_VERSION = "epgVersion";
    public static final String SELECTED_LANGUAGE = "selectedLanguage";
    public static final String SLEEP_TIMER = "sleepTimer";
    public static final String ALARM = "alarm";
    public static final String LAST_CATEGORY_CONTENT = "lastCategoryContent";
    public static final String TAB_LAYOUT_CONTENT = "tabLayoutContent";
    public static final String IN_APP_PURCHASE_REQUEST = "inAppPurchaseRequest";
    public static final String LAST_PLAYED_AD_TIME = "lastPlayedAdTime";
    public static final String SELECTED_SPORT = "selectedSport";
    public static final String SIGNATURE = "signature";
    public static final String LAST_SELECTED_SUBTITLE = "lastSelectedSubtitle";
    /**
     * Key matching is case-sensitive, so the mixed casing in this string must be kept as it is.
     */
    public static final String IS_EPG_SQL_DELETED = "isEpgSQlDeleted";
    public static final String SHOW_PLAYER_INSTRUCTIONS = "showPlayerInstructions";
    /**
     * The constant is named for events but stored as installReferrer. Code reading this entry must
     * use the constant rather than a string built from its name.
     */
    public static final String EVENT_REFERRER = "installReferrer";

    /**
     * Stored as unreadNotificationCount and unreadNotificationLastSync. These are separate
     * entries, so updating one does not change the other.
     */
    public static final String UNREAD_NOTIFICATIONS = "unreadNotificationCount";
    public static final String UNREAD_NOTIFICATIONS_LAST_SYNC = "unreadNotificationLastSync";

    public static final String INSTAGRAM_USERNAME = "instagramUsername";
    public static final String INSTAGRAM_ID = "instagramUserId";
    public static final String INSTAGRAM_NAME = "instagramName";
    public static final String INSTAGRAM_ACCESS_TOKEN = "instagramAccessToken";
    public static final String TWITTER_TOKEN = "twitterToken";
    public static final String TWITTER_SECRET = "twitterSecret";

    public static final String DOWNLOAD_SIZE = "downloadSize";
    public static final String DOWNLOAD_OVER_WIFI_ONLY = "downloadOverWifiOnly";
    public static final String DOWNLOAD_EXTERNAL = "downloadExternal";

    public static final String TO_REVERT_USER = "toRevertUser";
    public static final String LOGGED_WITH_SKIP = "loggedWithSkip";
    public static final String ANDROID_AUTO_CONTENT = "androidAutoContent";
    public static final String PURCHASED_CONTENT = "purchasedContent";

    public static final String ADS_IMPRESSIONS_IN_SESSION = "adsImpressions";
    public static final String BANNERS_IMPRESSIONS_IN_SESSION = "bannerImpressions";

    public static final String GENERATED_APP_SESSION_ID = "generatedAppSessionId";
    public static final String GENERATED_SESSION_ID = "generatedSessionId";

    public static final String MAIN_ITEM_SELECTION_WIDTH = "mainItemSelectionWidth";
    public static final String MAIN_ITEM_SELECTION_HEIGHT = "mainItemSelectionHeight";

    public static final String LAST_KNOWN_LOCATION_LATITUDE = "lastKnownLocationLatitude";
    /**
     * The constant name and its string both use this spelling. Renaming the constant is harmless,
     * but the string must stay as it is.
     */
    public static final String LAST_KNOWN_LOCATION_LONGTITUDE = "lastKnownLocationLongtitude";
    public static final String LAST_KNOWN_LOCATION_COUNTRY = "lastKnownLocationCountry";
    public static final String LAST_KNOWN_LOCATION_COUNTRY_CODE = "lastKnownLocationCountryCode";
    /**
     * The string contains Gps although the constant name lacks it, and the neighbouring location
     * entries do not.
     */
    public static final String LAST_KNOWN_LOCATION_CITY = "lastKnownGpsLocationCity";
    public static final String LAST_KNOWN_POSTAL_CODE = "lastKnownPostalCode";
    public static final String LAST_KNOWN_LOCATION_ADDRESS = "lastKnownLocationAddress";
    public static final String LAST_KNOWN_LOCATION_TIME = "lastKnownLocationTime";

    public static final String RESPONSE_MY_TICKETS = "responseMyTickets";

    public static final String AMAZON_USER_ID = "amazonUserId";
    public static final String AD_ID = "androidAdId";
    public static final String AD_LIMIT_TRACKING = "androidAdLimitTracking";

    public static final String LAST_WATCHED = "lastWatched";

    public static final String RESPONSE_USER = "responseUser";
    public static final String RESPONSE_APPLICATION_LAYOUT = "responseApplicationLayout";


    public static final String LAST_PLAYED_CHANNEL = "lastPlayedChannel";
    public static final String LAST_PLAYED_TYPE = "lastPlayedType";

    /**
     * Unlike the constant name, the string ends in LongMs. Keep it unchanged so values saved
     * earlier are still found.
     */
    public static final String SEGMENT_VIDEO_CONTENT_START_WATCHING_POSITION = "segmentVideoContentStartWatchingPositionLongMs";

    public static final String SENT_DEVICE_TIME = "sentDeviceTime";
    public static final String USE_CELLULAR_DATA_FOR_PLAYBACK = "useCellularDataForPlayback";

    //shared preferences - Inside Game
    public static final String INSIDE_GAME_ANNOUNCEMENT_CACHE = "announcementCacheInsideGame";
    public static final String INSIDE_GAME_ACCESS_TOKEN = "insideGameAccessToken";
    public static final String INSIDE_GAME_TERMS_OF_USE_ACCEPTED = "insideGameTermsOfUseAccepted";
    /**
     * This is a separate entry from INSIDE_GAME_TERMS_OF_USE_ACCEPTED, so writing one never
     * updates the other.
     */
    public static final String INSIDE_GAME_TERMS_OF_USE_ACCEPTED_TEMP = "insideGameTempTermsOfUse";
    public static final String INSIDE_CHAT_TERMS_OF_USE_ACCEPTED = "insideChatTermsOfUseAccepted";
    /**
     * The string keeps its own spelling and ends in ProfileId, which the constant name does not.
     * Changing it would drop the stored value.
     */
    public static final String LAST_LOGGED_IN_ACCOUNT_PROFILE = "lastLoggedInAccoutProfileId";
    public static final String USER_FORCE_REDIRECT_TO_PROFILE = "userForceRedirectToProfile";

    public static final String INSIDE_GAME_USER_TOTAL_EXTRA_LIVES = "insideGameUserTotalExtraLives";

    //shared preferences for project files
    public static final String PREF_CONTENT_PREFERENCES = "contentPreferences";
    public static final String PREF_INSIDE_GAME = "insideGamePref";

    /**
     * Content id and type are stored as two entries. A reader needs both, and writing only one
     * leaves the other as an earlier write set it.
     */
    public static final String FLOATING_PLAYER_CONTENT_ID = "floatingContentId";
    public static final String FLOATING_PLAYER_CONTENT_TYPE = "floatingContentType";

    public static final String CONNECT_ON_TOKEN = "connectOnToken";
}
