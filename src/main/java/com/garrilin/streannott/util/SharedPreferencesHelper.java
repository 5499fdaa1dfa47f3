/*
 * Most public methods are one-liners over the private helpers: getString, putBoolean and similar
 * for single preference values, getJson and putJson for objects kept as Gson text, and await for
 * the database Completables. The end of a session always goes through logoutOperations, which
 * logOut, its restart variants and deleteAllCachedData all call first; deleteAllCachedData then
 * also empties every app table and the whole preferences file except the language. The full
 * reseller is split across storage, its settingSettings list in the preferences and the rest in
 * tables, so getFullReseller joins the two on each read.
 */
package com.garrilin.streannott.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garrilin.streannott.activity.SplashscreenActivity;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif.model.MicrosoftDynamicsDetails;
import com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif.model.MicrosoftDynamicsDetailsDTO;
import com.garrilin.streannott.inapp.InAppHistory;
import com.garrilin.streannott.inside_game.model.InsideGameConfig;
import com.garrilin.streannott.inside_game.model.InsideGameText;
import com.garrilin.streannott.model.content.TabLayoutContent;
import com.garrilin.streannott.model.login.Token;
import com.garrilin.streannott.model.reseller.AppSetting;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.reseller.DetailColors;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.model.reseller.RegisterColors;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.model.user.AccountProfile;
import com.garrilin.streannott.model.user.Device;
import com.garrilin.streannott.model.user.NotificationDTO;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.model.user.UserOptions;
import com.garrilin.streannott.model.user.UserServicesDTO;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.constants.SharedPreferencesKeys;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.UUID;

import io.reactivex.Completable;

/**
 * The app's session and settings store. Small values live in the "contentPreferences" file under
 * the names of SharedPreferencesKeys (the inside-game token in "insideGamePref"); the user, token,
 * options, services and device live in the user database and the resellers in the app database.
 * Writes complete before the method returns, so a read right after sees the new value.
 */
public class SharedPreferencesHelper {

    /**
     * One Gson instance is shared by every JSON value read or written here; a built Gson can be
     * used from several threads.
     */
    private static final Gson GSON = new Gson();
    private static final String DEFAULT_LANGUAGE = "en";
    /**
     * Preferences key for the full reseller's settingSettings list, stored as JSON because its
     * table has no column for it.
     */
    private static final String SETTING_SETTINGS = "settingSettings";

    /**
     * Fetched through AppController on each call, so it needs the application instance; the
     * Context overload of getSelectedLanguage opens the same file without it.
     */
    private static SharedPreferences prefs() {
        return AppController.getInstance().getContentSharedPreferences();
    }

    /**
     * A separate preferences file; logoutOperations removes four keys from it one by one instead
     * of clearing it.
     */
    private static SharedPreferences insideGamePrefs() {
        return AppController.getInstance().getSharedPreferences(SharedPreferencesKeys.PREF_INSIDE_GAME, Context.MODE_PRIVATE);
    }

    private static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    private static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get that follows returns the new value.
        prefs().edit().putString(key, value).apply();
    }

    private static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    private static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Returns null for a missing or empty key and for text Gson cannot parse; a parse failure is
     * logged and not thrown, so a stored value in an older shape reads as absent.
     */
    private static <T> T getJson(SharedPreferences preferences, String key, java.lang.reflect.Type type) {
        String json = preferences.getString(key, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            Logger.logError("SharedPreferencesHelper: unreadable " + key, e);
            return null;
        }
    }

    /**
     * A null value removes the key, so getJson later reads it back as null through its empty
     * check.
     */
    private static void putJson(SharedPreferences preferences, String key, Object value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, GSON.toJson(value)).apply();
        }
    }

    /**
     * Blocks the calling thread until the database write finishes; a failure is logged and
     * dropped, so callers go straight on with their next write.
     */
    private static void await(Completable completable) {
        try {
            completable.blockingAwait();
        } catch (Exception e) {
            Logger.logError("SharedPreferencesHelper: storage write failed", e);
        }
    }

    // ---- language

    /**
     * The stored language, else the device language when the app supports it, else English.
     * Usable before the application object exists (attachBaseContext).
     */
    public static String getSelectedLanguage(Context context) {
        // Opens the preferences file through the given context instead of prefs(), which depends
        // on AppController.
        String language = context.getSharedPreferences(SharedPreferencesKeys.PREF_CONTENT_PREFERENCES, Context.MODE_PRIVATE)
                .getString(SharedPreferencesKeys.SELECTED_LANGUAGE, null);
        if (!TextUtils.isEmpty(language)) {
            return language;
        }
        String system = LocaleHelper.getSystemLanguage();
        // With nothing stored, a supported device language wins; e.g. an unsupported device
        // language, or a null one, gives "en".
        return (system != null && LocaleHelper.isLocaleSupportedByApp(system)) ? system : DEFAULT_LANGUAGE;
    }

    public static String getSelectedLanguage() {
        return getSelectedLanguage(AppController.getInstance());
    }

    public static void putLanguage(String languageCode) {
        putString(SharedPreferencesKeys.SELECTED_LANGUAGE, languageCode);
    }

    // ---- sign-in credentials and token

    public static String getUsername() {
        return getString(SharedPreferencesKeys.USER_USERNAME, "");
    }

    public static void putUsername(String username) {
        putString(SharedPreferencesKeys.USER_USERNAME, username);
    }

    public static String getPassword() {
        return getString(SharedPreferencesKeys.USER_PASSWORD, "");
    }

    public static void putPassword(String password) {
        putString(SharedPreferencesKeys.USER_PASSWORD, password);
    }

    /**
     * Blocks until the token row is written, so getAccessToken called right after returns the new
     * token.
     */
    public static void putToken(Token token) {
        await(UserDatabaseProvider.provideTokenDataSource().insertToken(token));
    }

    /**
     * The stored access token without its type, or "" when signed out.
     */
    public static String getAccessToken() {
        String token = UserDatabaseProvider.provideTokenDataSource().getAccessToken();
        // An empty string stands for signed out, so callers can build headers without null checks.
        return token != null ? token : "";
    }

    /**
     * The Authorization header value for the stored token.
     */
    public static String getFullAccessToken() {
        return getFullAccessToken(getAccessToken());
    }

    public static String getFullAccessToken(String accessToken) {
        // E.g. "abc" gives "Bearer abc"; null or "" gives "Bearer " with nothing after it.
        return "Bearer " + (accessToken != null ? accessToken : "");
    }

    public static boolean getLoggedWithSkip() {
        return getBoolean(SharedPreferencesKeys.LOGGED_WITH_SKIP, false);
    }

    public static void putLoggedWithSkip(boolean loggedWithSkip) {
        putBoolean(SharedPreferencesKeys.LOGGED_WITH_SKIP, loggedWithSkip);
    }

    /**
     * Whether the reseller signs users in automatically (the full reseller when stored, else the
     * basic one).
     */
    public static boolean ismIsAutoLogin() {
        // getFullReseller also reads the settings JSON from the preferences, though only
        // isAutoSignIn is used here.
        ResellerDTO fullReseller = getFullReseller();
        if (fullReseller != null) {
            return fullReseller.isAutoSignIn();
        }
        BasicResellerDTO basicReseller = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();
        // With no reseller stored at all, automatic sign-in counts as off.
        return basicReseller != null && basicReseller.isAutoSignIn();
    }

    // ---- user

    public static void putUser(UserDTO user) {
        // An unchanged user is not written again: each write re-runs the user table's observers,
        // and one that stores what it observes (the cash-out screen) would loop.
        if (user != null && !GSON.toJson(user).equals(GSON.toJson(UserDatabaseProvider.provideUserDataSource().getUser()))) {
            // Reached only when the serialized user differs from the stored one; with no stored
            // user Gson gives "null", which never equals a serialized object, so the first user is
            // written.
            await(UserDatabaseProvider.provideUserDataSource().insertUser(user));
        }
    }

    public static String getUserId() {
        return UserDatabaseProvider.provideUserDataSource().getUserId();
    }

    /**
     * Stores the services and the options they grant.
     */
    public static void putUserServices(UserServicesDTO userServices) {
        if (userServices == null) {
            return;
        }
        // Services are written first and options in a second write; because await logs and
        // continues, a failed services write still lets the options be stored.
        await(UserDatabaseProvider.provideUserServicesDataSource().insertUserServices(userServices));
        if (userServices.getOptions() != null) {
            // Services without options leave the previously stored options in place.
            await(UserDatabaseProvider.provideUserOptionsDataSource().insertOptions(userServices.getOptions()));
        }
    }

    public static UserOptions getUserOptions() {
        return UserDatabaseProvider.provideUserOptionsDataSource().getOptions();
    }

    public static Device getDevice() {
        return UserDatabaseProvider.provideDeviceDataSource().getDevice();
    }

    public static void putDevice(Device device) {
        // A null device is ignored and does not clear the stored one; only logoutOperations
        // deletes it.
        if (device != null) {
            await(UserDatabaseProvider.provideDeviceDataSource().insertDevice(device));
        }
    }

    // ---- account profiles

    public static AccountProfile getLastLoggedInAccountProfile() {
        return getJson(prefs(), SharedPreferencesKeys.LAST_LOGGED_IN_ACCOUNT_PROFILE, AccountProfile.class);
    }

    /**
     * null forgets the chosen profile.
     */
    public static void putLastLoggedInAccountProfile(AccountProfile accountProfile) {
        // Kept as JSON in the preferences, not in the user database.
        putJson(prefs(), SharedPreferencesKeys.LAST_LOGGED_IN_ACCOUNT_PROFILE, accountProfile);
    }

    public static String getAccountProfileId() {
        AccountProfile profile = getLastLoggedInAccountProfile();
        // null when no profile was chosen or when its stored JSON could not be read.
        return profile != null ? profile.getId() : null;
    }

    public static String getUserProfileId() {
        return getAccountProfileId();
    }

    /**
     * Replaces the stored profile by its current version from the stored user; a profile the user
     * no longer has is forgotten.
     */
    public static void refreshLoggedAccountProfile() {
        AccountProfile current = getLastLoggedInAccountProfile();
        // Without a stored id there is nothing to match, so the stored value is left unchanged.
        if (current == null || current.getId() == null) {
            return;
        }
        UserDTO user = UserDatabaseProvider.provideUserDataSource().getUser();
        AccountProfile refreshed = null;
        if (user != null && user.getAccountProfiles() != null) {
            // The loop does not stop at the first match, so with duplicate ids the last matching
            // profile wins.
            for (AccountProfile profile : user.getAccountProfiles()) {
                if (current.getId().equals(profile.getId())) {
                    refreshed = profile;
                }
            }
        }
        // refreshed stays null when there is no stored user or the profile is gone, and putJson
        // then removes the key.
        putLastLoggedInAccountProfile(refreshed);
    }

    public static void setUserForceRedirectToProfile(boolean redirect) {
        putBoolean(SharedPreferencesKeys.USER_FORCE_REDIRECT_TO_PROFILE, redirect);
    }

    // ---- resellers

    /** The fullReseller table has no column for the settings rows: they are kept in the preferences. */
    public static ResellerDTO getFullReseller() {
        // The row lacks settingSettings, so the list is read from the preferences and set on the
        // object before it is returned; a missing or unreadable list sets null.
        ResellerDTO reseller = AppDatabaseProvider.provideFullResellerDataSource().getFullReseller();
        if (reseller != null) {
            reseller.setSettingSettings(getJson(prefs(), SETTING_SETTINGS, new TypeToken<List<AppSetting>>() {
            }.getType()));
        }
        return reseller;
    }

    public static void setFullReseller(ResellerDTO reseller) {
        if (reseller != null) {
            await(AppDatabaseProvider.provideFullResellerDataSource().updateFullReseller(reseller));
            // A null settings list removes the key, so a later getFullReseller returns the
            // reseller with null settings.
            putJson(prefs(), SETTING_SETTINGS, reseller.getSettingSettings());
            // App and player settings are replaced only when present; null leaves the previous
            // rows in their tables.
            if (reseller.getAppSettings() != null) {
                await(AppDatabaseProvider.provideAppSettingsDataSource().updateAppSettings(reseller.getAppSettings()));
            }
            if (reseller.getPlayerSettings() != null) {
                await(AppDatabaseProvider.providePlayerSettingsDataSource().updatePlayerSettings(reseller.getPlayerSettings()));
            }
        }
    }

    /**
     * Stores the basic reseller and the tables built from it: register colors, detail colors,
     * Microsoft Dynamics settings, inside game config and texts.
     */
    public static void putResellerBasic(BasicResellerDTO basicReseller) {
        if (basicReseller == null) {
            return;
        }
        // Each table gets its own blocking await, with no transaction across them; one failed
        // write is logged and the later writes still run.
        await(AppDatabaseProvider.provideBasicResellerDataSource().updateBasicReseller(basicReseller));
        await(AppDatabaseProvider.provideRegisterColorSource()
                .updateRegisterColors(new RegisterColors(basicReseller.getRegisterScreenColors())));
        // Delete and insert are chained so the table ends with only this reseller's detail colors;
        // if the delete fails, andThen skips the insert.
        await(AppDatabaseProvider.provideDetailColorSource().deleteDetailColors()
                .andThen(AppDatabaseProvider.provideDetailColorSource()
                        .insertDetailColors(new DetailColors(basicReseller.getDetailScreenColors()))));

        MicrosoftDynamicsDetailsDTO dynamicsDTO = basicReseller.getMicrosoftDynamicsDetails();
        if (basicReseller.isEnableMicrosoftDynamics() && dynamicsDTO != null) {
            MicrosoftDynamicsDetails details = new MicrosoftDynamicsDetails();
            // An empty Dynamics id falls back to the reseller's own id.
            details.setId(!TextUtils.isEmpty(dynamicsDTO.getId()) ? dynamicsDTO.getId() : basicReseller.getId());
            details.setAppId(dynamicsDTO.getMicrosoftDynamicsPushNotificationAppId());
            details.setPublicUrl(dynamicsDTO.getMicrosoftDynamicsPushNotificationPublicUrl());
            details.setOrgId(dynamicsDTO.getMicrosoftDynamicsPushNotificationOrganizationId());
            details.setToken(dynamicsDTO.getMicrosoftDynamicsPushNotificationAppToken());
            await(AppDatabaseProvider.provideMicrosoftDynamicsSource().update(details));
        } else {
            // When Dynamics is disabled or its details are missing, the stored details are
            // deleted.
            await(AppDatabaseProvider.provideMicrosoftDynamicsSource().delete());
        }

        await(AppDatabaseProvider.provideInsideGameDataSource()
                .update(new InsideGameConfig(basicReseller.getInsideGameConfig())));
        // The same delete-then-insert chaining as the detail colors: every text row is rebuilt
        // from the inside game config.
        await(AppDatabaseProvider.provideInsideGameTextDataSource().delete()
                .andThen(AppDatabaseProvider.provideInsideGameTextDataSource()
                        .insertAll(InsideGameText.createInsideGameTexts(basicReseller.getInsideGameConfig()))));
    }

    // ---- session end

    /**
     * Forgets the signed-in user: user, token, options, services, device registration, the chosen
     * profile and the user's cached content. Language, resellers and device settings stay.
     */
    public static void logoutOperations() {
        // Each database delete is awaited on its own, so one failure is logged and the rest still
        // run; the preference removals below share one editor and one apply.
        await(UserDatabaseProvider.provideUserDataSource().deleteUser());
        await(UserDatabaseProvider.provideTokenDataSource().deleteToken());
        await(UserDatabaseProvider.provideUserOptionsDataSource().deleteOptions());
        await(UserDatabaseProvider.provideUserServicesDataSource().deleteUserServices());
        await(UserDatabaseProvider.provideDeviceDataSource().deleteDevice());
        // Keys not listed here survive logout, e.g. the language, ad id, download choices, FCM
        // token, generated session id and Android Auto content.
        prefs().edit()
                .remove(SharedPreferencesKeys.USER_USERNAME)
                .remove(SharedPreferencesKeys.USER_PASSWORD)
                .remove(SharedPreferencesKeys.LOGGED_WITH_SKIP)
                .remove(SharedPreferencesKeys.LAST_LOGGED_IN_ACCOUNT_PROFILE)
                .remove(SharedPreferencesKeys.USER_FORCE_REDIRECT_TO_PROFILE)
                .remove(SharedPreferencesKeys.SENT_DEVICE)
                .remove(SharedPreferencesKeys.SENT_DEVICE_TIME)
                .remove(SharedPreferencesKeys.SIGNATURE)
                .remove(SharedPreferencesKeys.TAB_LAYOUT_CONTENT)
                .remove(SharedPreferencesKeys.LAST_CATEGORY_CONTENT)
                .remove(SharedPreferencesKeys.UNREAD_NOTIFICATIONS)
                .remove(SharedPreferencesKeys.LAST_PLAYED_CHANNEL)
                .remove(SharedPreferencesKeys.LAST_PLAYED_TYPE)
                .remove(SharedPreferencesKeys.INSTAGRAM_ACCESS_TOKEN)
                .remove(SharedPreferencesKeys.TWITTER_TOKEN)
                .remove(SharedPreferencesKeys.TWITTER_SECRET)
                .remove(SharedPreferencesKeys.AMAZON_USER_ID)
                .apply();
        // Only these four keys are removed from the inside game file; anything else stored there
        // stays.
        insideGamePrefs().edit()
                .remove(SharedPreferencesKeys.INSIDE_GAME_ACCESS_TOKEN)
                .remove(SharedPreferencesKeys.INSIDE_GAME_TERMS_OF_USE_ACCEPTED)
                .remove(SharedPreferencesKeys.INSIDE_GAME_TERMS_OF_USE_ACCEPTED_TEMP)
                .remove(SharedPreferencesKeys.INSIDE_GAME_USER_TOTAL_EXTRA_LIVES)
                .apply();
        InAppHistory.clearCache();
        // The flag is reset only after every store above has been cleared.
        AppController.isUserLoggedIn = false;
    }

    public static void logOut() {
        logoutOperations();
    }

    /**
     * Logs out and starts the app again from the splash screen.
     */
    public static void logOut(Activity activity) {
        // The activity is passed on as the Context that starts the splash screen.
        logOut(activity, true);
    }

    /**
     * Logs out; with restart the splash screen starts in a new task, closing every screen of the
     * old session.
     */
    public static void logOut(Context context, boolean restart) {
        logOut();
        if (restart) {
            Intent intent = new Intent(context, SplashscreenActivity.class);
            // CLEAR_TASK takes effect only together with NEW_TASK, which also lets a context that
            // is not an activity start the screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Drops everything stored for another reseller: the session, every app table and every stored
     * setting except the language.
     */
    public static void deleteAllCachedData() {
        // The full logout runs first; the app tables follow, each awaited and logged on failure
        // without stopping the rest.
        logoutOperations();
        await(AppDatabaseProvider.provideBasicResellerDataSource().deleteBasicReseller());
        await(AppDatabaseProvider.provideFullResellerDataSource().deleteFullReseller());
        await(AppDatabaseProvider.provideApplicationLayoutDataSource().deleteApplicationLayout());
        await(AppDatabaseProvider.provideAppSettingsDataSource().deleteAppSettings());
        await(AppDatabaseProvider.providePlayerSettingsDataSource().deletePlayerSettings());
        await(AppDatabaseProvider.provideSettoboxDevicesDataSource().deleteDevices());
        await(AppDatabaseProvider.provideDetailColorSource().deleteDetailColors());
        await(AppDatabaseProvider.provideRegisterColorSource().deleteRegisterColors());
        await(AppDatabaseProvider.provideInsideQaColorSource().deleteInsideQa());
        await(AppDatabaseProvider.provideInsideQaTextSource().deleteInsideQaText());
        await(AppDatabaseProvider.provideMicrosoftDynamicsSource().delete());
        await(AppDatabaseProvider.provideInsideGameDataSource().delete());
        await(AppDatabaseProvider.provideInsideGameTextDataSource().delete());
        // The language is read before the clear because clear drops every key, including those
        // logoutOperations left and the settingSettings list.
        String language = prefs().getString(SharedPreferencesKeys.SELECTED_LANGUAGE, null);
        // An editor's clear runs before its puts when applied, whatever the call order, so the
        // language put below survives.
        SharedPreferences.Editor editor = prefs().edit().clear();
        // With no stored language none is written back, and getSelectedLanguage falls back to the
        // device language.
        if (language != null) {
            editor.putString(SharedPreferencesKeys.SELECTED_LANGUAGE, language);
        }
        editor.apply();
    }

    // ---- device registration

    public static String getFCMToken() {
        return getString(SharedPreferencesKeys.FCM_TOKEN, "");
    }

    public static String getSignature() {
        // null rather than "" when no signature is stored; logoutOperations removes it.
        return getString(SharedPreferencesKeys.SIGNATURE, null);
    }

    public static void putSignature(String signature) {
        putString(SharedPreferencesKeys.SIGNATURE, signature);
    }

    public static void setSendDevice(boolean sent) {
        putBoolean(SharedPreferencesKeys.SENT_DEVICE, sent);
    }

    public static long getSentDeviceTime() {
        // 0 when no send time has been stored, as after logout.
        return prefs().getLong(SharedPreferencesKeys.SENT_DEVICE_TIME, 0);
    }

    public static void putSendDeviceTime(long time) {
        prefs().edit().putLong(SharedPreferencesKeys.SENT_DEVICE_TIME, time).apply();
    }

    // ---- analytics and ads

    public static String getAppSessionId() {
        return getString(SharedPreferencesKeys.GENERATED_APP_SESSION_ID, "");
    }

    public static void putAppSessionId(String appSessionId) {
        putString(SharedPreferencesKeys.GENERATED_APP_SESSION_ID, appSessionId);
    }

    /**
     * A random id made on first use and kept.
     */
    public static String getGeneratedSessionId() {
        String id = getString(SharedPreferencesKeys.GENERATED_SESSION_ID, null);
        // An empty stored id also counts as missing, so a new UUID replaces it and is kept for
        // later calls.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            putString(SharedPreferencesKeys.GENERATED_SESSION_ID, id);
        }
        return id;
    }

    public static String getAdId() {
        return getString(SharedPreferencesKeys.AD_ID, "");
    }

    public static void putAdId(String adId) {
        putString(SharedPreferencesKeys.AD_ID, adId);
    }

    public static boolean getAdLimitTracking() {
        // Defaults to true, so tracking counts as limited until putAdLimitTracking stores a value.
        return getBoolean(SharedPreferencesKeys.AD_LIMIT_TRACKING, true);
    }

    public static void putAdLimitTracking(boolean limitTracking) {
        putBoolean(SharedPreferencesKeys.AD_LIMIT_TRACKING, limitTracking);
    }

    public static void putSegmentVideoContentWatchedStartWatchingPosition(long positionMs) {
        prefs().edit().putLong(SharedPreferencesKeys.SEGMENT_VIDEO_CONTENT_START_WATCHING_POSITION, positionMs).apply();
    }

    public static boolean getDebugMode() {
        return getBoolean(SharedPreferencesKeys.DEBUG_MODE, false);
    }

    public static void setDebugMode(boolean debugMode) {
        putBoolean(SharedPreferencesKeys.DEBUG_MODE, debugMode);
    }

    // ---- location (see LocationRepository)

    public static long getLastGeoApiCallTime() {
        return prefs().getLong(SharedPreferencesKeys.GEO_RETRIEVAL_TIME, 0);
    }

    public static String getGeoIp() {
        return getString(SharedPreferencesKeys.GEO_IP, "");
    }

    public static double getLastKnownLatitude() {
        // Read as a float and widened, so the double carries only float precision; 0 when nothing
        // is stored.
        return prefs().getFloat(SharedPreferencesKeys.LAST_KNOWN_LOCATION_LATITUDE, 0f);
    }

    public static double getLastKnownLongitude() {
        return prefs().getFloat(SharedPreferencesKeys.LAST_KNOWN_LOCATION_LONGTITUDE, 0f);
    }

    public static String getLastKnownCountry() {
        return getString(SharedPreferencesKeys.LAST_KNOWN_LOCATION_COUNTRY, "");
    }

    public static String getLastKnownCity() {
        return getString(SharedPreferencesKeys.LAST_KNOWN_LOCATION_CITY, "");
    }

    public static String getLastKnownPostalCode() {
        return getString(SharedPreferencesKeys.LAST_KNOWN_POSTAL_CODE, "");
    }

    public static String getLastKnownAddress() {
        return getString(SharedPreferencesKeys.LAST_KNOWN_LOCATION_ADDRESS, "");
    }

    // ---- cached content

    public static TabLayoutContent getTabLayoutContent() {
        return getJson(prefs(), SharedPreferencesKeys.TAB_LAYOUT_CONTENT, TabLayoutContent.class);
    }

    public static void setTabLayoutContent(TabLayoutContent tabLayoutContent) {
        putJson(prefs(), SharedPreferencesKeys.TAB_LAYOUT_CONTENT, tabLayoutContent);
    }

    public static List<FeaturedContentDTO> getAndroidAutoContent() {
        return getJson(prefs(), SharedPreferencesKeys.ANDROID_AUTO_CONTENT, new TypeToken<List<FeaturedContentDTO>>() {
        }.getType());
    }

    public static void setAndroidAutoContent(List<FeaturedContentDTO> content) {
        putJson(prefs(), SharedPreferencesKeys.ANDROID_AUTO_CONTENT, content);
    }

    public static String getLastPlayedType() {
        return getString(SharedPreferencesKeys.LAST_PLAYED_TYPE, null);
    }

    /**
     * The stored last played content (as JSON) when it is of the given type, else null.
     */
    public static String getLastPlayedChannel(String type) {
        // The channel is returned only when its stored type matches, e.g. a stored type "vod"
        // asked for as "live" gives null, as does a null type.
        if (type == null || !type.equals(getLastPlayedType())) {
            return null;
        }
        return getString(SharedPreferencesKeys.LAST_PLAYED_CHANNEL, null);
    }

    public static String getFloatingPlayerContent() {
        return getString(SharedPreferencesKeys.FLOATING_PLAYER_CONTENT_ID, null);
    }

    public static String getFloatingPlayerContentType() {
        return getString(SharedPreferencesKeys.FLOATING_PLAYER_CONTENT_TYPE, null);
    }

    /**
     * The count shown on the inbox and the menu: the notifications of the last list fetched.
     */
    public static void setUnreadNotifications(List<NotificationDTO> notifications) {
        // Stores the list's size as the count, 0 for null, together with the current time as the
        // last sync, in one apply.
        prefs().edit()
                .putInt(SharedPreferencesKeys.UNREAD_NOTIFICATIONS, notifications != null ? notifications.size() : 0)
                .putLong(SharedPreferencesKeys.UNREAD_NOTIFICATIONS_LAST_SYNC, System.currentTimeMillis())
                .apply();
    }

    public static int getUnreadNotifications() {
        return prefs().getInt(SharedPreferencesKeys.UNREAD_NOTIFICATIONS, 0);
    }

    public static void putInstructions(boolean show) {
        putBoolean(SharedPreferencesKeys.SHOW_PLAYER_INSTRUCTIONS, show);
    }

    public static boolean isEpgSqlDeleted() {
        return getBoolean(SharedPreferencesKeys.IS_EPG_SQL_DELETED, false);
    }

    public static void setEpgSqlDeleted(boolean deleted) {
        putBoolean(SharedPreferencesKeys.IS_EPG_SQL_DELETED, deleted);
    }

    // ---- downloads

    public static boolean getDownloadOverWifiOnly() {
        return getBoolean(SharedPreferencesKeys.DOWNLOAD_OVER_WIFI_ONLY, false);
    }

    public static void putDownloadOverWifiOnly(boolean wifiOnly) {
        putBoolean(SharedPreferencesKeys.DOWNLOAD_OVER_WIFI_ONLY, wifiOnly);
    }

    /**
     * 0, 1 or 2, as chosen on the download options screen.
     */
    public static int getDownloadSize() {
        // 0 when nothing has been chosen yet.
        return prefs().getInt(SharedPreferencesKeys.DOWNLOAD_SIZE, 0);
    }

    public static void setDownloadSize(int size) {
        prefs().edit().putInt(SharedPreferencesKeys.DOWNLOAD_SIZE, size).apply();
    }

    public static boolean getDownloadOnExternal() {
        return getBoolean(SharedPreferencesKeys.DOWNLOAD_EXTERNAL, false);
    }

    public static void setDownloadOnExternal(boolean external) {
        putBoolean(SharedPreferencesKeys.DOWNLOAD_EXTERNAL, external);
    }

    // ---- linked accounts

    public static String getInstagramAccessToken() {
        return getString(SharedPreferencesKeys.INSTAGRAM_ACCESS_TOKEN, null);
    }

    public static void setInstagramAccessToken(String token) {
        putString(SharedPreferencesKeys.INSTAGRAM_ACCESS_TOKEN, token);
    }

    public static String getTwitterToken() {
        return getString(SharedPreferencesKeys.TWITTER_TOKEN, null);
    }

    public static String getAmazonUserId() {
        return getString(SharedPreferencesKeys.AMAZON_USER_ID, null);
    }

    public static void setAmazonUserId(String amazonUserId) {
        putString(SharedPreferencesKeys.AMAZON_USER_ID, amazonUserId);
    }

    // ---- inside game

    public static com.zalvomex.insidechat.model.Token getInsideGameToken() {
        // Read from the inside game file, not from contentPreferences.
        return getJson(insideGamePrefs(), SharedPreferencesKeys.INSIDE_GAME_ACCESS_TOKEN, com.zalvomex.insidechat.model.Token.class);
    }

    /**
     * null forgets the token, so the next request asks for a new one.
     */
    public static void putInsideGameAccessToken(com.zalvomex.insidechat.model.Token token) {
        putJson(insideGamePrefs(), SharedPreferencesKeys.INSIDE_GAME_ACCESS_TOKEN, token);
    }

    /**
     * The inside game Authorization value: the token as the inside game API issued it.
     */
    public static String getInsideGameAccessToken() {
        com.zalvomex.insidechat.model.Token token = getInsideGameToken();
        // null when no token is stored or when its JSON could not be read.
        return token != null ? token.getAccessToken() : null;
    }

    public static boolean isInsideGameTermsOfUseAccepted() {
        // false until the terms are accepted, and again after logout removes the flag.
        return insideGamePrefs().getBoolean(SharedPreferencesKeys.INSIDE_GAME_TERMS_OF_USE_ACCEPTED, false);
    }

    public static void setUserExtraLives(int extraLives) {
        // Kept in the inside game file until logout removes it.
        insideGamePrefs().edit().putInt(SharedPreferencesKeys.INSIDE_GAME_USER_TOTAL_EXTRA_LIVES, extraLives).apply();
    }
}
