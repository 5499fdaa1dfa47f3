package com.garrilin.streannott.googleadsmanager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.app.dataSource.BasicResellerDataSource;

/**
 * Whether, and with which ad unit, screens show a banner ad.
 */
public class GoogleAdsManager {

    private static final String APP_ID_META_DATA = "com.google.android.gms.ads.APPLICATION_ID";

    public interface BannerInterface {
        void prepareBannerAd();
    }

    private final String unitId;
    private final boolean enabled;

    private GoogleAdsManager(String unitId, boolean enabled) {
        this.unitId = unitId;
        this.enabled = enabled;
    }

    /**
     * The banner settings of the stored basic reseller.
     */
    public static GoogleAdsManager getBannerManager() {
        BasicResellerDataSource reseller = AppDatabaseProvider.provideBasicResellerDataSource();
        return new GoogleAdsManager(reseller.getBannerId(), reseller.showBannerAds());
    }

    /**
     * Whether the manifest names a Mobile Ads application id, without which the SDK must not start.
     */
    public static boolean hasGmsAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && !TextUtils.isEmpty(info.metaData.getString(APP_ID_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Banners are on for the reseller, it has a banner unit and the app an ads id.
     */
    public boolean isSupported() {
        return enabled && !TextUtils.isEmpty(unitId) && hasGmsAppId(AppController.getInstance());
    }

    public String getUnitId() {
        return unitId;
    }
}
