/*
 * Holds the reseller configuration as one flat bean: scalar fields for flags, colors, links and ad
 * ids, plus lists of nested objects such as categories, helps, languages and featured contents.
 * Each field has a matching getter and setter that only reads or assigns it, with no checks,
 * defaults or copying, so list getters hand back the very list the object holds. Unset references
 * stay null, unset ints 0 and unset booleans false, so readers must tell a missing value from a
 * real false or zero themselves.
 */
package com.garrilin.streannott.model.reseller;

import com.garrilin.streannott.model.content.Category;

import java.io.Serializable;
import java.util.List;

/**
 * The full reseller of services/v3/user/reseller, stored in the fullReseller table. Every field but
 * settingSettings (kept in the preferences), appSettings (the appSetting table) and playerSettings
 * (the fullPlayerSetting table) is a column of that table.
 */
public class ResellerDTO implements Serializable {
    /**
     * Plain String with no format or non-null check; it stays null until setId is called, and
     * nothing in this class reads it.
     */
    private String id;
    /**
     * Primitive int, so a reseller that never set it reads as 0, the same as an explicit version
     * 0; compare against a known version rather than testing for absence.
     */
    private int epgSQLiteDatabaseVersion;
    /**
     * Set independently of epgSQLiteDatabaseVersion; updating one leaves the other as it was, so a
     * caller must set both for them to describe the same database.
     */
    private String epgSQLiteDatabaseURL;
    private String googleCloudProjectId;
    private String logo;
    /**
     * Kept as raw text with no parsing or validation, so any formatting that needs a currency code
     * or symbol is left to the caller.
     */
    private String currency;
    /**
     * Like every list field here, null rather than empty until a setter runs, so code that loops
     * over it must check for null first.
     */
    private List<Category> categories;
    private List<HelpDTO> helps;
    private List<DataInfo> infos;
    /**
     * A List, not a set, so it can hold two entries with the same language code; only copying it
     * into a set would collapse them, because LanguageDTO equality reads only the code.
     */
    private List<LanguageDTO> languages;
    /**
     * Separate from languages and not checked against it; since LanguageDTO compares only codes,
     * languages.contains(defaultLanguage) is true when any entry has the same code, e.g. two "en"
     * entries with different names still match.
     */
    private LanguageDTO defaultLanguage;
    private List<FeaturedContentDTO> featuredContents;
    /**
     * The landscape and portrait images are two independent fields; having one set says nothing
     * about the other.
     */
    private String splashScreenImage;
    private String splashScreenPortraitImage;
    private String ottAppUrl;
    /**
     * Boxed Double rather than double, so it can be null; an expression such as getOttAppVersion()
     * > 1.5 unboxes it and throws NullPointerException when it is unset.
     */
    private Double ottAppVersion;
    private String ottAppPackage;
    private String ottAppName;
    /**
     * Each element is a plain String; the list keeps whatever order and duplicates it was given.
     */
    private List<String> banners;
    private String youtubePlaylistId;
    private String webURL;
    /**
     * A count of minutes held as an int; turning it into milliseconds with int arithmetic
     * overflows past 35791 minutes, since 35792 * 60000 exceeds Integer.MAX_VALUE, so multiply as
     * long, e.g. 5 * 60000L = 300000.
     */
    private int insideAdsPlayerIntervalInMinutes;
    private List<YoutubeVideos> youtubeVideos;
    /**
     * This flag and restrictUserRegistrationFromAppSTB are separate booleans; each defaults to
     * false and neither implies the other.
     */
    private boolean restrictUserRegistrationFromApp;
    private boolean restrictUserRegistrationFromAppSTB;
    /**
     * The flag and the username and password below are stored independently; nothing here requires
     * the two strings to be non-null when the flag is true.
     */
    private boolean autoSignIn;
    private String autoSignInUsername;
    private String autoSignInPassword;
    private boolean allowInfinityLoop;
    private String playStoreLink;
    private String appStoreLink;
    private boolean hideSearchBar;
    private boolean showRightMenuIcon;
    private String youtubeCategoryView;
    private String appLayoutCategoryType;
    /**
     * showBannerAds only holds the switch; the unit ids in bannerAdUnitId, bannerUnitId and
     * bannerUnitId300x250 are separate fields that stay set or null whatever this flag says.
     */
    private boolean showBannerAds;
    private String bannerAdUnitId;
    private String admobAppID;
    private boolean showVodTitle;
    private String stripePublicKey;
    private boolean continueWatching;
    /**
     * useSplashScreenVideo and the splash video fields are not linked in code, so the flag can be
     * true while both video fields are null.
     */
    private boolean useSplashScreenVideo;
    private boolean showShopButtonInVods;
    private boolean showMessageForVaucher;
    private String splashScreenVideo;
    private String splashScreenPortraitVideo;
    private String privacyURL;
    private String termsOfUseURL;
    private String cookiesUrl;
    private String removalPolicyUrl;
    private String shareMessage;
    private String shareMessageInsideGame;
    private boolean showFloatingOnStart;
    private boolean enableFeaturedContentScroll;
    private boolean showSelfieAdsIcon;
    private boolean linkLineupWithAppLayout;
    private boolean showInsideChat;
    /**
     * Holds a list of host strings, not a single one; null until setHostName runs.
     */
    private List<String> hostName;
    /**
     * Independent of continueWatching; this flag can be true while that one is false, as no setter
     * checks the other.
     */
    private boolean startWithContentFromContinueWatching;
    /**
     * Colors here and in the other color fields are raw strings with no format check; a reader
     * that parses them must handle null and malformed text itself.
     */
    private String topRightMenuIconColor;
    private String floatingPlayerPosition;
    /**
     * Primitive int with no unit or range enforced here; 0 when unset.
     */
    private int floatingPlayerSize;
    private boolean hasLeftNavigationDrawer;
    private String merchantId;
    private String epgActiveFontColor;
    private String epgInactiveFontColor;
    private boolean hasAccountProfiles;
    private boolean hasDownloadOption;
    /**
     * Stored as a String though it names a day count, so a caller needing a number must parse it;
     * Integer.parseInt throws NumberFormatException both for null and for text such as "ten".
     */
    private String offlineContentExpirationDays;
    private boolean redirectToProfileScreenAfterLogin;
    private String preRollVideo;
    /**
     * Its accessors keep the underscore, getDescription_url and setDescription_url, so no
     * camel-case accessor for this field exists here.
     */
    private String description_url;
    /**
     * A list of SelfieAdMessageInfo objects, independent of the showSelfieAdsIcon flag.
     */
    private List<SelfieAdMessageInfo> selfieAdsMessageInfos;
    private String appButtonsColor;
    private String appButtonsTextColor;
    private boolean blockScreenRecording;
    private boolean disableGeoLocation;
    /**
     * Primitive int, 0 when unset; no unit is fixed here, so a caller using it as a scroll delay
     * must decide what 0 means.
     */
    private int bannerScrollTimeBetweenItems;
    private String alarmClockBackgroundText;
    private String alarmClockBackgroundColor;
    private boolean alarmClockActive;
    /**
     * Free text rather than an enum, so a reader comparing it with String.equals must match the
     * value exactly, including case.
     */
    private String purchaseTypeAndroid;
    private boolean descriptionOnTheSide;
    private boolean showDislikeButton;
    private boolean showLikeButton;
    /**
     * enableVoucherCodeANDROID and showRedeemCodeButtonAndroid are separate flags; the code here
     * does not make one depend on the other.
     */
    private boolean enableVoucherCodeANDROID;
    private boolean showRedeemCodeButtonAndroid;
    private String subscribersButtonColor;
    private boolean enablePaypalOption;
    private String supportEmail;
    private String bannerUnitId;
    private String interstitalUnitId;
    private String bannerUnitId300x250;
    private boolean showPlansScreenAfterRegister;
    /**
     * Independent of showInsideChat; this flag can be true while that one is false, since no
     * setter checks the other.
     */
    private boolean showInsideChatPrivateMessages;
    // Sent with the reseller but not a column: the settings screen rows.
    private List<AppSetting> settingSettings;
    // The main menu's entries.
    private List<AppSetting> appSettings;
    // The player and details buttons, by tag ("share", "buy").
    private List<PlayerSetting> playerSettings;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getEpgSQLiteDatabaseVersion() {
        return epgSQLiteDatabaseVersion;
    }

    public void setEpgSQLiteDatabaseVersion(int epgSQLiteDatabaseVersion) {
        this.epgSQLiteDatabaseVersion = epgSQLiteDatabaseVersion;
    }

    public String getEpgSQLiteDatabaseURL() {
        return epgSQLiteDatabaseURL;
    }

    public void setEpgSQLiteDatabaseURL(String epgSQLiteDatabaseURL) {
        this.epgSQLiteDatabaseURL = epgSQLiteDatabaseURL;
    }

    public String getGoogleCloudProjectId() {
        return googleCloudProjectId;
    }

    public void setGoogleCloudProjectId(String googleCloudProjectId) {
        this.googleCloudProjectId = googleCloudProjectId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Hands back the held list, not a copy, so changes a caller makes to it change this reseller's
     * categories too.
     */
    public List<Category> getCategories() {
        return categories;
    }

    /**
     * Keeps the caller's list object itself, so later adds or removes on that list are seen
     * through getCategories, and passing null clears the field.
     */
    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    /**
     * Each HelpDTO carries its own expanded flag, so the objects returned here keep any open state
     * a caller sets on them.
     */
    public List<HelpDTO> getHelps() {
        return helps;
    }

    public void setHelps(List<HelpDTO> helps) {
        this.helps = helps;
    }

    public List<DataInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<DataInfo> infos) {
        this.infos = infos;
    }

    public List<LanguageDTO> getLanguages() {
        return languages;
    }

    public void setLanguages(List<LanguageDTO> languages) {
        this.languages = languages;
    }

    /**
     * May return null, or a language absent from getLanguages(); this class keeps no link between
     * the two.
     */
    public LanguageDTO getDefaultLanguage() {
        return defaultLanguage;
    }

    /**
     * Stores the given object itself; changing its code later alters how it compares with entries
     * in languages.
     */
    public void setDefaultLanguage(LanguageDTO defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public List<FeaturedContentDTO> getFeaturedContents() {
        return featuredContents;
    }

    public void setFeaturedContents(List<FeaturedContentDTO> featuredContents) {
        this.featuredContents = featuredContents;
    }

    public String getSplashScreenImage() {
        return splashScreenImage;
    }

    public void setSplashScreenImage(String splashScreenImage) {
        this.splashScreenImage = splashScreenImage;
    }

    public String getSplashScreenPortraitImage() {
        return splashScreenPortraitImage;
    }

    public void setSplashScreenPortraitImage(String splashScreenPortraitImage) {
        this.splashScreenPortraitImage = splashScreenPortraitImage;
    }

    public String getOttAppUrl() {
        return ottAppUrl;
    }

    public void setOttAppUrl(String ottAppUrl) {
        this.ottAppUrl = ottAppUrl;
    }

    /**
     * Returns the boxed value, which is null when the version was never set or was set to null.
     */
    public Double getOttAppVersion() {
        return ottAppVersion;
    }

    /**
     * Accepts null, which makes getOttAppVersion return null again.
     */
    public void setOttAppVersion(Double ottAppVersion) {
        this.ottAppVersion = ottAppVersion;
    }

    public String getOttAppPackage() {
        return ottAppPackage;
    }

    public void setOttAppPackage(String ottAppPackage) {
        this.ottAppPackage = ottAppPackage;
    }

    public String getOttAppName() {
        return ottAppName;
    }

    public void setOttAppName(String ottAppName) {
        this.ottAppName = ottAppName;
    }

    public List<String> getBanners() {
        return banners;
    }

    public void setBanners(List<String> banners) {
        this.banners = banners;
    }

    public String getYoutubePlaylistId() {
        return youtubePlaylistId;
    }

    public void setYoutubePlaylistId(String youtubePlaylistId) {
        this.youtubePlaylistId = youtubePlaylistId;
    }

    public String getWebURL() {
        return webURL;
    }

    public void setWebURL(String webURL) {
        this.webURL = webURL;
    }

    public int getInsideAdsPlayerIntervalInMinutes() {
        return insideAdsPlayerIntervalInMinutes;
    }

    /**
     * No range check: a negative or zero minute count is stored as given.
     */
    public void setInsideAdsPlayerIntervalInMinutes(int insideAdsPlayerIntervalInMinutes) {
        this.insideAdsPlayerIntervalInMinutes = insideAdsPlayerIntervalInMinutes;
    }

    public List<YoutubeVideos> getYoutubeVideos() {
        return youtubeVideos;
    }

    public void setYoutubeVideos(List<YoutubeVideos> youtubeVideos) {
        this.youtubeVideos = youtubeVideos;
    }

    public boolean isRestrictUserRegistrationFromApp() {
        return restrictUserRegistrationFromApp;
    }

    public void setRestrictUserRegistrationFromApp(boolean restrictUserRegistrationFromApp) {
        this.restrictUserRegistrationFromApp = restrictUserRegistrationFromApp;
    }

    public boolean isRestrictUserRegistrationFromAppSTB() {
        return restrictUserRegistrationFromAppSTB;
    }

    public void setRestrictUserRegistrationFromAppSTB(boolean restrictUserRegistrationFromAppSTB) {
        this.restrictUserRegistrationFromAppSTB = restrictUserRegistrationFromAppSTB;
    }

    public boolean isAutoSignIn() {
        return autoSignIn;
    }

    public void setAutoSignIn(boolean autoSignIn) {
        this.autoSignIn = autoSignIn;
    }

    /**
     * Returns the stored text as is, with no link to isAutoSignIn; it can be non-null while the
     * flag is false.
     */
    public String getAutoSignInUsername() {
        return autoSignInUsername;
    }

    public void setAutoSignInUsername(String autoSignInUsername) {
        this.autoSignInUsername = autoSignInUsername;
    }

    public String getAutoSignInPassword() {
        return autoSignInPassword;
    }

    public void setAutoSignInPassword(String autoSignInPassword) {
        this.autoSignInPassword = autoSignInPassword;
    }

    public boolean isAllowInfinityLoop() {
        return allowInfinityLoop;
    }

    public void setAllowInfinityLoop(boolean allowInfinityLoop) {
        this.allowInfinityLoop = allowInfinityLoop;
    }

    public String getPlayStoreLink() {
        return playStoreLink;
    }

    public void setPlayStoreLink(String playStoreLink) {
        this.playStoreLink = playStoreLink;
    }

    public String getAppStoreLink() {
        return appStoreLink;
    }

    public void setAppStoreLink(String appStoreLink) {
        this.appStoreLink = appStoreLink;
    }

    /**
     * The only boolean getter here named with get instead of is; callers must use
     * getHideSearchBar, as no isHideSearchBar exists.
     */
    public boolean getHideSearchBar() {
        return hideSearchBar;
    }

    public void setHideSearchBar(boolean hideSearchBar) {
        this.hideSearchBar = hideSearchBar;
    }

    public boolean isShowRightMenuIcon() {
        return showRightMenuIcon;
    }

    public void setShowRightMenuIcon(boolean showRightMenuIcon) {
        this.showRightMenuIcon = showRightMenuIcon;
    }

    public String getYoutubeCategoryView() {
        return youtubeCategoryView;
    }

    public void setYoutubeCategoryView(String youtubeCategoryView) {
        this.youtubeCategoryView = youtubeCategoryView;
    }

    public String getAppLayoutCategoryType() {
        return appLayoutCategoryType;
    }

    public void setAppLayoutCategoryType(String appLayoutCategoryType) {
        this.appLayoutCategoryType = appLayoutCategoryType;
    }

    public boolean isShowBannerAds() {
        return showBannerAds;
    }

    public void setShowBannerAds(boolean showBannerAds) {
        this.showBannerAds = showBannerAds;
    }

    /**
     * Distinct from getBannerUnitId and getBannerUnitId300x250; each returns only its own field.
     */
    public String getBannerAdUnitId() {
        return bannerAdUnitId;
    }

    public void setBannerAdUnitId(String bannerAdUnitId) {
        this.bannerAdUnitId = bannerAdUnitId;
    }

    public String getAdmobAppID() {
        return admobAppID;
    }

    public void setAdmobAppID(String admobAppID) {
        this.admobAppID = admobAppID;
    }

    public boolean isShowVodTitle() {
        return showVodTitle;
    }

    public void setShowVodTitle(boolean showVodTitle) {
        this.showVodTitle = showVodTitle;
    }

    public String getStripePublicKey() {
        return stripePublicKey;
    }

    public void setStripePublicKey(String stripePublicKey) {
        this.stripePublicKey = stripePublicKey;
    }

    public boolean isContinueWatching() {
        return continueWatching;
    }

    public void setContinueWatching(boolean continueWatching) {
        this.continueWatching = continueWatching;
    }

    /**
     * Reports only the flag; whether a video is present must be checked separately through
     * getSplashScreenVideo or getSplashScreenPortraitVideo.
     */
    public boolean isUseSplashScreenVideo() {
        return useSplashScreenVideo;
    }

    public void setUseSplashScreenVideo(boolean useSplashScreenVideo) {
        this.useSplashScreenVideo = useSplashScreenVideo;
    }

    public boolean isShowShopButtonInVods() {
        return showShopButtonInVods;
    }

    public void setShowShopButtonInVods(boolean showShopButtonInVods) {
        this.showShopButtonInVods = showShopButtonInVods;
    }

    public boolean isShowMessageForVaucher() {
        return showMessageForVaucher;
    }

    public void setShowMessageForVaucher(boolean showMessageForVaucher) {
        this.showMessageForVaucher = showMessageForVaucher;
    }

    public String getSplashScreenVideo() {
        return splashScreenVideo;
    }

    public void setSplashScreenVideo(String splashScreenVideo) {
        this.splashScreenVideo = splashScreenVideo;
    }

    public String getSplashScreenPortraitVideo() {
        return splashScreenPortraitVideo;
    }

    public void setSplashScreenPortraitVideo(String splashScreenPortraitVideo) {
        this.splashScreenPortraitVideo = splashScreenPortraitVideo;
    }

    public String getPrivacyURL() {
        return privacyURL;
    }

    public void setPrivacyURL(String privacyURL) {
        this.privacyURL = privacyURL;
    }

    public String getTermsOfUseURL() {
        return termsOfUseURL;
    }

    public void setTermsOfUseURL(String termsOfUseURL) {
        this.termsOfUseURL = termsOfUseURL;
    }

    public String getCookiesUrl() {
        return cookiesUrl;
    }

    public void setCookiesUrl(String cookiesUrl) {
        this.cookiesUrl = cookiesUrl;
    }

    public String getRemovalPolicyUrl() {
        return removalPolicyUrl;
    }

    public void setRemovalPolicyUrl(String removalPolicyUrl) {
        this.removalPolicyUrl = removalPolicyUrl;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public String getShareMessageInsideGame() {
        return shareMessageInsideGame;
    }

    public void setShareMessageInsideGame(String shareMessageInsideGame) {
        this.shareMessageInsideGame = shareMessageInsideGame;
    }

    public boolean isShowFloatingOnStart() {
        return showFloatingOnStart;
    }

    public void setShowFloatingOnStart(boolean showFloatingOnStart) {
        this.showFloatingOnStart = showFloatingOnStart;
    }

    public boolean isEnableFeaturedContentScroll() {
        return enableFeaturedContentScroll;
    }

    public void setEnableFeaturedContentScroll(boolean enableFeaturedContentScroll) {
        this.enableFeaturedContentScroll = enableFeaturedContentScroll;
    }

    public boolean isShowSelfieAdsIcon() {
        return showSelfieAdsIcon;
    }

    public void setShowSelfieAdsIcon(boolean showSelfieAdsIcon) {
        this.showSelfieAdsIcon = showSelfieAdsIcon;
    }

    public boolean isLinkLineupWithAppLayout() {
        return linkLineupWithAppLayout;
    }

    public void setLinkLineupWithAppLayout(boolean linkLineupWithAppLayout) {
        this.linkLineupWithAppLayout = linkLineupWithAppLayout;
    }

    public boolean isShowInsideChat() {
        return showInsideChat;
    }

    public void setShowInsideChat(boolean showInsideChat) {
        this.showInsideChat = showInsideChat;
    }

    /**
     * Returns the held list, not a copy, and null when unset.
     */
    public List<String> getHostName() {
        return hostName;
    }

    public void setHostName(List<String> hostName) {
        this.hostName = hostName;
    }

    public boolean isStartWithContentFromContinueWatching() {
        return startWithContentFromContinueWatching;
    }

    public void setStartWithContentFromContinueWatching(boolean startWithContentFromContinueWatching) {
        this.startWithContentFromContinueWatching = startWithContentFromContinueWatching;
    }

    public String getTopRightMenuIconColor() {
        return topRightMenuIconColor;
    }

    public void setTopRightMenuIconColor(String topRightMenuIconColor) {
        this.topRightMenuIconColor = topRightMenuIconColor;
    }

    public String getFloatingPlayerPosition() {
        return floatingPlayerPosition;
    }

    public void setFloatingPlayerPosition(String floatingPlayerPosition) {
        this.floatingPlayerPosition = floatingPlayerPosition;
    }

    /**
     * 0 when unset, since the field is a primitive int.
     */
    public int getFloatingPlayerSize() {
        return floatingPlayerSize;
    }

    public void setFloatingPlayerSize(int floatingPlayerSize) {
        this.floatingPlayerSize = floatingPlayerSize;
    }

    public boolean isHasLeftNavigationDrawer() {
        return hasLeftNavigationDrawer;
    }

    public void setHasLeftNavigationDrawer(boolean hasLeftNavigationDrawer) {
        this.hasLeftNavigationDrawer = hasLeftNavigationDrawer;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getEpgActiveFontColor() {
        return epgActiveFontColor;
    }

    public void setEpgActiveFontColor(String epgActiveFontColor) {
        this.epgActiveFontColor = epgActiveFontColor;
    }

    public String getEpgInactiveFontColor() {
        return epgInactiveFontColor;
    }

    public void setEpgInactiveFontColor(String epgInactiveFontColor) {
        this.epgInactiveFontColor = epgInactiveFontColor;
    }

    public boolean isHasAccountProfiles() {
        return hasAccountProfiles;
    }

    public void setHasAccountProfiles(boolean hasAccountProfiles) {
        this.hasAccountProfiles = hasAccountProfiles;
    }

    public boolean isHasDownloadOption() {
        return hasDownloadOption;
    }

    public void setHasDownloadOption(boolean hasDownloadOption) {
        this.hasDownloadOption = hasDownloadOption;
    }

    /**
     * Returns text, not a number; for example "30" must still be parsed to get 30, and null comes
     * back when unset.
     */
    public String getOfflineContentExpirationDays() {
        return offlineContentExpirationDays;
    }

    /**
     * Stores any string, including one that is not a number; nothing checks it.
     */
    public void setOfflineContentExpirationDays(String offlineContentExpirationDays) {
        this.offlineContentExpirationDays = offlineContentExpirationDays;
    }

    public boolean isRedirectToProfileScreenAfterLogin() {
        return redirectToProfileScreenAfterLogin;
    }

    public void setRedirectToProfileScreenAfterLogin(boolean redirectToProfileScreenAfterLogin) {
        this.redirectToProfileScreenAfterLogin = redirectToProfileScreenAfterLogin;
    }

    public String getPreRollVideo() {
        return preRollVideo;
    }

    public void setPreRollVideo(String preRollVideo) {
        this.preRollVideo = preRollVideo;
    }

    public String getDescription_url() {
        return description_url;
    }

    public void setDescription_url(String description_url) {
        this.description_url = description_url;
    }

    public List<SelfieAdMessageInfo> getSelfieAdsMessageInfos() {
        return selfieAdsMessageInfos;
    }

    public void setSelfieAdsMessageInfos(List<SelfieAdMessageInfo> selfieAdsMessageInfos) {
        this.selfieAdsMessageInfos = selfieAdsMessageInfos;
    }

    public String getAppButtonsColor() {
        return appButtonsColor;
    }

    public void setAppButtonsColor(String appButtonsColor) {
        this.appButtonsColor = appButtonsColor;
    }

    public String getAppButtonsTextColor() {
        return appButtonsTextColor;
    }

    public void setAppButtonsTextColor(String appButtonsTextColor) {
        this.appButtonsTextColor = appButtonsTextColor;
    }

    public boolean isBlockScreenRecording() {
        return blockScreenRecording;
    }

    public void setBlockScreenRecording(boolean blockScreenRecording) {
        this.blockScreenRecording = blockScreenRecording;
    }

    public boolean isDisableGeoLocation() {
        return disableGeoLocation;
    }

    public void setDisableGeoLocation(boolean disableGeoLocation) {
        this.disableGeoLocation = disableGeoLocation;
    }

    /**
     * Returns 0 both when unset and when set to 0.
     */
    public int getBannerScrollTimeBetweenItems() {
        return bannerScrollTimeBetweenItems;
    }

    /**
     * Accepts any int, negative values included.
     */
    public void setBannerScrollTimeBetweenItems(int bannerScrollTimeBetweenItems) {
        this.bannerScrollTimeBetweenItems = bannerScrollTimeBetweenItems;
    }

    public String getAlarmClockBackgroundText() {
        return alarmClockBackgroundText;
    }

    public void setAlarmClockBackgroundText(String alarmClockBackgroundText) {
        this.alarmClockBackgroundText = alarmClockBackgroundText;
    }

    public String getAlarmClockBackgroundColor() {
        return alarmClockBackgroundColor;
    }

    public void setAlarmClockBackgroundColor(String alarmClockBackgroundColor) {
        this.alarmClockBackgroundColor = alarmClockBackgroundColor;
    }

    public boolean isAlarmClockActive() {
        return alarmClockActive;
    }

    public void setAlarmClockActive(boolean alarmClockActive) {
        this.alarmClockActive = alarmClockActive;
    }

    /**
     * Returns the raw string; values that differ only in case do not match under String.equals.
     */
    public String getPurchaseTypeAndroid() {
        return purchaseTypeAndroid;
    }

    public void setPurchaseTypeAndroid(String purchaseTypeAndroid) {
        this.purchaseTypeAndroid = purchaseTypeAndroid;
    }

    public boolean isDescriptionOnTheSide() {
        return descriptionOnTheSide;
    }

    public void setDescriptionOnTheSide(boolean descriptionOnTheSide) {
        this.descriptionOnTheSide = descriptionOnTheSide;
    }

    public boolean isShowDislikeButton() {
        return showDislikeButton;
    }

    public void setShowDislikeButton(boolean showDislikeButton) {
        this.showDislikeButton = showDislikeButton;
    }

    public boolean isShowLikeButton() {
        return showLikeButton;
    }

    public void setShowLikeButton(boolean showLikeButton) {
        this.showLikeButton = showLikeButton;
    }

    public boolean isEnableVoucherCodeANDROID() {
        return enableVoucherCodeANDROID;
    }

    public void setEnableVoucherCodeANDROID(boolean enableVoucherCodeANDROID) {
        this.enableVoucherCodeANDROID = enableVoucherCodeANDROID;
    }

    public boolean isShowRedeemCodeButtonAndroid() {
        return showRedeemCodeButtonAndroid;
    }

    public void setShowRedeemCodeButtonAndroid(boolean showRedeemCodeButtonAndroid) {
        this.showRedeemCodeButtonAndroid = showRedeemCodeButtonAndroid;
    }

    public String getSubscribersButtonColor() {
        return subscribersButtonColor;
    }

    public void setSubscribersButtonColor(String subscribersButtonColor) {
        this.subscribersButtonColor = subscribersButtonColor;
    }

    public boolean isEnablePaypalOption() {
        return enablePaypalOption;
    }

    public void setEnablePaypalOption(boolean enablePaypalOption) {
        this.enablePaypalOption = enablePaypalOption;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public String getBannerUnitId() {
        return bannerUnitId;
    }

    public void setBannerUnitId(String bannerUnitId) {
        this.bannerUnitId = bannerUnitId;
    }

    public String getInterstitalUnitId() {
        return interstitalUnitId;
    }

    public void setInterstitalUnitId(String interstitalUnitId) {
        this.interstitalUnitId = interstitalUnitId;
    }

    /**
     * Separate from bannerUnitId; setting either never changes the other.
     */
    public String getBannerUnitId300x250() {
        return bannerUnitId300x250;
    }

    public void setBannerUnitId300x250(String bannerUnitId300x250) {
        this.bannerUnitId300x250 = bannerUnitId300x250;
    }

    public boolean isShowPlansScreenAfterRegister() {
        return showPlansScreenAfterRegister;
    }

    public void setShowPlansScreenAfterRegister(boolean showPlansScreenAfterRegister) {
        this.showPlansScreenAfterRegister = showPlansScreenAfterRegister;
    }

    public boolean isShowInsideChatPrivateMessages() {
        return showInsideChatPrivateMessages;
    }

    public void setShowInsideChatPrivateMessages(boolean showInsideChatPrivateMessages) {
        this.showInsideChatPrivateMessages = showInsideChatPrivateMessages;
    }

    /**
     * Returns whatever list was last set, or null; this class itself never fills it, so it stays
     * null until setSettingSettings runs.
     */
    public List<AppSetting> getSettingSettings() {
        return settingSettings;
    }

    /**
     * Stores the reference as given; an empty list and null are kept distinct.
     */
    public void setSettingSettings(List<AppSetting> settingSettings) {
        this.settingSettings = settingSettings;
    }

    /**
     * Same element type as getSettingSettings but a separate field; setting one never changes the
     * other field.
     */
    public List<AppSetting> getAppSettings() {
        return appSettings;
    }

    public void setAppSettings(List<AppSetting> appSettings) {
        this.appSettings = appSettings;
    }

    /**
     * Looking up a button by tag means scanning this list; nothing here indexes it by tag, so a
     * missing tag or two entries with the same tag are left to the caller.
     */
    public List<PlayerSetting> getPlayerSettings() {
        return playerSettings;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show through getPlayerSettings.
     */
    public void setPlayerSettings(List<PlayerSetting> playerSettings) {
        this.playerSettings = playerSettings;
    }
}
