package com.garrilin.streannott.campaign;

import com.garrilin.streannott.analytics.AnalyticsConstants;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.campaign.inside_ad.model.InsideAd;

/**
 * Firebase events of a campaign's ad on a screen: requested, started (played) and failed. Each
 * carries the screen and the ad's id, name and type; a null ad sends nothing.
 */
public class CampaignAnalytics {

    public static void sendRequestCampaign(String screen, InsideAd ad) {
        send("RequestInsideAd", screen, ad);
    }

    public static void sendStartCampaign(String screen, InsideAd ad) {
        send(AnalyticsConstants.EVENT_CONTENT_INSIDE_AD, screen, ad);
    }

    public static void sendErrorCampaign(String screen, InsideAd ad) {
        send("ErrorInsideAd", screen, ad);
    }

    private static void send(String event, String screen, InsideAd ad) {
        if (ad == null) {
            return;
        }
        new FirebaseAnalyticsBundleBuilder()
                .appendScreen(screen)
                .appendId(ad.getId())
                .appendContentName(ad.getName())
                .appendType(ad.getType())
                .buildAndSendFirebaseOnly(event);
    }
}
