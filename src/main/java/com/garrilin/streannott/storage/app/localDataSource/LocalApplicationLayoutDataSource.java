/*
 * Serves the application layout from an ApplicationLayoutDao. The getter reads synchronously and
 * the insert is shifted to the io scheduler. An update is a delete followed by an insert, each on
 * io, so the new layout takes the old one's place.
 */
package com.garrilin.streannott.storage.app.localDataSource;

import com.garrilin.streannott.model.reseller.ApplicationLayoutDTO;
import com.garrilin.streannott.storage.app.dao.ApplicationLayoutDao;
import com.garrilin.streannott.storage.app.dataSource.ApplicationLayoutDataSource;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Room-backed application layout, kept as a single row.
 */
public class LocalApplicationLayoutDataSource implements ApplicationLayoutDataSource {

    private final ApplicationLayoutDao mApplicationLayoutDao;

    public LocalApplicationLayoutDataSource(ApplicationLayoutDao applicationLayoutDao) {
        this.mApplicationLayoutDao = applicationLayoutDao;
    }

    @Override
    public ApplicationLayoutDTO getApplicationLayout() {
        return mApplicationLayoutDao.getApplicationLayout();
    }

    @Override
    public Completable insertApplicationLayout(ApplicationLayoutDTO applicationLayout) {
        // subscribeOn(io) keeps the write off the caller's thread.
        return mApplicationLayoutDao.insertApplicationLayout(applicationLayout).subscribeOn(Schedulers.io());
    }

    /**
     * The insert is subscribed only once the delete completes, so a failed delete skips the
     * insert, and a failed insert leaves no layout stored.
     */
    @Override
    public Completable updateApplicationLayout(ApplicationLayoutDTO applicationLayout) {
        // A layout with another id would otherwise stay beside the new one.
        return mApplicationLayoutDao.deleteApplicationLayout().subscribeOn(Schedulers.io())
                .andThen(mApplicationLayoutDao.insertApplicationLayout(applicationLayout).subscribeOn(Schedulers.io()));
    }

    @Override
    public Completable deleteApplicationLayout() {
        return mApplicationLayoutDao.deleteApplicationLayout();
    }
}
