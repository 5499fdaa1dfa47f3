package com.garrilin.streannott.model.reseller;

import java.io.Serializable;

/**
 * How a channel is published. type "vod_playlist" and a DVR duration of 0 both mean the stream
 * cannot be rewound.
 */
public class PublishingPointDTO implements Serializable {
    private String id;
    private String type;
    private int dvrDuration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDvrDuration() {
        return dvrDuration;
    }
}
