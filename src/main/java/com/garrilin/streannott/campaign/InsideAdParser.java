/*
 * Turns an ad's VAST URL into the request URL. Macros in the URL are filled from the ad, the
 * content and the screen size. Cached Lotame audiences are then appended as a cust_params query
 * parameter when Lotame is supported.
 */
package com.garrilin.streannott.campaign;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zalvomex.exo2player.UrlParser;
import com.garrilin.lotame.LotameAnalytics;
import com.garrilin.streannott.campaign.inside_ad.model.InsideAd;
import com.garrilin.streannott.model.misc.Content;
import com.garrilin.streannott.util.MacrosUtil;

public class InsideAdParser {

    public static String populateVASTURL(InsideAd insideAd, Content content, Context context) {
        String vastUrl = insideAd.getUrl();
        String clientIp = insideAd.getClientIp();
        String description_url = insideAd.getDescription_url();

        int playerWidth = 0;
        int playerHeight = 0;
        DisplayMetrics dimension = new DisplayMetrics();
        // Only an Activity exposes a window to measure; any other Context leaves width and height
        // at 0.
        if (context instanceof Activity) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dimension);
            playerHeight = dimension.heightPixels;
            playerWidth = dimension.widthPixels;
        }
        vastUrl = UrlParser.populateMacros(vastUrl, MacrosUtil.createDefaultMacroBuilder()
                .appendsPlayerHeight(playerHeight)
                .appendsPlayerWidth(playerWidth)
                .appendsDescriptionUrl(description_url)
                .appendsIpAddress(clientIp)
                .appendsContentId(content != null ? content.getId() : "")
                .build());

        // Audiences are added only for ads of type "vast" with a non-empty URL, and only when a
        // cached audience string exists.
        if (LotameAnalytics.getInstance().isSupported() && insideAd != null
                && !TextUtils.isEmpty(insideAd.getType())
                && insideAd.getType().equals("vast")
                && !TextUtils.isEmpty(insideAd.getUrl())) {
            String lotame_audiences = LotameAnalytics.getInstance().getCachedAudience();
            if (!TextUtils.isEmpty(lotame_audiences)) {
                // The separator depends on whether the filled URL already has a query: one
                // containing "?" gets "&cust_params=lotame=..." and one without gets
                // "?cust_params=lotame=...".
                if (vastUrl.contains("?"))
                    vastUrl += "&cust_params=lotame=" + lotame_audiences;
                else
                    vastUrl += "?cust_params=lotame=" + lotame_audiences;
            }
        }

        return vastUrl;
    }
}
