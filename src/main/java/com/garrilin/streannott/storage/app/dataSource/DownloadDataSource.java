package com.garrilin.streannott.storage.app.dataSource;

import com.garrilin.streannott.model.vod.DownloadInfo;

import io.reactivex.Completable;

/**
 * Owners of offline downloads, one row per downloaded media id. Reads and the delete by id run
 * synchronously; the insert returns a Completable.
 */
public interface DownloadDataSource {

    DownloadInfo getDownload(String id);

    Completable insertDownload(DownloadInfo downloadInfo);

    void deleteDownload(String id);
}
