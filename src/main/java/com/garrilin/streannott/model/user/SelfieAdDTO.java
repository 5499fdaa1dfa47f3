/*
 * Serializable view of one uploaded selfie ad, combining its review state, its video processing
 * state and the Brand it belongs to. Fields hold exactly what was set or deserialized.
 */
package com.garrilin.streannott.model.user;

import com.garrilin.streannott.model.reseller.Brand;

import java.io.Serializable;

/**
 * A selfie ad uploaded by the user. status holds "review", "reject" or "approve";
 * videoStatus is "uploading_done", "uploading_error", "processing_error" or a processing state;
 * createdOn is epoch milliseconds.
 */
public class SelfieAdDTO implements Serializable {
    private String id;
    private String name;
    private String location;
    private String imageUrl;
    private String url;
    /**
     * A plain String, so a value other than the three listed ones is kept as it is rather than
     * rejected.
     */
    private String status;
    private String videoStatus;
    private long createdOn;
    /**
     * Held by reference. getBrand returns this same Brand object, so a change made through it is
     * seen by every holder of this DTO.
     */
    private Brand brand;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public Brand getBrand() {
        return brand;
    }
}
