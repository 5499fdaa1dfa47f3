package com.garrilin.streannott.model.content;

import java.io.Serializable;

/**
 * How far the user has watched a VOD, on the same scale as its duration.
 */
public class VodIndexDTO implements Serializable {
    private String contentId;
    private Long index;

    public String getContentId() {
        return contentId;
    }

    public Long getIndex() {
        return index;
    }

    public void setIndex(Long index) {
        this.index = index;
    }
}
