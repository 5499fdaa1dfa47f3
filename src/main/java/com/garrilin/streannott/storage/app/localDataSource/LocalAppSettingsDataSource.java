/*
 * Serves app settings from an AppSettingsDao. Reads pass straight through and inserts are moved to
 * the io scheduler. Updates chain a full delete before the insert, so the table ends up holding
 * only the new list.
 */
package com.garrilin.streannott.storage.app.localDataSource;

import com.garrilin.streannott.model.reseller.AppSetting;
import com.garrilin.streannott.storage.app.dao.AppSettingsDao;
import com.garrilin.streannott.storage.app.dataSource.AppSettingsDataSource;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Room-backed app settings. Forwards to the DAO; update replaces the whole set.
 */
public class LocalAppSettingsDataSource implements AppSettingsDataSource {

    private final AppSettingsDao mAppSettingsDao;

    public LocalAppSettingsDataSource(AppSettingsDao appSettingsDao) {
        this.mAppSettingsDao = appSettingsDao;
    }

    @Override
    public AppSetting getAppSetting(String tag) {
        return mAppSettingsDao.getAppSetting(tag);
    }

    @Override
    public Flowable<List<AppSetting>> getAppSettingsAsync() {
        return mAppSettingsDao.getAppSettingsAsync();
    }

    @Override
    public Completable insertAppSettings(List<AppSetting> appSettings) {
        // subscribeOn(io) moves the write off the subscribing thread.
        return mAppSettingsDao.insertAppSettings(appSettings).subscribeOn(Schedulers.io());
    }

    /**
     * andThen subscribes to the insert only after the delete completes; if the delete fails, the
     * insert never runs and the error reaches the subscriber.
     */
    @Override
    public Completable updateAppSettings(List<AppSetting> appSettings) {
        // Settings the reseller dropped must not survive, so the table is emptied first.
        return mAppSettingsDao.deleteAppSettings().subscribeOn(Schedulers.io())
                .andThen(mAppSettingsDao.insertAppSettings(appSettings).subscribeOn(Schedulers.io()));
    }

    /**
     * No scheduler is set here, so the delete runs on whichever thread subscribes.
     */
    @Override
    public Completable deleteAppSettings() {
        return mAppSettingsDao.deleteAppSettings();
    }
}
