/*
 * Implements the user-services storage interface by handing each read, insert and delete unchanged
 * to the injected DAO. getUserServices returns what the DAO returns, and the insert and delete
 * methods pass on the DAO's Completable as is. When and on which thread that work runs is
 * therefore up to the Completable and whoever subscribes to it.
 */
package com.garrilin.streannott.storage.user.localDataSource;

import com.garrilin.streannott.model.user.UserServicesDTO;
import com.garrilin.streannott.storage.user.dao.UserServicesDao;
import com.garrilin.streannott.storage.user.dataSource.UserServicesDataSource;

import io.reactivex.Completable;

/**
 * Room-backed user services, kept as a single row. Forwards to the DAO.
 */
public class LocalUserServicesDataSource implements UserServicesDataSource {

    /**
     * Final and assigned only in the constructor; every call goes through this one DAO.
     */
    private final UserServicesDao mUserServicesDao;

    public LocalUserServicesDataSource(UserServicesDao userServicesDao) {
        this.mUserServicesDao = userServicesDao;
    }

    @Override
    public UserServicesDTO getUserServices() {
        return mUserServicesDao.getUserServices();
    }

    @Override
    public Completable insertUserServices(UserServicesDTO userServices) {
        return mUserServicesDao.insertUserServices(userServices);
    }

    @Override
    public Completable deleteUserServices() {
        return mUserServicesDao.deleteUserServices();
    }
}
