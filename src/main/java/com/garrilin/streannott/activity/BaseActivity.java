/*
 * Gives every screen a shared frame with a progress overlay, banner ad slot, live and in-game
 * notification views and a customer-link widget, and handles deep links, the options menu and
 * navigation for all subclasses. The layout-resource overload of setContentView builds the frame.
 * onStart binds the two local services and onStop unbinds them; their callbacks drive the
 * notification and overlay views. In onResume, intent data goes through navigate and then
 * getMedia, which asks the backend for access and starts a player, web view, shop or dialog.
 * Network work is held in one CompositeDisposable: it is cleared in onStop, disposed in onDestroy
 * and rebuilt by setContentView once disposed.
 */
package com.garrilin.streannott.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.gson.Gson;
import com.zalvomex.exo2player.ExoPlayerSingleton;
import com.squareup.picasso.Picasso;
import com.garrilin.streannott.ColorSchemeRepository;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.deeplink.Deeplink;
import com.garrilin.streannott.dialogs.MaxUsersDialog;
import com.garrilin.streannott.dialogs.SubscriptionDialog;
import com.garrilin.streannott.fragment.BackHandledFragment;
import com.garrilin.streannott.fragment.RegisterDialogFragment;
import com.garrilin.streannott.googleadsmanager.GoogleAdsManager;
import com.garrilin.streannott.inside_game.announcement.AnnouncementManager;
import com.garrilin.streannott.inside_game.announcement.InsideGameOverlayBroadcastReceiver;
import com.garrilin.streannott.inside_game.announcement.InsideGameOverlayService;
import com.garrilin.streannott.inside_game.announcement.InsideGameOverlayServiceCallback;
import com.garrilin.streannott.inside_game.announcement.InsideGameOverlayView;
import com.garrilin.streannott.inside_game.announcement.InsideGameOverlayViewCallback;
import com.garrilin.streannott.inside_game.view.InsideGameMainActivity;
import com.garrilin.streannott.inside_game.view.InsideGamePlayActivity;
import com.garrilin.streannott.interfaces.AnalyticsScreenInterface;
import com.garrilin.streannott.interfaces.ColorSchemeDefiner;
import com.garrilin.streannott.login.LoginConnectActivity;
import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.model.content.Radio;
import com.garrilin.streannott.model.content.Triton;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.model.misc.ColorScheme;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.model.reseller.YoutubeVideos;
import com.garrilin.streannott.network.ConnectionProblemOfflineMode;
import com.garrilin.streannott.register.ui.RegisterActivity;
import com.garrilin.streannott.search.SearchActivity;
import com.garrilin.streannott.services.InsideLiveService;
import com.garrilin.streannott.shop.ShopActivity;
import com.garrilin.streannott.storage.app.AppDatabase;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.thumbview.InsideLiveNotificationView;
import com.garrilin.streannott.thumbview.MiniController;
import com.garrilin.streannott.util.BlurBuilder;
import com.garrilin.streannott.util.ConnectionHelper;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.StreamLanguageConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The base type for app screens. It receives callbacks from both local services, the two
 * notification views and the back-handling fragments, and provides the banner and color-scheme
 * hooks that subclasses inherit.
 */
public class BaseActivity extends AppCompatActivity
        implements BackHandledFragment.BackHandlerInterface
        , InsideLiveService.InsideLiveServiceCallback
        , InsideGameOverlayServiceCallback
        , InsideLiveNotificationView.InsideLiveCallback
        , InsideGameOverlayViewCallback
        , AnalyticsScreenInterface
        , ColorSchemeDefiner
        , GoogleAdsManager.BannerInterface {

    private static final String TAG = BaseActivity.class.getSimpleName();
    private Menu mMenu;
    /**
     * Set by fragments through setSelectedFragment, and given the first chance to consume a back
     * press in onBackPressed.
     */
    protected BackHandledFragment selectedFragment;
    private RelativeLayout main_menu_wrapper;
    private View main_menu_fragment;
    private GridView main_menu_gridview;
    /**
     * The container inside the shared frame that receives the subclass layout and the live
     * notification view. Every snackbar is anchored here, so the snackbar methods need the
     * layout-resource overload of setContentView to have run first.
     */
    private ViewGroup mContainer;
    private FrameLayout whatsAppWidget;
    /**
     * Plays two roles: it is the network callback registered in onResume and unregistered in
     * onPause, and it is the object that shows the offline dialog.
     */
    private ConnectionProblemOfflineMode mConnectionHelper;
    private ConnectivityManager mConnectivityManager;
    private NetworkRequest mNetworkRequest;
    private SearchView mSearchView;
    private InsideLiveNotificationView insideLiveNotificationView;
    private InsideGameOverlayView insideGameOverlayView;
    private InsideLiveService mInsideLiveService;
    private InsideGameOverlayService insideGameService;
    /**
     * Set to true as soon as bindService is called, not when the connection arrives, so the unbind
     * path still runs for a binding that has not connected yet.
     */
    private boolean mBoundInsideLive;
    private ServiceConnection mInsideLiveServiceConnection;
    private boolean mBoundInsideGame;
    private ServiceConnection mInsideGameServiceConnection;
    private FrameLayout insideGameAnnouncementContainer;
    /**
     * Starts as DEFAULT and is overwritten by each call to defineColorScheme.
     */
    public ColorScheme colorScheme = DEFAULT;
    /**
     * Created on the thread that builds the activity, which for an activity field is the main
     * thread. All of its pending messages are dropped in both onPause and onDestroy.
     */
    protected Handler mBaseHandler = new Handler();
    /**
     * Cleared in onStop so it can be reused after a restart, and disposed in onDestroy. A disposed
     * container disposes anything added to it, so setContentView replaces it when needed.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();


    /**
     * Screens that set a view of their own get no base frame, but the inside-game service
     * callbacks still reach their overlay view.
     */
    @Override
    public void setContentView(View view) {
        // Created only once per activity, so a later call keeps the same instance that the service
        // callbacks already use.
        if (insideGameOverlayView == null) {
            insideGameOverlayView = new InsideGameOverlayView(this);
        }
        super.setContentView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, because it becomes the window content itself at the
        // super.setContentView call below.
        View fullView = getLayoutInflater().inflate(R.layout.activity_base, null);
        mContainer = fullView.findViewById(R.id.container);
        whatsAppWidget = fullView.findViewById(R.id.base_whatsapp_widget);
        // Inflates the screen's own layout directly into the frame's container, so the subclass
        // views become children of mContainer.
        getLayoutInflater().inflate(layoutResID, mContainer);

        if (insideLiveNotificationView == null) {
            insideLiveNotificationView = new InsideLiveNotificationView(this);
        }
        // Added after the screen's own views, so it sits last in the container's child order.
        mContainer.addView(insideLiveNotificationView);

        if (insideGameOverlayView == null) {
            insideGameOverlayView = new InsideGameOverlayView(this);
        }

        insideGameAnnouncementContainer = fullView.findViewById(R.id.inside_game_overlay_container);
        insideGameAnnouncementContainer.addView(insideGameOverlayView);
        // The window gets its content only after the whole frame is assembled, so the findViewById
        // calls in init and showGlobalProgress can reach both the frame views and the subclass
        // views.
        super.setContentView(fullView);

        // This matters after onDestroy has disposed the container, for example when setContentView
        // runs again on a reused instance; without a new one, every later subscription would be
        // disposed as soon as it is added.
        if (mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }

        init();
        setupWhatsAppWidget();
        // The progress overlay starts visible. onResume hides it either directly or through the
        // deep-link handling.
        showGlobalProgress();
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Recolors the language item's title by spanning a foreground color over all of its
        // characters. The span covers 0 to length, so a title of any length is fully tinted.
        MenuItem item = menu.findItem(R.id.menu_language);
        if (item != null) {
            SpannableString s = new SpannableString(menu.findItem(R.id.menu_language).getTitle());
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.actionbar_overflow_text_color)), 0, s.length(), 0);
            menu.findItem(R.id.menu_language).setTitle(s);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both connections are built before onStart binds with them. Because each one is created
        // only once, bind and unbind always receive the same ServiceConnection object, which
        // unbindService requires.
        createInsideLiveServiceConnection();
        createInsideGameServiceConnection();
        screenEvent();

        // FLAG_SECURE is applied before super.onCreate and before any content is set on the
        // window.
        setupWindowFlags();

        super.onCreate(savedInstanceState);
        setupActionBar();
        setupConnectionDetector();
    }


    /**
     * The binder is cast to the service's LocalBinder, which only works for a binding inside the
     * same process. The callback is registered before needToShowView is called, so anything the
     * service pushes in response already reaches this activity.
     */
    private void createInsideLiveServiceConnection() {
        if (mInsideLiveServiceConnection == null) {
            mInsideLiveServiceConnection = new ServiceConnection() {

                @Override
                public void onServiceConnected(ComponentName className,
                                               IBinder service) {
                    InsideLiveService.LocalBinder binder = (InsideLiveService.LocalBinder) service;
                    mInsideLiveService = binder.getService();
                    mBoundInsideLive = true;
                    mInsideLiveService.addCallback(BaseActivity.this);
                    mInsideLiveService.needToShowView();
                }

                @Override
                public void onServiceDisconnected(ComponentName arg0) {
                    mBoundInsideLive = false;
                    mInsideLiveService.removeCallback(BaseActivity.this);
                    mInsideLiveService = null;
                }
            };
        }
    }


    /**
     * On connect, a user with no stored record has the announcement removed. If the service
     * already received one, the overlay is shown or hidden according to AnnouncementManager. If it
     * did not but an announcement should show, a broadcast carries the event start time. Otherwise
     * the overlay is hidden. This relies on insideGameOverlayView, which exists only after a
     * setContentView overload has run.
     */
    private void createInsideGameServiceConnection() {
        if (mInsideGameServiceConnection == null) {
            mInsideGameServiceConnection = new ServiceConnection() {

                @Override
                public void onServiceConnected(ComponentName className,
                                               IBinder service) {
                    InsideGameOverlayService.LocalBinder binder = (InsideGameOverlayService.LocalBinder) service;
                    insideGameService = binder.getService();
                    insideGameService.addCallback(BaseActivity.this);
                    mBoundInsideGame = true;

                    if (UserDatabaseProvider.provideUserDataSource().getUser() != null) {
                        if (insideGameService.isAnnouncementReceived()) {
                            if (AnnouncementManager.shouldShowAnnouncement()) {
                                insideGameOverlayView.show();
                            } else {
                                insideGameOverlayView.hide();
                            }
                        } else if (AnnouncementManager.shouldShowAnnouncement()) {
                            // Sent only when the service has not received the announcement itself.
                            // The start time travels under the "insideGameStartTimeArg" extra.
                            Intent intent = new Intent(InsideGameOverlayBroadcastReceiver.ACTION_SHOW_INSIDE_GAME_OVERLAY);
                            intent.putExtra("insideGameStartTimeArg", AnnouncementManager.getEvent().getEventStartTime());
                            sendBroadcast(intent);
                        } else {
                            insideGameOverlayView.hide();
                        }
                    } else {
                        insideGameService.removeAnnouncement();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName arg0) {
                    insideGameService.removeCallback(BaseActivity.this);
                    mBoundInsideGame = false;
                    insideGameService = null;
                }
            };
        }
    }

    /**
     * The request needs the internet capability. A network matches if it has any one of the three
     * added transports, so cellular, Wi-Fi or VPN each count as connected.
     */
    private void setupConnectionDetector() {
        NetworkRequest.Builder requestBuilder = new NetworkRequest.Builder();
        requestBuilder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        requestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        requestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        requestBuilder.addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        mNetworkRequest = requestBuilder.build();

        mConnectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        mConnectionHelper = new ConnectionProblemOfflineMode(this);
    }

    /**
     * FLAG_SECURE keeps this window out of screenshots and screen recordings whenever the stored
     * reseller asks for that. With no stored reseller, the window is left unchanged.
     */
    private void setupWindowFlags() {
        ResellerDTO resellerDTO = SharedPreferencesHelper.getFullReseller();
        if (resellerDTO != null && resellerDTO.isBlockScreenRecording()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Does nothing until a search view exists. When the intent carries "searchQuery", it expands
     * the search item, clears focus and fills in the text with submit set to false, so no new
     * search starts. It uses mMenu, which onCreateOptionsMenu sets.
     */
    protected void updateSearchView() {
        if (mSearchView == null)
            return;
        if (getIntent().hasExtra("searchQuery")) {
            mMenu.findItem(R.id.action_search).expandActionView();
            mSearchView.clearFocus();
            mSearchView.setQuery(getIntent().getStringExtra("searchQuery"), false);
        }
        setColor();
    }

    /**
     * Analytics are sent before anything else. Only a logged-in user is routed. Most routed types
     * clear the intent data so the next onResume does not handle the same link again. DETAILS,
     * BASIC and INVALID keep the data and hide the progress overlay on every screen except
     * MainLayoutActivity.
     */
    private void navigate(Uri uri) {
        if (uri == null)
            return;

        sendAnalytics();
        if (AppController.isUserLoggedIn) {

            Deeplink deeplink = new Deeplink(uri);

            switch (deeplink.getType()) {
                case DETAILS:
                    if (!(this instanceof MainLayoutActivity)) {
                        hideGlobalProgress();
                    }
                    break;
                case PLAYER:
                    proceedToPlayer(deeplink);
                    // Cleared only after proceedToPlayer, because getMedia reads
                    // getIntent().getData() before it starts its asynchronous request.
                    getIntent().setData(null);
                    break;
                case INSIDE_LIVE:
                    // Cleared before the launch, because the startActivity override copies this
                    // activity's intent data into any outgoing intent that has none.
                    getIntent().setData(null);
                    proceedToInsideLive(deeplink);
                    break;
                case TRITON:
                    getIntent().setData(null);
                    showPlayerIfNeeded();
                    break;
                case PLANS:
                    getIntent().setData(null);
                    proceedToPlans();
                    break;
                case INVALID:
                case BASIC:
                    if (!(this instanceof MainLayoutActivity)) {
                        hideGlobalProgress();
                    }
                    break;
                default:
                    break;
            }
        } else {
            hideGlobalProgress();
        }
    }

    private void proceedToPlayer(Deeplink deeplink) {
        StreamLanguageConfig.getInstance().setLanguage(null);
        getMedia(deeplink.getContentId());
    }

    /**
     * The streamer id comes from the "insideLiveUserId" query parameter of the link, while the
     * content id comes from the Deeplink parser. The extra keys used here must match the ones
     * LivePlayerWithAdsActivity reads, and onFollowStatusChanged uses the same keys.
     */
    private void proceedToInsideLive(Deeplink deeplink) {
        String contentId = deeplink.getContentId();
        String streamerId = deeplink.getUri().getQueryParameter("insideLiveUserId");
        Intent intent = new Intent(this, LivePlayerWithAdsActivity.class);
        intent.putExtra("from", "fromInsideLive");
        intent.putExtra("intentStreamingID", contentId);
        intent.putExtra("intentStreqamerID", streamerId);
        new FirebaseAnalyticsBundleBuilder().sendSegmentInsideLiveWatched(contentId, streamerId, "notification");
        startActivity(intent);
        // The default Object.toString begins with the class name, so this name check finishes the
        // current screen unless it is MainLayoutActivity.
        if (!toString().contains(MainLayoutActivity.class.getSimpleName()))
            finish();
        hideGlobalProgress();
    }

    private void proceedToPlans() {
        startActivityImpl(new Intent(this, ShopActivity.class));
    }

    /**
     * A null intent is ignored. If the transition call throws, the error is only printed and the
     * activity still starts.
     */
    private void startActivityImpl(Intent intent) {
        if (intent != null) {
            try {
                overridePendingTransition(0, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivity(intent);
        }
    }

    /**
     * When the link arrived with an "analytics" extra, the values 0, 1 and 2 send InternalURL,
     * ExternalURL or PlayMedia under DeepLinkNotification; any other value sends nothing. For
     * example, an extra of 1 logs ExternalURL. Without the extra, DeepLinkURL/PlayMedia is sent.
     * If the intent has no data, getData().toString() throws, and the catch swallows the error.
     */
    private void sendAnalytics() {
        if (getIntent().getData() != null && getIntent().hasExtra("analytics")) {
            int type = getIntent().getIntExtra("analytics", -1);
            switch (type) {
                case 0:
                    new FirebaseAnalyticsBundleBuilder()
                            .appendUserId(SharedPreferencesHelper.getUserId())
                            .appendContentID(getIntent().getData().toString())
                            .appendType("InternalURL")
                            .buildAndSend("DeepLinkNotification");
                    break;
                case 1:
                    new FirebaseAnalyticsBundleBuilder()
                            .appendUserId(SharedPreferencesHelper.getUserId())
                            .appendContentID(getIntent().getData().toString())
                            .appendType("ExternalURL")
                            .buildAndSend("DeepLinkNotification");
                    break;
                case 2:
                    new FirebaseAnalyticsBundleBuilder()
                            .appendUserId(SharedPreferencesHelper.getUserId())
                            .appendContentID(getIntent().getData().toString())
                            .appendType("PlayMedia")
                            .buildAndSend("DeepLinkNotification");
                    break;
                default:
                    break;
            }
        } else {
            try {
                new FirebaseAnalyticsBundleBuilder()
                        .appendUserId(SharedPreferencesHelper.getUserId())
                        .appendContentID(getIntent().getData().toString())
                        .appendType("PlayMedia")
                        .buildAndSend("DeepLinkURL");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The link is captured first, because navigate clears the intent data right after calling this
     * method. checkAccess runs on the io scheduler and its result is handled on the main thread.
     * The JSON response gives hasAccess, type, content and an optional code. Content is then
     * turned into a player, details, YouTube or web-view intent.
     */
    private void getMedia(String id) {
        Uri deeplinkData = getIntent().getData();
        mCompositeDisposable.add(AppController.getInstance().getApiInterface().checkAccess(
                SharedPreferencesHelper.getFullAccessToken()
                , id
                , null
                , SharedPreferencesHelper.getLastLoggedInAccountProfile() != null ? SharedPreferencesHelper.getLastLoggedInAccountProfile().getId() : null
                , false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    // Hidden first, so every outcome below leaves the overlay gone, including the
                    // early returns.
                    hideGlobalProgress();

                    boolean hasAccess = object.get("hasAccess").getAsBoolean();
                    String type = object.get("type").getAsString();

                    // For vod, only a published video without access is blocked; an unpublished
                    // video continues to the details branch. For example, {type:"radio",
                    // hasAccess:false, code:627} goes to the max-users dialog and returns, and any
                    // other code shows the no-access flow instead.
                    if (type.equals("vod")) {
                        if (new Gson().fromJson(object.get("content"), FeaturedContentDTO.class) != null) {
                            VideoOnDemand video = new Gson().fromJson(object.get("content"), VideoOnDemand.class);
                            if (video.isPublished() && !hasAccess) {
                                if (object.has("code") && object.get("code").getAsInt() == 627) {
                                    showNoAccessMaxUsers();
                                } else {
                                    showNoAccess();
                                }
                                return;
                            }
                        }
                    } else if (!hasAccess) {
                        if (object.has("code") && object.get("code").getAsInt() == 627) {
                            showNoAccessMaxUsers();
                        } else {
                            showNoAccess();
                        }
                        return;
                    }

                    // Gson returns null for missing or JSON-null content, so in that case nothing
                    // is launched.
                    if (new Gson().fromJson(object.get("content"), FeaturedContentDTO.class) != null) {

                        // Maps the type string to a branch number: vod 0, triton 1, radio 2,
                        // channel 3, youtube_video 4. An unknown type stays at -1, which leaves
                        // intent null and falls through to the URL handling below.
                        int switchExpr = -1;
                        switch (type) {
                            case "vod":
                                switchExpr = 0;
                                break;
                            case "channel":
                                switchExpr = 3;
                                break;
                            case "radio":
                                switchExpr = 2;
                                break;
                            case "triton":
                                switchExpr = 1;
                                break;
                            case "youtube_video":
                                switchExpr = 4;
                                break;
                            default:
                                break;
                        }
                        Intent intent = null;
                        switch (switchExpr) {
                            case 0: {
                                VideoOnDemand video = VideoOnDemand.createVodFromJson(object);
                                // An unpublished video opens MainLayoutActivity with showMovie
                                // set. It is identified by the requested id, or by the video's own
                                // id when the request id is empty. A published video goes straight
                                // to the player.
                                if (!video.isPublished()) {
                                    intent = new Intent(this, MainLayoutActivity.class);
                                    intent.putExtra("intentVodId", id);
                                    if (TextUtils.isEmpty(id))
                                        intent.putExtra("intentVodId", video.getId());
                                    intent.putExtra("showMovie", true);
                                } else {
                                    intent = new Intent(this, LivePlayerWithAdsActivity.class);
                                }
                                // The video is wrapped with its first category, or with null when
                                // it has none.
                                if (video.getCategories() != null && video.getCategories().size() > 0) {
                                    intent.putExtra("intentVod", new VideoOnDemand(video, video.getCategories().get(0)));
                                } else {
                                    intent.putExtra("intentVod", new VideoOnDemand(video, null));
                                }
                                intent.putExtra("from", "fromVod");
                                break;
                            }
                            case 1: {
                                Triton triton = new Gson().fromJson(object.get("content"), Triton.class);
                                intent = new Intent(this, LivePlayerWithAdsActivity.class);
                                intent.putExtra("from", "fromTriton");
                                intent.putExtra("intentTriton", triton);
                                break;
                            }
                            case 2: {
                                Radio radio = new Gson().fromJson(object.get("content"), Radio.class);
                                intent = new Intent(this, LivePlayerWithAdsActivity.class);
                                intent.putExtra("from", "fromRadio");
                                intent.putExtra("URL", ConnectionHelper.getRadioURL(radio.getId(), radio.getExternalStreamType()));
                                intent.putExtra("intentRadio", radio);
                                break;
                            }
                            case 3: {
                                Channel channel = Channel.createChannelFromJson(object);
                                intent = new Intent(this, LivePlayerWithAdsActivity.class);
                                intent.putExtra("from", "fromChannels");
                                intent.putExtra("intentChannel", channel);
                                break;
                            }
                            case 4:
                                YoutubeVideos youtubeVideo = new Gson().fromJson(object.get("content"), YoutubeVideos.class);
                                String playlist = "playlist";
                                // A "playlist" item opens YoutubeActivity with the requested id as
                                // playlistId. A single video uses the standalone YouTube player
                                // when the YouTube API service reports SUCCESS, and otherwise
                                // falls back to a web view of the watch page.
                                if (youtubeVideo.getType().equals(playlist)) {
                                    intent = new Intent(this, YoutubeActivity.class);
                                    intent.putExtra("from", "fromAppLayout");
                                    intent.putExtra("playlistId", id);
                                } else {
                                    if (YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(this).equals(YouTubeInitializationResult.SUCCESS)) {
                                        intent = YouTubeStandalonePlayer.createVideoIntent(
                                                this, AppController.getGoogleCloudDeveloperK(), id, 0, true, false);
                                    } else {
                                        intent = new Intent(this, WebViewActivity.class);
                                        intent.putExtra("intentWebURL", "https://www.youtube.com/watch?v=" + id);
                                    }
                                }
                                break;
                            default:
                                break;
                        }

                        // With no content intent, the original link decides. A web URL opens
                        // outside the app when the intent has openExternalUrl set to true.
                        // Otherwise it opens in WebViewActivity, but only for a logged-in user and
                        // only when the link does not contain the listed host string. A link that
                        // is not a web URL gets the no-access flow.
                        if (intent == null) {
                            if (!TextUtils.isEmpty(deeplinkData.toString()) && Patterns.WEB_URL.matcher(deeplinkData.toString()).matches()) {
                                if (getIntent().hasExtra("openExternalUrl") && getIntent().getBooleanExtra("openExternalUrl", false)) {
                                    Intent openWebView = new Intent(Intent.ACTION_VIEW);
                                    openWebView.setData(deeplinkData);
                                    startActivityImpl(openWebView);
                                } else {
                                    if (AppController.isUserLoggedIn
                                            && !deeplinkData.toString().contains("brandapp.example")) {
                                        startActivityImpl(WebViewActivity.createIntent(this, deeplinkData.toString()));
                                    }
                                }
                            } else {
                                showNoAccess();
                            }
                        } else {
                            startActivityImpl(intent);
                        }
                    }
                }, e -> {
                    hideGlobalProgress();
                    Log.e(TAG, "getMedia: ", e);
                }));
    }

    private void showNoAccessMaxUsers() {
        new MaxUsersDialog().show(getSupportFragmentManager(), TAG);
    }

    /**
     * Users signed in through the skip-auto-user path get a register prompt instead of the
     * subscription dialog.
     */
    private void showNoAccess() {
        if (!ResellerProvider.isLoggedWithSkipAutoUser()) {
            new SubscriptionDialog().show(getSupportFragmentManager(), SubscriptionDialog.TAG);
        } else {
            RegisterDialogFragment.newInstance(getString(R.string.create_account_content)).show(getSupportFragmentManager(), RegisterDialogFragment.TAG);
        }
    }

    /**
     * The base context is wrapped with the language saved in preferences, so this activity's
     * resources resolve in that locale. The database instance is obtained before that lookup.
     */
    @Override
    protected void attachBaseContext(Context context) {
        AppDatabase.getInstance(context);
        super.attachBaseContext(Helper.changeLocale(context, SharedPreferencesHelper.getSelectedLanguage(context)));
    }

    /**
     * Every screen except LoginConnectActivity gets an up arrow tinted with the detail back color;
     * if the tint fails, the arrow keeps its own color. The custom bar view and the top-bar
     * background apply only to logged-in users and only outside LoginConnectActivity.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {

            // The default toString starts with the class name, so this is a name check that skips
            // the login-connect screen.
            if (!toString().contains(LoginConnectActivity.class.getSimpleName())) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayShowCustomEnabled(true);

                Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_left_24);
                try {
                    upArrow.setTint(AppDatabaseProvider.provideDetailColorSource().getBackColor().getVal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                actionBar.setHomeAsUpIndicator(upArrow);
            }

            if (AppController.isUserLoggedIn) {
                if (!(this instanceof LoginConnectActivity)) {
                    actionBar.setCustomView(Helper.createActionBarCustomView(this, true, true));
                    if (getSupportActionBar() != null) {
                        try {
                            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ColorSchemeRepository.getInstance().getColorScheme().getTopBar().getVal()));
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on every resume. It shows the offline dialog when there is no connection, except on
     * DownloadsActivity, and refreshes the mini player. It then retries init if the menu view was
     * not found yet, or collapses an open menu. Remaining deep-link data is handled, or the
     * overlay is hidden. Finally it registers the network callback that onPause removes, and loads
     * a banner on all screens except login and register.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Same toString name check as in setupActionBar, here for DownloadsActivity.
        if (!AppController.getInstance().hasConnection() && !toString().contains(DownloadsActivity.class.getSimpleName()))
            mConnectionHelper.showOfflineModeDialog();

        MiniController.updateMEDIA(MiniController.UpdateType.UPDATE_PLAYER);

        if (main_menu_fragment == null)
            init();
        else {
            if (main_menu_fragment.getVisibility() == View.VISIBLE)
                main_menu_fragment.setVisibility(View.GONE);
        }

        if (getIntent().getData() != null) {
            navigate(getIntent().getData());
        } else {
            hideGlobalProgress();
        }

        mConnectivityManager.registerNetworkCallback(mNetworkRequest, mConnectionHelper);

        if (!(this instanceof LoginConnectActivity) && !(this instanceof RegisterActivity)) {
            prepareBannerAd();
        }
    }

    /**
     * The service is started before it is bound. A started service keeps running after unbind, so
     * it outlives this screen. If the start throws, the error is ignored, and BIND_AUTO_CREATE
     * still creates the service for the binding.
     */
    private void bindInsideLiveService() {
        Intent intent = new Intent(BaseActivity.this, InsideLiveService.class);
        if (!Helper.isServiceRunning(InsideLiveService.class, BaseActivity.this)) {
            try {
                startService(intent);
            } catch (Exception ignored) {
            }
        }
        bindService(intent, mInsideLiveServiceConnection, Context.BIND_AUTO_CREATE);
        mBoundInsideLive = true;
    }

    private void bindInsideGameService() {
        Intent intent = new Intent(BaseActivity.this, InsideGameOverlayService.class);
        if (!Helper.isServiceRunning(InsideGameOverlayService.class, BaseActivity.this)) {
            try {
                startService(intent);
            } catch (Exception ignored) {
            }
        }
        bindService(intent, mInsideGameServiceConnection, Context.BIND_AUTO_CREATE);
        mBoundInsideGame = true;
    }

    /**
     * The flag guard makes a second call a no-op. This matters because both onStop and onDestroy
     * call this method, and unbinding a connection that is not bound throws.
     */
    private void unbindInsideLiveService() {
        if (mBoundInsideLive) {
            if (mInsideLiveService != null) {
                mInsideLiveService.removeCallback(this);
            }
            unbindService(mInsideLiveServiceConnection);
            mBoundInsideLive = false;
            mInsideLiveService = null;
        }
    }

    private void unbindInsideGameService() {
        if (mBoundInsideGame) {
            if (insideGameService != null) {
                insideGameService.removeCallback(this);
            }
            unbindService(mInsideGameServiceConnection);
            mBoundInsideGame = false;
            insideGameService = null;
        }
    }

    /**
     * Unregisters the callback that onResume registered, releases the mini player, drops queued
     * handler work and turns off the transition animation everywhere except ShopActivity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mConnectivityManager.unregisterNetworkCallback(mConnectionHelper);
        MiniController.updateMEDIA(MiniController.UpdateType.RELEASE_PLAYER);
        mBaseHandler.removeCallbacksAndMessages(null);
        if (!(this instanceof ShopActivity)) {
            overridePendingTransition(0, 0);
        }

        // playback state 3 is the player's ready state
        if (AppController.getInstance().hasConnection() && ExoPlayerSingleton.getInstance().getPlayer().getPlayWhenReady() && ExoPlayerSingleton.getInstance().getPlayer().getPlaybackState() == 3) {
            // The player keeps going only when connected, set to play, and in state 3. It then
            // always plays in picture-in-picture mode, and otherwise follows isFloatingPlaying.
            // For example, a connected, ready, playing player outside picture-in-picture with
            // isFloatingPlaying false is paused; any other state is paused too.
            if (AppController.isInPipMode) {
                ExoPlayerSingleton.getInstance().getPlayer().setPlayWhenReady(true);
            } else {
                ExoPlayerSingleton.getInstance().getPlayer().setPlayWhenReady(AppController.isFloatingPlaying);
            }
        } else {
            ExoPlayerSingleton.getInstance().getPlayer().setPlayWhenReady(false);

        }
    }

    @Override
    protected void onStart() {
        // Binding starts before super.onStart, paired with the unbinding in onStop.
        bindInsideGameService();
        bindInsideLiveService();
        super.onStart();
    }

    @Override
    protected void onStop() {
        unbindInsideLiveService();
        unbindInsideGameService();
        // Clear rather than dispose: requests still in flight are dropped, but the container stays
        // usable if the activity restarts.
        mCompositeDisposable.clear();
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The layout direction is set from the current locale before the change is passed on, so
        // right-to-left languages stay mirrored.
        newConfig.setLayoutDirection(getResources().getConfiguration().locale);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {

        // Disposing here stops any late result from touching a destroyed activity. Both unbind
        // calls are harmless if onStop already unbound.
        mCompositeDisposable.dispose();
        mConnectionHelper.destroy();
        mBaseHandler.removeCallbacksAndMessages(null);
        unbindInsideLiveService();
        unbindInsideGameService();

        super.onDestroy();
    }

    /**
     * The menu view is optional. When a layout lacks it, the fields stay null and menu actions do
     * nothing. When present, it starts hidden.
     */
    private void init() {
        main_menu_fragment = findViewById(R.id.main_menu_fragment);
        if (main_menu_fragment != null) {
            main_menu_gridview = main_menu_fragment.findViewById(R.id.main_menu_gridview);
            main_menu_wrapper = main_menu_fragment.findViewById(R.id.main_menu_wrapper);
            main_menu_fragment.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While the progress overlay is visible, every menu tap is consumed and ignored.
        if (isGlobalProgressVisible()) {
            return true;
        }

        int id = item.getItemId();

        if (id == R.id.action_menu) {
            showOrHideMainMenu();
            return true;
        }


        // Up goes to MainLayoutActivity, clearing the stack above it, when a logged-in user does
        // not have it running. An in-game screen returns to InsideGamePlayActivity as single-top
        // and finishes. Any other screen just finishes.
        if (id == android.R.id.home) {
            if (AppController.isUserLoggedIn && !MainLayoutActivity.isRunning) {
                Intent mainPage = new Intent(this, MainLayoutActivity.class);
                mainPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mainPage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mainPage);
            } else if (getIntent().hasExtra("insideGame") && getIntent().getBooleanExtra("insideGame", false)) {
                Intent intent = new Intent(this, InsideGamePlayActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Used for TRITON links. It asks the backend for one Triton item and opens the player as a new
     * clear-top task. Errors are only logged.
     */
    private void showPlayerIfNeeded() {
        mCompositeDisposable.add(AppController.getInstance().getApiInterface().getRandomTriton(SharedPreferencesHelper.getFullAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(triton -> {
                    if (triton != null) {
                        Intent intent = new Intent(this, LivePlayerWithAdsActivity.class);
                        intent.putExtra("from", "fromTriton");
                        intent.putExtra("intentTriton", triton);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }, e -> Log.e(TAG, "showPlayerIfNeeded: ", e)));
    }


    /**
     * Hides the soft keyboard before toggling. Opening the menu logs two analytics events and,
     * after the next layout pass, sets a blurred snapshot of the content view as the wrapper
     * background. The listener removes itself on its first call, so the blur is computed once per
     * opening.
     */
    protected void showOrHideMainMenu() {
        if (main_menu_fragment != null) {

            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            if (main_menu_fragment.getVisibility() == View.VISIBLE) {
                main_menu_fragment.setVisibility(View.GONE);
            } else {
                new FirebaseAnalyticsBundleBuilder()
                        .appendUserId(SharedPreferencesHelper.getUserId())
                        .appendScreen("Menu")
                        .buildAndSend("OpenScreen");

                new FirebaseAnalyticsBundleBuilder().sendSegmentScreenVisitedEvent("Menu");

                main_menu_fragment.setVisibility(View.VISIBLE);
                if (main_menu_wrapper != null) {
                    main_menu_wrapper.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            main_menu_wrapper.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            Bitmap bitmap = BlurBuilder.blur(findViewById(android.R.id.content), getWindowManager(), "#BF000000");
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                            main_menu_wrapper.setBackground(bitmapDrawable);
                        }
                    });
                }
            }
        }
    }

    /**
     * Assumes main_menu_fragment was found, so it must only be called on screens whose layout
     * contains the menu view.
     */
    public Boolean isMenuVisible() {
        return main_menu_fragment.getVisibility() == View.VISIBLE;
    }

    /**
     * Stores the menu for updateSearchView and setColor. The search icon survives only on
     * MainLayoutActivity, when the reseller neither shows full search on main nor hides the bar.
     * Because supportsNewSearch returns true, the full search item survives only on
     * SearchActivity. The right menu item is kept when there is no reseller or it allows the icon,
     * except on the search and inbox screens.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        ResellerDTO resellerDTO = SharedPreferencesHelper.getFullReseller();

        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem menu_item = menu.findItem(R.id.action_menu);

        Log.d("T", ": " + menu_item.getItemId());

        if (ResellerProvider.showFullSearchOnMain()
                || !(this instanceof MainLayoutActivity)
                || resellerDTO != null && resellerDTO.getHideSearchBar()) {
            menu.removeItem(R.id.action_search_icon);
        }
        if ((resellerDTO != null && resellerDTO.getHideSearchBar())
                || (!(this instanceof MainLayoutActivity) && !(this instanceof SearchActivity))) {
            menu.removeItem(R.id.action_search);
        }
        if (supportsNewSearch()) {
            if ((this instanceof MainLayoutActivity) && menu.findItem(R.id.action_search) != null) {
                menu.removeItem(R.id.action_search);
            }
        }

        // A null reseller counts as allowing the right menu icon.
        if (resellerDTO == null || resellerDTO.isShowRightMenuIcon()) {
            if (this instanceof SearchActivity || this instanceof InboxActivity) {
                menu.removeItem(R.id.action_menu);
            } else {
                if (menu_item.getActionView() != null) {
                    menu_item.getActionView().setOnClickListener(v -> showOrHideMainMenu());
                }
                Helper.checkNotificationIcon(this, menu.findItem(R.id.action_menu));
            }
        } else {
            menu.removeItem(R.id.action_menu);
        }

        // Places the reseller logo as the home item's action view. Any failure, such as a menu
        // without a home item, is swallowed, and the menu is still shown.
        try {
            MenuItem backItem = menu.findItem(android.R.id.home);
            ImageView actionImageView = new ImageView(getBaseContext());
            actionImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            actionImageView.setAdjustViewBounds(true);

            // View.setForegroundGravity exists only from API 23.
            if (Build.VERSION.SDK_INT >= 23) {
                actionImageView.setForegroundGravity(Gravity.START);
            }
            if (resellerDTO != null) {
                Picasso.get().load(resellerDTO.getLogo()).into(actionImageView);
            }
            actionImageView.setLayoutDirection(getResources().getConfiguration().getLayoutDirection());
            backItem.setActionView(actionImageView);
        } catch (Exception ignored) {
        }

        return true;
    }

    /**
     * The base color is the theme color, or dark gray when the action bar has no custom view. The
     * contrast color of that base is then applied to every menu icon. Each drawable is mutated
     * first, so drawables shared from resources elsewhere are not tinted too. The search view's
     * children are forced to white.
     */
    private void setColor() {
        int defaultTextColor = getResources().getColor(R.color.default_theme_color);
        if (getSupportActionBar() != null && getSupportActionBar().getCustomView() == null) {
            defaultTextColor = Color.DKGRAY;
        }
        defaultTextColor = com.garrilin.streannott.util.TextUtils.getContrastColor(defaultTextColor);
        for (int i = 0; i < mMenu.size(); i++) {
            Drawable drawable = mMenu.getItem(i).getIcon();
            if (drawable != null) {
                drawable.mutate();
                drawable.setColorFilter(defaultTextColor, PorterDuff.Mode.SRC_ATOP);
            }
        }
        setChildrenColorFilter(mSearchView, Color.WHITE);
    }

    /**
     * Walks the view tree recursively. Text views get the color for text, hint and compound
     * drawables, and a background of 0, which is transparent. Image views get a color filter. The
     * search auto-complete field also gets the link color.
     */
    private void setChildrenColorFilter(ViewGroup view, @ColorInt int color) {
        for (int i = 0; i < view.getChildCount(); i++) {
            View childView = view.getChildAt(i);
            if (childView instanceof ViewGroup) {
                setChildrenColorFilter((ViewGroup) childView, color);
            } else if (childView instanceof AppCompatTextView) {
                AppCompatTextView textView = (AppCompatTextView) childView;
                textView.setTextColor(color);
                textView.setHintTextColor(color);
                childView.setBackgroundColor(0);
                for (int j = 0; j < textView.getCompoundDrawables().length; j++) {
                    Drawable drawable = textView.getCompoundDrawables()[j];
                    if (drawable != null) {
                        drawable.mutate();
                        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    }
                }
            } else if (childView instanceof AppCompatImageView) {
                AppCompatImageView imageView = (AppCompatImageView) childView;
                imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            } else if (childView instanceof SearchView.SearchAutoComplete) {
                SearchView.SearchAutoComplete textView = (SearchView.SearchAutoComplete) childView;
                textView.setTextColor(color);
                textView.setHintTextColor(color);
                textView.setLinkTextColor(color);
                childView.setBackgroundColor(0);
                for (int j = 0; j < textView.getCompoundDrawables().length; j++) {
                    Drawable drawable = textView.getCompoundDrawables()[j];
                    if (drawable != null) {
                        drawable.mutate();
                        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                    }
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // remote-control key that toggles the main menu
        if (keyCode == 179)
            showOrHideMainMenu();
        // Passed on to super after the toggle, so the key's default handling still runs.
        return super.onKeyDown(keyCode, event);
    }

    public void setBackground(int resource, int opacity) {
    }

    /**
     * Fragments register themselves here so onBackPressed can offer them the event first.
     */
    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        this.selectedFragment = selectedFragment;
    }

    @Override
    public void onBackPressed() {
        // Currently selected fragment did not consume the back press event
        // Let's try to consume it here
        if (selectedFragment == null || !selectedFragment.onBackPressed()) {
            // An open menu is closed first, and nothing else happens on that press.
            if (main_menu_fragment != null && main_menu_fragment.getVisibility() == View.VISIBLE) {
                main_menu_fragment.setVisibility(View.GONE);
            } else {
                // When the main screen is not running, this screen stays open and the user record
                // is loaded asynchronously. MainLayoutActivity is launched only if a user exists.
                // The empty error consumer, after doOnError logs, keeps RxJava from raising an
                // unhandled-error exception.
                if (!MainLayoutActivity.isRunning) {
                    mCompositeDisposable.add(UserDatabaseProvider.provideUserDataSource()
                            .getUserAsync()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(e -> Log.e(TAG, "onBackPressed: ", e))
                            .subscribe(user -> {
                                if (user != null) {
                                    Intent intent = new Intent(this, MainLayoutActivity.class);

                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }, e -> {
                            }));


                } else {
                    // As the task root, the screen simply finishes. Otherwise an in-game screen
                    // returns to the play activity before finishing.
                    if (isTaskRoot()) {
                        finish();
                    } else {
                        if (getIntent().hasExtra("insideGame") && getIntent().getBooleanExtra("insideGame", false)) {
                            Intent intent = new Intent(this, InsideGamePlayActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                        } else {
                            finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * Every outgoing intent without data inherits this screen's link and openExternalUrl flag.
     * That is why navigate clears the intent data before launching; for example, a PLANS link
     * would otherwise reach ShopActivity, which would handle the same link again.
     */
    @Override
    public void startActivity(Intent intent) {
        if (getIntent() != null && getIntent().getData() != null && intent.getData() == null) {
            intent.setData(getIntent().getData());
            intent.putExtra("openExternalUrl", getIntent().getBooleanExtra("openExternalUrl", false));
        }
        super.startActivity(intent);
    }

    /**
     * Forwarded from the live service. The view exists only once the layout-resource overload of
     * setContentView has run, so other screens ignore the call.
     */
    @Override
    public void showNotificationView(String streamerName, String streamerImagePath, String streamerId, boolean needToUpdateView) {
        if (insideLiveNotificationView != null) {
            insideLiveNotificationView.showNotification(streamerName, streamerImagePath, streamerId, needToUpdateView);
        }
    }

    public void showSnackbarMessage(int resource) {
        Snackbar.make(mContainer, resource, Snackbar.LENGTH_LONG).show();
    }

    public void showSnackbarMessage(String resource) {
        Snackbar.make(mContainer, resource, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Indefinite snackbars stay until the action is pressed or they are dismissed elsewhere.
     */
    public void showSnackbarMessageWithAction(String resource, String actionTitle, View.OnClickListener listener) {
        Snackbar.make(mContainer, resource, Snackbar.LENGTH_INDEFINITE)
                .setAction(actionTitle, listener)
                .show();
    }

    public void showSnackbarMessageWithAction(int resource, int actionTitle, View.OnClickListener listener) {
        Snackbar.make(mContainer, resource, Snackbar.LENGTH_INDEFINITE)
                .setAction(actionTitle, listener)
                .show();
    }

    /**
     * The action only dismisses the snackbar.
     */
    public void showSnackbarMessageWithAction(String resource, String actionTitle) {
        Snackbar snackbar = Snackbar.make(mContainer, resource, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(actionTitle, v -> snackbar.dismiss())
                .show();
    }

    public void showSnackbarMessageWithAction(int resource, int actionTitle) {
        Snackbar snackbar = Snackbar.make(mContainer, resource, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(actionTitle, v -> snackbar.dismiss())
                .show();
    }

    @Override
    public void hideView() {
        if (insideLiveNotificationView != null) {
            insideLiveNotificationView.hideView();
        }
    }

    /**
     * Tells the live service that the notification view was removed, when a binding is active.
     */
    @Override
    public void onRemoved() {
        if (mInsideLiveService != null) {
            mInsideLiveService.viewRemoved();
        }
    }

    /**
     * The follow status goes to the service when it is bound. The player is then opened even when
     * showPlayer is false, using the same extras as a live deep link, with analytics marked
     * "follow".
     */
    @Override
    public void onFollowStatusChanged(boolean showPlayer, String insideLiveId, String insideLiveUserId) {
        if (mInsideLiveService != null) {
            mInsideLiveService.setFollowedStatus(showPlayer, insideLiveId);
        }

        Intent intent = new Intent(this, LivePlayerWithAdsActivity.class);
        intent.putExtra("from", "fromInsideLive");
        intent.putExtra("intentStreamingID", insideLiveId);
        intent.putExtra("intentStreqamerID", insideLiveUserId);
        new FirebaseAnalyticsBundleBuilder().sendSegmentInsideLiveWatched(insideLiveId, insideLiveUserId, "follow");
        startActivity(intent);
    }


    /**
     * The overlay is looked up on each call, so on screens without the base frame these methods do
     * nothing, and isGlobalProgressVisible returns false.
     */
    public void showGlobalProgress() {
        FrameLayout baseProgressBar = findViewById(R.id.baseProgressBar);
        if (baseProgressBar != null) {
            baseProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideGlobalProgress() {
        FrameLayout baseProgressBar = findViewById(R.id.baseProgressBar);
        if (baseProgressBar != null) {
            baseProgressBar.setVisibility(View.GONE);
        }
    }

    public boolean isGlobalProgressVisible() {
        FrameLayout baseProgressBar = findViewById(R.id.baseProgressBar);
        return baseProgressBar != null && baseProgressBar.getVisibility() == View.VISIBLE;
    }

    /**
     * The widget opens the link from a string resource. An empty link hides the widget, and a
     * failed launch, such as no app to handle the link, is ignored.
     */
    protected void setupWhatsAppWidget() {
        if (whatsAppWidget != null && whatsAppWidget.findViewById(R.id.whatsapp_icon_wrapper) != null) {
            if (!TextUtils.isEmpty(getString(R.string.whatsapp_customer_link))) {
                whatsAppWidget.findViewById(R.id.whatsapp_icon_wrapper).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent whatsAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.whatsapp_customer_link)));
                            startActivity(whatsAppIntent);
                        } catch (Exception ignored) {
                        }
                    }
                });
            } else {
                hideWhatsAppWidget();
            }
        }
    }

    public void showWhatsAppWidget() {
        // The same empty-link check keeps the widget hidden even when a subclass asks to show it.
        if (whatsAppWidget != null && !TextUtils.isEmpty(getString(R.string.whatsapp_customer_link))) {
            whatsAppWidget.setVisibility(View.VISIBLE);
        }
    }

    protected void hideWhatsAppWidget() {
        if (whatsAppWidget != null) {
            whatsAppWidget.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every resume when the banner manager is supported, and then needs banner_ad_wrapper
     * in the layout. Old children are removed, and any ad views among them are destroyed, before a
     * fresh banner is added. The container is shown when an ad loads and hidden when loading
     * fails.
     */
    @Override
    public void prepareBannerAd() {
        GoogleAdsManager adsManager = GoogleAdsManager.getBannerManager();
        if (adsManager.isSupported()) {
            FrameLayout mBannerContainer = findViewById(R.id.banner_ad_wrapper);

            AdManagerAdView mAdView = new AdManagerAdView(this);
            mAdView.setAdSizes(AdSize.BANNER);

            mAdView.setAdUnitId(adsManager.getUnitId());

            try {
                for (int i = 0; i < mBannerContainer.getChildCount(); i++) {
                    if (mBannerContainer.getChildAt(i) instanceof AdManagerAdView) {
                        ((AdManagerAdView) mBannerContainer.getChildAt(i)).destroy();
                    }
                    mBannerContainer.removeView(mBannerContainer.getChildAt(i));
                }
            } catch (Exception ignored) {
            }
            mBannerContainer.addView(mAdView);
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder()
                    .build();
            try {
                mAdView.loadAd(adRequest);
            } catch (Exception ignored) {
            }

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.e(TAG, "Banner - onAdLoaded");
                    mBannerContainer.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {
                    Log.e(TAG, "Banner - error " + errorCode);
                    mBannerContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdOpened() {
                }
            });
        }
    }

    /**
     * These service and overlay callbacks assume the in-game overlay view was created by a
     * setContentView overload.
     */
    @Override
    public void showOverlay() {
        insideGameOverlayView.show();
    }

    @Override
    public void onTimerTick(String countdownFormatted) {
        insideGameOverlayView.setTimerCountdownText(countdownFormatted);
    }

    @Override
    public void onGameCanceled() {
        insideGameOverlayView.hide();
    }

    @Override
    public void onInsideGameOverlayClose() {
        // Closing the overlay removes the announcement in the bound service.
        insideGameService.removeAnnouncement();
    }

    @Override
    public void onInsideGameOverlayClick() {
        startActivity(new Intent(this, InsideGameMainActivity.class));
    }

    /**
     * Keeps the interface's default scheme in the public colorScheme field as well as returning
     * it.
     */
    @Override
    public ColorScheme defineColorScheme() {
        colorScheme = ColorSchemeDefiner.super.defineColorScheme();
        return colorScheme;
    }


    /**
     * Returns a constant true, so onCreateOptionsMenu always removes the full search item from
     * MainLayoutActivity.
     */
    private boolean supportsNewSearch() {
        return true;
    }
}
