/*
 * Holds many configuration values as mutable instance state: strings for images, videos, links,
 * colors and identifiers, primitive and boxed flags, two int counters, lists, and nested DTO
 * objects. Apart from plain getters and setters, only four methods hold logic. Three Boolean
 * getters turn a null field into false, and toString renders the fields into one line while hiding
 * the password value. getAllowInfinityLoop is the only getter that writes back, so calling it
 * before toString changes what toString prints for that field. Nothing here validates input or
 * copies what is passed in.
 */
package com.garrilin.streannott.model.reseller;

import com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif.model.MicrosoftDynamicsDetailsDTO;
import com.garrilin.streannott.inside_game.model.InsideGameConfigDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable with no declared serialVersionUID, so Java serialization computes the
 * version from the class shape. Adding, removing or retyping a field changes that version, and
 * streams written before the change then fail to read with InvalidClassException. Every non-null
 * object reachable from these fields, including nested DTOs and list elements, must itself be
 * Serializable or writeObject throws NotSerializableException. With no constructor declared, the
 * compiler supplies a public no-argument one, and fields start at null, false or 0 except where
 * initialized below.
 */
public class BasicResellerDTO implements Serializable {

    private String id;
    private String currency;
    private String logo;
    private String splashScreenImage;
    private String splashScreenPortraitImage;
    private String ottAppUrl;
    /**
     * Boxed, so it is null until set. toString prints it bare, without quotes, and any caller
     * unboxing it to double must first handle null.
     */
    private Double ottAppVersion;
    private String ottAppPackage;
    private String ottAppName;
    private String ottAppMD5Hash;
    /**
     * Nested object held by reference; toString prints it through LanguageDTO's own toString, so
     * that part of the output follows whatever format LanguageDTO defines.
     */
    private LanguageDTO defaultLanguage;
    /**
     * Boxed flag with no default and a getter that returns it unchanged, so unlike
     * allowInfinityLoop it stays null until a setter call; unboxing it into a boolean while unset
     * throws NullPointerException.
     */
    private Boolean freePackagesPlans;
    /**
     * The setter stores the caller's list reference, so later changes to that list, or to the list
     * returned by the getter, change this object's state; the same holds for hostName, sports and
     * selfieAdsMessageInfos.
     */
    private List<LanguageDTO> additionalLanguages;
    private String youtubePlaylistId;
    private String webURL;
    private boolean restrictUserRegistrationFromApp;
    private boolean restrictUserRegistrationFromAppSTB;
    private boolean autoSignIn;
    private String autoSignInUsername;
    /**
     * Stored and returned exactly as given; only toString hides it, printing '****' when it is set
     * and null when it is not.
     */
    private String autoSignInPassword;
    /**
     * Null until set; the first getAllowInfinityLoop call on a null value stores false here, so
     * the field stays non-null from then on unless setAllowInfinityLoop(null) is called.
     */
    private Boolean allowInfinityLoop;
    private String playStoreLink;
    private String appStoreLink;
    private boolean showBannerAds;
    private boolean skipLogin;
    private boolean continueWatching;
    private String stripePublicKey;
    private String playerLoadingImage;
    private boolean useSplashScreenVideo;
    private boolean showShopButtonInVods;
    private boolean sendMail;
    private String splashScreenVideo;
    private String splashScreenPortraitVideo;
    private boolean linkLineupWithAppLayout;
    private List<String> hostName;
    private boolean startWithContentFromContinueWatching;
    private FeaturedContentDTO contentForFloatingPlayer;
    /**
     * This and hasLeftNavigationDrawer are boxed flags whose getters report null as false without
     * writing back, so the field itself, and toString, keep showing null.
     */
    private Boolean showInsideAdsInFullScreen;
    private Boolean hasLeftNavigationDrawer;
    private String backgroundImage;
    private boolean showSocialLogins;
    private boolean redirectToProfileScreenAfterLogin;
    private boolean hasAccountProfiles;
    private String preRollVideo;
    private boolean disableGeoLocation;
    private String description_url;
    private List<SelfieAdMessageInfo> selfieAdsMessageInfos;
    private String appButtonsColor;
    private String appButtonsTextColor;
    /**
     * The explicit false equals the Java default for boolean, as do the initializers on
     * enablePaypalOption, restrictUserRegistrationFromAppNew and askStillWatching; dropping any of
     * them changes no starting value.
     */
    private boolean blockScreenRecording = false;
    private String country;
    private boolean enablePaypalOption = false;
    private List<String> sports;
    private String subscribersButtonColor;
    private boolean restrictUserRegistrationFromAppNew = false;
    private String privacyURL;
    private String termsOfUseURL;
    private boolean hasLoginIntro;
    private PlansIntroDetailsDTO loginIntroDetails;
    private String bannerUnitId;
    private String interstitalUnitId;
    private String bannerUnitId300x250;
    private String brightcovePlayerPolicyKey;
    private boolean descriptionOnTheSide;
    private boolean showPlansScreenAfterRegister;
    private String imageCompressParameters;
    private boolean showRedeemCodeButtonAndroid;
    private DetailsColorsDTO detailScreenColors;
    private boolean hasAdvertisement;
    private String screenType;
    private RegisterColorsDTO registerScreenColors;
    private boolean sendConfirmMail;
    private String epgType;

    private boolean askStillWatching = false;
    /**
     * Both counters start at 0, and their setters accept any int, including zero or negative
     * values, without consulting askStillWatching.
     */
    private int askStillWatchingAfterMinutes;
    private int askStillWatchingAfterEpisodes;
    /**
     * Set independently of enableMicrosoftDynamics, so this object may be present while that flag
     * is false, or null while it is true.
     */
    private MicrosoftDynamicsDetailsDTO microsoftDynamicsDetails;
    private boolean enableMicrosoftDynamics;
    private InsideGameConfigDTO insideGameConfig;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSplashScreenImage() {
        return splashScreenImage;
    }

    public void setSplashScreenImage(String splashScreenImage) {
        this.splashScreenImage = splashScreenImage;
    }

    /**
     * Turns a null field into false and stores that false before returning it, so this getter
     * changes state. Example: on a fresh instance toString prints allowInfinityLoop=null; after
     * one call here, which returns false, toString prints allowInfinityLoop=false.
     */
    public Boolean getAllowInfinityLoop() {
        if (allowInfinityLoop == null)
            allowInfinityLoop = false;

        return allowInfinityLoop;
    }

    public boolean isRedirectToProfileScreenAfterLogin() {
        return redirectToProfileScreenAfterLogin;
    }

    public void setRedirectToProfileScreenAfterLogin(boolean redirectToProfileScreenAfterLogin) {
        this.redirectToProfileScreenAfterLogin = redirectToProfileScreenAfterLogin;
    }

    /**
     * Accepts null, which the next getAllowInfinityLoop call replaces with false again; a true or
     * false passed in is kept as given.
     */
    public void setAllowInfinityLoop(Boolean allowInfinityLoop) {
        this.allowInfinityLoop = allowInfinityLoop;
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
     * Returns the boxed value unchanged, which is null when no version was set.
     */
    public Double getOttAppVersion() {
        return ottAppVersion;
    }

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

    public String getOttAppMD5Hash() {
        return ottAppMD5Hash;
    }

    public void setOttAppMD5Hash(String ottAppMD5Hash) {
        this.ottAppMD5Hash = ottAppMD5Hash;
    }

    public LanguageDTO getDefaultLanguage() {
        return defaultLanguage;
    }

    public void setDefaultLanguage(LanguageDTO defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    /**
     * No null fallback here, unlike the three Boolean getters that map null to false, so callers
     * may receive null.
     */
    public Boolean getFreePackagesPlans() {
        return freePackagesPlans;
    }

    public void setFreePackagesPlans(Boolean freePackagesPlans) {
        this.freePackagesPlans = freePackagesPlans;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null when the setter was never
     * called.
     */
    public List<LanguageDTO> getAdditionalLanguages() {
        return additionalLanguages;
    }

    public void setAdditionalLanguages(List<LanguageDTO> additionalLanguages) {
        this.additionalLanguages = additionalLanguages;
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

    public String getAutoSignInUsername() {
        return autoSignInUsername;
    }

    public void setAutoSignInUsername(String autoSignInUsername) {
        this.autoSignInUsername = autoSignInUsername;
    }

    /**
     * Returns the stored value unmasked; the '****' replacement happens only inside toString.
     */
    public String getAutoSignInPassword() {
        return autoSignInPassword;
    }

    public void setAutoSignInPassword(String autoSignInPassword) {
        this.autoSignInPassword = autoSignInPassword;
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

    public boolean isShowBannerAds() {
        return showBannerAds;
    }

    public void setShowBannerAds(boolean showBannerAds) {
        this.showBannerAds = showBannerAds;
    }

    public String getPlayerLoadingImage() {
        return playerLoadingImage;
    }

    public void setPlayerLoadingImage(String playerLoadingImage) {
        this.playerLoadingImage = playerLoadingImage;
    }

    public String getStripePublicKey() {
        return stripePublicKey;
    }

    public void setStripePublicKey(String stripePublicKey) {
        this.stripePublicKey = stripePublicKey;
    }

    public boolean isSkipLogin() {
        return skipLogin;
    }

    public void setSkipLogin(boolean skipLogin) {
        this.skipLogin = skipLogin;
    }

    public boolean isContinueWatching() {
        return continueWatching;
    }

    public void setContinueWatching(boolean continueWatching) {
        this.continueWatching = continueWatching;
    }

    public boolean isUseSplashScreenVideo() {
        return useSplashScreenVideo;
    }

    public void setUseSplashScreenVideo(boolean useSplashScreenVideo) {
        this.useSplashScreenVideo = useSplashScreenVideo;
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

    public boolean isSendMail() {
        return sendMail;
    }

    public void setSendMail(boolean sendMail) {
        this.sendMail = sendMail;
    }

    public boolean isShowShopButtonInVods() {
        return showShopButtonInVods;
    }

    public void setShowShopButtonInVods(boolean showShopButtonInVods) {
        this.showShopButtonInVods = showShopButtonInVods;
    }

    public boolean isLinkLineupWithAppLayout() {
        return linkLineupWithAppLayout;
    }

    public void setLinkLineupWithAppLayout(boolean linkLineupWithAppLayout) {
        this.linkLineupWithAppLayout = linkLineupWithAppLayout;
    }

    public List<String> getHostName() {
        return hostName;
    }

    /**
     * Stores the list as given; null, empty lists and duplicate entries are all kept, since
     * nothing here inspects the contents.
     */
    public void setHostName(List<String> hostName) {
        this.hostName = hostName;
    }

    public boolean isStartWithContentFromContinueWatching() {
        return startWithContentFromContinueWatching;
    }

    public void setStartWithContentFromContinueWatching(boolean startWithContentFromContinueWatching) {
        this.startWithContentFromContinueWatching = startWithContentFromContinueWatching;
    }

    public FeaturedContentDTO getContentForFloatingPlayer() {
        return contentForFloatingPlayer;
    }

    public void setContentForFloatingPlayer(FeaturedContentDTO contentForFloatingPlayer) {
        this.contentForFloatingPlayer = contentForFloatingPlayer;
    }

    /**
     * Maps null to false for the caller only; the field stays null. Example: with the field never
     * set, this returns false while toString still prints showInsideAdsInFullScreen=null.
     */
    public Boolean getShowInsideAdsInFullScreen() {
        return showInsideAdsInFullScreen == null ? false : showInsideAdsInFullScreen;
    }

    public void setShowInsideAdsInFullScreen(Boolean showInsideAdsInFullScreen) {
        this.showInsideAdsInFullScreen = showInsideAdsInFullScreen;
    }

    /**
     * Same null-to-false mapping as getShowInsideAdsInFullScreen, again leaving a stored null
     * untouched.
     */
    public Boolean getHasLeftNavigationDrawer() {
        return hasLeftNavigationDrawer == null ? false : hasLeftNavigationDrawer;
    }

    public void setHasLeftNavigationDrawer(Boolean hasLeftNavigationDrawer) {
        this.hasLeftNavigationDrawer = hasLeftNavigationDrawer;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    /**
     * Uses the get prefix on a primitive boolean. The JavaBeans naming rules accept both get and
     * is for boolean, so the property is still named showSocialLogins.
     */
    public boolean getShowSocialLogins() {
        return showSocialLogins;
    }

    public void setShowSocialLogins(boolean showSocialLogins) {
        this.showSocialLogins = showSocialLogins;
    }

    public boolean isHasAccountProfiles() {
        return hasAccountProfiles;
    }

    public void setHasAccountProfiles(boolean hasAccountProfiles) {
        this.hasAccountProfiles = hasAccountProfiles;
    }

    public String getPreRollVideo() {
        return preRollVideo;
    }

    public void setPreRollVideo(String preRollVideo) {
        this.preRollVideo = preRollVideo;
    }

    public boolean isDisableGeoLocation() {
        return disableGeoLocation;
    }

    public void setDisableGeoLocation(boolean disableGeoLocation) {
        this.disableGeoLocation = disableGeoLocation;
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isEnablePaypalOption() {
        return enablePaypalOption;
    }

    public void setEnablePaypalOption(boolean enablePaypalOption) {
        this.enablePaypalOption = enablePaypalOption;
    }

    public List<String> getSports() {
        return sports;
    }

    public void setSports(List<String> sports) {
        this.sports = sports;
    }

    public String getSubscribersButtonColor() {
        return subscribersButtonColor;
    }

    public void setSubscribersButtonColor(String subscribersButtonColor) {
        this.subscribersButtonColor = subscribersButtonColor;
    }

    public boolean isRestrictUserRegistrationFromAppNew() {
        return restrictUserRegistrationFromAppNew;
    }

    public void setRestrictUserRegistrationFromAppNew(boolean restrictUserRegistrationFromAppNew) {
        this.restrictUserRegistrationFromAppNew = restrictUserRegistrationFromAppNew;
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

    public boolean isHasLoginIntro() {
        return hasLoginIntro;
    }

    public void setHasLoginIntro(boolean hasLoginIntro) {
        this.hasLoginIntro = hasLoginIntro;
    }

    public PlansIntroDetailsDTO getLoginIntroDetails() {
        return loginIntroDetails;
    }

    public void setLoginIntroDetails(PlansIntroDetailsDTO loginIntroDetails) {
        this.loginIntroDetails = loginIntroDetails;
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

    public String getBannerUnitId300x250() {
        return bannerUnitId300x250;
    }

    public void setBannerUnitId300x250(String bannerUnitId300x250) {
        this.bannerUnitId300x250 = bannerUnitId300x250;
    }

    public String getBrightcovePlayerPolicyKey() {
        return brightcovePlayerPolicyKey;
    }

    public void setBrightcovePlayerPolicyKey(String brightcovePlayerPolicyKey) {
        this.brightcovePlayerPolicyKey = brightcovePlayerPolicyKey;
    }

    public boolean isShowPlansScreenAfterRegister() {
        return showPlansScreenAfterRegister;
    }

    public void setShowPlansScreenAfterRegister(boolean showPlansScreenAfterRegister) {
        this.showPlansScreenAfterRegister = showPlansScreenAfterRegister;
    }

    public String getImageCompressParameters() {
        return imageCompressParameters;
    }

    public void setImageCompressParameters(String imageCompressParameters) {
        this.imageCompressParameters = imageCompressParameters;
    }

    public boolean isDescriptionOnTheSide() {
        return descriptionOnTheSide;
    }

    public void setDescriptionOnTheSide(boolean descriptionOnTheSide) {
        this.descriptionOnTheSide = descriptionOnTheSide;
    }

    public DetailsColorsDTO getDetailScreenColors() {
        return detailScreenColors;
    }

    public void setDetailScreenColors(DetailsColorsDTO detailScreenColors) {
        this.detailScreenColors = detailScreenColors;
    }

    public boolean isShowRedeemCodeButtonAndroid() {
        return showRedeemCodeButtonAndroid;
    }

    public void setShowRedeemCodeButtonAndroid(boolean showRedeemCodeButtonAndroid) {
        this.showRedeemCodeButtonAndroid = showRedeemCodeButtonAndroid;
    }

    public boolean isHasAdvertisement() {
        return hasAdvertisement;
    }

    public void setHasAdvertisement(boolean hasAdvertisement) {
        this.hasAdvertisement = hasAdvertisement;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public RegisterColorsDTO getRegisterScreenColors() {
        return registerScreenColors;
    }

    public void setRegisterScreenColors(RegisterColorsDTO registerScreenColors) {
        this.registerScreenColors = registerScreenColors;
    }

    public boolean isSendConfirmMail() {
        return sendConfirmMail;
    }

    public void setSendConfirmMail(boolean sendConfirmMail) {
        this.sendConfirmMail = sendConfirmMail;
    }

    public String getEpgType() {
        return epgType;
    }

    public void setEpgType(String epgType) {
        this.epgType = epgType;
    }

    public boolean isAskStillWatching() {
        return askStillWatching;
    }

    public void setAskStillWatching(boolean askStillWatching) {
        this.askStillWatching = askStillWatching;
    }

    /**
     * Returns 0 when never set, since the field is a primitive int with no initializer.
     */
    public int getAskStillWatchingAfterMinutes() {
        return askStillWatchingAfterMinutes;
    }

    public void setAskStillWatchingAfterMinutes(int askStillWatchingAfterMinutes) {
        this.askStillWatchingAfterMinutes = askStillWatchingAfterMinutes;
    }

    public int getAskStillWatchingAfterEpisodes() {
        return askStillWatchingAfterEpisodes;
    }

    public void setAskStillWatchingAfterEpisodes(int askStillWatchingAfterEpisodes) {
        this.askStillWatchingAfterEpisodes = askStillWatchingAfterEpisodes;
    }

    public MicrosoftDynamicsDetailsDTO getMicrosoftDynamicsDetails() {
        return microsoftDynamicsDetails;
    }

    public void setMicrosoftDynamicsDetails(MicrosoftDynamicsDetailsDTO microsoftDynamicsDetails) {
        this.microsoftDynamicsDetails = microsoftDynamicsDetails;
    }

    public boolean isEnableMicrosoftDynamics() {
        return enableMicrosoftDynamics;
    }

    public void setEnableMicrosoftDynamics(boolean enableMicrosoftDynamics) {
        this.enableMicrosoftDynamics = enableMicrosoftDynamics;
    }

    /**
     * Returns the nested object itself, so changes made through it alter the state this instance
     * holds.
     */
    public InsideGameConfigDTO getInsideGameConfig() {
        return insideGameConfig;
    }

    /**
     * Builds one line listing the fields in declaration order from id through detailScreenColors,
     * each as name=value, joined by ", " inside "BasicResellerDTO{" and "}".
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null string prints as 'null' with
        // quotes, while boxed, primitive, list and nested values print bare. Fields are read
        // directly, not through getters, so unset Boolean flags show as null. Example: with id
        // "r7", autoSignInPassword "abc" and ottAppVersion unset, the line starts
        // BasicResellerDTO{id='r7' and contains ottAppVersion=null and autoSignInPassword='****'.
        return "BasicResellerDTO{" +
                "id='" + id + '\'' +
                ", currency='" + currency + '\'' +
                ", logo='" + logo + '\'' +
                ", splashScreenImage='" + splashScreenImage + '\'' +
                ", splashScreenPortraitImage='" + splashScreenPortraitImage + '\'' +
                ", ottAppUrl='" + ottAppUrl + '\'' +
                ", ottAppVersion=" + ottAppVersion +
                ", ottAppPackage='" + ottAppPackage + '\'' +
                ", ottAppName='" + ottAppName + '\'' +
                ", ottAppMD5Hash='" + ottAppMD5Hash + '\'' +
                ", defaultLanguage=" + defaultLanguage +
                ", freePackagesPlans=" + freePackagesPlans +
                ", additionalLanguages=" + additionalLanguages +
                ", youtubePlaylistId='" + youtubePlaylistId + '\'' +
                ", webURL='" + webURL + '\'' +
                ", restrictUserRegistrationFromApp=" + restrictUserRegistrationFromApp +
                ", restrictUserRegistrationFromAppSTB=" + restrictUserRegistrationFromAppSTB +
                ", autoSignIn=" + autoSignIn +
                ", autoSignInUsername='" + autoSignInUsername + '\'' +
                ", autoSignInPassword=" + (autoSignInPassword == null ? "null" : "'****'") +
                ", allowInfinityLoop=" + allowInfinityLoop +
                ", playStoreLink='" + playStoreLink + '\'' +
                ", appStoreLink='" + appStoreLink + '\'' +
                ", showBannerAds=" + showBannerAds +
                ", skipLogin=" + skipLogin +
                ", continueWatching=" + continueWatching +
                ", stripePublicKey='" + stripePublicKey + '\'' +
                ", playerLoadingImage='" + playerLoadingImage + '\'' +
                ", useSplashScreenVideo=" + useSplashScreenVideo +
                ", showShopButtonInVods=" + showShopButtonInVods +
                ", sendMail=" + sendMail +
                ", splashScreenVideo='" + splashScreenVideo + '\'' +
                ", splashScreenPortraitVideo='" + splashScreenPortraitVideo + '\'' +
                ", linkLineupWithAppLayout=" + linkLineupWithAppLayout +
                ", hostName=" + hostName +
                ", startWithContentFromContinueWatching=" + startWithContentFromContinueWatching +
                ", contentForFloatingPlayer=" + contentForFloatingPlayer +
                ", showInsideAdsInFullScreen=" + showInsideAdsInFullScreen +
                ", hasLeftNavigationDrawer=" + hasLeftNavigationDrawer +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", showSocialLogins=" + showSocialLogins +
                ", redirectToProfileScreenAfterLogin=" + redirectToProfileScreenAfterLogin +
                ", hasAccountProfiles=" + hasAccountProfiles +
                ", preRollVideo='" + preRollVideo + '\'' +
                ", disableGeoLocation=" + disableGeoLocation +
                ", description_url='" + description_url + '\'' +
                ", selfieAdsMessageInfos=" + selfieAdsMessageInfos +
                ", appButtonsColor='" + appButtonsColor + '\'' +
                ", appButtonsTextColor='" + appButtonsTextColor + '\'' +
                ", blockScreenRecording=" + blockScreenRecording +
                ", country='" + country + '\'' +
                ", enablePaypalOption=" + enablePaypalOption +
                ", sports=" + sports +
                ", subscribersButtonColor='" + subscribersButtonColor + '\'' +
                ", restrictUserRegistrationFromAppNew=" + restrictUserRegistrationFromAppNew +
                ", privacyURL='" + privacyURL + '\'' +
                ", termsOfUseURL='" + termsOfUseURL + '\'' +
                ", hasLoginIntro=" + hasLoginIntro +
                ", loginIntroDetails=" + loginIntroDetails +
                ", bannerUnitId='" + bannerUnitId + '\'' +
                ", interstitalUnitId='" + interstitalUnitId + '\'' +
                ", bannerUnitId300x250='" + bannerUnitId300x250 + '\'' +
                ", brightcovePlayerPolicyKey='" + brightcovePlayerPolicyKey + '\'' +
                ", descriptionOnTheSide=" + descriptionOnTheSide +
                ", showPlansScreenAfterRegister=" + showPlansScreenAfterRegister +
                ", imageCompressParameters='" + imageCompressParameters + '\'' +
                ", showRedeemCodeButtonAndroid=" + showRedeemCodeButtonAndroid +
                ", detailScreenColors=" + detailScreenColors +
                '}';
    }
}
