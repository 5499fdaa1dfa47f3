/*
 * Delegates download lookups, inserts and deletes by id straight to a DownloadDao.
 */
package com.garrilin.streannott.storage.app.localDataSource;

import com.garrilin.streannott.model.vod.DownloadInfo;
import com.garrilin.streannott.storage.app.dao.DownloadDao;
import com.garrilin.streannott.storage.app.dataSource.DownloadDataSource;

import io.reactivex.Completable;

/**
 * Room-backed download owners. No scheduler is set, so callers choose the thread.
 */
public class LocalDownloadDataSource implements DownloadDataSource {

    private final DownloadDao mDownloadDao;

    public LocalDownloadDataSource(DownloadDao downloadDao) {
        this.mDownloadDao = downloadDao;
    }

    @Override
    public DownloadInfo getDownload(String id) {
        return mDownloadDao.getDownload(id);
    }

    /**
     * The Completable is returned as is, so the subscriber's thread does the write.
     */
    @Override
    public Completable insertDownload(DownloadInfo downloadInfo) {
        return mDownloadDao.insertDownload(downloadInfo);
    }

    /**
     * Runs the delete immediately on the calling thread, with no Completable to defer it.
     */
    @Override
    public void deleteDownload(String id) {
        mDownloadDao.deleteDownload(id);
    }
}
