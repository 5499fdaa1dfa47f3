/*
 * Serves the full reseller record from a FullResellerDao. Getters, including the reseller id and
 * the Flowable, pass straight through, while inserts move to the io scheduler. An update clears
 * the table before inserting, so only the new record remains.
 */
package com.garrilin.streannott.storage.app.localDataSource;

import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.storage.app.dao.FullResellerDao;
import com.garrilin.streannott.storage.app.dataSource.FullResellerDataSource;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

/**
 * Room-backed full reseller, kept as a single row.
 */
public class LocalFullResellerDataSource implements FullResellerDataSource {

    private final FullResellerDao mFullResellerDao;

    public LocalFullResellerDataSource(FullResellerDao fullResellerDao) {
        this.mFullResellerDao = fullResellerDao;
    }

    @Override
    public ResellerDTO getFullReseller() {
        return mFullResellerDao.getFullReseller();
    }

    @Override
    public Flowable<ResellerDTO> getFullResellerAsync() {
        return mFullResellerDao.getFullResellerAsync();
    }

    @Override
    public String getResellerId() {
        return mFullResellerDao.getResellerId();
    }

    @Override
    public Completable insertFullReseller(ResellerDTO resellerDTO) {
        // subscribeOn(io) keeps the write off the subscribing thread.
        return mFullResellerDao.insertFullReseller(resellerDTO).subscribeOn(Schedulers.io());
    }

    /**
     * andThen starts the insert only after the delete completes; an error in either step stops the
     * chain and is passed to the subscriber.
     */
    @Override
    public Completable updateFullReseller(ResellerDTO resellerDTO) {
        return mFullResellerDao.deleteFullReseller().subscribeOn(Schedulers.io())
                .andThen(mFullResellerDao.insertFullReseller(resellerDTO).subscribeOn(Schedulers.io()));
    }

    @Override
    public Completable deleteFullReseller() {
        // No scheduler is set, so this runs on whichever thread subscribes.
        return mFullResellerDao.deleteFullReseller();
    }
}
