package com.garrilin.streannott.model.vod;

import java.io.Serializable;
import java.util.List;

/**
 * Offline downloads of one user, stored in the downloadinfo table: the downloaded VOD ids and
 * when the list last changed (epoch milliseconds).
 */
public class DownloadInfo implements Serializable {
    private String id;
    private List<String> downloadIds;
    private long updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getDownloadIds() {
        return downloadIds;
    }

    public void setDownloadIds(List<String> downloadIds) {
        this.downloadIds = downloadIds;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
