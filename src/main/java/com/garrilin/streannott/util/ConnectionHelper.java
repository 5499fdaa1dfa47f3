/*
 * Reports network state and builds the addresses used for playback and tickets. Path builders join
 * a load-balancer or base host from UrlHandler with a service prefix, an id and a playlist suffix.
 * generateURL then appends the access token, stored device, location, profile, time-window and
 * network query parameters, and parses the result into a Uri. Device and location data come from
 * SharedPreferencesHelper, and a device that is not yet stored is created and saved on first use.
 * getConnectionType supplies the network-type label that getFullRadioUrl passes into generateURL.
 */
package com.garrilin.streannott.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.model.content.Radio;
import com.garrilin.streannott.model.content.TicketReservation;
import com.garrilin.streannott.model.user.AccountProfile;
import com.garrilin.streannott.model.user.Device;

import java.util.TimeZone;

public class ConnectionHelper {

    /**
     * Service prefixes go between the load-balancer host and an id; the two suffixes end the path,
     * with the trailer suffix placed before the playlist one.
     */
    private static final String LOADBALANCER_VODS = "services/v1/vods-secure/";
    private static final String LOADBALANCER_RADIOS = "services/v1/radios-secure/";
    private static final String LOADBALANCER_CHANNELS = "services/v1/channels-secure/";
    private static final String LOADBALANCER_USER_VIDEOS = "services/v1/user-videos/";
    private static final String LOADBALANCER_TV_PROGRAMS = "services/v1/tvprograms/";
    private static final String LOADBALANCER_INSIDE_LIVE = "services/v1/inside-live-event/";
    private static final String LOADBALANCER_PLAYLIST = "/playlist.m3u8";
    private static final String LOADBALANCER_TRAILER = "/trailer";

    /**
     * This is false when the connectivity service or the active network is missing, and true while
     * that network is still connecting.
     */
    public static boolean isConnectedToInternet(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = null;
        if (connMgr != null) {
            networkInfo = connMgr.getActiveNetworkInfo();
        }

        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * The result is one of "wifi", "lte", "ethernet" or "", and it is passed on as the
     * network-type query value.
     */
    public static String getConnectionType(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return "";
            }

            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            NetworkInfo ethernetNetworkInfo = null;
            try {
                // This lookup has its own catch, so a failure here leaves ethernet info null and
                // the wifi and mobile checks still run.
                ethernetNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (wifiNetworkInfo != null && wifiNetworkInfo.isConnectedOrConnecting()) {
                String ipAddress = null;
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wm != null) {
                    ipAddress = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
                }
                // A wifi link counts as "lte" when the platform marks it metered or its IP address
                // contains 172.20.10.; otherwise it is "wifi".
                if (connectivityManager.isActiveNetworkMetered()) {
                    return "lte"; //connected with wifi but it is actually internet from phone
                } else if (ipAddress != null && ipAddress.contains("172.20.10.")) {
                    return "lte";
                }

                return "wifi";

            } else if (mobileNetworkInfo.isConnectedOrConnecting()) {
                return "lte";
            } else if (ethernetNetworkInfo != null) {
                return "ethernet";
            } else {
                return "";
            }

        } catch (Exception e) {
        }

        // Reached only when an exception is caught above; any failure yields an empty label rather
        // than an error.
        return "";
    }

    public static void showNetworkProblemDialog(Context context) {
        Helper.showAlert(context, LocaleHelper.getStringWithLocaleById(R.string.network_problem_title, SharedPreferencesHelper.getSelectedLanguage(), context), LocaleHelper.getStringWithLocaleById(R.string.network_problem_text, SharedPreferencesHelper.getSelectedLanguage(), context), LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), context));
    }


    /**
     * Example: id "42" gives <load balancer>services/v1/vods-secure/42/playlist.m3u8.
     */
    public static String getVodURL(String vodId) {
        return UrlHandler.getLoadbalancerUrl() + LOADBALANCER_VODS + vodId + LOADBALANCER_PLAYLIST;
    }

    /**
     * Example: id "42" gives <load balancer>services/v1/vods-secure/42/trailer/playlist.m3u8.
     */
    public static String getVodTrailerURL(String vodId) {
        return UrlHandler.getLoadbalancerUrl() + LOADBALANCER_VODS + vodId + LOADBALANCER_TRAILER + LOADBALANCER_PLAYLIST;
    }

    public static String getRecordingURL(String recordingId) {
        return UrlHandler.getLoadbalancerUrl() + LOADBALANCER_USER_VIDEOS + recordingId + LOADBALANCER_PLAYLIST;
    }

    public static String getChannelURL(String channelId) {
        return UrlHandler.getLoadbalancerUrl() + LOADBALANCER_CHANNELS + channelId + LOADBALANCER_PLAYLIST;
    }

    /**
     * The path depends only on the id. The built address is logged before it is returned.
     */
    public static String getRadioURL(String id, String externallStreamType) {
        Logger.log(UrlHandler.getLoadbalancerUrl() + LOADBALANCER_RADIOS + id + LOADBALANCER_PLAYLIST);
        return UrlHandler.getLoadbalancerUrl() + LOADBALANCER_RADIOS + id + LOADBALANCER_PLAYLIST;
    }

    public static String getProgramURL(String id) {
        Logger.log(UrlHandler.getLoadbalancerUrl() + LOADBALANCER_TV_PROGRAMS + id + LOADBALANCER_PLAYLIST);
        return UrlHandler.getLoadbalancerUrl() + LOADBALANCER_TV_PROGRAMS + id + LOADBALANCER_PLAYLIST;
    }

    /**
     * Built on the base host instead of the load balancer. The event, ticket-type and reservation
     * ids fill the nested path segments before /pkpass.
     */
    public static String getTicketURL(TicketReservation ticket) {
        return UrlHandler.getBaseUrl() + "services/user/events/" + ticket.getEventId() + "/ticket-types/" + ticket.getTicketTypeId() + "/reservations/" + ticket.getId() + "/pkpass";
    }

    public static String getInsideLiveEventURL(String id) {
        Logger.log(UrlHandler.getLoadbalancerUrl() + LOADBALANCER_INSIDE_LIVE + id + LOADBALANCER_PLAYLIST);
        return UrlHandler.getLoadbalancerUrl() + LOADBALANCER_INSIDE_LIVE + id + LOADBALANCER_PLAYLIST;
    }

    /**
     * Empty language and type mean no langCode is added, and timeshift and padding go out in the
     * start-index/stop-index form.
     */
    public static Uri generateURL(Uri url, long duration, String connectionType, long padding, long timeshift, Context context) {
        return generateURL(url, duration, connectionType, padding, timeshift, "", "", context);
    }

    /**
     * Appends playback query parameters to url. The address is percent-encoded whole; in other
     * values only spaces are, and their other characters go in unchanged.
     */
    public static Uri generateURL(Uri url, long duration, String connectionType, long padding, long timeshift, String language, String type, Context context) {
        // The device must not be null by the time the query is built, because its fields are read
        // without checks.
        Device device = SharedPreferencesHelper.getDevice();

        AccountProfile accountProfile = SharedPreferencesHelper.getLastLoggedInAccountProfile();


        //save device to shared pref
        if (device == null) {
            device = Helper.getDeviceData(AppController.getInstance());
            SharedPreferencesHelper.putDevice(device);
        }

        String accessToken = SharedPreferencesHelper.getAccessToken().replace(" ", "%20");
        // Device values go in as they are; any spaces are encoded only at the end by the replace
        // below.
        String finalUrl = url.toString() + "?access_token=" + accessToken + "&device-id=" + device.getMacAddress() + "&device-type=" + device.getKind() + "&device-name=" + device.getModel() + "&device-os=android&device-os-version=" + device.getOsVersion();

        String city = SharedPreferencesHelper.getLastKnownCity();
        if (!TextUtils.isEmpty(city)) {
            finalUrl += "&city=" + city;
        }

        String address = SharedPreferencesHelper.getLastKnownAddress();
        if (!TextUtils.isEmpty(address)) {
            finalUrl += "&address=" + Uri.encode(address);
        }

        double lat = SharedPreferencesHelper.getLastKnownLatitude();
        // A latitude or longitude of exactly 0 is treated as unknown and left out.
        if (lat != 0) {
            finalUrl += "&lat=" + lat;
        }

        double lon = SharedPreferencesHelper.getLastKnownLongitude();
        if (lon != 0) {
            finalUrl += "&long=" + lon;
        }

        String state = SharedPreferencesHelper.getLastKnownCountry();
        if (!TextUtils.isEmpty(state)) {
            finalUrl += "&state=" + state;
        }

        if (!TextUtils.isEmpty(Helper.getCountryCode())) {
            finalUrl += "&country_code=" + Helper.getCountryCode();
        }

        String postalCode = SharedPreferencesHelper.getLastKnownPostalCode();
        if (!TextUtils.isEmpty(postalCode)) {
            finalUrl += "&postal_code=" + postalCode;
        }

        // The default time zone's display name usually contains spaces, so it relies on the final
        // space replacement.
        finalUrl += "&time-zone=" + TimeZone.getDefault().getDisplayName();

        if (!TextUtils.isEmpty(language)) {
            finalUrl += "&langCode=" + language;
        }

        if (accountProfile != null) {
            finalUrl += "&accountProfileId=" + accountProfile.getId();
        }

        if (duration > 0) {
            // duration is multiplied by 60 before sending; for example 5 becomes dvrTime=300.
            finalUrl += "&dvrTime=" + duration * 60;
        }

        if (!TextUtils.isEmpty(type)) {
            // A "channel" with a non-zero timeshift sends start and end as they are. Every other
            // case divides by 1000, so timeshift 90000 and padding 120000 give start-index=90 and
            // stop-index=120.
            if (type.equals("channel") && timeshift != 0) {
                finalUrl += "&start=" + (timeshift);
                finalUrl += "&end=" + (padding);
            } else {
                finalUrl += "&start-index=" + (timeshift / 1000);
                finalUrl += "&stop-index=" + (padding / 1000);
            }

        } else {
            finalUrl += "&start-index=" + (timeshift / 1000);
            finalUrl += "&stop-index=" + (padding / 1000);
        }

        if (connectionType != null) {
            finalUrl += "&network-type=" + connectionType;
        }

        finalUrl += "&doNotUseRedirect=true";

        finalUrl = finalUrl.trim();
        // Spaces left in any value become %20, so Uri.parse keeps the query whole.
        finalUrl = finalUrl.replace(" ", "%20");

        return Uri.parse(finalUrl);
    }

    public static Uri generateURL(Context context, String url, String language, long end, long start) {
        // Argument order matters here: end is passed as padding and start as timeshift. The
        // network type is always "wifi", with no duration or type.
        return generateURL(Uri.parse(url), 0, "wifi", end, start, language, "", context);
    }

    /**
     * Only the access token is appended; no device, location or time-window parameters are added.
     */
    public static Uri generateURLforInsideLive(Uri url) {
        String accessToken = SharedPreferencesHelper.getAccessToken().replace(" ", "%20");
        String finalUrl = url.toString() + "?access_token=" + accessToken;
        finalUrl = finalUrl.trim();
        finalUrl = finalUrl.replace(" ", "%20");

        return Uri.parse(finalUrl);
    }


    public static String getFullRadioUrl(Context context, Radio radio) {
        Uri url = Uri.parse(ConnectionHelper.getRadioURL(radio.getId(), radio.getExternalStreamType()).trim());
        // Type "radio" is not "channel", so the query gets start-index=0 and stop-index=0, along
        // with the current connection label.
        return generateURL(url, 0, ConnectionHelper.getConnectionType(context), 0, 0, "", "radio", context).toString();
    }

    /**
     * Returns a fixed absolute address that is not built from UrlHandler.
     */
    public static String getUploadSelfieAdURL() {
        return "https://api13.garrilin.com/web/";
    }
}
