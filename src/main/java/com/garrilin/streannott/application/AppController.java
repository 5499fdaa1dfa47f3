/*
 * Sets up process-wide services when the app process starts and holds the global static state that
 * the rest of the app reads and writes. attachBaseContext runs first and wraps the base context in
 * the saved language. onCreate then stores the singleton instance before anything else, because
 * most static helpers here go through getInstance(), so they only work after onCreate has started.
 * The activity lifecycle callbacks count started activities to detect moving between foreground
 * and background; these transitions drive the session id, the time-spent analytics and the pause
 * and resume commands sent to the floating player service. A local broadcast receiver routes chat
 * intents to activities or analytics, getInsideChatView runs a chain of guard checks before
 * building a chat view, and the download manager and proxy cache are created lazily on first
 * request.
 */
package com.garrilin.streannott.application;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.emoji.bundled.BundledEmojiCompatConfig;
import androidx.emoji.text.EmojiCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDexApplication;

import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.github.anrwatchdog.ANRWatchDog;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.zalvomex.exo2player.ExoPlayerSingleton;
import com.zalvomex.insidechat.InsideChatView;
import com.zalvomex.insidechat.aws.AWSKeyManagerSingletone;
import com.zalvomex.insidechat.model.AWSKey;
import com.zalvomex.insidechat.model.SNSMessage;
import com.zalvomex.insidechat.model.User;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.segment.analytics.Analytics;
import com.segment.analytics.Middleware;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.BasePayload;
import com.segment.analytics.integrations.TrackPayload;
import com.garrilin.lotame.LotameAnalytics;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.InsideChatActivity;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.activity.ProfileActivity;
import com.garrilin.streannott.analytics.AppsFlyerAnalytics;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.analytics.KochavaAnalytics;
import com.garrilin.streannott.background.retrofit.ApiAuthInterface;
import com.garrilin.streannott.background.retrofit.ApiBasicInterface;
import com.garrilin.streannott.background.retrofit.ApiInterface;
import com.garrilin.streannott.background.retrofit.ApiInterfaceInstagram;
import com.garrilin.streannott.background.retrofit.ApiInterfaceLoadbalancer;
import com.garrilin.streannott.background.retrofit.ApiInterfaceYoutube;
import com.garrilin.streannott.background.retrofit.RetrofitManager;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.cloudmessaging.DeviceRepository;
import com.garrilin.streannott.database.EpgDatabaseHelper;
import com.garrilin.streannott.googleadsmanager.GoogleAdsManager;
import com.garrilin.streannott.location.LocationRepository;
import com.garrilin.streannott.media.DownloadTracker;
import com.garrilin.streannott.model.misc.StripeConfig;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.model.user.AccountProfile;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.network.ConnectivityNetworkCallback;
import com.garrilin.streannott.storage.app.AppDatabase;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.DeviceUtil;
import com.garrilin.streannott.util.FloatingPlayerService;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

/**
 * Implements RefreshCallback so that AWSKeyManagerSingletone can ask for a new key through
 * refresh(), and registers itself for activity lifecycle callbacks in onCreate.
 */
public class AppController extends MultiDexApplication implements AWSKeyManagerSingletone.RefreshCallback, Application.ActivityLifecycleCallbacks {

    private static final String TAG = "AppController";
    private static final String DOWNLOAD_ACTION_FILE = "actions";
    private static final String DOWNLOAD_TRACKER_ACTION_FILE = "tracked_actions";

    /**
     * Set only through activityResumed/activityPaused, which other code calls; this is separate
     * from the activityReferences counting below.
     */
    private static boolean activityVisible;
    /**
     * Updated by the "attached" broadcast extra; the chat notification handler reads it to choose
     * between forwarding a local broadcast and starting InsideChatActivity.
     */
    private static boolean insideChatAttached;
    public static boolean receivedInsideLiveSignal;
    public static boolean isUserLoggedIn;
    public static boolean isFloatingPlaying;
    public static boolean isInPipMode;
    public static boolean isLivePlayerActivityActive;
    public static int lastSelectedTabPosition;
    public static String lastPlayedFromLayout = "";
    public static String lastPlayedFromCategory = "";
    public static CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private static AppEventsLogger facebookLogger;
    private static AppController mInstance;
    private static FirebaseAnalytics mFirebaseAnalytics;
    public static boolean isChangeLanguage;
    /**
     * Number of activities started but not yet stopped: onActivityStarted adds one and
     * onActivityStopped removes one, so 0 means no activity is visible.
     */
    private int activityReferences = 0;
    /**
     * Captured at each stop so that a rotation, where the old activity stops before the recreated
     * one starts, is not treated as leaving the app or as a new session.
     */
    private boolean isActivityChangingConfigurations = false;
    private HttpProxyCacheServer proxy;
    public static boolean isAppInBackground;

    /**
     * Set when a foreground session begins in onActivityResumed; calculateSpentTime subtracts it
     * from the time the app goes to the background.
     */
    private long startTimeOfUsingApp;

    // Server base url
    private static String serverBaseUrl;
    // Load balancer url
    private static String loadbalancerUrl;

    // Stripe urls
    private static StripeConfig stripeUrls;

    // Buy url
    private static String buyIdealUrl;
    private static String buyWebUrl;
    private static String insideAdUrl;

    // Google id's
    private static String googleApiId;

    public static AppEventsLogger getFacebookLogger() {
        return facebookLogger;
    }

    public boolean hasConnection() {
        return hasConnection;
    }

    public void setHasConnection(boolean hasConnection) {
        this.hasConnection = hasConnection;
    }

    /**
     * Plain field with no synchronization; it changes only through setHasConnection, which is
     * called from outside this class.
     */
    private boolean hasConnection;

    private SharedPreferences contentPreferences;

    /**
     * Created once in the static initializer and accepts cookies only from the server that set
     * them; onCreate installs it as the process-wide CookieHandler.
     */
    private final static CookieManager defaultCookieManager;

    /**
     * Chosen in onCreate and must be set before initDownloadManager runs, since the download
     * manager is built on this directory.
     */
    private File downloadDirectory;
    private DownloadManager downloadManager;
    private DownloadTracker downloadTracker;
    private SQLiteDatabase epgDb;
    private EpgDatabaseHelper epgDbh;

    static {
        defaultCookieManager = new CookieManager();
        defaultCookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        System.loadLibrary("keys");
    }

    /**
     * Implemented in the native library loaded above; each returns a string that the Java side
     * decodes where it is used.
     */
    public static native String getFamiplayKey();

    public static native String getHerflixKey();

    public static native String getEmmanuelKey();

    public static native String getBethelMediaKey();

    public static native String getEuropaLicenseKey();

    public static native String getVivaMaxLicenseKey();

    public static native String getHekayaLicenseKey();

    public static native String getLetsLicenseKey();

    public static native String getOtuneKey();


    public static native String getGoogleCloudDeveloperBrowserKey();

    public static native String getGoogleCloudDeveloperKey();


    /**
     * Base64-decodes the native string and builds it with the platform default charset; onCreate
     * passes the result to ExoPlayerSingleton when it creates the player.
     */
    public static String getLicense(){
        return new String(Base64.decode(getEmmanuelKey(), Base64.DEFAULT));
    }

    public static String getGoogleCloudDeveloperK(){
        return new String(Base64.decode(getGoogleCloudDeveloperKey(), Base64.DEFAULT));
    }

    public static String getGoogleCloudDeveloperBrowserK(){
        return new String(Base64.decode(getGoogleCloudDeveloperBrowserKey(), Base64.DEFAULT));
    }

    public static AppController getInstance() {
        return mInstance;
    }


    /**
     * Does nothing unless verifyInstallerId passes, and it needs mInstance, so it only works after
     * onCreate. FirebaseAnalytics is created on first use. When the bundle has no "OpenScreen"
     * key, the user is loaded asynchronously and "Username" is added to the caller's bundle before
     * logging. If that load fails, the event is logged without the username.
     */
    public static void sendFirebaseAnalyticsLog(String event, Bundle bundle) {
        if (verifyInstallerId(mInstance)) {
            if (mFirebaseAnalytics == null)
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppController.getInstance());

            if (!bundle.containsKey("OpenScreen")) {
                UserDatabaseProvider.provideUserDataSource().getUserAsync()
                        .subscribe(user -> {
                                    bundle.putString("Username", user != null ? user.getUsername() : null);
                                    mFirebaseAnalytics.logEvent(event, bundle);

                                }
                                , throwable -> mFirebaseAnalytics.logEvent(event, bundle)
                        );
            } else {
                mFirebaseAnalytics.logEvent(event, bundle);
            }
        }
    }

    /**
     * Casts the application context to AppController, so it depends on this class being the app's
     * Application. The proxy is created on the first call and the same one is returned afterwards.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        AppController app = (AppController) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    /**
     * Returns true only when the platform reports an installer package and that package is one of
     * the two listed; with no installer reported (null), it returns false and Firebase logging is
     * skipped.
     */
    static boolean verifyInstallerId(Context context) {
        // A list with valid installers package name
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));

        // The package name of the app that has installed your app
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());

        // true if your app has been downloaded from Play Store
        return installer != null && validInstallers.contains(installer);
    }

    public static boolean isActivityVisible(){
        return activityVisible;
    }

    public static void activityResumed(){
        activityVisible = true;
    }

    public static void activityPaused(){
        activityVisible = false;
    }

    public static boolean isInsideChatViewAttached() {
        return insideChatAttached;
    }

    public static void setInsideChatAttached(boolean insideChatAttached) {
        AppController.insideChatAttached = insideChatAttached;
    }

    /**
     * Prepares the AWS key manager and registers the app as its refresh callback, then runs guards
     * in order: a user exists and is not blocked, the login was not a skip, googleApiId is set,
     * and a signature and MAC address exist. Each failed guard reports callback.error and returns.
     * Missing device data also starts a forced device sync whose result is ignored, so a later
     * call can pass. After the guards, the key fetch starts and the view is built without waiting
     * for it. A fetch failure reports later through the same callback.
     */
    public static void getInsideChatView(Context context, boolean joinAsAudience,
                                         InsideChatView.GetInsideChatViewCallback callback) {

        prepareAWSKeyManager();
        AWSKeyManagerSingletone.getInstance().setRefreshCallback(AppController.getInstance());

        UserDTO userDTO = UserDatabaseProvider.provideUserDataSource().getUser();
        if (userDTO == null || userDTO.getBlockedForInsideChat()) {
            callback.error("AppController -> User blocked for inside chat or user is null");
            return;
        }

        if (SharedPreferencesHelper.getLoggedWithSkip()) {
            callback.error("AppController -> User logged with skip");
            return;
        }

        if (googleApiId == null) {
            callback.error("AppController -> GoogleApiId is null");
            return;
        }

        if (SharedPreferencesHelper.getSignature() == null || Helper.getMacAdress(AppController.getInstance()) == null) {
            DeviceRepository.getInstance().forceSyncDeviceInfo().subscribe((synced, error) -> { });
            callback.error("AppController -> DeviceId/Signature is null");
            return;
        }

        updateAWSKey(callback);
        Log.d(TAG, "getInsideChatView:  call initialize chat view ");
        initializeChatView(context, userDTO, joinAsAudience, callback);
    }

    /**
     * The chat username is taken from the last logged-in profile name, else "first last", else
     * first name alone, else the account username. For example, with no profile, firstname "Ana"
     * and an empty lastname, the username is "Ana". Any exception, including a missing reseller,
     * is logged, sent to Crashlytics, shown as a toast and passed to callback.error.
     */
    private static void initializeChatView(Context context, UserDTO userDTO, Boolean joinAsAudience, InsideChatView.GetInsideChatViewCallback callback) {
        if (userDTO != null) {
            try {
                ResellerDTO resellerDTO = SharedPreferencesHelper.getFullReseller();
                com.zalvomex.insidechat.model.User user = new User();
                user.setId(userDTO.getId());
                user.setImage(userDTO.getImage());
                AccountProfile lastLoggedInProfile = SharedPreferencesHelper.getLastLoggedInAccountProfile();
                if (lastLoggedInProfile != null && !TextUtils.isEmpty(lastLoggedInProfile.getName())) {
                    user.setUsername(lastLoggedInProfile.getName());
                } else if (!TextUtils.isEmpty(userDTO.getFirstname())) {
                    if (!TextUtils.isEmpty(userDTO.getLastname())) {
                        user.setUsername(userDTO.getFirstname() + " " + userDTO.getLastname());
                    } else {
                        user.setUsername(userDTO.getFirstname());
                    }
                } else {
                    user.setUsername(userDTO.getUsername());
                }

                com.zalvomex.insidechat.model.AccountProfile accountProfile = new com.zalvomex.insidechat.model.AccountProfile();
                // When no profile was stored, the chat AccountProfile is passed with its image and
                // name left unset.
                if (SharedPreferencesHelper.getLastLoggedInAccountProfile() != null) {
                    accountProfile.setImage(SharedPreferencesHelper.getLastLoggedInAccountProfile().getImage());
                    accountProfile.setName(SharedPreferencesHelper.getLastLoggedInAccountProfile().getName());
                }

                String token = SharedPreferencesHelper.getAccessToken();
                Log.d(TAG, "initializeChatView:   new insideChatView ");
                callback.success(new InsideChatView(resellerDTO.getId(), user, accountProfile, token,
                        context, SharedPreferencesHelper.getUsername(), SharedPreferencesHelper.getPassword(),
                        joinAsAudience, ResellerProvider.getInsideChatTimeFormat()));

            } catch (Exception ex) {
                Logger.logError("insideChatView", ex);
                FirebaseCrashlytics.getInstance().recordException(ex);
                Toast.makeText(AppController.getInstance(), AppController.getInstance().getString(R.string.error), Toast.LENGTH_SHORT).show();
                callback.error("AppController -> " + ex.getMessage());
            }
        }
    }

    /**
     * Stores the key only when the response is an AWSKey; any other response object is ignored
     * without reporting. Errors go to the callback only when it is non-null; refresh() passes
     * null, so failures there are only logged.
     */
    private static void updateAWSKey(InsideChatView.GetInsideChatViewCallback callback) {
        RetrofitTasks.getAWSKey(new RetrofitTasks.ApiCallback() {
            @Override
            public void onResponse(Object object) {
                if (object instanceof AWSKey) {
                    Log.d(TAG, "updateAWSKey:  call initialize chat view ");
                    AWSKeyManagerSingletone.getInstance().setAWSKey((AWSKey) object);
                }
            }

            @Override
            public void onError(Throwable t) {
                Log.e(TAG, "onError: " + t);
                if (callback != null) {
                    callback.error("AppController ->  AWSKey null");
                }
            }
        });
    }

    public static String getServerBaseUrl() {
        return serverBaseUrl;
    }

    /**
     * Appends a missing trailing slash; for example "base" becomes "base/" and "base/" stays as it
     * is. Retrofit needs base URLs that end in "/". A null argument throws NullPointerException at
     * endsWith.
     */
    public static void setServerBaseUrl(String serverUrl) {
        if (!serverUrl.endsWith("/")) {
            serverBaseUrl = serverUrl + "/";
        } else {
            serverBaseUrl = serverUrl;
        }
    }

    public static String getLoadbalancerUrl() {
        return loadbalancerUrl;
    }

    /**
     * Same trailing-slash rule as setServerBaseUrl, applied to the load balancer URL.
     */
    public static void setLoadbalancerUrl(String loadbalancer) {
        if (!loadbalancer.endsWith("/")) {
            loadbalancerUrl = loadbalancer + "/";
        } else {
            loadbalancerUrl = loadbalancer;
        }
    }

    public static String getBuyIdealUrl() {
        return buyIdealUrl;
    }

    public static void setBuyIdealUrl(String buyIdealUrl) {
        AppController.buyIdealUrl = buyIdealUrl;
    }

    public static String getBuyWebUrl() {
        return buyWebUrl;
    }

    public static void setBuyWebUrl(String buyWebUrl) {
        AppController.buyWebUrl = buyWebUrl;
    }

    public static String getInsideAdUrl() {
        return insideAdUrl;
    }

    /**
     * Makes sure the URL ends in "?" so query parameters can be appended directly; for example
     * "ads" becomes "ads?" and "ads?" stays as it is.
     */
    public static void setInsideAdUrl(String insideAdUrl) {
        if (!insideAdUrl.endsWith("?")) {
            AppController.insideAdUrl = insideAdUrl + "?";
        } else {
            AppController.insideAdUrl = insideAdUrl;
        }
    }

    public static void setStripeUrls(StripeConfig stripeUrls) {
        AppController.stripeUrls = stripeUrls;
    }

    public static StripeConfig getStripeUrls() {
        return stripeUrls;
    }

    public static void resetApiInterface() {
        RetrofitManager.getInstance().resetMainApiInterface();
    }

    /**
     * Prepares the manager only when DeviceRepository has a non-empty cached token; otherwise the
     * manager is left in whatever state it already had.
     */
    private static void prepareAWSKeyManager() {
        String token = DeviceRepository.getInstance().getCachedToken();
        if (!TextUtils.isEmpty(token)) {
            AWSKeyManagerSingletone.getInstance().prepare(DeviceUtil.getDeviceId(), token, googleApiId);
        }
    }

    /**
     * Registers a local receiver for the inside_chat action. The extras are tested in the order
     * msg, profile, onBackPressed, attached, SendMsg, SendComment, and only the first match is
     * handled. The receiver is referenced only through this registration. EmojiCompat is
     * initialized here as well.
     */
    private static void setInsideChat() {
        BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("msg")) {
                    String json = intent.getStringExtra("msg");
                    Gson gson = new Gson();
                    SNSMessage sns = gson.fromJson(json, SNSMessage.class);

                    // A message is dropped when it parses to null, has no reseller topic, or its
                    // topic does not contain this app's RESELLER_ID, so notifications meant for
                    // other resellers do not open a chat.
                    if (sns == null) {
                        return;
                    }

                    if (sns.getResellerTopicArn() == null || sns.getResellerTopicArn().isEmpty()) {
                        return;
                    }
                    if (!sns.getResellerTopicArn().contains(Config.RESELLER_ID)) {
                        return;
                    }
                    com.zalvomex.insidechat.model.User mUser = new User();
                    mUser.setImage(sns.getFromImage());
                    mUser.setId(sns.getFromId());
                    mUser.setUsername(sns.getFromName());
                    mUser.setChatId(sns.getChatId());

                    // If a chat view is attached, the user is passed to it as JSON in a local
                    // broadcast; otherwise a new InsideChatActivity is started. The new-task flag
                    // is needed because the start uses the application context.
                    if (AppController.isInsideChatViewAttached()) {
                        Intent intentApp = new Intent();
                        intentApp.setAction(AppController.getInstance().getString(R.string.notification_received));
                        gson = new Gson();
                        intentApp.putExtra("openChat", gson.toJson(mUser));
                        LocalBroadcastManager.getInstance(AppController.getInstance()).sendBroadcast(intentApp);
                    } else {
                        Intent insideChatIntent = new Intent(AppController.getInstance(), InsideChatActivity.class);
                        gson = new Gson();
                        insideChatIntent.putExtra("user", gson.toJson(mUser));
                        insideChatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppController.getInstance().startActivity(insideChatIntent);
                    }
                } else if (intent.hasExtra("profile")) {
                    // Users who logged in with skip cannot open the profile screen from a chat
                    // event.
                    if (SharedPreferencesHelper.getLoggedWithSkip()) {
                        // If logged with skip avoid open the profile activity
                        return;
                    }
                    Intent profileIntent = new Intent(context, ProfileActivity.class);
                    profileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(profileIntent);
                } else if (intent.hasExtra("onBackPressed")) {
                    Intent homeIntent = new Intent(context, MainLayoutActivity.class);
                    homeIntent.putExtra("from", "APP CONTROLLER 490");
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(homeIntent);
                } else if (intent.hasExtra("attached")) {
                    AppController.setInsideChatAttached(intent.getBooleanExtra("attached", false));
                } else if (intent.hasExtra("SendMsg") && intent.getBooleanExtra("SendMsg", false)) {
                    String contentId = intent.getStringExtra("id");
                    if (contentId == null) {
                        contentId = "";
                    }
                    new FirebaseAnalyticsBundleBuilder().appendUserId(SharedPreferencesHelper.getUserId())
                            .appendContentID(contentId).buildAndSend("SendMessageChat");
                } else if (intent.hasExtra("SendComment") && intent.getBooleanExtra("SendComment", false)) {
                    String contentId = intent.getStringExtra("id");
                    if (contentId == null)
                        contentId = "";
                    new FirebaseAnalyticsBundleBuilder().appendUserId(SharedPreferencesHelper.getUserId())
                            .appendContentID(contentId).buildAndSend("SendMessageComment");
                }
            }

        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(AppController.getInstance().getString(R.string.inside_chat));
        LocalBroadcastManager.getInstance(mInstance).registerReceiver(notificationReceiver, filter);
        EmojiCompat.init(new BundledEmojiCompatConfig(AppController.getInstance()));
    }

    /**
     * Reads cache hits through a file data source and passes no write sink, so nothing new is
     * written to the cache. FLAG_IGNORE_CACHE_ON_ERROR falls back to the upstream source when a
     * cache read fails.
     */
    protected static CacheDataSourceFactory buildReadOnlyCacheDataSource(
            DataSource.Factory upstreamFactory, Cache cache) {
        return new CacheDataSourceFactory(cache, upstreamFactory,
                new FileDataSourceFactory(),
                /* cacheWriteDataSinkFactory= */ null,
                CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                /* eventListener= */ null);
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.d(TAG, "onActivityCreated: ");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d(TAG, "onActivityStarted: ");
        activityReferences++;
    }

    /**
     * A new session starts only when exactly one activity is started and the last stop was not a
     * configuration change. Opening the app from the background gives refs 1, so a new
     * 30-character session id is stored and the timer restarts. Moving from activity A to B starts
     * B (refs 2) before A stops, so no new session begins.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        Log.d(TAG, "onActivityResumed: ");
        if (activityReferences == 1 && !isActivityChangingConfigurations) {
            SharedPreferencesHelper.putAppSessionId(Helper.generateRandomString(30, "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"));
            startTimeOfUsingApp = System.currentTimeMillis();
            isAppInBackground = false;
            try {
                // The resume command is sent only if the floating player service is already
                // running; any exception from that check or from startService is ignored.
                if (Helper.isServiceRunning(FloatingPlayerService.class, activity)) {
                    Intent service = new Intent(this, FloatingPlayerService.class);
                    service.setAction("resumeFromPause");
                    startService(service);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d(TAG, "onActivityPaused: ");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d(TAG, "onActivityStopped: ");
        // The flag is read before the decrement. On a rotation, refs drops to 0 with the flag
        // true, so there is no background step. The recreated activity then starts and resumes
        // with the flag still true, so no new session begins either.
        isActivityChangingConfigurations = activity.isChangingConfigurations();
        if (--activityReferences == 0 && !isActivityChangingConfigurations) {
            calculateSpentTime();
            isAppInBackground = true;
            try {
                // The pause command is sent without checking whether the service is running, and
                // exceptions are ignored.
                Intent service = new Intent(this, FloatingPlayerService.class);
                service.setAction("pauseVideo");
                startService(service);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Converts elapsed milliseconds to whole seconds by truncation, then casts to int; for example
     * 125400 ms gives 125.
     */
    private void calculateSpentTime() {
        long timeOfUsingApp = System.currentTimeMillis() - startTimeOfUsingApp;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(timeOfUsingApp);
        new FirebaseAnalyticsBundleBuilder().sendUserSpentTimeInApp((int) seconds);
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.d(TAG, "onActivityonDestroyed: ");
    }

    /**
     * mInstance must be set first because the SDK setup and helpers below call getInstance().
     * setInsideChat runs last because it registers through mInstance. The RxJava handler logs
     * errors that reach it, which stops RxJava's default of rethrowing them and crashing. The ANR
     * watchdog reports main-thread stalls of 10000 ms to Crashlytics.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        AndroidThreeTen.init(this);
        LotameAnalytics.initialize();
        AppsFlyerAnalytics.getInstance().startTracking();
        DeviceUtil.checkDeviceId();
        clearWatchedEvent();
        KochavaAnalytics.initializeKochava(getApplicationContext());
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getFCMToken())) {
            KochavaAnalytics.addFCMToken(SharedPreferencesHelper.getFCMToken());
        }
        initializeSegment();
        // The Mobile Ads SDK is started only when the manifest has an app id.
        if (GoogleAdsManager.hasGmsAppId(this)) MobileAds.initialize(this);

        registerActivityLifecycleCallbacks(this);

        // Login state is derived only from whether a stored user id is non-empty.
        if (TextUtils.isEmpty(UserDatabaseProvider.provideUserDataSource().getUserId()))
            isUserLoggedIn = false;
        else
            isUserLoggedIn = true;

        googleApiId = getString(R.string.google_storage_bucket);


        // The callback fires for networks with internet capability on any one of the listed
        // transports, since the transport types in a request are alternatives.
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_VPN);


        downloadDirectory = getExternalFilesDir(null);
        // Uses external app storage unless it is unavailable (null) or the user turned off
        // external downloads, in which case internal files storage is used.
        if (downloadDirectory == null || !SharedPreferencesHelper.getDownloadOnExternal()) {
            downloadDirectory = getFilesDir();
        }

        ExoPlayerSingleton.getInstance().instantiatePlayer(this, getLicense());

        ConnectivityManager connectivityManager =
                (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.registerNetworkCallback(builder.build(), new ConnectivityNetworkCallback());

        AppEventsLogger.activateApp(this);
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        facebookLogger = AppEventsLogger.newLogger(this);
        new ANRWatchDog(10000)
                .setANRListener(FirebaseCrashlytics.getInstance()::recordException).start();

        RxJavaPlugins.setErrorHandler(e -> {
            Log.e(TAG, "onCreate: ", e);
        });

        Logger.log("APPLICATION: onCreate");
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // The default is replaced only when it is not already this manager, so repeated calls
        // leave it unchanged.
        if (CookieHandler.getDefault() != defaultCookieManager) {
            CookieHandler.setDefault(defaultCookieManager);
        }
        setInsideChat();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    public ApiInterface getApiInterface() {
        return RetrofitManager.getInstance().getMainApiInterface();
    }

    /**
     * Resets the saved watched-start position to 0 each time the process starts.
     */
    private void clearWatchedEvent() {
        SharedPreferencesHelper.putSegmentVideoContentWatchedStartWatchingPosition(0);
    }

    /**
     * The middleware adds the same metadata (session id, platform, reseller, app name, country,
     * version, user and profile ids) to the context of every event. Track events also get these
     * fields in their properties. The payload's own userId wins over the stored one. Country,
     * userId and profile id are added only when non-empty. The built client becomes the Analytics
     * singleton.
     */
    private void initializeSegment() {
        Analytics analytics = new Analytics.Builder(this, "YOUR_SEGMENT_WRITE_KEY")
                .useSourceMiddleware(new Middleware() {
                    @Override
                    public void intercept(Chain chain) {
                        BasePayload basePayload = chain.payload();
                        String appSessionId = SharedPreferencesHelper.getAppSessionId();
                        String appName =  getResources().getString(R.string.app_name);
                        String country = LocationRepository.getInstance().getCachedCountry();
                        String userId;
                        if(basePayload != null && !basePayload.isEmpty() && !TextUtils.isEmpty(basePayload.getString("userId"))){
                            userId = basePayload.getString("userId");
                        }else {
                            userId = SharedPreferencesHelper.getUserId();
                        }

                        String apId = "";
                        if (SharedPreferencesHelper.getLastLoggedInAccountProfile() != null) {
                            apId = SharedPreferencesHelper.getLastLoggedInAccountProfile().getId();
                        }

                        if(basePayload.type() == BasePayload.Type.track){
                            TrackPayload trackPayload = (TrackPayload) basePayload;
                            ValueMap properties = new ValueMap();
                            // Properties are copied into a new map and the payload is rebuilt,
                            // rather than changing the original payload's map.
                            properties.putAll(trackPayload.properties());
                            properties.put("app_session_id", appSessionId);
                            properties.put("platform", "Android");
                            properties.put("resellerId", Config.RESELLER_ID);
                            properties.put("app_name", appName);
                            if(!TextUtils.isEmpty(country)){
                                properties.put("country", country);
                            }
                            properties.put("app_version", "3.8.88");
                            if (!TextUtils.isEmpty(userId)) {
                                properties.put("userId", userId);
                            }
                            if (!TextUtils.isEmpty(apId)) {
                                properties.put("accountProfileId", apId);
                            }

                            trackPayload = trackPayload.toBuilder()
                                    .properties(properties).build();
                            basePayload = trackPayload;
                        }
                        // A LinkedHashMap keeps the original context entries first, in their
                        // order, with the added keys after them.
                        Map<String, Object> context = new LinkedHashMap<>(basePayload.context());

                        context.put("app_session_id", appSessionId);
                        context.put("platform", "Android");
                        context.put("resellerId", Config.RESELLER_ID);
                        context.put("app_name", appName);
                        if(!TextUtils.isEmpty(country)){
                            context.put("country", country);
                        }
                        context.put("app_version", "3.8.88");
                        if (!TextUtils.isEmpty(userId)) {
                            context.put("userId", userId);
                        }
                        if (!TextUtils.isEmpty(apId)) {
                            context.put("accountProfileId", apId);
                        }

                        chain.proceed(basePayload.toBuilder().context(context).build());
                    }
                })
                .trackApplicationLifecycleEvents()
                .build();

        Analytics.setSingletonInstance(analytics);
    }

    public ApiInterfaceLoadbalancer getApiInterfaceLoadbalancer() {
        return RetrofitManager.getInstance().getLoadbalancerApiInterface();
    }

    public ApiAuthInterface getAuthApiInterface() {
        return RetrofitManager.getInstance().getAuthApiInterface();
    }

    public ApiBasicInterface getApiBasicInterface(){
        return RetrofitManager.getInstance().getApiBasicInterface();
    }

    public ApiInterface getApiInterfaceWithDelayedTimeout() {
        return RetrofitManager.getInstance().getDelayedApiInterface();
    }

    public ApiInterface getSelfieAdApiInterface() {
        return RetrofitManager.getInstance().getSelfieAdsInterface();
    }

    public ApiInterfaceYoutube getApiYoutubeInterface() {
        return RetrofitManager.getInstance().getYoutubeApiInterface();
    }

    public ApiInterfaceInstagram getApiInstagramInterface() {
        return RetrofitManager.getInstance().getInstagramApiInterface();
    }

    /**
     * Created on first call and reused; it is a private preferences file named
     * "contentPreferences".
     */
    public SharedPreferences getContentSharedPreferences() {
        if (contentPreferences == null) {
            contentPreferences = getSharedPreferences("contentPreferences", MODE_PRIVATE);
        }
        return contentPreferences;
    }

    public DownloadManager getDownloadManager() {
        initDownloadManager();
        return downloadManager;
    }

    public DownloadTracker getDownloadTracker() {
        initDownloadManager();
        return downloadTracker;
    }

    /**
     * Synchronized so that concurrent calls to getDownloadManager and getDownloadTracker create
     * the manager and tracker only once. It depends on downloadDirectory from onCreate and uses
     * app_name + "/downloads" under it.
     */
    synchronized private void initDownloadManager() {
        if (downloadManager == null) {
            ExoPlayerSingleton.getInstance().instantiateDownloadManager(this, downloadDirectory, getString(R.string.app_name) + "/downloads");
            downloadManager = ExoPlayerSingleton.getInstance().getEDM().getDownloadManager();
            downloadTracker = new DownloadTracker(this);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Logger.log("LIVEPLAYER ON onTerminate");
    }

    public Retrofit getApiInterfaceRetrofit() {
        return RetrofitManager.getInstance().getRetrofit();
    }

    /**
     * Runs before onCreate, while mInstance is still unset, so the base context is passed
     * explicitly. The AppDatabase instance is created with it, and the context is wrapped in the
     * selected language so that all app resources resolve in that locale.
     */
    @Override
    protected void attachBaseContext(Context base) {
        AppDatabase.getInstance(base);
        Context context = Helper.changeLocale(base, SharedPreferencesHelper.getSelectedLanguage(base));
        super.attachBaseContext(context);
    }

    /**
     * Called by AWSKeyManagerSingletone; it fetches a new key with no callback, so errors are only
     * logged.
     */
    @Override
    public void refresh() {
        updateAWSKey(null);
    }
}
