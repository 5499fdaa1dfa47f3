/*
 * Holds only public constant arrays, one per fillable value, each listing every token spelling of
 * that value; the private constructor keeps it from being created. Each array alternates the
 * bracket form and the double-brace form of one name, so a value with two names has four entries.
 * A URL may use any of the spellings in an array, and every spelling gets the same value.
 */
package com.zalvomex.exo2player.model;

/**
 * The macro tokens UrlParser.populateMacros replaces in a stream or ad URL. Each value may be
 * written as [name] or {{name}}; matching ignores case.
 */
public class Macros {

    /**
     * Width and height each accept a short name and a player_ prefixed name, so [width] and
     * {{player_width}} stand for the same value.
     */
    public static final String[] PLAYER_WIDTH = {"[width]", "{{width}}", "[player_width]", "{{player_width}}"};
    public static final String[] PLAYER_HEIGHT = {"[height]", "{{height}}", "[player_height]", "{{player_height}}"};
    public static final String[] GENDER = {"[gender]", "{{gender}}"};
    public static final String[] BIRTH_YEAR = {"[birth_year]", "{{birth_year}}", "[yob]", "{{yob}}"};
    public static final String[] PACKAGE = {"[package]", "{{package}}", "[app_bundle]", "{{app_bundle}}"};
    public static final String[] STORE_ID = {"[store_id]", "{{store_id}}"};
    public static final String[] DEVICE_ID = {"[device_id]", "{{device_id}}"};
    public static final String[] APP_NAME = {"[app_name]", "{{app_name}}"};
    public static final String[] APP_VERSION = {"[app_version]", "{{app_version}}"};
    /**
     * The short ua name is an alias of user_agent, in both bracket styles.
     */
    public static final String[] USER_AGENT = {"[user_agent]", "{{user_agent}}", "[ua]", "{{ua}}"};
    public static final String[] IP = {"[ip]", "{{ip}}", "[ip_address]", "{{ip_address}}"};
    public static final String[] PLAYSTORE_URL = {"[playstore_url]", "{{playstore_url}}", "[app_store_url]", "{{app_store_url}}"};
    public static final String[] NETWORK = {"[network]", "{{network}}", "[connection_type]", "{{connection_type}}"};
    public static final String[] AD_ID = {"[ad_id]", "{{ad_id}}", "[ifa]", "{{ifa}}"};
    /**
     * The value for these tokens is MacrosBundle's adIdMd5, which is derived from the ad id rather
     * than appended directly.
     */
    public static final String[] AD_ID_MD5 = {"[ad_id_md5]", "{{ad_id_md5}}"};
    public static final String[] IFA_TYPE = {"[ifa_type]", "{{ifa_type}}"};
    public static final String[] AD_NOT_TRACKING = {"[ad_not_tracking]", "{{ad_not_tracking}}", "[dnt]", "{{dnt}}"};
    public static final String[] DOMAIN = {"[domain]", "{{domain}}"};
    public static final String[] CONTENT_ID = {"[content_id]", "{{content_id}}"};
    public static final String[] CONTENT_TITLE = {"[content_title]", "{{content_title}}"};
    public static final String[] CONTENT_LENGTH = {"[content_length]", "{{content_length}}"};
    /**
     * The constant name and the token text differ: the tokens read content_url_encoded.
     */
    public static final String[] CONTENT_ENCODED = {"[content_url_encoded]", "{{content_url_encoded}}"};
    public static final String[] DESCRIPTION_URL_VAR = {"[description_url]", "{{description_url}}"};
    public static final String[] DEVICE_OS = {"[device_os]", "{{device_os}}", "[os]", "{{os}}"};
    public static final String[] DEVICE_OS_VERSION = {"[device_os_version]", "{{device_os_version}}", "[os_version]", "{{os_version}}"};
    public static final String[] DEVICE_MODEL = {"[device_model]", "{{device_model}}"};
    public static final String[] DEVICE_MANUFACTURER = {"[device_make]", "{{device_make}}", "[device_manufacturer]", "{{device_manufacturer}}"};
    public static final String[] DEVICE_TYPE = {"[device_type]", "{{device_type}}"};
    public static final String[] CARRIER = {"[carrier]", "{{carrier}}"};
    public static final String[] LOCATION_LAT = {"[lat]", "{{lat}}", "[latitude]", "{{latitude}}"};
    /**
     * Longitude has three names, lon, long and longitude, so this array holds six entries rather
     * than four.
     */
    public static final String[] LOCATION_LONG = {"[lon]", "{{lon}}", "[long]", "{{long}}", "[longitude]", "{{longitude}}"};
    /**
     * Both cachebuster and timestamp map to the single cachebuster value.
     */
    public static final String[] CACHEBUSTER = {"[cachebuster]", "{{cachebuster}}", "[timestamp]", "{{timestamp}}"};
    public static final String[] COUNTRY = {"[country]", "{{country}}"};
    public static final String[] GDPR = {"[gdpr]", "{{gdpr}}"};
    /**
     * The shorter consent name is an alias of gdpr_consent.
     */
    public static final String[] GDPR_CONSENT = {"[gdpr_consent]", "{{gdpr_consent}}", "[consent]", "{{consent}}"};
    public static final String[] US_PRIVACY = {"[us_privacy]", "{{us_privacy}}"};

    /**
     * Private, and nothing in the class calls it, so no instance is ever made; the arrays are used
     * through the class name.
     */
    private Macros() {
    }
}
