/*
 * Collects analytics key/value pairs for a single event into two containers: an Android Bundle
 * handed to AppController.sendFirebaseAnalyticsLog and a Segment Properties map handed to
 * Analytics.track. The fluent append methods write to one or both containers and return this, so
 * callers chain them and then call a send method. Most send methods first add a shared set of app,
 * session and location fields through appendAllRequiredParams, then event fields, then track and
 * echo the same Properties to SegmentDebugger. Nothing in the class clears either container, so an
 * instance should serve one event; reusing it carries earlier keys into later events.
 */
package com.garrilin.streannott.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;
import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.cableoperator.model.CableOperatorUserDTOInfo;
import com.garrilin.streannott.campaign.inside_ad.model.InsideAd;
import com.garrilin.streannott.location.LocationRepository;
import com.garrilin.streannott.model.analytic_events.RokuLoginEvent;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.model.user.UserSegmentParams;
import com.garrilin.streannott.model.user.UserServicesDTO;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FirebaseAnalyticsBundleBuilder {

    /**
     * Payload for AppController.sendFirebaseAnalyticsLog. Only some append methods write here,
     * mostly under PascalCase keys, and only buildAndSend and buildAndSendFirebaseOnly read it.
     */
    private Bundle bundle;
    /**
     * Payload for every Segment track call made from this builder. Many append methods write only
     * here, and a later write to the same key replaces the earlier value.
     */
    private Properties properties;
    /**
     * Static, so it is shared by every builder instance. sendSegmentBannerDisplayed clears it,
     * which cancels a banner event still waiting from any other instance.
     */
    private static CompositeDisposable disposableBanner = new CompositeDisposable();

    public FirebaseAnalyticsBundleBuilder() {
        bundle = new Bundle();
        properties = new Properties();
    }

    /**
     * Always logs the bundle first. It then repeats the event to Segment with the accumulated
     * properties unless the name is one of the listed exclusions. eventName must be non-null,
     * because equals is called on it after the first log has already gone out.
     */
    public void buildAndSend(String eventName) {
        AppController.sendFirebaseAnalyticsLog(eventName, bundle);

        if (!eventName.equals("OpenScreen") && !eventName.equals("PlayInsideAd") && !eventName.equals("PlayInsideAd")
                && !eventName.equals("StartInsideLiveEvent")) {
            Analytics.with(AppController.getInstance()).track(eventName, properties);
        }
    }

    /**
     * Sends only the bundle. Anything appended solely to properties is dropped for this event.
     */
    public void buildAndSendFirebaseOnly(String eventName) {
        AppController.sendFirebaseAnalyticsLog(eventName, bundle);
    }

    public FirebaseAnalyticsBundleBuilder appendScreen(String name) {
        properties.putValue("Screen", name);
        bundle.putString("Screen", name);
        return this;
    }

    /**
     * The caller picks the key, so the same name is used verbatim in both containers.
     */
    public FirebaseAnalyticsBundleBuilder appendScreen(String screenPropName, String screenName) {
        properties.putValue(screenPropName, screenName);
        bundle.putString(screenPropName, screenName);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendCategoryId(String categoryId) {
        bundle.putString("CategoryId", categoryId);
        properties.putValue("CategoryId", categoryId);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendCategoryName(String categoryName) {
        bundle.putString("CategoryName", categoryName);
        properties.putValue("CategoryName", categoryName);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendBannerId(String bannerId) {
        bundle.putString("BannerId", bannerId);
        properties.putValue("BannerId", bannerId);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendBannerName(String bannerName) {
        bundle.putString("BannerName", bannerName);
        properties.putValue("BannerName", bannerName);
        return this;
    }

    /**
     * The two containers use different keys here: VodId in the bundle, vod_id in the Segment
     * properties.
     */
    public FirebaseAnalyticsBundleBuilder appendVodId(String vodId) {
        bundle.putString("VodId", vodId);
        properties.putValue("vod_id", vodId);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendVodName(String vodName) {
        bundle.putString("VodName", vodName);
        properties.putValue("VodName", vodName);
        return this;
    }

    /**
     * The keys differ by container: ServiceId in the bundle, service_id in properties.
     */
    public FirebaseAnalyticsBundleBuilder appendServiceId(String serviceId) {
        bundle.putString("ServiceId", serviceId);
        properties.putValue("service_id", serviceId);
        return this;
    }

    /**
     * ServiceName in the bundle versus service_name in properties.
     */
    public FirebaseAnalyticsBundleBuilder appendServiceName(String serviceName) {
        bundle.putString("ServiceName", serviceName);
        properties.putValue("service_name", serviceName);
        return this;
    }

    /**
     * On the Segment side this writes the type key, which appendSegmentType also writes. Whichever
     * of the two runs last decides the value sent.
     */
    public FirebaseAnalyticsBundleBuilder appendContentType(String contentType) {
        bundle.putString("ContentType", contentType);
        properties.putValue("type", contentType);
        return this;
    }

    /**
     * Keys here are ContentID, with ID in capitals. appendId uses Id, and Bundle and map keys are
     * case-sensitive, so these stay separate entries.
     */
    public FirebaseAnalyticsBundleBuilder appendContentID(String contentId) {
        bundle.putString("ContentID", contentId);
        properties.putValue("ContentID", contentId);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendId(String id) {
        bundle.putString("Id", id);
        properties.putValue("Id", id);
        return this;
    }

    /**
     * The lowercase id key is distinct from the Id key written by appendId, so both can appear in
     * one payload.
     */
    public FirebaseAnalyticsBundleBuilder appendNotificationId(String id) {
        bundle.putString("id", id);
        properties.putValue("id", id);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendNotificationUrl(String url) {
        bundle.putString("url", url);
        properties.putValue("url", url);
        return this;
    }

    /**
     * The bundle always receives Type, even when it is null or empty. Properties receives it only
     * when non-empty.
     */
    public FirebaseAnalyticsBundleBuilder appendType(String type) {
        bundle.putString("Type", type);
        if (!TextUtils.isEmpty(type))
            properties.putValue("Type", type);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendClickActionURL(String clickActionURL) {
        bundle.putString("ClickActionURL", clickActionURL);
        properties.putValue("ClickActionURL", clickActionURL);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendContentName(String contentName) {
        bundle.putString("ContentName", contentName);
        properties.putValue("ContentName", contentName);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendNewsId(String newsId) {
        bundle.putString("NewsId", newsId);
        properties.putValue("NewsId", newsId);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendNewsTitle(String newsTitle) {
        bundle.putString("NewsTitle", newsTitle);
        properties.putValue("NewsTitle", newsTitle);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendAction(String action) {
        bundle.putString("Action", action);
        properties.putValue("Action", action);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendLoginType(String loginType) {
        bundle.putString("LoginType", loginType);
        properties.putValue("LoginType", loginType);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendSongArtist(String songArtist) {
        bundle.putString("ContentSongArtist", songArtist);
        properties.putValue("ContentSongArtist", songArtist);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendSongTitle(String songTitle) {
        bundle.putString("ContentSongTitle", songTitle);
        properties.putValue("ContentSongTitle", songTitle);
        return this;
    }

    /**
     * Stored as a boolean in both containers, not as text.
     */
    public FirebaseAnalyticsBundleBuilder appendIsLiked(boolean isLiked) {
        bundle.putBoolean("ContentIsLiked", isLiked);
        properties.putValue("ContentIsLiked", isLiked);
        return this;
    }

    /**
     * Writes userId to both containers. appendSegmentUserId writes the same properties key, so the
     * later call wins on the Segment side.
     */
    public FirebaseAnalyticsBundleBuilder appendUserId(String userId) {
        bundle.putString("userId", userId);
        properties.putValue("userId", userId);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendPlayProgress(String progress) {
        bundle.putString("progress", progress);
        properties.putValue("progress", progress);
        return this;
    }

    /**
     * Segment-only. The value is the build-wide reseller constant, not something per call.
     */
    public FirebaseAnalyticsBundleBuilder appendSegmentResellerId() {
        properties.putValue("resellerId", Config.RESELLER_ID);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendSegmentUserId(String userId) {
        properties.putValue("userId", userId);
        return this;
    }

    /**
     * A null or empty session id is skipped, leaving any session_id already present untouched.
     */
    public FirebaseAnalyticsBundleBuilder appendSessionId(String sessionId) {
        if (!TextUtils.isEmpty(sessionId)) {
            properties.putValue("session_id", sessionId);
        }
        return this;
    }

    /**
     * Reads the generated session id from shared preferences instead of taking it from the caller,
     * and writes it without an emptiness check.
     */
    public FirebaseAnalyticsBundleBuilder appendSessionId() {
        properties.putValue("session_id", SharedPreferencesHelper.getGeneratedSessionId());
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendAssetId(String assetId) {
        properties.putValue("content_asset_id", assetId);
        return this;
    }

    /**
     * Same content_asset_id key as appendAssetId, so the two are interchangeable and the last call
     * wins.
     */
    public FirebaseAnalyticsBundleBuilder appendContentAssetId(String assetId) {
        properties.putValue("content_asset_id", assetId);
        return this;
    }

    /**
     * Like the other guarded appenders below, it omits the key entirely for null or empty text
     * rather than sending an empty value.
     */
    public FirebaseAnalyticsBundleBuilder appendTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            properties.putValue("title", title);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendDescription(String description) {
        if (!TextUtils.isEmpty(description)) {
            properties.putValue("description", description);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendSeason(String season) {
        if (!TextUtils.isEmpty(season)) {
            properties.putValue("season", season);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendSeasonId(String seasonId) {
        properties.putValue("season_id", seasonId);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendEpisode(String episodeNumber) {
        properties.putValue("episode", episodeNumber);
        return this;
    }

    /**
     * Whole seconds as an int. seek_position, written by the next method, is a separate key.
     */
    public FirebaseAnalyticsBundleBuilder appendPosition(int positionInSeconds) {
        properties.putValue("position", positionInSeconds);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendSeekPosition(int positionInSeconds) {
        properties.putValue("seek_position", positionInSeconds);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendTotalLength(int totalDurationInSeconds) {
        properties.putValue("total_length", totalDurationInSeconds);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendVideoPlayer(String player) {
        properties.putValue("video_player", player);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendFullScreen(boolean isFullScreen) {
        properties.putValue("full_screen", isFullScreen);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendLayout(String layout) {
        if (!TextUtils.isEmpty(layout)) {
            properties.putValue("layout", layout);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendCategory(String category) {
        if (!TextUtils.isEmpty(category)) {
            properties.putValue("category", category);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendSeries(String series) {
        if (!TextUtils.isEmpty(series)) {
            properties.putValue("series", series);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendSeriesId(String seriesId) {
        if (!TextUtils.isEmpty(seriesId)) {
            properties.putValue("series_id", seriesId);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendSegmentType(String type) {
        properties.putValue("type", type);
        return this;
    }

    /**
     * Writes the status key, also used by appendContentAddedToWishlist. One event should carry
     * only one of the two meanings.
     */
    public FirebaseAnalyticsBundleBuilder appendContentLiked(boolean isLiked) {
        properties.putValue("status", isLiked);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendContentAddedToWishlist(boolean isAddedToWishlist) {
        properties.putValue("status", isAddedToWishlist);
        return this;
    }

    /**
     * The content events below pass the raw bitrate already divided by 1000 as a float.
     */
    public FirebaseAnalyticsBundleBuilder appendSegmentBitrate(float bitrate) {
        properties.putValue("bitrate", bitrate);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendSegmentFramerate(int framerate) {
        properties.putValue("framerate", framerate);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendPlatform() {
        properties.putValue("platform", "Android");
        return this;
    }

    /**
     * Only exactly 1 maps to true. 0, 2 and -1 all send livestream=false.
     */
    public FirebaseAnalyticsBundleBuilder appendLivestream(int isLivestream) {
        properties.putValue("livestream", isLivestream == 1);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendLivestream(boolean isLivestream) {
        properties.putValue("livestream", isLivestream);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendSeconds(int seconds) {
        properties.putValue("seconds", seconds);
        return this;
    }

    /**
     * Uses the country cached by LocationRepository. Nothing is looked up here, so when no country
     * has been cached yet the key is absent.
     */
    public FirebaseAnalyticsBundleBuilder appendCountry() {
        String country = LocationRepository.getInstance().getCachedCountry();

        if (!TextUtils.isEmpty(country)) {
            properties.putValue("country", country);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendMethod(String method) {
        if (!TextUtils.isEmpty(method)) {
            properties.putValue("method", method);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendEmail(String email) {
        properties.putValue("email", email);
        return this;
    }

    /**
     * Uses the map's put, storing the value under the key without an emptiness check.
     */
    public FirebaseAnalyticsBundleBuilder appendAppSessionId() {
        properties.put("app_session_id", SharedPreferencesHelper.getAppSessionId());
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendAdAssetId(String id) {
        if (!TextUtils.isEmpty(id)) {
            properties.put("ad_asset_id", id);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendAdName(String name) {
        if (!TextUtils.isEmpty(name)) {
            properties.put("ad_name", name);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendAdType(String type) {
        if (!TextUtils.isEmpty(type)) {
            properties.put("ad_type", type);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendSegmentBannerId(String bannerId) {
        properties.put("banner_id", bannerId);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendSegmentBannerName(String bannerName) {
        properties.put("banner_name", bannerName);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendSegmentScreen(String screen) {
        properties.put("screen", screen);
        return this;
    }

    /**
     * A null Boolean means unknown, and the key is omitted instead of sending false.
     */
    public FirebaseAnalyticsBundleBuilder appendMultiview(Boolean isMultiview) {
        if (isMultiview != null) {
            properties.put("multiview", isMultiview);
        }
        return this;
    }

    /**
     * Lowercase action key, distinct from the Action key written by appendAction.
     */
    public FirebaseAnalyticsBundleBuilder appendAdAction(String action) {
        bundle.putString("action", action);
        properties.putValue("action", action);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendFirstName(String firstname) {
        properties.putValue("first_name", firstname);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendLastName(String lastname) {
        properties.putValue("last_name", lastname);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendUsername(String username) {
        properties.putValue("username", username);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendCity(String city) {
        properties.putValue("city", city);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendPhone(String phone) {
        properties.putValue("phone", phone);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendChannelId(String channelId) {
        if (!TextUtils.isEmpty(channelId)) {
            properties.putValue("channel_id", channelId);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendChannelTitle(String channelTitle) {
        if (!TextUtils.isEmpty(channelTitle)) {
            properties.putValue("channel_title", channelTitle);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            properties.putValue("message", message);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendInsideLiveId(String id) {
        properties.putValue("inside_live_id", id);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendInsideLiveUserId(String liveUserId) {
        if (!TextUtils.isEmpty(liveUserId)) {
            properties.putValue("inside_live_user_id", liveUserId);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendJoinMethod(String joinMethod) {
        if (!TextUtils.isEmpty(joinMethod)) {
            properties.putValue("user_joined_using", joinMethod);
        }
        return this;
    }

    /**
     * The reported version is a fixed literal. The same literal is repeated in the screen,
     * identify and group payloads below, so changing it means updating each place.
     */
    public FirebaseAnalyticsBundleBuilder appendAppVersion() {
        properties.putValue("app_version", "3.8.88");
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendAppName() {
        // Resolved from app resources through the application context, so it follows the app's
        // localized app_name string.
        properties.putValue("app_name", AppController.getInstance().getApplicationContext().getString(R.string.app_name));
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendIsPreroll(boolean isPreroll) {
        properties.putValue("is_preroll_ad", isPreroll);
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendAdErrorMessage(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            properties.putValue("error_message", errorMessage);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            properties.putValue("code", code);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendCurrency(String currency) {
        if (!TextUtils.isEmpty(currency)) {
            properties.putValue("currency", currency);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendServiceMessage(String serviceMessage) {
        if (!TextUtils.isEmpty(serviceMessage)) {
            properties.putValue("error_message", serviceMessage);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendPrice(String price) {
        if (!TextUtils.isEmpty(price)) {
            properties.putValue("price", price);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendProductId(String productId) {
        if (!TextUtils.isEmpty(productId)) {
            properties.putValue("product_identifier", productId);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendRequestId(String requestId) {
        if (!TextUtils.isEmpty(requestId)) {
            properties.putValue("request_id", requestId);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendLocation(String location) {
        if (!TextUtils.isEmpty(location)) {
            properties.putValue("location", location);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendDeviceName(String deviceName) {
        if (!TextUtils.isEmpty(deviceName)) {
            properties.putValue("device_name", deviceName);
        }
        return this;
    }

    /**
     * Takes epoch milliseconds and sends a Date. 0 is treated as "not set" and omitted, so a real
     * timestamp of exactly the epoch cannot be sent.
     */
    public FirebaseAnalyticsBundleBuilder appendCreatedDate(long createdDate) {
        if (createdDate != 0) {
            properties.putValue("created_date", new Date(createdDate));
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendOpenedDate(long openedDate) {
        if (openedDate != 0) {
            properties.putValue("opened_date", new Date(openedDate));
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendReceivedDate(long receivedDate) {
        if (receivedDate != 0) {
            properties.putValue("received_date", new Date(receivedDate));
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendWorkbookId(String id) {
        if (!TextUtils.isEmpty(id)) {
            properties.putValue("workbook_id", id);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendWorkbookName(String name) {
        if (!TextUtils.isEmpty(name)) {
            properties.putValue("workbook_name", name);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendAccountProfileId() {
        // Reads the stored profile twice, once to test for null and once to read the id. With no
        // stored profile the id becomes empty and the key is skipped.
        String profileId = SharedPreferencesHelper.getLastLoggedInAccountProfile() != null ? SharedPreferencesHelper.getLastLoggedInAccountProfile().getId() : "";
        if (!TextUtils.isEmpty(profileId)) {
            properties.putValue("accountProfileId", profileId);
        }
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendKeywords(List<String> keywords) {
        // A null or empty list is omitted. A non-empty list is sent as the list object itself.
        if (keywords != null && keywords.size() != 0) {
            properties.putValue("keywords", keywords);
        }
        return this;
    }

    /**
     * Common fields attached by almost every Segment send method. userId is added only when shared
     * preferences hold a non-empty id, so a signed-out user produces events without userId. The
     * country is added only when cached. Calling this twice simply rewrites the same keys.
     */
    public FirebaseAnalyticsBundleBuilder appendAllRequiredParams() {
        appendSegmentResellerId();
        appendAppName();
        appendAppSessionId();

        if (!TextUtils.isEmpty(SharedPreferencesHelper.getUserId())) {
            appendUserId(SharedPreferencesHelper.getUserId());
        }

        appendCountry();
        appendPlatform();
        appendAppVersion();
        appendAccountProfileId();
        return this;
    }

    public FirebaseAnalyticsBundleBuilder appendAllUserParams() {
        // Pulls the stored user profile from the user data source on each call. A null result adds
        // nothing at all.
        UserSegmentParams userSegmentParams = UserDatabaseProvider.provideUserDataSource().getUserSegmentParams();

        if (userSegmentParams != null) {
            if (!TextUtils.isEmpty(userSegmentParams.getFirstname())) {
                appendFirstName(userSegmentParams.getFirstname());
            }

            if (!TextUtils.isEmpty(userSegmentParams.getLastname())) {
                appendLastName(userSegmentParams.getLastname());
            }

            if (!TextUtils.isEmpty(userSegmentParams.getUsername())) {
                appendUsername(userSegmentParams.getUsername());
            }

            if (!TextUtils.isEmpty(userSegmentParams.getCity())) {
                appendCity(userSegmentParams.getCity());
            }

            // Only the first address in the list is considered. If it is empty, no email is sent
            // even when later entries are filled.
            if (userSegmentParams.getEmails() != null && userSegmentParams.getEmails().size() != 0) {

                if (!TextUtils.isEmpty(userSegmentParams.getEmails().get(0))) {
                    appendEmail(userSegmentParams.getEmails().get(0));
                }
            }

            if (!TextUtils.isEmpty(userSegmentParams.getPhone())) {
                appendPhone(userSegmentParams.getPhone());
            }

            if (userSegmentParams.getGender() != null) {
                // getGender is null-checked before being passed to the int overload, so it is
                // unboxed only when present.
                appendGender(userSegmentParams.getGender());
            }
        }
        return this;
    }

    /**
     * Same field rules as the overload above, but reads from a DTO the caller supplies, such as
     * the user just registered or logged in, instead of the stored profile.
     */
    public FirebaseAnalyticsBundleBuilder appendAllUserParams(UserDTO userDTO) {
        if (userDTO != null) {
            if (!TextUtils.isEmpty(userDTO.getFirstname())) {
                appendFirstName(userDTO.getFirstname());
            }

            if (!TextUtils.isEmpty(userDTO.getLastname())) {
                appendLastName(userDTO.getLastname());
            }

            if (!TextUtils.isEmpty(userDTO.getUsername())) {
                appendUsername(userDTO.getUsername());
            }

            if (!TextUtils.isEmpty(userDTO.getCity())) {
                appendCity(userDTO.getCity());
            }

            if (userDTO.getEmails() != null && userDTO.getEmails().size() != 0) {

                if (!TextUtils.isEmpty(userDTO.getEmails().get(0))) {
                    appendEmail(userDTO.getEmails().get(0));
                }
            }

            if (!TextUtils.isEmpty(userDTO.getPhone())) {
                appendPhone(userDTO.getPhone());
            }

            if (userDTO.getGender() != null) {
                appendGender(userDTO.getGender());
            }
        }

        return this;
    }

    /**
     * Maps a numeric code to text: 0 becomes male, 1 becomes female, and any other value, such as
     * 2 or -1, becomes other. The gender key is therefore always written.
     */
    public FirebaseAnalyticsBundleBuilder appendGender(int gender) {
        String genderString = "";
        switch (gender) {
            case 0: {
                genderString = "male";
            }
            break;
            case 1: {
                genderString = "female";
            }
            break;
            default: {
                genderString = "other";
            }
            break;
        }

        properties.putValue("gender", genderString);
        return this;
    }

//    EVENTS

    public void sendSegmentContentPlayingEvent(String eventName, String sessionId, String contentId,
                                               String title, String description, String episode, String series_id,
                                               String seriesTitle, int positionInSeconds, int totalDuration, boolean isFullScreen,
                                               String playerName, String layout, String category, int bitrate, int framerate,
                                               int livestream, String contentType, List<String> keywords, String channelId, String channelTitle) {

        // Required fields go in first, then content metadata. Any event-specific key that repeats
        // a required key replaces it.
        appendAllRequiredParams();
        appendSessionId(sessionId);
        appendAssetId(contentId);
        appendTitle(title);
        appendEpisode(episode);
        // Position and total length are sent only for on-demand content (livestream == 0). A live
        // stream has no meaningful length, so these keys are left out.
        if (livestream == 0) {
            appendPosition(positionInSeconds);
            appendTotalLength(totalDuration);
        }
        appendDescription(description);
        appendChannelId(channelId);
        appendChannelTitle(channelTitle);
        appendSeriesId(series_id);
        appendSeries(seriesTitle);
        appendFullScreen(isFullScreen);
        appendVideoPlayer(playerName);
        appendLayout(layout);
        appendCategory(category);

        // The float cast happens before dividing, so fractions survive. For example, a bitrate of
        // 2500000 becomes 2500.0 and 1500 becomes 1.5 rather than 1.
        float bps = (float) bitrate / 1000f;

        appendSegmentBitrate(bps);
        appendSegmentFramerate(framerate);
        appendLivestream(livestream);
        appendContentType(contentType);
        appendKeywords(keywords);

        // Tracks with the accumulated properties, then passes the same object to SegmentDebugger
        // for logging.
        Analytics.with(AppController.getInstance()).track(eventName, properties);
        SegmentDebugger.logSegmentEvent(eventName, properties);
    }

    public void sendSegmentPlaybackPlayingEvent(String eventName, String sessionId, String contentId, String title,
                                                String description, int positionInSeconds, int totalDuration,
                                                String playerName, String layout, String category, int bitrate, int framerate, int livestream, String contentType,
                                                List<String> keywords, String channelId, String channelTitle) {
        // Unlike the content-playing event, the position is sent for live streams too; only
        // total_length depends on livestream == 0.
        appendAllRequiredParams();
        appendSessionId(sessionId);
        appendContentAssetId(contentId);
        appendTitle(title);
        appendPosition(positionInSeconds);
        if (livestream == 0) {
            appendTotalLength(totalDuration);
        }
        appendDescription(description);
        appendChannelId(channelId);
        appendChannelTitle(channelTitle);
        appendVideoPlayer(playerName);

        float bps = (float) bitrate / 1000f;

        appendSegmentBitrate(bps);
        appendSegmentFramerate(framerate);
        appendLayout(layout);
        appendCategory(category);
        appendLivestream(livestream);
        appendContentType(contentType);
        appendKeywords(keywords);

        Analytics.with(AppController.getInstance()).track(eventName, properties);
        SegmentDebugger.logSegmentEvent(eventName, properties);
    }

    public void sendSegmentPlaybackError(String eventName, String contentId, String sessionId, int positionInSeconds,
                                         int totalDuration, String playerName, String layout, String category, int bitrate,
                                         int framerate, int livestream, String errorMessage, String title, String contentType,
                                         String description, String channelId, String channelTitle, List<String> keywords) {

        // Includes the stored user profile fields. The error text goes through appendMethod, so it
        // is sent under the method key, and an empty message adds nothing.
        appendAllRequiredParams();
        appendSessionId(sessionId);
        appendContentAssetId(contentId);
        appendDescription(description);
        appendChannelId(channelId);
        appendChannelTitle(channelTitle);
        appendPosition(positionInSeconds);
        if (livestream == 0) {
            appendTotalLength(totalDuration);
        }
        appendVideoPlayer(playerName);

        float bps = (float) bitrate / 1000f;

        appendSegmentBitrate(bps);
        appendSegmentFramerate(framerate);
        appendLayout(layout);
        appendCategory(category);
        appendLivestream(livestream);
        appendAllUserParams();
        appendMethod(errorMessage);
        appendTitle(title);
        appendContentType(contentType);
        appendKeywords(keywords);

        Analytics.with(AppController.getInstance()).track(eventName, properties);
        SegmentDebugger.logSegmentEvent(eventName, properties);
    }

    public void sendSegmentVideoContentWatchedEvent(String eventName, String sessionId, String title,
                                                    int positionInSeconds, long seconds, int totalDuration,
                                                    int livestream, String contentType, String series, String series_id,
                                                    String category, String season, String content_asset_id, String description,
                                                    String channelId, String channelTitle, List<String> keywords, String layout) {
        // The reseller id is written again after appendAllRequiredParams; it carries the same
        // constant, so the value does not change.
        appendAllRequiredParams();
        appendSessionId(sessionId);
        appendTitle(title);
        appendPosition(positionInSeconds);
        appendTotalLength(totalDuration);
        appendSegmentResellerId();
        appendLivestream(livestream);
        // The seconds parameter holds milliseconds and is truncated to whole seconds. For example,
        // 90500 becomes 90, and the long result is narrowed to int.
        appendSeconds((int) (TimeUnit.MILLISECONDS.toSeconds(seconds)));
        appendContentType(contentType);
        appendSeries(series);
        appendSeriesId(series_id);
        appendCategory(category);
        appendSeason(season);
        appendContentAssetId(content_asset_id);
        appendDescription(description);
        appendChannelId(channelId);
        appendChannelTitle(channelTitle);
        appendKeywords(keywords);
        appendLayout(layout);

        Analytics.with(AppController.getInstance()).track(eventName, properties);
        SegmentDebugger.logSegmentEvent(eventName, properties);
    }

    /**
     * The session id comes from the generated value in preferences, not from a parameter. The
     * event name is fixed as Play Progress.
     */
    public void sendPlayProgressEvent(String content_asset_id, String title, String content_type,
                                      String series, String series_id, String season, String layout,
                                      String category, String video_player, int position, int total_length, String progress,
                                      int livestream, List<String> keywords) {

        appendAllRequiredParams();
        appendAllUserParams();
        appendSessionId();
        appendContentAssetId(content_asset_id);
        appendTitle(title);
        appendContentType(content_type);
        appendSeries(series);
        appendSeriesId(series_id);
        appendSeason(season);
        appendLayout(layout);
        appendCategory(category);
        appendVideoPlayer(video_player);
        appendPosition(position);
        appendTotalLength(total_length);
        appendPlayProgress(progress);
        appendLivestream(livestream);
        appendKeywords(keywords);

        Analytics.with(AppController.getInstance()).track("Play Progress", properties);
        SegmentDebugger.logSegmentEvent("Play Progress", properties);
    }

    /**
     * Builds its own Properties rather than using the builder's accumulated ones, so earlier
     * appends never leak into screen events. The two branches differ only in whether country is
     * included, which happens only when one is cached.
     */
    public void sendSegmentScreenVisitedEvent(String screenVisitedEvent) {
        String country = LocationRepository.getInstance().getCachedCountry();
        Properties screenVisitedProperties;

        if (!TextUtils.isEmpty(country)) {
            screenVisitedProperties = new Properties().putName(screenVisitedEvent)
                    .putValue("platform", "Android")
                    .putValue("resellerId", Config.RESELLER_ID)
                    .putValue("app_session_id", SharedPreferencesHelper.getAppSessionId())
                    .putValue("country", country)
                    .putValue("app_version", "3.8.88")
                    .putValue("app_name", AppController.getInstance().getString(R.string.app_name));
        } else {
            screenVisitedProperties = new Properties().putName(screenVisitedEvent)
                    .putValue("platform", "Android")
                    .putValue("resellerId", Config.RESELLER_ID)
                    .putValue("app_session_id", SharedPreferencesHelper.getAppSessionId())
                    .putValue("app_version", "3.8.88")
                    .putValue("app_name", AppController.getInstance().getString(R.string.app_name));
        }

        // Uses Segment's screen call rather than track, with the screen name both as the call's
        // name and inside the properties via putName.
        Analytics.with(AppController.getInstance()).screen(screenVisitedEvent, screenVisitedProperties);
        SegmentDebugger.logSegmentEvent(screenVisitedEvent, screenVisitedProperties);
    }

    /**
     * Series and series id are added only when non-empty. Season is added only when the series
     * title is non-empty, so a season with no series title is not sent.
     */
    public void sendSegmentContentViewed(String assetId, String layout, String category, String series,
                                         String seriesId, String season, String episode, String title, String type, int livestream) {
        appendAllRequiredParams();
        appendContentAssetId(assetId);
        appendLayout(layout);
        appendCategory(category);

        if (!TextUtils.isEmpty(series)) {
            appendSeries(series);
        }
        if (!TextUtils.isEmpty(seriesId)) {
            appendSeriesId(seriesId);
        }
        if (!TextUtils.isEmpty(series)) {
            appendSeason(season);
        }

        appendTitle(title);
        appendContentType(type);
        appendLivestream(livestream);

        Analytics.with(AppController.getInstance()).track("Content Viewed", properties);
        SegmentDebugger.logSegmentEvent("Content Viewed", properties);
    }

    /**
     * The liked flag is sent under the generic status key through appendContentLiked.
     */
    public void sendSegmentContentLiked(String assetId, String layout, String category, String series,
                                        String seriesId, String season, String episode, String title,
                                        String contentType, boolean isLiked) {
        appendAllRequiredParams();
        appendContentAssetId(assetId);
        appendLayout(layout);
        appendCategory(category);
        appendSeries(series);
        appendSeriesId(seriesId);
        appendSeason(season);
        appendTitle(title);
        appendContentType(contentType);
        appendContentLiked(isLiked);

        Analytics.with(AppController.getInstance()).track("Content Liked", properties);
        SegmentDebugger.logSegmentEvent("Content Liked", properties);
    }

    public void sendSegmentContentAddedToWishlist(String assetId, String layout, String category,
                                                  String series, String seriesId, String season,
                                                  String episode, String title, String contentType, boolean isAddedToWishlist) {
        appendAllRequiredParams();
        appendContentAssetId(assetId);
        appendLayout(layout);
        appendCategory(category);
        appendSeries(series);
        appendSeriesId(seriesId);
        appendSeason(season);
        appendTitle(title);
        appendContentType(contentType);
        appendContentAddedToWishlist(isAddedToWishlist);

        Analytics.with(AppController.getInstance()).track("Content Added to Wishlist", properties);
        SegmentDebugger.logSegmentEvent("Content Added to Wishlist", properties);
    }

    public void sendSegmentContentDownloadStarted(String assetId, String layout, String category, String series,
                                                  String seriesId, String season, String episode, String title, String contentType) {
        appendAllRequiredParams();
        appendContentAssetId(assetId);
        appendLayout(layout);
        appendCategory(category);
        appendSeries(series);
        appendSeriesId(seriesId);
        appendSeason(season);
        appendTitle(title);
        appendContentType(contentType);

        Analytics.with(AppController.getInstance()).track("Content Download Started", properties);
        SegmentDebugger.logSegmentEvent("Content Download Started", properties);

    }

    public void sendSegmentContentDownloadCompleted(String assetId, String layout, String category, String series,
                                                    String seriesId, String season, String episode, String title, String contentType) {
        appendAllRequiredParams();
        appendContentAssetId(assetId);
        appendLayout(layout);
        appendCategory(category);
        appendSeries(series);
        appendSeriesId(seriesId);
        appendSeason(season);
        appendTitle(title);
        appendContentType(contentType);

        Analytics.with(AppController.getInstance()).track("Content Download Completed", properties);
        SegmentDebugger.logSegmentEvent("Content Download Completed", properties);
    }

    public void sendSegmentInsideChatOpened(String assetId, String layout, String category, String series,
                                            String seriesId, String season, String episode, String title, String contentType) {
        appendAllRequiredParams();
        appendContentAssetId(assetId);
        appendLayout(layout);
        appendCategory(category);
        appendSeries(series);
        appendSeriesId(seriesId);
        appendSeason(season);
        appendTitle(title);
        appendContentType(contentType);

        Analytics.with(AppController.getInstance()).track("Inside Chat Opened", properties);
        SegmentDebugger.logSegmentEvent("Inside Chat Opened", properties);
    }

    /**
     * Sends the caller's seconds count as is. No unit conversion is applied here, unlike the
     * watched event.
     */
    public void sendUserSpentTimeInApp(int seconds) {
        appendAllRequiredParams();
        appendSeconds(seconds);

        Analytics.with(AppController.getInstance()).track("Application Active Time", properties);
        SegmentDebugger.logSegmentEvent("Application Active Time", properties);
    }

    /**
     * In this event the content fields describe the ad: adId becomes content_asset_id and details
     * becomes the title. The ad's own id, name, type and length are added only when an InsideAd
     * object is supplied.
     */
    public void sendSegmentAdEventInPlayer(String sessionId, String adId, String details, String seriesId, String seriesName, String season, int positionInSeconds,
                                           String layout, String category, boolean isLivestream, InsideAd ad, Boolean isPreroll, String screen, String eventName, String errorMessage, String contentType, String description
            , String channelId, String channelTitle) {

        appendAllRequiredParams();
        appendAllUserParams();

        appendSessionId(sessionId);
        appendContentAssetId(adId);
        appendTitle(details);
        appendContentType(contentType);
        appendSeason(season);
        appendLayout(layout);
        appendCategory(category);
        appendSeries(seriesName);
        appendSeriesId(seriesId);
        appendChannelId(channelId);
        appendChannelTitle(channelTitle);
        appendDescription(description);

        appendPosition(positionInSeconds);
        appendLivestream(isLivestream);
        appendSegmentScreen(screen);

        if (ad != null) {
            appendAdAssetId(ad.getId());
            appendAdName(ad.getName());
            appendAdType(ad.getType());
            // The ad duration replaces total_length. Because this runs after the content fields,
            // it is the value that gets sent.
            appendTotalLength(ad.getDurationInSeconds());

            // A click-through URL is attached only for local_image and local_video ads that have a
            // non-empty URL. Other ad types never carry ClickActionURL.
            if (!TextUtils.isEmpty(ad.getType()) && (ad.getType().equals("local_image") || ad.getType().equals("local_video"))) {
                if (!TextUtils.isEmpty(ad.getClickActionURL())) {
                    appendClickActionURL(ad.getClickActionURL());
                }
            }
        }

        appendIsPreroll(isPreroll);
        appendAdErrorMessage(errorMessage);

        Analytics.with(AppController.getInstance()).track(eventName, properties);
        SegmentDebugger.logSegmentEvent(eventName, properties);


    }

    /**
     * Same ad fields as the in-player variant, without content context. is_preroll_ad is always
     * false here.
     */
    public void sendSegmentAdEvent(InsideAd ad, String eventName, String errorMessage, String screen) {
        appendAllRequiredParams();
        appendAllUserParams();
        appendSegmentScreen(screen);
        if (ad != null) {
            appendAdAssetId(ad.getId());
            appendAdName(ad.getName());
            appendAdType(ad.getType());
            appendTotalLength(ad.getDurationInSeconds());

            if (!TextUtils.isEmpty(ad.getType()) && (ad.getType().equals("local_image") || ad.getType().equals("local_video"))) {
                if (!TextUtils.isEmpty(ad.getClickActionURL())) {
                    appendClickActionURL(ad.getClickActionURL());
                }
            }
        }

        appendIsPreroll(false);
        appendAdErrorMessage(errorMessage);

        Analytics.with(AppController.getInstance()).track(eventName, properties);
        SegmentDebugger.logSegmentEvent(eventName, properties);
    }

    public void sendSegmentBannerDisplayed(String bannerId, String name) {
        // Debounce: clearing the shared container disposes any banner event still waiting out its
        // delay, and the new one waits 300 ms before firing. For example, calls at 0, 100 and 200
        // ms send only the third, at about 500 ms. Because the container is static, this works
        // even when each call uses a new builder.
        disposableBanner.clear();
        disposableBanner.add(
                Single.just(bannerId)
                        .delaySubscription(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(val -> {
                            // The appends run inside the callback on the main thread. Required
                            // fields are therefore read when the event fires, not when it was
                            // requested.
                            appendAllRequiredParams();
                            appendSegmentBannerId(bannerId);
                            appendSegmentBannerName(name);

                            Analytics.with(AppController.getInstance()).track("Banner Displayed", properties);
                            SegmentDebugger.logSegmentEvent("Banner Displayed", properties);
                        }, error -> {
                            // errors are ignored
                        })
        );
    }

    /**
     * The notification id and url go into both containers under lowercase keys, but this method
     * only tracks the properties.
     */
    public void sendSegmentOpenNotification(String id, String url, String title, String message, String code) {
        appendAllRequiredParams();
        appendAllUserParams();
        appendNotificationId(id);
        appendNotificationUrl(url);
        appendTitle(title);
        appendMessage(message);
        appendCode(code);

        Analytics.with(AppController.getInstance()).track("Open Notification", properties);
        SegmentDebugger.logSegmentEvent("Open Notification", properties);
    }

    public void sendSegmentCommentPostedChat(String contentAssetId, String sessionId, String contentType, String contentName, String description, int isLivestream,
                                             String layout, String category,
                                             String series, String seriesId, String season, String channelId, String channelTitle, String message) {
        appendAllRequiredParams();
        appendAllUserParams();
        // channel_id and channel_title are written twice. The later calls use the content asset id
        // and content name and replace the earlier values whenever those are non-empty, so the
        // channelId and channelTitle parameters survive only when the content values are empty.
        appendSessionId(sessionId);
        appendContentAssetId(contentAssetId);
        appendTitle(contentName);
        appendContentType(contentType);
        appendDescription(description);
        appendChannelId(channelId);
        appendChannelTitle(channelTitle);
        appendLivestream(isLivestream);
        appendLayout(layout);
        appendCategory(category);
        appendSeries(series);
        appendSeriesId(seriesId);
        appendSeason(season);
        appendChannelId(contentAssetId);
        appendChannelTitle(contentName);
        appendMessage(message);

        Analytics.with(AppController.getInstance()).track("Inside Chat Comment Sent", properties);
        SegmentDebugger.logSegmentEvent("Inside Chat Comment Sent", properties);
    }

    public void sendSegmentMessagePostedChat(String contentAssetId, String sessionId, String contentType, String contentName, String description, int isLivestream,
                                             String layout, String category,
                                             String series, String seriesId, String season, String channelId, String channelTitle, String message) {
        appendAllRequiredParams();
        appendAllUserParams();
        // Same field rules as the comment-sent event above, including the channel id and title
        // being replaced by the content values when non-empty. Only the event name differs.
        appendSessionId(sessionId);
        appendContentAssetId(contentAssetId);
        appendTitle(contentName);
        appendContentType(contentType);
        appendDescription(description);
        appendChannelId(channelId);
        appendChannelTitle(channelTitle);
        appendLivestream(isLivestream);
        appendLayout(layout);
        appendCategory(category);
        appendSeries(series);
        appendSeriesId(seriesId);
        appendSeason(season);
        appendChannelId(contentAssetId);
        appendChannelTitle(contentName);
        appendMessage(message);

        Analytics.with(AppController.getInstance()).track("Inside Chat Message Sent", properties);
        SegmentDebugger.logSegmentEvent("Inside Chat Message Sent", properties);
    }

    public void sendSegmentInsideLiveStarted(String insideLiveId) {
        appendAllRequiredParams();
        appendAllUserParams();
        appendInsideLiveId(insideLiveId);

        Analytics.with(AppController.getInstance()).track("Start Inside Live", properties);
        SegmentDebugger.logSegmentEvent("Start Inside Live", properties);
    }

    /**
     * The watching user's id and join method are each omitted when empty. The live id is always
     * written, even if null.
     */
    public void sendSegmentInsideLiveWatched(String insideLiveId, String userId, String joinMethod) {
        appendAllRequiredParams();
        appendAllUserParams();
        appendInsideLiveId(insideLiveId);
        appendInsideLiveUserId(userId);
        appendJoinMethod(joinMethod);

        Analytics.with(AppController.getInstance()).track("Watch Inside Live", properties);
        SegmentDebugger.logSegmentEvent("Watch Inside Live", properties);
    }

    public void sendSegmentBuyItemSuccess(String id, String type, String name, String price, String currency, String method, String productId) {
        appendAllRequiredParams();
        appendAllUserParams();

        // type must be non-null. Only package_plan takes the service id and name keys; any other
        // type is recorded as a VOD id with the name as the title.
        if (type.equals("package_plan")) {
            appendServiceId(id);
            appendServiceName(name);
        } else {
            appendVodId(id);
            appendTitle(name);
        }

        appendPrice(price);
        appendCurrency(currency);
        appendMethod(method);
        appendProductId(productId);

        Analytics.with(AppController.getInstance()).track("Buy Service Success", properties);
        SegmentDebugger.logSegmentEvent("Buy Service Success", properties);
    }

    public void sendSegmentBuyItemError(String id, String type, String name, String price, String currency, String method, String productId, String serviceMessage) {
        appendAllRequiredParams();
        appendAllUserParams();

        // Both package_plan and package_plan_one_time use the service keys here. Every other type
        // falls back to the VOD id and title.
        if (type.equals("package_plan") || type.equals("package_plan_one_time")) {
            appendServiceId(id);
            appendServiceName(name);
        } else {
            appendVodId(id);
            appendTitle(name);
        }

        appendPrice(price);
        appendCurrency(currency);
        appendMethod(method);
        // The service message is sent under the error_message key, and an empty message adds
        // nothing.
        appendServiceMessage(serviceMessage);
        appendProductId(productId);

        Analytics.with(AppController.getInstance()).track("Buy Service Error", properties);
        SegmentDebugger.logSegmentEvent("Buy Service Error", properties);
    }

    /**
     * Fields come from the event's login initiator. Created, received and opened times of 0 are
     * omitted by their appenders, and the event name comes from the event object instead of a
     * literal.
     */
    public void sendSegmentRokuLogin(RokuLoginEvent event) {
        appendAllRequiredParams();
        appendAllUserParams();

        appendRequestId(event.getLoginInitiator().getId());
        appendLocation(event.getLoginInitiator().getCountry());
        appendDeviceName(event.getLoginInitiator().getDeviceName());
        appendCreatedDate(event.getLoginInitiator().getCreatedDate());
        appendReceivedDate(event.getNotificationReceivedTime());
        appendOpenedDate(event.getNotificationOpenedTime());
        send(event.getName());
    }

    /**
     * Shared tail for the login event: tracks the accumulated properties and echoes them to
     * SegmentDebugger.
     */
    private void send(String event) {
        Analytics.with(AppController.getInstance()).track(event, properties);
        SegmentDebugger.logSegmentEvent(event, properties);
    }

    public void sendSegmentRegisterEvent(UserDTO userDTO) {
        // User fields come from the supplied DTO rather than storage, which suits a user who has
        // just been created. The required fields added after them do not overlap these keys.
        appendAllUserParams(userDTO);
        appendAllRequiredParams();

        Analytics.with(AppController.getInstance()).track("Register Success", properties);
        SegmentDebugger.logSegmentEvent("Register Success", properties);
    }

    /**
     * Same as the register event, plus the login type, which is written to both containers
     * although only properties are tracked.
     */
    public void sendSegmentLoginEvent(UserDTO userDTO, String loginType) {
        appendAllUserParams(userDTO);
        appendAllRequiredParams();
        appendLoginType(loginType);

        Analytics.with(AppController.getInstance()).track("Login Success", properties);
        SegmentDebugger.logSegmentEvent("Login Success", properties);
    }

    /**
     * userDTO and its email list must be non-null, since getEmails().isEmpty() is called on the
     * list directly.
     */
    public void sendSegmentIdentify(Context context, UserDTO userDTO, UserServicesDTO userServicesDTO) {
        String traitsName = "";
        String gender = "";

        // First and last names are joined with no separator, so Ana and Lee give AnaLee. When both
        // are null or empty, the username is used as the name.
        if (userDTO.getFirstname() != null)
            traitsName += userDTO.getFirstname();
        if (userDTO.getLastname() != null)
            traitsName += userDTO.getLastname();

        if (TextUtils.isEmpty(traitsName))
            traitsName = userDTO.getUsername();

        // The gender mapping is written inline with the same codes as appendGender: 0 is male, 1
        // is female, anything else is other.
        if (userDTO.getGender() == 0)
            gender = "male";
        else if (userDTO.getGender() == 1)
            gender = "female";
        else gender = "other";

        String country = LocationRepository.getInstance().getCachedCountry();

        // Missing text fields become empty strings instead of null. The email falls back to the
        // username when the list is empty, and the birthday is built from getDateOfBirth as epoch
        // milliseconds.
        Traits traits = new Traits()
                .putName(traitsName)
                .putUsername(userDTO.getUsername())
                .putFirstName(userDTO.getFirstname())
                .putLastName(userDTO.getLastname())
                .putEmail(!userDTO.getEmails().isEmpty() ? userDTO.getEmails().get(0) : userDTO.getUsername())
                .putPhone(userDTO.getPhone() != null ? userDTO.getPhone() : "")
                .putBirthday(new Date(userDTO.getDateOfBirth()))
                .putGender(gender)
                .putAddress(new Traits.Address()
                        .putCity(userDTO.getCity() != null ? userDTO.getCity() : "")
                        .putStreet(userDTO.getAddress() != null ? userDTO.getAddress() : "")
                        .putCountry(userDTO.getCountry() != null ? userDTO.getCountry() : "")
                        .putState(userDTO.getState() != null ? userDTO.getState() : "")
                        .putPostalCode(userDTO.getZip() != null ? userDTO.getZip().toString() : ""))
                .putAvatar(userDTO.getImage() != null ? userDTO.getImage() : "")
                .putValue("userId", userDTO.getId())
                .putValue("platform", "Android")
                .putValue("ResellerID", Config.RESELLER_ID)
                .putValue("app_session_id", SharedPreferencesHelper.getAppSessionId())
                .putValue("country", country)
                .putValue("app_version", "3.8.88");

        // Puts the phone number under the phone key again only when it is longer than three
        // characters. For example, 12 is not re-put, while 5551234 is.
        if (!TextUtils.isEmpty(userDTO.getPhone()) && userDTO.getPhone().length() > 3) {
            traits.putValue("phone", userDTO.getPhone());
        }

        // Only the first cable operator entry is reported; additional entries are ignored.
        if (userDTO.getCableOperatorInfos() != null && !userDTO.getCableOperatorInfos().isEmpty()) {
            CableOperatorUserDTOInfo cableOperatorUserDTOInfo = userDTO.getCableOperatorInfos().get(0);
            traits.putValue("cable_operator_id", cableOperatorUserDTOInfo.getId());
            traits.putValue("cable_operator_name", cableOperatorUserDTOInfo.getName());
        }

        // Identifies the user by their id with these traits, then echoes the traits to
        // SegmentDebugger under an IDENTIFY label.
        Analytics.with(context).identify(userDTO.getId(), traits, null);
        SegmentDebugger.logSegmentEvent("IDENTIFY", traits);
    }

    public void sendSegmentGroup(Context context, UserDTO userDTO) {
        String country = LocationRepository.getInstance().getCachedCountry();
        // The reseller id acts as the group id, so every user of this build joins the same group.
        String existingGroup = Config.RESELLER_ID;

        // A fresh Traits object is used, so builder properties do not leak into group calls. The
        // app name comes from the caller's context resources.
        Traits traits = new Traits()
                .putValue("app_name", context.getResources().getString(R.string.app_name))
                .putValue("userId", userDTO.getId())
                .putValue("ResellerID", Config.RESELLER_ID)
                .putValue("app_session_id", SharedPreferencesHelper.getAppSessionId())
                .putValue("country", country)
                .putValue("platform", "Android")
                .putValue("app_version", "3.8.88");

        Analytics.with(context).group(existingGroup, traits);
        SegmentDebugger.logSegmentEvent("GROUP", traits);
    }

    public void sendPlayTritonEvent(String action, String contentType, String contentId, String contentName) {
        // Adds the action, content type, id and name to both containers, but the event named by
        // the literal tracks only the properties.
        appendAllRequiredParams();
        appendAllUserParams();
        appendAction(action);
        appendContentType(contentType);
        appendContentID(contentId);
        appendContentName(contentName);

        Analytics.with(AppController.getInstance()).track("PlayTriton", properties);
        SegmentDebugger.logSegmentEvent("PlayTriton", properties);
    }

    /**
     * The event name is supplied by the caller. Workbook and series fields are each omitted when
     * empty.
     */
    public void sendWorkbookOpenedEvent(String workbookOpenedEvent, String workbookId, String workbookName, String seriesId, String seriesName) {
        appendAllRequiredParams();
        appendAllUserParams();
        appendWorkbookId(workbookId);
        appendWorkbookName(workbookName);
        appendSeriesId(seriesId);
        appendSeries(seriesName);

        Analytics.with(AppController.getInstance()).track(workbookOpenedEvent, properties);
        SegmentDebugger.logSegmentEvent(workbookOpenedEvent, properties);
    }
}
