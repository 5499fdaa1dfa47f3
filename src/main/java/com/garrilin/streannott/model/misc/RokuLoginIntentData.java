package com.garrilin.streannott.model.misc;

import java.io.Serializable;

/**
 * What the TV sign-in push hands to its screen: the request id, the notification title and when
 * the push was received (epoch milliseconds).
 */
public class RokuLoginIntentData implements Serializable {
    private String requestId;
    private String title;
    private long receivedTime;

    public RokuLoginIntentData(String requestId, String title, long receivedTime) {
        this.requestId = requestId;
        this.title = title;
        this.receivedTime = receivedTime;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getReceivedTime() {
        return receivedTime;
    }
}
