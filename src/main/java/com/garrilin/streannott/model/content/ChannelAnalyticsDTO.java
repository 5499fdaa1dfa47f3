/*
 * Carries the names sent with analytics events for a played asset. VideoOnDemand.createVodFromJson
 * reads one with Gson from a reply's vodAnalytics member. When none came,
 * VideoOnDemand.getAnalyticsX builds one through the setters from the VOD's id, title, description
 * and series.
 */
package com.garrilin.streannott.model.content;

import java.io.Serializable;

/**
 * Analytics names of a played asset (channel, program or VOD). The series and season fields are
 * filled for VOD episodes only.
 */
public class ChannelAnalyticsDTO implements Serializable {
    private String contentAssetId;
    private String title;
    private String description;
    private String seriesId;
    private String seriesName;
    /**
     * The season fields have no setters. An instance built by getAnalyticsX leaves both null,
     * while Gson fills them from the JSON it reads.
     */
    private String seasonId;
    private String seasonName;

    public String getContentAssetId() {
        return contentAssetId;
    }

    public void setContentAssetId(String contentAssetId) {
        this.contentAssetId = contentAssetId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getSeasonName() {
        return seasonName;
    }
}
