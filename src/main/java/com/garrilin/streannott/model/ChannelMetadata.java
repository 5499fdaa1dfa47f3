package com.garrilin.streannott.model;

import java.io.Serializable;

/**
 * What the player reports about the playing stream: the asset (program or channel) id, title and
 * description, plus the id and title of the channel it runs on.
 */
public class ChannelMetadata implements Serializable {
    private String id;
    private String title;
    private String description;
    private String channelId;
    private String channelTitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(String channelTitle) {
        this.channelTitle = channelTitle;
    }
}
