/*
 * Models a purchasable package plan that is filled through setters: price, duration, device and
 * recording limits, included channels, VODs, radios and news, feature flags and display colors.
 * Two methods read shared app state through SharedPreferencesHelper. getPackagePlanInfo picks the
 * plan's text for the selected language from packagePlanInfos. isSupportedByResellerPaymentType
 * checks whether the stored reseller's Android purchase type can be served by this plan. The other
 * members store and return values as given, except that a null for-sale state reads as false.
 */
package com.garrilin.streannott.model.reseller;

import android.text.TextUtils;

import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.model.content.Radio;
import com.garrilin.streannott.model.content.VideoOnDemand;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.io.Serializable;
import java.util.List;

public class PackagePlan implements Serializable{

    /**
     * String values for payment types; this class stores paymentType as given and never compares
     * it with these constants.
     */
    public static final String PAYMENT_TYPE_ONE_TIME = "onetime";

    public static final String PAYMENT_TYPE_SUBSCRIPTION = "subscription";

    private String id;

    private String paymentType;

    /**
     * Boxed, so it is null when never set; getPrice returns it unchanged.
     */
    private Long price;

    /**
     * Null means unknown; both getIsForSale and getForSale report it as false.
     */
    private Boolean isForSale;

    private Long recordingSecondsAvalable;

    private Integer maxDevices;

    private Integer durationInDays;

    /**
     * Must be non-empty for the plan to count as supported when the stored reseller buys in-app;
     * see isSupportedByResellerPaymentType.
     */
    private String googleInAppProductId;

    /**
     * Only written by setPackagePlanInfo and printed by toString; getPackagePlanInfo does not read
     * it.
     */
    private PackagePlanInfoDTO packagePlanInfo;

    /**
     * Candidates for getInfo, one per language code; the first entry is the fallback when no code
     * matches.
     */
    private List<PackagePlanInfoDTO> packagePlanInfos;

    private List<Channel> channels;

    private List<VideoOnDemand> vods;

    private List<Radio> radios;

    private List<VideoOnDemand> news;

    private List<String> paymentOptions;

    private boolean purchased;

    /**
     * Its accessors are isVodX and setVodX, and toString does not include it.
     */
    private boolean isVodX;

    private boolean purchasedByUser;

    private String coupon;

    /**
     * A plain long, so it is 0 when never set.
     */
    private long expiration_date;

    private boolean defaultPackage;

    private boolean insideCastOption;

    private boolean insideChatOption;

    private boolean insideGameOption;

    private boolean insidePollsOption;

    private boolean selfieAdsOption;

    private boolean accountProfilesOption;

    private boolean downloadOfflineOption;

    /** color for background (if needed) */
    private String color;

    /** text color when color is used (if needed) */
    private  String textColor;

    /** color for button */
    private  String buttonColor;

    private String currency;

    /**
     * Zero makes supportsIdeal return false.
     */
    private long idealPrice;

    public boolean isVodX() {
        return isVodX;
    }

    public void setVodX(boolean vodX) {
        isVodX = vodX;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public Long getPrice() {
        return price;
    }

    public void setPrice(Long price) {
        this.price = price;
    }

    /**
     * Maps null to false so callers can unbox without a null check; getForSale reads the same
     * field the same way.
     */
    public Boolean getIsForSale() {
        return isForSale == null ? false : isForSale;
    }

    public void setIsForSale(Boolean isForSale) {
        this.isForSale = isForSale;
    }

    public Long getRecordingSecondsAvalable() {
        return recordingSecondsAvalable;
    }

    public void setRecordingSecondsAvalable(Long recordingSecondsAvalable) {
        this.recordingSecondsAvalable = recordingSecondsAvalable;
    }

    public Integer getMaxDevices() {
        return maxDevices;
    }

    public void setMaxDevices(Integer maxDevices) {
        this.maxDevices = maxDevices;
    }

    public Integer getDurationInDays() {
        return durationInDays;
    }

    public void setDurationInDays(Integer durationInDays) {
        this.durationInDays = durationInDays;
    }

    /**
     * The result is worked out on each call from packagePlanInfos through getInfo, using the
     * current selected language, not read from the packagePlanInfo field that the setter below
     * writes.
     */
    public PackagePlanInfoDTO getPackagePlanInfo() {
        return getInfo(packagePlanInfos);
    }

    public void setPackagePlanInfo(PackagePlanInfoDTO packagePlanInfo) {
        this.packagePlanInfo = packagePlanInfo;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public List<VideoOnDemand> getVods() {
        return vods;
    }

    public void setVods(List<VideoOnDemand> vods) {
        this.vods = vods;
    }

    public List<Radio> getRadios() {
        return radios;
    }

    public void setRadios(List<Radio> radios) {
        this.radios = radios;
    }

    public List<VideoOnDemand> getNews() {
        return news;
    }

    public void setNews(List<VideoOnDemand> news) {
        this.news = news;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public Boolean getForSale() {
        return isForSale == null ? false : isForSale;
    }

    /**
     * Writes the same field as setIsForSale, so the two setter pairs are interchangeable.
     */
    public void setForSale(Boolean forSale) {
        isForSale = forSale;
    }

    public List<PackagePlanInfoDTO> getPackagePlanInfos() {
        return packagePlanInfos;
    }

    public void setPackagePlanInfos(List<PackagePlanInfoDTO> packagePlanInfos) {
        this.packagePlanInfos = packagePlanInfos;
    }


    /**
     * Returns null for a null or empty list. An entry matches when its code, upper-cased or
     * lower-cased, equals the selected language exactly: code "En" matches "en" or "EN", but no
     * code matches a mixed-case selection such as "En". The first match wins. With no match,
     * including when the selected language is null, the first entry is returned.
     */
    private PackagePlanInfoDTO getInfo(List<PackagePlanInfoDTO> infoList){
        PackagePlanInfoDTO info = null;
        // Read on every call, so a language change takes effect without rebuilding this object.
        String selectedLanguage = SharedPreferencesHelper.getSelectedLanguage();
        if(infoList != null && infoList.size()>0) {
            for (PackagePlanInfoDTO infoDTO : infoList) {
                // The null check keeps toUpperCase from being called on a missing code; entries
                // without a code are skipped.
                if (infoDTO.getLanguageCode() != null && (infoDTO.getLanguageCode().toUpperCase().equals(selectedLanguage) ||
                        infoDTO.getLanguageCode().toLowerCase().equals(selectedLanguage))) {
                    info = infoDTO;
                    break;
                }
            }
            if(info == null){
                info = infoList.get(0);
            }
        }
        return info;
    }

    public String getGoogleInAppProductId() {
        return googleInAppProductId;
    }

    public void setGoogleInAppProductId(String googleInAppProductId) {
        this.googleInAppProductId = googleInAppProductId;
    }

    public boolean isPurchasedByUser() {
        return purchasedByUser;
    }

    public void setPurchasedByUser(boolean purchasedByUser) {
        this.purchasedByUser = purchasedByUser;
    }

    public List<String> getPaymentOptions() {
        return paymentOptions;
    }

    public void setPaymentOptions(List<String> paymentOptions) {
        this.paymentOptions = paymentOptions;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public long getExpiration_date() {
        return expiration_date;
    }

    public void setExpiration_date(long expiration_date) {
        this.expiration_date = expiration_date;
    }

    public boolean isDefaultPackage() {
        return defaultPackage;
    }

    public void setDefaultPackage(boolean defaultPackage) {
        this.defaultPackage = defaultPackage;
    }

    public boolean isInsideCastOption() {
        return insideCastOption;
    }

    public void setInsideCastOption(boolean insideCastOption) {
        this.insideCastOption = insideCastOption;
    }

    public boolean isInsideChatOption() {
        return insideChatOption;
    }

    public void setInsideChatOption(boolean insideChatOption) {
        this.insideChatOption = insideChatOption;
    }

    public boolean isInsideGameOption() {
        return insideGameOption;
    }

    public void setInsideGameOption(boolean insideGameOption) {
        this.insideGameOption = insideGameOption;
    }

    public boolean isInsidePollsOption() {
        return insidePollsOption;
    }

    public void setInsidePollsOption(boolean insidePollsOption) {
        this.insidePollsOption = insidePollsOption;
    }

    public boolean isSelfieAdsOption() {
        return selfieAdsOption;
    }

    public void setSelfieAdsOption(boolean selfieAdsOption) {
        this.selfieAdsOption = selfieAdsOption;
    }

    public boolean isAccountProfilesOption() {
        return accountProfilesOption;
    }

    public void setAccountProfilesOption(boolean accountProfilesOption) {
        this.accountProfilesOption = accountProfilesOption;
    }

    public boolean isDownloadOfflineOption() {
        return downloadOfflineOption;
    }

    public void setDownloadOfflineOption(boolean downloadOfflineOption) {
        this.downloadOfflineOption = downloadOfflineOption;
    }

    /**
     * Only when a reseller is stored and its Android purchase type is exactly "inapp"
     * (case-sensitive) does the plan need a non-empty googleInAppProductId to count as supported.
     * With no stored reseller, an empty type or any other type, every plan is supported.
     */
    public boolean isSupportedByResellerPaymentType(){
        ResellerDTO resellerDTO = SharedPreferencesHelper.getFullReseller();
        if (resellerDTO != null && !TextUtils.isEmpty (resellerDTO.getPurchaseTypeAndroid()) && resellerDTO.getPurchaseTypeAndroid().equals("inapp")) {
            return !TextUtils.isEmpty(googleInAppProductId);
        }else {
            return true;
        }
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public long getIdealPrice() {
        return idealPrice;
    }

    public void setIdealPrice(long idealPrice) {
        this.idealPrice = idealPrice;
    }

    /**
     * Any non-zero idealPrice counts as support, negative values included; the default 0 does not.
     */
    public boolean supportsIdeal() {
        return idealPrice != 0;
    }

    /**
     * Prints the raw packagePlanInfo field rather than the language-resolved value from
     * getPackagePlanInfo; isVodX and idealPrice are not included.
     */
    @Override
    public String toString() {
        return "PackagePlan{" +
                "id='" + id + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", price=" + price +
                ", isForSale=" + isForSale +
                ", recordingSecondsAvalable=" + recordingSecondsAvalable +
                ", maxDevices=" + maxDevices +
                ", durationInDays=" + durationInDays +
                ", googleInAppProductId='" + googleInAppProductId + '\'' +
                ", packagePlanInfo=" + packagePlanInfo +
                ", packagePlanInfos=" + packagePlanInfos +
                ", channels=" + channels +
                ", vods=" + vods +
                ", radios=" + radios +
                ", news=" + news +
                ", paymentOptions=" + paymentOptions +
                ", purchased=" + purchased +
                ", purchasedByUser=" + purchasedByUser +
                ", coupon='" + coupon + '\'' +
                ", expiration_date=" + expiration_date +
                ", defaultPackage=" + defaultPackage +
                ", insideCastOption=" + insideCastOption +
                ", insideChatOption=" + insideChatOption +
                ", insideGameOption=" + insideGameOption +
                ", insidePollsOption=" + insidePollsOption +
                ", selfieAdsOption=" + selfieAdsOption +
                ", accountProfilesOption=" + accountProfilesOption +
                ", downloadOfflineOption=" + downloadOfflineOption +
                ", color='" + color + '\'' +
                ", textColor='" + textColor + '\'' +
                ", buttonColor='" + buttonColor + '\'' +
                ", currency='" + currency + '\'' +
                '}';
    }
}
