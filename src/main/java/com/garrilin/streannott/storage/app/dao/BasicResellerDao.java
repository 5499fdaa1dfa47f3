/*
 * Declares data access for a stored reseller record: an RxJava Flowable read and a blocking read
 * of the whole BasicResellerDTO, a Completable insert and delete, and blocking getters that each
 * return a single flag, string or int.
 */
package com.garrilin.streannott.storage.app.dao;

import com.garrilin.streannott.model.reseller.BasicResellerDTO;

import io.reactivex.Completable;
import io.reactivex.Flowable;

public interface BasicResellerDao {

    Flowable<BasicResellerDTO> getBasicResellerAsync();

    BasicResellerDTO getBasicReseller();

    Completable insertBasicReseller(BasicResellerDTO basicReseller);

    Completable deleteBasicReseller();


    boolean showBannerAds();

    String getRectBannerId();

    String getRegisterScreenType();

    boolean sendEmailAfterRegister();

    String getWebUrl();

    String getImgCompressParams();

    String getBannerUnitId();

    boolean hasAdvertisement();

    boolean isMicrosoftDynamicsEnabled();

    String getCountry();

    String getBackgroundImage();

    String getEpgType();

    String getResellerId();

    boolean isGeoLocationDisabled();

    int getSize();
}
