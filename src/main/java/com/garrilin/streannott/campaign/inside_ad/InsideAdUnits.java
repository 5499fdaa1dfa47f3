package com.garrilin.streannott.campaign.inside_ad;

import com.google.gson.Gson;
import com.garrilin.streannott.campaign.inside_ad.model.InsideAd;

/**
 * Sample ads for trying the campaign flow (CampaignUnitBuilder) without a backend campaign: a VAST
 * ad, three VAST ads that must fail (no URL, a malformed URL, a URL that serves no VAST document)
 * and a local image ad. Their URLs are on the reserved example.com domain.
 */
public class InsideAdUnits {

    private static InsideAd ad(String id, String type, String url) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"name\":\"" + id + "\",\"type\":\"" + type + "\",\"url\":\"" + url
                + "\",\"durationInSeconds\":5,\"clickActionURL\":\"https://example.com/\"}", InsideAd.class);
    }

    public static InsideAd getVastInsideAd() {
        return ad("unit-vast", "vast", "https://example.com/vast.xml");
    }

    public static InsideAd getVastInsideAdWithError() {
        return ad("unit-vast-error-1", "vast", "");
    }

    public static InsideAd getVastInsideAdWithError2() {
        return ad("unit-vast-error-2", "vast", "not a url");
    }

    public static InsideAd getVastInsideAdWithError3() {
        return ad("unit-vast-error-3", "vast", "https://example.com/");
    }

    public static InsideAd getLocalImageInsideAd() {
        return ad("unit-local-image", "local_image", "https://example.com/ad.png");
    }
}
