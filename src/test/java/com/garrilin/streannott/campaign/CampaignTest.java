/*
 * Checks campaign ads against the hosted backend, and the VAST URL macro filler offline. The first
 * test reads the ad's impression count from the backend, fetches the active campaign into a splash
 * screen and confirms the ad image appears in the web view's HTML. It then fires the page's
 * JavaScript start callback and expects the count to rise by exactly one. Segment has to be ready
 * before that callback, so the test polls until it is.
 */
package com.garrilin.streannott.campaign;

import android.content.Intent;
import android.webkit.WebView;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.SplashscreenActivity;
import org.robolectric.RuntimeEnvironment;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.campaign.inside_ad.model.InsideAd;
import com.garrilin.streannott.model.misc.Content;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 42: a campaign is fetched and its ad shown; the ad's start sends its impression; VAST URLs get their macros. */
public class CampaignTest extends HostedTest {

    @Test
    public void theCampaignsAdIsShownAndItsImpressionSent() {
        SignedIn.newUserWithProfileChosen();
        // The count is read first so the check is relative to what earlier runs left on the shared
        // ad.
        int before = impressions();
        SplashscreenActivity splash = (SplashscreenActivity) AppHost.start(SplashscreenActivity.class, new Intent(Intent.ACTION_MAIN));

        RetrofitTasks.getActiveCampaign(splash, null, null, "player", SharedPreferencesHelper.getUserId(), splash, -1, -1);
        AppHost.follow(splash, null, 1000);
        CampaignView campaign = splash.findViewById(R.id.campaignView);
        WebView ad = campaign.getAdPlayerView();
        // The ad is loaded through loadDataWithBaseURL, so its HTML must reference the image
        // hosted on the backend.
        assertTrue(shadowOf(ad).getLastLoadDataWithBaseURL().data.contains(AppHost.backend() + "/img/ad-1.png"));

        // The start is tracked with Segment: let its client finish starting up first.
        boolean[] ready = {false};
        com.segment.analytics.Analytics.with(splash).onIntegrationReady("Segment.io", client -> ready[0] = true);
        // The loop waits at most 50 rounds of 100 ms, about five seconds, and stops as soon as the
        // ready callback sets the flag.
        for (int i = 0; i < 50 && !ready[0]; i++) {
            AppHost.follow(splash, null, 100);
        }
        // The ad page's script reports the start through the "Android" bridge.
        ((WebViewAdInterface) shadowOf(ad).getJavascriptInterface(WebViewAdInterface.NAME)).onAdStart();
        AppHost.follow(splash, null, 1000);
        assertEquals(before + 1, impressions());
    }

    @Test
    public void theVastUrlGetsItsMacrosFilled() {
        InsideAd ad = new Gson().fromJson("{\"type\":\"vast\",\"url\":\"https://ads.test/vast?w=[width]&cid=[CONTENT_ID]&ip={{ip}}"
                + "&d=[description_url]&ifa=[ifa_type]\",\"clientIp\":\"10.1.2.3\",\"description_url\":\"https://d.test\"}", InsideAd.class);
        Content content = new Content();
        content.setId("vod-river");

        // The macros are filled like this: [CONTENT_ID] becomes "vod-river", {{ip}} becomes
        // clientIp, and [description_url] becomes the ad's description_url. [width] and [ifa_type]
        // become empty strings, which gives the expected URL.
        String url = InsideAdParser.populateVASTURL(ad, content, RuntimeEnvironment.getApplication());

        assertEquals("https://ads.test/vast?w=&cid=vod-river&ip=10.1.2.3&d=https://d.test&ifa=", url);
    }

    private static int impressions() {
        String ad = SignedIn.http("GET", "services/user/inside-ad-by-id/ad-1", SharedPreferencesHelper.getFullAccessToken(), null);
        com.google.gson.JsonObject json = JsonParser.parseString(ad).getAsJsonObject();
        // An ad with no impressions field yet counts as zero.
        return json.has("impressions") ? json.get("impressions").getAsInt() : 0;
    }
}
