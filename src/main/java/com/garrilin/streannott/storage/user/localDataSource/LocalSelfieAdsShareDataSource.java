/*
 * Passes each selfie ad share call straight through to the DAO given at construction, and adds no
 * threading, caching or checks of its own.
 */
package com.garrilin.streannott.storage.user.localDataSource;

import com.garrilin.streannott.model.post.SelfieAdsShare;
import com.garrilin.streannott.storage.user.dao.SelfieAdsShareDao;
import com.garrilin.streannott.storage.user.dataSource.SelfieAdsShareDataSource;

import io.reactivex.Completable;

/**
 * Room-backed selfie ad shares. Forwards to the DAO.
 */
public class LocalSelfieAdsShareDataSource implements SelfieAdsShareDataSource {

    /**
     * All three methods use this DAO; the constructor does not check it, so a null here fails only
     * on the first call.
     */
    private final SelfieAdsShareDao mSelfieAdsShareDao;

    public LocalSelfieAdsShareDataSource(SelfieAdsShareDao selfieAdsShareDao) {
        this.mSelfieAdsShareDao = selfieAdsShareDao;
    }

    @Override
    public SelfieAdsShare getSelfieAdsShare(String id) {
        return mSelfieAdsShareDao.getSelfieAdsShare(id);
    }

    @Override
    public Completable insertSelfieAdsShare(SelfieAdsShare selfieAdsShare) {
        return mSelfieAdsShareDao.insertSelfieAdsShare(selfieAdsShare);
    }

    @Override
    public Completable updateSelfieAdsShare(SelfieAdsShare selfieAdsShare) {
        // The DAO's Completable is returned as it is, so the caller chooses when and on which
        // thread the update runs.
        return mSelfieAdsShareDao.updateSelfieAdsShare(selfieAdsShare);
    }
}
