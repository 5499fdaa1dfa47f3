/*
 * Checks ConnectionHelper.generateURL's query string and ContentData's reading of a check-access
 * reply, with no screen involved. Each test builds a URL or parses inline JSON, then asserts on
 * substrings or on decoded query parameters, so a change to parameter order, unit conversion or
 * encoding shows up here. The location inputs come from the device's network country and from an
 * address stored in content preferences.
 */
package com.garrilin.streannott.player;

import android.content.Context;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.location.LocationRepository;
import com.garrilin.streannott.model.ChannelMetadata;
import com.garrilin.streannott.model.content.Channel;
import com.garrilin.streannott.model.misc.ContentData;
import com.garrilin.streannott.util.ConnectionHelper;
import com.garrilin.streannott.util.constants.SharedPreferencesKeys;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules that playing rests on: the load balancer URL's parameters and check-access's answer. */
public class PlayRulesTest extends HostedTest {

    @Test
    public void aChannelsPastSpanIsSentRawAndOtherIndexesInSeconds() {
        Context app = RuntimeEnvironment.getApplication();
        // A channel URL: with type "channel" the past span's start 1000 and end 2000 are passed
        // through as given.
        String channel = ConnectionHelper.generateURL(Uri.parse("http://lb.test/ch"), 0, "wifi", 2000, 1000, "", "channel", app).toString();
        // A VOD URL with 90 for the DVR value, an end of 125999, a start of 61000 and the language
        // ES.
        String vod = ConnectionHelper.generateURL(Uri.parse("http://lb.test/vod"), 90, "wifi", 125999, 61000, "ES", "", app).toString();

        // This also fixes the order: start before end, then network-type, then doNotUseRedirect.
        assertTrue(channel, channel.contains("&start=1000&end=2000&network-type=wifi&doNotUseRedirect=true"));
        assertTrue(vod, vod.contains("&langCode=ES"));
        // Worked numbers: 90 becomes 5400 (90 × 60), 61000 becomes 61, and 125999 becomes 125
        // because the division drops the remainder.
        assertTrue(vod, vod.contains("&dvrTime=5400&start-index=61&stop-index=125&"));
        // No raw space may remain, so every value has to be encoded.
        assertTrue(vod, !vod.contains(" "));
    }

    @Test
    public void theUrlCarriesTheCountryCodeThatTheDeviceGives() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("de");
        // blockingFirst waits for the first location emission, so the repository holds the country
        // before the URL is built.
        LocationRepository.getInstance().fetchLocation().blockingFirst();

        Uri url = ConnectionHelper.generateURL(Uri.parse("http://lb.test/ch"), 0, "wifi", 0, 0, app);

        // The device gives lower-case "de"; the URL must carry it in upper case.
        assertEquals(url.toString(), "DE", url.getQueryParameter("country_code"));
    }

    @Test
    public void anAddressWithQueryCharactersStaysOneValueAndTheLaterParametersFollow() {
        Context app = RuntimeEnvironment.getApplication();
        // The address holds spaces, '#' and '&', each of which would break a query if it were left
        // unencoded.
        AppController.getInstance().getContentSharedPreferences().edit()
                .putString(SharedPreferencesKeys.LAST_KNOWN_LOCATION_ADDRESS, "Main St 5 #12 & 14").apply();

        Uri url = ConnectionHelper.generateURL(Uri.parse("http://lb.test/vod"), 0, "wifi", 0, 0, app);

        // getQueryParameter decodes the value; getting the whole address back shows that '&' did
        // not split the query and '#' did not start a fragment.
        assertEquals(url.toString(), "Main St 5 #12 & 14", url.getQueryParameter("address"));
        // A parameter after the address that still reads correctly shows the address did not
        // swallow what follows it.
        assertEquals(url.toString(), "true", url.getQueryParameter("doNotUseRedirect"));
    }

    @Test
    public void checkAccessAnswersAreReadIntoContentData() {
        RuntimeEnvironment.getApplication();
        // The reply's preroll is read as the inside ad, programAnalytics as the program fields of
        // the channel metadata, and channelAnalytics as its channel fields.
        ContentData data = ContentData.convertFromJson(JsonParser.parseString("{\"hasAccess\":true,\"type\":\"channel\","
                + "\"content\":{\"id\":\"ch-news\",\"name\":\"Demo News\"},\"preroll\":{\"id\":\"ad-1\",\"type\":\"local_image\"},"
                + "\"programAnalytics\":{\"contentAssetId\":\"p-1\",\"title\":\"Weather\"},"
                + "\"channelAnalytics\":{\"contentAssetId\":\"c-1\",\"title\":\"News\"}}").getAsJsonObject());
        ChannelMetadata metadata = ((Channel) data.getContent()).getChannelMetadataX();

        assertEquals("ad-1", data.getInsideAd().getId());
        assertEquals("Weather", metadata.getTitle());
        assertEquals("p-1", metadata.getId());
        assertEquals("News", metadata.getChannelTitle());
        assertEquals("c-1", metadata.getChannelId());
        // A reply with hasAccess false and a code gives null rather than content data.
        assertNull(ContentData.convertFromJson(JsonParser.parseString("{\"hasAccess\":false,\"type\":\"channel\",\"code\":626}").getAsJsonObject()));
    }
}
