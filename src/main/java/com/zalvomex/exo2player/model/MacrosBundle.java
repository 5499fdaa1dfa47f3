/*
 * Carries one value per macro group, held in private fields that only getters expose. The nested
 * Builder owns a single bundle and writes each appends call straight into it, returning itself so
 * calls can be chained. build hands out a clone, so later appends change neither bundles already
 * built nor the builder's earlier output. The only derived value, adIdMd5, is computed from adId
 * at the moment appendCryptoAdId runs, so the order of those two calls matters.
 */
package com.zalvomex.exo2player.model;

import com.zalvomex.exo2player.Util;

/**
 * The values UrlParser.populateMacros fills into the macro tokens of a URL. Built only through
 * Builder; a value never appended stays empty (0, null or false) and its token is removed.
 */
public class MacrosBundle implements Cloneable {
    /**
     * Width and height are plain ints; 0 means either never appended or truly zero, and nothing
     * here tells the two apart.
     */
    private int playerWidth;
    private int playerHeight;
    private String gender;
    /**
     * Stays 0 unless appendsBirthYear is called.
     */
    private int birthYear;
    private String packageName;
    private String storeId;
    private String deviceId;
    private String appName;
    private String appVersion;
    private String userAgent;
    private String ipAddress;
    private String playstoreUrl;
    private String network;
    private String adId;
    private String adIdMd5;
    /**
     * Defaults to false, so a bundle built without appendsAdNotTracking reads as tracking allowed.
     */
    private boolean adNotTracking;
    private String domain;
    private String contentId;
    /**
     * No Builder method writes contentTitle, contentLength or contentEncodedUrl, so in every built
     * bundle they hold null, 0 and null.
     */
    private String contentTitle;
    private int contentLength;
    private String contentEncodedUrl;
    private String descriptionUrl;
    private String deviceOS;
    private String deviceOSVersion;
    private String deviceModel;
    private String deviceManufacturer;
    private String deviceType;
    private String carrier;
    /**
     * Latitude and longitude default to 0.0, so a position never appended looks the same as one
     * exactly on the equator and prime meridian.
     */
    private double latitude;
    private double longitude;
    private String cachebuster;
    private String country;
    /**
     * No Builder method writes gdp or gdpConsent, so both are null in every built bundle.
     */
    private String gdp;
    private String gdpConsent;
    private String usPrivacy;

    /**
     * Private so that instances come only from Builder, which reaches the fields directly as a
     * nested class.
     */
    private MacrosBundle() {
    }

    public int getPlayerWidth() {
        return playerWidth;
    }

    public int getPlayerHeight() {
        return playerHeight;
    }

    public String getGender() {
        return gender;
    }

    public int getBirthYear() {
        return birthYear;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getPlaystoreUrl() {
        return playstoreUrl;
    }

    public String getNetwork() {
        return network;
    }

    public String getAdId() {
        return adId;
    }

    /**
     * Null until appendCryptoAdId runs, then either an empty string or the hash of the ad id at
     * that moment.
     */
    public String getAdIdMd5() {
        return adIdMd5;
    }

    /**
     * Named get rather than is, unlike the usual boolean getter form.
     */
    public boolean getAdNotTracking() {
        return adNotTracking;
    }

    public String getDomain() {
        return domain;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public int getContentLength() {
        return contentLength;
    }

    public String getContentEncodedUrl() {
        return contentEncodedUrl;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }

    public String getDeviceOS() {
        return deviceOS;
    }

    public String getDeviceOSVersion() {
        return deviceOSVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getCarrier() {
        return carrier;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCachebuster() {
        return cachebuster;
    }

    public String getCountry() {
        return country;
    }

    public String getGdp() {
        return gdp;
    }

    public String getGdpConsent() {
        return gdpConsent;
    }

    public String getUsPrivacy() {
        return usPrivacy;
    }

    /**
     * Reusable: build can be called many times, and each result is a snapshot of whatever has been
     * appended up to that call. Appending the same value twice keeps the later one.
     */
    public static class Builder {
        private final MacrosBundle bundle = new MacrosBundle();

        public Builder appendsPlayerWidth(int playerWidth) {
            bundle.playerWidth = playerWidth;
            return this;
        }

        public Builder appendsPlayerHeight(int playerHeight) {
            bundle.playerHeight = playerHeight;
            return this;
        }

        public Builder appendsGender(String gender) {
            bundle.gender = gender;
            return this;
        }

        public Builder appendsBirthYear(int birthYear) {
            bundle.birthYear = birthYear;
            return this;
        }

        public Builder appendsPackageName(String packageName) {
            bundle.packageName = packageName;
            return this;
        }

        public Builder appendsStoreId(String storeId) {
            bundle.storeId = storeId;
            return this;
        }

        public Builder appendsDeviceId(String deviceId) {
            bundle.deviceId = deviceId;
            return this;
        }

        public Builder appendsAppName(String appName) {
            bundle.appName = appName;
            return this;
        }

        public Builder appendsAppVersion(String appVersion) {
            bundle.appVersion = appVersion;
            return this;
        }

        public Builder appendsUserAgent(String userAgent) {
            bundle.userAgent = userAgent;
            return this;
        }

        public Builder appendsIpAddress(String ipAddress) {
            bundle.ipAddress = ipAddress;
            return this;
        }

        public Builder appendsPlaystoreUrl(String playstoreUrl) {
            bundle.playstoreUrl = playstoreUrl;
            return this;
        }

        public Builder appendsNetwork(String network) {
            bundle.network = network;
            return this;
        }

        public Builder appendsAdId(String adId) {
            bundle.adId = adId;
            return this;
        }

        /**
         * Sets the flag; calling with false after true turns it back off.
         */
        public Builder appendsAdNotTracking(boolean adNotTracking) {
            bundle.adNotTracking = adNotTracking;
            return this;
        }

        public Builder appendsDomain(String domain) {
            bundle.domain = domain;
            return this;
        }

        public Builder appendsContentId(String contentId) {
            bundle.contentId = contentId;
            return this;
        }

        public Builder appendsDescriptionUrl(String descriptionUrl) {
            bundle.descriptionUrl = descriptionUrl;
            return this;
        }

        public Builder appendsDeviceOS(String deviceOS) {
            bundle.deviceOS = deviceOS;
            return this;
        }

        public Builder appendsDeviceOSVersion(String deviceOSVersion) {
            bundle.deviceOSVersion = deviceOSVersion;
            return this;
        }

        public Builder appendsDeviceModel(String deviceModel) {
            bundle.deviceModel = deviceModel;
            return this;
        }

        public Builder appendsDeviceManufacturer(String deviceManufacturer) {
            bundle.deviceManufacturer = deviceManufacturer;
            return this;
        }

        public Builder appendsDeviceType(String deviceType) {
            bundle.deviceType = deviceType;
            return this;
        }

        public Builder appendsCarrier(String carrier) {
            bundle.carrier = carrier;
            return this;
        }

        public Builder appendsLatitude(double latitude) {
            bundle.latitude = latitude;
            return this;
        }

        public Builder appendsLongitude(double longitude) {
            bundle.longitude = longitude;
            return this;
        }

        /**
         * Stored as given; nothing here generates a value when none is appended.
         */
        public Builder appendsCachebuster(String cachebuster) {
            bundle.cachebuster = cachebuster;
            return this;
        }

        public Builder appendsCountry(String country) {
            bundle.country = country;
            return this;
        }

        public Builder appendsUsPrivacy(String usPrivacy) {
            bundle.usPrivacy = usPrivacy;
            return this;
        }

        /**
         * Sets the MD5 hex of the ad id appended so far; an empty ad id gives an empty hash.
         */
        public Builder appendCryptoAdId() {
            // Reads adId as it stands now: null or empty gives "" without hashing, otherwise the
            // hash of that string. An appendsAdId call made afterwards leaves adIdMd5 as the hash
            // of the older id, so call this last.
            bundle.adIdMd5 = bundle.adId == null || bundle.adId.isEmpty() ? "" : Util.convertToMd5(bundle.adId);
            return this;
        }

        /**
         * Returns a copy, so the builder can still be appended to without changing it.
         */
        public MacrosBundle build() {
            // Object.clone makes a field-by-field copy. Every field is a primitive or an immutable
            // String, so the copy shares no mutable state with the builder's bundle.
            try {
                return (MacrosBundle) bundle.clone();
            } catch (CloneNotSupportedException e) {
                // Cannot happen while the class implements Cloneable; the checked exception is
                // only turned into an unchecked one.
                throw new IllegalStateException(e);
            }
        }
    }
}
