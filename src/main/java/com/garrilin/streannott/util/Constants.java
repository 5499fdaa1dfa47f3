package com.garrilin.streannott.util;

public class Constants {

    // SelfieAdsShare statuses
    public static final String SELFIE_AD_SHARE_STATUS_APPROVED = "approved";
    public static final String SELFIE_AD_SHARE_STATUS_CANCEL = "cancel";
    public static final String SELFIE_AD_SHARE_STATUS_ERROR = "error";

    /**
     * The store page of the Facebook app, opened when it is not installed.
     */
    public static final String FACEBOOK_APP_URL = "https://play.google.com/store/apps/details?id=com.facebook.katana";
}
