/*
 * Serves the locally stored reseller settings by forwarding every read to a BasicResellerDao, so
 * callers of BasicResellerDataSource never use the DAO directly. Reads return the whole record,
 * its size or a single setting synchronously, except getBasicResellerAsync, which returns the
 * DAO's Flowable. Writes return Completables, and replacing the record is built from a delete
 * followed by an insert rather than a single DAO call.
 */
package com.garrilin.streannott.storage.app.localDataSource;

import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.storage.app.dao.BasicResellerDao;
import com.garrilin.streannott.storage.app.dataSource.BasicResellerDataSource;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

public class LocalBasicResellerDataSource implements BasicResellerDataSource {

    /**
     * Single DAO behind every method, set once in the constructor.
     */
    private final BasicResellerDao mBasicResellerDao;

    public LocalBasicResellerDataSource(BasicResellerDao basicResellerDao) {
        this.mBasicResellerDao = basicResellerDao;
    }

    @Override
    public Flowable<BasicResellerDTO> getBasicResellerAsync() {
        return mBasicResellerDao.getBasicResellerAsync();
    }

    @Override
    public BasicResellerDTO getBasicReseller() {
        return mBasicResellerDao.getBasicReseller();
    }

    @Override
    public int getSize() {
        return mBasicResellerDao.getSize();
    }

    @Override
    public String getResellerId() {
        return mBasicResellerDao.getResellerId();
    }

    @Override
    public Completable updateBasicReseller(BasicResellerDTO basicReseller) {
        // Replaces the stored reseller: andThen subscribes to the insert only after the delete
        // completes, so the new record is written once the old one is gone, and an error from the
        // delete ends the chain without inserting. Both halves are subscribed on the io scheduler,
        // and the insert Completable is created as soon as this method runs.
        return mBasicResellerDao.deleteBasicReseller().subscribeOn(Schedulers.io())
                .andThen(mBasicResellerDao.insertBasicReseller(basicReseller).subscribeOn(Schedulers.io()));
    }

    @Override
    public Completable insertBasicReseller(BasicResellerDTO basicReseller) {
        // The insert is moved onto the io scheduler here, so subscribers need not choose a thread
        // for it.
        return mBasicResellerDao.insertBasicReseller(basicReseller).subscribeOn(Schedulers.io());
    }

    @Override
    public Completable deleteBasicReseller() {
        // No scheduler is applied here, so the delete runs on whatever thread the DAO's
        // Completable or its subscriber uses.
        return mBasicResellerDao.deleteBasicReseller();
    }

    @Override
    public String getImgCompressParams() {
        return mBasicResellerDao.getImgCompressParams();
    }

    @Override
    public boolean isGeoLocationDisabled() {
        return mBasicResellerDao.isGeoLocationDisabled();
    }

    @Override
    public boolean hasAdvertisement() {
        return mBasicResellerDao.hasAdvertisement();
    }

    @Override
    public boolean shouldSendEmailAfterRegister() {
        return mBasicResellerDao.sendEmailAfterRegister();
    }

    @Override
    public String getCountry() {
        return mBasicResellerDao.getCountry();
    }

    @Override
    public String getRegisterScreenType() {
        return mBasicResellerDao.getRegisterScreenType();
    }

    @Override
    public String getEpgType() {
        return mBasicResellerDao.getEpgType();
    }

    @Override
    public String getBackgroundImage() {
        return mBasicResellerDao.getBackgroundImage();
    }

    @Override
    public String getWebUrl() {
        return mBasicResellerDao.getWebUrl();
    }

    @Override
    public boolean showBannerAds() {
        return mBasicResellerDao.showBannerAds();
    }

    @Override
    public String getBannerId() {
        // Answers getBannerId from the DAO's getBannerUnitId.
        return mBasicResellerDao.getBannerUnitId();
    }

    @Override
    public String getRectBannerId() {
        return mBasicResellerDao.getRectBannerId();
    }

    @Override
    public boolean isMicrosoftDynamicsEnabled() {
        return mBasicResellerDao.isMicrosoftDynamicsEnabled();
    }
}
