package com.garrilin.streannott.storage.app.dataSource;

import com.garrilin.streannott.model.reseller.ResellerDTO;

import io.reactivex.Completable;
import io.reactivex.Flowable;

/**
 * The stored full reseller record. Getters are synchronous except the Flowable variant.
 */
public interface FullResellerDataSource {

    ResellerDTO getFullReseller();

    Flowable<ResellerDTO> getFullResellerAsync();

    String getResellerId();

    Completable insertFullReseller(ResellerDTO resellerDTO);

    Completable updateFullReseller(ResellerDTO resellerDTO);

    Completable deleteFullReseller();
}
