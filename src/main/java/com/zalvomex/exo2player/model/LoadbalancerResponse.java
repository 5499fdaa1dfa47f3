package com.zalvomex.exo2player.model;

/**
 * The load balancer's answer for a stream: the URL to play, and whether the stream is behind an
 * IP filter.
 */
public class LoadbalancerResponse {
    private String url;
    private boolean ipFilterActive;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIpFilterActive(boolean ipFilterActive) {
        this.ipFilterActive = ipFilterActive;
    }
}
