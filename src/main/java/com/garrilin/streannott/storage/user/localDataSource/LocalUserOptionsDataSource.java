/*
 * Implements the user-options storage interface by passing each call straight to the DAO it is
 * given. It adds no caching, threading or checks of its own, so results and errors are the DAO's.
 */
package com.garrilin.streannott.storage.user.localDataSource;

import com.garrilin.streannott.model.user.UserOptions;
import com.garrilin.streannott.storage.user.dao.UserOptionsDao;
import com.garrilin.streannott.storage.user.dataSource.UserOptionsDataSource;

import io.reactivex.Completable;

/**
 * Room-backed user options. Forwards to the DAO.
 */
public class LocalUserOptionsDataSource implements UserOptionsDataSource {

    /**
     * Set once in the constructor and read by every method, so a null DAO fails on the first call
     * rather than at construction.
     */
    private final UserOptionsDao mUserOptionsDao;

    public LocalUserOptionsDataSource(UserOptionsDao userOptionsDao) {
        this.mUserOptionsDao = userOptionsDao;
    }

    @Override
    public UserOptions getOptions() {
        return mUserOptionsDao.getOptions();
    }

    @Override
    public Completable insertOptions(UserOptions userOptions) {
        return mUserOptionsDao.insertOptions(userOptions);
    }

    @Override
    public Completable deleteOptions() {
        return mUserOptionsDao.deleteOptions();
    }
}
