/*
 * Routes the user from app launch to the next screen. It clears stale caches, handles notification
 * and deep-link intents, fetches server URLs and reseller branding, and can show a campaign ad or
 * poll before opening a PIN, profile, main or login screen. onCreate either wipes cached data when
 * the stored reseller id has changed or runs handleSplash, which can redirect early; both paths
 * end in getServerUrls and loadScreen. The reseller, campaign, video and ad callbacks then meet in
 * skipScreen, which clicks the enter button to run enter. The overridden startActivity copies the
 * launch data or the install referrer into each outgoing intent.
 */
package com.garrilin.streannott.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.squareup.picasso.Picasso;
import com.garrilin.lotame.LotameAnalytics;
import com.garrilin.streannott.OptionsManager;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.campaign.CampaignAnalytics;
import com.garrilin.streannott.campaign.CampaignView;
import com.garrilin.streannott.campaign.GoogleImaFragment;
import com.garrilin.streannott.campaign.WebViewAdInterface;
import com.garrilin.streannott.campaign.inside_ad.model.InsideAd;
import com.garrilin.streannott.campaign.inside_poll.PollView;
import com.garrilin.streannott.campaign.inside_poll.model.Poll;
import com.garrilin.streannott.campaign.model.Campaign;
import com.garrilin.streannott.cloudmessaging.model.GCMCodes;
import com.garrilin.streannott.database.EpgDatabaseHelper;
import com.garrilin.streannott.deeplink.Deeplink;
import com.garrilin.streannott.deeplink.DeeplinkType;
import com.garrilin.streannott.fragment.LoginDialogFragment;
import com.garrilin.streannott.inapp.InAppHistory;
import com.garrilin.streannott.inapp.InAppManager;
import com.garrilin.streannott.inside_game.view.InsideGameMainActivity;
import com.garrilin.streannott.interfaces.OnAdReceivedInterface;
import com.garrilin.streannott.location.LocationRepository;
import com.garrilin.streannott.login.LoginActivity;
import com.garrilin.streannott.login.LoginConnectActivity;
import com.garrilin.streannott.model.ServerUrl;
import com.garrilin.streannott.model.SettopboxDevicesDTO;
import com.garrilin.streannott.model.login.LoginRequest;
import com.garrilin.streannott.model.login.Token;
import com.garrilin.streannott.model.misc.StripeConfig;
import com.garrilin.streannott.model.reseller.ApplicationLayoutDTO;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.model.user.NotificationDTO;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.oauth.Login;
import com.garrilin.streannott.register.EmailVerificationEvent;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.ConnectionHelper;
import com.garrilin.streannott.util.DeviceUtil;
import com.garrilin.streannott.util.FloatingPlayerService;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the campaign, login-token, key, poll and ad-playback listener interfaces, so every
 * asynchronous result comes back into this activity and acts on the fields below.
 */
public class SplashscreenActivity extends BaseFullscreenActivity implements OnAdReceivedInterface, Login.TokenListener, View.OnKeyListener, PollView.OnPollInteractionListener, GoogleImaFragment.GoogleImaAdsListener, WebViewAdInterface.Listener {

    private static final String TAG = SplashscreenActivity.class.getSimpleName();

    /**
     * Static, so it keeps its value across instances of this activity within the process.
     * getReseller sets it when the server reports a higher app version. While it is true, enter
     * does nothing, skipScreen never auto-advances and loadScreen skips the logged-in user
     * refresh.
     */
    public static boolean hasNewVersion = false;
    private static final String LOGIN_DIALOG = "loginDialog";
    private static final int REQUEST_STREAM = 1;

    private static final String ENTERPRISE_ID = "ENTERPRISE_ID_PLACEHOLDER";
    /**
     * Compared with the cached reseller ids in onCreate and sent as the reseller parameter in the
     * server-URL and basic-reseller requests.
     */
    private static final String RESELLER_ID = Config.RESELLER_ID;

    private ProgressDialog pd;
    private ImageView splash_background;
    private VideoView splash_background_video;
    private ViewGroup splash_wrapper;
    private CampaignView mCampaignView;
    private FrameLayout progress_dialog;
    /**
     * Gate for the auto-advance in skipScreen. It is set after a successful version check, after a
     * failed reseller fetch, when offline with a cached reseller, or when a stored token is found
     * for a logged-in user.
     */
    private boolean versionChecked;
    private String mDeviceKind;
    private Button login_enter_btn;
    private BasicResellerDTO resellerDTOBasic;
    private ResellerDTO resellerDTOFull;
    /**
     * Filled by InstallReferrerBroadcastReceiver. startActivity uses it as a fallback data URI,
     * and the auto-login task receives it.
     */
    private String referrer;
    private Intent navigateIntent;
    private Campaign mActiveCampaign;
    private Poll mActivePoll;
    private WebViewAdInterface mAdInterface;
    /**
     * Set by checkPendingEmailVerification. When true, enter skips the reseller auto sign-in.
     */
    private boolean fromEmailVerification = false;
    /**
     * Computed in handleSplash and appended to the "from" extra of the intents that enter starts.
     */
    private boolean isDeepLink = false;
    /**
     * Holds the stored-token subscription from loadScreen and is disposed in onDestroy.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The EPG database is deleted on every launch, before any other startup work.
        EpgDatabaseHelper.deleteEpgDatabase(AppController.getInstance());

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.getAppInstanceId();

        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(SplashscreenActivity.this, pendingDynamicLinkData -> {
                })
                .addOnFailureListener(SplashscreenActivity.this, e -> {
                });

        LotameAnalytics.getInstance().resetReport();

        // The reseller-id comparison runs only when ResellerProvider reports that an id update
        // check applies; otherwise startup goes straight to handleSplash.
        if (ResellerProvider.checkResellerIdUpdate()) {

            String fullResellerId = AppDatabaseProvider
                    .provideFullResellerDataSource()
                    .getResellerId();
            String basicResellerId = AppDatabaseProvider
                    .provideBasicResellerDataSource()
                    .getResellerId();

            // A cached id counts as stale only when it is non-empty and differs from RESELLER_ID.
            // An empty id, as on a first install, never triggers the wipe. For example, a cached
            // full id "A" against a configured id "B" makes the first flag true and clears the
            // cache.
            boolean clearDataForExistingFullResellerId = !TextUtils.isEmpty(fullResellerId) && !RESELLER_ID.equals(fullResellerId);
            boolean clearDataForExistingBasicResellerId = !TextUtils.isEmpty(basicResellerId) && !RESELLER_ID.equals(basicResellerId);

            boolean cached = clearDataForExistingFullResellerId || clearDataForExistingBasicResellerId;

            // After the wipe this path repeats the startup steps of handleSplash, but it skips
            // email verification, notification handling and the floating-player and exit checks.
            if (cached) {
                SharedPreferencesHelper.deleteAllCachedData();
                syncInApp();
                checkLocation();
                getServerUrls();
                loadScreen();
            } else {
                handleSplash();
            }
        } else {
            handleSplash();
        }
    }

    /**
     * Handles a confirm-email deep link. It reads the "token" query parameter, clears the intent
     * data, and then starts verification only when the token is non-empty.
     */
    private void checkPendingEmailVerification() {
        Intent intent = getIntent();

        if (intent != null && intent.getData() != null) {
            Deeplink deeplink = new Deeplink(intent.getData());

            if (deeplink.getType() == DeeplinkType.CONFIRM_EMAIL) {
                String token = deeplink.getUri().getQueryParameter("token");
                // Clearing the data before handleSplash computes isDeepLink keeps this link from
                // counting as a deep link. It also keeps the overridden startActivity from
                // forwarding the link to the next screen.
                getIntent().setData(null);

                if (!TextUtils.isEmpty(token)) {
                    fromEmailVerification = true;
                    EmailVerificationEvent.verifyEmail(token);
                }
            }
        }
    }

    /**
     * The order matters. In-app sync, email verification and the location check run first. Then
     * notification analytics run, followed by the early exits: the notification redirect, the
     * floating player, the exit request, and the inside-live and inside-game redirects. Only an
     * intent that passes all of these reaches getServerUrls and loadScreen.
     */
    private void handleSplash() {
        syncInApp();
        checkPendingEmailVerification();
        checkLocation();
        isDeepLink = false;
        Intent intent = getIntent();
        if (intent != null) {
            // && binds tighter than ||, so this reads as: data present, or both the "message" and
            // "title" extras present.
            isDeepLink = intent.getData() != null || intent.hasExtra("message") && intent.hasExtra("title");
        }

        // A tapped notification is reported to analytics, and its group is marked read on the
        // server. A successful response replaces the cached unread-notification list; a failure is
        // ignored.
        if (intent != null && intent.hasExtra("normal_notification_group_id")) {
            String groupId = intent.getStringExtra("normal_notification_group_id");
            String url = intent.getData() != null ? intent.getData().toString() : "";
            String title = intent.getStringExtra("normal_notification_title");
            String message = intent.getStringExtra("normal_notification_message");
            String code = intent.getStringExtra("normal_notification_code");
            new FirebaseAnalyticsBundleBuilder().sendSegmentOpenNotification(
                    groupId,
                    url,
                    title,
                    message,
                    code
            );
            LotameAnalytics.getInstance().sendClickNotification();
            AppController.getInstance().getApiInterface().readNotificationAll(
                            SharedPreferencesHelper.getFullAccessToken(),
                            DeviceUtil.getDeviceId(),
                            intent.getStringExtra("normal_notification_group_id")
                    )
                    .enqueue(new Callback<List<NotificationDTO>>() {
                        @Override
                        public void onResponse(Call<List<NotificationDTO>> call, Response<List<NotificationDTO>> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                Logger.log("sentPostReadNotification resposne test123 " + response);
                                SharedPreferencesHelper.setUnreadNotifications(response.body());
                            }
                        }

                        @Override
                        public void onFailure(Call<List<NotificationDTO>> call, Throwable t) {

                        }
                    });
        }

        // opened from a notification: go straight to MainLayoutActivity
        if (isDeepLink) {
            // The floating player is closed only while the app is in the foreground. Any failure
            // to start the service is swallowed so the redirect still happens.
            if (AppController.isFloatingPlaying && !AppController.isAppInBackground) {
                try {
                    Intent iService = new Intent(AppController.getInstance(), FloatingPlayerService.class);
                    iService.setAction("close");
                    startService(iService);
                } catch (Exception e) {

                }
            }
            // A normal notification goes straight to MainLayoutActivity with its group id and
            // data. The return skips server URLs, layout and reseller loading.
            if (intent.hasExtra("normal_notification") && intent.getBooleanExtra("normal_notification", false)) {
                Intent mainLayoutActivityIntent = new Intent(SplashscreenActivity.this, MainLayoutActivity.class);
                mainLayoutActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // On this path the value is always true, because the enclosing condition already
                // required it.
                mainLayoutActivityIntent.putExtra("normal_notification_close_floating", intent.hasExtra("normal_notification") && intent.getBooleanExtra("normal_notification", false));
                mainLayoutActivityIntent.putExtra("normal_notification_group_id", intent.getStringExtra("normal_notification_group_id"));
                mainLayoutActivityIntent.setData(intent.getData());
                startActivity(mainLayoutActivityIntent);
                finish();
                return;
            }
        }

        // A running floating player takes the place of the splash. isFloatingPlaying stays true
        // only when the restart came from a language change, and that same flag picks the service
        // action. The flag is reset before the service starts.
        if (AppController.isFloatingPlaying && !isDeepLink) {
            AppController.isFloatingPlaying = AppController.isChangeLanguage;
            Intent iService = new Intent(SplashscreenActivity.this, FloatingPlayerService.class);
            iService.setAction(AppController.isChangeLanguage ? "resumeAfterLanguageChangedAction" : "mainAction");
            AppController.isChangeLanguage = false;
            startService(iService);
            finish();
            return;
        }

        new FirebaseAnalyticsBundleBuilder()
                .appendScreen("Splash")
                .buildAndSend("OpenScreen");

        // The intent is re-read because the email-verification step may have cleared its data.
        intent = getIntent();

        // An "exit" extra tears down the whole task and process. finishAndRemoveTask is called
        // only on API 21 and up; the kill and System.exit then end the process.
        if ((intent.hasExtra("exit") && intent.getBooleanExtra("exit", false))) {

            finishAffinity();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            }

            Process.killProcess(Process.myPid());

            System.exit(0);
        }

        // A notification that carries a "url" extra is routed here.
        if (handleNotificationWhenAppClosed(intent)) {

            if (intent.getExtras().containsKey("code") && intent.getExtras().getString("code").equals(GCMCodes.CODE_INSIDE_LIVE_FOLLOWER)) {

                String streamId = Uri.parse(intent.getExtras().getString("url")).getQueryParameter("id");
                String streamerId = Uri.parse(intent.getExtras().getString("url")).getQueryParameter("insideLiveUserId");
                // The extras are cleared so that a later delivery of this same intent does not
                // redirect to the player again.
                intent.replaceExtras((Bundle) null);

                Intent redirectIntent = new Intent(SplashscreenActivity.this, LivePlayerWithAdsActivity.class);
                redirectIntent.putExtra("from", "fromInsideLive");
                redirectIntent.putExtra("intentStreamingID", streamId);
                redirectIntent.putExtra("intentStreqamerID", streamerId);
                redirectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(redirectIntent);
                finish();
                return;

            } else {

                // Any other url notification turns its url into the intent data. That data then
                // flows through enter and the startActivity override to the next screen.
                intent.setData(Uri.parse(intent.getExtras().getString("url")));
            }

        } else if (intent.getExtras() != null && intent.getExtras().containsKey("code")) {

            // A "code" extra without a url opens the inside-game screen only for the INSIDE_GAME
            // code; any other code falls through to normal loading.
            if (intent.getExtras().containsKey("code") && intent.getExtras().getString("code").equals(GCMCodes.INSIDE_GAME)) {

                intent.replaceExtras((Bundle) null);

                Intent redirectIntent = new Intent(SplashscreenActivity.this, InsideGameMainActivity.class);
                redirectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(redirectIntent);
                finish();
                return;
            }
        }

        setIntent(intent);

        // The request is asynchronous and loadScreen does not wait for it. Calls made before the
        // response arrives use the URLs AppController already holds.
        getServerUrls();

        loadScreen();
    }

    /**
     * Fetches the server's URL set and stores each URL in AppController. It then rebuilds the API
     * interface so that later calls go to the new base URLs. A failed request leaves the existing
     * URLs in place, and exceptions while applying them are only printed.
     */
    private void getServerUrls() {
        AppController.getInstance().getApiInterface().getServerUrl(
                ENTERPRISE_ID,
                RESELLER_ID)
                .enqueue(new Callback<ServerUrl>() {
                    @Override
                    public void onResponse(Call<ServerUrl> call, Response<ServerUrl> response) {
                        try {
                            if (response.isSuccessful() && response.body() != null) {
                                AppController.setBuyWebUrl(
                                        response.body().getBuyPageUrl()
                                );
                                AppController.setInsideAdUrl(
                                        response.body().getInsideAdUrl()
                                );
                                AppController.setLoadbalancerUrl(
                                        response.body().getLbApiUrl()
                                );
                                AppController.setServerBaseUrl(
                                        response.body().getCoreApiUrl()
                                );
                                AppController.setStripeUrls(new StripeConfig(
                                        response.body().getWelcomePageUrl(),
                                        response.body().getCancelPageUrl()
                                ));
                                // An empty or null buy-ideal URL is stored as "" rather than left
                                // at its previous value.
                                if (!TextUtils.isEmpty(response.body().getBuyIdealUrl()))
                                    AppController.setBuyIdealUrl(response.body().getBuyIdealUrl());
                                else AppController.setBuyIdealUrl("");

                                AppController.resetApiInterface();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ServerUrl> call, Throwable t) {

                    }
                });
    }

    /**
     * Fetches location at most once every 12 hours; a stored time of 0 means never fetched. For
     * example, a last call at time T and a current time of T plus 13 hours passes the check.
     */
    private void checkLocation() {
        long lastGeoApiCall = SharedPreferencesHelper.getLastGeoApiCallTime();

        if (lastGeoApiCall == 0 ||
                (lastGeoApiCall + TimeUnit.HOURS.toMillis(12)) < System.currentTimeMillis()) {
            // Subscribed without handlers, so the result and any error are handled only inside the
            // repository.
            LocationRepository.getInstance().fetchLocation().subscribe();
        }
    }

    /**
     * Handles an intent delivered to this already-running activity. The exit, inside-live and
     * inside-game cases match handleSplash, but a url notification here acts on the built UI by
     * clicking the enter button. An intent with extras but no url and no code calls enter
     * directly. An intent without extras is ignored completely, including setIntent and the super
     * call.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent: ");
        if (intent != null && intent.getExtras() != null) {

            if ((intent.hasExtra("exit") && intent.getBooleanExtra("exit", false))) {

                finishAffinity();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask();
                }

                Process.killProcess(Process.myPid());

                System.exit(0);
            }

            if (handleNotificationWhenAppClosed(intent)) {

                if (intent.getExtras().containsKey("code") && intent.getExtras().getString("code").equals(GCMCodes.CODE_INSIDE_LIVE_FOLLOWER)) {

                    String streamId = Uri.parse(intent.getExtras().getString("url")).getQueryParameter("id");
                    String streamerId = Uri.parse(intent.getExtras().getString("url")).getQueryParameter("insideLiveUserId");
                    intent.replaceExtras((Bundle) null);

                    Intent redirectIntent = new Intent(SplashscreenActivity.this, LivePlayerWithAdsActivity.class);
                    redirectIntent.putExtra("from", "fromInsideLive");
                    redirectIntent.putExtra("intentStreamingID", streamId);
                    redirectIntent.putExtra("intentStreqamerID", streamerId);
                    redirectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(redirectIntent);
                    finish();

                } else {

                    intent.setData(Uri.parse(intent.getExtras().getString("url")));
                    setIntent(intent);

                    try {
                        // Wrapped in try because login_enter_btn is assigned only once loadScreen
                        // has run.
                        if (login_enter_btn.isEnabled()) {
                            login_enter_btn.performClick();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The return skips the setIntent and super call at the end; setIntent was
                    // already called above.
                    return;
                }

            } else if (intent.getExtras() != null) {

                if (intent.getExtras().containsKey("code")) {
                    if (intent.getExtras().containsKey("code") && intent.getExtras().getString("code").equals(GCMCodes.INSIDE_GAME)) {

                        intent.replaceExtras((Bundle) null);

                        Intent redirectIntent = new Intent(SplashscreenActivity.this, InsideGameMainActivity.class);
                        redirectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(redirectIntent);
                        finish();
                    }
                } else {
                    // The button is passed in so that enter disables it before it routes.
                    enter(login_enter_btn);
                }
            }
            // Kept as the current intent so that getIntent in enter and startActivity sees the new
            // data.
            setIntent(intent);
            super.onNewIntent(intent);
        }
    }

    private boolean handleNotificationWhenAppClosed(Intent intent) {
        return intent != null && intent.getExtras() != null && intent.getExtras().containsKey("url");
    }

    /**
     * Inflates the layout and initialises the views. It then either requests a campaign or
     * releases the splash at once, paints the cached reseller branding and refreshes the reseller.
     * Builds whose deviceType resource is "720" also do the set-top-box setup. Any exception
     * finishes the activity and opens the store listing for com.google.android.webview, falling
     * back to the web page when no app handles market links.
     */
    private void loadScreen() {

        try {
            setContentView(R.layout.activity_splashscreen);
            splash_background_video = findViewById(R.id.splash_background_video);

            init();

            // Without a campaign request, the spinner is hidden, the button is enabled and
            // skipScreen is scheduled straight away. The advance still waits for versionChecked.
            if (shouldRequestCampaign()) {

                getCampaign();

            } else {

                progress_dialog.setVisibility(View.GONE);
                login_enter_btn.setEnabled(true);
                login_enter_btn.requestFocus();
                skipScreen();
            }

            resellerDTOBasic = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();
            resellerDTOFull = SharedPreferencesHelper.getFullReseller();

            // With a cached reseller, the screen is painted from the cache first.
            // getReseller(false) then refreshes the data without the first-run steps.
            if (resellerDTOFull != null || resellerDTOBasic != null) {

                // set up the screen from the cached reseller and refresh it when online
                setupScreen(false);

                if (ConnectionHelper.isConnectedToInternet(this)) {
                    AppController.getInstance().setHasConnection(true);

                    getReseller(false);

                    // take(1) reads the stored token once. A present token starts the user,
                    // services, reseller and layout refresh and also marks the version as checked.
                    if (AppController.isUserLoggedIn && !SplashscreenActivity.hasNewVersion) {
                        mCompositeDisposable.add(UserDatabaseProvider.provideTokenDataSource()
                                .getToken()
                                .take(1)
                                .subscribe(token -> {
                                    if (token != null) {
                                        RetrofitTasks.getUserAndUserServicesAndResellerAndAppLayout(SplashscreenActivity.this);

                                        versionChecked = true;
                                    }
                                }));
                    }
                } else {

                    AppController.getInstance().setHasConnection(false);

                    // When offline, a guest sees the network dialog, while a logged-in user is
                    // sent on through the enter button with the cached session.
                    if (!AppController.isUserLoggedIn) {
                        ConnectionHelper.showNetworkProblemDialog(this);
                    } else {
                        login_enter_btn.performClick();
                    }

                    versionChecked = true;
                }

            } else {
                // no cached reseller: fetch the basic reseller data
                if (ConnectionHelper.isConnectedToInternet(this)) {
                    AppController.getInstance().setHasConnection(true);
                    getReseller(true);
                } else {
                    AppController.getInstance().setHasConnection(false);

                    if (!AppController.isUserLoggedIn) {
                        ConnectionHelper.showNetworkProblemDialog(this);
                    } else {
                        login_enter_btn.performClick();
                    }
                }
            }


            if (getResources().getString(R.string.deviceType).equals("720")) { // for stb check

                // The key listener registers this device as a set-top box on the first key press
                // and then removes itself.
                login_enter_btn.setOnKeyListener(this);

                getSTBDeviceNames();
            }


        } catch (Exception e) {
            e.printStackTrace();
            finish();
            Logger.logError("SplashScreen", e);
            try {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + "com.google.android.webview")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + "com.google.android.webview")));
            }
        }
    }

    /**
     * Downloads the known set-top-box device list and inserts it into the local database on the io
     * scheduler. A failed request is ignored.
     */
    private void getSTBDeviceNames() {
        AppController.getInstance().getApiBasicInterface().getSTBs(
                ENTERPRISE_ID)
                .enqueue(new Callback<List<SettopboxDevicesDTO>>() {
                    @Override
                    public void onResponse(Call<List<SettopboxDevicesDTO>> call, Response<List<SettopboxDevicesDTO>> response) {


                        if (response.isSuccessful() && response.body() != null) {

                            AppDatabaseProvider.provideSettoboxDevicesDataSource()
                                    .insertDevice(response.body().toArray(new SettopboxDevicesDTO[response.body().size()]))
                                    .subscribeOn(Schedulers.io())
                                    .subscribe();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<SettopboxDevicesDTO>> call, Throwable t) {
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppController.activityResumed();

        // canSeekForward is used as the check that the video has been set up; any error from start
        // is caught.
        try {
            if (splash_background_video != null && splash_background_video.canSeekForward()) {
                splash_background_video.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the user's date of birth and gender for targeting, with -1 for an unknown or
     * non-positive value. The result comes back through onAdReceived or
     * onCampaignRequestUnsupported.
     */
    private void getCampaign() {
        UserDTO userDTO = UserDatabaseProvider.provideUserDataSource().getUser();

        long dateOfBirth = -1;
        int gender = -1;

        if (userDTO != null) {
            if (userDTO.getDateOfBirth() > 0) {
                dateOfBirth = userDTO.getDateOfBirth();
            }
            if (userDTO.getGender() > 0) {
                gender = userDTO.getGender();
            }
        }

        RetrofitTasks.getActiveCampaign(this, null, null, "splash",
                SharedPreferencesHelper.getUserId(),
                SplashscreenActivity.this, gender, dateOfBirth);
    }

    /**
     * The progress spinner is shown here and hidden later by the campaign or reseller callbacks.
     */
    private void init() {
        splash_background = findViewById(R.id.splash_background);
        splash_wrapper = findViewById(R.id.splash_wrapper);

        // campaign
        mCampaignView = findViewById(R.id.campaignView);

        login_enter_btn = findViewById(R.id.login_enter_btn);

        progress_dialog = findViewById(R.id.progress_dialog);
        progress_dialog.setVisibility(View.VISIBLE);

        mDeviceKind = Helper.getDeviceKind(AppController.getInstance());

        // Registered as not exported, so only broadcasts from this app reach it. It is
        // unregistered in onStop or onDestroy, whichever runs first.
        installReferrerBroadcastReceiver = new InstallReferrerBroadcastReceiver();
        ContextCompat.registerReceiver(this, installReferrerBroadcastReceiver,
                new IntentFilter("broadcastInstallReferrrer"), ContextCompat.RECEIVER_NOT_EXPORTED);

        ApplicationLayoutDTO applicationLayoutDTO = AppDatabaseProvider
                .provideApplicationLayoutDataSource()
                .getApplicationLayout();

        setupEnterBtn();

        if (applicationLayoutDTO != null) {
            // A null flag means no lock. Only an explicit false locks phones, or tablets, to
            // portrait.
            if (applicationLayoutDTO.getAllowLandscapePhones() != null &&
                    !applicationLayoutDTO.getAllowLandscapePhones() &&
                    mDeviceKind.equals("phone")
            ) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            if (applicationLayoutDTO.getAllowLandscapeTablets() != null &&
                    !applicationLayoutDTO.getAllowLandscapeTablets() &&
                    mDeviceKind.equals("tablet")
            ) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        readAndSaveAdId();

    }

    /**
     * The colours are looked up by name, and getIdentifier returns 0 when a build has no such
     * resource; in that case the button keeps its default look. The background is a solid
     * rectangle, made as a two-stop gradient of the same colour, with a 15 px corner radius.
     */
    private void setupEnterBtn() {
        Resources resources = getResources();
        int txtColorId = resources.getIdentifier("enter_btn_txt_color", "color", getPackageName());
        if (txtColorId != 0) {
            login_enter_btn.setTextColor(resources.getColor(txtColorId));
        }
        int bgColorId = resources.getIdentifier("enter_btn_bg_color", "color", getPackageName());
        if (bgColorId != 0) {
            GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                    resources.getColor(bgColorId), resources.getColor(bgColorId)});
            bgDrawable.setShape(GradientDrawable.RECTANGLE);
            bgDrawable.setCornerRadius(15);
            login_enter_btn.setBackgroundDrawable(bgDrawable);
        }

        // The label is the "skip" string in the selected language. It is upper-cased with
        // Locale.ROOT so the result does not depend on the device locale's casing rules.
        login_enter_btn.setText(LocaleHelper.getStringWithLocaleById(
                R.string.skip,
                SharedPreferencesHelper.getSelectedLanguage(), this)
                .toUpperCase(Locale.ROOT));

        if (hideEnterBtn()) {
            login_enter_btn.setVisibility(View.GONE);
        }
    }

    /**
     * The full reseller takes precedence over the basic one. Each reseller picks a video or an
     * image by its own flag. With neither reseller loaded, the background stays unchanged.
     */
    private void setupScreen(boolean hasConnection) {
        if (resellerDTOFull != null) {
            if (resellerDTOFull.isUseSplashScreenVideo()) {
                setBackgroundVideo(resellerDTOFull.getSplashScreenVideo(), resellerDTOFull.getSplashScreenPortraitVideo(), resellerDTOFull.getLogo());
            } else {
                setBackground(resellerDTOFull.getSplashScreenImage(), resellerDTOFull.getSplashScreenPortraitImage());
            }
        } else if (resellerDTOBasic != null) {
            if (resellerDTOBasic.isUseSplashScreenVideo()) {
                setBackgroundVideo(resellerDTOBasic.getSplashScreenVideo(), resellerDTOBasic.getSplashScreenPortraitVideo(), resellerDTOBasic.getLogo());
            } else {
                setBackground(resellerDTOBasic.getSplashScreenImage(), resellerDTOBasic.getSplashScreenPortraitImage());
            }
        }
    }

    /**
     * Picks the landscape or portrait image from the current orientation. A URL without "http"
     * leaves the view hidden. Picasso loads the image asynchronously into the view.
     */
    private void setBackground(String splashScreenImage, String splashScreenPortraitImage) {
        int orientation = this.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (splashScreenImage != null && splashScreenImage.contains("http")) {
                splash_background.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(splashScreenImage)
                        .into(splash_background);
            }
        } else {
            if (splashScreenPortraitImage != null && splashScreenPortraitImage.contains("http")) {
                splash_background.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(splashScreenPortraitImage)
                        .into(splash_background);
            }
        }
    }

    /**
     * The wrapper and the VideoView are made visible before any path is set. A missing or non-http
     * URL therefore leaves a visible but empty player. That empty player also blocks the
     * auto-advance in skipScreen until it completes or fails.
     */
    private void setBackgroundVideo(String splashScreenVideo, String splashScreenPortraitVideo, String logo) {
        findViewById(R.id.splash_background_video_wrapper).setVisibility(View.VISIBLE);

        splash_background_video.setVisibility(View.VISIBLE);

        int orientation = this.getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (splashScreenVideo != null && splashScreenVideo.contains("http")) {
                // The remote URL is rewritten through AppController's proxy, and the VideoView
                // plays the proxied address.
                String url = AppController.getProxy(this).getProxyUrl(splashScreenVideo);
                splash_background_video.setVideoPath(url);
            }
        } else {
            if (splashScreenPortraitVideo != null && splashScreenPortraitVideo.contains("http")) {
                String url = AppController.getProxy(this).getProxyUrl(splashScreenPortraitVideo);
                splash_background_video.setVideoPath(url);
            }
        }

        splash_background_video.setOnPreparedListener(mp -> {

            // Once the first frame can play, the placeholder wrapper and the view background are
            // removed.
            findViewById(R.id.splash_background_video_bg_wrapper).setVisibility(View.GONE);
            splash_background_video.setBackground(null);

            int videoWidth = mp.getVideoWidth();
            int videoHeight = mp.getVideoHeight();

            int viewWidth = splash_background_video.getWidth();
            int viewHeight = splash_background_video.getHeight();

            float scaleX = (float) viewWidth / (float) videoWidth;
            float scaleY = (float) viewHeight / (float) videoHeight;

            // scale the video so it covers the whole view
            float scale = Math.max(scaleX, scaleY);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) splash_background_video.getLayoutParams();
            params.width = (int) (videoWidth * scale);
            params.height = (int) (videoHeight * scale);

            // The large Z translation draws the video above its sibling views.
            splash_background_video.setTranslationZ(1000f);

            splash_background_video.setLayoutParams(params);
            splash_background_video.requestLayout();
            splash_background_video.invalidate();
            splash_background_video.start();
            mp.setVolume(1f, 1f);

            if (!hideEnterBtn()) {
                login_enter_btn.setVisibility(View.VISIBLE);
            }
        });

        splash_background_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The video is hidden first, because skipScreen will not advance while it is
                // visible.
                splash_background_video.setVisibility(View.GONE);
                skipScreen();
            }
        });
        splash_background_video.setOnErrorListener((mp, what, extra) -> {
            splash_background_video.setVisibility(View.GONE);
            skipScreen();
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own.
            return true;
        });
    }

    /**
     * Disables the clicked view so the routing runs once. It does nothing while hasNewVersion is
     * true. A logged-in user goes to the PIN screen, the profile chooser or the main layout. A
     * guest gets auto sign-in, the set-top-box login dialog, LoginConnectActivity, or
     * LoginActivity for the "stb" device kind.
     */
    public void enter(View v) {
        if (v != null) {
            v.setEnabled(false);
            v.setClickable(false);
        }

        if (!hasNewVersion) {

            // Clearing the active ad and poll here keeps skipScreen from treating an ad as still
            // running.
            mActiveInsideAd = null;
            mActivePoll = null;

            if (AppController.isUserLoggedIn) {
                if (ResellerProvider.requiresPin()) {
                    Intent playerActivityIntent = new Intent(this, PinActivity.class);
                    playerActivityIntent.putExtra("from", "SPLASH USER LOGGED IN ALREADY " + isDeepLink);
                    playerActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    // The PIN screen receives all launch extras and the data, so it can continue
                    // any deep link.
                    playerActivityIntent.putExtras(getIntent());
                    playerActivityIntent.setData(getIntent().getData());
                    startActivity(playerActivityIntent);
                    finish();
                    overridePendingTransition(0, 0);
                } else {
                    if (OptionsManager.supportsAccountProfiles()) {
                        // The profile chooser is skipped when the user signed in with skip, or
                        // when auto-login is on and the stored username equals the full reseller's
                        // auto sign-in username.
                        if (!SharedPreferencesHelper.getLoggedWithSkip() &&
                                !(SharedPreferencesHelper.ismIsAutoLogin() && SharedPreferencesHelper
                                        .getUsername()
                                        .equals(SharedPreferencesHelper.getFullReseller().getAutoSignInUsername()))
                        ) {
                            mCampaignView.destroyAdPlayer();
                            Intent playerActivityIntent = new Intent(this, AccountProfileChooserActivity.class);
                            playerActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(playerActivityIntent);
                            finish();
                            overridePendingTransition(0, 0);
                        } else {
                            mCampaignView.destroyAdPlayer();
                            Intent playerActivityIntent = new Intent(this, MainLayoutActivity.class);
                            playerActivityIntent.putExtra("from", "SPLASH USER LOGGED IN ALREADY " + isDeepLink);
                            playerActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(playerActivityIntent);
                            finish();
                            overridePendingTransition(0, 0);
                        }
                    } else {
                        mCampaignView.destroyAdPlayer();
                        Intent playerActivityIntent = new Intent(this, MainLayoutActivity.class);
                        playerActivityIntent.putExtra("from", "SPLASH USER LOGGED IN ALREADY " + isDeepLink);
                        playerActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(playerActivityIntent);
                        finish();
                        overridePendingTransition(0, 0);
                    }
                }
            } else {
                // Guest routing needs the basic reseller; without it, this branch starts nothing.
                if (resellerDTOBasic != null) {

                    // auto sign in is enabled for the reseller
                    if (resellerDTOBasic.isAutoSignIn() && !TextUtils.isEmpty(resellerDTOBasic.getAutoSignInUsername()) && !TextUtils.isEmpty(resellerDTOBasic.getAutoSignInPassword()) && !fromEmailVerification) {
                        autoLogin(resellerDTOBasic.getAutoSignInUsername(), resellerDTOBasic.getAutoSignInPassword());

                    } else if (Helper.checkIfSTB(this)) {

                        LoginDialogFragment loginDialogFragment = new LoginDialogFragment();
                        loginDialogFragment.show(getFragmentManager(), LOGIN_DIALOG);
                        // INVISIBLE hides the splash behind the dialog but keeps its layout space.
                        splash_wrapper.setVisibility(View.INVISIBLE);

                    } else if (!mDeviceKind.equals("stb")) {

                        mCampaignView.destroyAdPlayer();

                        // go to full app
                        Intent playerActivityIntent = new Intent(this, LoginConnectActivity.class);
                        playerActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(playerActivityIntent);
                        finish();

                    } else {

                        mCampaignView.destroyAdPlayer();

                        // go to stb app
                        Intent playerActivityIntent = new Intent(this, LoginActivity.class);
                        playerActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(playerActivityIntent);
                        finish();

                    }
                }
            }

        }

    }

    /**
     * Starts an automatic login. The result arrives in tokenResponse or tokenError. The button
     * stays disabled until tokenError re-enables it. When offline, only the network dialog is
     * shown.
     */
    private void autoLogin(String username, String password) {
        if (ConnectionHelper.isConnectedToInternet(this)) {

            LoginRequest loginRequest = new LoginRequest(username, password, null, LoginRequest.Type.AUTO, false, false, false);

            new Login(this).execute(loginRequest);

            login_enter_btn.setEnabled(false);

            showAutoLoginProgress();

        } else {
            ConnectionHelper.showNetworkProblemDialog(this);
        }
    }

    private void showAutoLoginProgress() {

        // The dialog is shown only while this activity is running, because showing a dialog for a
        // finished activity fails.
        if (Helper.isActivityRunning(SplashscreenActivity.class, this)) {

            pd = new ProgressDialog(this);
            pd.setMessage(ResellerProvider.getAutoLoginMessageType(this));
            pd.setCancelable(false);
            pd.setIndeterminate(true);
            pd.show();
        }
    }

    @Override
    public void tokenResponse(Token token, String userName, boolean inappLoginAllowed, LoginRequest loginRequestCredentials) {

        if (resellerDTOBasic != null) {
            if (token != null && resellerDTOBasic.getAutoSignInUsername() != null && resellerDTOBasic.getAutoSignInPassword() != null) {

                SharedPreferencesHelper.putUsername(userName);
                SharedPreferencesHelper.putPassword(resellerDTOBasic.getAutoSignInPassword());
                SharedPreferencesHelper.putToken(token);

                RetrofitTasks.getUserAndUserServicesAndResellerOnLogin(this, pd, referrer, inappLoginAllowed, "SkipLogin");
            }
        }
    }

    @Override
    public void tokenError(String error, String errorDescription, String errorUri) {

        if (pd != null) {
            pd.dismiss();
        }

        login_enter_btn.setEnabled(true);

        if (error != null && error.equals("invalid_credentials")) {

            if (AppController.isUserLoggedIn) {
                SharedPreferencesHelper.logOut(this, true);
            } else {
                mCampaignView.destroyAdPlayer();
                Intent playerActivityIntent = new Intent(this, LoginConnectActivity.class);
                playerActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(playerActivityIntent);
                finish();
            }
        } else {

            Helper.showAlert(this,
                    LocaleHelper.getStringWithLocaleById(R.string.invalid_parameters_title,
                            SharedPreferencesHelper.getSelectedLanguage(), this),
                    LocaleHelper.getStringWithLocaleById(R.string.invalid_parameters,
                            SharedPreferencesHelper.getSelectedLanguage(), this),
                    LocaleHelper.getStringWithLocaleById(R.string.ok,
                            SharedPreferencesHelper.getSelectedLanguage(), this));

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Backgrounds are chosen by orientation, so the screen is repainted after a rotation.
        setupScreen(false);
    }

    /**
     * Fetches the basic reseller in the selected language, lower-cased, and caches it. It runs the
     * version check and then releases the splash. dialog marks the no-cache first run, which also
     * stores the instructions flag and default language and paints the screen.
     */
    public void getReseller(boolean dialog) {
        AppController.getInstance().getApiBasicInterface().getResellerBasic(
                        ENTERPRISE_ID,
                        RESELLER_ID,
                        RESELLER_ID,
                        SharedPreferencesHelper.getSelectedLanguage(this).toLowerCase()
                )
                .enqueue(new Callback<BasicResellerDTO>() {
                    @Override
                    public void onResponse(Call<BasicResellerDTO> call, Response<BasicResellerDTO> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            resellerDTOBasic = response.body();
                            SharedPreferencesHelper.putResellerBasic(resellerDTOBasic);

                            // For example, a server version of 120 against an installed version
                            // code of 115 sets hasNewVersion and shows the update alert. A null
                            // server version counts as up to date.
                            if (resellerDTOBasic != null && response.body().getOttAppVersion() != null && response.body().getOttAppVersion() > Helper.getVersionCode(SplashscreenActivity.this)) {
                                hasNewVersion = true;

                                // This AlertDialog named dialog exists only inside this block; the
                                // dialog tested further down is the boolean parameter.
                                AlertDialog dialog = Helper.showAlert(
                                        SplashscreenActivity.this,
                                        LocaleHelper.getStringWithLocaleById(R.string.new_version_available_title, SharedPreferencesHelper.getSelectedLanguage(), SplashscreenActivity.this),
                                        LocaleHelper.getStringWithLocaleById(R.string.new_version_available_text, SharedPreferencesHelper.getSelectedLanguage(), SplashscreenActivity.this),
                                        LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), SplashscreenActivity.this));

                                if (dialog != null) {
                                    // Dismissing the alert opens this package's store listing,
                                    // with the web page as the fallback.
                                    dialog.setOnDismissListener(dialog1 -> {
                                        String appPackageName = getPackageName();
                                        try {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                        }
                                    });
                                }
                            } else {
                                versionChecked = true;
                            }

                            if (dialog) {

                                SharedPreferencesHelper.putInstructions(true);

                                if (response.body() != null && response.body().getDefaultLanguage() != null && response.body().getDefaultLanguage().getLanguageCode() != null) {
                                    String languageCode = response.body().getDefaultLanguage().getLanguageCode();
                                    SharedPreferencesHelper.putLanguage(languageCode);

                                    login_enter_btn.setText(LocaleHelper.getStringWithLocaleById(R.string.skip, languageCode, SplashscreenActivity.this).toUpperCase(Locale.ROOT));
                                } else {
                                    // "ES" is stored when the reseller gives no default language
                                    // code; the button label keeps its earlier text in that case.
                                    SharedPreferencesHelper.putLanguage("ES");
                                }

                                setupScreen(true);
                            }

                        } else {
                            String error = Logger.getErrorMsgFromResponse(response);
                            FirebaseCrashlytics.getInstance().log("Response Error while fetching reseller basic - " + error);

                        }

                        // Runs after both successful and error responses: the button is revealed
                        // and enabled, the spinner is hidden and the auto-advance check is
                        // scheduled.
                        if (!hideEnterBtn()) {
                            login_enter_btn.setVisibility(View.VISIBLE);
                        }
                        progress_dialog.setVisibility(View.GONE);
                        login_enter_btn.setEnabled(true);
                        skipScreen();
                    }

                    @Override
                    public void onFailure(Call<BasicResellerDTO> call, Throwable t) {
                        String error = "";

                        if (t != null && t.getMessage() != null) {
                            error = t.getMessage();
                        }

                        FirebaseCrashlytics.getInstance().log("Error while fetching reseller basic - " + error);

                        if (t != null) {
                            FirebaseCrashlytics.getInstance().recordException(t);
                        }

                        t.printStackTrace();

                        // Only the first-run path releases the spinner and button here. On the
                        // cached path, the campaign callbacks or loadScreen's no-campaign branch
                        // do that.
                        if (dialog) {
                            progress_dialog.setVisibility(View.GONE);
                            login_enter_btn.setEnabled(true);
                        }

                        // A failed fetch counts as checked, so the splash can still auto-advance.
                        versionChecked = true;
                        skipScreen();
                    }
                });
    }

    @Override
    public void onAdReceived(Campaign campaign) {
        progress_dialog.setVisibility(View.GONE);
        login_enter_btn.setEnabled(true);
        login_enter_btn.requestFocus();

        if (campaign != null && (campaign.hasInsideAds() || campaign.getInsidePoll() != null)) {
            mActiveCampaign = campaign;
            // A non-null primary ad blocks the auto-advance in skipScreen until an ad-end or error
            // path clears it.
            mActiveInsideAd = campaign.getPrimaryAd();
            mActivePoll = campaign.getInsidePoll();

            if (!hideEnterBtn()) {
                login_enter_btn.setVisibility(View.VISIBLE);
            } else {
                // The 3000 ms delay runs on mHandler, so any later skipScreen or onPause cancels
                // it.
                mHandler.postDelayed(() -> {
                    login_enter_btn.bringToFront();
                    login_enter_btn.setVisibility(View.VISIBLE);
                }, 3000);
            }

            // AD plays the inside ad first and POLL shows the poll first; any other priority shows
            // nothing.
            switch (mActiveCampaign.getPriority()) {
                case AD:
                    showInsideAd(mActiveCampaign);
                    break;

                case POLL:
                    mCampaignView.showPoll(campaign);
                    break;
            }
        }
    }

    @Override
    public void onCampaignRequestUnsupported() {
        progress_dialog.setVisibility(View.GONE);
        login_enter_btn.setEnabled(true);
        login_enter_btn.requestFocus();
        skipScreen();
    }

    /**
     * Sends the request analytics, makes the campaign view visible and registers a new
     * WebViewAdInterface for this campaign. In portrait, the view fills the height only when the
     * ad asks for full screen. In landscape, it always fills both dimensions.
     */
    public void showInsideAd(Campaign campaign) {

        CampaignAnalytics.sendRequestCampaign("Splash", campaign.getPrimaryAd());

        sendSegmentAdRequested(campaign.getPrimaryAd());

        if (mCampaignView.getVisibility() == View.GONE) {
            mCampaignView.setVisibility(View.VISIBLE);
        }

        mAdInterface = new WebViewAdInterface(campaign, this);
        mCampaignView.addWebViewListener(mAdInterface);
        mCampaignView.showAd(campaign);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (campaign.getPrimaryAd() != null && campaign.getPrimaryAd().getShowInsideAdsInFullScreen()) {
                mCampaignView.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mCampaignView.getLayoutParams().width = FrameLayout.LayoutParams.MATCH_PARENT;
            mCampaignView.getLayoutParams().height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        mCampaignView.setForegroundGravity(Gravity.CENTER);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive flags are set again whenever focus returns, since the system bars can come
        // back while the window is unfocused.
        if (hasFocus) {
            // immersive fullscreen
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Shared by skipScreen and the delayed button reveal in onAdReceived. It is emptied in
     * skipScreen, onPause and onDestroy.
     */
    private Handler mHandler = new Handler();

    /**
     * Cancels every pending callback on mHandler, including the delayed reveal, and then posts a
     * single check 1 ms later. Repeated calls therefore collapse into one check.
     */
    private void skipScreen() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(() -> {
            try {
                // For example, with no active ad, an image background, versionChecked true and no
                // update pending, an enabled button is clicked and enter runs. A disabled button
                // leaves the screen in place.
                if (mActiveInsideAd == null && splash_background_video.getVisibility() != View.VISIBLE && versionChecked && !hasNewVersion) {
                    if (login_enter_btn.isEnabled()) {
                        login_enter_btn.performClick();
                    }
                } else if (ResellerProvider.showSkipBtnOnSplash() && (login_enter_btn.getVisibility() == View.GONE || login_enter_btn.getVisibility() == View.INVISIBLE)) {
                    skipSplashHandler.removeCallbacksAndMessages(null);
                    skipSplashHandler.postDelayed(() -> {
                        login_enter_btn.setVisibility(View.VISIBLE);
                        login_enter_btn.bringToFront();
                    }, 1);
                } else {
                    if (!hideEnterBtn()) {
                        login_enter_btn.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 1);
    }

    /**
     * Non-null while an inside ad is active; skipScreen will not auto-advance until it is cleared.
     */
    private InsideAd mActiveInsideAd;

    /**
     * Assigned in init and set to null once unregistered, so onStop and onDestroy unregister it at
     * most once.
     */
    private InstallReferrerBroadcastReceiver installReferrerBroadcastReceiver;

    /**
     * Registers the device as a set-top box on the first key press on the enter button, unless
     * Helper.checkIfSTB already recognises it. The build manufacturer is sent as the name, and the
     * returned list is cached. The listener is then removed, and returning false lets the key
     * event continue to normal handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (!Helper.checkIfSTB(this) && Build.MANUFACTURER != null) {

            AppController.getInstance().getApiBasicInterface().saveSTB(
                            ENTERPRISE_ID,
                            Build.MANUFACTURER)
                    .enqueue(new Callback<List<SettopboxDevicesDTO>>() {
                        @Override
                        public void onResponse(Call<List<SettopboxDevicesDTO>> call, Response<List<SettopboxDevicesDTO>> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                AppDatabaseProvider.provideSettoboxDevicesDataSource()
                                        .insertDevice(response.body().toArray(new SettopboxDevicesDTO[response.body().size()]))
                                        .subscribeOn(Schedulers.io())
                                        .subscribe();
                            }
                        }

                        @Override
                        public void onFailure(Call<List<SettopboxDevicesDTO>> call, Throwable t) {

                        }

                    });

        }

        login_enter_btn.setOnKeyListener(null);

        return false;
    }

    /**
     * Inner class, so it writes straight into this activity's referrer field. Broadcasts without a
     * "referrerId" extra leave the field unchanged.
     */
    public class InstallReferrerBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String referrerId = extras.getString("referrerId");
                if (referrerId != null) {
                    referrer = referrerId;
                }
            }
        }
    }

    /**
     * The advertising id is read on a new thread, because the lookup blocks and cannot run on the
     * main thread. A failure stores an empty id. When ResellerProvider disables the lookup, an
     * empty id is stored with limit-ad-tracking set to true.
     */
    private void readAndSaveAdId() {
        if (ResellerProvider.fetchAdId()) {
            new Thread(() -> {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this);

                    if (adInfo != null) {
                        SharedPreferencesHelper.putAdId(adInfo.getId());
                        SharedPreferencesHelper.putAdLimitTracking(adInfo.isLimitAdTrackingEnabled());
                    }

                } catch (Exception e) {
                    SharedPreferencesHelper.putAdId("");
                    Logger.logError("cannot get adid", e);
                }
            }).start();
        } else {
            SharedPreferencesHelper.putAdId("");
            SharedPreferencesHelper.putAdLimitTracking(true);
        }
    }

    /**
     * Checks store purchases for a logged-in user when in-app billing is supported. A guest has
     * the local purchase history cleared instead.
     */
    private void syncInApp() {
        if (AppController.isUserLoggedIn) {
            if (InAppManager.isInAppSupported()) {
                InAppManager.getInstance().checkPurchases();
            }
        } else {
            InAppHistory.clearCache();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending auto-advance checks are cancelled so the splash does not navigate while paused.
        mHandler.removeCallbacksAndMessages(null);
        if (mAdInterface != null) {
            mAdInterface.stopAd();
        }

        AppController.activityPaused();

        try {
            if (splash_background_video.isPlaying()) {
                splash_background_video.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Tears down the ad player and the poll, then unregisters the referrer receiver. An unregister
     * failure is logged instead of thrown.
     */
    @Override
    protected void onStop() {
        if (mCampaignView != null) {
            mCampaignView.destroyAdPlayer();
            mCampaignView.destroyPoll();
        }

        try {
            if (installReferrerBroadcastReceiver != null) {
                unregisterReceiver(installReferrerBroadcastReceiver);
                installReferrerBroadcastReceiver = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "onStop: ", e);
        }
        super.onStop();
    }

    private Handler skipSplashHandler = new Handler();

    /**
     * Cancels both handlers so no posted check runs after destruction. It then dismisses a showing
     * progress dialog, stops video playback, releases the receiver if onStop did not, and disposes
     * the token subscription.
     */
    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        skipSplashHandler.removeCallbacksAndMessages(null);
        Log.d(TAG, "onDestroy: ");
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }

            if (splash_background != null) {
                splash_background_video.stopPlayback();
            }
        } catch (Exception e) {
            Log.e(TAG, "onDestroy: ", e);
        }

        try {
            if (installReferrerBroadcastReceiver != null) {
                unregisterReceiver(installReferrerBroadcastReceiver);
                installReferrerBroadcastReceiver = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "onDestroy: ", e);
        }
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Every activity started from here inherits data. When the new intent has none, it takes the
     * current intent's data, or else the install referrer parsed as a URI. For example, a launch
     * with data X gives MainLayoutActivity data X.
     */
    @Override
    public void startActivity(Intent intent) {
        if (intent.getData() == null && getIntent() != null && getIntent().getData() != null) {
            intent.setData(getIntent().getData());
        } else if (intent.getData() == null && referrer != null) { // no intent data: fall back to the install referrer
            intent.setData(Uri.parse(referrer));
        }

        super.startActivity(intent);
    }

    /**
     * Moves the campaign on to its next item and clears the active ad. The rest is posted through
     * the campaign view. A poll follows only when the campaign is still ad-prioritized, has a poll
     * and the user is logged in; otherwise the player is destroyed.
     */
    public void endInsideAd(Campaign campaign) {
        campaign.shiftPriorityAd();
        mActiveInsideAd = null;
        mCampaignView.post(() -> {
            if (campaign.isAdPrioritized() && campaign.getInsidePoll() != null && AppController.isUserLoggedIn) {
                mCampaignView.showPoll(campaign);
            } else {
                mCampaignView.destroyAdPlayer();
                if (hideEnterBtn()) {
                    skipScreen();
                }
            }
        });
    }

    /**
     * Returns false, so each branch that checks it reveals the enter button, and the skipScreen
     * calls guarded by it are not made.
     */
    public boolean hideEnterBtn() {
        return false;
    }

    @Override
    public void onVastAdCompleted(Campaign campaign) {
        endInsideAd(campaign);
    }

    /**
     * Each of these four helpers sends one ad analytics event, tagged with the "splash" placement;
     * they differ only in the event label and the error text.
     */
    private void sendSegmentAdLearnMore(InsideAd primaryAd) {
        new FirebaseAnalyticsBundleBuilder().sendSegmentAdEvent(
                primaryAd,
                " Learn More",
                null,
                "splash"
        );
    }

    private void sendSegmentAdDisplayed(InsideAd primaryAd) {
        new FirebaseAnalyticsBundleBuilder().sendSegmentAdEvent(
                primaryAd,
                "Ad Displayed",
                null,
                "splash"
        );
    }

    private void sendSegmentAdRequested(InsideAd primaryAd) {
        new FirebaseAnalyticsBundleBuilder().sendSegmentAdEvent(
                primaryAd,
                "Ad Requested",
                null,
                "splash"
        );
    }

    private void sendSegmentAdFailed(InsideAd primaryAd, String error) {
        new FirebaseAnalyticsBundleBuilder().sendSegmentAdEvent(
                primaryAd,
                "Ad Failed",
                error,
                "splash"
        );
    }

    /**
     * Reports the failure and then tries the next ad. For example, with three ads, a failure on
     * the first shifts to and shows the second. On the last ad, a poll can follow as in
     * endInsideAd; otherwise the ad is cleared and skipScreen is scheduled.
     */
    @Override
    public void onVastAdError(Campaign campaign, String error) {
        sendSegmentAdFailed(campaign.getPrimaryAd(), error);
        if (campaign.getInsideAds().size() > 1) {
            campaign.shiftPriorityAd();
            showInsideAd(campaign);
        } else {
            campaign.shiftPriorityAd();
            if (campaign.isAdPrioritized() && campaign.getInsidePoll() != null && AppController.isUserLoggedIn) {
                mCampaignView.showPoll(campaign);
            } else {
                mActiveInsideAd = null;
                mCampaignView.destroyAdPlayer();
                skipScreen();
            }
        }
    }

    /**
     * The view changes run through runOnUiThread. The impression is recorded on the server and the
     * start is sent to analytics.
     */
    @Override
    public void onVastAdStarted(Campaign campaign) {
        runOnUiThread(() -> {
            login_enter_btn.setVisibility(View.VISIBLE);
            mCampaignView.setVisibility(View.VISIBLE);
            mCampaignView.getContainerView().setVisibility(View.VISIBLE);
        });

        RetrofitTasks.putInsideAdImpression(campaign.getPrimaryAd().getId());
        sendSegmentAdDisplayed(campaign.getPrimaryAd());
        CampaignAnalytics.sendStartCampaign("Splash", campaign.getPrimaryAd());
    }

    @Override
    public void onVastAdClicked(Campaign campaign) {
        sendSegmentAdLearnMore(campaign.getPrimaryAd());
        LotameAnalytics.getInstance().sendClickAdvertisement("Splash");
    }

    @Override
    public void onVastAdVolumeChanged(Campaign campaign, int volume) {
    }

    @Override
    public void onVastAdSkipped(Campaign campaign) {
        endInsideAd(campaign);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves every touch on the activity unconsumed.
        return false;
    }

    @Override
    public void onLocalAdClickLearnMore(Campaign campaign, String url) {
        sendSegmentAdLearnMore(campaign.getPrimaryAd());
        // Goes through the startActivity override, so the web view intent can also receive the
        // launch data or the referrer.
        startActivity(WebViewActivity.createIntent(this, url));
        LotameAnalytics.getInstance().sendClickAdvertisement("Splash");
    }

    @Override
    public void onLocalAdSound(Campaign campaign, boolean isOn) {
        //do nothing
    }

    @Override
    public void onLocalAdStart(Campaign campaign) {
        runOnUiThread(() -> {
            mCampaignView.setVisibility(View.VISIBLE);
            mCampaignView.getAdPlayerView().setVisibility(View.VISIBLE);
        });

        RetrofitTasks.putInsideAdImpression(campaign.getPrimaryAd().getId());
        sendSegmentAdDisplayed(campaign.getPrimaryAd());
        CampaignAnalytics.sendStartCampaign("Splash", campaign.getPrimaryAd());
    }

    /**
     * Stops the web view loading and reports the error. It then falls back through the ads as in
     * onVastAdError. After the last ad, skipScreen is called only when hideEnterBtn is true, so
     * leaving the splash falls to the enter button or an already scheduled check.
     */
    @Override
    public void onLocalAdError(Campaign campaign) {
        mCampaignView.getAdPlayerView().stopLoading();
        sendSegmentAdFailed(campaign.getPrimaryAd(), null);
        CampaignAnalytics.sendErrorCampaign("Splash", campaign.getPrimaryAd());

        if (campaign.getInsideAds().size() > 1) {
            campaign.shiftPriorityAd();
            showInsideAd(campaign);
        } else {
            campaign.shiftPriorityAd();
            if (campaign.isAdPrioritized() && campaign.getInsidePoll() != null && AppController.isUserLoggedIn) {
                mCampaignView.showPoll(campaign);
            } else {
                mActiveInsideAd = null;
                mCampaignView.destroyAdPlayer();
                if (hideEnterBtn()) {
                    skipScreen();
                }
            }
        }
    }

    /**
     * Same flow as endInsideAd, except the active ad is cleared before the campaign shifts.
     */
    @Override
    public void onLocalAdStop(Campaign campaign) {
        mActiveInsideAd = null;
        campaign.shiftPriorityAd();
        mCampaignView.post(() -> {
            if (campaign.isAdPrioritized() && campaign.getInsidePoll() != null && AppController.isUserLoggedIn) {
                mCampaignView.showPoll(campaign);
            } else {
                mCampaignView.destroyAdPlayer();
                if (hideEnterBtn()) {
                    skipScreen();
                }
            }
        });
    }

    @Override
    public void pollAnswered(Campaign activePoll) {
        //do nothing
    }

    /**
     * If user answered or dismissed poll and there is active inside ad after this flow.
     */
    @Override
    public void hidePoll(Campaign activePoll) {
        // Acts only while this activity is running. After the poll is removed, a campaign whose
        // poll came first plays its primary ad next; otherwise skipScreen is scheduled.
        if (Helper.isActivityRunning(SplashscreenActivity.class, this)) {
            mActivePoll = null;
            mCampaignView.destroyPoll();
            if (activePoll.getPrimaryAd() != null && activePoll.isPollPrioritized()) {
                showInsideAd(activePoll);
            } else {
                skipScreen();
            }
        }
    }
}
