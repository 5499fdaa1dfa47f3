package com.garrilin.streannott.campaign.inside_ad.model;

import java.io.Serializable;

/**
 * An ad of a campaign or a content's preroll. type is "vast" (url is a VAST tag with macros),
 * "local_image" or "local_video". Serializable because the preroll travels to the player.
 */
public class InsideAd implements Serializable {
    private String id;
    private String name;
    private String type;
    private String url;
    private String clientIp;
    private String description_url;
    private int durationInSeconds;
    private String clickActionURL;
    private boolean showInsideAdsInFullScreen;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getDescription_url() {
        return description_url;
    }

    public int getDurationInSeconds() {
        return durationInSeconds;
    }

    public String getClickActionURL() {
        return clickActionURL;
    }

    public boolean getShowInsideAdsInFullScreen() {
        return showInsideAdsInFullScreen;
    }
}
