package com.garrilin.streannott.storage.user.dataSource;

import com.garrilin.streannott.model.post.SelfieAdsShare;

import io.reactivex.Completable;

/**
 * Shares of selfie ads, one row per share id.
 */
public interface SelfieAdsShareDataSource {

    SelfieAdsShare getSelfieAdsShare(String id);

    Completable insertSelfieAdsShare(SelfieAdsShare selfieAdsShare);

    Completable updateSelfieAdsShare(SelfieAdsShare selfieAdsShare);
}
