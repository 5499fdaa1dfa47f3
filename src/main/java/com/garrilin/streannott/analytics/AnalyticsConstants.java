/*
 * Holds string literals that the app's analytics code uses as identifiers: content-type labels,
 * event names, screen names, and property keys and values. There are no methods and no instance
 * state; every member is a public static final String that can be read without creating an object.
 * The older families (CONTENT_TYPE_, EVENT_, SCREEN_, KEY_, VALUE_) use mostly capitalized or
 * CamelCase text. The SEGMENT-prefixed families use lower snake_case for property keys and spaced
 * Title Case for event and screen names. Values are matched character for character, so case,
 * spaces and punctuation are part of each identifier.
 */
package com.garrilin.streannott.analytics;

/**
 * Several fields share one literal. Because Java string comparison looks only at characters,
 * nothing in a received value tells which field produced it.
 */
public class AnalyticsConstants {

    /**
     * Content-type labels start with a capital letter. CONTENT_TYPE_VOD has the same text as
     * EVENT_VOD, and CONTENT_TYPE_PROGRAM the same as EVENT_CONTENT_PROGRAM, so equals() cannot
     * tell a content type from those two event names.
     */
    public static final String CONTENT_TYPE_VOD = "VOD";
    public static final String CONTENT_TYPE_PROGRAM = "Program";
    public static final String CONTENT_TYPE_CHANNEL = "Channel";
    public static final String CONTENT_TYPE_RADIO = "Radio";
    public static final String CONTENT_TYPE_INSIDE_AD = "Inside_ad";
    /**
     * The RSS label does not follow from its lowercase TYPE_RSS counterpart by a case change:
     * "RSS".toLowerCase() gives "rss", not "rss_vod", so converting between the two families needs
     * an explicit mapping.
     */
    public static final String CONTENT_TYPE_RSS_VOD = "RSS";
    public static final String CONTENT_TYPE_PLAY_MEDIA = "PlayMedia";

    /**
     * TYPE_YOUTUBE ("youtube") and TYPE_TRITON ("triton") differ from these only in case.
     * "Youtube".equals("youtube") is false, but equalsIgnoreCase returns true.
     */
    public static final String CONTENT_TYPE_YOUTUBE = "Youtube";
    public static final String CONTENT_TYPE_TRITON = "Triton";

    /**
     * The two URL kinds have no space around "=", unlike most fields, but hold plain literals like
     * the rest.
     */
    public static final String CONTENT_TYPE_INTERNAL_URL="InternalURL";
    public static final String CONTENT_TYPE_EXTERNAL_URL="ExternalURL";

    /**
     * Event names in this family are mostly single CamelCase words with no spaces, for example
     * "OpenScreen" and "ClickBanner".
     */
    public static final String EVENT_OPEN_SCREEN = "OpenScreen";
    public static final String EVENT_LEARN_MORE = "LearnMore";
    public static final String EVENT_CLICK_BANNER="ClickBanner";
    public static final String EVENT_DEEP_LINK_NOTIFICATION =  "DeepLinkNotification";
    public static final String EVENT_DEEP_LINK_URL =  "DeepLinkURL";

    /**
     * This value contains a space while the EVENT_LOGIN_ERROR value just below does not. Any code
     * that matches on it needs the literal exactly, including "Login Success" with its space.
     */
    public static final String EVENT_LOGIN_SUCCESS = "Login Success";

    public static final String EVENT_LOGIN_ERROR = "LoginError";

    public static final String EVENT_LOGOUT = "Logout";
    /**
     * This group covers general user actions; the Play-prefixed playback events start further
     * down.
     */
    public static final String EVENT_CONTENT_EVENT = "ContentEvent";
    public static final String EVENT_CASH_OUT_SELFIE_ADS = "CashOutSelfieAds";
    public static final String EVENT_UPLOADED_SELFIE_AD = "UploadedSelfieAd";
    public static final String EVENT_START_INSIDE_LIVE = "StartInsideLiveEvent";
    public static final String EVENT_SEND_MESSAGE_COMMENT = "SendMessageComment";
    public static final String EVENT_SEND_MESSAGE_CHAT = "SendMessageChat";
    public static final String EVENT_ADD_FAVORITES = "AddFavorites";
    public static final String EVENT_BUY_MOVIE_SUCCESS = "BuyMovieSuccess";
    public static final String EVENT_BUY_MOVIE_ERROR = "BuyMovieError";
    public static final String EVENT_BUY_SERVICE_SUCCESS = "BuyServiceSuccess";
    public static final String EVENT_BUY_SERVICE_ERROR = "BuyServiceError";
    public static final String EVENT_CONTENT_LIKE = "LikeContent";
    public static final String EVENT_CONTENT_DISLIKE = "DisslikeContent";
    public static final String EVENT_OPEN_CATEGORY = "OpenCategory";
    public static final String EVENT_WATCHED_TV_PROGRAM = "WatchedTvProgram";
    public static final String EVENT_ADD_SHARE_CONTENT = "ShareContent";
    public static final String EVENT_OPEN_NEWS = "OpenNews";
    public static final String EVENT_VOD = "VOD";
    /**
     * Playback events are mostly "Play" followed by a source, for example "PlayChannel",
     * "PlayRadio" and "PlayVOD". EVENT_CONTENT_PROGRAM is the exception: its value is plain
     * "Program" with no prefix.
     */
    public static final String EVENT_CONTENT_CHANNEL = "PlayChannel";
    public static final String EVENT_CONTENT_PROGRAM = "Program";
    public static final String EVENT_CONTENT_RADIO = "PlayRadio";
    public static final String EVENT_CONTENT_RSS ="PlayRSS";
    public static final String EVENT_CONTENT_VOD = "PlayVOD";
    public static final String EVENT_CONTENT_VOD_TRAILER = "PlayVODTrailer";
    public static final String EVENT_CONTENT_YOUTUBE="PlayYoutube";
    public static final String EVENT_CONTENT_TRITON="PlayTriton";
    /**
     * PlayProgress is the only playback event here that names a progress report rather than a
     * content source.
     */
    public static final String EVENT_CONTENT_PLAY_PROGRESS="PlayProgress";
    public static final String EVENT_CONTENT_INSIDE_AD ="PlayInsideAd";

    /**
     * Screen names mix CamelCase ("MainLayout", "ChannelList") with spaced words ("CTV Login", "My
     * Profile"). Both forms must be kept exactly as written.
     */
    public static final String SCREEN_SPLASH = "Splash";
    public static final String SCREEN_MAIN_LAYOUT = "MainLayout";
    public static final String SCREEN_MAIN_SUB_LAYOUT = "MainLayout";
    public static final String SCREEN_LANGUAGES = "Languages";
    public static final String SCREEN_INSTRUCTIONS = "Instructions";
    public static final String SCREEN_MENU = "Menu";
    public static final String SCREEN_CTV_LOGIN = "CTV Login";
    public static final String SCREEN_MULTISCREEN_CODE = "Multiscreen Code";
    public static final String SCREEN_TWITTER = "Twitter";
    public static final String SCREEN_REGISTER = "Register";
    public static final String SCREEN_YOUTUBE_TV = "YoutubeTV";
    public static final String SCREEN_SOCIAL_LOGIN = "Social Login";
    public static final String SCREEN_LINK_SOCIAL_MEDIA_ACCOUNT = "Link Social Media Account";
    public static final String SCREEN_CELLULAR_DATA_USAGE = "Cellular Data Usage";
    public static final String SCREEN_LOGIN = "Login";
    public static final String SCREEN_BUY = "Buy";
    public static final String SCREEN_PRIVACY = "Privacy";
    public static final String SCREEN_TERMS_OF_USE = "Terms of Use";
    public static final String SCREEN_SELFIE_ADS = "Selfie Ads";
    public static final String SCREEN_SELFIE_ADS_LIBRARY = "Selfie Ads Library";
    public static final String SCREEN_CHAT = "Chat";
    public static final String SCREEN_INBOX = "Inbox";
    public static final String SCREEN_EPG = "EPG";
    public static final String SCREEN_CHANNEL_LIST = "ChannelList";
    public static final String SCREEN_MOVIE = "Movie";
    public static final String SCREEN_MOVIES = "Movies";
    public static final String SCREEN_SHOP = "Shop";
    public static final String SCREEN_MY_PROFILE = "My Profile";
    public static final String SCREEN_WEB = "Web";

    public static final String SCREEN_RADIOS = "Radios";

    public static final String SCREEN_SETTINGS = "Settings";

    public static final String SCREEN_SERVICES = "Services";

    public static final String SCREEN_PLAYER = "Player";

    /**
     * Property keys here are mostly CamelCase ("Screen", "BannerId"). Exceptions include
     * "progress", "multiview", "userId" and the snake_case plan keys, so the key style cannot be
     * inferred from the field name.
     */
    public static final String KEY_SCREEN = "Screen";
    public static final String KEY_ACTION = "Action";
    public static final String KEY_BANNER_ID="BannerId";
    public static final String KEY_BANNER_NAME="BannerName";
    public static final String KEY_CLICK_ACTION_URL="ClickActionURL";
    public static final String KEY_NEWS_ID = "NewsId";
    public static final String KEY_NEWS_TITLE = "NewsTitle";
    public static final String KEY_CATEGORY_ID = "CategoryId";
    public static final String KEY_CATEGORY_NAME = "CategoryName";
    public static final String KEY_VOD_NAME = "VodName";
    /**
     * KEY_ID is "Id" while KEY_CONTENT_ID further down is "ContentID". The capitalization of the
     * "ID" part differs between keys.
     */
    public static final String KEY_ID = "Id";
    public static final String KEY_TYPE = "Type";
    public static final String KEY_VOD_ID = "VodId";
    public static final String KEY_CONTENT_TYPE = "ContentType";
    public static final String KEY_CONTENT_NAME = "ContentName";
    public static final String KEY_CONTENT_IS_LIKED = "ContentIsLiked";
    public static final String KEY_CONTENT_SONG_ARTIST = "ContentSongArtist";
    public static final String KEY_CONTENT_SONG_TITLE = "ContentSongTitle";
    public static final String KEY_CONTENT_ID = "ContentID";
    /**
     * The progress marks are text that includes the percent sign, not numbers.
     * Integer.parseInt("25%") throws NumberFormatException, so the trailing '%' has to be removed
     * first to get 25. The four marks step by quarters (25, 50, 75, 100), and there is no 0%
     * value.
     */
    public static final String KEY_CONTENT_PROGRESS = "progress";
    public static final String KEY_CONTENT_PROGRESS_25_PERCENT = "25%";
    public static final String KEY_CONTENT_PROGRESS_50_PERCENT = "50%";
    public static final String KEY_CONTENT_PROGRESS_75_PERCENT = "75%";
    public static final String KEY_CONTENT_PROGRESS_100_PERCENT = "100%";
    public static final String KEY_SERVICE_ID = "ServiceId";
    public static final String KEY_SERVICE_NAME = "ServiceName";
    public static final String KEY_RESELLER_ID = "ResellerID";
    public static final String KEY_LOGIN_TYPE = "LoginType";
    public static final String KEY_MULTIVIEW = "multiview";
    /**
     * These are three outcome labels, each a single capitalized word.
     */
    public static final String ACTION_REQUEST = "Request";
    public static final String ACTION_SUCCESS = "Success";
    public static final String ACTION_ERROR = "Error";
    public static final String KEY_USERNAME = "Username";
    /**
     * These two keys use snake_case and plural names, unlike the CamelCase keys above them.
     */
    public static final String KEY_PLAN_NAMES = "plan_names";
    public static final String KEY_PLAN_IDS = "plan_ids";

    /**
     * The label values are capitalized words, except VALUE_INSTAGRAM, which is all upper case
     * ("INSTAGRAM"). A case-sensitive comparison against "Instagram" therefore returns false.
     */
    public static final String VALUE_AMAZON="Amazon";
    public static final String VALUE_GMAIL="Gmail";
    public static final String VALUE_SKIP_LOGIN="SkipLogin";
    public static final String VALUE_CABLE = "CableOperator";
    public static final String VALUE_EMAIL = "Email";
    public static final String VALUE_MINI_ORANGE = "MiniOrange";
    public static final String VALUE_FACEBOOK = "Facebook";
    public static final String VALUE_INSTAGRAM = "INSTAGRAM";
    public static final String VALUE_TWITTER = "Twitter";
    /**
     * KEY_SEGMENT_USER_ID holds the same "userId" text, so either field yields an identical key
     * string.
     */
    public static final String KEY_USER_ID = "userId";


    /**
     * The TYPE_ family is all lower case. Four of these match CONTENT_TYPE_ labels apart from case
     * ("radio"/"Radio", "channel"/"Channel", "youtube"/"Youtube", "triton"/"Triton"). Three have
     * no label of that shape: "vod" and "rss_vod" differ from "VOD" and "RSS" beyond case, and
     * "uservideo" has no counterpart.
     */
    public static final String TYPE_RADIO = "radio";

    public static final String TYPE_CHANNEL = "channel";

    public static final String TYPE_VOD = "vod";

    public static final String TYPE_USER_VIDEO = "uservideo";

    public static final String TYPE_TVPROGRAM = "tvprogram";

    public static final String TYPE_RSS = "rss_vod";
    /**
     * The trailer type is a longer compound word joined by an underscore, not a short form like
     * "vod".
     */
    public static final String TYPE_TRAILER = "videoondemand_trailer";
    public static final String TYPE_YOUTUBE = "youtube";
    public static final String TYPE_TRITON = "triton";

    /**
     * Property keys in the SEGMENT family are lower snake_case, for example "content_asset_id" and
     * "ad_type".
     */
    public static final String KEY_SEGMENT_SCREEN = "screen";
    public static final String KEY_SEGMENT_LAYOUT = "layout";
    /**
     * This field is a property value, not a key.
     */
    public static final String VALUE_SEGMENT_TAB_LAYOUT = "tab_layout";

    public static final String KEY_SEGMENT_USER_ID = "userId";
    public static final String KEY_SEGMENT_CONTENT_ASSET_ID = "content_asset_id";
    public static final String KEY_SEGMENT_AD_TYPE = "ad_type";

    /**
     * The "action" key differs from KEY_ACTION ("Action") only in the first letter, so
     * case-sensitive maps treat them as two separate keys.
     */
    public static final String KEY_SEGMENT_AD_ACTION = "action";
    /**
     * KEY_SEGMENT_SERVICE_MESSAGE also holds "error_message". If both are put into one
     * string-keyed map, they collapse into a single entry, and the later put wins.
     */
    public static final String KEY_SEGMENT_AD_ERROR_MSG = "error_message";

    public static final String KEY_SEGMENT_LEARN_MORE = " Learn More";

    /**
     * This value contains a space and is entirely lower case.
     */
    public static final String VALUE_SEGMENT_NO_NETWORK = "no network";

    public static final String KEY_SEGMENT_BANNER_ID = "banner_id";
    public static final String KEY_SEGMENT_BANNER_NAME = "banner_name";

    /**
     * These two are property values rather than keys, in the same lower case style.
     */
    public static final String VALUE_SEGMENT_FOLLOW = "follow";
    public static final String VALUE_SEGMENT_NOTIFICATION = "notification";

    /**
     * SEGMENT screen names use spaced Title Case. Several match SCREEN_ values exactly ("Menu",
     * "Shop", "Settings", "Services", "Languages", "Instructions", "Privacy", "Login",
     * "Register"). Others do not: SCREEN_TERMS_OF_USE is "Terms of Use" while
     * SEGMENT_SCREEN_TERMS_OF_USER is "Terms Of Use", which are unequal under equals().
     */
    public static final String SEGMENT_SCREEN_MENU = "Menu";
    public static final String SEGMENT_SCREEN_MAIN = "Main";
    public static final String SEGMENT_SCREEN_NOTIFICATION_CENTER = "Notifications Center";
    public static final String SEGMENT_SCREEN_INSIDE_STORIES = "Inside Stories";
    public static final String SEGMENT_SCREEN_INSIDE_GAME = "Inside Game";
    public static final String SEGMENT_SCREEN_INSIDE_LIVE = "Inside Live";
    public static final String SEGMENT_SCREEN_WATCH_HISTORY = "Watch History";
    public static final String SEGMENT_SCREEN_MY_LIST = "My List";
    public static final String SEGMENT_SCREEN_SHOP = "Shop";
    public static final String SEGMENT_SCREEN_SELECT_PROFILE = "Select Profile";
    public static final String SEGMENT_SCREEN_EDIT_PROFILE = "Edit Profile";
    public static final String SEGMENT_SCREEN_SLEEP_TIMER = "Sleep Timer";
    public static final String SEGMENT_SCREEN_DOWNLOADS = "Downloads";
    public static final String SEGMENT_SCREEN_ACCOUNT_SETTINGS = "Account Settings";
    public static final String SEGMENT_SCREEN_SETTINGS = "Settings";
    public static final String SEGMENT_SCREEN_SERVICES = "Services";
    public static final String SEGMENT_SCREEN_TV_CODE = "TV Code";
    public static final String SEGMENT_SCREEN_SCAN_QR_CODE = "Scan QR Code";
    public static final String SEGMENT_SCREEN_LANGUAGES = "Languages";
    public static final String SEGMENT_SCREEN_INSTRUCTIONS = "Instructions";
    public static final String SEGMENT_SCREEN_HELP = "Help";
    public static final String SEGMENT_SCREEN_TERMS_OF_USER = "Terms Of Use";
    public static final String SEGMENT_SCREEN_PRIVACY = "Privacy";
    public static final String SEGMENT_SCREEN_LOGIN = "Login";
    public static final String SEGMENT_SCREEN_REGISTER = "Register";
    public static final String SEGMENT_SCREEN_FORGOT_PASSWORD = "Forgot Password";
    public static final String SEGMENT_SCREEN_SEARCH = "Search";
    public static final String SEGMENT_SCREEN_VOD_DETAILS = "VOD Details";
    public static final String SEGMENT_SCREEN_RADIO = "Radio";
    public static final String SEGMENT_SCREEN_YOUTUBE = "Youtube";
    public static final String SEGMENT_SCREEN_VIDEO_PLAYER = "Video Player";
    public static final String SEGMENT_SCREEN_DOWNLOAD_OPTIONS = "Download Options";

    /**
     * The KEY_SEGMENT_ prefix covers both event names and property keys. Spaced Title Case values
     * ("Application Active Time", "Open Notification") are event names; lower snake_case ones
     * ("bitrate", "total_length") are property keys.
     */
    public static final String KEY_SEGMENT_APPLICATION_ACTIVE_TIME = "Application Active Time";
    public static final String KEY_SEGMENT_BITRATE = "bitrate";
    public static final String KEY_SEGMENT_FRAMERATE = "framerate";
    public static final String KEY_SEGMENT_OPEN_NOTIFICATION = "Open Notification";
    public static final String KEY_SEGMENT_TOTAL_LENGTH = "total_length";
    public static final String KEY_SEGMENT_PLATFORM = "platform";
    public static final String KEY_SEGMENT_POSITION = "position";
    public static final String KEY_SEGMENT_CHANNEL_ID = "channel_id";
    public static final String KEY_SEGMENT_CHANNEL_TITLE = "channel_title";
    public static final String KEY_SEGMENT_PRODUCT_ID = "product_identifier";
    public static final String KEY_SEGMENT_BIRTHDAY = "birthday";
    public static final String KEY_SEGMENT_GENDER = "gender";
    public static final String KEY_SEGMENT_COUNTRY = "country";
    public static final String KEY_SEGMENT_CITY = "city";
    public static final String KEY_SEGMENT_SEASON = "season";
    public static final String KEY_SEGMENT_EPISODE = "episode";
    public static final String KEY_SEGMENT_TYPE = "type";
    public static final String KEY_SEGMENT_CATEGORY = "category";
    public static final String KEY_SEGMENT_TITLE = "title";
    public static final String KEY_SEGMENT_KEYWORDS = "keywords";
    public static final String KEY_SEGMENT_DESCRIPTION = "description";
    public static final String KEY_SEGMENT_PRICE = "price";
    public static final String KEY_SEGMENT_CURRENCY = "currency";
    public static final String KEY_SEGMENT_MESSAGE = "message";
    public static final String KEY_SEGMENT_USERNAME = "username";
    public static final String KEY_SEGMENT_METHOD = "method";
    public static final String KEY_SEGMENT_LOCATION = "location";

    public static final String KEY_SEGMENT_SERVICE_NAME = "service_name";
    public static final String KEY_SEGMENT_DEVICE_NAME = "device_name";
    public static final String KEY_SEGMENT_ADD_NAME = "ad_name";
    public static final String KEY_SEGMENT_ADD_ID = "ad_asset_id";

    /**
     * The three date property keys share the "_date" suffix; their value format is not defined
     * here.
     */
    public static final String KEY_SEGMENT_OPENED_DATE="opened_date";
    public static final String KEY_SEGMENT_CREATED_DATE="created_date";
    public static final String KEY_SEGMENT_RECEIVED_DATE="received_date";
    /**
     * Event names and their property keys are interleaved here: "Watch Inside Live" and the chat
     * events are spaced, while the two id keys are snake_case.
     */
    public static final String KEY_SEGMENT_INSIDE_LIVE_WATCHED = "Watch Inside Live";
    public static final String KEY_SEGMENT_INSIDE_LIVE_USER_ID = "inside_live_user_id";
    public static final String KEY_SEGMENT_INSIDE_LIVE_ID = "inside_live_id";
    public static final String KEY_SEGMENT_INSIDE_CHAT_OPENED = "Inside Chat Opened";
    public static final String KEY_SEGMENT_INSIDE_LIVE_STARTED = "Start Inside Live";
    public static final String KEY_SEGMENT_INSIDE_CHAT_MESSAGE_POSTED = "Inside Chat Message Sent";
    public static final String KEY_SEGMENT_INSIDE_CHAT_COMMENT_POSTED = "Inside Chat Comment Sent";

    /**
     * One event name followed by the two property keys that sit beside it.
     */
    public static final String KEY_SEGMENT_WORKBOOK_OPENED = "Workbook Opened";
    public static final String KEY_SEGMENT_WORKBOOK_NAME = "workbook_name";
    public static final String KEY_SEGMENT_WORKBOOK_ID = "workbook_id";

    /**
     * The two download event names give the completed and started stages as separate events.
     */
    public static final String KEY_SEGMENT_CONTENT_DOWNLOAD_COMPLETED = "Content Download Completed";
    public static final String KEY_SEGMENT_CONTENT_DOWNLOAD_STARTED = "Content Download Started";

    public static final String KEY_SEGMENT_VOD_ID = "vod_id";
    /**
     * Despite the KEY_ prefix, this holds a value ("Android") rather than a property name.
     */
    public static final String KEY_SEGMENT_PLATFORM_VALUE = "Android";

    /**
     * The four video-content stages are separate event names; the order of the fields does not
     * imply any order of events.
     */
    public static final String KEY_SEGMENT_VIDEO_CONTENT_STARTED = "Video Content Started";
    public static final String KEY_SEGMENT_VIDEO_CONTENT_PLAYING = "Video Content Playing";
    public static final String KEY_SEGMENT_VIDEO_CONTENT_COMPLETED = "Video Content Completed";
    public static final String KEY_SEGMENT_VIDEO_CONTENT_WATCHED = "Video Content Watched";

    /**
     * These keys use snake_case with an "_id"/"_name" suffix pattern. "livestream" is written as
     * one word.
     */
    public static final String KEY_SEGMENT_CABLE_OPERATOR_NAME = "cable_operator_name";
    public static final String KEY_SEGMENT_CABLE_OPERATOR_ID = "cable_operator_id";
    public static final String KEY_SEGMENT_SERVICE_ID = "service_id";
    public static final String KEY_SEGMENT_LIVESTREAM = "livestream";

    /**
     * The CTV approve and deny outcomes are two distinct event names, not one event with a flag.
     */
    public static final String KEY_SEGMENT_CTV_LOGIN_CONFIRM = "Approve CTV Login";
    public static final String KEY_SEGMENT_CTV_LOGIN_DENY = "Not Approve CTV Login";
    public static final String KEY_SEGMENT_REGISTER_SUCCESS = "Register Success";
    public static final String KEY_SEGMENT_PLAY_PROGRESS = "Play Progress";

    // Notification keys
    public static final String KEY_SEGMENT_NOTIFICATION_ID = "id";
    /**
     * The notification keys "id" and "url" are short and generic. "click_action_url" is the
     * snake_case form, while KEY_CLICK_ACTION_URL above is "ClickActionURL".
     */
    public static final String KEY_SEGMENT_NOTIFICATION_URL = "url";
    public static final String KEY_SEGMENT_NOTIFICATION_CLICK_ACTION_URL = "click_action_url";

    /**
     * These keys break the snake_case style around them. "accountProfileId" and "resellerId" are
     * camelCase, and KEY_RESELLER_ID above is "ResellerID", which differs in case.
     */
    public static final String KEY_SEGMENT_PROFILE_ID = "accountProfileId" ;
    public static final String KEY_SEGMENT_RESELLER_ID = "resellerId" ;
    public static final String KEY_SEGMENT_SEASON_ID = "season_id" ;
    public static final String KEY_SEGMENT_SERIES = "series" ;
    public static final String KEY_SEGMENT_SERIES_ID = "series_id" ;


    // Video player events and properties
    public static final String KEY_SEGMENT_VIDEO_PLAYBACK_STARTED = "Video Playback Started";
    /**
     * Playback stages are each separate event names built as "Video Playback" plus the stage word.
     */
    public static final String KEY_SEGMENT_VIDEO_PLAYBACK_PAUSED = "Video Playback Paused";
    public static final String KEY_SEGMENT_VIDEO_PLAYBACK_RESUMED = "Video Playback Resumed";
    public static final String KEY_SEGMENT_VIDEO_PLAYBACK_INTERRUPTED = "Video Playback Interrupted";
    public static final String KEY_SEGMENT_VIDEO_PLAYBACK_SEEK_COMPLETED = "Video Playback Seek Completed";
    public static final String KEY_SEGMENT_VIDEO_PLAYBACK_SEEK_STARTED = "Video Playback Seek Started";
    public static final String KEY_SEGMENT_VIDEO_PLAYBACK_COMPLETED = "Video Playback Completed";
    public static final String KEY_SEGMENT_VIDEO_PLAYBACK_ERROR = "Video Playback Error";
    /**
     * KEY_SEGMENT_VIDEO_PLAYER is a property key. The two fields after it are snake_case values,
     * each naming a player implementation.
     */
    public static final String KEY_SEGMENT_VIDEO_PLAYER = "video_player";
    public static final String KEY_SEGMENT_VIDEO_PLAYER_BRIGHTCOVE = "brightcove_player";
    public static final String KEY_SEGMENT_VIDEO_PLAYER_EXO = "exo_player";

    /**
     * Ad lifecycle events and the banner event share the spaced Title Case style.
     */
    public static final String KEY_SEGMENT_AD_REQUESTED = "Ad Requested";
    public static final String KEY_SEGMENT_AD_PLAYED = "Ad Played";
    public static final String KEY_SEGMENT_AD_DISPLAYED = "Ad Displayed";
    public static final String KEY_SEGMENT_AD_FAILED = "Ad Failed";
    public static final String KEY_SEGMENT_BANNER_DISPLAYED = "Banner Displayed";

    /**
     * The buy-service outcomes are spaced event names. KEY_SEGMENT_SERVICE_MESSAGE below reuses
     * the "error_message" text.
     */
    public static final String KEY_SEGMENT_BUY_SERVICE_SUCCESS = "Buy Service Success";
    public static final String KEY_SEGMENT_BUY_SERVICE_ERROR = "Buy Service Error";
    public static final String KEY_SEGMENT_REQUEST_ID = "request_id";
    public static final String KEY_SEGMENT_STATUS = "status";
    public static final String KEY_SEGMENT_SERVICE_MESSAGE = "error_message";

    /**
     * Profile property keys are lower snake_case.
     */
    public static final String KEY_SEGMENT_PHONE = "phone";
    public static final String KEY_SEGMENT_FIRST_NAME = "first_name";
    public static final String KEY_SEGMENT_LAST_NAME = "last_name";

    public static final String KEY_SEGMENT_CODE = "code";
    /**
     * These content events are spaced Title Case. KEY_SEGMENT_APP_SESSION ("app_session_id")
     * differs from KEY_SEGMENT_SESSION_ID ("session_id") further down.
     */
    public static final String KEY_SEGMENT_CONTENT_ADDED_TO_WISHLIST = "Content Added to Wishlist";
    public static final String KEY_SEGMENT_CONTENT_VIEWED = "Content Viewed";
    public static final String KEY_SEGMENT_CONTENT_LIKED = "Content Liked";
    public static final String KEY_SEGMENT_APP_SESSION = "app_session_id";

    public static final String KEY_SEGMENT_USER_EMAIL="email";
    public static final String KEY_SEGMENT_USER_JOINED_USING = "user_joined_using";
    public static final String KEY_SEGMENT_APP_NAME = "app_name";
    public static final String KEY_SEGMENT_APP_VERSION = "app_version";
    public static final String KEY_SEGMENT_SEEK_POSITION = "seek_position";
    /**
     * The key text is "is_preroll_ad", which carries an "_ad" suffix that the field name lacks.
     */
    public static final String KEY_SEGMENT_IS_PREROLL = "is_preroll_ad";
    /**
     * This value uses a hyphen ("in-app"), unlike the underscore and space separators elsewhere.
     */
    public static final String VALUE_PURCHASE_TYPE_IN_APP = "in-app";
    public static final String KEY_SEGMENT_SESSION_ID = "session_id";
    /**
     * Both keys are lower case; "full_screen" joins its two words with an underscore.
     */
    public static final String KEY_SEGMENT_SECONDS = "seconds";
    public static final String KEY_SEGMENT_FULL_SCREEN = "full_screen";
}
