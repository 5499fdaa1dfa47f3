/*
 * Builds the main menu screen: a grid of menu entries taken from locally stored app settings and
 * filtered by user options and reseller flags, plus an optional horizontal row of account
 * profiles. On each resume the profile row is rebuilt and the settings are reloaded asynchronously
 * into mMainMenuSettings, and populateMenus then turns that set into a new MainMenuAdapter and
 * sizes the grid. A broadcast receiver, registered from onStart to onStop, runs the same reload
 * when user options change. Tapping an entry switches on its tag to start an activity, to show a
 * registration dialog for skip-login users, or to fetch a random channel or radio for "live". Both
 * async requests share one CompositeDisposable that onDetach disposes.
 */
package com.garrilin.streannott.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.garrilin.streannott.OptionsManager;
import com.garrilin.streannott.R;
import com.garrilin.streannott.activity.AccountProfileActivity;
import com.garrilin.streannott.activity.ActivityUtil;
import com.garrilin.streannott.activity.DVRActivity;
import com.garrilin.streannott.activity.DownloadsActivity;
import com.garrilin.streannott.activity.EventsActivity;
import com.garrilin.streannott.activity.HelpActivity;
import com.garrilin.streannott.activity.InboxActivity;
import com.garrilin.streannott.activity.InsideLiveActivity;
import com.garrilin.streannott.activity.LoginCodeActivity;
import com.garrilin.streannott.activity.LoginWithCodeActivity;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.activity.MyTicketsActivity;
import com.garrilin.streannott.activity.QrScannerActivity;
import com.garrilin.streannott.activity.RadioActivity;
import com.garrilin.streannott.activity.RecordingsActivity;
import com.garrilin.streannott.activity.ReminderActivity;
import com.garrilin.streannott.activity.ScannerActivity;
import com.garrilin.streannott.activity.SettingsActivity;
import com.garrilin.streannott.activity.VodActivityPager;
import com.garrilin.streannott.activity.WatchHistoryActivity;
import com.garrilin.streannott.activity.YoutubeActivity;
import com.garrilin.streannott.activity.players.LivePlayerWithAdsActivity;
import com.garrilin.streannott.adapter.normal.AccountProfileMenuAdapter;
import com.garrilin.streannott.adapter.normal.MainMenuAdapter;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.bible.ui.BibleActivity;
import com.garrilin.streannott.elements.CustomGridView;
import com.garrilin.streannott.inside_game.view.InsideGameMainActivity;
import com.garrilin.streannott.listener.OnItemClickListener;
import com.garrilin.streannott.login.LoginConnectActivity;
import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.model.content.Radio;
import com.garrilin.streannott.model.reseller.AppSetting;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.model.user.AccountProfile;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.model.user.UserOptions;
import com.garrilin.streannott.receivers.UserOptionsReceiver;
import com.garrilin.streannott.register.ui.RegisterActivity;
import com.garrilin.streannott.selfie_ads.SelfieAdCreateActivity;
import com.garrilin.streannott.shop.ShopActivity;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.wishlist.WishlistActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MainMenuFragment extends Fragment {

    private static final String TAG = MainMenuFragment.class.getSimpleName();

    /**
     * Read from shared preferences in init; setAccountProfiles uses its auto sign-in flag and
     * username to hide the profile row for the auto-signed-in user.
     */
    private ResellerDTO mFullReseller;

    private View view;
    /**
     * Host activity captured in onAttach(Activity); it starts the menu's target activities, and
     * several menu choices finish it so that Back does not return to it.
     */
    private FragmentActivity context;
    private CustomGridView main_menu_gridview;
    private RecyclerView account_profiles_rv;
    private Button mEditProfileButton;
    private View profiles_wrapper;

    /**
     * Set in onAttach(Context) only when the host implements OnFragmentInteraction, and cleared in
     * onDetach, so every use is null-checked.
     */
    private OnFragmentInteraction mCallback;
    /**
     * Passed to AccountProfileMenuAdapter so profile taps reach the host; null when the host does
     * not implement OnItemClickListener.
     */
    private OnItemClickListener mMainLayoutCallback;

    /**
     * Created in onCreate, then registered in onStart and unregistered in onStop.
     */
    private UserOptionsReceiver optionsReceiver;

    private MainMenuAdapter mainMenuAdapter;
    private RelativeLayout main_menu_wrapper;

    /**
     * Compared with the device's GLES version string parsed as a double, e.g. "3.2" gives 3.2 and
     * passes, while "2.0" fails.
     */
    private static final double MIN_OPENGL_VERSION = 3.0;

    /**
     * Holds the settings-load and live-lookup subscriptions; onDetach disposes it, and RxJava then
     * disposes at once anything added to it afterwards.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * LinkedHashSet keeps entries in the order the settings list gives them and drops any entry
     * equal to one already added; it is cleared and refilled on every settings load.
     */
    private Set<AppSetting> mMainMenuSettings = new LinkedHashSet<>();

    public static MainMenuFragment newInstance() {
        return new MainMenuFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the base receiver's handling first, then reloads the settings so that entries gated
        // by user options are added or dropped.
        optionsReceiver = new UserOptionsReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                super.onReceive(c, intent);
                getResellerAppSettings();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");

        // Runs before the isAdded check and uses the views and reseller found in init, so the view
        // must already exist.
        setAccountProfiles();

        // The settings load ends in populateMenus, which needs a host activity to build the
        // adapter.
        if(isAdded()){
            getResellerAppSettings();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.fragment_main_menu, container, false);
            init(view);

        } catch (InflateException e) {}

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        // The cast requires a FragmentActivity host; any other activity type throws
        // ClassCastException here.
        context = (FragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The action string must match exactly the one the options update is broadcast with, or
        // the receiver never fires.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.garrilin.com.conduit.app_2932f271c0c840c3bbf7d13ed3202aaf.app.updated_user_options");

        // Registering here and unregistering in onStop limits the reload to the time the fragment
        // is started.
        getActivity().registerReceiver(optionsReceiver, intentFilter);
    }

    @Override
    public void onStop() {

        // optionsReceiver is created in onCreate, which runs before onStart, so it is set by the
        // time this runs.
        if (optionsReceiver != null) {
            getActivity().unregisterReceiver(optionsReceiver);
        }
        super.onStop();
    }

    /**
     * Returns true only when the device runs API level 24 (N) or higher and reports a GLES version
     * of at least MIN_OPENGL_VERSION; populateMenus uses it to hide the "insideAR" entry.
     */
    private boolean checkIsSupportedDeviceOrFinish() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        String openGlVersionString =
                ((ActivityManager) getActivity()
                        .getSystemService(Context.ACTIVITY_SERVICE))
                        .getDeviceConfigurationInfo()
                        .getGlEsVersion();
        // getGlEsVersion yields a "major.minor" string, which parses directly as a double.
        if (Double.parseDouble(openGlVersionString) < MIN_OPENGL_VERSION) {
            return false;
        }
        return true;
    }

    /**
     * User options are read once, before subscribing, so every gated tag in one pass is judged
     * against the same values. On success the set is rebuilt from top-level settings and then
     * populateMenus redraws the grid; errors are ignored and the grid keeps its previous entries.
     */
    private void getResellerAppSettings(){
        UserOptions userOptions = SharedPreferencesHelper.getUserOptions();
        // Added to the composite so that onDetach cancels a load still in flight.
        mCompositeDisposable.add(AppDatabaseProvider.provideAppSettingsDataSource()
                .getAppSettingsAsync()
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appSettingsList -> {

                    // A null list leaves the previous set untouched, but populateMenus below still
                    // redraws from it.
                    if (appSettingsList != null) {
                            mMainMenuSettings.clear();
                            // Becomes true when any top-level setting carries a login-code tag; it
                            // then suppresses the nested login-code entry picked below.
                            Boolean useRegisterMenu = false;
                            AppSetting accountCodeSetting = null;
                            for (AppSetting appSetting : appSettingsList) {
                                // Only settings without a parent are menu entries; nested ones
                                // matter only as a login-code fallback.
                                if (appSetting.getParentSettingId() == null) {

                                    // A top-level login-code entry sets the flag and is still
                                    // added to the menu by the final else branch.
                                    if (appSetting.getTag().equals("login_code_new_menu") ||
                                            appSetting.getTag().equals("login_code_new")) {
                                        useRegisterMenu = true;
                                    }
                                    // Four tags depend on user options; when options are null,
                                    // none of them is added.
                                    if (appSetting.getTag().equals("insideGame")) {
                                        if (userOptions != null && userOptions.getInsideGameOption()) {
                                            mMainMenuSettings.add(appSetting);
                                        }
                                    } else if (appSetting.getTag().equals("downloads")) {
                                        if (userOptions != null && userOptions.getDownloadOfflineOption()) {
                                            mMainMenuSettings.add(appSetting);
                                        }
                                    } else if (appSetting.getTag().equals("insideLive")) {
                                        if (userOptions != null && userOptions.getInsideCastOption()) {
                                            mMainMenuSettings.add(appSetting);
                                        }
                                    } else if (appSetting.getTag().equals("selfieAds")) {
                                        if (userOptions != null && userOptions.getSelfieAdsOption()) {
                                            mMainMenuSettings.add(appSetting);
                                        }
                                    } else if (appSetting.getTag().equals("register")) {
                                        // The "register" entry depends on a reseller flag instead
                                        // of a user option.
                                        if (ResellerProvider.addCreateAccountSetting()) {
                                            mMainMenuSettings.add(appSetting);
                                        }
                                    }else {
                                        // Every other top-level tag is added unconditionally.
                                        mMainMenuSettings.add(appSetting);
                                    }
                                } else {
                                    // Nested settings are kept only when they carry a login-code
                                    // tag; if several match, the last one in list order wins.
                                    if (appSetting.getTag().equals("login_code_new_menu") || appSetting.getTag().equals("login_code_new")) {
                                        if(TextUtils.isEmpty(appSetting.getImage())){
                                            // Gives a nested entry with an empty image a fixed
                                            // android.resource URI so the menu cell has an icon.
                                            appSetting.setImage(Uri.parse("android.resource://com.conduit.app_2932f271c0c840c3bbf7d13ed3202aaf.app/2131231164").toString());
                                        }
                                        accountCodeSetting = appSetting;
                                    }
                                }
                            }

                            // A nested login-code setting is shown only when there is no top-level one
                            if (!useRegisterMenu) {
                                if(accountCodeSetting != null) {
                                    mMainMenuSettings.add(accountCodeSetting);
                                }
                            }
                        }

                    // Runs on every successful emission, including a null list, so the grid always
                    // reflects the current set.
                    populateMenus();
                }, throwable -> {}));
    }

    /**
     * Discards the previous adapter and the grid's child views, then builds a new adapter from the
     * set, skipping "selfieAds" on set-top boxes and "insideAR" on devices that fail the GLES
     * check. If the set is empty or there is no activity, no new adapter is made and the method
     * returns after attaching the click listener.
     */
    private void populateMenus() {
        Log.d(TAG, "populateMenus: ");
        if (mainMenuAdapter != null) {
            mainMenuAdapter.clear();
            mainMenuAdapter = null;
            main_menu_gridview.removeAllViewsInLayout();
        }

        if(!mMainMenuSettings.isEmpty() && getActivity() != null){
            mainMenuAdapter = new MainMenuAdapter(getActivity());
            for(AppSetting appSetting : mMainMenuSettings){
                if((appSetting.getTag().equals("selfieAds") && Helper.checkIfSTB(getActivity()))
                        || (appSetting.getTag().equals("insideAR") && !checkIsSupportedDeviceOrFinish())){
                    continue;
                }
                mainMenuAdapter.add(appSetting);
            }
        }

        // Attached before the null check, so the grid has the listener even when no adapter was
        // built.
        setOnItemClickListener();

        if (mainMenuAdapter == null) {
            return;
        }

        // Columns follow the filtered adapter count rather than the set size; e.g. five settings
        // with "selfieAds" dropped give four.
        setNumberOfColumns(mainMenuAdapter.getCount());
        main_menu_gridview.setAdapter(mainMenuAdapter);
    }

    /**
     * Dispatches a tapped entry by its tag; tags matching no case do nothing. Some branches finish
     * the host after starting the next screen and others leave it on the back stack.
     */
    private void setOnItemClickListener() {
        main_menu_gridview.setOnItemClickListener((parent, view, position, id) -> {

            AppSetting appSetting = (AppSetting) parent.getItemAtPosition(position);

            // Switching on a null String throws NullPointerException in Java, so null tags are
            // ignored here.
            if (appSetting.getTag() == null) {
                return;
            }

            Intent intent = null;

            switch (appSetting.getTag()) {
                case "home": {
                    intent = new Intent(context, MainLayoutActivity.class);
                    // CLEAR_TOP with SINGLE_TOP brings an existing instance forward and removes
                    // the activities above it, instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent, ActivityUtil.getFallDownAnim());
                    break;
                }
                case "live":
                    // Opens nothing directly; the target player is chosen after an async lookup.
                    liveClicked();
                    break;
                case "recordings":
                    context.startActivity(new Intent(context, RecordingsActivity.class), ActivityUtil.getFallDownAnim());
                    context.finish();
                    break;
                case "VOD":
                case "movies":
                    intent = new Intent(context, VodActivityPager.class);
                    intent.putExtra("from", "movies");
                    context.startActivity(intent, ActivityUtil.getFallDownAnim());
                    context.finish();
                    break;
                case "tvshows":
                    intent = new Intent(context, VodActivityPager.class);
                    intent.putExtra("from", "tvshows");
                    context.startActivity(intent, ActivityUtil.getFallDownAnim());
                    context.finish();
                    break;
                case "tvnews":
                    intent = new Intent(context, VodActivityPager.class);
                    intent.putExtra("from", "tvnews");
                    startActivity(intent, ActivityUtil.getFallDownAnim());
                    context.finish();
                    break;
                // Login and buy scans differ only in the int passed to
                // QrScannerActivity.getIntent.
                case "qr_code_login":
                    startActivity(QrScannerActivity.getIntent(context, 0), ActivityUtil.getFallDownAnim());
                    break;
                case "qr_code_buy":
                    startActivity(QrScannerActivity.getIntent(context, 1), ActivityUtil.getFallDownAnim());
                    break;
                // Both tags show the localized "not ready" alert instead of opening a screen.
                case "sotial":
                case "guide":
                    Helper.showAlert(context,
                            LocaleHelper.getStringWithLocaleById(R.string.not_ready_title, SharedPreferencesHelper.getSelectedLanguage(), context),
                            LocaleHelper.getStringWithLocaleById(R.string.not_ready_text, SharedPreferencesHelper.getSelectedLanguage(), getActivity()),
                            LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), context));
                    break;
                case "tvlist":
                    context.startActivity(new Intent(context, DVRActivity.class), ActivityUtil.getFallDownAnim());
                    context.finish();
                    break;
                case "radio":
                    context.startActivity(new Intent(context, RadioActivity.class), ActivityUtil.getFallDownAnim());
                    context.finish();
                    break;
                // The host is finished only when it is LivePlayerWithAdsActivity; from other hosts
                // the shop opens on top.
                case "shop":
                    // Users logged in with the skip/auto account get a RegisterDialogFragment with
                    // a feature-specific message instead of the screen; the same check gates the
                    // five entries after this one.
                    if (!ResellerProvider.isLoggedWithSkipAutoUser()) {
                        context.startActivity(new Intent(context, ShopActivity.class), ActivityUtil.getFallDownAnim());
                        if (context instanceof LivePlayerWithAdsActivity) {
                            context.finish();
                        }
                    } else {
                        RegisterDialogFragment.newInstance(getString(R.string.create_account_content)).show(getChildFragmentManager(), "s");
                    }
                    break;
                case "settings":
                    intent = new Intent(context, SettingsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent, ActivityUtil.getFallDownAnim());
                    break;
                case "help":
                    context.startActivity(new Intent(context, HelpActivity.class), ActivityUtil.getFallDownAnim());
                    break;
                case "reminder":
                    context.startActivity(new Intent(context, ReminderActivity.class), ActivityUtil.getFallDownAnim());
                    break;
                case "youtube":
                    context.startActivity(new Intent(context, YoutubeActivity.class), ActivityUtil.getFallDownAnim());
                    break;
                case "events":
                    context.startActivity(new Intent(context, EventsActivity.class), ActivityUtil.getFallDownAnim());
                    break;
                case "tickets":
                    Intent ticketsIntent = new Intent(context, MyTicketsActivity.class);
                    context.startActivity(ticketsIntent, ActivityUtil.getFallDownAnim());
                    break;
                case "scan":
                    context.startActivity(new Intent(context, ScannerActivity.class), ActivityUtil.getFallDownAnim());
                    break;
                case "selfieAds":
                    if (!ResellerProvider.isLoggedWithSkipAutoUser()) {
                        context.startActivity(new Intent(context, SelfieAdCreateActivity.class), ActivityUtil.getFallDownAnim());
                    } else {
                        RegisterDialogFragment.newInstance(getString(R.string.selfie_ads_skip_user_message)).show(getChildFragmentManager(), RegisterDialogFragment.TAG);
                    }
                    break;
                case "insideLive":
                    if (!ResellerProvider.isLoggedWithSkipAutoUser()) {
                        context.startActivity(new Intent(context, InsideLiveActivity.class), ActivityUtil.getFallDownAnim());
                    } else {
                        RegisterDialogFragment.newInstance(getString(R.string.inside_live_skip_user_message)).show(getChildFragmentManager(), RegisterDialogFragment.TAG);
                    }
                    break;
                case "insideGame":
                    if (!ResellerProvider.isLoggedWithSkipAutoUser()) {
                        context.startActivity(new Intent(context, InsideGameMainActivity.class), ActivityUtil.getFallDownAnim());
                        context.finish();
                    } else {
                        RegisterDialogFragment.newInstance(getString(R.string.skip_user_inside_game_restricted)).show(getChildFragmentManager(), RegisterDialogFragment.TAG);
                    }
                    break;
                case "wishlist": {
                    if (!ResellerProvider.isLoggedWithSkipAutoUser()) {
                        context.startActivity(new Intent(context, WishlistActivity.class), ActivityUtil.getFallDownAnim());
                    } else {
                        RegisterDialogFragment.newInstance(getString(R.string.you_need_register_to_use_favorites)).show(getChildFragmentManager(), "s");
                    }
                    break;
                }
                case "downloads": {
                    if (!ResellerProvider.isLoggedWithSkipAutoUser()) {
                        context.startActivity(new Intent(context, DownloadsActivity.class), ActivityUtil.getFallDownAnim());
                        context.finish();
                    } else {
                        RegisterDialogFragment.newInstance(getString(R.string.register_to_download)).show(getChildFragmentManager(), "s");
                    }
                    break;
                }
                case "login_code_new_menu":
                case "login_code_new": {
                    startActivity(new Intent(context, LoginWithCodeActivity.class), ActivityUtil.getFallDownAnim());
                    break;
                }
                case "login_code_menu": {
                    startActivity(new Intent(context, LoginCodeActivity.class), ActivityUtil.getFallDownAnim());
                    break;
                }
                case "qr_code_login_menu": {
                    startActivity(QrScannerActivity.getIntent(context, 0), ActivityUtil.getFallDownAnim());
                    break;
                }
                case "watch_history": {
                    startActivity(new Intent(context, WatchHistoryActivity.class), ActivityUtil.getFallDownAnim());
                    break;
                }
                // The setting's URL is opened with ACTION_VIEW, handing it to whichever app
                // handles that URI.
                case "externalUrl": {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(appSetting.getUrl()));
                    startActivity(intent, ActivityUtil.getFallDownAnim());
                    break;
                }
                case "notifications_center": {
                    startActivity(new Intent(context, InboxActivity.class), ActivityUtil.getFallDownAnim());
                    break;
                }
                case "bible": {
                    startActivity(new Intent(context, BibleActivity.class), ActivityUtil.getFallDownAnim());
                    break;
                }
                case "register": {
                    clickRegisterOption();
                    break;
                }
            }
        });
    }

    /**
     * Reads the basic reseller synchronously and does nothing when it is null; otherwise logs the
     * user out before choosing between the connect and register screens.
     */
    private void clickRegisterOption() {
        BasicResellerDTO basicReseller = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();
        if (basicReseller != null) {
            SharedPreferencesHelper.logoutOperations();

            // && binds tighter than ||, so LoginConnectActivity opens when social logins are shown
            // or when both restriction flags are set. E.g. social false, restrict true,
            // restrictNew false opens RegisterActivity.
            if (basicReseller.getShowSocialLogins()
                    || basicReseller.isRestrictUserRegistrationFromApp()
                    && basicReseller.isRestrictUserRegistrationFromAppNew()) {
                startActivity(new Intent(context, LoginConnectActivity.class), ActivityUtil.getFallDownAnim());
            } else {
                startActivity(new Intent(context, RegisterActivity.class), ActivityUtil.getFallDownAnim());
            }
        }
    }

    /**
     * Asks the API for a random channel or radio using the stored access token; the host callback
     * is told on both success and failure, before any result is handled.
     */
    private void liveClicked() {
        mCompositeDisposable.add(AppController.getInstance().getApiInterface()
                .getRandomChannelOrRadio(SharedPreferencesHelper.getFullAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(element -> {
                            if (mCallback != null) {
                                mCallback.liveClicked();
                            }
                            // A null element, a missing "type" field, or an unknown type all show
                            // the no-access alert.
                            if (element == null || !element.has("type")) {
                                noAccess();
                            } else {
                                String type = element.get("type").getAsString();
                                switch (type) {
                                    case "channel": {
                                        // The whole JSON element is deserialized with Gson into
                                        // the model matching its type and passed to the ads
                                        // player.
                                        Channel channel_item = new Gson().fromJson(element, Channel.class);
                                        startActivity(LivePlayerWithAdsActivity.getIntent(getActivity(), channel_item, " ", "", null));
                                        break;
                                    }
                                    case "radio": {
                                        Radio radio_item = new Gson().fromJson(element, Radio.class);
                                        startActivity(LivePlayerWithAdsActivity.getIntent(getActivity(), radio_item, "", "", null));
                                        break;
                                    }
                                    default:
                                        noAccess();
                                        break;
                                }
                            }
                        }, e -> {
                            if (mCallback != null) {
                                mCallback.liveClicked();
                            }
                            // Failures are only logged; the user sees no alert in this path.
                            Log.e(TAG, "populateMenus: ", e);
                        }
                ));
    }

    /**
     * Shows the localized "no services" alert, using the language stored in preferences for title,
     * text and button.
     */
    private void noAccess() {
        Helper.showAlert(getActivity(),
                LocaleHelper.getStringWithLocaleById(R.string.not_user_services_title, SharedPreferencesHelper.getSelectedLanguage(), getActivity()),
                LocaleHelper.getStringWithLocaleById(R.string.not_user_services_text, SharedPreferencesHelper.getSelectedLanguage(), getActivity()),
                LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), getActivity()));
    }

    /**
     * Sets the grid width to columns × the item size dimension and the column count to match. In
     * landscape a count above 8 becomes 7, so 10 items give 7 columns and 8 items give 8; in
     * portrait the count is capped at 4. Any exception, e.g. from missing layout params, is
     * printed and the grid keeps its old size.
     */
    private void setNumberOfColumns(int count) {

        try {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Logger.log("setNumberOfColumns params.width  ");

                final int columnWidth = getResources().getDimensionPixelSize(R.dimen
                                                                                     .main_menu_items_size);

                if(count > 8){
                    count = 7;
                }

                final ViewGroup.LayoutParams params = main_menu_gridview.getLayoutParams();
                // E.g. 7 columns with a 150px item size give a 1050px wide grid.
                params.width = count * columnWidth;
                main_menu_gridview.setNumColumns(count);
                main_menu_gridview.setLayoutParams(params);

            } else {

                if(count > 4){
                    count = 4;
                }

                final int columnWidth = getResources().getDimensionPixelSize(R.dimen
                                                                                     .main_menu_items_size);

                main_menu_gridview.setNumColumns(4);
                final ViewGroup.LayoutParams params = main_menu_gridview.getLayoutParams();
                // E.g. 3 items with a 200px item size give 600px and 3 columns.
                params.width = count * columnWidth;
                main_menu_gridview.setNumColumns(count);
                main_menu_gridview.setLayoutParams(params);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The profile row is shown only when the profiles option is supported, the user did not log in
     * with skip, and the current user is not the reseller's auto sign-in user; it is hidden
     * otherwise. mFullReseller must be non-null whenever the first two conditions hold.
     */
    private void setAccountProfiles() {
        if (OptionsManager.supportsAccountProfiles() && !SharedPreferencesHelper.getLoggedWithSkip() &&
                !(mFullReseller.isAutoSignIn() && SharedPreferencesHelper.getUsername().equals(mFullReseller.getAutoSignInUsername()))) {
            getAccountProfiles();
            // Sent on every resume that shows the profile row.
            new FirebaseAnalyticsBundleBuilder().sendSegmentScreenVisitedEvent("Select Profile");
            profiles_wrapper.setVisibility(View.VISIBLE);
        } else {
            profiles_wrapper.setVisibility(View.GONE);
        }
        // The button becomes visible in getAccountProfiles when the user has saved profiles; its
        // label is then set in the selected language.
        if (mEditProfileButton.getVisibility() == View.VISIBLE) {
            String editProfileTxt = LocaleHelper.getStringWithLocaleById(R.string.edit_profile,
                    SharedPreferencesHelper.getSelectedLanguage(), context);
            mEditProfileButton.setText(editProfileTxt);
        }
    }

    /**
     * Builds the profile list as the user's saved profiles followed by an "add profile"
     * placeholder carrying the user id, reseller id and a localized name, shown in a horizontal
     * list. Without a stored user the row is left empty.
     */
    private void getAccountProfiles() {
        List<AccountProfile> accountProfiles = new ArrayList<>();

        // Cleared first so that a previous user's profiles are not left on screen when no user is
        // found.
        account_profiles_rv.setAdapter(null);

        UserDTO user = UserDatabaseProvider.provideUserDataSource().getUser();
        if (user != null) {
            if (user.getAccountProfiles() != null && !user.getAccountProfiles().isEmpty()) {
                accountProfiles.addAll(user.getAccountProfiles());
                mEditProfileButton.setVisibility(View.VISIBLE);
            }
            AccountProfile addProfile = new AccountProfile();
            addProfile.setUserId(user.getId());
            addProfile.setResellerId(Config.RESELLER_ID);
            addProfile.setName(LocaleHelper.getStringWithLocaleById(R.string.add_profile,
                    SharedPreferencesHelper.getSelectedLanguage(),
                    context));
            accountProfiles.add(addProfile);

            account_profiles_rv.setAdapter(new AccountProfileMenuAdapter(mMainLayoutCallback, accountProfiles));
            account_profiles_rv.setHasFixedSize(true);
            account_profiles_rv.setLayoutManager(new LinearLayoutManager(getActivity(),
                    RecyclerView.HORIZONTAL, false));

            mEditProfileButton.setOnClickListener(v -> {
                // Editing needs a previously selected profile; without one an indefinite snackbar
                // asks for a selection and closes only through its OK action.
                if (SharedPreferencesHelper.getLastLoggedInAccountProfile() != null) {
                    Intent editProfileIntent = new Intent(getActivity(),
                            AccountProfileActivity.class);
                    editProfileIntent.putExtra("accountProfileData",
                            SharedPreferencesHelper.getLastLoggedInAccountProfile());
                    v.getContext().startActivity(editProfileIntent);
                } else {
                    Snackbar snackbar = Snackbar.make(main_menu_wrapper,
                            R.string.account_profile_not_selected, Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction(R.string.ok, view -> snackbar.dismiss())
                            .show();
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        Log.d(TAG, "onAttach: ");
        // The base class receives a context re-localized to the stored language, while the
        // interface checks below use the original host context.
        super.onAttach(Helper.changeLocale(context, SharedPreferencesHelper.getSelectedLanguage(context)));
        if (context instanceof OnFragmentInteraction) {
            mCallback = (OnFragmentInteraction) context;
        }
        if (context instanceof OnItemClickListener) {
            mMainLayoutCallback = (OnItemClickListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach: ");
        mCallback = null;
        mMainLayoutCallback = null;
        mCompositeDisposable.dispose();
    }

    /**
     * Contract for the host; liveClicked is invoked once the random live lookup succeeds or fails.
     */
    public interface OnFragmentInteraction {
        void liveClicked();

        void homeClicked();
    }

    /**
     * Looks up the views used by the rest of the fragment and loads the full reseller that
     * setAccountProfiles needs; onCreateView calls it once inflation succeeds.
     */
    private void init(View root) {
        main_menu_wrapper = root.findViewById(R.id.main_menu_wrapper);
        main_menu_gridview = root.findViewById(R.id.main_menu_gridview);
        main_menu_gridview.setExpanded(true);
        // Both lists are made non-focusable themselves, so focus goes to the items within them.
        main_menu_gridview.setFocusable(false);

        account_profiles_rv = root.findViewById(R.id.account_profile_rv);
        account_profiles_rv.setFocusable(false);

        mEditProfileButton = root.findViewById(R.id.edit_profile_btn);
        profiles_wrapper = root.findViewById(R.id.profiles_wrapper);

        mFullReseller = SharedPreferencesHelper.getFullReseller();
    }
}
