/*
 * Declares storage for a single reseller record. It can be read whole, directly or as a Flowable
 * stream, or through per-field getters for ads, banners, region, registration screen and similar
 * settings.
 */
package com.garrilin.streannott.storage.app.dataSource;

import com.garrilin.streannott.model.reseller.BasicResellerDTO;

import io.reactivex.Completable;
import io.reactivex.Flowable;

public interface BasicResellerDataSource {
    BasicResellerDTO getBasicReseller();

    /**
     * A streamed alternative to getBasicReseller. All other readers return plain values.
     */
    Flowable<BasicResellerDTO> getBasicResellerAsync();

    boolean hasAdvertisement();

    boolean isMicrosoftDynamicsEnabled();

    String getBannerId();

    String getRectBannerId();

    String getResellerId();

    String getEpgType();

    String getCountry();

    String getRegisterScreenType();

    boolean isGeoLocationDisabled();

    String getWebUrl();

    String getBackgroundImage();

    boolean shouldSendEmailAfterRegister();

    String getImgCompressParams();

    boolean showBannerAds();

    /**
     * Each write returns a Completable, so callers learn of success or failure by subscribing.
     */
    Completable insertBasicReseller(BasicResellerDTO basicResellerDTO);

    int getSize();

    Completable updateBasicReseller(BasicResellerDTO basicResellerDTO);

    Completable deleteBasicReseller();

}
